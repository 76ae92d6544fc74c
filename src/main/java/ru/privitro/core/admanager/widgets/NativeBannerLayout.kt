/*
 * A FrameLayout that shows a native banner built by the wrapper's binder. bind collects a flow of
 * wrappers in the lifecycle's scope while it is started and passes each one to render. render
 * clears the layout and adds whatever view the binder returns for the given dependency holder.
 * bind returns its Job so that callers can stop the collection.
 */
package ru.privitro.core.admanager.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.core.admanager.suppliers.NativeBannerDependencyHolder

class NativeBannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun bind(
        to: Flow<NativeBannerSupplier.Wrapper<*>?>,
        with: Lifecycle,
        viewBannerDependencyHolder: NativeBannerDependencyHolder,
        onError: (() -> Unit)? = null
    ): Job = with.coroutineScope.launchWhenStarted {
        to.collect {
            // Rendering is skipped if the coroutine has already been cancelled when a value
            // arrives.
            if (isActive) {
                render(it, viewBannerDependencyHolder, onError)
            }
        }
    }

    fun render(
        wrapper: NativeBannerSupplier.Wrapper<*>?,
        viewBannerDependencyHolder: NativeBannerDependencyHolder,
        onError: (() -> Unit)? = null
    ) {
        removeAllViews()
        // If the wrapper or the binder's result is null, the layout stays empty. onError goes to
        // the binder and is not called here.
        wrapper?.binder?.bind(viewBannerDependencyHolder, onError)?.let {
            addView(it)
        }
    }

}
