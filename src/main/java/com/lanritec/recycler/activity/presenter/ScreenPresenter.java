/*
 * Backs a filter screen in two ways: it fetches site pages, site class details, the full site
 * class list and banners, and it builds the filter popup with its date pickers. The four network
 * methods share one path: build a parameter map, pass it through AppUtils.getParams, post it
 * asynchronously, then on reply hide progress and either forward data to the ScreenView or toast a
 * message. The popup keeps two selectable item lists and a start/end date pair in step. Setting
 * either date deselects every item of the second list, and that list's adapter can clear both
 * dates. The date picker keeps start from falling after end, and the confirm button reports both
 * date strings to the view.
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
import com.lanritec.recycler.activity.view.ScreenView;
import com.lanritec.recycler.adapter.ScreenItemAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.entitys.SiteClassData;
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
 * 筛选的Presenter
 */
public class ScreenPresenter extends BasePresenter<ScreenView> {

    public ScreenPresenter(ScreenView view) {
        // Attaches the view that every request callback and the popup's confirm button report to.
        attach(view);

    }

    /**
     * Requests one page of sites for a class id and keyword. type is never sent to the server; it
     * is handed back unchanged to view.callSuccess together with the reply.
     */
    public void getSiteList(String rp_rc_id, String keyword, String page, final int type) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();

        params.put("rp_rc_id", rp_rc_id);
        params.put("keyword", keyword);
        params.put("page", page + "");
        // The page size is fixed at 10 rows whatever page is asked for.
        params.put("rows", "10");
        Map<String, String> data = AppUtils.getParams(params);

        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-site-list",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        if (response != null && !response.getCode().contains("error")) {
                            // Unlike the other requests here, this passes the whole ResponseBean
                            // rather than only its data.
                            view.callSuccess(response, type);
                        } else {
                            String msg = response == null ? "数据获取失败" : response.getMessage();
                            view.toast(msg);
                        }
                    }
                }, data);
    }

    /**
     * 获取站点分类详情
     */
    public void getSiteClassDetails(String rc_id) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("rc_id", rc_id);
        Map<String, String> data = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-site-class-detail",
                new HttpUtils.HttpCallback<ResponseBean<SiteClassData>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<SiteClassData> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        if (response != null && !response.getCode().contains("error")) {
                            // This reply is typed as a single SiteClassData object rather than a
                            // list of maps.
                            view.callClassSuccess(response.getData());
                        } else {
                            String msg = response == null ? "数据获取失败" : response.getMessage();
                            view.toast(msg);
                        }
                    }
                }, data);
    }

    /**
     * Fetches the whole site class list in one request by asking for 1000 rows; the row count is
     * the only parameter sent.
     */
    public void getData(String rc_type){
        Map<String, String> params = new HashMap<>();
        params.put("rows","1000");
        Map<String, String> data = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-site-class",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        if (response != null && !response.getCode().contains("error")) {
                            view.callAllClassSuccess(response.getData());
                        } else {
                            String msg = response == null ? "数据获取失败" : response.getMessage();
                            view.toast(msg);
                        }
                    }
                }, data);
    }

    /**
     * Posts the same fixed banner parameters as RecoveryClassPresenter.getBanner and reports to
     * callBannerSuccess.
     */
    public void getBanner(String token){
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("b_type","2");
        params.put("app_typeid", "2");
        Map<String, String> data = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-banner",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.toast("获取轮播图失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        if (response != null && !response.getCode().contains("error")) {
                            view.callBannerSuccess(response.getData());
                        } else {
                            String msg = response == null ? "获取轮播图失败" : response.getMessage();
                            view.toast(msg);
                        }
                    }
                }, data);
    }

    /**
     * 显示筛选的弹窗
     */
    public void showScreeDialog(final Activity activity, View view, final List<ScreeItem> list1, final List<ScreeItem> list2, String s_time, String e_time) {
        // The View parameter is the anchor the popup drops from. It shadows the presenter's view
        // field, which is why the confirm handler has to reach that field as
        // ScreenPresenter.this.view.
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_screen_layout, null, false);
        LinearLayout dialog_root = v.findViewById(R.id.dialog_root);
        RecyclerView rv1 = v.findViewById(R.id.screen_fl_list);
        RecyclerView rv2 = v.findViewById(R.id.screen_time_list);
        final TextView startTv = v.findViewById(R.id.item_screen_start_tv);
        final TextView endTv = v.findViewById(R.id.item_screen_end_tv);
        TextView cancel = v.findViewById(R.id.item_screen_cancel_btn);
        TextView btn = v.findViewById(R.id.item_screen_btn);
        LinearLayout dl_root_time_ll = v.findViewById(R.id.dl_root_time_ll);
        // The dl_root_time_ll container is hidden every time the popup opens.
        dl_root_time_ll.setVisibility(View.GONE);
        // The initial dates are set before the text watchers below are attached, so restoring
        // previously chosen dates does not deselect list2.
        startTv.setText(s_time);
        endTv.setText(e_time);
        rv1.setLayoutManager(new FlowLayoutManager(activity, false));
        final ScreenItemAdapter adapter1 = new ScreenItemAdapter(activity, list1, true);
        rv1.setAdapter(adapter1);
        rv2.setLayoutManager(new FlowLayoutManager(activity, false));
        // Both adapters get the caller's own lists, and the reset loops below change the caller's
        // ScreeItem objects in place.
        final ScreenItemAdapter adapter2 = new ScreenItemAdapter(activity, list2, true);
        rv2.setAdapter(adapter2);
        // When adapter2 calls callInit, both date fields are emptied. This mirrors the watchers
        // below, which empty list2's selection when a date is set.
        adapter2.setCallBack(new ScreenItemAdapter.InitCallback() {
            //回调初始化重置
            @Override
            public void callInit() {
                startTv.setText("");
                endTv.setText("");
            }
        });
        // The popup fills the screen and takes focus. A transparent background drawable is set,
        // which PopupWindow needs before outside touches can close it.
        final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        AppUtils.showAsDropDown(window, view, 0, 0);
        startTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker(activity, 1, startTv, endTv);
            }
        });
        endTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker(activity, 2, startTv, endTv);
            }
        });
        // Tapping dialog_root or dl_root_ll only closes the popup; callScreenData is not called on
        // these paths.
        dialog_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        v.findViewById(R.id.dl_root_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Cancel resets the choices instead of closing the popup. It deselects every item in both
        // lists, refreshes both adapters, and empties both dates.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < list1.size(); i++) {
                    ScreeItem item = list1.get(i);
                    item.setSelect(false);
                    list1.set(i, item);
                }
                adapter1.notifyDataSetChanged();
                for (int i = 0; i < list2.size(); i++) {
                    ScreeItem item = list2.get(i);
                    item.setSelect(false);
                    list2.set(i, item);
                }
                adapter2.notifyDataSetChanged();
                startTv.setText("");
                endTv.setText("");
            }
        };
        cancel.setOnClickListener(listener);
        startTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text triggers the deselect. Emptying the field from cancel or
                // from callInit therefore leaves the lists as they are.
                if (s.length() > 0) {
                    for (int i = 0; i < list2.size(); i++) {
                        ScreeItem item = list2.get(i);
                        item.setSelect(false);
                        list2.set(i, item);
                    }
                    adapter2.notifyDataSetChanged();
                }
            }
        });
        endTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the end date: a non-empty value deselects every item of list2.
                if (s.length() > 0) {
                    for (int i = 0; i < list2.size(); i++) {
                        ScreeItem item = list2.get(i);
                        item.setSelect(false);
                        list2.set(i, item);
                    }
                    adapter2.notifyDataSetChanged();
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Either string is empty when no date was chosen or the dates were cleared.
                String s_time = startTv.getText().toString();
                String e_time = endTv.getText().toString();
                ScreenPresenter.this.view.callScreenData(s_time, e_time);
                window.dismiss();
            }
        });
    }

    /**
     * 选择时间
     *
     * @param type        1.开始时间 2.结束时间
     */
    private void showDatePicker(Activity con, final int type, final TextView start_et, final TextView end_et) {
        // Parsing with this pattern also accepts single-digit months and days, so the unpadded
        // strings built below still compare correctly.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        DatePicker picker = new DatePicker(con);
        Calendar calendar = Calendar.getInstance();
        // Moves the calendar to tomorrow. Calendar's lenient day field rolls past the end of a
        // month, so the 31st of a 31-day month becomes the 1st of the next.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        // The picker's months are 1-based, hence the +1 on the 0-based Calendar.MONTH in the next
        // two lines.
        picker.setRangeStart(2010, 1, 1);
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // The upper bound and the initially selected day are both tomorrow.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month,
                                     String day) {
                // The picker's year, month and day strings are joined with dashes; the result is
                // both shown and compared.
                String d = year + "-" + month + "-" + day;
                // Type 1 edits the start date. If an end date exists and the picked day is later
                // than it, a toast is shown and start keeps its old text. An equal day is
                // accepted.
                if (type == 1) {
                    String nd = end_et.getText().toString();
                    if (TextUtils.isEmpty(nd)) {
                        start_et.setText(d);
                    } else {
                        try {
                            long ld = sdf.parse(nd).getTime();
                            if (sdf.parse(d).getTime() > ld) {
                                // Here view is the presenter's field, because this method has no
                                // parameter of that name.
                                view.toast("开始时间不能大于结束时间");
                            } else {
                                start_et.setText(d);
                            }
                        } catch (ParseException e) {
                            // If the stored date cannot be parsed, the target field is left
                            // unchanged and the exception is only printed.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Type 2 mirrors this for the end date and rejects a day earlier than the
                    // start. For example, with start on the 10th of a month, picking the 8th
                    // toasts and keeps the old end.
                    String nd = start_et.getText().toString();
                    if (TextUtils.isEmpty(nd)) {
                        end_et.setText(d);
                    } else {
                        try {
                            long ld = sdf.parse(nd).getTime();
                            long nld = sdf.parse(d).getTime();
                            if (nld < ld) {
                                view.toast("结束时间不能小于开始时间");
                            } else {
                                end_et.setText(d);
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
}
