/*
 * Robolectric tests that walk the recycling price list, the shop, the cart, checkout, payment and
 * the "my" tab's shop orders. Each test seeds accounts and records on the test server, using login
 * and the ShopData helpers. It then opens screens by clicking, and follow picks up each activity
 * that a click starts. idleUntil waits for the asynchronous answers to arrive. The rows, row and
 * names helpers force a RecyclerView to lay out every row, so that rows can be read and clicked by
 * adapter position. Assertions check both what is on screen and what the server recorded.
 */
package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.activity.CartActivity;
import com.lanritec.recycler.activity.GoodsActivity;
import com.lanritec.recycler.activity.GoodsDetailsActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.activity.owner.AddressListActivity;
import com.lanritec.recycler.activity.owner.CartSubmitActivity;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.activity.owner.HSPriceChildActivity;
import com.lanritec.recycler.activity.owner.MyShopOrderActivity;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.ShopData;

/** The price list, the shop with cart and payment, shop orders. */
public class ShopTest extends AppTest {

    /** The app's start for a user who has consented and seen the guide: StartActivity, then the home tabs. */
    private IndexActivity home() {
        // These preference values mark the user as not new and the guide as already shown, so
        // StartActivity does not stop at a first-run page.
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        // Clears the record of activities already started, so the next started activity that
        // follow reads is the one StartActivity starts.
        shadowOf((Application) app()).clearNextStartedActivities();
        // Grants both location permissions before StartActivity is built, so it finds them already
        // granted.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(start::isFinishing); // it has stored the config and started the home tabs
        return follow(start, IndexActivity.class);
    }

    /** The texts of each row of a list, header rows included, laid out tall enough to hold them all. */
    private static List<List<String>> rows(RecyclerView list) {
        // Runs pending main-thread work first, so that adapter changes posted by earlier steps
        // reach the list before it is measured.
        idleUntil(() -> true);
        // The exact 20000 px height makes the RecyclerView lay out a child for every row instead
        // of only one screenful. getChildAt can only see laid-out children, so rows past this
        // height would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    private static View row(RecyclerView list, int adapterPosition) {
        // Called only for its layout. Without it, findViewHolderForAdapterPosition returns null
        // for a row that was never laid out, and .itemView throws. Position 0 is the header row in
        // lists that have one.
        rows(list);
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    /** The first text of each row after the header. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        List<List<String>> rows = rows(list);
        // Drops the first row, the header. On a list with no children, subList(1, 0) throws
        // instead of returning an empty list.
        for (List<String> r : rows.subList(1, rows.size())) out.add(r.get(0));
        return out;
    }

    private static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void priceListFromTheHomeTile() {
        IndexActivity index = home();
        click(index.findViewById(R.id.recycling_price_ll));
        HSPriceActivity prices = follow(index, HSPriceActivity.class);
        RecyclerView list = prices.findViewById(R.id.shprice_list_rv);
        // More than 1 because the header is itself an item, so 1 would mean only the header has
        // loaded.
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // Four names here means five adapter items: the header plus four categories.
        assertEquals(Arrays.asList("废纸", "塑料", "金属", "旧家电"), names(list));
        // Assumes the Banner's first child is its ViewPager and reads the pages from that pager's
        // adapter.
        ViewPager banner = (ViewPager) ((Banner) prices.findViewById(R.id.shprice_banner)).getChildAt(0);
        idleUntil(() -> banner.getAdapter() != null); // the banners come with their own answer
        assertEquals(1, banner.getAdapter().getCount());

        click(prices.findViewById(R.id.enter_tab_tv));
        // 3 is the header plus the two entries of the tab just clicked.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("办公废纸", "餐厨油脂"), names(list));
        // Position 1 is the first entry after the header.
        click(row(list, 1));
        HSPriceChildActivity child = follow(prices, HSPriceChildActivity.class);
        RecyclerView childList = child.findViewById(R.id.shprice_list_rv);
        idleUntil(() -> childList.getAdapter().getItemCount() > 0);
        assertEquals("办公废纸", text(child, R.id.base_title_tv));
        // The child list has no header, so its single row holds the entry name and its price per
        // kilogram.
        assertEquals(Arrays.asList(Arrays.asList("打印纸", "1.40元/kg")), rows(childList));
    }

    @Test
    public void shopBrowseCartOrderAndPay() {
        // The cart, checkout and address list all need a logged-in user. The address is seeded so
        // the address list has exactly one entry to pick.
        String token = login("13800000011", LoginConstants.LOGIN_TYPE_SECOND);
        ShopData.addAddress(server, token, "深圳市福田区福华路1号", "张三", "13800000011");
        IndexActivity index = home();
        click(index.findViewById(R.id.mail_index_ll));
        GoodsActivity shop = follow(index, GoodsActivity.class);
        RecyclerView goods = shop.findViewById(R.id.list_ll);
        RecyclerView classes = shop.findViewById(R.id.page_list_ll);
        // Waits for both the goods list and the class list before clicking a class. Otherwise a
        // late first answer could overwrite the filtered list.
        idleUntil(() -> goods.getAdapter().getItemCount() == 6 && classes.getAdapter().getItemCount() > 0);
        assertEquals(3, classes.getAdapter().getItemCount());
        click(row(classes, 2));
        // 3 is the header plus the two goods of the third class.
        idleUntil(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("手提电子秤", "分类垃圾桶"), names(goods));
        ((EditText) shop.findViewById(R.id.layout_search_keyword)).setText("袋");
        // A keyword matching none of that class's goods leaves only the header (count 1), and the
        // empty-data view shows.
        click(shop.findViewById(R.id.layout_search_todo));
        idleUntil(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.not_data_v).getVisibility());
        click(shop.findViewById(R.id.base_title_right_tv));
        // The filter opens as a popup window rather than an activity, so it is read from the
        // latest popup.
        View filter = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        RecyclerView chips = filter.findViewById(R.id.screen_fl_list);
        click(row(chips, 0).findViewById(R.id.item_screen_tv));
        click(row(chips, 1).findViewById(R.id.item_screen_tv));
        // The chips are single choice: selecting the second deselects the first.
        assertFalse(row(chips, 0).findViewById(R.id.item_screen_tv).isSelected());
        assertTrue(row(chips, 1).findViewById(R.id.item_screen_tv).isSelected());
        click(filter.findViewById(R.id.item_screen_btn));
        // 2 is the header plus one matching goods.
        idleUntil(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("帆布购物袋"), names(goods));

        click(row(goods, 1));
        GoodsDetailsActivity details = follow(shop, GoodsDetailsActivity.class);
        // Waits for the details answer before adding to the cart. The price shown here, 15.00, is
        // the basis of the totals below.
        idleUntil(() -> text(details, R.id.item_list_price).equals("¥ 15.00"));
        click(details.findViewById(R.id.add_to_cart_ll));
        CartActivity cart = follow(details, CartActivity.class);
        RecyclerView lines = cart.findViewById(R.id.list_ll);
        idleUntil(() -> lines.getAdapter().getItemCount() == 1);
        // Checks the line first, because the cart total only counts checked lines.
        click(row(lines, 0).findViewById(R.id.item_list_cart_id));
        click(row(lines, 0).findViewById(R.id.item_list_num_add));
        // The quantity change is sent to the server, so the wait is on the server's cart rather
        // than the screen.
        idleUntil(() -> "2".equals(ShopData.carts(server).get(0).get("goods_num")));
        // 2 × 15.00 = 30.00.
        idleUntil(() -> text(cart, R.id.cart_total_tv).endsWith(" 30.00"));
        click(cart.findViewById(R.id.cart_go_to_settlement_tv));

        CartSubmitActivity submit = follow(cart, CartSubmitActivity.class);
        RecyclerView chosen = submit.findViewById(R.id.list_ll);
        // Two items: the address block at position 0 and the one chosen goods line.
        idleUntil(() -> chosen.getAdapter().getItemCount() == 2);
        click(row(chosen, 0).findViewById(R.id.place_address_rl));
        // The address list is started for a result. The test builds that activity from the same
        // intent and then feeds its result back to the submit page, since Robolectric does not
        // return results by itself.
        Intent toBook = shadowOf(submit).getNextStartedActivityForResult().intent;
        AddressListActivity book = Robolectric.buildActivity(AddressListActivity.class, toBook).setup().get();
        RecyclerView addresses = book.findViewById(R.id.list_ll);
        idleUntil(() -> addresses.getAdapter().getItemCount() == 1);
        // Tapping the address makes the list set its result, which is read back on the next line.
        click(row(addresses, 0).findViewById(R.id.item_list_left_layout_ll));
        shadowOf(submit).receiveResult(toBook, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        click(submit.findViewById(R.id.cart_submit_tv));
        PayActivity pay = follow(submit, PayActivity.class);
        // The new order is unpaid (status "1") and carries the checkout total and the seeded
        // address and contact.
        Map<String, String> order = ShopData.goodsOrders(server).get(0);
        assertEquals(Arrays.asList("1", "30.00", "深圳市福田区福华路1号", "张三"), Arrays.asList(order.get("order_status"),
                order.get("order_total"), order.get("order_address"), order.get("order_contact")));
        // Placing the order clears the ordered lines from the server cart.
        assertTrue(ShopData.carts(server).isEmpty());
        // The seeded user's balance cannot cover 30.00, so the page shows the insufficient-balance
        // label.
        idleUntil(() -> text(pay, R.id.pay_balance_tv).equals("您的余额不足"));
        assertEquals("30.00", text(pay, R.id.pay_money_tv));
        click(pay.findViewById(R.id.pay_account_rl));
        // Choosing balance payment when it falls short only shows a toast and does not pay.
        assertEquals("您的余额不足以支付本次订单", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.pay_wx_rl));
        // Choosing WeChat only shows the "calling WeChat pay" toast, since nothing here can
        // complete that payment.
        idleUntil(() -> "正在调起微信支付，请稍后...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order.get("order_status"));
    }

    @Test
    public void shopOrdersFromMyTab() {
        String token = login("13800000012", LoginConstants.LOGIN_TYPE_SECOND);
        // Two unpaid (status "1") orders and one of status "2". The id of the 12.00 order is kept
        // so the paid one can be identified later.
        ShopData.addOrder(server, token, "1", "30.00", "2026-01-02 10:00:00");
        String cheap = ShopData.addOrder(server, token, "1", "12.00", "2026-01-01 10:00:00");
        ShopData.addOrder(server, token, "2", "50.00", "2026-01-03 10:00:00");
        // Sets the balance directly on the server state, because no endpoint raises it.
        server.state().user(token).balance = 100;
        IndexActivity index = home();
        ((TabLayout) index.findViewById(R.id.bottom_tab_layout)).getTabAt(4).select();
        // Tab 4 is the fifth tab. The badges count the seeded orders: 2 unpaid and 1 of status 2.
        idleUntil(() -> text(index, R.id.goods_order_list_num_text_1).equals("2"));
        idleUntil(() -> text(index, R.id.goods_order_list_num_text_2).equals("1"));
        // No order falls under the third badge, so that badge is hidden rather than showing 0.
        assertEquals(View.GONE, index.findViewById(R.id.goods_order_list_num_3).getVisibility());

        click(index.findViewById(R.id.goods_order_list_1));
        MyShopOrderActivity orders = follow(index, MyShopOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.mOrder_list_rv);
        // This list has no header: its two items are the two unpaid orders.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Index 7 of a row's texts is the order amount.
        assertEquals("30.00", texts(row(list, 0)).get(7));
        // The first tap on the amount sort puts the 12.00 order first. The second tap reverses it,
        // bringing 30.00 back to the top.
        click(orders.findViewById(R.id.mOrder_money_ll));
        idleUntil(() -> texts(row(list, 0)).get(7).equals("12.00"));
        click(orders.findViewById(R.id.mOrder_money_ll));
        idleUntil(() -> texts(row(list, 0)).get(7).equals("30.00"));

        // After the second sort, row 1 is the 12.00 order.
        click(row(list, 1).findViewById(R.id.item_to_pay));
        PayActivity pay = follow(orders, PayActivity.class);
        // 100 covers 12.00, so balance payment is offered.
        idleUntil(() -> text(pay, R.id.pay_balance_tv).equals("可用余额支付"));
        click(pay.findViewById(R.id.pay_account_rl));
        idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The order at server index 1 is the second one seeded, the 12.00 order, now paid (status
        // "2").
        assertEquals("2", ShopData.goodsOrders(server).get(1).get("order_status"));
        assertEquals(cheap, ShopData.goodsOrders(server).get(1).get("id"));
        // 100 − 12.00 = 88.
        assertEquals(88, server.state().user(token).balance, 1e-9);
        // Advances the main looper clock by one second, which lets the pay page's delayed close
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pay.isFinishing());

        ((SmartRefreshLayout) orders.findViewById(R.id.refresh)).autoRefresh();
        // Refreshing reloads the list. Only the 30.00 order is still unpaid, so one item remains.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Adds a goods to the cart from its details page, opened as GoodsActivity opens it; returns the cart opened. */
    private CartActivity addToCart(String goodsId) {
        // Opens the details page with the same extras that GoodsActivity passes: the goods id and
        // a goods name, left empty here.
        Intent intent = new Intent(app(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId).putExtra("goods_name", "");
        // Clears earlier started activities, so follow returns the cart started by this add and
        // not one left over from a previous call.
        shadowOf((Application) app()).clearNextStartedActivities();
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        click(details.findViewById(R.id.add_to_cart_ll));
        return follow(details, CartActivity.class);
    }

    @Test
    public void cartChecksAndOrderTotal() {
        String token = login("13800000013", LoginConstants.LOGIN_TYPE_SECOND);
        // Three adds leave three lines in the server cart. The cart from the last add is the one
        // the test uses.
        addToCart("1");
        addToCart("3");
        CartActivity cart = addToCart("2");
        RecyclerView lines = cart.findViewById(R.id.list_ll);
        idleUntil(() -> lines.getAdapter().getItemCount() == 3);

        // An empty selection neither settles nor deletes; a quantity stays at one or above.
        click(cart.findViewById(R.id.cart_go_to_settlement_tv));
        // With nothing checked, settling shows the "select goods first" toast and goes nowhere.
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        click(cart.findViewById(R.id.delete_cart_tv));
        // Deleting with nothing checked gives the same toast and removes nothing.
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        click(row(lines, 0).findViewById(R.id.item_list_num_reduce));
        // Reducing a quantity of 1 is refused with the minimum-of-one toast, and the server
        // quantity stays 1.
        assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ShopData.carts(server).get(0).get("goods_num"));

        // Deleting the chosen line: the cart reloads from the stand-in.
        click(row(lines, 1).findViewById(R.id.item_list_cart_id));
        // Deleting the checked line first asks for confirmation in a dialog. The list only reloads
        // from the server after confirming.
        click(cart.findViewById(R.id.delete_cart_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        idleUntil(() -> lines.getAdapter().getItemCount() == 2);
        // Two lines remain after one was deleted, and both rows are checked by their names.
        assertEquals(Arrays.asList("竹纤维毛巾", "再生纸抽纸"), Arrays.asList(texts(row(lines, 0)).get(0), texts(row(lines, 1)).get(0)));

        // The total is price times quantity over the chosen lines, in the cart, on submit and in the order.
        click(row(lines, 0).findViewById(R.id.item_list_num_add));
        // Row 0 corresponds to the first server cart line, whose quantity becomes 2.
        idleUntil(() -> "2".equals(ShopData.carts(server).get(0).get("goods_num")));
        click(cart.findViewById(R.id.select_all));
        // Select-all checks both lines, so the total is twice the first line's price plus the
        // second line's price, 43.90.
        idleUntil(() -> text(cart, R.id.cart_total_tv).endsWith(" 43.90"));
        click(cart.findViewById(R.id.cart_go_to_settlement_tv));
        CartSubmitActivity submit = follow(cart, CartSubmitActivity.class);
        // The submit page recomputes the same total from the lines it was given.
        idleUntil(() -> text(submit, R.id.cart_total_tv).endsWith(" 43.90"));
        click(submit.findViewById(R.id.cart_submit_tv));
        // Submitting without an address only shows the "choose an address" toast.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // Lets any pending requests finish, so the empty-orders check below cannot pass just
        // because a request was still running.
        idleUntil(() -> true);
        assertTrue(ShopData.goodsOrders(server).isEmpty());
        // The result extras that the submit page reads from the address list: address, decs,
        // contact and phone.
        Intent address = new Intent().putExtra("address", "福华路1号").putExtra("decs", "").putExtra("address_contact", "张三")
                .putExtra("address_tel", "13800000013");
        // Opens the address picker only so there is a started-for-result intent. The result is
        // then handed back directly with result code 300, without building the address list.
        click(row(submit.findViewById(R.id.list_ll), 0).findViewById(R.id.place_address_rl));
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent, 300, address);
        click(submit.findViewById(R.id.cart_submit_tv));
        // The pay page receives the order total as its "money" extra, and the server stored the
        // same total.
        assertEquals("43.90", follow(submit, PayActivity.class).getIntent().getStringExtra("money"));
        assertEquals("43.90", ShopData.goodsOrders(server).get(0).get("order_total"));
    }

    @Test
    public void goodsPageToTheEnd() {
        // Seeds 12 goods, so the list needs two pages of ten.
        ShopData.fillGoods(server, 12);
        GoodsActivity shop = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.list_ll);
        SmartRefreshLayout refresh = shop.findViewById(R.id.refresh);
        // 11 is the header plus the first page of ten.
        idleUntil(() -> goods.getAdapter().getItemCount() == 11);
        refresh.autoLoadMore();
        // Loading more adds the last two goods (13 items). The footer does not yet say there is no
        // more data.
        idleUntil(() -> goods.getAdapter().getItemCount() == 13);
        assertFalse(texts(refresh).contains("没有更多数据了"));
        refresh.autoLoadMore();
        // A further load finds nothing new, so the footer shows the "no more data" text and the
        // count stays at 13.
        idleUntil(() -> texts(refresh).contains("没有更多数据了"));
        assertEquals(13, goods.getAdapter().getItemCount());
        // A search starts a new list, which pages again.
        click(shop.findViewById(R.id.layout_search_todo));
        // A search with no keyword starts again from page one. This resets both the count to 11
        // and the footer.
        idleUntil(() -> goods.getAdapter().getItemCount() == 11);
        assertFalse(texts(refresh).contains("没有更多数据了"));
        refresh.autoLoadMore();
        idleUntil(() -> goods.getAdapter().getItemCount() == 13);
        refresh.autoRefresh();
        // A pull-to-refresh also goes back to the first page alone, dropping the second page and
        // clearing the no-more-data state.
        idleUntil(() -> goods.getAdapter().getItemCount() == 11);
        assertFalse(texts(refresh).contains("没有更多数据了"));
    }
}
