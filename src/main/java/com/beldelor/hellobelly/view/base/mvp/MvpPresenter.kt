/*
 * Base presenter that runs subclass hooks on lifecycle events and ties Rx subscriptions to
 * lifecycle phases. The owner must call setPresenterView before observing it, because onCreate,
 * onStart and onResume check realm. onCreate builds the Dagger presenter component and passes it
 * to initComponent before any hook runs. Subscriptions added in the create, start and resume hooks
 * go into separate containers, which are cleared at destroy, stop and pause respectively.
 */
package com.beldelor.hellobelly.view.base.mvp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.core.di.components.DaggerPresenterComponent
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

abstract class MvpPresenter<V : IMvpView> : DefaultLifecycleObserver {

    protected lateinit var view: V
    protected lateinit var realm: Realm

    // Each container is cleared when its matching lifecycle phase ends
    private val createSubscriptions = CompositeDisposable()
    private val resumeSubscriptions = CompositeDisposable()
    val startSubscriptions = CompositeDisposable()

    protected open fun onCreateAction(subscriptions: CompositeDisposable) {}
    protected open fun onResumeAction(subscriptions: CompositeDisposable) {}
    protected abstract fun onStartAction(subscriptions: CompositeDisposable)
    protected open fun onResumeAction() {}
    protected open fun onPauseAction() {}
    protected open fun onStopAction() {}
    protected open fun onDestroyAction() {}

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val component = DaggerPresenterComponent.builder()
            .applicationComponent(PGApp.appComponent)
            .build()
        initComponent(component)

        // When the Realm is already closed the hook is skipped, so subclasses are not handed a
        // closed instance here.
        if (!realm.isClosed) {
            onCreateAction(createSubscriptions)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (!realm.isClosed) {
            onStartAction(startSubscriptions)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs even when the Realm is closed, unlike the overload that takes subscriptions.
        onResumeAction()
        if (!realm.isClosed) {
            onResumeAction(resumeSubscriptions)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onPauseAction()
        // clear disposes the subscriptions but leaves the container usable for the next onResume.
        resumeSubscriptions.clear()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        onStopAction()
        startSubscriptions.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onDestroyAction()
        createSubscriptions.clear()
    }

    protected abstract fun initComponent(component: PresenterComponent)

    fun setPresenterView(view: V, realm: Realm) {
        this.view = view
        this.realm = realm
    }

}
