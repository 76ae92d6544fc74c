package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdWrapper

// Passes on only the events that end loading: loaded or failed to load.
internal class RewardedTerminalEventFilter(
    private val collector: FlowCollector<AdWrapper.Event>,
) : FlowCollector<AdWrapper.Event> {

    override suspend fun emit(value: AdWrapper.Event) {
        // Any other event is dropped silently; passed events reach the wrapped collector in their
        // original order.
        if (value is AdWrapper.Event.Loaded || value is AdWrapper.Event.FailedToLoad) {
            collector.emit(value)
        }
    }
}
