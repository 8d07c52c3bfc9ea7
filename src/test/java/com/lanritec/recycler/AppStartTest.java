package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.activity.GuideActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 1, and the README's start: consent, config and update check, guide, the home tabs. */
public class AppStartTest extends AppTest {

    @Test
    public void newUserConsentsThenReachesTheHomeTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("== privacy dialog: " + texts(privacy.getWindow().getDecorView()));
        privacy.findViewById(R.id.tv_sure).performClick();
        assertEquals("not", SpUtils.get(start, "ISNEW", ""));
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertNotNull("config stored", AppUtils.load(AppUtils.configPath(start)));
        ConfigData config = (ConfigData) AppUtils.load(AppUtils.configPath(start));
        assertEquals(server.state().config.get("open_city"), config.getOpen_city());

        GuideActivity guide = follow(start, GuideActivity.class);
        print(guide);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View go = guide.findViewById(R.id.guide_btn);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(false, SpUtils.get(guide, "isShowGuide", true));

        IndexActivity index = follow(guide, IndexActivity.class);
        idleUntil(() -> true);
        TabLayout tabs = index.findViewById(R.id.bottom_tab_layout);
        assertEquals(5, tabs.getTabCount());
        print(index);
    }
}
