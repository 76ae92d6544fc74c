/*
 * Extension functions that show an ad wrapper's view inside a BannerAdLayout. Each render clears
 * the layout and then adds the wrapper's view. subscribe and subscribeToTagBanner collect a flow
 * of wrappers in the lifecycle's coroutine scope and render each emitted value.
 */
@file:JvmName("BannerAdLayoutKt")

package ru.privitro.core.admanager.widgets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.TagBannerAdSupplier

fun BannerAdLayout.render(wrapper: BannerAdSupplier.Wrapper<*>?) {
    // Clearing first means a null wrapper, or a wrapper without a view, leaves the layout empty
    // instead of keeping the previous ad.
    removeAllViews()
    wrapper?.view?.let {
        addView(it)
    }
}

fun BannerAdLayout.subscribe(
    to: Flow<BannerAdSupplier.Wrapper<*>?>,
    with: Lifecycle
) {
    // launchWhenStarted pauses collection while the lifecycle is below STARTED and cancels it when
    // the lifecycle is destroyed.
    with.coroutineScope.launchWhenStarted {
        to.collect { render(it) }
    }
}


fun BannerAdLayout.subscribeToTagBanner(
    to: Flow<TagBannerAdSupplier.Wrapper<*>?>,
    with: Lifecycle
) {
    with.coroutineScope.launchWhenStarted {
        to.collect { render(it) }
    }
}

fun BannerAdLayout.render(wrapper: TagBannerAdSupplier.Wrapper<*>?) {
    removeAllViews()
    wrapper?.view?.let {
        addView(it)
    }
}
