/*
 * Lets a pager page react to being selected or unselected.
 */
package com.beldelor.hellobelly.view.belly.main.tips

interface ITipFragment {
    fun onPageSelected()

    fun onPageUnSelected()
}
