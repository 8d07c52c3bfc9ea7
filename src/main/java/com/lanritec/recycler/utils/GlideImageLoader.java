/*
 * Banner image loader that passes each banner item straight to Glide, which loads it into the
 * given ImageView with no extra options.
 */
package com.lanritec.recycler.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object s, ImageView imageView) {
        Glide.with(context).load(s).into(imageView);
    }
}
