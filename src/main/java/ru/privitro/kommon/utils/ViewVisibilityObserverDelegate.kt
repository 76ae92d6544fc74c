/*
 * Lazily builds one ViewVisibilityObserver from parametersSupplier on the first read of value. On
 * the fragment view's ON_DESTROY it releases and forgets it, so the next read builds a new one.
 */
package ru.privitro.kommon.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlin.Lazy

class ViewVisibilityObserverDelegate(
    val fragment: Fragment,
    val parametersSupplier: () -> ViewVisibilityObserver.Parameters
) : Lazy<ViewVisibilityObserver>, LifecycleObserver {

    private var _value: ViewVisibilityObserver? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        _value?.release()
        _value = null
    }

    override fun isInitialized(): Boolean = _value != null

    override val value: ViewVisibilityObserver
        get() =
            _value ?: ViewVisibilityObserver(parametersSupplier.invoke()).also {
                // Reading value before the fragment's view exists throws, since viewLifecycleOwner
                // requires a view.
                fragment.viewLifecycleOwner.lifecycle.addObserver(this@ViewVisibilityObserverDelegate)
                _value = it
            }
}
