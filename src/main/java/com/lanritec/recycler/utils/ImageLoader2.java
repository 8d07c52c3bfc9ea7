/*
 * Loads a URL into an ImageView through Glide with one of two request setups: LoadCircular adds
 * the CircleTransform declared in VehicleMapFragment and shows ic_main_head if loading fails,
 * while LoadImag applies no transform and shows ic_def_loading on failure.
 */
package com.lanritec.recycler.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanritec.recycler.R;

public class ImageLoader2 {

	//1.加载网络圆形图片
	public static void LoadCircular(final Context mContext, final String url, final ImageView iv) {
		RequestOptions mRequestOptions = new RequestOptions();
		mRequestOptions.transform(new com.lanritec.recycler.fragment.VehicleMapFragment.CircleTransform(mContext));
		mRequestOptions.error(R.mipmap.ic_main_head);
		Glide.with(mContext).load(url).apply(mRequestOptions).into(iv);
	}

	public static void LoadImag(final Context mContext, final String url, final ImageView iv) {
		RequestOptions mRequestOptions = new RequestOptions();
		mRequestOptions.error(R.mipmap.ic_def_loading);
		Glide.with(mContext).load(url).apply(mRequestOptions).into(iv);
	}
}
