/*
 * Callback the gift presenter uses to tell the view whether sharing is possible.
 */
package com.beldelor.hellobelly.view.general.pro.gift

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IGiftView : IMvpView {

    fun updateGiftStatus(hasGift: Boolean)

}
