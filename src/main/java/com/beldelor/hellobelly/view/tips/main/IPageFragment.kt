/*
 * Tells a page when it becomes selected or stops being selected.
 */
package com.beldelor.hellobelly.view.tips.main

interface IPageFragment {

    fun onPageSelected()
    fun onPageUnSelected()

}
