/*
 * Gives a navigation bar view id and scroll-to-top query and reset.
 */
package com.beldelor.hellobelly.view.tips.main

interface IMainScreenView {

    val navBarViewId: Int

    fun isScrollPositionOnTop(): Boolean
    fun scrollToTop()

}
