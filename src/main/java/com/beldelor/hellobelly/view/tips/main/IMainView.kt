/*
 * Extends IMvpView with display calls for the current month, the pro and processing flags, gift
 * activation and user info, and with starting sound downloads and a content sync.
 */
package com.beldelor.hellobelly.view.tips.main

import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.data.models.tips.User
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IMainView : IMvpView {

    fun updateCurrentMonth(currentMonth: Int)

    fun showPro(isEnabled: Boolean)
    fun showProcessing(isProcessing: Boolean)
    fun showActivatedGift()

    fun showUserInfo(user: User)
    fun startDownloadSounds(sounds: List<TipsSound>)
    fun syncAllContent(update: Boolean)
}
