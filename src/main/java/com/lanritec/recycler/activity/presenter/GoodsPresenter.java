/*
 * Presents goods data and the filter popup for a GoodsView, the view being attached in the
 * constructor and read through the inherited view field. The four request methods follow one
 * pattern: build a parameter map, pass it through AppUtils.getParams, post it asynchronously with
 * HttpUtils, and route the result to one view callback or to a toast. showScreeDialog inflates the
 * filter popup, binds two chip lists and two date fields, and reports the chosen dates back
 * through callScreenData. Time chips and typed dates are kept mutually exclusive by text watchers
 * and an adapter callback working together.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.graphics.Color;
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
import com.lanritec.recycler.activity.view.GoodsView;
import com.lanritec.recycler.adapter.ScreenItemAdapter;
import com.lanritec.recycler.entitys.GoodsClassData;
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

/**
 * Keeps no state of its own; every request callback and the filter popup report through the view
 * reference set by attach.
 */
public class GoodsPresenter extends BasePresenter<GoodsView> {

    public GoodsPresenter(GoodsView view) {
        this.attach(view);
    }

    /**
     * Opens a year-month-day picker for the start field (tag 1) or the end field (any other tag),
     * and writes the picked date only if it keeps start no later than end; otherwise the field is
     * left unchanged and the view shows a toast.
     */
    private void showDatePicker(Activity activity, final int tag, final TextView startTv, final TextView endTv) {
        final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

        DatePicker picker = new DatePicker(activity);
        Calendar calendar = Calendar.getInstance();
        // Moves the calendar one day ahead. Calendar is lenient by default, so on 31 January day
        // 32 normalises to 1 February when the fields are read back.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        picker.setRangeStart(2010, 1, 1);//最小时间
        // Calendar.MONTH is zero-based while the picker takes months from 1, hence the +1;
        // February is read as 1 and passed as 2.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));//最大时间
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));//默认选中最大时间
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String time = year + "-" + month + "-" + day;
                // With the end field empty any date is accepted. Otherwise both strings are parsed
                // with yyyy-MM-dd and compared: if the end is 2020-05-10, picking 2020-05-11 as
                // start is rejected, while 2020-05-10 itself is accepted because only a strictly
                // later start fails.
                if (tag == 1) {//开始选择
                    String endStr = endTv.getText().toString();
                    if (TextUtils.isEmpty(endStr)) {
                        startTv.setText(time);
                    } else {
                        try {
                            long end = sdf2.parse(endStr).getTime();
                            long current = sdf2.parse(time).getTime();
                            if (current > end) {
                                view.toast("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4");
                            } else {
                                startTv.setText(time);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                } else {//结束选择
                    // Mirror of the start branch: an empty start accepts any end, and an end
                    // strictly before the start is rejected, so equal dates pass.
                    String startStr = startTv.getText().toString();
                    if (TextUtils.isEmpty(startStr)) {
                        endTv.setText(time);
                    } else {
                        try {
                            long end = sdf2.parse(time).getTime();
                            long current = sdf2.parse(startStr).getTime();
                            if (end < current) {
                                view.toast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u5f00\u59cb\u65f6\u95f4");
                            } else {
                                endTv.setText(time);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });


        picker.show();
    }


    /**
     * 获取轮播图
     *
     * @param token
     */
    public void getBanner(String token) {
        // Progress is shown before posting; both callbacks hide it, so it closes on success, on a
        // server error and on a network failure.
        view.showProgress(3);
        String url = "https://m.shop.example/api/web/index.php/public/get-banner";
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        data.put("b_type", "2");
        data.put("app_typeid", "2");
        // The map returned by AppUtils.getParams replaces the local one, and that returned map is
        // what gets posted.
        data = AppUtils.getParams(data);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Callbacks arrive asynchronously, so they return without doing anything when no
                // view is attached at that point.
                if (view == null)
                    return;
                view.hideProgress();
                view.toast("\u83b7\u53d6\u8f6e\u64ad\u56fe\u5931\u8d25");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null)
                    return;
                view.hideProgress();
                // A response counts as a success when it is non-null and its code does not contain
                // the text "error"; any other code is treated as a failure.
                if (response != null && !response.getCode().contains("error")) {
                    view.callBannerSuccess(response.getData());
                } else {
                    // A null response falls back to the fixed message; otherwise the server's own
                    // message is shown.
                    String msg = response == null ? "\u83b7\u53d6\u8f6e\u64ad\u56fe\u5931\u8d25" : response.getMessage();
                    view.toast(msg);
                }
            }
        }, data);
    }

    /**
     * 获取分类列表
     *
     * @param token
     */
    public void getData(String token) {
        String url = "https://m.shop.example/api/web/index.php/public/get-goods-class-list";
        Map<String, String> data = new HashMap<>();
        // Rows is fixed at 1000 and no page is sent, so the list is fetched in one request.
        data.put("rows", "1000");
        data = AppUtils.getParams(data);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)
                    return;
                view.hideProgress();
                view.toast("\u6570\u636e\u83b7\u53d6\u5931\u8d25");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null)
                    return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")) {
                    // The data list is handed to the view as received, with no filtering here.
                    view.callAllClassSuccess(response.getData());
                } else {
                    String msg = response == null ? "\u6570\u636e\u83b7\u53d6\u5931\u8d25" : response.getMessage();
                    view.toast(msg);
                }
            }
        }, data);
    }

    /**
     * 获取分类详情
     *
     * @param token
     */
    public void getGoodsClassDetails(String token) {
        view.showProgress(3);
        String url = "https://m.shop.example/api/web/index.php/public/get-goods-class-detail";
        Map<String, String> data = new HashMap<>();
        // The method's argument is sent under the key id.
        data.put("id", token);
        data = AppUtils.getParams(data);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<GoodsClassData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)
                    return;
                view.hideProgress();
                view.toast("\u6570\u636e\u83b7\u53d6\u5931\u8d25");
            }

            @Override
            public void onResponse(ResponseBean<GoodsClassData> response) {
                if (view == null)
                    return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")) {
                    // Success delivers a single GoodsClassData object rather than a list.
                    view.callClassSuccess(response.getData());
                } else {
                    String msg = response == null ? "\u6570\u636e\u83b7\u53d6\u5931\u8d25" : response.getMessage();
                    view.toast(msg);
                }
            }
        }, data);
    }

    /**
     * 获取商品列表
     *
     * @param token
     * @param keyWord
     */
    public void getGoodsList(String token, String keyWord, String page, final int tag) {
        view.showProgress(3);
        String url = "https://m.shop.example/api/web/index.php/public/get-goods-list";
        Map<String, String> data = new HashMap<>();
        // The first argument is sent as class_id and the keyword as given; rows is fixed at 10 per
        // page, with the page value converted to a string.
        data.put("class_id", token);
        data.put("keyword", keyWord);
        data.put("page", "" + page);
        data.put("rows", "10");
        data = AppUtils.getParams(data);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)
                    return;
                view.hideProgress();
                view.toast("\u6570\u636e\u83b7\u53d6\u5931\u8d25");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null)
                    return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")) {
                    // The whole response and the caller's tag are passed back unchanged, so the
                    // view receives more than the data list and can tell which call this answers.
                    view.callSuccess(response, tag);
                } else {
                    String msg = response == null ? "\u6570\u636e\u83b7\u53d6\u5931\u8d25" : response.getMessage();
                    view.toast(msg);
                }
            }
        }, data);
    }

    /**
     * 弹出筛选对话框
     *
     * @param mContext
     * @param anchor
     */
    public void showScreeDialog(Activity mContext, View anchor, List<ScreeItem> screeItems, List<ScreeItem> timeItems, String str_start, String str_end) {
        // This local named view hides the presenter's view field for the rest of the method, which
        // is why the confirm handler must reach the presenter's view through GoodsPresenter.this.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_screen_layout, null, false);
        LinearLayout lin_all = view.findViewById(R.id.dialog_root);
        RecyclerView rlv_item = view.findViewById(R.id.screen_fl_list);
        RecyclerView rlv_time = view.findViewById(R.id.screen_time_list);
        final TextView start_tv = view.findViewById(R.id.item_screen_start_tv);
        final TextView end_tv = view.findViewById(R.id.item_screen_end_tv);
        TextView cancel_tv = view.findViewById(R.id.item_screen_cancel_btn);
        TextView set_tv = view.findViewById(R.id.item_screen_btn);
        LinearLayout time_ll = view.findViewById(R.id.dl_root_time_ll);
        // The section with id dl_root_time_ll is always hidden, whatever the arguments.
        time_ll.setVisibility(View.GONE);
        // The initial dates are set before the text watchers are added, so preset dates do not
        // clear any time chip that was already selected.
        start_tv.setText(str_start);
        end_tv.setText(str_end);

        rlv_item.setLayoutManager(new FlowLayoutManager(mContext, false));
        final ScreenItemAdapter listAdapter = new ScreenItemAdapter(mContext, screeItems, true);
        rlv_item.setAdapter(listAdapter);
        rlv_time.setLayoutManager(new FlowLayoutManager(mContext, false));
        final ScreenItemAdapter timeAdapter = new ScreenItemAdapter(mContext, timeItems, true);
        rlv_time.setAdapter(timeAdapter);
        // The adapter can ask for the date fields to be emptied, which keeps a chosen time chip
        // from coexisting with typed dates.
        timeAdapter.setCallBack(new ScreenItemAdapter.InitCallback() {
            @Override
            public void callInit() {
                start_tv.setText("");
                end_tv.setText("");
            }
        });


        // Created focusable and full-screen; a background drawable together with outside-touchable
        // lets touches outside the content dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        AppUtils.showAsDropDown(popupWindow, anchor, 0, 0);

        start_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 1 edits the start field; both fields are passed so the picker can compare
                // against the other one.
                showDatePicker(mContext, 1, start_tv, end_tv);
            }
        });

        end_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(mContext, 2, start_tv, end_tv);
            }
        });

        // Tapping dialog_root or dl_root_ll closes the popup without calling callScreenData, so
        // nothing is reported for that session.
        lin_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.dl_root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the selected flag on every item of both caller lists in place and
                // empties both dates, but leaves the popup open.
                for (int i = 0; i < screeItems.size(); i++) {
                    ScreeItem item = screeItems.get(i);
                    item.setSelect(false);
                    screeItems.set(i, item);
                }
                listAdapter.notifyDataSetChanged();
                for (int i = 0; i < timeItems.size(); i++) {
                    ScreeItem item = timeItems.get(i);
                    item.setSelect(false);
                    timeItems.set(i, item);
                }
                timeAdapter.notifyDataSetChanged();
                start_tv.setText("");
                end_tv.setText("");
            }
        });

        start_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a non-empty date clears the time chips. Emptying a field, as callInit and
                // cancel do, leaves the chips alone, so a chip the user just picked is not wiped
                // by the clearing it triggered.
                if (editable.length() > 0) {
                    for (int i = 0; i < timeItems.size(); i++) {
                        ScreeItem item = timeItems.get(i);
                        item.setSelect(false);
                        timeItems.set(i, item);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });

        end_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the end date: setting any non-empty end date deselects every time
                // chip.
                if (editable.length() > 0) {
                    for (int i = 0; i < timeItems.size(); i++) {
                        ScreeItem item = timeItems.get(i);
                        item.setSelect(false);
                        timeItems.set(i, item);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });

        set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the two date strings are reported; chip choices stay as selected flags on
                // the items of the lists passed in.
                GoodsPresenter.this.view.callScreenData(start_tv.getText().toString(), end_tv.getText().toString());
                popupWindow.dismiss();
            }
        });
    }
}
