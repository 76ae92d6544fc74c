/*
 * Gives fragments a shared startup: onCreate restores StateSaver fields, passes the arguments
 * bundle to initArgs on a first creation or calls restoreBundlesData after recreation, then builds
 * a fragment component from the application component and runs initComponent before initPresenter.
 * The view is inflated from the subclass's binding without being attached to the container, and
 * initViews runs once the view exists.
 */
package com.beldelor.hellobelly.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.core.di.components.DaggerFragmentComponent
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.evernote.android.state.StateSaver

abstract class BaseFragment<B : ViewBinding> : Fragment() {

	abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

	private var _binding: B? = null

	/**
	 * Holds a value only from onCreateView until onDestroyView clears it, so it cannot be read
	 * from the onCreate hooks or after the view is destroyed.
	 */
	protected val binding get() = _binding as B

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		StateSaver.restoreInstanceState(this, savedInstanceState)
		if (savedInstanceState == null) {
			initArgs(arguments)
		} else {
			restoreBundlesData()
		}
		val component = DaggerFragmentComponent.builder()
			.applicationComponent(PGApp.appComponent)
			.build()
		initComponent(component)
		initPresenter()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = bindingInflater.invoke(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		initViews()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		StateSaver.saveInstanceState(this, outState)
	}

	protected open fun restoreBundlesData() {}

	protected open fun initPresenter() {}

	protected open fun initArgs(arguments: Bundle?) {}

	protected open fun initComponent(component: FragmentComponent) {}

	protected open fun initViews() {}

}
