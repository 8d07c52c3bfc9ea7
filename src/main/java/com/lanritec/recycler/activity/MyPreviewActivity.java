/*
 * Shows a list of image paths full screen in a swipeable pager and reports back whether the user
 * confirmed. A caller starts it through openActivity, which hands the list over in a static field.
 * onCreate takes the list from there, or from saved state after recreation, then builds the views,
 * listeners and pager. Tapping an image hides or shows the top and bottom bars with slide
 * animations and switches the status bar to match, with controlsVisible recording the current
 * state. Every exit goes through finish, which returns result code 18 with the is_confirm flag.
 */
package com.lanritec.recycler.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.imageselector.view.MyViewPager;
import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

/**
 * 预览页面
 */

public class MyPreviewActivity extends AppCompatActivity {
    private MyViewPager viewPager;
    private TextView indicator;
    private FrameLayout confirmButton;
    private RelativeLayout topBar;
    private RelativeLayout bottomBar;
    private ArrayList<String> images;
    /**
     * Number of real images shown in the indicator. A trailing empty entry in the list is not
     * counted.
     */
    private Integer total = 0;
    private boolean controlsVisible = true;
    private boolean confirmed = false;
    /**
     * Hand-off slot between openActivity and onCreate. onCreate clears it as soon as it reads it,
     * so it holds a list only while the activity is starting.
     */
    private static ArrayList<String> pendingImages;

    /**
     * 获取通知栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name. If no such resource exists the id is 0 and the
        // height returned is 0.
        int result = 0;
        final Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initView() {
        viewPager = findViewById(R.id.vp_image);
        indicator = findViewById(R.id.tv_indicator);
        confirmButton = findViewById(R.id.btn_confirm);
        topBar = findViewById(R.id.rl_top_bar);
        bottomBar = findViewById(R.id.rl_bottom_bar);

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        // The window lays content out under the status bar, so the top bar is pushed down by the
        // status bar's height to sit below it.
        layout.topMargin = getStatusBarHeight(this);
        topBar.setLayoutParams(layout);
    }

    private void hideBars() {
        controlsVisible = false;
        //顶部栏
        ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", 0, -topBar.getHeight()).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (topBar != null) {
                    topBar.setVisibility(View.GONE);
                    topBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFullScreen(false);
                        }
                    }, 5);
                }
            }
        });
        animator.start();
        //底部栏
        ObjectAnimator.ofFloat(bottomBar, "translationY", 0, bottomBar.getHeight()).setDuration(300).start();
    }

    //页面                    事件监听
    private void bindListeners() {
        // 退出
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //提交
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finish so the result carries is_confirm true; the back button leaves
                // it false.
                confirmed = true;
                finish();
            }
        });
    }

    //图片翻页
    private void setupViewPager() {
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, images);
        viewPager.setAdapter(pagerAdapter);
        //点击图片切换顶部和底部栏的显示
        pagerAdapter.setOnItemClickListener(new PhotoPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String imagePath) {
                if (controlsVisible) {
                    hideBars();
                } else {
                    showBars();
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The page index is zero-based, so with a total of 5, selecting page 2 shows
                // "3/5".
                indicator.setText(i + 1 + "/" + String.valueOf(total));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    //设置状态栏颜色
    private void applyTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The draw-system-bar-backgrounds flag is needed for the status bar colour to take
            // effect. Below API 21 nothing changes.
            window.setStatusBarColor(Color.parseColor("#373c3d"));
        }
    }

    //顶部状态栏设置
    private void setFullScreen(boolean show) {
        if (show) {
            // Layout-fullscreen alone lets content draw under a status bar that stays visible. The
            // other branch adds SYSTEM_UI_FLAG_FULLSCREEN, which hides the status bar as well.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void showBars() {
        controlsVisible = true;
        // The status bar comes back first, and the bars animate 100 ms later. They move from
        // wherever the last animation left them back to 0, and the top bar is made visible as its
        // animation starts.
        setFullScreen(true);
        topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topBar != null) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getTranslationY(), 0).setDuration(300);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            if (topBar != null) {
                                topBar.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    animator.start();
                    ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0).setDuration(300).start();
                }
            }
        }, 100);
    }

    public static void openActivity(Activity activity, ArrayList<String> images, int position) {
        // The list travels in a static field rather than as an intent extra. Request code 18
        // matches the result code set in finish.
        MyPreviewActivity.pendingImages = images;
        Intent intent = new Intent(activity, MyPreviewActivity.class);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 18);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that recreation can rebuild the list even though pendingImages has already been
        // cleared.
        outState.putStringArrayList("images", images);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("is_confirm", confirmed);
        // Every exit path, including the system back key, goes through here, so the caller always
        // receives result 18 with is_confirm.
        setResult(18, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        setFullScreen(true);
        // The list must be non-null and non-empty here. It comes from saved state on recreation
        // and otherwise from the static slot, and it is used without a check.
        this.images = savedInstanceState != null ? savedInstanceState.getStringArrayList("images") : pendingImages;
        pendingImages = null;
        total = images.size();
        // Drops a trailing empty string from the count. For example, [a, b, ""] gives a total of
        // 2, and the indicator reads 1/2.
        if (images.get(total - 1).equals("")) {
            total = total - 1;
        }
        Intent intent = getIntent();
        applyTranslucentStatusBar();
        initView();
        bindListeners();
        setupViewPager();
        // The indicator starts as 1/total. setCurrentItem runs after the page listener is
        // registered, so a nonzero start position rewrites the indicator through onPageSelected.
        indicator.setText(1 + "/" + total);
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
        // The confirm button and bottom bar start hidden. showBars animates the bottom bar's
        // position but does not change its visibility.
        confirmButton.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

}
