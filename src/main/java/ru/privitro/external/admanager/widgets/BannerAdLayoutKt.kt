/*
 * Shows banner ad wrappers in a BannerAdLayout and keeps it in step with a Flow of wrappers, but
 * only while the given Lifecycle is at least STARTED. Each render first clears the layout, so
 * every emission replaces the banner shown before it.
 */
@file:JvmName("BannerAdLayoutKt")

package ru.privitro.external.admanager.widgets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.TagBannerAdSupplier

fun BannerAdLayout.render(wrapper: BannerAdSupplier.Wrapper<*>?) {
    removeAllViews()
    // A null wrapper or a null view leaves the layout empty, which is how a banner is removed.
    wrapper?.view?.let(::addView)
}

fun BannerAdLayout.render(wrapper: TagBannerAdSupplier.Wrapper<*>?) {
    removeAllViews()
    wrapper?.view?.let(::addView)
}

fun BannerAdLayout.subscribe(to: Flow<BannerAdSupplier.Wrapper<*>?>, with: Lifecycle) {
    // launchWhenStarted pauses collection while the lifecycle is below STARTED.
    with.coroutineScope.launchWhenStarted {
        to.filter { with.currentState >= Lifecycle.State.STARTED }
            .collect { wrapper -> render(wrapper) }
    }
}

fun BannerAdLayout.subscribeToTagBanner(to: Flow<TagBannerAdSupplier.Wrapper<*>?>, with: Lifecycle) {
    with.coroutineScope.launchWhenStarted {
        to.filter { with.currentState >= Lifecycle.State.STARTED }
            .collect { wrapper -> render(wrapper) }
    }
}
