/*
 * Callbacks that the meditation detail presenter drives: pro status, the downloaded file path, the
 * meditation, the progress dialog and a share link.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.detail

import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IMeditationView : IMvpView {

    fun showHasPro(hasPro: Boolean)
    fun showDownloadedMeditation(downloadedMeditationPath: String?)
    fun showMeditation(meditation: BellyMeditation)
    fun showProgressDialog(showProgressDialog: Boolean)
    fun shareLink(link: String?)

}
