/*
 * Reports an ad impression once the item view has stayed at least half on screen for a second.
 * Attaching hooks draw and scroll callbacks that recheck visibility; the observer's state flow is
 * debounced and filtered for VISIBLE before calling onImpression. Detaching unhooks everything and
 * cancels the coroutine scope.
 */
package ru.privitro.core.admanager.utils

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ru.privitro.kommon.utils.ViewVisibilityObserver
import ru.privitro.kommon.utils.screenSize

class NativeAdImpressionOnAttachChangeListener(
    private val itemView: View,
    private val onImpression: () -> Unit,
) : View.OnAttachStateChangeListener {

    private val observeViewScope = CoroutineScope(Dispatchers.Main)
    private val viewVisibilityObserver = ViewVisibilityObserver(
        parameters = ViewVisibilityObserver.Parameters(
            verifiableView = itemView,
            rootContainerView = itemView,
            // At least half of the width and of the height must be on the screen.
            leftPercent = 50,
            topPercent = 50,
        ),
    ).apply {
        // Trims 56 dp off the bottom of the screen rectangle, so a view in that strip counts as
        // off-screen; at density 2.0 that is 112 px.
        updateScreenRectangle(
            screen = screenSize().apply {
                bottom =
                    Resources.getSystem().displayMetrics.heightPixels - 56.dpToPx
            },
        )
    }
    private var currentJob: Job? = null

    /**
     * Every frame draw rechecks visibility, catching layout changes that scrolling alone would
     * miss.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener {
        viewVisibilityObserver.checkVisibility()
    }

    private val onScrollListener = ViewTreeObserver.OnScrollChangedListener {
        viewVisibilityObserver.checkVisibility()
    }

    private val Int.dpToPx: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    override fun onViewAttachedToWindow(v: View) {
        itemView.viewTreeObserver.addOnDrawListener(drawListener)
        itemView.viewTreeObserver.addOnScrollChangedListener(onScrollListener)

        // Cancels any earlier collection so that only one collector can call onImpression.
        currentJob?.cancel()
        // The state must hold for 1000 ms before it passes the debounce, so a view visible for
        // only 800 ms yields no impression.
        currentJob = observeViewScope.launch {
            viewVisibilityObserver.visibilityStateFlow
                .debounce(1000L)
                .filter { it == ViewVisibilityObserver.VisibilityState.VISIBLE }
                .collect {
                    onImpression()
                }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        itemView.viewTreeObserver.removeOnDrawListener(drawListener)
        itemView.viewTreeObserver.removeOnScrollChangedListener(onScrollListener)
        // The listener removes itself, so it stops watching the view once the view is detached.
        itemView.removeOnAttachStateChangeListener(this)
        observeViewScope.cancel()
    }
}
