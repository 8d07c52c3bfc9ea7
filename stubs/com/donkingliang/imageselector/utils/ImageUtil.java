// Stand-in for ImageSelector (com.donkingliang.imageselector.utils.ImageUtil): shrinks a bitmap to
// fit a box, keeping its proportions.
package com.donkingliang.imageselector.utils;

import android.graphics.Bitmap;

public class ImageUtil {

    public static Bitmap zoomBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min(1f * maxWidth / bitmap.getWidth(), 1f * maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
