/*
 * Reduces each supplier map it receives to the builder function stored under
 * AdManager.AdSupplier.GoogleAdManager and emits that function downstream, one emission per map.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.NativeBannerSupplier

internal class GoogleAdManagerSupplierCollectorB(
    private val collector: FlowCollector<Function4<Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String, NativeBannerSupplier.Wrapper<*>?>?>
) : FlowCollector<Map<AdManager.AdSupplier, Function4<Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String, NativeBannerSupplier.Wrapper<*>?>>> {
    override suspend fun emit(value: Map<AdManager.AdSupplier, Function4<Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String, NativeBannerSupplier.Wrapper<*>?>>) {
        // A map without the GoogleAdManager key yields null here, and that null is still emitted,
        // which is why the downstream type is nullable.
        val googleAdBuilder = value[AdManager.AdSupplier.GoogleAdManager]
        collector.emit(googleAdBuilder)
    }
}
