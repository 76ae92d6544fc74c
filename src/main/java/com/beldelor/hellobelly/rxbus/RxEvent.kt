/*
 * Marker interface for every type RxBus accepts.
 */
package com.beldelor.hellobelly.rxbus

interface RxEvent
