/*
 * Callbacks the baby presenter drives: AR model and sequence display, loading progress, model
 * download completion, and frame drawables in frame order.
 */
package com.beldelor.hellobelly.view.belly.main.baby

import android.graphics.drawable.Drawable

import com.beldelor.hellobelly.data.models.belly.BellyArModel
import com.beldelor.hellobelly.data.models.belly.BellySequence
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IBabyView : IMvpView {
    fun showArModel(arModel: BellyArModel)
    fun showSequence(sequence: BellySequence)
    fun showProgress(show: Boolean)
    fun modelDownloaded()
    fun showFrameSequences(drawables: List<Drawable>)
}
