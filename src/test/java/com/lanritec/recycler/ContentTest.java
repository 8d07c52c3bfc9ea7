package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.activity.ArticleListPicActivity;
import com.lanritec.recycler.activity.ArticleListPicDetailsActivity;
import com.lanritec.recycler.activity.ArticleListTextActivity;
import com.lanritec.recycler.activity.ArticleListTextDetailsActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.lanritec.recycler.activity.CommunityActivity;
import com.lanritec.recycler.activity.CommunityDetailsActivity;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.owner.CommunityManageActivity;
import com.lanritec.recycler.activity.owner.CommunityManageDetailsActivity;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.squareup.okhttp.Request;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;

/** Jobs 36-38, 41-43: articles, community, leaderboard, chat, stations. */
public class ContentTest extends AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The app's start for a returning user, on the given home tab. */
    static IndexActivity home(String tab) {
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        drain();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity().putExtra("fragmentTagId", tab);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        idleUntil(() -> true);
        return index;
    }

    /** Forgets the activities started so far. */
    static void drain() {
        for (Intent i; (i = shadowOf((Application) app()).getNextStartedActivity()) != null; ) System.out.println("drained " + i);
    }

    /** Clicks the list row at the adapter position (header rows count). */
    static void clickRow(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void clickRow(Activity a, int listId, int position) {
        clickRow(a.getWindow().getDecorView(), listId, position);
    }

    /** Clicks row position of the list in the dialog shown last. */
    static void pickInDialog(int position) {
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_content_tv, position);
    }

    /** A view of the row at position of the list (header rows count), bound and laid out. */
    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add slot of a picture grid and picks count pictures in the ImageSelector stand-in. */
    void pickPictures(Activity a, int gridId, int count) throws IOException {
        File dir = tmp.newFolder();
        for (int i = 0; i < count; i++) {
            Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty("imageselector.dir", dir.getPath());
        GridView grid = a.findViewById(gridId);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.item_add_rl).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        ImageSelectorActivity sel = Robolectric.buildActivity(ImageSelectorActivity.class, req.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) sel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < count; i++) list.performItemClick(null, i, i);
        ((ViewGroup) list.getParent()).getChildAt(1).performClick();
        shadowOf(a).receiveResult(req.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
    }

    /** Hands back an address as AddressListActivity does when a row is picked. */
    static void pickAddress(Activity a) {
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(req.intent, 300, new Intent().putExtra("address", "福田区福华路1号").putExtra("decs", "2栋")
                .putExtra("lat", 22.54).putExtra("lon", 114.05).putExtra("address_contact", "张三").putExtra("address_tel", "13900000000"));
    }

    /** Posts to the stand-in as the app's presenters do (for setup); returns the answer. */
    static ResponseBean<Object> call(String route, String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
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
        idleUntil(() -> out[0] != null);
        if (out[0] instanceof Exception) throw new AssertionError((Exception) out[0]);
        @SuppressWarnings("unchecked") ResponseBean<Object> r = (ResponseBean<Object>) out[0];
        return r;
    }

    /** Makes the user a VIP the way ToVipActivity and PayActivity do, paid from a given balance. */
    void vip(String token) {
        server.state().user(token).balance += 500;
        assertEquals("success", call("collector/other-pay", "token", token, "select_id", "1-2", "info_id", "0", "money", "500",
                "pay_code", "balance", "action_name", "toVip").getCode());
    }

    /** A collector's community post, made through submit-community as the app sends it. */
    static String communityPost(String token, String classId, String title) {
        ResponseBean<Object> r = call("user/submit-community", "token", token, "class_id", classId, "community_title", title,
                "community_content", title + "详情", "community_contact", "李四", "community_tel", "13700000000",
                "community_address", "南山区", "data_file", "");
        return (String) ((Map<?, ?>) r.getData()).get("community_id");
    }

    /** Clicks a view and runs what the click posts (ButterKnife takes one click per looper turn). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /** Hands the result the finished child set back to the parent that started it for a result. */
    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity.IntentForResult req = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(req.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void articlesFromTheHomeTiles() {
        IndexActivity index = home("0");
        print(index);
        index.findViewById(R.id.industry_information_more_tv).performClick();
        ArticleListTextActivity list = follow(index, ArticleListTextActivity.class);
        clickRow(list, R.id.list_ll, 1);
        print(list);
        ArticleListTextDetailsActivity details = follow(list, ArticleListTextDetailsActivity.class);
        idleUntil(() -> !text(details, R.id.item_list_title).isEmpty());
        print(details);

        index.findViewById(R.id.cooperative_enterprise_more_tv).performClick();
        ArticleListPicActivity pics = follow(index, ArticleListPicActivity.class);
        clickRow(pics, R.id.list_ll, 1);
        print(pics);
        ArticleListPicDetailsActivity pic = follow(pics, ArticleListPicDetailsActivity.class);
        idleUntil(() -> !text(pic, R.id.item_list_title).isEmpty());
        print(pic);
    }

    @Test
    public void communityBrowseAndContactOnlyForVip() {
        String other = login("13800000011", LoginConstants.LOGIN_TYPE_SECOND);
        communityPost(other, "61", "出售旧纸箱");
        communityPost(other, "62", "求购废铁");
        String token = login("13800000012", LoginConstants.LOGIN_TYPE_SECOND);
        IndexActivity index = home("0");
        index.findViewById(R.id.resource_community_3_ll).performClick();
        CommunityActivity list = follow(index, CommunityActivity.class);
        idleUntil(() -> ((RecyclerView) list.findViewById(R.id.list_ll)).getAdapter().getItemCount() == 2);
        print(list);
        assertEquals("资源社区", text(list, R.id.base_title_tv));
        // Not a VIP: contact from the row opens the VIP prompt, which leads to ToVipActivity.
        row(list, R.id.list_ll, 1).findViewById(R.id.item_consulting_chat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_main_to_vip).performClick();
        follow(list, ToVipActivity.class);
        clickRow(list, R.id.list_ll, 1);
        CommunityDetailsActivity details = follow(list, CommunityDetailsActivity.class);
        idleUntil(() -> !text(details, R.id.item_list_title).isEmpty());
        print(details);
        drain();
        tap(details, R.id.tv_main_chat);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        vip(token);
        clickRow(list, R.id.list_ll, 1);
        CommunityDetailsActivity again = follow(list, CommunityDetailsActivity.class);
        idleUntil(() -> !text(again, R.id.item_list_title).isEmpty());
        tap(again, R.id.tv_main_chat);
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(server.state().user(other).id + "_1", chat.getStringExtra("second_userid"));
    }

    @Test
    public void communityPostWithChecksPromotionAndDelete() throws IOException {
        String token = login("13800000013", LoginConstants.LOGIN_TYPE_SECOND);
        server.state().user(token).balance = 100;
        IndexActivity index = home("4");
        index.findViewById(R.id.user_menu_my_community_ll).performClick();
        CommunityManageActivity manage = follow(index, CommunityManageActivity.class);
        manage.findViewById(R.id.add_community_tv).performClick();
        CommunityManageDetailsActivity edit = follow(manage, CommunityManageDetailsActivity.class);
        View save = edit.findViewById(R.id.save_btn);
        save.performClick();
        assertEquals(edit.getString(R.string.text_info_class), ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.community_class_tv);
        pickInDialog(1);
        assertEquals("交易中心", text(edit, R.id.community_class_tv));
        save.performClick();
        assertEquals(edit.getString(R.string.text_info_title), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.community_title_tv)).setText("出售旧电脑");
        save.performClick();
        assertEquals(edit.getString(R.string.text_upload_1_3_pics), ShadowToast.getTextOfLatestToast());
        pickPictures(edit, R.id.community_grid_gv, 2);
        save.performClick();
        assertEquals(edit.getString(R.string.text_address_contact), ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.community_address_et);
        pickAddress(edit);
        ((EditText) edit.findViewById(R.id.community_tel_et)).setText("");
        save.performClick();
        assertEquals(edit.getString(R.string.text_address_tel), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.community_tel_et)).setText("13900000000");
        save.performClick();
        assertEquals(edit.getString(R.string.text_content), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.community_content_et)).setText("九成新\n可上门自提");
        tap(edit, R.id.community_extension_tv);
        pickInDialog(0);
        drain();
        save.performClick();
        idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        PayActivity pay = follow(edit, PayActivity.class);
        idleUntil(() -> !text(pay, R.id.pay_balance_tv).isEmpty());
        tap(pay, R.id.pay_account_rl);
        idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(90, server.state().user(token).balance, 0.001);

        // Back in my posts: edit the post (its pictures are kept), then delete it.
        index.findViewById(R.id.user_menu_my_community_ll).performClick();
        CommunityManageActivity mine = follow(index, CommunityManageActivity.class);
        clickRow(mine, R.id.list_ll, 0);
        CommunityManageDetailsActivity update = follow(mine, CommunityManageDetailsActivity.class);
        idleUntil(() -> "交易中心".equals(text(update, R.id.community_class_tv)));
        assertEquals(3, ((GridView) update.findViewById(R.id.community_grid_gv)).getAdapter().getCount());
        ((EditText) update.findViewById(R.id.community_title_tv)).setText("出售旧电脑两台");
        update.findViewById(R.id.save_btn).performClick();
        idleUntil(update::isFinishing);
        returnTo(mine, update);
        idleUntil(() -> text(row(mine, R.id.list_ll, 0), R.id.item_list_title).equals("出售旧电脑两台"));
        print(mine);
        row(mine, R.id.list_ll, 0).findViewById(R.id.item_list_community_id).performClick();
        tap(mine, R.id.delete_community_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        idleUntil(() -> mine.findViewById(R.id.not_data_v).getVisibility() == View.VISIBLE);
    }
}
