/*
 * Loads remote images into ImageViews with Picasso. It either crops them to a size derived from
 * the screen or fits them inside fixed bounds without enlarging them.
 */
package com.beldelor.hellobelly.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

public final class ImageUtils {
    public static Picasso.Builder createBuilder(Context context) {
        return new Picasso.Builder(context);
    }

    /**
     * Halves each screen dimension that exceeds 480 and uses 480 otherwise, so a 1080x1920 display
     * gives 540x960. If no window manager is returned, the NullPointerException branch falls back
     * to 480x640.
     */
    private static Point getTargetSize(@NonNull Context context) {
        Point size = new Point();
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(size);
            size.x = (size.x > 480) ? size.x / 2 : 480;
            size.y = (size.y > 480) ? size.y / 2 : 480;
        } catch (NullPointerException ex) {
            size.x = 480;
            size.y = 640;
        }
        return size;
    }

    public static void loadImageScaled(@NonNull String url, @NonNull ImageView view) {
        Point size = getTargetSize(view.getContext());
        Picasso.get()
                .load(url)
                .centerCrop()
                .resize(size.x, size.y)
                .into(view);
    }

    public static void loadImageDefault(@NonNull String url, @NonNull ImageView view) {
        loadImageWithSize(url, view, 640, 480);
    }

    /**
     * onlyScaleDown with centerInside keeps the whole image within width by height and leaves
     * smaller images at their own size. loadImageScaled, by contrast, fills its target and crops
     * the overflow.
     */
    public static void loadImageWithSize(@NonNull String url, @NonNull ImageView view, int width, int height) {
        Picasso.get()
                .load(url)
                .resize(width, height)
                .onlyScaleDown()
                .centerInside()
                .into(view);
    }

}
