/*
 * Runs a suspending block on the Default dispatcher and returns its result.
 */
package ru.privitro.kommon.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <T> def(noinline function: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.Default, function)
}
