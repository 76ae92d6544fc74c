/*
 * Countdown messages: a tick carrying the remaining milliseconds, or the finish.
 */
package ru.privitro.kommon.coroutines.flow

sealed class CountDownTimerMsg{
    object OnFinish: CountDownTimerMsg()
    data class OnTick(val millisUntilFinished:Long):CountDownTimerMsg()
}
