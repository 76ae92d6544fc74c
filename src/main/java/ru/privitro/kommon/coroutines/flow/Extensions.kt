/*
 * collectTo hands each flow item to a plain callback; orEmptyFlow turns a null flow into an empty
 * one.
 */
package ru.privitro.kommon.coroutines.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow

suspend inline fun <T> collectTo(flow: Flow<T>, crossinline function: (T) -> Unit) {
    flow.collect { function(it) }
}

fun <T> orEmptyFlow(flow: Flow<T>?) = flow ?: emptyFlow()
