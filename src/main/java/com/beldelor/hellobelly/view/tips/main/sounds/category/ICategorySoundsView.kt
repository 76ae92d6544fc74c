/*
 * Callbacks the category sounds presenter drives: the sound list, an error, scrolling, per-sound
 * play state, timer updates and pro status.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category

import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface ICategorySoundsView : IMvpView {

    fun showSounds(data: RealmResults<TipsSound>)

    fun showError()

    fun moveToPosition(position: Int)

    fun updateSoundState(id: Long?, position: Int?, isPlaying: Boolean)

    fun updateTimer(id: Int, time: Long)

    fun updateProStatus(isPro: Boolean)
}
