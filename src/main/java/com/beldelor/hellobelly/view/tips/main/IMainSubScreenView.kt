/*
 * Lets a caller check whether content is at the top and return there.
 */
package com.beldelor.hellobelly.view.tips.main

interface IMainSubScreenView {

    fun isScrollPositionOnTop(): Boolean
    fun scrollToTop()

}
