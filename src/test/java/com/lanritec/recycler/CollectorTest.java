package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.activity.recovery.DepositActivity;
import com.lanritec.recycler.activity.recovery.MemberExamine2Activity;
import com.lanritec.recycler.fragment.RecoveryMainFragment;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Orders;
import backend.Sms;

/** Jobs 10-18: the collector's work, from the app's start against the backend stand-in. */
@Config(qualifiers = "h2000dp") // a tall screen, so that every row of a list is laid out
public class CollectorTest extends AppTest {
    private IndexActivity index;
    private View tab;

    @Test
    public void startAndStopTakingOrders() throws Exception {
        String token = collector("13900000010", true);
        receiving();
        TextView button = v(R.id.re_main_jd_btn);
        assertEquals("我要接单", button.getText().toString());
        button.performClick();
        idleUntil(() -> button.getText().toString().equals("接单中..."));
        assertEquals("1", info(token, "collector_receipt_status"));
        button.performClick();
        idleUntil(() -> button.getText().toString().equals("我要接单"));
        assertEquals("0", info(token, "collector_receipt_status"));
    }

    @Test
    public void takingOrdersChecksApprovalCitiesLocationAndDeposit() throws Exception {
        String token = collector("13900000011", false);
        receiving();
        assertEquals("资料审核中", click(R.id.re_main_jd_btn).getText().toString());
        assertEquals(MemberExamine2Activity.class.getName(), next().getComponent().getClassName());

        post("collector/deposit-pay", "token", token, "pay_code", "balance"); // with its balance: refused
        server.state().user(token).balance = 200;
        post("collector/deposit-pay", "token", token, "pay_code", "balance");
        server.state().config.put("open_city", "");
        receiving();
        click(R.id.re_main_jd_btn);
        assertEquals("后台未配置开通城市，无法使用", ShadowToast.getTextOfLatestToast());

        server.state().config.put("open_city", "深圳市,广州市");
        System.clearProperty("recycler.city");
        receiving();
        click(R.id.re_main_jd_btn);
        assertEquals("未获取到当前定位,请检查定位权限是否开启", ShadowToast.getTextOfLatestToast());

        System.setProperty("recycler.city", "拉萨市");
        receiving();
        click(R.id.re_main_jd_btn);
        assertEquals("当前城市未开通无法接单", ShadowToast.getTextOfLatestToast());

        System.setProperty("recycler.city", "深圳市");
        server.state().user(token).info.put("collector_deposit_pay_status", "0"); // refunded by the platform
        receiving();
        click(R.id.re_main_jd_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_btn).performClick();
        Intent deposit = next();
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("0", deposit.getStringExtra("deposit_pay_status"));
        assertEquals("0", info(token, "collector_receipt_status"));

        SpUtils.remove(app(), "rc_token");
        click(R.id.re_main_jd_btn);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void newOrdersAreAcceptedOrRefused() throws Exception {
        String kept = residentOrder("13700000012");
        String refused = residentOrder("13700000013");
        String token = collector("13900000012", true);
        receiving();
        RecyclerView hall = v(R.id.new_order_content_tv);
        assertEquals(0, rows(hall).size()); // offers come only while taking orders
        TextView button = click(R.id.re_main_jd_btn);
        idleUntil(() -> button.getText().toString().equals("接单中..."));
        later(10); // the poll for the order in hand, then the new ones
        idleUntil(() -> rows(hall).size() == 2);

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

        row(hall, "13700000012").findViewById(R.id.dl_receipt_btn).performClick();
        idleUntil(() -> ((String) SpUtils.get(app(), "order_id", "")).startsWith(kept + ","));
        assertEquals("2", Orders.get(server, kept).get("order_status"));
        RecyclerView mine = v(R.id.my_order_receiving_content_tv);
        idleUntil(() -> rows(mine).size() == 1);
        assertEquals(View.VISIBLE, v(R.id.my_order_receiving).getVisibility());
    }

    // ---- screens

    /** Starts the app as the logged-in user returns to it and opens tab 2, the collector's screen. */
    private void receiving() {
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        index = follow(start, IndexActivity.class);
        ((TabLayout) index.findViewById(R.id.bottom_tab_layout)).getTabAt(2).select();
        idleUntil(() -> true);
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecoveryMainFragment) tab = f.getView();
        }
        TextView nick = v(R.id.re_main_left_nick);
        idleUntil(() -> nick.getText().length() > 0);
        idleUntil(() -> true);
        shadowOf(index).clearNextStartedActivities();
    }

    /** Lets the clock run on, for work the app posts with a delay. */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        return (T) tab.findViewById(id);
    }

    private TextView click(int id) {
        TextView view = v(id);
        view.performClick();
        idleUntil(() -> true);
        return view;
    }

    private Intent next() {
        return shadowOf(index).getNextStartedActivity();
    }

    /** The order rows of a list (its header left out). */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.dialog_receipt_mobile) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    private static View row(RecyclerView list, String text) {
        for (View r : rows(list)) if (texts(r).contains(text)) return r;
        throw new AssertionError("no row with " + text);
    }

    private String info(String token, String key) {
        synchronized (server.state()) {
            return server.state().user(token).info.get(key);
        }
    }

    // ---- setup through the same HTTP calls the app makes

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Posts a multipart form (a key ending in ".jpg" adds a file part named by the value). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String route, String... kv) throws Exception {
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i].endsWith(".jpg")) {
                body.addFormDataPart(kv[i + 1], kv[i], RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}));
            } else {
                body.addFormDataPart(kv[i], kv[i + 1]);
            }
        }
        Request req = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/web/index.php/" + route)
                .post(body.build()).build();
        return new Gson().fromJson(HTTP.newCall(req).execute().body().string(), Map.class);
    }

    /** Logs in a collector who has sent both ID-card photos; approved: the deposit is paid too. */
    private String collector(String mobile, boolean approved) throws Exception {
        String token = login(mobile, LoginConstants.LOGIN_TYPE_SECOND);
        post("collector/submit-approval", "token", token, "collector_name", "张三", "front.jpg", "collector_id_card_front",
                "back.jpg", "collector_id_card_back");
        if (approved) {
            server.state().user(token).balance = 200;
            post("collector/deposit-pay", "token", token, "pay_code", "balance");
        }
        return token;
    }

    /** A resident books a tricycle pickup near the collector; returns the order id. */
    @SuppressWarnings("unchecked")
    private String residentOrder(String mobile) throws Exception {
        post("public/get-sms-code", "mobile", mobile);
        Map<String, Object> login = post("login/user-login", "mobile", mobile, "code", Sms.codeFor(server, mobile));
        String token = (String) ((Map<String, Object>) login.get("data")).get("token");
        Map<String, Object> r = post("user/submit-order", "token", token, "rc_id", "1", "order_car_model", "三轮车",
                "order_weight", "30", "order_address", "福田区福华路2号", "lat", "22.5440", "lng", "114.0590",
                "p.jpg", "file0");
        return (String) ((Map<String, Object>) r.get("data")).get("order_id");
    }
}
