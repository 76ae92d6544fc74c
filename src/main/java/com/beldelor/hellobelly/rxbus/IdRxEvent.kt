/*
 * Bus event exposing an id, so RxBus subscribers can filter by it.
 */
package com.beldelor.hellobelly.rxbus

interface IdRxEvent<out T> : RxEvent {

    val id: T

}
