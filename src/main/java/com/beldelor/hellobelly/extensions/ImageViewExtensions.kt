package com.beldelor.hellobelly.extensions

import android.widget.ImageView
import com.beldelor.hellobelly.utils.CropCircleTransformation
import com.squareup.picasso.Picasso

/**
 * Loads the image at [url] (a web URL or a file:///android_asset path) with Picasso. A null or
 * empty URL clears the view.
 */
fun ImageView.loadImage(url: String?) {
    Picasso.get().load(url.orNullIfEmpty()).into(this)
}

@JvmName("loadImageOf")
fun loadImage(view: ImageView, url: String?) {
    view.loadImage(url)
}

/**
 * Loads the image resized to a [size] x [size] square, cropped at the center.
 */
fun ImageView.loadImageWithCrop(url: String?, size: Int) {
    Picasso.get().load(url.orNullIfEmpty()).resize(size, size).centerCrop().into(this)
}

/**
 * Loads the image cut to a circle.
 */
fun ImageView.loadImageCircle(url: String?) {
    Picasso.get().load(url.orNullIfEmpty()).transform(CropCircleTransformation()).into(this)
}

// Picasso refuses an empty path but takes null, which clears the view.
private fun String?.orNullIfEmpty(): String? = if (isNullOrEmpty()) null else this
