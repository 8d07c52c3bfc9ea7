/*
 * Glide bitmap transformation that redraws an image with rounded corners, optionally keeping
 * chosen corners square. The radius is given in display pixels and scaled to the bitmap inside
 * transform. The except flags are read at each transform, so set them before Glide runs it. Output
 * bitmaps come from Glide's bitmap pool when one of the right size is free.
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

public class RoundedCornersTransformation implements Transformation<Bitmap> {//图片转换为圆角的处理类

    /**
     * Taken from the Glide instance of the given context. It supplies output bitmaps and receives
     * the returned resource.
     */
    private BitmapPool bitmapPool;//图片复用池
    /**
     * Corner radius in pixels of the displayed image, before scaling to the bitmap.
     */
    private float radius;

    //图片的哪个角不需要处理成圆角
    private boolean exceptTopLeft;
    private boolean exceptTopRight;
    private boolean exceptBottomLeft;
    private boolean exceptBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    private String getId() {
        return RoundedCornersTransformation.class.getName();
    }

    @Override
    public int hashCode() {
        int hash = Util.hashCode(getId().hashCode(), Util.hashCode(radius));
        return hash;
    }

    /**
     * 设置圆角的哪几个角不需要绘制成圆角
     *
     * @param exceptTopLeft
     * @param exceptTopRight
     * @param exceptBottomLeft
     * @param exceptBottomRight
     */
    public void setExceptCorner(boolean exceptTopLeft, boolean exceptTopRight,
                                boolean exceptBottomLeft, boolean exceptBottomRight) {
        this.exceptTopLeft = exceptTopLeft;
        this.exceptTopRight = exceptTopRight;
        this.exceptBottomLeft = exceptBottomLeft;
        this.exceptBottomRight = exceptBottomRight;

    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource,
                               int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scales radius from display size to bitmap size. Example: radius 16 with a 400 px bitmap
        // shown at outHeight 200 becomes 32, which looks like 16 once scaled down. The scaled
        // value is kept in a local radius for this call only.
        float radius = this.radius * ((float) height / (float) outHeight);//图片过大处理
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded rectangle stays
        // transparent.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        //使用着色器,对图像进行处理,圆角化
        Paint paint = new Paint();
        // CLAMP repeats edge pixels if drawing goes past the bitmap; the rectangle below matches
        // the bitmap size.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        int x = (bitmap.getWidth() - width) / 2;
        int y = (bitmap.getHeight() - height) / 2;
        if (x != 0 || y != 0) {
            //处理有偏移的地方
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        //4个角
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Paints the whole image through the shader as a rounded rectangle covering the canvas,
        // using the scaled radius on both axes.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Each excepted corner is repainted with the same shader as a radius-by-radius square,
        // filling the cut-off corner back in. For example, radius 32 paints the square from (0,0)
        // to (32,32).
        if (exceptTopLeft) {//左上角需要处理成非圆角的
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }
        if (exceptTopRight) {//右上角需要处理成非圆角的
            canvas.drawRect(canvas.getWidth() - radius, 0f, canvas.getWidth(), radius, paint);
        }
        if (exceptBottomLeft) {//左下角需要处理成非圆角的
            canvas.drawRect(0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (exceptBottomRight) {//右下角需要处理成非圆角的
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the result so that Glide can return the bitmap to the pool when the resource is
        // recycled.
        return BitmapResource.obtain(result, bitmapPool);
    }
}
