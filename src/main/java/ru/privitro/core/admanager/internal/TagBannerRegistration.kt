/*
 * Adapts a tag banner supplier to the shared (Context, RequestParameters) factory: parameters are
 * cast to parametersType, converted to the supplier's type and passed to createTagBanner.
 */
package ru.privitro.core.admanager.internal

import android.content.Context
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.TagBannerAdSupplier
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal class TagBannerRegistration<F : AdManager.RequestParameters, out P : Any>(
    private val supplier: TagBannerAdSupplier<F, *>,
    private val withParametersConverter: (P) -> F,
    private val parametersType: KClass<out P>
) : (Context, AdManager.RequestParameters) -> TagBannerAdSupplier.Wrapper<*> {
    /**
     * Takes a Context rather than an Activity; a wrong parameters type throws from cast before the
     * supplier runs.
     */
    override fun invoke(
        context: Context,
        requestParameters: AdManager.RequestParameters
    ): TagBannerAdSupplier.Wrapper<*> =
        supplier.createTagBanner(context, withParametersConverter(parametersType.cast(requestParameters)))
}
