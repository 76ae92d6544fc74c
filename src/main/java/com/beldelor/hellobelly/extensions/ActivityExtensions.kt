package com.beldelor.hellobelly.extensions

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colors the status bar; the window must draw the system bar backgrounds for that, so the flag is
 * set first.
 */
fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}

@JvmName("setStatusBarColorOf")
fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
    activity.setStatusBarColor(colorRes)
}

/**
 * Colors the navigation bar (see setStatusBarColor).
 */
fun Activity.setNavigationBarColor(@ColorRes colorRes: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.navigationBarColor = ContextCompat.getColor(this, colorRes)
}

@JvmName("setNavigationBarColorOf")
fun setNavigationBarColor(activity: Activity, @ColorRes colorRes: Int) {
    activity.setNavigationBarColor(colorRes)
}

/**
 * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
 */
fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val token = (currentFocus ?: window.decorView).windowToken
    inputMethodManager.hideSoftInputFromWindow(token, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) {
    activity.hideKeyboard()
}
