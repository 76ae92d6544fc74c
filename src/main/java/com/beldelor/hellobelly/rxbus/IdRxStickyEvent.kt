/*
 * Sticky bus event whose id RxBus.registerSticky compares with the requested one.
 */
package com.beldelor.hellobelly.rxbus

interface IdRxStickyEvent<out T> : RxStickyEvent {

    val id: T

}
