/*
 * Runs a collector's work end to end under Robolectric against the in-process BackendServer that
 * AppTest starts: taking orders, accepting and refusing offers, handling a taken order, paying
 * commission, selling to stations, order history, the deposit, reviews and background location
 * upload. Setup goes in through post, which sends the same multipart forms the app sends, and
 * through direct edits of server.state(); checks read back from that state. Each test logs in
 * through collector, then calls receiving, which relaunches the start screen, builds IndexActivity
 * and selects tab 2. That call stores the controller, activity and tab view in the three fields
 * that v, click and next read. A test that selects another tab reassigns tab so that later lookups
 * search that fragment's view.
 */
package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanritec.recycler.JpushReceiver.MyReceiver;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.activity.recovery.DepositActivity;
import com.lanritec.recycler.activity.recovery.MemberExamine2Activity;
import com.lanritec.recycler.activity.recovery.MyEvaluationActivity;
import com.lanritec.recycler.activity.recovery.MyOrderActivity;
import com.lanritec.recycler.activity.recovery.OrderPayActivity;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.recovery.RecoveryMainActivity;
import com.lanritec.recycler.fragment.MyFragment;
import com.lanritec.recycler.fragment.MyOrderFragment;
import com.lanritec.recycler.fragment.RecoveryMainFragment;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Orders;
import backend.Sms;
import backend.State;

/** The collector's work, from the app's start against the backend stand-in. */
@Config(qualifiers = "h2000dp") // a tall screen, so that every row of a list is laid out
public class CollectorTest extends AppTest {
    /**
     * Kept after receiving so deposit can pause and resume the home screen, which makes MyFragment
     * reload the user.
     */
    private ActivityController<IndexActivity> screen;
    private IndexActivity index;
    /**
     * Root view searched by v and click; receiving sets it to the collector tab, and tests that
     * select another tab reassign it, so ids of other tabs are not found until then.
     */
    private View tab;

    @Test
    public void startAndStopTakingOrders() throws Exception {
        String token = collector("13900000010", true);
        receiving();
        TextView button = v(R.id.re_main_jd_btn);
        assertEquals("我要接单", button.getText().toString());
        // A plain performClick is used because the label changes only once the server's reply is
        // delivered, which the idleUntil that follows waits for.
        button.performClick();
        idleUntil(() -> button.getText().toString().equals("接单中..."));
        assertEquals("1", info(token, "collector_receipt_status"));
        button.performClick();
        idleUntil(() -> button.getText().toString().equals("我要接单"));
        assertEquals("0", info(token, "collector_receipt_status"));
    }

    @Test
    public void takingOrdersChecksApprovalCitiesLocationAndDeposit() throws Exception {
        // Not approved: the ID photos are sent but no deposit is paid, so the button reads 资料审核中
        // and opens MemberExamine2Activity.
        String token = collector("13900000011", false);
        receiving();
        assertEquals("资料审核中", this.<TextView>click(R.id.re_main_jd_btn).getText().toString());
        assertEquals(MemberExamine2Activity.class.getName(), next().getComponent().getClassName());

        // The balance is set to 200 before the deposit is paid from it, so the balance payment can
        // go through.
        server.state().user(token).balance = 200;
        post("collector/deposit-pay", "token", token, "pay_code", "balance"); // approved
        // An empty open_city stops the button with a toast before any location check.
        server.state().config.put("open_city", "");
        // receiving relaunches the start screen each time, so the app fetches the changed config
        // again.
        receiving();
        click(R.id.re_main_jd_btn);
        assertEquals("后台未配置开通城市，无法使用", ShadowToast.getTextOfLatestToast());

        server.state().config.put("open_city", "深圳市,广州市");
        // With the city property cleared the app has no located city, which is toasted before the
        // city is matched against open_city.
        System.clearProperty("recycler.city");
        receiving();
        click(R.id.re_main_jd_btn);
        assertEquals("未获取到当前定位,请检查定位权限是否开启", ShadowToast.getTextOfLatestToast());

        // A city that is not in the open_city list.
        System.setProperty("recycler.city", "拉萨市");
        receiving();
        click(R.id.re_main_jd_btn);
        assertEquals("当前城市未开通无法接单", ShadowToast.getTextOfLatestToast());

        System.setProperty("recycler.city", "深圳市");
        // With the deposit marked unpaid, the button's dialog leads to DepositActivity with
        // deposit_pay_status 0, and the collector's receipt status stays 0.
        server.state().user(token).info.put("collector_deposit_pay_status", "0"); // refunded by the platform
        receiving();
        click(R.id.re_main_jd_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_btn).performClick();
        Intent deposit = next();
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("0", deposit.getStringExtra("deposit_pay_status"));
        assertEquals("0", info(token, "collector_receipt_status"));

        // Without rc_token the button asks for a login and opens LoginActivity.
        SpUtils.remove(app(), "rc_token");
        click(R.id.re_main_jd_btn);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void newOrdersAreAcceptedOrRefused() throws Exception {
        // This order exists before the collector starts taking orders, so the hall is empty until
        // the tap starts the poll.
        String kept = residentOrder("13700000012");
        collector("13900000012", true);
        receiving();
        RecyclerView hall = v(R.id.new_order_content_tv);
        assertEquals(0, rows(hall).size()); // offers come only while taking orders
        TextView button = click(R.id.re_main_jd_btn);
        idleUntil(() -> button.getText().toString().equals("接单中..."));
        later(10); // the poll for the order in hand, then the new ones
        idleUntil(() -> rows(hall).size() == 1);
        // The second order is pulled into the hall by a push broadcast to MyReceiver carrying the
        // message text, and the same text is shown in the notify bar.
        String refused = residentOrder("13700000013");
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setClass(app(), MyReceiver.class)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您有新的订单"); // as the push service hands it on
        app().sendBroadcast(push);
        idleUntil(() -> rows(hall).size() == 2);
        assertEquals("您有新的订单", this.<TextView>v(R.id.re_main_notify_tv).getText().toString());

        // Refusing opens a dialog whose spinner defaults to 距离太远; a submit with no typed reason
        // only toasts and keeps the dialog open, so the second submit sends both, joined by a
        // space in rejection_reason.
        row(hall, "13700000013").findViewById(R.id.dl_refuse_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("距离太远", ((Spinner) dialog.findViewById(R.id.dl_spinner)).getSelectedItem());
        dialog.findViewById(R.id.dl_btn).performClick();
        assertEquals("请输入具体原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dl_input_case)).setText("太远了");
        dialog.findViewById(R.id.dl_btn).performClick();
        idleUntil(() -> rows(hall).size() == 1);
        assertEquals("已拒绝该订单", ShadowToast.getTextOfLatestToast());
        assertTrue(Orders.get(server, refused).get("rejection_reason").startsWith("距离太远 太远了"));

        // Accepting stores order_id in prefs as the order id, a comma and a time, the same form
        // the cancel test writes; the server moves the order to status 2 and it appears in my
        // orders.
        row(hall, "13700000012").findViewById(R.id.dl_receipt_btn).performClick();
        idleUntil(() -> ((String) SpUtils.get(app(), "order_id", "")).startsWith(kept + ","));
        assertEquals("2", Orders.get(server, kept).get("order_status"));
        RecyclerView mine = v(R.id.my_order_receiving_content_tv);
        idleUntil(() -> rows(mine).size() == 1);
        assertEquals(View.VISIBLE, v(R.id.my_order_receiving).getVisibility());
    }

    @Test
    public void takenOrderIsCalledChattedNavigatedAndPaid() throws Exception {
        String order = residentOrder("13700000014");
        collector("13900000014", true);
        receiving();
        RecyclerView mine = take("13700000014");
        row(mine, "13700000014").findViewById(R.id.re_main_call_ll).performClick();
        // Call dials the resident's number as a tel: URI.
        assertEquals("tel:13700000014", next().getData().toString());
        row(mine, "13700000014").findViewById(R.id.re_main_chat).performClick();
        // Chat opens with the resident's server id plus the suffix _2 as second_userid.
        assertEquals(resident("13700000014").id + "_2", next().getStringExtra("second_userid"));
        // Registering a package under the Baidu Map name makes navigation offer a chooser; item 0
        // opens a URI with the order's coordinates, posted as 22.5440/114.0590 and shown here as
        // 22.544,114.059.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        shadowOf(app().getPackageManager()).installPackage(map);
        row(mine, "13700000014").findViewById(R.id.re_main_dh).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(next().getData().toString().contains("destination=latlng:22.544,114.059|"));
        row(mine, "13700000014").findViewById(R.id.re_main_pay).performClick();
        Intent pay = next();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order, pay.getStringExtra("order_id"));

        // Blanking the order's latitude and the resident's mobile on the server, then reloading
        // through tab_select_two, makes navigation and call answer with error toasts.
        Orders.get(server, order).put("order_address_lat", "");
        resident("13700000014").mobile = "";
        click(R.id.tab_select_two);
        // The wait ends once the reloaded list no longer shows the old mobile, so the rows are
        // bound to the new data.
        idleUntil(() -> !texts(mine).contains("13700000014"));
        rows(mine).get(0).findViewById(R.id.re_main_dh).performClick();
        assertEquals("物主上传经纬度有误，不能发起导航", ShadowToast.getTextOfLatestToast());
        rows(mine).get(0).findViewById(R.id.re_main_call_ll).performClick();
        assertEquals("后台返回号码有误，请联系客服处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takenOrderIsCancelledOnlyWithinFifteenMinutes() throws Exception {
        String order = residentOrder("13700000015");
        String token = collector("13900000015", true);
        receiving();
        RecyclerView mine = take("13700000015");
        // The prefs value order_id holds "id,time"; a time 16 minutes ago is past the 15-minute
        // limit, so cancelling is refused with a toast.
        SpUtils.put(app(), "order_id", order + "," + (System.currentTimeMillis() - 16 * 60 * 1000));
        row(mine, "13700000015").findViewById(R.id.re_main_cancel).performClick();
        assertEquals("超过时限不可取消", ShadowToast.getTextOfLatestToast());

        // Fourteen minutes ago is within the limit, so the reason dialog opens.
        SpUtils.put(app(), "order_id", order + "," + (System.currentTimeMillis() - 14 * 60 * 1000));
        row(mine, "13700000015").findViewById(R.id.re_main_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dl_input_case)).setText("临时有事");
        dialog.findViewById(R.id.dl_btn).performClick();
        // Cancelling returns the order to status 1, clears its collector and adds this collector's
        // id to refused_by.
        idleUntil(() -> "1".equals(Orders.get(server, order).get("order_status")));
        assertEquals("", Orders.get(server, order).get("order_collector_id"));
        assertTrue(Orders.get(server, order).get("refused_by").contains(String.valueOf(server.state().user(token).id)));
    }

    @Test
    public void takenOrderShowsOnTheReceivingScreenFromHome() throws Exception {
        String order = residentOrder("13700000016");
        String token = collector("13900000016", true);
        receiving();
        take("13700000016");
        ((TabLayout) index.findViewById(R.id.bottom_tab_layout)).getTabAt(0).select();
        idleUntil(() -> true);
        // The home tab's entry opens RecoveryMainActivity, which is expected to show the order in
        // hand.
        index.findViewById(R.id.receiving_selling_ll).performClick();
        RecoveryMainActivity screen = follow(index, RecoveryMainActivity.class);
        TextView owner = screen.findViewById(R.id.re_main_owner_mobile);
        idleUntil(() -> owner.getText().toString().equals("13700000016")); // the order in hand
        // The owner is checked again after the 10 ms delayed poll runs, so that poll does not
        // replace the order shown.
        later(10);
        idleUntil(() -> owner.getText().toString().equals("13700000016"));
        // The order list dialog shows the taken order by its address, and tapping the row closes
        // it.
        screen.findViewById(R.id.re_main_order_list).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView orders = list.findViewById(R.id.dialog_content_tv);
        idleUntil(() -> texts(orders).contains("福田区福华路2号"));
        orders.getChildAt(0).performClick();
        idleUntil(() -> !list.isShowing());
        screen.findViewById(R.id.re_main_pay_btn).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(order, pay.getStringExtra("order_id"));
        // The order was booked for a tricycle, so isTruck is false.
        assertEquals(false, pay.getBooleanExtra("isTruck", true));
        idleUntil(() -> true);
        screen.findViewById(R.id.re_main_jd_btn).performClick(); // stops taking orders here too
        idleUntil(() -> text(screen, R.id.re_main_jd_btn).equals("我要接单"));
        assertEquals("0", info(token, "collector_receipt_status"));
    }

    @Test
    public void orderIsSettledByBalanceWhileWeChatAndAlipayStayUnpaid() throws Exception {
        String order = residentOrder("13700000017");
        String token = collector("13900000017", true);
        receiving();
        RecyclerView mine = take("13700000017");
        row(mine, "13700000017").findViewById(R.id.re_main_pay).performClick();
        OrderPayActivity desk = follow(index, OrderPayActivity.class);
        ((EditText) desk.findViewById(R.id.order_pay_money)).setText("100");
        TextView due = desk.findViewById(R.id.order_pay_after_money_tv);
        idleUntil(() -> due.getText().toString().equals("105.00元")); // 100 and 5% commission
        // The balance is set only now; PayActivity reads it when it opens, and its label changes
        // to 可用余额支付 once loaded.
        server.state().user(token).balance = 200;
        desk.findViewById(R.id.order_pay_btn).performClick();
        PayActivity pay = follow(desk, PayActivity.class);
        idleUntil(() -> ((TextView) pay.findViewById(R.id.pay_balance_tv)).getText().toString().equals("可用余额支付"));

        // WeChat only toasts that it is launching and Alipay answers with a failure, so neither
        // pays: the status stays 0 and the balance stays 200.
        pay.findViewById(R.id.pay_wx_rl).performClick();
        idleUntil(() -> "正在调起微信支付，请稍后...".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.pay_alipay_rl).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())); // Alipay's answer, before the next step
        assertEquals("0", Orders.get(server, order).get("order_pay_status"));
        assertEquals(200, server.state().user(token).balance, 0.001);

        // Paying by balance takes 105 (100 of goods plus 5 commission): 200 - 105 = 95, and the
        // order records 100.00.
        pay.findViewById(R.id.pay_account_rl).performClick();
        idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Orders.get(server, order).get("order_pay_status"));
        assertEquals("100.00", Orders.get(server, order).get("order_amount"));
        assertEquals(95, server.state().user(token).balance, 0.001);
        // PayActivity finishes after a delay; a second of fake time covers it.
        later(1000);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void pointsPayPartOfTheCommissionFromTheirMinimum() throws Exception {
        String order = residentOrder("13700000018");
        String token = collector("13900000018", true);
        receiving();
        RecyclerView mine = take("13700000018");
        server.state().user(token).integral = 50; // under the 100 points that may be used
        OrderPayActivity desk = desk(mine, "13700000018");
        desk.findViewById(R.id.order_pay_switch).performClick();
        assertEquals("可用积分小于最低抵扣积分", ShadowToast.getTextOfLatestToast());
        // The switch was refused, so the due amount stays 100 plus 5 commission.
        assertEquals("105.00元", text(desk, R.id.order_pay_after_money_tv));

        server.state().user(token).integral = 600; // 100 points a yuan cover the 5 yuan commission
        desk = desk(mine, "13700000018");
        // With 600 points the whole 5-yuan commission is covered: -5.00 and 100.00 due. The switch
        // starts on here, since tapping it brings back 105.00.
        assertEquals("-5.00元", text(desk, R.id.order_pay_dk_money_tv));
        assertEquals("100.00元", text(desk, R.id.order_pay_after_money_tv));
        desk.findViewById(R.id.order_pay_switch).performClick();
        assertEquals("105.00元", text(desk, R.id.order_pay_after_money_tv));

        server.state().user(token).integral = 350; // whole yuan only: 3 yuan
        server.state().user(token).balance = 102;
        desk = desk(mine, "13700000018");
        // 350 points at 100 a yuan give 3.5, cut to 3 and shown without decimals; the amount due
        // is 105 - 3 = 102, exactly the balance set.
        assertEquals("-3元", text(desk, R.id.order_pay_dk_money_tv));
        assertEquals("102.00元", text(desk, R.id.order_pay_after_money_tv));
        desk.findViewById(R.id.order_pay_btn).performClick();
        PayActivity pay = follow(desk, PayActivity.class);
        idleUntil(() -> text(pay, R.id.pay_balance_tv).equals("可用余额支付"));
        pay.findViewById(R.id.pay_account_rl).performClick();
        idleUntil(() -> "1".equals(Orders.get(server, order).get("order_pay_status")));
        // 300 points spent (350 - 300 = 50), and the 102 balance is used up.
        assertEquals(50, server.state().user(token).integral);
        assertEquals(0, server.state().user(token).balance, 0.001);
    }

    @Test
    public void goodsAreSoldToANearbyStation() throws Exception {
        collector("13900000019", true);
        receiving();
        click(R.id.re_main_arrow); // the order panel folded: the station panel's arrow is its own
        RecyclerView types = sellTo();
        assertEquals(Arrays.asList("废品站", "打包站"), texts(types));
        types.getChildAt(1).findViewById(R.id.item_root_rl).performClick();
        later(200); // the tick is shown first
        idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("罗湖打包站"));
        Dialog near = ShadowDialog.getLatestDialog();
        // The dialog lists the server's two packing stations with their distances from the set
        // location, in this order for this data.
        assertEquals(Arrays.asList("您附近的打包站", "罗湖打包站", "7.6km", "打包站", "罗湖区-罗湖区东门北路 30 号", "宝安打包站",
                "18.0km", "打包站", "宝安区-宝安区新安六路 2 号"), texts(near.getWindow().getDecorView()));
        // Only overlays that carry extra info are counted as station markers; two are expected,
        // one per listed station.
        BaiduMap map = ((MapView) v(R.id.re_main_baidu_map)).getMap();
        List<Marker> stations = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (o.getExtraInfo() != null) stations.add((Marker) o);
        assertEquals(2, stations.size());

        ((RecyclerView) near.findViewById(R.id.dl_nearby_list_rv)).getChildAt(0).performClick();
        // A list row and a marker click both fill the site panel; marker 1 is expected to match
        // the second list entry.
        assertEquals("罗湖打包站", this.<TextView>v(R.id.re_main_site_name_tv).getText().toString());
        map.clickMarker(stations.get(1));
        assertEquals("宝安打包站", this.<TextView>v(R.id.re_main_site_name_tv).getText().toString());
        assertEquals("18.0km", this.<TextView>v(R.id.re_main_site_km_tv).getText().toString());
        // The site and order panels fold and unfold independently, and the back button hides the
        // site panel.
        click(R.id.re_main_site_arrow);
        assertEquals(View.GONE, v(R.id.re_main_site_body).getVisibility());
        click(R.id.re_main_arrow);
        assertEquals(View.VISIBLE, v(R.id.re_main_dl_body).getVisibility());
        click(R.id.re_main_site_back);
        assertEquals(View.GONE, v(R.id.re_main_site_ll).getVisibility());

        System.setProperty("recycler.lat", "39.9087"); // far from every station
        System.setProperty("recycler.lng", "116.3975");
        // The app is relaunched so the far coordinates are read; the packing-station search then
        // finds none and toasts.
        receiving();
        sellTo().getChildAt(1).findViewById(R.id.item_root_rl).performClick();
        later(200);
        idleUntil(() -> "附近没有打包站".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderHistoryIsFilteredAndSorted() throws Exception {
        // Three orders: two of kind 1 and one of kind 2. The third is backdated to 2020 below, so
        // a one-week filter drops it.
        String paper = residentOrder("13700000020");
        String plastic = residentOrder("13700000021", "2");
        String old = residentOrder("13700000022");
        String token = collector("13900000020", true);
        // The collector starts taking orders and confirms all three through the API.
        post("collector/do-receipt-order", "token", token, "receipt_status", "1");
        for (String o : new String[]{paper, plastic, old}) post("collector/confirm-receipt-order", "token", token, "order_id", o);
        server.state().user(token).balance = 84;
        // Commission on 80 yuan for the paper order: 80 plus 5% is 84, exactly the balance set,
        // and the list total shows 80.00.
        post("collector/commission-pay", "token", token, "order_id", paper, "pay_code", "balance", "money", "80");
        Orders.get(server, old).put("order_add_time", "2020-01-02 10:00:00");
        receiving();
        ((TabLayout) index.findViewById(R.id.bottom_tab_layout)).getTabAt(3).select();
        // Selecting tab 3 creates MyOrderFragment, and tab is reassigned to its view so that v
        // searches there.
        idleUntil(() -> (tab = tabView(MyOrderFragment.class)) != null);
        RecyclerView list = v(R.id.mOrder_list_rv);
        TextView count = v(R.id.mOrder_count_tv);
        idleUntil(() -> texts(list).size() > 0 && count.getText().toString().equals("3"));
        assertEquals("80.00", this.<TextView>v(R.id.mOrder_total_tv).getText().toString());

        click(R.id.mOrder_money_ll); // least money first: the paid order last
        idleUntil(() -> texts(list).get(texts(list).size() - 1).endsWith("用户0020"));
        click(R.id.mOrder_money_ll); // most first
        idleUntil(() -> texts(list).get(0).equals("废纸(30 kg)"));

        click(R.id.base_title_right_tv);
        // The filter is the latest popup window on the application's shadow; its chips come from
        // the server, hence the wait for 塑料.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idleUntil(() -> texts(filter).contains("塑料"));
        // With a kind and the last week chosen, the count drops to 1: the kind-2 order fails the
        // kind and the backdated order fails the week.
        chip(filter, R.id.screen_fl_list, "废纸");
        chip(filter, R.id.screen_time_list, "最近一周");
        filter.findViewById(R.id.item_screen_btn).performClick();
        idleUntil(() -> count.getText().toString().equals("1"));
        assertTrue(texts(list).contains("废纸(30 kg)"));

        tabView(RecoveryMainFragment.class).findViewById(R.id.re_main_order_ll).performClick(); // the drawer's list
        MyOrderActivity orders = follow(index, MyOrderActivity.class);
        // MyOrderActivity opens unfiltered and counts all three orders.
        idleUntil(() -> text(orders, R.id.mOrder_count_tv).equals("3"));
    }

    @Test
    public void depositIsRefundedAndPaidAgain() throws Exception {
        String token = collector("13900000023", true);
        receiving();
        ((TabLayout) index.findViewById(R.id.bottom_tab_layout)).getTabAt(4).select();
        // Tab 4 holds MyFragment; tab is reassigned to its view.
        idleUntil(() -> (tab = tabView(MyFragment.class)) != null);
        idleUntil(() -> this.<TextView>v(R.id.user_nickname).getText().toString().equals("张三")); // the user is loaded
        // deposit retries the row until the opened intent carries the expected extra, because the
        // user reload arrives later.
        DepositActivity deposit = deposit("deposit_pay_status", "1");
        assertEquals("200", text(deposit, R.id.deposit_yj_money_tv));
        // The refund request is confirmed in a dialog; the activity finishes and the server marks
        // deposit_refund_status 1.
        deposit.findViewById(R.id.deposit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_confirm_btn).performClick();
        idleUntil(deposit::isFinishing);
        assertEquals("退押金申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("1", info(token, "deposit_refund_status"));
        DepositActivity pending = deposit("deposit_status", "1");
        assertEquals("押金退款正在审核中", text(pending, R.id.deposit_btn));
        // While the refund is under review, a tap only changes the button's text.
        pending.findViewById(R.id.deposit_btn).performClick();
        assertEquals("退押金审核中,不可操作", text(pending, R.id.deposit_btn));

        server.state().user(token).info.put("collector_deposit_pay_status", "0"); // the platform refunds it
        server.state().user(token).balance = 200;
        // After the refund the row opens the unpaid state; paying 200 from a balance of 200 leaves
        // 0 and marks the deposit paid.
        DepositActivity unpaid = deposit("deposit_pay_status", "0");
        assertEquals("缴纳支付 200 元成为合作者", text(unpaid, R.id.deposit_money_tv));
        unpaid.findViewById(R.id.deposit_btn).performClick();
        PayActivity pay = follow(unpaid, PayActivity.class);
        assertEquals("200", text(pay, R.id.pay_money_tv));
        idleUntil(() -> text(pay, R.id.pay_balance_tv).equals("可用余额支付"));
        pay.findViewById(R.id.pay_account_rl).performClick();
        idleUntil(() -> "1".equals(info(token, "collector_deposit_pay_status")));
        assertEquals(0, server.state().user(token).balance, 0.001);
    }

    @Test
    public void reviewsAreReadPageByPage() throws Exception {
        String token = collector("13900000024", true);
        post("collector/do-receipt-order", "token", token, "receipt_status", "1");
        server.state().user(token).balance = 22;
        String resident = null;
        // Each loop runs one order through confirm, commission from balance, the resident's
        // confirm and a 5-star review with two tags.
        for (int i = 1; i <= 11; i++) { // eleven pickups, each settled, confirmed and rated
            String order = residentOrder("13700000024");
            resident = resident("13700000024").token;
            post("collector/confirm-receipt-order", "token", token, "order_id", order);
            post("collector/commission-pay", "token", token, "order_id", order, "pay_code", "balance");
            post("user/confirm-order", "token", resident, "order_id", order);
            post("user/submit-score", "token", resident, "order_id", order, "order_evaluation_score", "5",
                    "order_evaluation_remark", "第" + i + "次", "score_tag", "准时上门|服务热情");
        }
        receiving();
        click(R.id.re_main_comm_ll);
        MyEvaluationActivity reviews = follow(index, MyEvaluationActivity.class);
        RecyclerView list = reviews.findViewById(R.id.base_list_rv);
        // The first page holds 10 reviews, while the count and total cover all 11.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("11", text(reviews, R.id.mOrder_count_tv));
        assertEquals("330.00", text(reviews, R.id.mOrder_total_tv));
        assertTrue(texts(list).containsAll(Arrays.asList("第11次", "准时上门", "服务热情")));
        SmartRefreshLayout more = reviews.findViewById(R.id.refresh);
        // autoLoadMore fetches page 2 with the eleventh review; a further load adds nothing.
        more.autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        more.autoLoadMore(); // no page 3
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void locationIsUploadedInTheBackgroundWithRetries() throws Exception {
        String token = collector("13900000025", true);
        // A new latitude set before launch shows, on the server user, whether the upload arrived.
        System.setProperty("recycler.lat", "22.5500");
        receiving();
        State.User me = server.state().user(token);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // The first upload has reached the server and the next alarm is scheduled.
        idleUntil(() -> me.lat == 22.55 && alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis() + 25000); // in 30 s

        System.setProperty("recycler.lat", "22.5600");
        // Firing the alarm uploads the current property value and schedules the next one.
        alarms.fireAlarm(next);
        idleUntil(() -> me.lat == 22.56 && alarms.peekNextScheduledAlarm() != null);
        System.setProperty("recycler.lat", "22.5700");
        me.token = "expired"; // the upload fails: it is tried again 30 s later
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idleUntil(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis()
                > SystemClock.uptimeMillis() + 29000); // the retry is queued
        // The failed upload left the server at the previous value.
        assertEquals(22.56, me.lat, 0);
        me.token = token;
        // Thirty seconds of fake time run the queued retry, now with the valid token back.
        later(30000);
        idleUntil(() -> me.lat == 22.57);
    }

    // ---- screens

    /** Starts the app as the logged-in user returns to it and opens tab 2, the collector's screen. */
    private void receiving() {
        // Presetting both flags sends the start screen straight to the home screen, as for a
        // returning user.
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // e.g. login's
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // Built from the intent the start screen asked for, so its extras reach IndexActivity.
        screen = Robolectric.buildActivity(IndexActivity.class, home).setup();
        index = screen.get();
        ((TabLayout) index.findViewById(R.id.bottom_tab_layout)).getTabAt(2).select();
        // One looper pass attaches the tab's fragment before its view is read.
        idleUntil(() -> true);
        tab = tabView(RecoveryMainFragment.class);
        TextView nick = v(R.id.re_main_left_nick);
        // A filled nick means the collector's info reply has arrived; the next pass runs what that
        // reply posted.
        idleUntil(() -> nick.getText().length() > 0);
        idleUntil(() -> true);
        // Cleared so that next() in a test sees only what the test's own taps start.
        shadowOf(index).clearNextStartedActivities();
    }

    /** The view of the home tab showing this fragment, or null. */
    private View tabView(Class<? extends Fragment> shown) {
        // Returns the view of the first attached fragment of the class; it is null until the tab's
        // fragment exists, which callers poll for.
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (shown.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** Lets the clock run on, for work the app posts with a delay. */
    private static void later(long millis) {
        // idleFor moves the fake clock on and runs the tasks that become due within that time, not
        // just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        // The caller's declared type decides T; a view of another type fails with
        // ClassCastException at the caller's assignment.
        return (T) tab.findViewById(id);
    }

    private <T extends View> T click(int id) {
        // Unlike AppTest.click, a tap that returns false is not a failure here; one looper pass
        // follows it.
        T view = v(id);
        view.performClick();
        idleUntil(() -> true);
        return view;
    }

    private Intent next() {
        // Takes the next intent off IndexActivity's queue, so each started activity is returned
        // once.
        return shadowOf(index).getNextStartedActivity();
    }

    /** The order rows of a list (its header left out). */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are recognised by holding the mobile field, which the header lacks.
            if (list.getChildAt(i).findViewById(R.id.dialog_receipt_mobile) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * The text must equal one of the row's visible texts, not just appear inside one.
     */
    private static View row(RecyclerView list, String text) {
        for (View r : rows(list)) if (texts(r).contains(text)) return r;
        throw new AssertionError("no row with " + text);
    }

    private String info(String token, String key) {
        // Reads while holding the state object's lock, which the server's request handling also
        // uses.
        synchronized (server.state()) {
            return server.state().user(token).info.get(key);
        }
    }

    private static void chip(View filter, int list, String name) {
        RecyclerView chips = filter.findViewById(list);
        // Every chip whose text matches is tapped; a name that matches none taps nothing and does
        // not fail.
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = chips.getChildAt(i).findViewById(R.id.item_screen_tv);
            if (chip.getText().toString().equals(name)) chip.performClick();
        }
    }

    /** Back on "my", which reloads the user, taps the deposit row once it passes the new state. */
    private DepositActivity deposit(String extra, String value) {
        // pause and resume make MyFragment reload the user; the tap is repeated on each pass
        // because the row opens with whatever state was loaded.
        screen.pause().resume();
        Intent[] opened = new Intent[1];
        idleUntil(() -> {
            click(R.id.user_menu_my_deposit_ll);
            opened[0] = next();
            return value.equals(opened[0].getStringExtra(extra));
        });
        return Robolectric.buildActivity(DepositActivity.class, opened[0]).setup().get();
    }

    /** Taps "sell goods" and returns the list of station types it drops down. */
    private RecyclerView sellTo() {
        click(R.id.re_main_mh_btn);
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil(() -> shadow.getLatestPopupWindow() != null && shadow.getLatestPopupWindow().isShowing());
        View content = shadow.getLatestPopupWindow().getContentView();
        // The popup is measured and laid out at 1080×1920 by hand so its RecyclerView binds every
        // item, which texts and getChildAt need.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); // the whole drop-down
        content.layout(0, 0, 1080, 1920);
        return content.findViewById(R.id.list_rv);
    }

    /** The pay desk of a taken order, with 100 yuan of goods entered and its pay config loaded. */
    private OrderPayActivity desk(RecyclerView mine, String mobile) {
        row(mine, mobile).findViewById(R.id.re_main_pay).performClick();
        OrderPayActivity desk = follow(index, OrderPayActivity.class);
        TextView integral = desk.findViewById(R.id.order_pay_integral_tv);
        // A filled points line means the pay config has loaded; only then is 100 entered, so the
        // amounts come from the loaded config.
        idleUntil(() -> integral.getText().length() > 0);
        ((EditText) desk.findViewById(R.id.order_pay_money)).setText("100");
        return desk;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts taking orders and accepts the order of the resident with this mobile: my orders. */
    private RecyclerView take(String mobile) {
        RecyclerView hall = v(R.id.new_order_content_tv);
        TextView button = click(R.id.re_main_jd_btn);
        idleUntil(() -> button.getText().toString().equals("接单中..."));
        later(10); // the poll for the order in hand, then the new ones
        idleUntil(() -> texts(hall).contains(mobile));
        // Accepting the offer; the wait below ends when the order shows under my orders.
        row(hall, mobile).findViewById(R.id.dl_receipt_btn).performClick();
        RecyclerView mine = v(R.id.my_order_receiving_content_tv);
        idleUntil(() -> texts(mine).contains(mobile));
        return mine;
    }

    private State.User resident(String mobile) {
        // Finds the resident by mobile, skipping collectors.
        for (State.User u : server.state().users) if (!u.isCollector() && mobile.equals(u.mobile)) return u;
        throw new AssertionError(mobile);
    }

    // ---- setup through the same HTTP calls the app makes

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Posts a multipart form (a key ending in ".jpg" adds a file part named by the value). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String route, String... kv) throws Exception {
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        // Keys and values alternate; for a key ending in .jpg the value names the form field and
        // the key the file name, with two bytes as the content.
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i].endsWith(".jpg")) {
                body.addFormDataPart(kv[i + 1], kv[i], RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}));
            } else {
                body.addFormDataPart(kv[i], kv[i + 1]);
            }
        }
        // The route is appended to the server's index.php base path.
        Request req = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/web/index.php/" + route)
                .post(body.build()).build();
        // execute() blocks, so the server state has been updated when this returns; the JSON reply
        // is parsed into plain maps.
        return new Gson().fromJson(HTTP.newCall(req).execute().body().string(), Map.class);
    }

    /** Logs in a collector who has sent both ID-card photos; approved: the deposit is paid too. */
    private String collector(String mobile, boolean approved) throws Exception {
        // Logs in through LoginActivity with the SMS code, as the collector login type.
        String token = login(mobile, LoginConstants.LOGIN_TYPE_SECOND);
        // The name and both ID photos are submitted; without the deposit the account stays under
        // review, as the approval test shows.
        post("collector/submit-approval", "token", token, "collector_name", "张三", "front.jpg", "collector_id_card_front",
                "back.jpg", "collector_id_card_back");
        if (approved) {
            // The balance of 200 is spent on the deposit.
            server.state().user(token).balance = 200;
            post("collector/deposit-pay", "token", token, "pay_code", "balance");
        }
        return token;
    }

    private String residentOrder(String mobile) throws Exception {
        // Kind "1" is the default rc_id.
        return residentOrder(mobile, "1");
    }

    /** A resident books a tricycle pickup of this kind near the collector; returns the order id. */
    @SuppressWarnings("unchecked")
    private String residentOrder(String mobile, String kind) throws Exception {
        // The resident logs in only through the API, with the code read from the server's SMS
        // record.
        post("public/get-sms-code", "mobile", mobile);
        Map<String, Object> login = post("login/user-login", "mobile", mobile, "code", Sms.codeFor(server, mobile));
        String token = (String) ((Map<String, Object>) login.get("data")).get("token");
        // The order's coordinates, 22.5440/114.0590, lie near the collector's default location of
        // 22.5431/114.0579.
        Map<String, Object> r = post("user/submit-order", "token", token, "rc_id", kind, "order_car_model", "三轮车",
                "order_weight", "30", "order_address", "福田区福华路2号", "lat", "22.5440", "lng", "114.0590",
                "p.jpg", "file0");
        // The order id is read from the reply's data map.
        return (String) ((Map<String, Object>) r.get("data")).get("order_id");
    }
}
