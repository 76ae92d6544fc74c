/*
 * Shows a bottom dialog for a given week or trimester, read from the arguments into fields that
 * the generated saver keeps across recreation. The views report one analytics event for each set
 * field, and both tap targets close the dialog.
 */
package com.beldelor.hellobelly.view.belly.main.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldelor.hellobelly.databinding.FragmentBellyBottomNoRushBinding
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.BaseBottomDialogFragment
import com.evernote.android.state.State

class NoRushBottomDialogFragment : BaseBottomDialogFragment<FragmentBellyBottomNoRushBinding>() {

    companion object {
        private const val ARG_WEEK = "arg::week"
        private const val ARG_TRIMESTER = "arg::trimester"

        const val TAG = "no-rush"

        /**
         * The value goes under exactly one key, and the default isWeek=false stores it as the
         * trimester; for example, newInstance(5, true) leaves trimester at -1 after initArgs.
         */
        fun newInstance(value: Int, isWeek: Boolean = false): NoRushBottomDialogFragment {
            val bundle = Bundle().apply { putInt(if (isWeek) ARG_WEEK else ARG_TRIMESTER, value) }
            return NoRushBottomDialogFragment().apply { arguments = bundle }
        }
    }

    /**
     * -1 marks an unset value; only one of the two fields is normally set.
     */
    @State
    var week: Int = -1

    @State
    var trimester: Int = -1

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyBottomNoRushBinding =
        FragmentBellyBottomNoRushBinding::inflate

    /**
     * Null args leave both fields unchanged.
     */
    override fun initArgs(args: Bundle?) {
        args?.let {
            week = it.getInt(ARG_WEEK, -1)
            trimester = it.getInt(ARG_TRIMESTER, -1)
        }
    }

    override fun initViews(view: View) {

        // Only positive values are reported, so the -1 default and 0 are skipped; if both fields
        // were set, two events would fire.
        if (week > 0) Analytics.trackEventWithParam("norush_show", "week", week)
        if (trimester > 0) Analytics.trackEventWithParam("norush_show", "trimester", trimester)

        binding.ivArrowClose.setOnClickListener { close() }
        binding.tvGotIt.setOnClickListener { close() }
    }
}
