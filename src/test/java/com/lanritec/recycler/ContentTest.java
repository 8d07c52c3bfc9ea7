/*
 * Drives the app's content screens under Robolectric, starting from the start activity and moving
 * through the home tabs, then checks on-screen text, toasts and the state kept by BackendServer.
 * Most tests seed data first with call, which posts through HttpUtils and waits for its callback,
 * and then walk the UI. The static helpers are the shared toolkit: home opens a tab, row and
 * clickRow bind list rows, and pickPictures, pickAddress and returnTo feed results back to
 * activities that started another for a result. Each helper that reads a started activity consumes
 * it from Robolectric's queue, so drain is called before a step whose start must be read on its
 * own.
 */
package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.lanritec.recycler.activity.ArticleListPicActivity;
import com.lanritec.recycler.activity.ArticleListPicDetailsActivity;
import com.lanritec.recycler.activity.ArticleListTextActivity;
import com.lanritec.recycler.activity.ArticleListTextDetailsActivity;
import com.lanritec.recycler.activity.CommunityActivity;
import com.lanritec.recycler.activity.CommunityDetailsActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.SiteDetailsActivity;
import com.lanritec.recycler.activity.SiteEntryListActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.activity.TopActivity;
import com.lanritec.recycler.activity.owner.ChatActivity;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.owner.CommunityManageActivity;
import com.lanritec.recycler.activity.owner.CommunityManageDetailsActivity;
import com.lanritec.recycler.activity.owner.FeedbackActivity;
import com.lanritec.recycler.activity.owner.MapSelectActivity;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.recovery.SiteEntryActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.squareup.okhttp.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Reports;

/**
 * Articles, community, leaderboard, chat and report, stations, from the app's
 * start against the backend stand-in; the helpers here are shared with StoreTest.
 */
public class ContentTest extends AppTest {
    /**
     * JUnit creates a fresh folder for each test and removes it afterwards; pictures writes the
     * PNGs handed to pickers into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The app's start for a returning user, on the given home tab. */
    static IndexActivity home(String tab) {
        // Both preferences are stored before StartActivity is built, so its first read already
        // sees a returning user with the guide turned off.
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(start::isFinishing); // it has stored the config and started the home tabs
        // The intent StartActivity started is reused with fragmentTagId added, so IndexActivity
        // opens on the requested tab; the tests here pass "0" and "4".
        Intent next = shadowOf(start).getNextStartedActivity().putExtra("fragmentTagId", tab);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        // The condition holds at once, so this cannot time out; the call is made only for whatever
        // idling idleUntil does around its check.
        idleUntil(() -> true);
        return index;
    }

    /** idleUntil, telling the last toast when it times out. */
    static void await(BooleanSupplier cond) {
        // idleUntil reports a timeout as an AssertionError, which is caught here.
        try {
            idleUntil(cond);
        } catch (AssertionError e) {
            // The new error carries only the latest toast text, so a failed wait shows the last
            // message the app gave the user instead of a bare timeout.
            throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Forgets the activities started so far. */
    static void drain() {
        // Pops the application's started-activity queue until it returns null, printing each
        // intent. Afterwards a getNextStartedActivity or follow sees only starts made later.
        // Robolectric's activity shadows read the same queue, so this clears them too.
        for (Intent i; (i = shadowOf((Application) app()).getNextStartedActivity()) != null; ) System.out.println("drained " + i);
    }

    /** Clicks the list row at the adapter position (header rows count). */
    static void clickRow(View root, int listId, int position) {
        // row waits for the adapter and lays the list out before the click, so positions not yet
        // bound can still be clicked.
        click(row(root, listId, position));
    }

    /**
     * Overload that searches from the activity's decor view, so ids inside any of the window's
     * fragments are found.
     */
    static void clickRow(Activity a, int listId, int position) {
        clickRow(a.getWindow().getDecorView(), listId, position);
    }

    /** Clicks row position of the list in the dialog shown last. */
    static void pickInDialog(int position) {
        // The dialog's dialog_content_tv is a RecyclerView of options, and position counts from 0,
        // so pickInDialog(1) picks the second option.
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_content_tv, position);
    }

    /** A view of the row at position of the list (header rows count), bound and laid out. */
    static View row(Activity a, int listId, int position) {
        // Overload for an activity; it delegates through the decor view as clickRow does.
        return row(a.getWindow().getDecorView(), listId, position);
    }

    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // The wait needs more than position items: for position 2 the adapter must report at least
        // 3, header rows included.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // RecyclerView only creates holders for rows it has laid out, so the list is measured at
        // exactly 1080 by 20000 pixels. Otherwise findViewHolderForAdapterPosition would return
        // null. Any row lying below 20000 pixels would still get no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The holder's itemView is the row as bound by the adapter, so text reads and child clicks
        // see the adapter's data.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Writes count small PNGs into a fresh folder and points the ImageSelector stand-in at it. */
    static File pictures(TemporaryFolder tmp, int count) throws IOException {
        // newFolder returns a distinct empty directory on each call, so the folder holds exactly
        // count files, even when one test calls this twice.
        File dir = tmp.newFolder();
        for (int i = 0; i < count; i++) {
            // Files are named p0.png up to p(count-1).png; the chat test builds the path of p0.png
            // directly from these names.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                // A 4 by 4 ARGB bitmap keeps each file tiny; the quality argument of 100 has no
                // effect on PNG output.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The folder is passed as a JVM-wide system property, so it stays in force until the next
        // pictures call overwrites it.
        System.setProperty("imageselector.dir", dir.getPath());
        return dir;
    }

    /** Taps the add slot of a picture grid and picks count pictures in the ImageSelector stand-in. */
    static void pickPictures(TemporaryFolder tmp, Activity a, int gridId, int count) throws IOException {
        pictures(tmp, count);
        GridView grid = a.findViewById(gridId);
        // The grid's last adapter item is taken as the add slot. A fresh view is built for it with
        // no convertView, and its item_add_rl is clicked to start the picker.
        click(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.item_add_rl));
        // The picker is started for a result; its intent is kept so the answer can be matched to
        // the same request.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // The same start is read off the plain queue as well, so a later follow or
        // getNextStartedActivity does not meet it.
        shadowOf(a).getNextStartedActivity();
        // The picker is built from the very intent the activity sent, so it sees whatever extras
        // the app put in it.
        ImageSelectorActivity sel = Robolectric.buildActivity(ImageSelectorActivity.class, req.intent).setup().get();
        // The picker's list is reached by position: the first child of the first child of the
        // content frame.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) sel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Clicking positions 0 to count-1 selects the first count files. For count 2 that is
        // p0.png and p1.png.
        for (int i = 0; i < count; i++) list.performItemClick(null, i, i);
        // The second child of the list's parent is clicked to confirm the selection, which sets
        // the picker's result.
        click(((ViewGroup) list.getParent()).getChildAt(1));
        // The picker's result code and intent are delivered to onActivityResult of the activity
        // that asked, matched by the request intent.
        shadowOf(a).receiveResult(req.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
    }

    /** Hands back an address as AddressListActivity does when a row is picked. */
    static void pickAddress(Activity a) {
        // Like pickPictures, this consumes the for-result start and its copy on the plain queue
        // before answering.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        // Result code 300 and these extras (address, decs, lat, lon, address_contact, address_tel)
        // are delivered. The address_tel extra also fills a phone field, which is why the
        // community test clears it afterwards.
        shadowOf(a).receiveResult(req.intent, 300, new Intent().putExtra("address", "福田区福华路1号").putExtra("decs", "2栋")
                .putExtra("lat", 22.54).putExtra("lon", 114.05).putExtra("address_contact", "张三").putExtra("address_tel", "13900000000"));
    }

    /** Posts to the stand-in as the app's presenters do (for setup); returns the answer. */
    static ResponseBean<Object> call(String route, String... kv) {
        // kv is read as key, value pairs. A repeated key keeps its last value, and an odd length
        // throws ArrayIndexOutOfBoundsException on the final kv[i + 1].
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        // A one-slot array lets the anonymous callback store its answer, because captured locals
        // must be effectively final.
        Object[] out = new Object[1];
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/" + route, new HttpUtils.HttpCallback<ResponseBean<Object>>() {
            @Override
            public void onError(Request request, Exception e) {
                out[0] = e;
            }

            @Override
            public void onResponse(ResponseBean<Object> response) {
                out[0] = response;
            }
        }, AppUtils.getParams(p));
        // The slot is filled by whichever callback runs first, either an exception or the parsed
        // response.
        idleUntil(() -> out[0] != null);
        // A failed request fails the setup at once, with the exception kept as the cause.
        if (out[0] instanceof Exception) throw new AssertionError((Exception) out[0]);
        // The cast is unchecked because the callback's generic type is erased at runtime.
        @SuppressWarnings("unchecked") ResponseBean<Object> r = (ResponseBean<Object>) out[0];
        return r;
    }

    /** Makes the user a VIP the way ToVipActivity and PayActivity do, paid from a given balance. */
    static void vip(BackendServer server, String token) {
        // The 500 added here equals the money sent below, so the payment is covered whatever
        // balance the user already had.
        server.state().user(token).balance += 500;
        // pay_code balance and action_name toVip mark this payment as an upgrade paid from the
        // balance. getCode must be "success", or the test stops here.
        assertEquals("success", call("collector/other-pay", "token", token, "select_id", "1-2", "info_id", "0", "money", "500",
                "pay_code", "balance", "action_name", "toVip").getCode());
    }

    /** A VIP collector's store, opened through update-store as StoreIntroduceFragment sends it. */
    static void store(BackendServer server, String token, String title) {
        // The upgrade is done first, since the store is opened for a VIP collector.
        vip(server, token);
        // The three data_file fields are sent empty, so the store gets no pictures.
        assertEquals("success", call("user/update-store", "token", token, "store_title", title, "store_content", title + "，长期收购",
                "store_contact", "王五", "store_tel", "13600000000", "store_address", "福田区", "store_address_lat", "22.55",
                "store_address_lng", "114.06", "is_store", "1", "data_file", "", "data_file_img", "", "data_file_scene", "").getCode());
    }

    /** A collector's community post, made through submit-community as the app sends it. */
    static String communityPost(String token, String classId, String title) {
        ResponseBean<Object> r = call("user/submit-community", "token", token, "class_id", classId, "community_title", title,
                "community_content", title + "详情", "community_contact", "李四", "community_tel", "13700000000",
                "community_address", "南山区", "data_file", "");
        // The new post's id is read from the data map as a String; a non-map data or a non-string
        // id throws ClassCastException here.
        return (String) ((Map<?, ?>) r.getData()).get("community_id");
    }

    /** Clicks a view of the activity and runs what the click posts. */
    static void tap(Activity a, int id) {
        // The id is looked up on the activity, so a view missing from its layout hands null to
        // click.
        click(a.findViewById(id));
    }

    /** The view of the pager page at position (a fragment of the activity's ViewPager). */
    static View page(Activity a, int position) {
        // Only activities whose layout holds store_details_viewpager can use this.
        ViewPager pager = a.findViewById(R.id.store_details_viewpager);
        pager.setCurrentItem(position);
        idleUntil(() -> true);
        // instantiateItem yields the page's fragment. finishUpdate then commits any fragment
        // transaction the adapter opened, and only after that can the fragment's view appear.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        idleUntil(() -> f.getView() != null);
        return f.getView();
    }

    /** Hands the result the finished child set back to the parent that started it for a result. */
    static void returnTo(Activity parent, Activity child) {
        // The child must already have called finish, or there is no result to hand back.
        assertTrue(child.isFinishing());
        // The child's own intent serves as the request intent, which matches the parent's pending
        // request when the child was built from the intent the parent started.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The view must be a TextView; a missing id gives a NullPointerException, and another view
        // type gives a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void articlesFromTheHomeTiles() {
        // Tab "0" is the home page that holds the article, community, leaderboard, chat and
        // station tiles.
        IndexActivity index = home("0");
        print(index);
        // 行业资讯 lists article type 3 as text rows, 合作企业 type 5 as pictures; a row opens its article.
        click(index.findViewById(R.id.industry_information_more_tv));
        ArticleListTextActivity list = follow(index, ArticleListTextActivity.class);
        // Position 2 counts the header rows, so this is not the third article.
        assertEquals("家电以旧换新补贴开始申报", text(row(list, R.id.list_ll, 2), R.id.item_list_title));
        clickRow(list, R.id.list_ll, 2);
        print(list);
        ArticleListTextDetailsActivity details = follow(list, ArticleListTextDetailsActivity.class);
        // The details screen fills its title after its own load, so the check waits instead of
        // reading at once.
        await(() -> "家电以旧换新补贴开始申报".equals(text(details, R.id.item_list_title)));

        click(index.findViewById(R.id.cooperative_enterprise_more_tv));
        ArticleListPicActivity pics = follow(index, ArticleListPicActivity.class);
        clickRow(pics, R.id.list_ll, 1);
        print(pics);
        ArticleListPicDetailsActivity pic = follow(pics, ArticleListPicDetailsActivity.class);
        await(() -> "绿源再生资源公司".equals(text(pic, R.id.item_list_title)));
        print(pic);
    }

    @Test
    public void communityBrowseAndContactOnlyForVip() {
        // A second account posts in classes 61 and 62, which gives the two rows the list wait
        // below expects.
        String other = login("13800000011", LoginConstants.LOGIN_TYPE_SECOND);
        communityPost(other, "61", "出售旧纸箱");
        communityPost(other, "62", "求购废铁");
        String token = login("13800000012", LoginConstants.LOGIN_TYPE_SECOND);
        IndexActivity index = home("0");
        click(index.findViewById(R.id.resource_community_3_ll));
        CommunityActivity list = follow(index, CommunityActivity.class);
        // The wait needs both rows and the screen title, so the list has loaded before any row is
        // touched.
        await(() -> ((RecyclerView) list.findViewById(R.id.list_ll)).getAdapter().getItemCount() == 2
                && "资源社区".equals(text(list, R.id.base_title_tv)));
        print(list);
        // Not a VIP: contact from the row opens the VIP prompt, which leads to ToVipActivity.
        click(row(list, R.id.list_ll, 1).findViewById(R.id.item_consulting_chat));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_main_to_vip));
        follow(list, ToVipActivity.class);
        clickRow(list, R.id.list_ll, 1);
        CommunityDetailsActivity details = follow(list, CommunityDetailsActivity.class);
        await(() -> !text(details, R.id.item_list_title).isEmpty());
        print(details);
        // The queue is emptied so the null check below can only see a start caused by this tap.
        drain();
        tap(details, R.id.tv_main_chat);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // For a non-VIP the tap shows a dialog and starts nothing.
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        // The upgrade is made on the server directly, and the details screen is then reopened so
        // it reloads the user's status.
        vip(server, token);
        clickRow(list, R.id.list_ll, 1);
        CommunityDetailsActivity again = follow(list, CommunityDetailsActivity.class);
        await(() -> !text(again, R.id.item_list_title).isEmpty());
        tap(again, R.id.tv_main_chat);
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        // The chat partner id is the poster's server id with "_1" appended, the same form as
        // otherId in the chat test.
        assertEquals(server.state().user(other).id + "_1", chat.getStringExtra("second_userid"));
    }

    @Test
    public void communityPostWithChecksPromotionAndDelete() throws IOException {
        String token = login("13800000013", LoginConstants.LOGIN_TYPE_SECOND);
        // With a balance of 100, the promotion paid below leaves 90, so the option picked at
        // position 0 costs 10.
        server.state().user(token).balance = 100;
        // Tab "4" holds the user menu with the link to the user's own posts.
        IndexActivity index = home("4");
        click(index.findViewById(R.id.user_menu_my_community_ll));
        CommunityManageActivity manage = follow(index, CommunityManageActivity.class);
        click(manage.findViewById(R.id.add_community_tv));
        CommunityManageDetailsActivity edit = follow(manage, CommunityManageDetailsActivity.class);
        View save = edit.findViewById(R.id.save_btn);
        // Each save with a field missing shows one toast, in the order class, title, 1 to 3
        // pictures, address, phone, content; each step fills only the field just reported.
        click(save);
        assertEquals(edit.getString(R.string.text_info_class), ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.community_class_tv);
        pickInDialog(1);
        assertEquals("交易中心", text(edit, R.id.community_class_tv));
        click(save);
        assertEquals(edit.getString(R.string.text_info_title), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.community_title_tv)).setText("出售旧电脑");
        click(save);
        assertEquals(edit.getString(R.string.text_upload_1_3_pics), ShadowToast.getTextOfLatestToast());
        pickPictures(tmp, edit, R.id.community_grid_gv, 2);
        click(save);
        assertEquals(edit.getString(R.string.text_address_contact), ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.community_address_et);
        pickAddress(edit);
        ((EditText) edit.findViewById(R.id.community_tel_et)).setText("");
        click(save);
        assertEquals(edit.getString(R.string.text_address_tel), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.community_tel_et)).setText("13900000000");
        click(save);
        assertEquals(edit.getString(R.string.text_content), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.community_content_et)).setText("九成新\n可上门自提");
        tap(edit, R.id.community_extension_tv);
        // Choosing a promotion makes save go to PayActivity instead of submitting directly.
        pickInDialog(0);
        click(save);
        PayActivity pay = follow(edit, PayActivity.class);
        // The pay screen loads the balance before it can be paid from.
        await(() -> !text(pay, R.id.pay_balance_tv).isEmpty());
        tap(pay, R.id.pay_account_rl);
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(90, server.state().user(token).balance, 0.001);

        // Back in my posts: edit the post (its pictures are kept), then delete it.
        click(index.findViewById(R.id.user_menu_my_community_ll));
        CommunityManageActivity mine = follow(index, CommunityManageActivity.class);
        clickRow(mine, R.id.list_ll, 0);
        CommunityManageDetailsActivity update = follow(mine, CommunityManageDetailsActivity.class);
        await(() -> "交易中心".equals(text(update, R.id.community_class_tv)));
        // Count 3 is the two pictures kept from the post plus the add slot at the end.
        assertEquals(3, ((GridView) update.findViewById(R.id.community_grid_gv)).getAdapter().getCount());
        ((EditText) update.findViewById(R.id.community_title_tv)).setText("出售旧电脑两台");
        click(update.findViewById(R.id.save_btn));
        await(update::isFinishing);
        // The edit screen was started for a result, and handing it back makes the list reload and
        // show the new title.
        returnTo(mine, update);
        await(() -> text(row(mine, R.id.list_ll, 0), R.id.item_list_title).equals("出售旧电脑两台"));
        print(mine);
        // Tapping the row's item_list_community_id marks that post for the delete action that
        // follows.
        click(row(mine, R.id.list_ll, 0).findViewById(R.id.item_list_community_id));
        tap(mine, R.id.delete_community_tv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        // The empty-list view shows once the only post is gone.
        await(() -> mine.findViewById(R.id.not_data_v).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leaderboardLikesAndFlowersCountOncePerUser() {
        String star = login("13800000041", LoginConstants.LOGIN_TYPE_SECOND);
        // A second account is logged in; the star's name is expected on row 1, past the header.
        login("13800000042", LoginConstants.LOGIN_TYPE_SECOND);
        IndexActivity index = home("0");
        click(index.findViewById(R.id.top_list_ll));
        TopActivity top = follow(index, TopActivity.class);
        View row = row(top, R.id.list_ll, 1);
        print(top);
        assertEquals(server.state().user(star).info.get("collector_name"), text(row, R.id.environmental_protection_list_title));
        click(row.findViewById(R.id.environmental_protection_list_fabulous_ll));
        // Counts are shown in parentheses, so one like reads "(1)".
        await(() -> text(row(top, R.id.list_ll, 1), R.id.environmental_protection_list_fabulous_num).equals("(1)"));
        click(row(top, R.id.list_ll, 1).findViewById(R.id.environmental_protection_list_flower_ll));
        await(() -> text(row(top, R.id.list_ll, 1), R.id.environmental_protection_list_flower_num).equals("(1)"));
        // Shown again, the list remembers this user's like; a second tap takes it back, not adds one.
        click(index.findViewById(R.id.top_list_ll));
        TopActivity again = follow(index, TopActivity.class);
        View liked = row(again, R.id.list_ll, 1);
        assertEquals("(1)", text(liked, R.id.environmental_protection_list_fabulous_num));
        click(liked.findViewById(R.id.environmental_protection_list_fabulous_ll));
        // A second like by the same user removes it, so the count drops from 1 to 0.
        await(() -> text(row(again, R.id.list_ll, 1), R.id.environmental_protection_list_fabulous_num).equals("(0)"));
        click(index.findViewById(R.id.top_list_ll));
        TopActivity third = follow(index, TopActivity.class);
        assertEquals("(0)", text(row(third, R.id.list_ll, 1), R.id.environmental_protection_list_fabulous_num));
        // Flowers are counted apart from likes, so the flower given earlier still reads 1.
        assertEquals("(1)", text(row(third, R.id.list_ll, 1), R.id.environmental_protection_list_flower_num));
    }

    @Test
    public void chatMessagesAndReportWithChecks() throws IOException {
        String other = login("13800000051", LoginConstants.LOGIN_TYPE_SECOND);
        String me = login("13800000052", LoginConstants.LOGIN_TYPE_SECOND);
        // The chat list identifies the other user as its server id with the suffix "_1".
        String otherId = server.state().user(other).id + "_1";
        // The message is sent from the other account before the app opens, so the chat list has
        // one conversation at position 0.
        call("user/send-chat", "token", other, "second_userid", server.state().user(me).id + "_1", "chat_content", "有废纸吗", "msg_type", "1");
        IndexActivity index = home("0");
        click(index.findViewById(R.id.base_chat_ll));
        ChatActivity chats = follow(index, ChatActivity.class);
        clickRow(chats, R.id.list_ll, 0);
        print(chats);
        ChatDetailsActivity chat = follow(chats, ChatDetailsActivity.class);
        await(() -> server.state().user(other).info.get("collector_name").equals(text(chat, R.id.base_title_tv)));
        // The list also holds a footer row, so a count above 1 means at least one message is
        // present.
        await(() -> ((RecyclerView) chat.findViewById(R.id.list_ll)).getAdapter().getItemCount() > 1); // a message beside the footer
        // The newest message sits at position 0, as the later checks on sent text, picture and
        // location also assume.
        assertEquals("有废纸吗", text(row(chat, R.id.list_ll, 0), R.id.item_list_second_userid_title));
        // Text with an emoji picked from the panel.
        ((EditText) chat.findViewById(R.id.chat_content)).setText("有，");
        tap(chat, R.id.chat_ico_expression);
        // Picking the panel's third expression appends its emoji to the text already typed.
        clickRow(chat, R.id.rv_chat_expression_list, 2);
        tap(chat, R.id.chat_send);
        await(() -> "有，👍".equals(text(row(chat, R.id.list_ll, 0), R.id.item_list_title)));
        // A picture, then a location picked on the map.
        tap(chat, R.id.chat_ico_more);
        File dir = pictures(tmp, 1);
        tap(chat, R.id.ll_chat_ico_pic);
        ShadowActivity.IntentForResult req = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).getNextStartedActivity();
        // Result code -1 is Activity.RESULT_OK. The picker is answered directly with a
        // select_result list holding the one written file, instead of building the picker as
        // pickPictures does.
        shadowOf(chat).receiveResult(req.intent, -1, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(new File(dir, "p0.png").getPath()))));
        await(() -> row(chat, R.id.list_ll, 0).findViewById(R.id.item_list_msgimages).getVisibility() == View.VISIBLE);
        tap(chat, R.id.ll_chat_ico_location);
        ShadowActivity.IntentForResult mapReq = shadowOf(chat).getNextStartedActivityForResult();
        // The map screen is built from the chat's request intent and confirmed with its title's
        // right button, which sets the result returned below.
        MapSelectActivity map = Robolectric.buildActivity(MapSelectActivity.class, mapReq.intent).setup().get();
        // Coordinates fill in after start, so confirming earlier would send an empty position.
        await(() -> !text(map, R.id.location_lat_et).isEmpty());
        tap(map, R.id.base_title_right_tv);
        shadowOf(chat).receiveResult(mapReq.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        await(() -> row(chat, R.id.list_ll, 0).findViewById(R.id.item_list_msglocation).getVisibility() == View.VISIBLE);
        print(chat);

        // Report the other user: title, pictures and content are required in that order.
        drain();
        tap(chat, R.id.base_title_right_tv);
        FeedbackActivity report = follow(chat, FeedbackActivity.class);
        View save = report.findViewById(R.id.save_btn);
        click(save);
        // These checks name the missing field in the order title, pictures, content, as the
        // comment above says.
        assertEquals("请输入举报标题", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.feedback_title_tv)).setText("骚扰");
        click(save);
        assertEquals("请选择1~3张举报图片", ShadowToast.getTextOfLatestToast());
        pickPictures(tmp, report, R.id.feedback_grid_gv, 1);
        click(save);
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.feedback_content_et)).setText("多次发广告");
        click(save);
        await(report::isFinishing);
        assertEquals(report.getString(R.string.text_submit_success), ShadowToast.getTextOfLatestToast());
        // The stored report names the other user, in the same id form as the chat partner.
        assertEquals(otherId, Reports.last(server).get("to_user"));
    }

    @Test
    public void stationsDirectoryAndAddingAStationWithChecks() throws IOException {
        login("13800000061", LoginConstants.LOGIN_TYPE_SECOND);
        IndexActivity index = home("0");
        click(index.findViewById(R.id.site_entry_ll));
        SiteEntryListActivity list = follow(index, SiteEntryListActivity.class);
        // The directory lists five stations before one is added; the new one later raises the
        // count to six.
        await(() -> ((RecyclerView) list.findViewById(R.id.list_ll)).getAdapter().getItemCount() == 5);
        print(list);
        clickRow(list, R.id.list_ll, 2);
        SiteDetailsActivity details = follow(list, SiteDetailsActivity.class);
        // Row 2 is the third station, opened through its details screen.
        await(() -> "南山再生资源站".equals(text(details, R.id.item_list_title)));
        print(details);

        click(list.findViewById(R.id.base_title_right_tv));
        SiteEntryActivity entry = follow(list, SiteEntryActivity.class);
        View save = entry.findViewById(R.id.save_btn);
        click(save);
        assertEquals(entry.getString(R.string.text_site_class), ShadowToast.getTextOfLatestToast());
        tap(entry, R.id.site_class_tv);
        pickInDialog(1);
        click(save);
        assertEquals(entry.getString(R.string.text_site_name), ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.site_name_tv)).setText("车公庙打包站");
        click(save);
        assertEquals(entry.getString(R.string.text_address_select_2), ShadowToast.getTextOfLatestToast());
        // Earlier starts are cleared so that only the map start from the next tap is pending.
        drain();
        tap(entry, R.id.site_rp_address_select_tv);
        ShadowActivity.IntentForResult mapReq = shadowOf(entry).getNextStartedActivityForResult();
        // This is the recovery package's MapSelectActivity, not the owner one imported at the top.
        com.lanritec.recycler.activity.recovery.MapSelectActivity map = Robolectric.buildActivity(
                com.lanritec.recycler.activity.recovery.MapSelectActivity.class, mapReq.intent).setup().get();
        await(() -> !text(map, R.id.location_lat_et).isEmpty());
        tap(map, R.id.base_title_right_tv);
        shadowOf(entry).receiveResult(mapReq.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        click(save);
        assertEquals(entry.getString(R.string.text_address_desc_2), ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.site_rp_address_tv)).setText("3号仓");
        click(save);
        assertEquals(entry.getString(R.string.text_address_contact), ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.site_contact_et)).setText("赵六");
        click(save);
        assertEquals(entry.getString(R.string.text_address_tel), ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.site_tel_et)).setText("13500000000");
        click(save);
        // The picture toast starts with the expected string and carries more text after it, so
        // only its start is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(entry.getString(R.string.text_upload_1_1_pics)));
        pickPictures(tmp, entry, R.id.site_grid_gv, 1);
        click(save);
        // site_main_2 becoming visible marks that the station was submitted.
        await(() -> entry.findViewById(R.id.site_main_2).getVisibility() == View.VISIBLE);
        print(entry);

        click(index.findViewById(R.id.site_entry_ll));
        SiteEntryListActivity again = follow(index, SiteEntryListActivity.class);
        await(() -> ((RecyclerView) again.findViewById(R.id.list_ll)).getAdapter().getItemCount() == 6);
        // The added station is listed last, at position 5 of the six rows.
        assertEquals("车公庙打包站", text(row(again, R.id.list_ll, 5), R.id.item_list_title));
    }
}
