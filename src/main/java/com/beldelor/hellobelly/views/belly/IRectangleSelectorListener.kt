/*
 * Declares no members; it is the parameter type of setListener in RectangleWeekView and
 * TipsAppRectangleView.
 */
package com.beldelor.hellobelly.views.belly

interface IRectangleSelectorListener {
}
