package ru.privitro.kommon.coroutines.flow

/**
 * Holds a value so that its flow extensions (e.g. networkStateFlow, activityLifecycle) are reached
 * as `value.flow.x()`, apart from the value's own members.
 */
class FlowProxy<T>(val baseType: T)

val <T> T.flow: FlowProxy<T>
    get() = FlowProxy(this)
