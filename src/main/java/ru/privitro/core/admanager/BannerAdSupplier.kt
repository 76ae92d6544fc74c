/*
 * Factory contract that builds a banner wrapper from a context and request parameters; the wrapper
 * exposes the banner view.
 */
package ru.privitro.core.admanager

import android.content.Context
import android.view.View

interface BannerAdSupplier<RequestParameters, Banner : View> {
    fun createBanner(
        context: Context,
        requestParameters: RequestParameters,
    ): Wrapper<Banner>

    interface Wrapper<Banner : View> : AdWrapper {
        val view: Banner
    }
}
