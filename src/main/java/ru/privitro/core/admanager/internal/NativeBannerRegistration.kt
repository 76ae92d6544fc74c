/*
 * Adapts a native banner supplier to the shared four-argument factory: parameters are cast to the
 * registered type, converted to the supplier's type, and passed to createNativeBannerBinder.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.NativeBannerSupplier
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal class NativeBannerRegistration<F : AdManager.RequestParameters, out P : Any>(
    private val supplier: NativeBannerSupplier<F, *>,
    private val withParametersConverter: (P) -> F,
    private val parametersType: KClass<out P>
) : (Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String) -> NativeBannerSupplier.Wrapper<*> {

    /**
     * The cast runs first, so a wrong parameters type throws before a binder is requested;
     * nativeBannerType and requestId pass through unchanged, in a different argument order.
     */
    override fun invoke(
        context: Activity,
        nativeBannerType: AdManager.NativeBannerType,
        requestParameters: AdManager.RequestParameters,
        requestId: String
    ): NativeBannerSupplier.Wrapper<*> =
        supplier.createNativeBannerBinder(
            context,
            withParametersConverter(parametersType.cast(requestParameters)),
            nativeBannerType,
            requestId
        )
}
