/*
 * Sticky event with a mutable validity flag, which RxBus skips while it is false.
 */
package com.beldelor.hellobelly.rxbus

interface RxStickyEvent : RxEvent {

    var isValid: Boolean

}
