/*
 * Waits for a non-empty list of visible activities. It then passes the most recent live Activity,
 * the stored banner type, the parameters and the request id to the given factory.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import kotlinx.coroutines.flow.first
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.NativeBannerSupplier

internal class NativeBannerSupplierLookup(
    private val context: NativeBannerAdRequestContext,
    private val nativeBannerType: AdManager.NativeBannerType,
    private val forParameters: AdManager.RequestParameters,
    private val requestId: String
) {

    suspend operator fun invoke(
        function: Function4<Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String, NativeBannerSupplier.Wrapper<*>>?
    ) : NativeBannerSupplier.Wrapper<*>? {
        // Suspends until visibleActivities emits a non-empty list, and reads only that first list.
        val list = NonEmptyActivityListFlow(
            upstream = context.visibleActivities
        ).first()

        // Scans from the end. For references [a, b] where b is already cleared, a is chosen.
        val item = list.lastOrNull { it.get() != null }
        // get() is read again because the referent can be cleared after the check.
        val activity = item?.get()
        if (activity != null) {
            return function?.invoke(
                activity,
                nativeBannerType,
                forParameters,
                requestId
            )
        }

        // Reached when every reference in the list was cleared.
        return null
    }
}
