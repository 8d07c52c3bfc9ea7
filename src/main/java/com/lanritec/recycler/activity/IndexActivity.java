/*
 * Hosts five bottom tabs and shows one fragment per tab in R.id.home_container. onCreate loads a
 * ConfigData object for the tab icon URLs and gets the fragment array from MainTabUtils. initView
 * then builds the tabs and selects the one named by the fragmentTagId extra, and the tab listener
 * both switches the fragment and restyles every tab. When the presenter's callBack brings no user
 * data, the login flow starts, and two Back presses within two seconds end the process.
 */
package com.lanritec.recycler.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.UserInfoPresenter;
import com.lanritec.recycler.activity.view.UserInfoView;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.MainTabUtils;
import com.lanritec.recycler.utils.SpUtils;

public class IndexActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {
    /**
     * Tab titles by position; the five entries line up with tabCount and with the five URLs in
     * each icon array.
     */
    public static String[] tabTitles = new String[]{
            "首页",
            "交易中心",
            "我要接单",
            "订单",
            "我的"
    };

    /**
     * Both icon arrays are filled in onCreate from the loaded config and indexed by tab position:
     * unselected icons here, selected icons below.
     */
    public static String[] normalIcons;
    public static String[] selectedIcons;

    //选项卡的对象
    private TabLayout tabLayout;

    //选项卡中的对象
    private Fragment fragments[];

    //当前的对象
    private Fragment currentFragment;

    //上下文对象
    private Context context;

    //user info bean;
    private UserInfoData userInfo;

    /**
     * Number of tabs built in initView, which must not exceed the length of tabTitles or of either
     * icon array.
     */
    private Integer tabCount = 5;

    /**
     * Time of the last Back press in milliseconds; because it starts at 0, the first press always
     * only shows the toast.
     */
    private long lastBackPressTime;
    private ConfigData config;

    private String rcToken = "";

    @Override
    public void callBack(UserInfoData infoData, int status) {
        callbackStatus = status;

        // A missing response or a missing user_arr is handled as a lost session and runs the
        // logout flow.
        if (infoData == null || infoData.getUser_arr() == null) {
            clickUserMenuLogoutLl();
        } else {
            userInfo = infoData;
            infoData.getUser_arr();
            infoData.getUser_arr();

            if (userInfo == null) {
                if (callbackStatus == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
                return;
            }
        }


    }

    int callbackStatus;


    /**
     * 显示对应fragment
     *
     * @param index
     */
    private void showFragment(int index) {
        // Indexes 0 to 4 pick the matching fragment; any other index leaves fragment null, and the
        // method then does nothing.
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = fragments[0];
                break;
            case 1:
                fragment = fragments[1];
                break;
            case 2:
                fragment = fragments[2];
                break;
            case 3:
                fragment = fragments[3];
                break;
            case 4:
                fragment = fragments[4];
                break;
        }
        if (fragment != null) {
            FragmentTransaction tran = this.getSupportFragmentManager().beginTransaction();
            // On the first call, any fragment the manager already holds in home_container is
            // removed before the new one is added, so two never sit in the container together.
            if (currentFragment == null) {
                //第一次添加fragment
                for (Fragment restored : this.getSupportFragmentManager().getFragments()) {
                    if (restored.getId() == R.id.home_container) {
                        tran.remove(restored);
                    }
                }
                tran.add(R.id.home_container, fragment).commit();
                //让添加的fragment成为当前的fragment
                currentFragment = fragment;
            }
            //判断当前的fragment不等于以前的fragment
            if (currentFragment != fragment) {
                // Reached only when switching to a different tab, because the first call has just
                // set currentFragment to fragment and so commits a single transaction. Hiding the
                // old fragment rather than removing it keeps its state for when its tab is chosen
                // again.
                if (!fragment.isAdded()) {
                    //当前的fragment没有添加到桌面
                    //1.把上一个fragment隐藏，添加新的fragment
                    tran.hide(currentFragment).add(R.id.home_container, fragment).commit();
                } else {
                    //2.把上一个隐藏，把当前fragment显示出来
                    tran.hide(currentFragment).show(fragment).commit();
                }
                //把当前的fragment设置成以前的fragment
                currentFragment = fragment;
            }
        }
    }


    private void initView() {
        tabLayout = this.findViewById(R.id.bottom_tab_layout);

        // A missing or empty extra falls back to tab "0".
        String fragmentTagId = getIntent().getStringExtra("fragmentTagId");
        if (fragmentTagId == null || fragmentTagId.equals("")) {
            fragmentTagId = "0";
        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Screen density scales the dp sizes below; at density 2.0 the 40 dp logo becomes 80 px
        // and the 22 dp icon 44 px.
        float d = metrics.density;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches the fragment first, then restyles every tab so only the selected one
                // shows the highlight colour.
                showFragment(tab.getPosition());

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    ImageView img = view.findViewById(R.id.menu_item_images);
                    TextView tv = view.findViewById(R.id.menu_item_title);

                    if (i == tab.getPosition()) {
                        tv.setTextColor(Color.parseColor("#f39801"));

                        // When selected, tabs 0 and 2 switch to a larger 40 dp logo image from
                        // config and hide their title; other selected tabs show their 22 dp
                        // selected icon with the title visible.
                        if (tab.getPosition() == 0 || tab.getPosition() == 2) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (40 * d), (int) (40 * d));
                            layoutParams.setMargins(0, (int) (5 * d), 0, 0);
                            img.setLayoutParams(layoutParams);

                            Glide.with(context).load(config.getMenuImagesLogo()).into(img);

                            tv.setVisibility(View.GONE);
                        } else {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (22 * d), (int) (22 * d));
                            layoutParams.setMargins(0, (int) (5 * d), 0, 0);
                            img.setLayoutParams(layoutParams);

                            Glide.with(context).load(selectedIcons[i]).into(img);

                            tv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Unselected tabs always go back to the 22 dp normal icon and grey text,
                        // which undoes the enlarged logo that tab 0 or 2 may have had.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (22 * d), (int) (22 * d));
                        layoutParams.setMargins(0, (int) (5 * d), 0, 0);
                        img.setLayoutParams(layoutParams);

                        Glide.with(context).load(normalIcons[i]).into(img);
                        tv.setTextColor(Color.parseColor("#333333"));

                        tv.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //根据fragmentTagId获取  具体某个菜单
        for (int i = 0; i < tabCount; i++) {
            // Each tab's custom view is built from its title and both icon URLs; the listener
            // above is already attached when these tabs are added.
            TabLayout.Tab tabAt = tabLayout.newTab().setCustomView(MainTabUtils.getTabView(this, i, d, tabTitles[i], normalIcons[i], selectedIcons[i]));

            tabLayout.addTab(tabAt);
        }

        // select() fires onTabSelected, which loads the fragment; a non-numeric extra throws
        // NumberFormatException, and getTabAt returns null for an index outside 0 to 4.
        tabLayout.getTabAt(Integer.parseInt(fragmentTagId)).select();
    }

    public void clickUserMenuLogoutLl() {
        // Clears the push alias, then resets the stored login type and drops rc_token and c_mobile
        // before opening LoginActivity with the same login type.
        JPushInterface.deleteAlias(getApplicationContext(), 0);

        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        SpUtils.remove(mActivity, "rc_token");
        SpUtils.remove(mActivity, "c_mobile");

        Intent i = new Intent(mActivity, LoginActivity.class);
        i.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(i);
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The config must load before the icon arrays are built, and those arrays must exist
        // before initView creates the tabs from them.
        config = (ConfigData) AppUtils.load(AppUtils.configPath(this));

        normalIcons = new String[]{
                config.getMenuImages1(),
                config.getMenuImages2(),
                config.getMenuImages3(),
                config.getMenuImages4(),
                config.getMenuImages5()
        };

        selectedIcons = new String[]{
                config.getMenuImages1_on(),
                config.getMenuImages2_on(),
                config.getMenuImages3_on(),
                config.getMenuImages4_on(),
                config.getMenuImages5_on()
        };

        String token = (String) SpUtils.get(this, "token", "");
        rcToken = (String) SpUtils.get(this, "rc_token", "");


        String fragmentTagId = getIntent().getStringExtra("fragmentTagId");
        String id = getIntent().getStringExtra("id");
        // Fragments are created before initView because selecting the initial tab calls
        // showFragment at once.
        fragments = MainTabUtils.getFragments(id);

        // The application context is set before initView because the tab listener's Glide calls
        // use it during the initial selection.
        this.context = getApplicationContext();
        initView();
    }


    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. A first press, or one more than 2000 ms after the last,
        // shows a toast and records the time, while a press within 2000 ms calls System.exit(0).
        // For example, presses at 10,000 ms and 11,500 ms exit, but presses at 10,000 ms and
        // 12,500 ms only show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
