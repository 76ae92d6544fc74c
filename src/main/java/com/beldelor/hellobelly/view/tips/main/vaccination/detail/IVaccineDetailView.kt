/*
 * Contract through which the vaccine detail presenter shows a vaccine, resets the done state,
 * hides date input, toggles progress and reports errors.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination.detail

import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IVaccineDetailView : IMvpView {
    fun showVaccine(vaccine: TipsVaccine)

    fun hideInputDate()

    fun clearDone()

    fun showProgress(isLoading: Boolean)

    fun showError(message: String?)
}
