/*
 * The two run states, which the chronometer functions match exhaustively.
 */
package ru.privitro.kommon.utils

enum class ChronometerState {
    Started,
    Paused,
}
