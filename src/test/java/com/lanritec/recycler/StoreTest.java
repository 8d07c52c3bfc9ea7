/*
 * Robolectric tests for the trading centre and stores as a visitor sees them, and for a VIP user
 * managing their own store. They seed stores and posts through the server's endpoints, then drive
 * the screens with the ContentTest helpers (await, tap, page, pickPictures, returnTo). Checks are
 * made on screen texts and toasts as well as on server records read through Posts and the server
 * state. The store form and the post form are each saved repeatedly, and every save reports the
 * next missing field in a toast, until the form is complete.
 */
package com.lanritec.recycler;

import static com.lanritec.recycler.ContentTest.await;
import static com.lanritec.recycler.ContentTest.call;
import static com.lanritec.recycler.ContentTest.clickRow;
import static com.lanritec.recycler.ContentTest.drain;
import static com.lanritec.recycler.ContentTest.home;
import static com.lanritec.recycler.ContentTest.page;
import static com.lanritec.recycler.ContentTest.pickAddress;
import static com.lanritec.recycler.ContentTest.pickInDialog;
import static com.lanritec.recycler.ContentTest.pickPictures;
import static com.lanritec.recycler.ContentTest.returnTo;
import static com.lanritec.recycler.ContentTest.row;
import static com.lanritec.recycler.ContentTest.store;
import static com.lanritec.recycler.ContentTest.tap;
import static com.lanritec.recycler.ContentTest.text;
import static com.lanritec.recycler.ContentTest.vip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.StoreActivity;
import com.lanritec.recycler.activity.StoreDetailsActivity;
import com.lanritec.recycler.activity.StoreInfoDetailsActivity;
import com.lanritec.recycler.activity.owner.StoreManageActivity;
import com.lanritec.recycler.activity.owner.StoreManageDetailsActivity;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.utils.LoginConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import backend.Posts;

/** The trading centre and stores, and managing my store, against the backend stand-in. */
public class StoreTest extends AppTest {
    /**
     * A fresh folder for each test, handed to pickPictures whenever pictures are chosen.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A store post (type_id 1 goods, 2 info) through submit-store-info as StoreManageDetailsActivity sends it. */
    static String storePost(String token, String typeId, String infoType, String classId, String title) {
        // Sends the fields as one form post: prices 1 and 2, empty contact fields, and data_file
        // as a comma-ended list holding a single picture URL.
        ResponseBean<Object> r = call("user/submit-store-info", "token", token, "type_id", typeId, "info_type", infoType, "class_id", classId,
                "info_title", title, "info_content", title + "，量大从优", "info_price", "1", "info_price2", "2", "info_contact", "",
                "info_tel", "", "info_address", "", "data_file", "http://127.0.0.1/p.png,");
        // Returns the new post's id from the answer's data map. A failed call has null data, so
        // this would throw a NullPointerException instead of returning.
        return (String) ((Map<?, ?>) r.getData()).get("id");
    }

    @Test
    public void tradingCentreAndStores() {
        // The seller owns the store and three posts: a sale post (info_type 1), a wanted post
        // (info_type 2), and one goods post (type_id 1).
        String seller = login("13800000021", LoginConstants.LOGIN_TYPE_SECOND);
        store(server, seller, "绿色回收站");
        String sell = storePost(seller, "2", "1", "1", "出售废纸十吨");
        storePost(seller, "2", "2", "3", "求购废铁");
        storePost(seller, "1", "", "2", "塑料颗粒");
        // A second account logs in, so the posts are browsed by a user other than their author.
        login("13800000022", LoginConstants.LOGIN_TYPE_SECOND);
        IndexActivity index = home("1");
        RecyclerView posts = index.findViewById(R.id.list_ll);
        // Three items for the listed posts.
        await(() -> posts.getAdapter().getItemCount() == 3);
        print(index);
        // The 出售 tab keeps type 1 posts only.
        click(row(index, R.id.list_ll, 0).findViewById(R.id.info_type_1));
        // The filter tabs sit inside row 0. After choosing the sale tab, 2 items remain: that row
        // plus the one sale post.
        await(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals("出售废纸十吨", text(row(index, R.id.list_ll, 1), R.id.item_list_title));
        clickRow(index, R.id.list_ll, 1);
        StoreInfoDetailsActivity info = follow(index, StoreInfoDetailsActivity.class);
        await(() -> !text(info, R.id.item_list_title).isEmpty());
        print(info);
        Map<String, String> post = Posts.storeInfo(server, sell);
        // Opening the details raises the post's click count to exactly 1, while the browse count
        // only needs to be at least 1.
        await(() -> "1".equals(post.get("click_num")));
        assertTrue(Integer.parseInt(post.get("browse_num")) >= 1);

        drain();
        // From the post, the store link opens the seller's store page.
        tap(info, R.id.tv_main_to_store);
        StoreDetailsActivity store = follow(info, StoreDetailsActivity.class);
        await(() -> "绿色回收站".equals(text(store, R.id.store_title)));
        print(store);

        click(index.findViewById(R.id.resource_store_list_ll));
        StoreActivity stores = follow(index, StoreActivity.class);
        // The store list shows two items here; row 1, opened next, is the seller's store.
        await(() -> ((RecyclerView) stores.findViewById(R.id.list_ll)).getAdapter().getItemCount() == 2);
        print(stores);
        clickRow(stores, R.id.list_ll, 1);
        StoreDetailsActivity details = follow(stores, StoreDetailsActivity.class);
        await(() -> "绿色回收站".equals(text(details, R.id.store_title)));
        print(details);
        // Page index 2 of the store details pager shows the store's contact information.
        View about = page(details, 2);
        await(() -> "王五".equals(text(about, R.id.item_list_contact)));
    }

    @Test
    public void manageMyStoreOnlyForVip() throws IOException {
        String token = login("13800000031", LoginConstants.LOGIN_TYPE_SECOND);
        IndexActivity index = home("4");
        // Waits for the user info to load. create_store only knows whether the user is a VIP once
        // that answer has arrived.
        await(() -> !text(index, R.id.user_nickname).isEmpty());
        // A non-VIP is not let into store management. A dialog offers VIP instead, and its button
        // opens ToVipActivity.
        click(index.findViewById(R.id.create_store));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_main_to_vip));
        follow(index, ToVipActivity.class);

        // After the user is made a VIP with a balance of 100, a fresh home page sees the new
        // status and opens store management.
        vip(server, token);
        server.state().user(token).balance = 100;
        IndexActivity mine = home("4");
        await(() -> !text(mine, R.id.user_nickname).isEmpty());
        click(mine.findViewById(R.id.create_store));
        StoreManageActivity manage = follow(mine, StoreManageActivity.class);
        await(() -> manage.findViewById(R.id.store_img_grid_gv) != null);
        quiet(); // the form fills itself from the user info it asks for: let that arrive before typing
        print(manage);
        View save = manage.findViewById(R.id.save_btn);
        // An empty form is refused on the store title first.
        click(save);
        assertEquals(manage.getString(R.string.text_store_title), ShadowToast.getTextOfLatestToast());
        ((EditText) manage.findViewById(R.id.store_title_tv)).setText("诚信回收");
        // With the title, a logo and a background picture, the next save asks for the scene
        // pictures.
        pickPictures(tmp, manage, R.id.store_img_grid_gv, 1);
        pickPictures(tmp, manage, R.id.store_background_grid_gv, 1);
        click(save);
        assertEquals(manage.getString(R.string.text_upload_store_scene), ShadowToast.getTextOfLatestToast());
        pickPictures(tmp, manage, R.id.store_scene_grid_gv, 2);
        // The address field opens a picker, and pickAddress makes the choice.
        click(manage.findViewById(R.id.store_address_et));
        pickAddress(manage);
        click(save);
        // Scene pictures and address are now given, so the introduction is the next field asked
        // for.
        assertEquals(manage.getString(R.string.text_store_introduce), ShadowToast.getTextOfLatestToast());
        ((EditText) manage.findViewById(R.id.store_content_et)).setText("上门回收各类废品");
        ((CheckBox) manage.findViewById(R.id.is_store)).setChecked(true);
        // With the introduction filled and is_store checked, the save succeeds and the saved title
        // appears on the page.
        click(save);
        await(() -> "诚信回收".equals(text(manage, R.id.store_title)));
        print(manage);

        // Posts tab: a post with its checks, then delete it.
        View posts = page(manage, 2);
        // Page index 2 is the posts tab. Its add button opens the post editor.
        click(posts.findViewById(R.id.add_store_info_tv));
        StoreManageDetailsActivity edit = follow(manage, StoreManageDetailsActivity.class);
        View submit = edit.findViewById(R.id.save_btn);
        click(submit);
        // The post editor checks its fields in this order: post type, title, one to three
        // pictures, then content.
        assertEquals(edit.getString(R.string.text_post_type), ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.store_info_type_tv);
        // The first choice in the type dialog is the sale type, which the edit check below reads
        // back.
        pickInDialog(0);
        click(submit);
        assertEquals(edit.getString(R.string.text_info_title), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.store_info_title_tv)).setText("出售旧纸箱");
        click(submit);
        assertEquals(edit.getString(R.string.text_upload_1_3_pics), ShadowToast.getTextOfLatestToast());
        pickPictures(tmp, edit, R.id.store_info_grid_gv, 1);
        click(submit);
        assertEquals(edit.getString(R.string.text_content), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.store_info_content_et)).setText("五百斤");
        click(submit);
        await(edit::isFinishing);
        // The editor finished itself after submitting. returnTo resumes the management page so its
        // posts list reloads with the new post.
        returnTo(manage, edit);
        RecyclerView list = posts.findViewById(R.id.list_ll);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Editing the post keeps its picture and goes to update-store-info.
        clickRow(posts, R.id.list_ll, 0);
        // Opening an existing post fills the editor from it, so only the title is changed before
        // saving.
        StoreManageDetailsActivity update = follow(manage, StoreManageDetailsActivity.class);
        await(() -> "出售".equals(text(update, R.id.store_info_type_tv)));
        ((EditText) update.findViewById(R.id.store_info_title_tv)).setText("出售旧纸箱一批");
        click(update.findViewById(R.id.save_btn));
        await(update::isFinishing);
        returnTo(manage, update);
        await(() -> "出售旧纸箱一批".equals(text(row(posts, R.id.list_ll, 0), R.id.item_list_title)));
        print(manage);
        // A post's promotion, paid in PayActivity as StoreManageDetailsActivity hands it over.
        String postId = ((StoreInfoData) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getId() + "";
        // Pays for promotion package "1" of this post at 20, using the extras the post editor
        // passes to the pay page.
        Intent promote = new Intent(app(), PayActivity.class).putExtra("info_id", postId).putExtra("extension_id", "1")
                .putExtra("money", "20").putExtra("action_name", "storeInfoExtension");
        PayActivity payPost = Robolectric.buildActivity(PayActivity.class, promote).setup().get();
        await(() -> !text(payPost, R.id.pay_balance_tv).isEmpty());
        tap(payPost, R.id.pay_account_rl);
        // A paid post promotion gives the post 100 remaining times, and the balance drops from 100
        // to 80.
        await(() -> "100".equals(Posts.storeInfo(server, postId).get("remaining_times")));
        assertEquals(80, server.state().user(token).balance, 0.001);
        // Checks the post's selection box, then deletes it and confirms in the dialog, which
        // leaves the list empty.
        click(row(posts, R.id.list_ll, 0).findViewById(R.id.item_list_store_info_id));
        click(posts.findViewById(R.id.delete_store_info_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        await(() -> list.getAdapter().getItemCount() == 0);

        // Promotion tab: pick a package, pay it from the balance.
        View promo = page(manage, 3);
        // Page index 3 is the promotion tab. add_info shows its list of two packages, and the
        // first package is chosen.
        click(promo.findViewById(R.id.add_info));
        RecyclerView packages = promo.findViewById(R.id.extension_list);
        await(() -> packages.getAdapter().getItemCount() == 2);
        click(row(promo, R.id.extension_list, 0).findViewById(R.id.extension_main_ll));
        click(promo.findViewById(R.id.save_btn));
        PayActivity pay = follow(manage, PayActivity.class);
        await(() -> !text(pay, R.id.pay_balance_tv).isEmpty());
        // Clears earlier toasts, so the await below only sees a toast shown by this payment.
        ShadowToast.reset();
        tap(pay, R.id.pay_account_rl);
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The package costs 20, so the balance goes from 80 to 60.
        assertEquals(60, server.state().user(token).balance, 0.001);
    }
}
