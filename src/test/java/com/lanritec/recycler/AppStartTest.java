/*
 * Drives the app's launch in two Robolectric tests against the in-process backend that AppTest
 * starts. The first follows a new user: confirming the privacy dialog stores ISNEW, the config
 * fetched from the server is saved to a file, the guide's last page shows its button, and the home
 * screen comes up with five tabs. The second raises the server's version_code to bring up the
 * update dialog. It then checks the once-a-day stamp in update_time, the download and install
 * intent, and a forced update that finishes the start screen instead of going on.
 */
package com.lanritec.recycler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.activity.GuideActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.PathUtils;
import com.lanritec.recycler.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The README's start: consent, config and update check, guide, the home tabs. */
public class AppStartTest extends AppTest {

    @Test
    public void newUserConsentsThenReachesTheHomeTabs() {
        // setup() runs create, start and resume, and the test relies on the privacy dialog already
        // being the latest dialog at this point.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("== privacy dialog: " + texts(privacy.getWindow().getDecorView()));
        // Confirming consent writes "not" under ISNEW, which the next assert reads back;
        // CollectorTest's receiving presets the same value to get past this dialog.
        click(privacy.findViewById(R.id.tv_sure));
        assertEquals("not", SpUtils.get(start, "ISNEW", ""));
        // The config request is answered on a background thread, so the looper is run until the
        // start screen has asked for its next activity, and only then is the config file expected
        // on disk.
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertNotNull("config stored", AppUtils.load(AppUtils.configPath(start)));
        ConfigData config = (ConfigData) AppUtils.load(AppUtils.configPath(start));
        // The stored open_city must equal the value in the server's config map, so the saved
        // object came from this server's reply.
        assertEquals(server.state().config.get("open_city"), config.getOpen_city());

        GuideActivity guide = follow(start, GuideActivity.class);
        print(guide);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumping to the last page stands in for swiping through all of them; the go button is
        // checked there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View go = guide.findViewById(R.id.guide_btn);
        assertEquals(View.VISIBLE, go.getVisibility());
        click(go);
        // The default passed to the read is true, so this assert fails unless the tap actually
        // wrote false.
        assertEquals(false, SpUtils.get(guide, "isShowGuide", true));

        IndexActivity index = follow(guide, IndexActivity.class);
        // A condition that is always true just runs the looper once, letting the home screen's
        // fragments attach.
        idleUntil(() -> true);
        TabLayout tabs = index.findViewById(R.id.bottom_tab_layout);
        assertEquals(5, tabs.getTabCount());
        ImageView icon = tabs.getTabAt(1).getCustomView().findViewById(R.id.menu_item_images);
        // Tab icons load asynchronously, so the second tab's image is waited for rather than
        // checked at once.
        idleUntil(() -> icon.getDrawable() != null);
        print(index);
    }

    /** A newer version prompts at most once a day unless forced; a forced one can't be skipped; 更新 installs it. */
    @Test
    public void updatePromptFollowsTheDailyRuleUnlessForced() throws Exception {
        // Presetting ISNEW and isShowGuide skips the privacy dialog and the guide, so the first
        // dialog seen is the update prompt.
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        // Raising the server's version_code is what makes the start screen offer an update.
        server.state().config.put("version_code", "2");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) update.findViewById(R.id.dialog_title_tv)).getText().toString());
        long stamped = (long) SpUtils.get(app(), "update_time", 0L);
        // Showing the prompt stamps update_time with the current time; the 60 s bound only leaves
        // room for the test's own run time.
        assertTrue(System.currentTimeMillis() - stamped < 60000);
        click(update.findViewById(R.id.dialog_cancel_tv));
        assertEquals(IndexActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Within 24 h: straight on, no prompt.
        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // ShadowDialog.reset above cleared the earlier dialog, so a null here means no prompt was
        // shown within the 24 h window.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(IndexActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // After 24 h the prompt returns; 更新 downloads the package and opens the installer on it.
        SpUtils.put(app(), "update_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
        // update_time was moved back 25 h just above, past the 24 h window, so the prompt is due
        // again.
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // External storage is reported as mounted before the confirm tap, because the download
        // saves under PathUtils' APK directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        Intent[] install = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, since
        // getNextStartedActivity takes it off the shadow's queue.
        idleUntil(() -> (install[0] = shadowOf(later).getNextStartedActivity()) != null);
        File saved = new File(PathUtils.getApkDirestory(), "1.0");
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The install intent must view the saved file through the app's FileProvider authority,
        // not a raw file path.
        assertEquals(FileProvider.getUriForFile(later, "com.lanritec.recycler.fileprovider", saved), install[0].getData());
        // The file must be byte-for-byte the package the server serves from its uploads folder, so
        // the whole body was written.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/uploads/recycler.apk")), Files.readAllBytes(saved.toPath()));
        ShadowDialog.reset();

        // Forced: prompts even within 24 h, and cancelling closes the app instead of going on.
        server.state().config.put("isforce", "1");
        // With isforce set, the prompt shows even though update_time was stamped when the previous
        // prompt showed, well within 24 h.
        StartActivity forced = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_tv));
        assertEquals("请更新到新版后才能使用", ShadowToast.getTextOfLatestToast());
        // Cancelling a forced update finishes the start screen and starts nothing, unlike the
        // first cancel, which went on to IndexActivity.
        assertTrue(forced.isFinishing());
        assertNull(shadowOf(forced).getNextStartedActivity());
    }
}
