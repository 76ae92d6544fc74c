/*
 * Describes a native ad layout supplied by the caller: a root view group, an optional media
 * container and scale type, and the asset views that the binder registers and fills. The binder
 * calls render only after the ad's content is set.
 */
package ru.privitro.core.admanager.suppliers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

interface NativeBannerDependencyHolder {
    fun render()

    val viewGroup: ViewGroup

    val mediaContainer: ViewGroup?
    val mediaScaleType: ImageView.ScaleType?

    val headlineView: TextView
    val bodyView: TextView
    val callToActionView: View
    val iconView: ImageView
    val imageView: ImageView
    val startRatingView: RatingBar
    val priceView: TextView
    val advertiserView: TextView
    val storeView: View
    val ageTextView: TextView?
    val warningView: TextView?
}
