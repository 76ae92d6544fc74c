/*
 * Maps numeric Pangle error codes to a small enum through a companion invoke, so PangleError(code)
 * reads like a constructor call.
 */
package ru.privitro.core.admanager.internal.mediations

internal enum class PangleError {
    SlotIdError,
    CodeIdError,
    NetworkError,
    NoFill,
    InternalError,
    ;

    companion object {
        /**
         * Any code not listed falls to InternalError. For example, -2 gives NetworkError and 12345
         * gives InternalError.
         */
        internal operator fun invoke(code: Int): PangleError =
            when (code) {
                -1,
                -4,
                -3,
                -> InternalError
                -2 -> NetworkError
                20001 -> NoFill
                40009 -> CodeIdError
                40016,
                40006,
                -> SlotIdError
                else -> InternalError
            }
    }
}
