/*
 * Callbacks the video pager adapter uses to report errors, description, visibility, playback
 * timing and moves to the next exercise.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail

interface IVideoPlayerCallback {

    fun showVideoError()
    fun setDescription(description: String)
    fun showHideElements(visibility: Int)
    fun updateTimeLeft(timeMillis: Long)
    fun setDuration(timeMillis: Long)
    fun moveToNextExercise(position: Int)
}
