/*
 * Robolectric tests that drive the resident's screens end to end against the HTTP server the base
 * class starts (`server`), asserting on toasts, views and the server's stored orders. Each test
 * first calls home() to log a resident in, which stores the token that every later resident
 * request reads from SpUtils. Screens are chained with click, follow and back: follow picks up the
 * activity a screen started, and back hands a finished child's result to its parent. Server-side
 * setup that the resident does not see goes through post() with the app's own routes, and
 * collector() edits the stored user while holding the server state's lock.
 */
package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.map.Marker;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.lanritec.recycler.JpushReceiver.MyReceiver;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.MainActivity;
import com.lanritec.recycler.activity.MoreActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.activity.owner.AddressActivity;
import com.lanritec.recycler.activity.owner.AddressListActivity;
import com.lanritec.recycler.activity.owner.CollectorDetailActivity;
import com.lanritec.recycler.activity.owner.CommentActivity;
import com.lanritec.recycler.activity.owner.GoodsTypeActivity;
import com.lanritec.recycler.activity.owner.MapSelectActivity;
import com.lanritec.recycler.activity.owner.MyCollectActivity;
import com.lanritec.recycler.activity.owner.OrderActivity;
import com.lanritec.recycler.activity.owner.OrderNowActivity;
import com.lanritec.recycler.activity.owner.PlaceOrderActivity;
import com.lanritec.recycler.fragment.VehicleMapFragment;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Orders;
import backend.Sms;
import backend.State;

/** The resident books and follows a pickup. */
public class ResidentTest extends AppTest {

    /** A returning resident: logged in, then the app started again up to the home tabs. */
    private IndexActivity home(String mobile) {
        // The two preferences are written before StartActivity is built so that its startup reads
        // them; with them set, the test expects it to finish on its own and start the next screen.
        login(mobile, LoginConstants.LOGIN_TYPE_FIRST);
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(start::isFinishing); // it has stored the config and started the home tabs
        // Robolectric does not launch the activity that StartActivity started, so the home tabs
        // are built here from the intent it left behind.
        return Robolectric.buildActivity(IndexActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** Hands the finished child's result to the parent, as the system does. */
    private static void back(Activity parent, Activity child) {
        // Each round advances the main looper by 200 ms of fake time before checking again, so
        // delayed closes get to run and the wait cannot spin forever without time moving.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a picker closes after showing its tick
            return child.isFinishing();
        });
        // The child's own intent is passed as the request so the shadow can match it to the
        // parent's earlier startActivityForResult and deliver the right request code; this must
        // come after the child has set its result, hence the wait above.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Gives the latest toast shown, not one tied to the last action, so a step that shows no toast
     * returns whatever an earlier step left.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the screen's submit button and returns the toast it leaves. */
    private static String submit(Activity a, int button) {
        // The toast is read right after the click, so this only works for checks that toast
        // synchronously inside the click handler.
        click(a.findViewById(button));
        return toast();
    }

    private static String submit(PlaceOrderActivity place) {
        return submit(place, R.id.place_submit);
    }

    /** The list's row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView in a test has no parent to size it; measuring exactly 1000 by 4000 and
        // laying it out makes it bind enough rows that the view holder exists, otherwise the
        // lookup returns null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** A finger's tap at (x, y) in the list: it lands on whatever part of a row is there. */
    private static void tap(RecyclerView list, int x, int y) {
        // Both events use time 0 and metaState 0; a down and up at the same point go through the
        // list's own touch dispatch, so the child under (x, y) receives the tap even when it is
        // not reachable by a plain click.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The resident's part of a booking up to the pictures: category, weight, a new address. */
    private PlaceOrderActivity placeOrder(Activity from, int button) {
        // The order matters: the category field is only clicked once its tag is set, and each
        // picked screen hands its result back before the next field is filled.
        click(from.findViewById(button));
        PlaceOrderActivity place = follow(from, PlaceOrderActivity.class);
        TextView kind = place.findViewById(R.id.place_goods_type);
        idleUntil(() -> kind.getTag() != null);
        click(kind);
        GoodsTypeActivity types = follow(place, GoodsTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.goods_type_list);
        // The category list is expected to hold four entries, and position 1 is the one whose name
        // the next assert expects.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        click(list, 1);
        back(place, types);
        assertEquals("塑料", kind.getText().toString());
        ((EditText) place.findViewById(R.id.place_input_kg)).setText("30");

        // A new address is made through the list's add button, which opens the editor, which opens
        // the map picker; results then travel back down the same chain.
        click(place.findViewById(R.id.place_address_rl));
        AddressListActivity addresses = follow(place, AddressListActivity.class);
        click(addresses.findViewById(R.id.add_address_tv));
        AddressActivity edit = follow(addresses, AddressActivity.class);
        click(edit.findViewById(R.id.address_select_tv));
        MapSelectActivity map = follow(edit, MapSelectActivity.class);
        // The map screen is only confirmed once it shows a location name, so the editor receives a
        // filled-in place.
        idleUntil(() -> ((TextView) map.findViewById(R.id.location_name_tv)).length() > 0);
        click(map.findViewById(R.id.base_title_right_tv));
        back(edit, map);
        ((EditText) edit.findViewById(R.id.address_details_et)).setText("3栋101");
        ((EditText) edit.findViewById(R.id.address_contact_et)).setText("王女士");
        ((EditText) edit.findViewById(R.id.address_tel_et)).setText("13900000009");
        click(edit.findViewById(R.id.save_btn));
        // Results are returned innermost first: the editor to the list, then the list to the
        // booking form, because the list finishes only after it has received the saved address.
        back(addresses, edit);
        back(place, addresses);
        return place;
    }

    /** n small PNG files in the folder the image picker lists. */
    private static void pictures(int n) throws IOException {
        // Each call makes a fresh temporary folder of 2x2 RGB images named 0.png to n-1.png and
        // points the property at it, so the latest call decides what the picker shows.
        File dir = Files.createTempDirectory("pics").toFile();
        for (int i = 0; i < n; i++) ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", new File(dir, i + ".png"));
        System.setProperty("imageselector.dir", dir.getPath());
    }

    /** Opens the picker from the grid's add slot, ticks the first n files and confirms. */
    private static void pick(PlaceOrderActivity place, int n) {
        GridView grid = place.findViewById(R.id.place_grid_gv);
        // The last grid cell is the add slot; its view is taken straight from the adapter instead
        // of a laid-out child, and follow then expects the picker to have been started by the
        // click.
        click(grid.getAdapter().getView(grid.getCount() - 1, null, grid).findViewById(R.id.item_add_rl));
        ImageSelectorActivity picker = follow(place, ImageSelectorActivity.class);
        // The picker is found by position: the content view's first child is its root, whose child
        // 0 is the file list and child 1 the confirm control.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(0);
        // Item clicks at positions 0 to n-1 tick the first n files in the order they are listed.
        for (int i = 0; i < n; i++) files.performItemClick(null, i, i);
        click(root.getChildAt(1));
        back(place, picker);
    }

    /** Posts a form to the stand-in as the app does; returns the answer's data. For setup only. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String route, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        // Keys and values alternate in kv; every pair is written with a leading '&' and only the
        // value is URL-encoded, so post(r, "mobile", "139", "type", "a") sends
        // "&mobile=139&type=a"; an odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/web/index.php/" + route).openConnection();
        // Enabling output turns the request into a POST, and the form body is written before the
        // answer is read.
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // Gson reads the JSON into a plain Map, so numbers in it come back as Double and nested
        // objects as maps.
        Map<String, Object> answer = new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        // The answer's code must equal "success"; the server's message becomes the failure text so
        // a rejected setup call says why.
        assertEquals(String.valueOf(answer.get("message")), "success", answer.get("code"));
        // Only an object in data is returned; for any other data the caller gets null, and
        // chaining get() on that throws.
        return answer.get("data") instanceof Map ? (Map<String, Object>) answer.get("data") : null;
    }

    /** A collector logged in over HTTP, approved, deposit paid, on duty near the resident; returns its token. */
    private String collector(String mobile) throws IOException {
        // The login code is read back from the server via Sms.codeFor instead of a phone, then
        // exchanged for the collector's token.
        post("public/get-sms-code", "mobile", mobile, "type", "collector_login");
        String token = (String) post("login/collector-login", "mobile", mobile, "code", Sms.codeFor(server, mobile)).get("token");
        // The stored user is changed under the state's lock so the server's threads never see a
        // half-edited collector.
        synchronized (server.state()) {
            State.User c = server.state().user(token);
            c.info.put("collector_approval_status", "2");
            c.info.put("collector_deposit_pay_status", "1");
            c.info.put("collector_receipt_status", "1");
            // The collector is put at 22.5481, 114.0612, near the resident's order at 22.5431,
            // 114.0579; the map test checks this latitude on the marker.
            c.lat = 22.5481;
            c.lng = 114.0612;
            // The balance is what commission-pay with pay_code balance draws on; the test that
            // settles 21 orders raises it to 1000 first.
            c.balance = 20;
        }
        return token;
    }

    private Map<String, String> lastOrder() {
        List<Map<String, String>> orders = Orders.of(server);
        // The newest order is the last in the server's list; with no orders this throws.
        return orders.get(orders.size() - 1);
    }

    /** A push about the order, handed to the app's receiver as JPush does. */
    private static void push(String msg) {
        // The receiver is called directly on the test thread with the intent JPush would
        // broadcast, carrying the text as the message extra.
        new MyReceiver().onReceive(app(), new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, msg));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Setup over HTTP with the app's own calls: the resident books, the collector takes and settles, the resident confirms. */
    private String doneOrder(String rc) throws IOException {
        // The resident's token was stored by login in home(), so this must run after home();
        // without a login it is the empty default.
        String token = (String) SpUtils.get(app(), "token", "");
        // The steps run in the same order as in residentFollowsTheCollectorAndConfirms: book,
        // accept, settle, then the resident confirms; the returned id is the new order's.
        String id = (String) post("user/submit-order", "token", token, "rc_id", "2", "order_weight", "30", "order_car_model", "三轮车",
                "order_address", "福华路1号", "lat", "22.5431", "lng", "114.0579").get("order_id");
        post("collector/confirm-receipt-order", "token", rc, "order_id", id);
        post("collector/commission-pay", "token", rc, "order_id", id, "pay_code", "balance");
        post("user/confirm-order", "token", token, "order_id", id);
        return id;
    }

    /** Books from the home tile with one picture and follows to the current order. */
    private OrderNowActivity book(Activity from, int button) throws IOException {
        // The pictures are made before the booking starts because the picker reads the folder
        // property when it opens.
        pictures(1);
        PlaceOrderActivity place = placeOrder(from, button);
        pick(place, 1);
        submit(place);
        OrderNowActivity now = follow(place, OrderNowActivity.class);
        // The current-order screen is treated as ready once its cancel area is visible, meaning it
        // has loaded the new order.
        idleUntil(() -> now.findViewById(R.id.main_cancel_rl).getVisibility() == View.VISIBLE);
        return now;
    }

    @Test
    public void residentBooksAPickup() throws Exception {
        // Two pictures, so the grid later holds both plus its add slot.
        pictures(2);
        IndexActivity index = home("13900000001");
        PlaceOrderActivity place = placeOrder(index, R.id.individual_recycling_ll);
        // Category, weight and address are all set here, so the missing pictures are the only
        // check left to fail.
        assertEquals("请上传1-3张废品图片", submit(place));
        // The saved address's edit part, beside the part that picks it, opens it; it reads once.
        click(place.findViewById(R.id.place_address_rl));
        AddressListActivity addresses = follow(place, AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.list_ll);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Child 1 of the saved address's row is its edit part; tapping its centre through touch
        // events, not a click, exercises the row's own split between picking and editing.
        View edit = ((ViewGroup) row(list, 0)).getChildAt(1);
        int x = edit.getLeft() + edit.getWidth() / 2, y = edit.getTop() + edit.getHeight() / 2;
        tap(list, x, y);
        AddressActivity editing = follow(addresses, AddressActivity.class);
        TextView address = editing.findViewById(R.id.address_select_tv);
        // The editor is left open; the booking form behind it stays usable because Robolectric
        // keeps every built activity alive.
        idleUntil(() -> address.length() > 0);
        assertEquals("广东省深圳市福田区福华路1号", address.getText().toString());

        pick(place, 2);
        // Two picked images plus the add slot give three cells.
        assertEquals(3, ((GridView) place.findViewById(R.id.place_grid_gv)).getCount());
        click(place.findViewById(R.id.place_submit));
        OrderNowActivity now = follow(place, OrderNowActivity.class);
        assertEquals("下单成功，等待回收员接单", toast());
        // This resident's booking is the only order the server holds in this test, so it is the
        // first.
        Map<String, String> order = Orders.of(server).get(0);
        // The four fields are joined with '|' so one assert reports them all; the weight and
        // address detail are the values typed in placeOrder.
        assertEquals("塑料|30|三轮车|3栋101", order.get("order_rc_name") + "|" + order.get("order_weight") + "|"
                + order.get("order_car_model") + "|" + order.get("order_address_desc"));
        assertEquals(2, order.get("order_imgs").split(",").length);
        idleUntil(() -> now.findViewById(R.id.main_cancel_rl).getVisibility() == View.VISIBLE);
        assertEquals("塑料", ((TextView) now.findViewById(R.id.main_name_tv)).getText().toString());

        // An unfinished order sends a second booking to it.
        click(index.findViewById(R.id.enterprise_recycling_ll));
        PlaceOrderActivity again = follow(index, PlaceOrderActivity.class);
        // The booking form finishes itself without showing the form, leaving a toast and a start
        // of the current-order screen that follow then checks.
        idleUntil(again::isFinishing);
        assertEquals("您有订单未完成，请先完成后才能下单", toast());
        follow(again, OrderNowActivity.class);
    }

    @Test
    public void bookingChecksRunInTheCodesOrder() {
        IndexActivity index = home("13900000002");
        click(index.findViewById(R.id.resource_more_home_ll));
        MoreActivity more = follow(index, MoreActivity.class);
        // The condition is true at once, so this only lets queued work run once before the locked
        // section.
        idleUntil(() -> true);
        PlaceOrderActivity place;
        EditText kg;
        TextView vehicle;
        // While this thread holds the state's lock, the form is checked in its own order:
        // category, then weight, then vehicle.
        synchronized (server.state()) { // the form's defaults have not arrived yet
            click(more.findViewById(R.id.enterprise_recycling_ll));
            place = follow(more, PlaceOrderActivity.class);
            kg = place.findViewById(R.id.place_input_kg);
            vehicle = place.findViewById(R.id.place_tools_type);
            assertEquals("请选择回收种类", submit(place));
            click(place.findViewById(R.id.place_goods_type));
            // Instead of using the category screen, its start intent is consumed and answered
            // directly with code 200 and a category in the extras.
            shadowOf(place).receiveResult(shadowOf(place).getNextStartedActivity(), 200,
                    new Intent().putExtra("rc_id", "1").putExtra("rc_name", "废纸"));
            assertEquals("请输入目测重量", submit(place));
            kg.setText("5");
            assertEquals("请选车型", submit(place));
        }
        // Once the lock is released the form's defaults arrive and fill the vehicle, which the
        // next assert expects to be 货车.
        idleUntil(() -> vehicle.length() > 0);
        assertEquals("货车", vehicle.getText().toString());
        // With the default vehicle, 499 is rejected and 500 moves on to the address check, so the
        // limit is inclusive at 500.
        kg.setText("499");
        assertEquals("企业回收重量500kg以上才可以下单", submit(place));
        kg.setText("500");
        assertEquals("请选择地址", submit(place));

        // Choosing the other vehicle lowers the limit: position 0 of the two-entry list is 三轮车,
        // after which 9 is rejected and 10 passes.
        click(vehicle);
        GoodsTypeActivity cars = follow(place, GoodsTypeActivity.class);
        RecyclerView list = cars.findViewById(R.id.goods_type_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        click(list, 0);
        back(place, cars);
        assertEquals("三轮车", vehicle.getText().toString());
        kg.setText("9");
        assertEquals("重量10kg以上才可以下单", submit(place));
        kg.setText("10");
        assertEquals("请选择地址", submit(place));
    }

    @Test
    public void residentFollowsTheCollectorAndConfirms() throws Exception {
        // The collector is logged in and on duty before the booking so the order has someone to
        // take it.
        String rc = collector("13700000001");
        OrderNowActivity now = book(home("13900000003"), R.id.individual_recycling_ll);
        String id = lastOrder().get("order_id");
        // Each status change is made over HTTP first and then announced by a push, as the screen
        // only updates when told.
        post("collector/confirm-receipt-order", "token", rc, "order_id", id);
        push("回收员已接单");
        idleUntil(() -> "已派单待确认".equals(text(now, R.id.main_hsy_state)));
        assertEquals("13700000001", text(now, R.id.main_hsy_phone));

        post("collector/commission-pay", "token", rc, "order_id", id, "pay_code", "balance");
        push("回收员已结算");
        idleUntil(() -> "已接单".equals(text(now, R.id.main_hsy_state)));
        // The screen's first fragment is the map, which puts the collector's marker at the
        // latitude collector() set.
        VehicleMapFragment map = (VehicleMapFragment) now.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> map.getBaiduMap().getOverlays().size() > 0);
        assertEquals(22.5481, ((Marker) map.getBaiduMap().getOverlays().get(0)).getPosition().latitude, 1e-9);
        click(now.findViewById(R.id.main_call_hsy));
        // Calling the collector starts a dial intent built from the collector's mobile.
        assertEquals("tel:13700000001", shadowOf(now).getNextStartedActivity().getDataString());
        click(now.findViewById(R.id.main_chat_ll));
        // The chat screen is started with the collector's server id followed by "_1".
        assertEquals(server.state().user(rc).id + "_1", shadowOf(now).getNextStartedActivity().getStringExtra("second_userid"));

        // Confirming goes through a dialog; afterwards the same button turns into the rating
        // button and the order's status becomes "3".
        click(now.findViewById(R.id.main_cop_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        idleUntil(() -> "评价".equals(text(now, R.id.main_cop_btn)));
        assertEquals("3", lastOrder().get("order_status"));
        click(now.findViewById(R.id.main_cop_btn));
        // The second click on that button starts the rating screen for this order.
        assertEquals(id, shadowOf(now).getNextStartedActivity().getStringExtra("order_id"));
    }

    @Test
    public void residentMeetsCollectorsOnTheMapAndCancelsWithAConfiguredReason() throws Exception {
        String rc = collector("13700000002");
        // home() is only used for its login; the map screen is built directly.
        home("13900000004");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        VehicleMapFragment map = (VehicleMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Collector markers are the overlays carrying extra info, which tells them apart from any
        // other overlay on the map.
        idleUntil(() -> map.getBaiduMap().getOverlays().stream().anyMatch(o -> o.getExtraInfo() != null));
        Marker collector = (Marker) map.getBaiduMap().getOverlays().stream().filter(o -> o.getExtraInfo() != null).findFirst().get();
        map.getBaiduMap().clickMarker(collector);
        CollectorDetailActivity detail = follow(main, CollectorDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Measuring with 0, 0 leaves the size unspecified, and the layout then gives the rows room
        // so child 0 exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("13700000002", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());

        book(main, R.id.main_xd_btn);
        // Pausing and resuming makes the map screen load the order booked from it, shown by its
        // cancel area becoming visible.
        controller.pause().resume();
        idleUntil(() -> main.findViewById(R.id.main_cancel_rl).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.main_cancel_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner reasons = dialog.findViewById(R.id.dl_spinner);
        // The three reasons are checked in the spinner's order, as configured.
        assertEquals("不想卖了|价格不合适|等待时间太长", reasons.getItemAtPosition(0) + "|" + reasons.getItemAtPosition(1) + "|" + reasons.getItemAtPosition(2));
        // A reason chosen but no words typed is rejected with a toast.
        click(dialog.findViewById(R.id.dl_btn));
        assertEquals("请输入具体原因", toast());
        reasons.setSelection(1);
        ((EditText) dialog.findViewById(R.id.dl_input_case)).setText("改天再约");
        click(dialog.findViewById(R.id.dl_btn));
        idleUntil(() -> main.findViewById(R.id.main_place_order_rl).getVisibility() == View.VISIBLE);
        assertEquals("订单已取消", toast());
        // The stored reason is the chosen spinner entry, a space, then the typed words; status -1
        // marks the cancelled order.
        assertEquals("-1|价格不合适 改天再约", lastOrder().get("order_status") + "|" + lastOrder().get("cancel_reason"));
    }

    @Test
    public void bothOrderScreensAskForLocationWhenItIsOff() {
        home("13900000005");
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off so neither can supply a location.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, OrderNowActivity.class)) {
            // Each screen shows the dialog during setup, so the latest dialog belongs to the
            // screen just built.
            Activity a = Robolectric.buildActivity(screen).setup().get();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("还没有开启位置服务，请先开启，才能获取位置？", ((TextView) ask.findViewById(R.id.dialog_content_tv)).getText().toString());
            click(ask.findViewById(R.id.dialog_confirm_tv));
            ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
            // Confirming opens the system location settings for a result with request code 10000.
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS + " 10000", settings.intent.getAction() + " " + settings.requestCode);
        }
    }

    @Test
    public void residentRatesAndFavouritesTheCollector() throws Exception {
        String rc = collector("13700000003");
        home("13900000006");
        // The order is finished before the screen is built, so it opens on a completed order and
        // offers the rating.
        String id = doneOrder(rc);
        OrderNowActivity now = Robolectric.buildActivity(OrderNowActivity.class).setup().get();
        idleUntil(() -> now.findViewById(R.id.main_comment_tv).getVisibility() == View.VISIBLE);
        click(now.findViewById(R.id.main_cop_btn));
        CommentActivity comment = follow(now, CommentActivity.class);
        RecyclerView tags = comment.findViewById(R.id.comm_label_rv);
        // Both the four tags and the favourite button must be loaded before clicking either.
        idleUntil(() -> tags.getAdapter().getItemCount() == 4 && comment.findViewById(R.id.collect_driver_btn).getVisibility() == View.VISIBLE);
        // The expected name ends in the same four digits as this collector's mobile.
        assertEquals("回收员0003", text(comment, R.id.comm_name));

        click(comment.findViewById(R.id.collect_driver_btn));
        idleUntil(() -> comment.findViewById(R.id.collect_driver_btn).getVisibility() == View.GONE);
        assertEquals("收藏成功", toast());
        // The checks: tags first, then stars.
        assertEquals("请选择评分标签", submit(comment, R.id.submit_btn));
        // Tags at positions 0 and 2 are expected to be stored joined by '|'.
        click(row(tags, 0).findViewById(R.id.item_label_rl));
        click(row(tags, 2).findViewById(R.id.item_label_rl));
        assertEquals("请选择评分星级", submit(comment, R.id.submit_btn));
        // Stars are indexed from 0, so position 3 gives the score of 4 asserted below.
        click(row(comment.findViewById(R.id.comm_star_rv), 3).findViewById(R.id.item_star_iv));
        ((EditText) comment.findViewById(R.id.comm_edit)).setText("很准时");
        submit(comment, R.id.submit_btn);
        idleUntil(comment::isFinishing);
        // The rating screen finishes with result code 100, the same request code the order history
        // uses to open it.
        assertEquals("评价成功|100", toast() + "|" + shadowOf(comment).getResultCode());
        Map<String, String> order = lastOrder();
        assertEquals(id + "|1|4|准时上门|称重准确|很准时", order.get("order_id") + "|" + order.get("order_evaluation_status") + "|"
                + order.get("order_evaluation_score") + "|" + order.get("order_evaluation_tag") + "|" + order.get("order_evaluation_remark"));
    }

    @Test
    public void residentBrowsesOrdersToRateAndDone() throws Exception {
        String rc = collector("13700000004");
        home("13900000007");
        String rated = doneOrder(rc);
        // The first order is rated over HTTP so it belongs to the done tab, while the second stays
        // waiting for a rating.
        post("user/submit-score", "token", (String) SpUtils.get(app(), "token", ""), "order_id", rated, "order_evaluation_score", "5", "score_tag", "准时上门");
        String open = doneOrder(rc);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> text(main, R.id.main_left_nick).length() > 0);
        click(main.findViewById(R.id.main_order_ll));
        OrderActivity history = follow(main, OrderActivity.class);
        ViewPager pages = history.findViewById(R.id.order_viewpager);
        List<Fragment> tabs = history.getSupportFragmentManager().getFragments();
        RecyclerView toRate = tabs.get(0).getView().findViewById(R.id.order_list_rv);
        idleUntil(() -> toRate.getAdapter().getItemCount() == 1);
        assertEquals("回收员0004", ((TextView) row(toRate, 0).findViewById(R.id.main_hsy_name)).getText().toString());
        pages.setCurrentItem(1);
        RecyclerView done = tabs.get(1).getView().findViewById(R.id.order_list_rv);
        idleUntil(() -> done.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, row(done, 0).findViewById(R.id.item_order_info_rl).getVisibility());
        // The done row shows the completion time of the rated order, which is the first in the
        // server's list.
        assertEquals("完成时间：" + Orders.of(server).get(0).get("order_complete_time"),
                ((TextView) row(done, 0).findViewById(R.id.item_order_time)).getText().toString());

        // The first tab is made current again before its row is clicked.
        pages.setCurrentItem(0);
        click(row(toRate, 0).findViewById(R.id.item_comm_btn));
        ShadowActivity.IntentForResult rate = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(open + " 100", rate.intent.getStringExtra("order_id") + " " + rate.requestCode);
        // The rating screen is built from the intent the history started, since Robolectric did
        // not launch it.
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, rate.intent).setup().get();
        RecyclerView tags = comment.findViewById(R.id.comm_label_rv);
        idleUntil(() -> tags.getAdapter().getItemCount() == 4);
        // Tag 1 and star position 4, a score of 5.
        click(row(tags, 1).findViewById(R.id.item_label_rl));
        click(row(comment.findViewById(R.id.comm_star_rv), 4).findViewById(R.id.item_star_iv));
        submit(comment, R.id.submit_btn);
        back(history, comment);
        // Returning the result makes the to-rate tab reload; the rated order leaves it, leaving it
        // empty.
        idleUntil(() -> toRate.getAdapter().getItemCount() == 0);
    }

    @Test
    public void ordersStayShownWhenLoadingMoreFails() throws Exception {
        String rc = collector("13700000031");
        server.state().user(rc).balance = 1000;
        home("13900000010");
        // Twenty-one finished orders fill a first page of twenty with one left for loading more.
        for (int i = 0; i < 21; i++) doneOrder(rc);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> text(main, R.id.main_left_nick).length() > 0);
        click(main.findViewById(R.id.main_order_ll));
        View tab = follow(main, OrderActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView toRate = tab.findViewById(R.id.order_list_rv);
        idleUntil(() -> toRate.getAdapter().getItemCount() == 20);
        // Changing the stored token makes the next page request fail for this resident.
        server.state().user((String) SpUtils.get(app(), "token", "")).token = "expired";
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh)).autoLoadMore();
        quiet();
        // After the failed load, the refresh layout with its rows is still visible and the empty
        // view hidden.
        assertEquals(View.VISIBLE + "|" + View.GONE, tab.findViewById(R.id.refresh).getVisibility() + "|" + tab.findViewById(R.id.not_data_v).getVisibility());
    }

    @Test
    public void collectorCommentsKeepTheirLabelsWhenRowsAreReused() throws Exception {
        String rc = collector("13700000030");
        home("13900000009");
        String token = (String) SpUtils.get(app(), "token", ""), id = null;
        // Each order gets a remark 评价i and a tag 标签i with the same i, so every comment's label can
        // be checked against its remark.
        for (int i = 0; i < 6; i++) {
            id = doneOrder(rc);
            post("user/submit-score", "token", token, "order_id", id, "order_evaluation_score", "5", "order_evaluation_remark", "评价" + i, "score_tag", "标签" + i);
        }
        // Only the last order's collector is kept as a favourite; all six orders were taken by the
        // same collector.
        post("user/collection", "token", token, "order_id", id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> text(main, R.id.main_left_nick).length() > 0);
        click(main.findViewById(R.id.main_collect_ll));
        MyCollectActivity mine = follow(main, MyCollectActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        click(list, 0);
        RecyclerView rows = follow(mine, CollectorDetailActivity.class).findViewById(R.id.rv);
        // Seven rows: the collector's header and the six comments.
        idleUntil(() -> rows.getAdapter().getItemCount() == 7);
        // A 300-pixel-high list shows only a few rows, so scrolling forces rows to be rebound for
        // other comments.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 300);
        for (int y = 0; y < 20; y++) rows.scrollBy(0, 100); // down to the last comment and back: rows are reused for other comments
        for (int y = 0; y < 20; y++) {
            rows.scrollBy(0, -100);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView remark = rows.getChildAt(i).findViewById(R.id.tv_remark);
                if (remark == null) continue; // the collector's header
                ViewGroup labels = rows.getChildAt(i).findViewById(R.id.flowLayout);
                // Remark 评价3 must sit beside label 标签3; a reused row that kept an older comment's
                // labels fails here.
                assertEquals(remark.getText().toString().replace("评价", "标签"), ((TextView) labels.getChildAt(0)).getText().toString());
            }
        }
    }

    @Test
    public void residentKeepsFavouriteCollectorsPaged() throws Exception {
        home("13900000008");
        String token = (String) SpUtils.get(app(), "token", "");
        // Eleven collectors with mobiles 13700000010 to 13700000020 each finish one order, which
        // the resident then keeps as a favourite.
        for (int i = 10; i <= 20; i++) post("user/collection", "token", token, "order_id", doneOrder(collector("137000000" + i)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> text(main, R.id.main_left_nick).length() > 0);
        click(main.findViewById(R.id.main_collect_ll));
        MyCollectActivity mine = follow(main, MyCollectActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // A first page shows ten of the eleven; each order was posted with weight 30, and 11 × 30
        // gives the expected total of 330.00.
        assertEquals("11|330.00", text(mine, R.id.mOrder_count_tv) + "|" + text(mine, R.id.mOrder_total_tv));
        ((SmartRefreshLayout) mine.findViewById(R.id.refresh)).autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 11);

        // The first favourite opens the detail of collector 13700000010.
        click(list, 0);
        CollectorDetailActivity detail = follow(mine, CollectorDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("13700000010", ((TextView) row(rows, 0).findViewById(R.id.tv_phone)).getText().toString());

        View first = row(list, 0);
        // Five pixels beyond the row's right edge falls outside the row and onto its delete
        // button.
        int x = first.getRight() + 5, y = first.getTop() + first.getHeight() / 2; // the row's delete button
        tap(list, x, y);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该收藏？", ((TextView) ask.findViewById(R.id.dialog_content_tv)).getText().toString());
        click(ask.findViewById(R.id.dialog_confirm_tv));
        // Once the first favourite is deleted, collector 13700000011 moves up to the first row.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("13700000011", ((TextView) row(list, 0).findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void residentKeepsAnAddressBook() throws Exception {
        home("13900000010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> text(main, R.id.main_left_nick).length() > 0);
        click(main.findViewById(R.id.main_addre_ll));
        AddressActivity add = follow(main, AddressActivity.class);
        // Saving with nothing filled in is rejected first for the missing address.
        assertEquals("请选择地址", submit(add, R.id.save_btn));
        // The city property decides the city the map reports; a city that is not served makes
        // confirming the place fail.
        System.setProperty("recycler.city", "成都市");
        click(add.findViewById(R.id.address_select_tv));
        MapSelectActivity map = follow(add, MapSelectActivity.class);
        TextView place = map.findViewById(R.id.location_address_et);
        idleUntil(() -> place.length() > 0);
        assertEquals("当前城市未开通无法选择该地址下单", submit(map, R.id.base_title_right_tv));
        System.setProperty("recycler.city", "深圳市");
        // After the property changes, the location button makes the map locate again, so the
        // served city is picked up before confirming.
        click(map.findViewById(R.id.main_map_location_rl));
        idleUntil(() -> true);
        click(map.findViewById(R.id.base_title_right_tv));
        back(add, map);
        // Once an address is chosen, the checks run details, then contact, then phone.
        assertEquals("请输入详细地址", submit(add, R.id.save_btn));
        ((EditText) add.findViewById(R.id.address_details_et)).setText("5栋2单元");
        assertEquals("请输入联系人", submit(add, R.id.save_btn));
        ((EditText) add.findViewById(R.id.address_contact_et)).setText("王女士");
        assertEquals("请输入联系电话", submit(add, R.id.save_btn));
        ((EditText) add.findViewById(R.id.address_tel_et)).setText("13900000019");
        submit(add, R.id.save_btn);
        idleUntil(add::isFinishing);
        assertEquals("保存成功|" + Activity.RESULT_OK, toast() + "|" + shadowOf(add).getResultCode());

        // The address list is built directly and should hold only the address just saved.
        AddressListActivity book = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView list = book.findViewById(R.id.list_ll);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("5栋2单元 王女士", ((TextView) row(list, 0).findViewById(R.id.item_list_describe)).getText() + " "
                + ((TextView) row(list, 0).findViewById(R.id.item_list_address_contact)).getText());
        // Clicking a row opens the editor already filled with that address, shown by the contact
        // field having text.
        click(list, 0);
        AddressActivity edit = follow(book, AddressActivity.class);
        EditText contact = edit.findViewById(R.id.address_contact_et);
        idleUntil(() -> contact.length() > 0);
        contact.setText("李先生");
        submit(edit, R.id.save_btn);
        back(book, edit);
        // The list reloads after the editor's result, so the row shows the new contact.
        idleUntil(() -> "李先生".contentEquals(((TextView) row(list, 0).findViewById(R.id.item_list_address_contact)).getText()));

        // A long press on the row's left part asks before deleting the address; confirming empties
        // the list.
        row(list, 0).findViewById(R.id.item_list_left_layout_ll).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
    }
}
