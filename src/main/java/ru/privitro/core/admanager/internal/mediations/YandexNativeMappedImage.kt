/*
 * Presents a Yandex NativeAdImage as a Google native ad image. It supplies the bitmap as a
 * drawable, a URI built from the image's hash code, and a fixed scale.
 */
package ru.privitro.core.admanager.internal.mediations

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.core.net.toUri

import com.google.android.gms.ads.formats.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdImage

internal class YandexNativeMappedImage(
    private val image: NativeAdImage,
    private val context: Context
) : NativeAd.Image() {
    /**
     * Creates a new drawable on each call, using the context's resources.
     */
    override fun getDrawable(): Drawable = BitmapDrawable(context.resources, image.bitmap)

    // Placeholder URI derived from the image's hash code
    override fun getUri(): Uri = "admob.image.url.${image.hashCode()}".toUri()

    /**
     * Always 1.0, whatever the size of the bitmap.
     */
    override fun getScale(): Double = 1.0
}
