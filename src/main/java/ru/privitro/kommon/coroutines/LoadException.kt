/*
 * Carries a load failure out of a coroutine scope as an exception.
 */
package ru.privitro.kommon.coroutines

internal data class LoadException(
    val causeFailure: Any?
) : Exception()
