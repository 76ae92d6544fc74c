/*
 * Checks how the request helpers turn results and exceptions into Either values. A Right passes
 * through, an IOException becomes ApiResponseFailure.Common.NoConnection, and any other exception
 * becomes a Critical.Crash that keeps the exception. loadAll collects the Right values in order,
 * or returns the first Left.
 */
package ru.privitro.kommon.api

import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.privitro.kommon.coroutines.loadAll
import ru.privitro.kommon.monads.Either
import ru.privitro.kommon.monads.left
import ru.privitro.kommon.monads.right

@RunWith(RobolectricTestRunner::class)
class EitherTest {

    @Test
    fun safeRequestAndUnwrap() {
        assertEquals(Either.Right(1), safeRequest { Either.right(1) })
        assertEquals(Either.Left(ApiResponseFailure.Common.NoConnection), safeRequest<Int> { throw IOException() })
        val crash = safeRequest<Int> { throw IllegalStateException("boom") } as Either.Left
        assertEquals("boom", (crash.value as ApiResponseFailure.Critical.Crash).exception.message)

        assertEquals(Either.Right("ok"), unwrap { Either.right("ok") })
        // unwrap turns a Left holding a message into Critical.ServerError carrying that message.
        assertEquals(Either.Left(ApiResponseFailure.Critical.ServerError("bad token")), unwrap<Int> { Either.left("bad token") })
        assertEquals(Either.Left(ApiResponseFailure.Common.NoConnection), unwrap<Int> { throw IOException() })
        assertTrue((unwrap<Int> { error("x") } as Either.Left).value is ApiResponseFailure.Critical.Crash)
        // unwrapWithRespType yields only the wrapped value, here 5.
        assertEquals(Either.Right(5), unwrapWithRespType { Either.right(AnyResponseType("int", 5)) })
    }

    @Test
    fun loadAllStopsAtTheFirstFailure() = runBlocking {
        assertEquals(Either.Right(listOf(2, 4)), loadAll(listOf(1, 2)) { Either.right(it * 2) })
        // For 1, 2, 3 the second item gives Left("no 2"), which becomes the whole result.
        assertEquals(Either.Left("no 2"), loadAll(listOf(1, 2, 3)) { if (it == 2) Either.left("no $it") else Either.right(it) })
    }
}
