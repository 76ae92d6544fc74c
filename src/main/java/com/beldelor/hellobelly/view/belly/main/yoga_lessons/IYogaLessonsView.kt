/*
 * Lets a presenter show yoga lessons, loading state, errors and the number of opened trimesters.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IYogaLessonsView : IMvpView {
    fun showError(error: String?)
    fun showLoading()
    fun showLessons()
    fun updateOpenTrimester(trimester: Int)
}
