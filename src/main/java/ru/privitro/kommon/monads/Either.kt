/*
 * Either holds one value as Left or Right; the empty companion lets extension factories be called
 * as Either.left(x) and Either.right(x).
 */
package ru.privitro.kommon.monads

sealed class Either<out A, out B> {
    data class Left<out T>(val value: T) : Either<T, Nothing>()
    data class Right<out T>(val value: T) : Either<Nothing, T>()

    companion object {}
}

fun <A> Either.Companion.left(value: A): Either<A, Nothing> = Either.Left(value)

fun <B> Either.Companion.right(value: B): Either<Nothing, B> = Either.Right(value)
