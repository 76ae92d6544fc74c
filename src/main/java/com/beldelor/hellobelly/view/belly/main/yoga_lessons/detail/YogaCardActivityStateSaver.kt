/*
 * Writes the ten @State fields of YogaCardActivity into a Bundle on save and reads them back on
 * restore, each under a fixed string key through one shared InjectionHelper. Save and restore must
 * use the same key for each field, because a key that differs on one side loses that field's value
 * after recreation. All ten fields are Int, Long or Boolean, so only the helper's typed put and
 * get calls are used.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `YogaCardActivity$$StateSaver`<T : YogaCardActivity> : Injector.Object<T>() {

    override fun save(target: T, outState: Bundle) {
        HELPER.putInt(outState, "CurrentVideoPosition", target.currentVideoPosition)
        HELPER.putBoolean(outState, "VideoPlaying", target.isVideoPlaying)
        HELPER.putLong(outState, "LessonDuration", target.lessonDuration)
        HELPER.putLong(outState, "LessonId", target.lessonId)
        HELPER.putBoolean(outState, "LessonToday", target.lessonToday)
        HELPER.putInt(outState, "LessonsAtTrimester", target.lessonsAtTrimester)
        HELPER.putBoolean(outState, "ShowAnimation", target.showAnimation)
        HELPER.putInt(outState, "Trimester", target.trimester)
        HELPER.putInt(outState, "VideoPosition", target.videoPosition)
        HELPER.putLong(outState, "VideoResumePosition", target.videoResumePosition)
    }

    /**
     * Each field is overwritten from the Bundle, including the launch values that initArgs sets.
     */
    override fun restore(target: T, savedState: Bundle) {
        target.currentVideoPosition = HELPER.getInt(savedState, "CurrentVideoPosition")
        target.isVideoPlaying = HELPER.getBoolean(savedState, "VideoPlaying")
        target.lessonDuration = HELPER.getLong(savedState, "LessonDuration")
        target.lessonId = HELPER.getLong(savedState, "LessonId")
        target.lessonToday = HELPER.getBoolean(savedState, "LessonToday")
        target.lessonsAtTrimester = HELPER.getInt(savedState, "LessonsAtTrimester")
        target.showAnimation = HELPER.getBoolean(savedState, "ShowAnimation")
        target.trimester = HELPER.getInt(savedState, "Trimester")
        target.videoPosition = HELPER.getInt(savedState, "VideoPosition")
        target.videoResumePosition = HELPER.getLong(savedState, "VideoResumePosition")
    }

    companion object {
        /**
         * Left empty: none of the fields needs a custom Bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * Each InjectionHelper is built from a name string and the map of bundlers.
         */
        private val HELPER = InjectionHelper(
                "com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity\$\$StateSaver",
                BUNDLERS
        )
    }
}
