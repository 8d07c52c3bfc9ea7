/*
 * Loads paged shop orders for an OrderListView2 and shows the filter popup used to narrow them.
 * getOrderList posts the filter values and returns position through callData on every outcome.
 * showScreeDialog inflates the popup and wires two ScreenItemAdapter lists plus start and end date
 * fields. The selection flags live in the caller's ScreeItem lists and are changed in place, while
 * the dates reach the view through callScreenData on confirm. showDatePicker fills the date fields
 * and keeps the start no later than the end.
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
import com.lanritec.recycler.adapter.ScreenItemAdapter;
import com.lanritec.recycler.activity.view.OrderListView2;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.entitys.ShopOrderInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.view.FlowLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopOrderPresenter extends BasePresenter<OrderListView2> {
    public ShopOrderPresenter(OrderListView2 view) {
        attach(view);
    }

    /**
     * 商城订单
     */
    public void getOrderList(String token, String order_status, String date_status, String begin_date, String end_date, String sort, String order, int page, int position){
        view.showProgress(3);
        Map<String,String> dataMap=new HashMap<>();
        dataMap.put("token",token);
        dataMap.put("order_status", order_status);
        dataMap.put("date_type", date_status);
        dataMap.put("begin_date", begin_date);
        dataMap.put("end_date", end_date);
        dataMap.put("page", page + "");
        dataMap.put("rows", ""+ 20);
        dataMap.put("sort",sort);
        dataMap.put("order",order);
        Map<String,String> params=AppUtils.getParams(dataMap);

        HttpUtils.postAsyn("https://app.example/api/web/index.php/user/get-goods-order", new HttpUtils.HttpCallback<ResponseBean<List<ShopOrderInfoData>>>() {

            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取数据失败");
                // position comes back even on failure, with null data, so the view hears back for
                // the page it requested whenever view is non-null.
                view.callData(null,position);
            }

            @Override
            public void onResponse(ResponseBean<List<ShopOrderInfoData>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response!=null && !response.getCode().contains("error")){
                    view.callData(response,position);
                } else {
                    String msg=response==null?"获取数据失败":response.getMessage();
                    view.toast(msg);
                    view.callData(null,position);
                }
            }
        },params);
    }

    /**
     * 订单筛选
     */
    public void showScreeDialog(Activity activity, View anchor, List<ScreeItem> fl_list, List<ScreeItem> time_list, String begin_date, String end_date){

        // fl_list feeds the first list and time_list the time list. Both are displayed and mutated
        // in place, so any selection changes remain in the caller's lists after the popup closes.
        // begin_date and end_date prefill the two date fields.
        View v=LayoutInflater.from(activity).inflate(R.layout.dialog_screen_layout,null,false);
        LinearLayout dialog_root=v.findViewById(R.id.dialog_root);
        RecyclerView fl_rv=v.findViewById(R.id.screen_fl_list);
        RecyclerView time_rv=v.findViewById(R.id.screen_time_list);
        TextView tv_start=v.findViewById(R.id.item_screen_start_tv);
        TextView tv_end=v.findViewById(R.id.item_screen_end_tv);
        TextView item_screen_cancel_btn=v.findViewById(R.id.item_screen_cancel_btn);
        TextView item_screen_btn=v.findViewById(R.id.item_screen_btn);

        LinearLayout ll=v.findViewById(R.id.dl_root_type_ll);
        // The dl_root_type_ll section is hidden, so only the two lists and the date fields are
        // offered.
        ll.setVisibility(View.GONE);


        //置数据
        tv_start.setText(begin_date);
        tv_end.setText(end_date);

        // Both lists use FlowLayoutManager. Only the time adapter is built with true and given an
        // InitCallback.
        fl_rv.setLayoutManager(new FlowLayoutManager(activity,false));
        ScreenItemAdapter screenItemAdapter=new ScreenItemAdapter(activity, fl_list,false);
        fl_rv.setAdapter(screenItemAdapter);

        time_rv.setLayoutManager(new FlowLayoutManager(activity,false));
        ScreenItemAdapter screenItemAdapter2=new ScreenItemAdapter(activity,time_list,true);
        time_rv.setAdapter(screenItemAdapter2);
        // When the time adapter fires callInit, both date fields are cleared. Together with the
        // TextWatchers below, this keeps a chosen time entry and a typed-in date range from being
        // set at once.
        screenItemAdapter2.setCallBack(new ScreenItemAdapter.InitCallback() {
            @Override
            public void callInit() {
                tv_start.setText("");
                tv_end.setText("");
            }
        });

        // The window is focusable and fills the screen. A background drawable, here fully
        // transparent, together with outsideTouchable lets a touch outside the window dismiss it.
        PopupWindow pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pw.setBackgroundDrawable(dw);
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);

        // The popup is shown before the listeners are attached. This works because all of this
        // runs in one pass on the UI thread, before any click can be delivered.
        AppUtils.showAsDropDown(pw,anchor,0,0);

        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(activity,1,tv_start,tv_end);
            }
        });

        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(activity,2,tv_start,tv_end);
            }
        });

        // Tapping either root container dismisses the popup without calling the view. List
        // selections changed so far stay in the shared lists, but no new dates are reported.
        dialog_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        v.findViewById(R.id.dl_root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        // Cancel resets the filter rather than closing it: every item in both lists is deselected
        // and both dates are cleared while the popup stays open. Clearing the dates fires the
        // watchers with empty text, which they ignore.
        item_screen_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < fl_list.size(); i++) {
                    ScreeItem order_status2 = fl_list.get(i);
                    order_status2.setSelect(false);
                    fl_list.set(i, order_status2);
                }
                screenItemAdapter.notifyDataSetChanged();

                for (int i = 0; i < time_list.size(); i++) {
                    ScreeItem date_status2 = time_list.get(i);
                    date_status2.setSelect(false);
                    time_list.set(i, date_status2);
                }
                screenItemAdapter2.notifyDataSetChanged();

                tv_start.setText("");
                tv_end.setText("");

            }
        });

        tv_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty start date deselects every time item. Empty text, as set by cancel
                // or callInit, changes nothing, so the two clearing paths do not undo each other.
                if (s.length() > 0) {
                    for (int i = 0; i < time_list.size(); i++) {
                        ScreeItem date_status2 = time_list.get(i);
                        date_status2.setSelect(false);
                        time_list.set(i, date_status2);
                    }
                    screenItemAdapter2.notifyDataSetChanged();
                }
            }
        });

        tv_end.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule applies to the end date: setting one deselects all time items.
                if (s.length() > 0) {
                    for (int i = 0; i < time_list.size(); i++) {
                        ScreeItem date_status2 = time_list.get(i);
                        date_status2.setSelect(false);
                        time_list.set(i, date_status2);
                    }
                    screenItemAdapter2.notifyDataSetChanged();
                }
            }
        });

        item_screen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two date strings are passed. The list selections are left in the
                // caller's ScreeItem objects rather than being sent in this call.
                view.callScreenData(tv_start.getText().toString(), tv_end.getText().toString());
                pw.dismiss();
            }
        });
    }

    /**
     * 显示时间
     * @param type 1是开始时间 2是结束时间
     */
    private void showDatePicker(Activity activity, final int type, final TextView tv_start, final TextView tv_end){
        // type 1 edits the start field and any other value edits the end field. The picked date is
        // written when the other field is empty, or when it keeps the start no later than the end.
        final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");

        DatePicker picker = new DatePicker(activity);

        Calendar calendar = Calendar.getInstance();
        int cur_date = calendar.get(Calendar.DAY_OF_MONTH);
        // Adding one to DAY_OF_MONTH relies on Calendar's lenient rollover, so on the last day of
        // a month the limit becomes the first day of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, cur_date + 1);//结束时间设置到明天

        picker.setRangeStart(2010, 1, 1);//開始時間
        // Calendar months are zero-based, hence the +1 for the picker. The range runs from the
        // fixed start above to tomorrow, and tomorrow is preselected.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));//结束時間
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The parts are joined year-month-day to match the yyyy-MM-dd pattern used to
                // parse them below.
                String str=year+"-"+month+"-"+day;

                if (type==1) {
                    //开始时间
                    String end_time=tv_end.getText().toString();
                    if (TextUtils.isEmpty(end_time)) {
                        tv_start.setText(str);
                        return;
                    }

                    try {
                        long end=simpleDateFormat.parse(end_time).getTime();
                        long start=simpleDateFormat.parse(str).getTime();

                        // Both dates are parsed with the same day-only pattern, so the same day
                        // passes. For example, picking day 10 while the end shows day 3 of the
                        // same month gives start > end: a toast appears and the field is left
                        // unchanged.
                        if (start>end){
                            view.toast("开始时间不能大于结束时间");
                            return;
                        }
                        tv_start.setText(str);
                    } catch (ParseException e) {
                        // If either string fails to parse, the stack trace is printed and the
                        // field keeps its old text.
                        e.printStackTrace();
                    }

                } else {
                    //结束时间
                    String begin_time=tv_start.getText().toString();
                    if (TextUtils.isEmpty(begin_time)) {
                        tv_end.setText(str);
                        return;
                    }

                    try {
                        long end = simpleDateFormat.parse(str).getTime();
                        long start = simpleDateFormat.parse(begin_time).getTime();

                        // This is the mirror check: an end earlier than the start is refused,
                        // while the same day is accepted.
                        if (end < start) {
                            view.toast("结束时间不能小于开始时间");
                            return;
                        }
                        tv_end.setText(str);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        picker.show();
    }


}
