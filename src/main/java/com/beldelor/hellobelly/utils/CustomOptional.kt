/*
 * Wraps a possibly null value: get and getValue throw NullPointerException when it is empty, while
 * getOrNull and isPresent read it without throwing; of behaves exactly like ofNullable.
 */
package com.beldelor.hellobelly.utils

class CustomOptional<T> private constructor(private val value: T?) {

    private constructor() : this(null) {}


    fun getValue(): T = value!!

    fun get(): T = getValue()

    companion object {
        fun <T> ofNullable(value: T?): CustomOptional<T> = if (value == null) CustomOptional() else CustomOptional(value)

        fun <T> of(value: T?): CustomOptional<T> = ofNullable(value)
    }

    fun getOrNull(): T? {
        return value
    }

    fun isPresent(): Boolean {
        return value != null
    }
}
