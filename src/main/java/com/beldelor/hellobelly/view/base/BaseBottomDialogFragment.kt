/*
 * Hosts a bottom-sheet dialog with the same startup as the other bases: onCreate restores
 * StateSaver fields, routes arguments or restored state, builds a fragment component and calls
 * initPresenter, and the view comes from the subclass's binding. When the dialog shows, the sheet
 * is optionally stretched to the screen height and its behavior is captured, so close() and the
 * back key hide the sheet through that behavior instead of dismissing it outright.
 */
package com.beldelor.hellobelly.view.base

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.DaggerFragmentComponent
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.utils.ViewUtils
import com.evernote.android.state.StateSaver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomDialogFragment<B : ViewBinding> : BottomSheetDialogFragment() {

	abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

	private var _binding: B? = null

	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	protected val binding get() = _binding as B

	private var dialogLayout: FrameLayout? = null
	private var behavior: BottomSheetBehavior<*>? = null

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
		initViews(view)
	}

	override fun setupDialog(dialog: Dialog, style: Int) {
		super.setupDialog(dialog, style)
		dialog.setOnShowListener {
			// The sheet container is looked up only once the dialog shows; if it is missing,
			// screenSize stays -1 and no behavior is stored.
			dialogLayout = dialog.findViewById(R.id.design_bottom_sheet)
			val screenSize = if (dialogLayout != null) ViewUtils.getScreenSize(dialog.context).y else -1
			if (isFullHeight()) {
				dialogLayout?.post(Runnable {
					// A screen height of 1920 px sets the sheet to exactly 1920, while -1 is the
					// MATCH_PARENT value.
					dialogLayout?.layoutParams?.height = if (screenSize < 0) -1 else screenSize
					dialogLayout?.requestLayout()
					dialogLayout?.invalidate()
				})
			}
			dialogLayout?.let {
				behavior = BottomSheetBehavior.from(it).apply {
					isHideable = true
					peekHeight = screenSize
					state = BottomSheetBehavior.STATE_EXPANDED
				}
			}
		}
		// Back is consumed here so it goes through close() rather than the default cancel.
		dialog.setOnKeyListener { _, keyCode, _ ->
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				close()
				true
			} else {
				false
			}
		}
		dialog.setOnDismissListener(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		StateSaver.saveInstanceState(this, outState)
	}

	/**
	 * Hides the sheet through its behavior when one was captured on show, otherwise dismisses
	 * directly.
	 */
	protected fun close() {
		if (behavior != null) {
			behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
		} else {
			dismiss()
		}
	}

	protected open fun isFullHeight() = true

	protected open fun initArgs(arguments: Bundle?) {}

	protected open fun initComponent(component: FragmentComponent) {}

	protected open fun restoreBundlesData() {}

	protected open fun initPresenter() {}

	protected open fun initViews(view: View) {}

}
