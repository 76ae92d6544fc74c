/*
 * Adapts a banner supplier to the shared (Context, RequestParameters) factory shape: incoming
 * parameters are narrowed to the registered type, converted to the supplier's own type, then
 * passed to createBanner.
 */
package ru.privitro.core.admanager.internal

import android.content.Context
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal class BannerRegistration<F : AdManager.RequestParameters, out P : Any>(
    private val supplier: BannerAdSupplier<F, *>,
    private val withParametersConverter: (P) -> F,
    private val parametersType: KClass<out P>
) : (Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*> {
    /**
     * A parameters object that is not an instance of parametersType makes cast throw before the
     * converter or the supplier runs.
     */
    override fun invoke(
        context: Context,
        requestParameters: AdManager.RequestParameters
    ): BannerAdSupplier.Wrapper<*> =
        supplier.createBanner(context, withParametersConverter(parametersType.cast(requestParameters)))
}
