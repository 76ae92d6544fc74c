package com.beldelor.hellobelly.utils.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.ObservableEmitter
import timber.log.Timber

/**
 * A Picasso target that hands the loaded image to an Observable as a drawable and completes it; a
 * failed load is passed on as the Observable's error. Picasso keeps targets only weakly, so the
 * caller holds this one until the load ends.
 */
class BitmapToDrawableTarget(
    private val context: Context,
    private val emitter: ObservableEmitter<Drawable>,
    private val imageUrl: String
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        if (emitter.isDisposed) return
        emitter.onNext(BitmapDrawable(context.resources, bitmap))
        emitter.onComplete()
    }

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        if (Timber.treeCount() > 0) Timber.e(e, "#image load failed: $imageUrl")
        if (!emitter.isDisposed) emitter.tryOnError(e)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
