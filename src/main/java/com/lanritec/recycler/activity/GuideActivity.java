/*
 * Shows a full-screen, swipeable series of image pages with a row of dot indicators and a start
 * button that appears only on the last page. onCreate binds the views and builds the pages and
 * dots in initViews, then hands the prebuilt page list to an inner PagerAdapter. Page changes come
 * back through onPageSelected, which recolours the dots and shows or hides the button. The button
 * stores false under isShowGuide and opens IndexActivity on its first tab.
 */
package com.lanritec.recycler.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private Activity activity;
    private int[] guideImageIds;

    private ArrayList<ImageView> pageViews;
    private ImageView[] tipViews = null;
    @BindView(R.id.guide_btn)
    TextView startBtn;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    public GuideActivity() {
        // Holds resource ids only, and the number of pages and dots follows this array's length,
        // which is two here.
        guideImageIds = new int[]{
                R.mipmap.guide_2,
                R.mipmap.guide_3
        };
    }

    private void initViews() {
        pageViews = new ArrayList<ImageView>();

        tipViews = new ImageView[guideImageIds.length];
        for (int i = 0; i < guideImageIds.length; i++) {
            // Each id gets one full-bleed ImageView loaded with Glide, and the adapter later
            // attaches that same instance.
            ImageView imageVi = new ImageView(this);
            imageVi.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Glide is given the activity field, so onCreate must set it before calling this
            // method.
            Glide.with(activity).load(guideImageIds[i]).into(imageVi);

            pageViews.add(imageVi);
            ImageView imageView = new ImageView(activity);
            // The horizontal padding is 8 dp converted to pixels, while the vertical 5 is raw
            // pixels.
            imageView.setPadding(AppUtils.dp2px(8), 5, AppUtils.dp2px(8), 5);

            tipViews[i] = imageView;
            // Only the first dot starts in the selected drawable, which matches the pager's
            // initial page 0.
            if (i == 0) {
                tipViews[i].setImageResource(R.drawable.guide_tip_1);
            } else {
                tipViews[i].setImageResource(R.drawable.guide_tip_2);
            }
            llContainer.addView(imageView);
        }
    }

    /**
     * The dot at index gets the selected drawable and all others the plain one, so an index
     * outside the array leaves no dot selected.
     */
    private void updateTips(int index) {
        for (int i = 0; i < tipViews.length; i++) {
            if (i == index) {
                tipViews[i].setImageResource(R.drawable.guide_tip_1);
            } else {
                tipViews[i].setImageResource(R.drawable.guide_tip_2);
            }
        }
    }

    @OnClick(R.id.guide_btn)
    public void clickStart() {
        Boolean isShowGuide = false;

        // The flag is written before IndexActivity starts, and finish keeps Back from returning to
        // this screen.
        SpUtils.put(activity, "isShowGuide", isShowGuide);
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.putExtra("fragmentTagId", "0");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        this.activity = this;

        initViews();
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        vpGuide.setAdapter(pagerAdapter);
        vpGuide.setOnPageChangeListener(this);

        vpGuide.setCurrentItem(0);
        vpGuide.setOffscreenPageLimit(1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index inside the dot array; with two pages, positions 0 and 1 map
        // to themselves.
        updateTips(position % pageViews.size());
        // With two pages, only position 1 shows the start button, and any other page hides it
        // again.
        if (position == pageViews.size() - 1) {
            startBtn.setVisibility(View.VISIBLE);
        } else {
            startBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the views built in initViews instead of creating new ones, so each position always
     * maps to the same ImageView.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = pageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view frees it from its parent, so instantiateItem can add the same
            // instance again later.
            container.removeView((View) object);
        }
    }


}
