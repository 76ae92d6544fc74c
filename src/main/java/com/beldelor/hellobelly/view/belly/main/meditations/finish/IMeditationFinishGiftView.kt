/*
 * Declares the calls a presenter can make to show an Instagram link, toggle progress, and report
 * gift status.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.finish

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IMeditationFinishGiftView : IMvpView {

    fun showInstaLink(link: String)

    fun showInstaProgress(visible: Boolean)

    fun updateGiftStatus(hasGift: Boolean)
}
