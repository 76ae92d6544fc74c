/*
 * Callbacks a vaccinations screen receives: an error message, the periods to list, and a change in
 * pro status.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination

import com.beldelor.hellobelly.data.models.tips.Period
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IVaccinationsView : IMvpView {
    fun showError(errorMessage: String)
    fun showPeriods(periods: List<Period>)
    fun updateProStatus(hasPro: Boolean)
}
