/*
 * Sticky route event with a nullable type and id, valid when created.
 */
package com.beldelor.hellobelly.rxbus

class RouteStickyEvent(val type: String?, val id: Long?) : RxStickyEvent {
    override var isValid = true
}
