/*
 * Loads every list element concurrently and returns all results in list order, or the first
 * failure to arrive as a Left.
 */
package ru.privitro.kommon.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import ru.privitro.kommon.monads.Either
import ru.privitro.kommon.monads.right

suspend fun <F, T, R> loadAll(
    list: List<T>,
    load: suspend (T) -> Either<F, R>
): Either<F, List<R>> {
    return try {
        // If any async throws, coroutineScope cancels the other loads and rethrows that exception
        // here.
        coroutineScope {
            Either.right(list.map { elem: T ->
                async {
                    when (val either = load(elem)) {
                        is Either.Left -> {
                            // Abort the whole scope with the first failure
                            throw LoadException(either.value)
                        }
                        is Either.Right -> {
                            either.value
                        }
                    }
                }
            }.awaitAll())
        }
    } catch (e: LoadException) {
        // The cast back to F is unchecked, because LoadException stores the failure as Any?.
        Either.Left<F>(e.causeFailure as F)
    }
}
