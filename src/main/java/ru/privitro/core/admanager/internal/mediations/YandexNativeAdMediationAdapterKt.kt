/*
 * Lazily finds, once, a one-parameter constructor of NativeAdViewBinder.Builder whose parameter is
 * not Yandex's NativeAdView, and makes it callable through reflection.
 */
@file:JvmName("YandexNativeAdMediationAdapterKt")

package ru.privitro.core.admanager.internal.mediations

import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

import kotlin.reflect.KFunction
import kotlin.reflect.jvm.isAccessible

internal val builderCreateDelegate by lazy<KFunction<NativeAdViewBinder.Builder>> {
    // If no constructor matches, first throws when trackViews reads the delegate, and that
    // method's catch block logs the error.
    NativeAdViewBinder.Builder::class.constructors.first { function ->
        val firstParam = function.parameters.firstOrNull()
        function.parameters.size == 1 &&
                firstParam != null &&
                firstParam.type.classifier != NativeAdView::class
    }.apply {
        isAccessible = true
    }
}
