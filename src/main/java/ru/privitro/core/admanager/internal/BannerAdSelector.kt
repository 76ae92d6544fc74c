package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.internal.data.local.preferences.settings.SupplierConfiguration
import ru.privitro.core.admanager.internal.data.local.preferences.settings.getNumberOfSession
import ru.privitro.kommon.utils.timeElapsed

internal class BannerAdSelector(
    private val requestContext: BannerAdRequestContext
) {

    suspend operator fun invoke(
        collector: FlowCollector<AdManager.AdSupplier>,
        configuration: SupplierConfiguration.BannerAdConfiguration
    ) {
        // A session count of 0 or 1 both count as a new user.
        val numberOfSession = requestContext.context.preferences.getNumberOfSession()
        val timeElapsed = requestContext.chronometer.value.timeElapsed()
        // In the first session the supplier is held back until the configured delay has elapsed
        val flow =
            if (numberOfSession <= 1L && configuration.delayWithoutAdForNewUser > timeElapsed) {
                // Built with flow { } so emitSupplierAfterDelay runs only when emitAll collects it,
                // not while the branch is chosen.
                flow {
                    emitSupplierAfterDelay(configuration = configuration, durationSpentInSession = timeElapsed)
                }
            } else {
                flowOf(configuration.supplier)
            }

        // Either branch emits exactly one item.
        collector.emitAll(flow)
    }
}
