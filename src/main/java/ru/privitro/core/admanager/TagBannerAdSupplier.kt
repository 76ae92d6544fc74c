/*
 * Factory contract that builds a tag banner wrapper from a context and request parameters; the
 * wrapper exposes the view.
 */
package ru.privitro.core.admanager

import android.content.Context
import android.view.View

interface TagBannerAdSupplier<RequestParameters, Banner : View> {
    fun createTagBanner(
        context: Context,
        requestParameters: RequestParameters,
    ): Wrapper<Banner>

    interface Wrapper<Banner : View> : AdWrapper {
        val view: Banner
    }
}
