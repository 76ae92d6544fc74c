/*
 * Gives activities the same startup as the binding-based base, except that the layout comes from
 * an optional resource id and a null id skips setContentView. The order also differs: StateSaver
 * restore and initArgs or restoreBundlesData run before the activity component is built and passed
 * to initComponent, followed by initCore and initViews.
 */
package com.beldelor.hellobelly.view.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.core.di.components.DaggerActivityComponent
import com.evernote.android.state.StateSaver
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class EmptyBaseActivity : AppCompatActivity() {


	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		getLayoutId()?.let {
			setContentView(it)
		}
		StateSaver.restoreInstanceState(this, savedInstanceState)
		if (savedInstanceState == null) {
			initArgs(intent.extras)
		} else {
			restoreBundlesData()
		}
		val component = DaggerActivityComponent.builder()
			.applicationComponent(PGApp.appComponent)
			.build()
		initComponent(component)
		initCore()
		initViews(savedInstanceState)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		StateSaver.saveInstanceState(this, outState)
	}

	/**
	 * Returning null leaves no content view set by this base.
	 */
	@LayoutRes
	protected abstract fun getLayoutId(): Int?

	protected open fun restoreBundlesData() {}

	protected open fun initComponent(component: ActivityComponent) {}

	protected open fun initCore() {}

	protected open fun initViews(savedInstanceState: Bundle?) {}

	/**
	 * Receives intent extras only on a first creation, and the bundle can be null when the intent
	 * carries none.
	 */
	protected open fun initArgs(bundle: Bundle?) {}

}
