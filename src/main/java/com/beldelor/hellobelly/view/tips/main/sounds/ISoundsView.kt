/*
 * Lets the sounds presenter ask its screen to show an error.
 */
package com.beldelor.hellobelly.view.tips.main.sounds

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ISoundsView : IMvpView {
    fun showError()
}
