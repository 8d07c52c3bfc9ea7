/*
 * A Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output size and draws the crop as a rounded rectangle, with setExceptCorner able to square off
 * chosen corners. transform works at source resolution: it sizes the crop, shifts a clamped
 * BitmapShader by half the leftover to center it, then fills a pooled or new ARGB_8888 bitmap.
 */
package com.lanritec.recycler.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {

	private BitmapPool bitmapPool;
	private float radius;

	/**
	 * When a flag is true, transform paints a radius-sized square of the same shaded image over
	 * that corner, covering the rounded edge.
	 */
	private boolean roundTopLeft;// 是否取消左上角圆角
	private boolean roundTopRight;// 是否取消右上角圆角
	private boolean roundBottomLeft;// 是否取消左下角圆角
	private boolean roundBottomRight;// 是否取消右下角圆角

	public RoundedCornersTransform(Context context, float radius) {
		this.bitmapPool = Glide.get(context).getBitmapPool();
		this.radius = radius;
	}

	private String getIdentifier() {
		return RoundedCornersTransform.class.getName();
	}

	@Override
	public int hashCode() {
		return Util.hashCode(getIdentifier().hashCode(),
						  Util.hashCode(radius));
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
	}

	public void setExceptCorner(boolean leftTop, boolean rightTop,
								boolean leftBottom, boolean rightBottom) {
		roundTopLeft = leftTop;
		roundTopRight = rightTop;
		roundBottomLeft = leftBottom;
		roundBottomRight = rightBottom;
	}

	@Override
	public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource,
							   int outWidth, int outHeight) {
		Bitmap source = resource.get();
		int width;
		// Keeps the full source width or height and derives the other side from the output ratio,
		// switching to the other side when that overflows. Example: source 1000x800 with output
		// 300x200 gives 1000x666, since 666 fits under 800; source 1000x500 with the same output
		// gives 666 > 500, so 750x500. Equal output sides take the smaller source side as a
		// square.
		int height;
		//裁剪
		if (outWidth > outHeight) {
			width = source.getWidth();
			height = (int) (source.getWidth() * ((float)outHeight / outWidth));
			if (height > source.getHeight()) {
				height = source.getHeight();
				width = (int) (source.getHeight() * ((float)outWidth / outHeight));
			}
		} else if (outWidth < outHeight) {
			height = source.getHeight();
			width = (int) (source.getHeight() * ((float)outWidth / outHeight));
			if (width > source.getWidth()) {
				width = source.getWidth();
				height = (int) (source.getWidth() * ((float)outHeight / outWidth));
			}
		} else {
			if (source.getHeight() > (source.getWidth())) {
				width = source.getWidth();
			} else {
				width = source.getHeight();
			}
			height = width;
		}
		// Scales radius by crop height over outHeight so corners stay proportional once the crop
		// is shown at the output size; a height of 666 against 200 turns a radius of 10 into about
		// 33.
		float radius = this.radius * ((float)height/outHeight);
		//bitmap对象初始化，并设置需要的大小和配置
		Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
		//如果没有可用的内存对象，则新建bitmap对象
		if (result == null) {
			result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		//初始化画布
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		//为paint着色
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
											   Shader.TileMode.CLAMP);
		// Half the unused source on each axis; in the 1000x500 example paddingX is (1000-750)/2 =
		// 125, and translating the shader by -125 centers the crop in the result.
		int paddingX = (source.getWidth() - width) / 2;
		int paddingY = (source.getHeight() - height) / 2;
		if (paddingX != 0 || paddingY != 0) {
			Matrix matrix = new Matrix();
			matrix.setTranslate(-paddingX, -paddingY);
			shader.setLocalMatrix(matrix);
		}
		paint.setShader(shader);
		//设置抗锯齿效果
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
		//在画布上画一个衬着bitmap的圆角矩形
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// 被取消的角用直角矩形覆盖
		if (roundTopLeft) {
			canvas.drawRect(0, 0, radius, radius, paint);
		}
		if (roundTopRight) {
			canvas.drawRect(canvas.getWidth() - radius, 0.0F,
							canvas.getWidth(), radius, paint);
		}
		if (roundBottomLeft) {
			canvas.drawRect(0.0F, canvas.getHeight() - radius, radius,
							canvas.getHeight(), paint);
		}
		if (roundBottomRight) {
			canvas.drawRect(canvas.getWidth() - radius,
							canvas.getHeight() - radius, canvas.getWidth(),
							canvas.getHeight(), paint);
		}
		// Wrapping the result with bitmapPool lets Glide return the bitmap to the pool when the
		// resource is recycled.
		return BitmapResource.obtain(result, bitmapPool);
	}
}
