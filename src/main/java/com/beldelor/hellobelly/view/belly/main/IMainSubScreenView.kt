/*
 * Contract for a sub-screen that reports whether it is scrolled to top and can return there.
 */
package com.beldelor.hellobelly.view.belly.main

interface IMainSubScreenView {
    fun isScrollPositionOnTop(): Boolean
    fun scrollToTop()
}
