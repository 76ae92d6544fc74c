/*
 * View contract for the yoga card screen: it receives the pro status and the lessons to show for a
 * trimester.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail

import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IYogaCardView : IMvpView {

    fun updateProStatus(hasPro: Boolean)
    fun showLessonsAtTrimester(lessons: List<BellyYogaLesson>)
}
