/*
 * Id-keyed event with an Int id for filtered subscribers.
 */
package com.beldelor.hellobelly.rxbus

class TodoMoveEndEvent(override val id: Int) : IdRxEvent<Int>
