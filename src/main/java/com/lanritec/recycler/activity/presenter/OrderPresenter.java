/*
 * Loads order data for a list screen and runs its filter popup. getData and getOrderList post
 * through HttpUtils with parameters from AppUtils.getParams and report to the attached
 * OrderListView. In both, a null response or a code containing "error" counts as failure.
 * showScreeDialog builds a full-screen popup with two selectable item lists and a start/end date
 * pair. Picking a date clears the time items, and the time adapter's init callback clears the
 * dates. showDatePicker keeps start no later than end, and confirming hands only the two date
 * strings to the view.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.DatePicker;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.OrderListView;
import com.lanritec.recycler.adapter.ScreenItemAdapter;
import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.view.FlowLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderListView> {

    public OrderPresenter(OrderListView orderFragment) {
        attach(orderFragment);
    }

    /**
     * Fetches GoodsTypeData and passes it straight to callSuccess; failures only toast and give no
     * view callback.
     */
    public void getData(String token) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap = AppUtils.getParams(stringMap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/order", new HttpUtils.HttpCallback<ResponseBean<GoodsTypeData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取种类失败");
            }

            @Override
            public void onResponse(ResponseBean<GoodsTypeData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "获取种类失败" : response.getMessage();
                    view.toast(msg);
                    return;
                }
                view.callSuccess(response.getData());
            }
        }, stringMap);
    }

    /**
     * Requests one page of 20 orders; every filter argument is sent as given, and pos is passed
     * back untouched with the result.
     */
    public void getOrderList(String token, String rc_id, String date_type, String begin_date, String end_date, String sort, String order, int page, int pos) {
        view.showProgress(3);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("rc_id", rc_id);
        stringMap.put("date_type", date_type);
        stringMap.put("begin_date", begin_date);
        stringMap.put("end_date", end_date);
        stringMap.put("page", page + "");
        stringMap.put("rows", "20");
        stringMap.put("sort", sort);
        stringMap.put("order", order);
        stringMap = AppUtils.getParams(stringMap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/collector/my-receipt-order", new HttpUtils.HttpCallback<ResponseBean<List<OrderInfoData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取数据失败");
                // Both failure paths call callData with null and the same pos, so while a view is
                // attached it is called back once per request, success or not.
                view.callData(null, pos);
            }

            @Override
            public void onResponse(ResponseBean<List<OrderInfoData>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "获取数据失败" : response.getMessage();
                    view.toast(msg);
                    view.callData(null, pos);
                    return;
                }
                view.callData(response, pos);
            }
        }, stringMap);
    }

    // flag 1 picks the start date, any other value the end date
    private void showDatePicker(Activity activity, final int flag, final TextView start, final TextView end) {
        // This format only parses both strings into times for comparison; the text placed in the
        // fields is the raw picker string.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        DatePicker picker = new DatePicker(activity);
        Calendar c = Calendar.getInstance();
        // Adds one day to today; Calendar is lenient by default, so on the last day of a month
        // this rolls into the first of the next month. Tomorrow thus becomes both the latest date
        // offered and the preselected one.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
        picker.setRangeStart(2010, 1, 1);
        // Calendar months are zero-based, so +1 converts them to the 1-to-12 months the picker
        // range uses, as in the 2010, 1, 1 start.
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is joined as year-month-day, the same order as the parse
                // pattern, so it can be compared with the text in the other field.
                String time = year + "-" + month + "-" + day;
                if (flag == 1) {
                    String endTime = end.getText().toString();
                    // With no end date set there is nothing to compare, so any start is accepted.
                    if (TextUtils.isEmpty(endTime)) {
                        start.setText(time);
                        return;
                    }
                    try {
                        long endCalendar = format.parse(endTime).getTime();
                        // Only a start strictly after the end is refused, so equal dates pass; on
                        // refusal the old start text is kept.
                        if (format.parse(time).getTime() > endCalendar) {
                            view.toast("开始时间不能大于结束时间");
                            return;
                        }
                        start.setText(time);
                    } catch (ParseException e) {
                        // An unparsable date only prints the trace and leaves the field unchanged.
                        e.printStackTrace();
                    }
                } else {
                    String startTime = start.getText().toString();
                    if (TextUtils.isEmpty(startTime)) {
                        end.setText(time);
                        return;
                    }
                    try {
                        long current = format.parse(time).getTime();
                        // An end strictly before the start is refused; the same day as the start
                        // is accepted.
                        if (current < format.parse(startTime).getTime()) {
                            view.toast("结束时间不能小于开始时间");
                            return;
                        }
                        end.setText(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        picker.show();
    }

    public void showScreeDialog(Activity activity, View anchor, List<ScreeItem> flowItems, List<ScreeItem> timeItems, String start, String end) {
        // Inflated without a parent; the popup created below supplies the size.
        View popView = LayoutInflater.from(activity).inflate(R.layout.dialog_screen_layout, null, false);

        LinearLayout root = popView.findViewById(R.id.dialog_root);
        RecyclerView itemRecycler = popView.findViewById(R.id.screen_fl_list);
        RecyclerView timeRecycler = popView.findViewById(R.id.screen_time_list);
        TextView startTime = popView.findViewById(R.id.item_screen_start_tv);
        TextView endTime = popView.findViewById(R.id.item_screen_end_tv);
        TextView initBtn = popView.findViewById(R.id.item_screen_cancel_btn);
        TextView btn = popView.findViewById(R.id.item_screen_btn);

        startTime.setText(start);
        endTime.setText(end);
        itemRecycler.setLayoutManager(new FlowLayoutManager(activity, false));
        final ScreenItemAdapter itemAdapter = new ScreenItemAdapter(activity, flowItems, false);
        itemRecycler.setAdapter(itemAdapter);

        timeRecycler.setLayoutManager(new FlowLayoutManager(activity, false));
        final ScreenItemAdapter timeAdapter = new ScreenItemAdapter(activity, timeItems, true);
        timeRecycler.setAdapter(timeAdapter);
        // The time adapter's init callback clears both dates, and the watchers below clear the
        // time items when a date is set, so a date range and a time item replace each other.
        // Clearing writes empty text, which the watchers ignore, so the two never trigger each
        // other in a loop.
        timeAdapter.setCallBack(new ScreenItemAdapter.InitCallback() {
            @Override
            public void callInit() {
                startTime.setText("");
                endTime.setText("");
            }
        });

        // Full-screen and focusable, so the popup takes all touches; clicks on root or dl_root_ll
        // below dismiss it.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A fully transparent background is set because PopupWindow needs a background for outside
        // touches to dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        AppUtils.showAsDropDown(popupWindow, anchor, 0, 0);

        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 edits the start field and the end listener passes 2; both calls get both
                // fields so each pick can be checked against the other.
                showDatePicker(activity, 1, startTime, endTime);
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(activity, 2, startTime, endTime);
            }
        });

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popView.findViewById(R.id.dl_root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        initBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空
                for (int i = 0; i < flowItems.size(); i++) {
                    // The reset writes setSelect(false) into the caller's own ScreeItem objects,
                    // so the cleared state stays in flowItems and timeItems after the popup
                    // closes.
                    ScreeItem item = flowItems.get(i);
                    item.setSelect(false);
                    flowItems.set(i, item);
                }
                itemAdapter.notifyDataSetChanged();

                for (int i = 0; i < timeItems.size(); i++) {
                    ScreeItem item = timeItems.get(i);
                    item.setSelect(false);
                    timeItems.set(i, item);
                }
                timeAdapter.notifyDataSetChanged();

                // Clearing the dates last is harmless for the watchers, which act only on
                // non-empty text.
                startTime.setText("");
                endTime.setText("");

            }
        });

        startTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty start date deselects every time item; an emptied field leaves
                // the selections alone.
                if (s.length() > 0) {
                    for (int i = 0; i < timeItems.size(); i++) {
                        ScreeItem item = timeItems.get(i);
                        item.setSelect(false);
                        timeItems.set(i, item);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });

        endTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the end date: setting one drops any time item selection.
                if (s.length() > 0) {
                    for (int i = 0; i < timeItems.size(); i++) {
                        ScreeItem item = timeItems.get(i);
                        item.setSelect(false);
                        timeItems.set(i, item);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two date strings are passed on; item selections stay in the lists the
                // caller passed in, and the popup closes after the view is called.
                view.callScreenData(startTime.getText().toString(), endTime.getText().toString());
                popupWindow.dismiss();
            }
        });
    }
}
