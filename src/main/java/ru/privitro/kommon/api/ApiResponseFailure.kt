/*
 * Parcelable hierarchy of API failures, split into a common no-connection case and critical cases
 * that carry either a server description or a caught exception.
 */
package ru.privitro.kommon.api

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

sealed class ApiResponseFailure : Parcelable {

    sealed class Common : ApiResponseFailure() {

        @Parcelize
        object NoConnection : Common()
    }

    sealed class Critical : ApiResponseFailure() {

        @Parcelize
        data class ServerError(
            val description: String,
        ) : Critical()

        @Parcelize
        class Crash(
            val exception: Exception,
        ) : Critical() {
            /**
             * Not written to the parcel and computed from exception on construction, so equals and
             * hashCode treat two Crashes with identical stack-trace text as equal even when their
             * exception instances differ.
             */
            @IgnoredOnParcel
            val stackTrace = exception.stackTraceToString()

            override fun equals(other: Any?): Boolean {
                return other is Crash && stackTrace == other.stackTrace
            }

            override fun hashCode(): Int {
                return stackTrace.hashCode()
            }

            override fun toString(): String {
                return "Crash(exception=$exception)"
            }
        }
    }
}
