/*
 * Factory contract for native banners: a supplier builds a wrapper from an activity, parameters,
 * banner type and placement, and the wrapper exposes a binder.
 */
package ru.privitro.core.admanager

import android.app.Activity
import android.view.View
import ru.privitro.core.admanager.suppliers.NativeBannerDependencyHolder

interface NativeBannerSupplier<RequestParameters, BannerBinder : NativeBannerSupplier.Binder> {
    fun createNativeBannerBinder(
        activity: Activity,
        requestParameters: RequestParameters,
        nativeBannerType: AdManager.NativeBannerType,
        nativeBannerPlacement: String,
    ): Wrapper<BannerBinder>

    interface Wrapper<Binder : NativeBannerSupplier.Binder> : AdWrapper {
        val binder: Binder
    }

    interface Binder {
        /**
         * Returns the ad view built from the holder's dependencies; the optional callback defaults
         * to null.
         */
        fun bind(dependencyHolder: NativeBannerDependencyHolder, callback: (() -> Unit)? = null): View
        fun destroy()
    }
}
