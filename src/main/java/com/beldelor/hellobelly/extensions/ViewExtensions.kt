package com.beldelor.hellobelly.extensions

import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.utils.AnimationUtils
import com.google.android.material.snackbar.Snackbar

/**
 * VISIBLE when [visible], else GONE (the view gives up its space).
 */
infix fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOf")
fun setVisible(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}

/**
 * INVISIBLE when [invisible] (the view keeps its space), else VISIBLE.
 */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

@JvmName("setInvisibleOf")
fun setInvisible(view: View?, invisible: Boolean) {
    view?.setInvisible(invisible)
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

@JvmName("isViewVisible")
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Applies a text appearance style (size, color, font) to the view.
 */
fun TextView.setTextStyle(@StyleRes styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
}

@JvmName("setTextStyleOf")
fun setTextStyle(view: TextView, @StyleRes styleRes: Int) {
    view.setTextStyle(styleRes)
}

/**
 * Fades the view in or out (see AnimationUtils.showHideWithAlphaAnimation); [onEnd] runs when the
 * fade ends. Returns the view's animator so the caller can cancel it.
 */
fun View.showHideWithAlphaAnimation(duration: Int, show: Boolean, onEnd: (() -> Unit)? = null): ViewPropertyAnimator {
    if (onEnd == null) return AnimationUtils.showHideWithAlphaAnimation(this, duration, show)
    AnimationUtils.showHideWithAlphaAnimation(this, duration, show, onEnd)
    // View.animate() hands back the one animator the view keeps, the one just started.
    return animate()
}

/**
 * Makes the view as tall as it is wide. Before layout, when the view has no width yet, the screen
 * width stands for it.
 */
fun View.setHeightLikeWidth() {
    val params = layoutParams ?: return
    params.height = measuredOrScreenWidth()
    layoutParams = params
}

/**
 * Makes the view half as tall as it is wide (see setHeightLikeWidth).
 */
fun View.setHeightLikeHalfWidth() {
    val params = layoutParams ?: return
    params.height = measuredOrScreenWidth() / 2
    layoutParams = params
}

private fun View.measuredOrScreenWidth(): Int = if (width > 0) width else resources.displayMetrics.widthPixels

/**
 * Sets the bottom margin, given in dp.
 */
fun View.setBottomMargin(marginDp: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = (marginDp * resources.displayMetrics.density).toInt()
    layoutParams = params
}

fun setCustomColorFilter(view: ImageView, color: Int, mode: PorterDuff.Mode) {
    view.setColorFilter(color, mode)
}

/**
 * An indefinite "no internet" snackbar on this view, whose action runs [onRetry]. It is only built
 * here: the caller shows it when a request fails.
 */
fun View.createInternetSnackbar(onRetry: () -> Unit): Snackbar =
    Snackbar.make(this, R.string.general_error_response_network, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.shared_snackbar_retry) { onRetry() }

@JvmName("createInternetSnackbarOf")
fun createInternetSnackbar(view: View, onRetry: () -> Unit): Snackbar = view.createInternetSnackbar(onRetry)

/**
 * Calls [afterTextChanged] with the text after each change.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable?.toString() ?: "")
        }
    })
}
