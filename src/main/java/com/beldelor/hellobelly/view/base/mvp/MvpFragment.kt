/*
 * Fragment base that ties a presenter to the fragment's lifecycle. initPresenter opens a Realm,
 * fetches the presenter for presenterCode, passes it mvpView and Realm, then observes it.
 * onDestroy closes that Realm and always releases the presenter, with no configuration-change
 * check.
 */
package com.beldelor.hellobelly.view.base.mvp

import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.beldelor.hellobelly.view.base.BaseFragment
import com.beldelor.hellobelly.view.base.PresenterManager
import io.realm.Realm

abstract class MvpFragment<B : ViewBinding, V : IMvpView, P> : BaseFragment<B>()
        where P : MvpPresenter<V>, P : LifecycleObserver {

    protected abstract val presenterCode: Int
    lateinit var presenterManager: PresenterManager
    protected open lateinit var presenter: P
    protected open lateinit var realm: Realm

    protected abstract fun createPresenter(): P
    protected abstract val mvpView: V

    override fun initPresenter() {
        realm = Realm.getDefaultInstance()

        presenter = presenterManager.getPresenter(presenterCode) { createPresenter() } as P
        presenter.setPresenterView(mvpView, realm)
        // Observer is added last so that realm is set before the presenter's onCreate runs.
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        realm.close()
        presenterManager.releasePresenter(presenterCode)
        super.onDestroy()
    }
}
