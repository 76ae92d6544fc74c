/*
 * Gives activities a shared startup: the base context is wrapped through ViewPump, then onCreate
 * builds an activity component from the application component, inflates the subclass's binding and
 * sets it as content, restores StateSaver fields, and runs the subclass hooks in a fixed order. A
 * first creation passes intent extras to initArgs, a recreation calls restoreBundlesData instead,
 * and initCore then initViews always run last.
 */
package com.beldelor.hellobelly.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.core.di.components.DaggerActivityComponent
import com.evernote.android.state.StateSaver
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

	abstract val bindingInflater: (LayoutInflater) -> B

	private var _binding: B? = null

	/**
	 * Holds a value only after onCreate has inflated it, so initComponent, which runs before
	 * inflation, must not read it.
	 */
	val binding get() = _binding as B

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val component = DaggerActivityComponent.builder()
			.applicationComponent(PGApp.appComponent)
			.build()
		initComponent(component)
		_binding = bindingInflater.invoke(layoutInflater)
		setContentView(requireNotNull(_binding).root)
		// Fields are restored before the hooks below run, so initArgs and restoreBundlesData
		// already see the saved values.
		StateSaver.restoreInstanceState(this, savedInstanceState)
		if (savedInstanceState == null) {
			initArgs(intent.extras)
		} else {
			restoreBundlesData()
		}
		initCore()
		initViews(savedInstanceState)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		StateSaver.saveInstanceState(this, outState)
	}

	protected open fun restoreBundlesData() {}

	protected open fun initComponent(component: ActivityComponent) {}

	protected open fun initCore() {}

	protected open fun initViews(savedInstanceState: Bundle?) {}

	protected open fun initArgs(bundle: Bundle?) {}

}
