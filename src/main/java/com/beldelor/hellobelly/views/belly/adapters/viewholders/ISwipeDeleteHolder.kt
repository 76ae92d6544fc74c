/*
 * Declares whether a view holder's row may be deleted by swiping.
 */
package com.beldelor.hellobelly.views.belly.adapters.viewholders

interface ISwipeDeleteHolder {
	fun canDeleteItem(): Boolean
}
