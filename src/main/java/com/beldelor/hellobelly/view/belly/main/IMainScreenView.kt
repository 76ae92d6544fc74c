/*
 * Main screen contract: reports its nav bar view id and handles scroll-to-top.
 */
package com.beldelor.hellobelly.view.belly.main

interface IMainScreenView {
    fun getNavBarViewId(): Int
    fun isScrollPositionOnTop(): Boolean
    fun scrollToTop()
}
