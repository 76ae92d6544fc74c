/*
 * Turns an ApiResponse envelope into an Either: Ok with data gives Right(data), and Error gives
 * Left with the server message.
 */
package ru.privitro.core.admanager.internal.data.remote.common

import ru.privitro.kommon.monads.Either
import ru.privitro.kommon.monads.left
import ru.privitro.kommon.monads.right

fun <Element> ApiResponse<Element>.unwrap(): Either<ApiRequestError, Element> {
    return when (this.status) {
        ApiResponse.Status.Ok -> {
            val unwrappedValue = this.data
            if (unwrappedValue != null) {
                Either.right(unwrappedValue)
            } else {
                // An Ok reply whose data is null still ends as a Left, as an exception rather than
                // a server error.
                Either.left(ApiRequestError.Exception(IllegalStateException("Field data is null")))
            }
        }

        ApiResponse.Status.Error -> {
            // Any data sent with an Error reply is ignored.
            Either.left(ApiRequestError.ServerResponse(this.message))
        }
    }
}
