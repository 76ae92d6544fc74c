/*
 * View contract through which the presenter pushes a gift-availability flag to the screen.
 */
package com.beldelor.hellobelly.view.general.pro.you

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IYouProView: IMvpView {


    fun updateGiftStatus(isActive: Boolean)

}
