/*
 * Banner image loader that gives every image rounded corners. Each call builds a
 * RoundedCornersTransform with an 8 dp radius, converted to pixels by AppUtils.dp2px, and applies
 * it through Glide request options.
 */
package com.lanritec.recycler.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader2 extends ImageLoader {
    @Override
    public void displayImage(Context context, Object s, ImageView imageView) {

        RoundedCornersTransform transformation = new RoundedCornersTransform(context, AppUtils.dp2px(8));
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.transform(transformation);
        //配置圆角不需要处理的角
        transformation.setExceptCorner(false, false, false, false);

        Glide.with(context).load(s).apply(options).into(imageView);

    }
}
