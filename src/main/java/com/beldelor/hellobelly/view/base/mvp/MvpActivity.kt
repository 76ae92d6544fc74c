/*
 * Activity base that ties a presenter to the activity's lifecycle. initCore opens a Realm, gets
 * the presenter for presenterCode, supplies it the view and Realm, and registers it as a lifecycle
 * observer. onDestroy closes Realm and releases the presenter except during a configuration
 * change.
 */
package com.beldelor.hellobelly.view.base.mvp

import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.beldelor.hellobelly.view.base.BaseActivity
import com.beldelor.hellobelly.view.base.PresenterManager
import io.realm.Realm

abstract class MvpActivity<B : ViewBinding, V : IMvpView, P> : BaseActivity<B>()
    where P : MvpPresenter<V>, P : LifecycleObserver {

    protected abstract val presenterCode: Int
    protected open lateinit var presenterManager: PresenterManager
    protected open lateinit var presenter: P
    protected open lateinit var realm: Realm

    protected abstract fun createPresenter(): P
    protected abstract val view: V

    override fun initCore() {
        realm = Realm.getDefaultInstance()

        presenter = presenterManager.getPresenter(presenterCode) { createPresenter() } as P
        presenter.setPresenterView(view, realm)
        // Must follow setPresenterView. Adding an observer replays lifecycle events up to the
        // current state, and the presenter's onCreate reads realm.
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        realm.close()
        // The presenter is kept across configuration changes
        if (!isChangingConfigurations) {
            presenterManager.releasePresenter(presenterCode)
        }
        super.onDestroy()
    }
}
