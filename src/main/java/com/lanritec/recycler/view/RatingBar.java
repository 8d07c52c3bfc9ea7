package com.lanritec.recycler.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanritec.recycler.R;

/**
 * Five stars showing a score: whole stars filled, a fraction as a half star, the rest empty.
 * Filled stars are ic_xx_ye; empty and half stars default to ic_xx_hs and ic_xx_ye.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private final Drawable starFillDrawable;
    private Drawable starEmptyDrawable;
    private Drawable starHalfDrawable;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        starFillDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_xx_ye);
        starEmptyDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_xx_hs);
        starHalfDrawable = starFillDrawable;
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new ImageView(context));
        }
        setStar(0);
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        starEmptyDrawable = drawable;
        setStar(star);
    }

    public void setStarHalfDrawable(Drawable drawable) {
        starHalfDrawable = drawable;
        setStar(star);
    }

    /**
     * @param star 0 to 5, e.g. 3 fills three stars and 3.5 adds a half star
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        int full = (int) this.star;
        for (int i = 0; i < STAR_COUNT; i++) {
            Drawable drawable;
            if (i < full) {
                drawable = starFillDrawable;
            } else if (i == full && this.star > full) {
                drawable = starHalfDrawable;
            } else {
                drawable = starEmptyDrawable;
            }
            ((ImageView) getChildAt(i)).setImageDrawable(drawable);
        }
    }
}
