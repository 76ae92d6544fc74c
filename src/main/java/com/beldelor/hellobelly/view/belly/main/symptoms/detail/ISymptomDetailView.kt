/*
 * Contract through which the symptom detail presenter pushes either the loaded item or an error to
 * its screen.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms.detail

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ISymptomDetailView : IMvpView {
    fun showSymptom(symptom: BellyHelpItem)
    fun showError(text: String?)
}
