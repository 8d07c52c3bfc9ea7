// Stand-in for youth banner 1.4 (com.youth.banner.Transformer): the page animations a Banner can
// use. Default is the plain sideways slide, so it changes nothing on the pages.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer implements ViewPager.PageTransformer {

    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
