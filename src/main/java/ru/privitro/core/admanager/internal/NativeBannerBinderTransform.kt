/*
 * Hands a native banner wrapper, possibly null, to a downstream collector and then relays that
 * wrapper's ad events for the configured banner type into the manager's shared event flow, so
 * invoke does not return until that event flow ends.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.kommon.coroutines.flow.flow

internal class NativeBannerBinderTransform(
    private val type: AdManager.NativeBannerType,
    private val manager: DefaultAdManager,
) {

    // Emits the wrapper first, then forwards its ad events to the manager's event stream.
    suspend operator fun invoke(
        collector: FlowCollector<NativeBannerSupplier.Wrapper<*>?>,
        wrapper: NativeBannerSupplier.Wrapper<*>?,
    ) {
        collector.emitAll(
            flow {
                emit(wrapper)
                if (wrapper != null) {
                    // If event returns null, nothing is relayed and invoke returns after the
                    // single emit.
                    wrapper.flow.event(type.toNativeAdFormat())
                        ?.collect { event -> manager._events.emit(event) }
                }
            },
        )
    }
}
