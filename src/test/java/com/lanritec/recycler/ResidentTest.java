package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.lanritec.recycler.activity.owner.AddressActivity;
import com.lanritec.recycler.activity.owner.AddressListActivity;
import com.lanritec.recycler.activity.owner.GoodsTypeActivity;
import com.lanritec.recycler.activity.owner.MapSelectActivity;
import com.lanritec.recycler.activity.owner.OrderNowActivity;
import com.lanritec.recycler.activity.owner.PlaceOrderActivity;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Orders;

/** Jobs 26-31: the resident books and follows a pickup. */
public class ResidentTest extends AppTest {

    /** A returning resident: logged in, then the app started again up to the home tabs. */
    private IndexActivity home(String mobile) {
        login(mobile, LoginConstants.LOGIN_TYPE_FIRST);
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        IndexActivity index = follow(start, IndexActivity.class);
        idleUntil(() -> true);
        return index;
    }

    /** Hands the finished child's result to the parent, as the system does. */
    private static void back(Activity parent, Activity child) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a picker closes after showing its tick
            return child.isFinishing();
        });
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The resident's part of a booking up to the pictures: category, weight, a new address. */
    private PlaceOrderActivity placeOrder(IndexActivity index) {
        index.findViewById(R.id.individual_recycling_ll).performClick();
        PlaceOrderActivity place = follow(index, PlaceOrderActivity.class);
        TextView kind = place.findViewById(R.id.place_goods_type);
        idleUntil(() -> kind.getTag() != null);
        kind.performClick();
        GoodsTypeActivity types = follow(place, GoodsTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.goods_type_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        click(list, 1);
        back(place, types);
        assertEquals("塑料", kind.getText().toString());
        ((EditText) place.findViewById(R.id.place_input_kg)).setText("30");

        place.findViewById(R.id.place_address_rl).performClick();
        AddressListActivity addresses = follow(place, AddressListActivity.class);
        addresses.findViewById(R.id.add_address_tv).performClick();
        AddressActivity edit = follow(addresses, AddressActivity.class);
        edit.findViewById(R.id.address_select_tv).performClick();
        MapSelectActivity map = follow(edit, MapSelectActivity.class);
        idleUntil(() -> ((TextView) map.findViewById(R.id.location_name_tv)).length() > 0);
        map.findViewById(R.id.base_title_right_tv).performClick();
        back(edit, map);
        ((EditText) edit.findViewById(R.id.address_details_et)).setText("3栋101");
        ((EditText) edit.findViewById(R.id.address_contact_et)).setText("王女士");
        ((EditText) edit.findViewById(R.id.address_tel_et)).setText("13900000009");
        edit.findViewById(R.id.save_btn).performClick();
        back(addresses, edit);
        back(place, addresses);
        return place;
    }

    /** n small PNG files in the folder the image picker lists. */
    private static void pictures(int n) throws IOException {
        File dir = Files.createTempDirectory("pics").toFile();
        for (int i = 0; i < n; i++) ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", new File(dir, i + ".png"));
        System.setProperty("imageselector.dir", dir.getPath());
    }

    /** Opens the picker from the grid's add slot, ticks the first n files and confirms. */
    private static void pick(PlaceOrderActivity place, int n) {
        GridView grid = place.findViewById(R.id.place_grid_gv);
        grid.getAdapter().getView(grid.getCount() - 1, null, grid).findViewById(R.id.item_add_rl).performClick();
        ImageSelectorActivity picker = follow(place, ImageSelectorActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(0);
        for (int i = 0; i < n; i++) files.performItemClick(null, i, i);
        root.getChildAt(1).performClick();
        back(place, picker);
    }

    @Test
    public void residentBooksAPickup() throws Exception {
        pictures(2);
        PlaceOrderActivity place = placeOrder(home("13900000001"));
        pick(place, 2);
        assertEquals(3, ((GridView) place.findViewById(R.id.place_grid_gv)).getCount());
        place.findViewById(R.id.place_submit).performClick();
        idleUntil(() -> shadowOf(place).peekNextStartedActivity() != null);
        assertEquals("下单成功，等待回收员接单", toast());
        Map<String, String> order = Orders.of(server).get(0);
        assertEquals("塑料|30|三轮车|3栋101", order.get("order_rc_name") + "|" + order.get("order_weight") + "|"
                + order.get("order_car_model") + "|" + order.get("order_address_desc"));
        assertEquals(2, order.get("order_imgs").split(",").length);
        OrderNowActivity now = follow(place, OrderNowActivity.class);
        idleUntil(() -> now.findViewById(R.id.main_cancel_rl).getVisibility() == View.VISIBLE);
        assertEquals("塑料", ((TextView) now.findViewById(R.id.main_name_tv)).getText().toString());
        print(now);
    }
}
