package com.lanritec.recycler.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字变色工具类
 */
public class SpannableUtils {

    /**
     * The text with characters start (inclusive) to end (exclusive) drawn in color.
     */
    public static SpannableString setColorFont(String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
