/*
 * Adapts an interstitial supplier to the shared (Activity, RequestParameters) factory: incoming
 * parameters are checked against parametersType, converted with withParametersConverter, then
 * handed to createInterstitial.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.InterstitialAdSupplier
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal class InterstitialRegistration<F : AdManager.RequestParameters, out P : Any>(
    private val supplier: InterstitialAdSupplier<F, *>,
    private val withParametersConverter: (P) -> F,
    private val parametersType: KClass<out P>
) : (Activity, AdManager.RequestParameters) -> InterstitialAdSupplier.Wrapper<*> {
    /**
     * The cast comes first and throws for parameters of another type, so the converter only ever
     * receives a P.
     */
    override fun invoke(
        activity: Activity,
        requestParameters: AdManager.RequestParameters
    ): InterstitialAdSupplier.Wrapper<*> =
        supplier.createInterstitial(activity, withParametersConverter(parametersType.cast(requestParameters)))
}
