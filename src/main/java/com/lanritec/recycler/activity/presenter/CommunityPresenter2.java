/*
 * Presenter for the community screen. It loads the community class list, banners, a paged post
 * list and one class's details, and hands each result to the attached CommunityView. Every request
 * builds a plain parameter map, passes it through AppUtils.getParams and posts it asynchronously
 * with HttpUtils. Each callback hides progress, then either toasts the server message (or a
 * default text) or calls one success method on the view. It also builds a full-screen filter popup
 * with two flow-laid-out option lists and start/end date fields; picking a date clears the time
 * presets, and confirm hands both date strings back to the view.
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
import com.lanritec.recycler.activity.view.CommunityView;
import com.lanritec.recycler.adapter.ScreenItemAdapter;
import com.lanritec.recycler.entitys.CommunityClassData;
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
 * The constructor attaches the view. Every network callback reads the view field first and returns
 * early if it is null, so a reply that arrives after the view is gone causes no UI calls.
 */
public class CommunityPresenter2 extends BasePresenter<CommunityView> {

    public CommunityPresenter2(CommunityView view) {
        attach(view);
    }

    //社区分类
    public void getData(final String token) {
        // Asks for up to 1000 classes in a single page so the whole class list arrives in one
        // reply; no progress is shown before this request.
        final Map<String, String> params = new HashMap<>();
        params.put("rows", "1000");
        final Map<String, String> newParams = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-community-class-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request call, Exception e) {
                // The view may be null by the time the asynchronous reply comes back; every UI
                // call below depends on this guard.
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                // Any code containing "error" counts as failure, for example a code such as
                // "login_error". The server's message replaces the default toast text whenever a
                // response object exists.
                if (response == null || response.getCode().contains("error")) {
                    String msg = "数据获取失败";
                    if (response != null)
                        msg = response.getMessage();
                    view.toast(msg);
                    return;
                }
                // Only the data list reaches the view, not the whole response wrapper.
                view.callAllClassSuccess(response.getData());
            }
        }, newParams);
    }

    //轮播图
    public void getBanner(String token) {
        // Progress is shown before posting; both the error and the response callbacks hide it
        // again, so it is dismissed on every outcome.
        view.showProgress(3);
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("b_type", "2");
        params.put("app_typeid", "2");
        final Map<String, String> newParams = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-banner", new HttpUtils.HttpCallback<ResponseBean<List<Map<String,String>>>>() {
            @Override
            public void onError(Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取轮播图失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String,String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = "获取轮播图失败";
                    if (response != null)
                        msg = response.getMessage();
                    view.toast(msg);
                    return;
                }
                view.callBannerSuccess(response.getData());
            }
        }, newParams);
    }

    //获取社区列表
    public void getCommunityList(String token, String id, String keyWord, String dateType, String sDate, String eDate, String page, final int type) {
        // Sends the class id, keyword, date type and date range exactly as given. Empty strings
        // are passed through as they are, so the server sees every filter key on every call.
        view.showProgress(3);
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("class_id", id);
        params.put("keyword", keyWord);
        params.put("date_type", dateType);
        params.put("begin_date", sDate);
        params.put("end_date", eDate);
        params.put("page", page + "");
        // The page size is fixed at 10 rows, so the caller's page argument selects which block of
        // 10 posts is returned.
        params.put("rows", 10 + "");
        final Map<String, String> newParams = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-community-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = "数据获取失败";
                    if (response != null)
                        msg = response.getMessage();
                    view.toast(msg);
                    return;
                }
                // Unlike the other requests, the whole response is passed on, and the caller's
                // type value comes back unchanged so the view can tell which request this reply
                // answers.
                view.callSuccess(response, type);
            }
        }, newParams);
    }

    //获取社区分类详情
    public void getCommunityClassDetails(String class_id) {
        view.showProgress(3);
        final Map<String, String> params = new HashMap<>();
        // The class id is sent under the key "id", not "class_id" as in the list request.
        params.put("id", class_id);
        final Map<String, String> newParams = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-community-class-detail", new HttpUtils.HttpCallback<ResponseBean<CommunityClassData>>() {
            @Override
            public void onError(Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<CommunityClassData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = "数据获取失败";
                    if (response != null)
                        msg = response.getMessage();
                    view.toast(msg);
                    return;
                }
                view.callClassSuccess(response.getData());
            }
        }, newParams);
    }

    /**
     * Builds and shows the filter popup anchored to the given view. This parameter shadows the
     * presenter's view field, which is why the confirm handler below names the field explicitly.
     * The fllist and timelist objects are the caller's own; cancel and the date watchers change
     * their select flags in place, so the caller sees those changes after the popup closes. The
     * start and end strings prefill the two date fields.
     */
    public void showScreeDialog(final Activity activity, View view, final List<ScreeItem> fllist, final List<ScreeItem> timelist, String start, String end) {
        View dView = LayoutInflater.from(activity).inflate(R.layout.dialog_screen_layout, null, false);
        final LinearLayout dialog_root = (LinearLayout) dView.findViewById(R.id.dialog_root);
        final LinearLayout root = (LinearLayout) dView.findViewById(R.id.dl_root_type_ll);
        RecyclerView fRlv = (RecyclerView) dView.findViewById(R.id.screen_fl_list);
        RecyclerView timeRlv = (RecyclerView) dView.findViewById(R.id.screen_time_list);
        final TextView sTv = (TextView) dView.findViewById(R.id.item_screen_start_tv);
        final TextView eTv = (TextView) dView.findViewById(R.id.item_screen_end_tv);
        TextView cancel = (TextView) dView.findViewById(R.id.item_screen_cancel_btn);
        TextView confirm = (TextView) dView.findViewById(R.id.item_screen_btn);

        sTv.setText(start);
        eTv.setText(end);
        fRlv.setLayoutManager(new FlowLayoutManager(activity, false));
        final ScreenItemAdapter fAdapter = new ScreenItemAdapter(activity, fllist, true);
        fRlv.setAdapter(fAdapter);

        timeRlv.setLayoutManager(new FlowLayoutManager(activity, false));
        final ScreenItemAdapter timeAdapter = new ScreenItemAdapter(activity, timelist, true);
        timeRlv.setAdapter(timeAdapter);
        // When the time adapter calls back, both date fields are cleared, so a time preset and a
        // custom date range are never shown together.
        timeAdapter.setCallBack(new ScreenItemAdapter.InitCallback() {
            @Override
            public void callInit() {
                sTv.setText("");
                eTv.setText("");
            }
        });
        // The popup is focusable and fills the screen; the transparent background drawable,
        // together with outside-touchable, lets it be dismissed by touches outside its content.
        final PopupWindow window = new PopupWindow(dView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        AppUtils.showAsDropDown(window, view, 0, 0);

        // Flag 1 tells showDatePicker to write the start field and check it against the end field;
        // flag 2 does the reverse.
        sTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                showDatePicker(activity, 1, sTv, eTv);
            }
        });
        eTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                showDatePicker(activity, 2, sTv, eTv);
            }
        });

        // A tap on the outer root or on dl_root_ll closes the popup without reporting anything to
        // the view.
        dialog_root.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                window.dismiss();
            }
        });
        dView.findViewById(R.id.dl_root_ll).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                window.dismiss();
            }
        });
        // Cancel clears every selection in both lists and both dates, then refreshes both
        // adapters, but it leaves the popup open.
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                for (int i = 0; i < fllist.size(); i++) {
                    ScreeItem mItem = fllist.get(i);
                    mItem.setSelect(false);
                    fllist.set(i, mItem);
                }
                fAdapter.notifyDataSetChanged();

                for (int i = 0; i < timelist.size(); i++) {
                    ScreeItem mItem = timelist.get(i);
                    mItem.setSelect(false);
                    timelist.set(i, mItem);
                }
                timeAdapter.notifyDataSetChanged();
                sTv.setText("");
                eTv.setText("");
            }
        });
        // When a non-empty start date is set, every time preset is deselected. Clearing the text,
        // as cancel and callInit do, has length 0 and does not trigger this, so the two clearing
        // paths cannot undo each other.
        sTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    for (int i = 0; i < timelist.size(); i++) {
                        ScreeItem mItem = timelist.get(i);
                        mItem.setSelect(false);
                        timelist.set(i, mItem);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Mirrors the start-date watcher: setting an end date also drops any selected time preset.
        eTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    for (int i = 0; i < timelist.size(); i++) {
                        ScreeItem mItem = timelist.get(i);
                        mItem.setSelect(false);
                        timelist.set(i, mItem);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
        confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Only the two date strings are sent. The selected list items reach the caller
                // through the shared fllist and timelist objects, not through this call.
                CommunityPresenter2.this.view.callScreenData(sTv.getText().toString(), eTv.getText().toString());
                window.dismiss();
            }
        });
    }

    /**
     * Shows a year-month-day picker and writes the picked date into s (flag 1) or e (any other
     * flag). A pick that would put the start after the end is refused with a toast, and the field
     * keeps its old text.
     */
    private void showDatePicker(final Activity activity, final int flag, final TextView s, final TextView e) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final DatePicker picker = new DatePicker(activity);
        Calendar mCalendar = Calendar.getInstance();//创建Calendar日历对象
        // Moves the calendar one day ahead, so the latest selectable date and the initial
        // selection are tomorrow. Calendar rolls the overflow over, so on the last day of a month
        // this becomes the 1st of the next month.
        mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) + 1);
        int minYear = 2010;
        int minMonth = 1;
        int minDay = 1;
        int maxYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to give the picker a 1 to 12 month.
        int maxMonth = mCalendar.get(Calendar.MONTH) + 1;
        int maxDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        int selectYear = mCalendar.get(Calendar.YEAR);
        int selectMonth = mCalendar.get(Calendar.MONTH) + 1;
        int selectDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        picker.setRangeStart(minYear, minMonth, minDay);//起始年月日
        picker.setRangeEnd(maxYear, maxMonth, maxDay);//结束年月日
        picker.setSelectedItem(selectYear, selectMonth, selectDay);//当前选中年月日

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes so they can be parsed with the same
                // yyyy-MM-dd pattern as the other field's text.
                String timestamp = year + "-" + month + "-" + day;
                if (flag == 1) {
                    String date = e.getText().toString();
                    if (TextUtils.isEmpty(date)) {
                        s.setText(timestamp);
                    } else {
                        try {
                            // Both the stored end date and the new pick are parsed with
                            // yyyy-MM-dd. If either fails to parse, the exception is printed and
                            // neither field changes.
                            long timestamp1 = format.parse(date).getTime();
                            long timestamp2 = format.parse(timestamp).getTime();
                            // The comparison is strict, so a start date equal to the end date is
                            // accepted. Only a start later than the end is rejected.
                            if (timestamp2 > timestamp1) {
                                view.toast("开始时间不能大于结束时间");
                            } else {
                                s.setText(timestamp);
                            }
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    String date = s.getText().toString();
                    if (TextUtils.isEmpty(date)) {
                        e.setText(timestamp);
                    } else {
                        try {
                            long timestamp1 = format.parse(date).getTime();
                            long timestamp2 = format.parse(timestamp).getTime();
                            // Symmetric check for the end field: an end earlier than the start is
                            // refused with a toast, and an equal date is allowed.
                            if (timestamp2 < timestamp1) {
                                view.toast("结束时间不能小于开始时间");
                            } else {
                                e.setText(timestamp);
                            }
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
        picker.show();
    }
}
