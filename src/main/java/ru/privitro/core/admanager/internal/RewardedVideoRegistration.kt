/*
 * Adapts a rewarded ad supplier to the shared (Activity, RequestParameters) factory by casting the
 * parameters to parametersType, converting them and calling createRewardedAdSupplier.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.RewardedAdSupplier
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal class RewardedVideoRegistration<F : AdManager.RequestParameters, out P : Any>(
    private val supplier: RewardedAdSupplier<F, *>,
    private val withParametersConverter: (P) -> F,
    private val parametersType: KClass<out P>
) : (Activity, AdManager.RequestParameters) -> RewardedAdSupplier.Wrapper<*> {
    /**
     * Example: if parametersType is a class A and a B instance arrives, cast throws and no
     * rewarded wrapper is created.
     */
    override fun invoke(
        activity: Activity,
        requestParameters: AdManager.RequestParameters
    ): RewardedAdSupplier.Wrapper<*> =
        supplier.createRewardedAdSupplier(activity, withParametersConverter(parametersType.cast(requestParameters)))
}
