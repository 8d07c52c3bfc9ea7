/*
 * Backs a store-information list screen (ScreenListView): it loads banners, the class list, one
 * class's detail and paged store posts, records a browse event, and shows a filter popup with a
 * date-range picker. The network methods share one shape: fill a map, pass it through
 * AppUtils.getParams, post it with HttpUtils, and in the callback return if the view is null, hide
 * progress, then toast on a null or "error" response or hand data to a view callback. The filter
 * popup keeps selection state in the caller's ScreeItem lists and reports only the two date
 * strings.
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

import com.squareup.okhttp.Request;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.ScreenListView;
import com.lanritec.recycler.adapter.ScreenItemAdapter;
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

//店铺信息 列表中
public class StoreListPresenter2 extends BasePresenter<ScreenListView> {


    /**
     * Attaches the screen; of the request methods, only getData and saveBrowseDetails post without
     * calling view.showProgress first.
     */
    public StoreListPresenter2(ScreenListView view) {
        attach(view);
    }

    /**
     * Opens a year-month-day picker bounded below by the fixed start in setRangeStart and above by
     * tomorrow, preselected on tomorrow. type 1 writes the start field and any other value writes
     * the end field; a pick is applied only if it keeps start no later than end, so equal dates
     * are accepted.
     */
    private void showDatePicker(final Activity activity, final int type, final TextView startDateTv, final TextView endDateTv) {
        // Both the field texts and freshly picked dates are parsed with this pattern; the picker's
        // year, month and day strings are joined with '-' to match it.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(activity);
        final Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so adding one to the day rolls over month and year ends;
        // for example the last day of a month becomes the first day of the next.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);

        picker.setRangeStart(2010, 1, 1);//开始时间
        // Calendar months are zero-based while the picker takes 1 to 12, hence the + 1 in both
        // this call and the next.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));//结束时间
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                if (type == 1) {
                    String endDate = endDateTv.getText().toString();
                    // With no end date yet there is nothing to compare against, so the start is
                    // accepted as picked.
                    if (TextUtils.isEmpty(endDate)) {
                        startDateTv.setText(date);
                    } else {
                        try {
                            long endDateTime = simpleDateFormat.parse(endDate).getTime();
                            long startDateTime = simpleDateFormat.parse(date).getTime();
                            // Example: if the end field already shows a day and the user picks the
                            // day after it as start, startDateTime exceeds endDateTime, the toast
                            // appears and the start field keeps its old text.
                            if (startDateTime > endDateTime) {
                                view.toast("开始时间不能大于结束时间");
                            } else {
                                startDateTv.setText(date);
                            }
                        } catch (ParseException e) {
                            // If either text fails to parse, the stack trace is printed and the
                            // field is left unchanged.
                            e.printStackTrace();
                        }
                    }
                } else {
                    String startDate = startDateTv.getText().toString();
                    if (TextUtils.isEmpty(startDate)) {
                        endDateTv.setText(date);
                    } else {
                        try {
                            long startTime = simpleDateFormat.parse(startDate).getTime();
                            long endTime = simpleDateFormat.parse(date).getTime();
                            // Mirror of the start check: an end before the current start is
                            // rejected, while an end equal to it is kept.
                            if (endTime < startTime) {
                                view.toast("结束时间不能小于开始时间");
                            } else {
                                endDateTv.setText(date);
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
     * Loads banner entries; b_type and app_typeid are fixed values sent with the token, and on
     * success only the data list, not the whole response, reaches callBannerSuccess.
     */
    public void getBanner(String token) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("b_type", "3");
        params.put("app_typeid", "2");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/public/get-banner", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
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
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "获取轮播图失败" : response.getMessage();
                    view.toast(msg);
                } else {

                    view.callBannerSuccess(response.getData());
                }

            }
        }, params);
    }

    /**
     * Loads up to 1000 store classes with rc_type 1 in a single request, without paging, and
     * passes only the data list to callAllClassSuccess.
     */
    public void getData(String token) {

        Map<String, String> params = new HashMap<>();
        params.put("rows", "1000");
        params.put("rc_type", "1");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/public/get-store-class", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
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
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(msg);
                } else {

                    view.callAllClassSuccess(response.getData());
                }

            }
        }, params);
    }

    /**
     * Loads the detail map for one class id and passes only its data to callClassSuccess; failures
     * only toast.
     */
    public void getStorePostClassDetails(String id) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/public/get-recovery-collector-class-detail", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");

            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(msg);
                } else {

                    view.callClassSuccess(response.getData());
                }

            }
        }, params);
    }


    /**
     * Requests one page of 10 store posts. Arguments map onto server field names: recyclerId
     * becomes info_type, timeTyep date_type, searchKey keyword, and startDate and endDate
     * begin_date and end_date, while collector_id is always sent empty. On success type is handed
     * back unchanged with the whole response; on failure callSuccess is not called, so the view
     * only sees the toast.
     */
    public void getStorePostList(String token, String recyclerId, String class_id, String searchKey, String timeTyep, String startDate, String endDate, String typeId, String page, final int type) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("collector_id", "");
        params.put("info_type", recyclerId);
        params.put("class_id", class_id);
        params.put("keyword", searchKey);
        params.put("date_type", timeTyep);
        params.put("begin_date", startDate);
        params.put("end_date", endDate);
        params.put("page", page + "");
        params.put("rows", "10");
        params.put("type_id", typeId);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/user/get-store-info-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {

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
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(msg);
                } else {
                    view.callSuccess(response, type);
                }

            }
        }, params);
    }


    /**
     * Records that the user opened an item: collector_id is sent as store_id, id as info_id and
     * typesss as browse_type. The user gets no message either way; both callbacks only hide
     * progress.
     */
    public void saveBrowseDetails(String token, String collector_id, String id, String typesss) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("store_id", collector_id);
        params.put("info_id", id);
        params.put("browse_type", typesss);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/user/save-browse-details", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();

            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response != null && response.getCode().contains("error")) {
                    response.getMessage();
                }

            }
        }, params);
    }


    /**
     * Builds and shows the filter popup anchored as a drop-down on the given view, with stats and
     * endss prefilling the date fields. The view parameter hides the presenter's view field inside
     * this method, which is why the confirm button reaches the screen through
     * StoreListPresenter2.this.view.
     */
    public void showScreeDialog(final Activity activity
            , View view, final List<ScreeItem> list, final List<ScreeItem> list_time, String stats, String endss) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_screen_layout, null, false);
        LinearLayout dialogRootLl = v.findViewById(R.id.dialog_root);
        RecyclerView screen_fl_list = v.findViewById(R.id.screen_fl_list);

        RecyclerView screen_time_list = v.findViewById(R.id.screen_time_list);
        final TextView start = v.findViewById(R.id.item_screen_start_tv);
        final TextView end = v.findViewById(R.id.item_screen_end_tv);
        final TextView cancelBtn = v.findViewById(R.id.item_screen_cancel_btn);
        final TextView screeBtn = v.findViewById(R.id.item_screen_btn);
        LinearLayout dlRootTypeLl = v.findViewById(R.id.dl_root_type_ll);
        // The type row of the layout is hidden, so only the class list, the time list and the date
        // fields are offered.
        dlRootTypeLl.setVisibility(View.GONE);
        // These texts are set before the text watchers below are added, so prefilled dates do not
        // clear the time selection.
        start.setText(stats);
        end.setText(endss);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(activity, false);

        screen_fl_list.setLayoutManager(flowLayoutManager);
        // Both adapters are given the caller's lists themselves, and cancel and the date watchers
        // change selection on those same ScreeItem objects, so the caller sees that state after
        // the popup closes.
        final ScreenItemAdapter screenItemAdapter = new ScreenItemAdapter(activity, list, true);
        screen_fl_list.setAdapter(screenItemAdapter);

        FlowLayoutManager timeflowLayoutManager = new FlowLayoutManager(activity, false);
        screen_time_list.setLayoutManager(timeflowLayoutManager);
        final ScreenItemAdapter timeScreenItemAdapter = new ScreenItemAdapter(activity, list_time, true);
        screen_time_list.setAdapter(timeScreenItemAdapter);

        // Paired with the date watchers below, which clear time selections when a date is entered,
        // this clears both date fields whenever the time adapter fires callInit.
        timeScreenItemAdapter.setCallBack(new ScreenItemAdapter.InitCallback() {
            @Override
            public void callInit() {
                start.setText("");
                end.setText("");
            }
        });
        // Sized to fill the parent in both directions; the last argument makes the window
        // focusable so it takes input.
        final PopupWindow  popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // PopupWindow relies on a non-null background for outside-touch dismissal on older Android
        // releases, so a fully transparent one is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //点击外面消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        AppUtils.showAsDropDown(popupWindow, view, 0, 0);


        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(activity, 1, start, end);
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(activity, 2, start, end);
            }
        });
        // Taps on the root layout or the dl_root_ll area close the popup without applying
        // anything; the current date texts and list selections stay as they are.
        dialogRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.dl_root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Cancel clears every selection in both lists and both date fields but leaves the popup
        // open; clearing the dates produces empty text, which the watchers below skip.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    ScreeItem screeItem = list.get(i);
                    screeItem.setSelect(false);
                    list.set(i, screeItem);
                }
                screenItemAdapter.notifyDataSetChanged();
                for (int i = 0; i < list_time.size(); i++) {
                    ScreeItem screeItem = list_time.get(i);
                    screeItem.setSelect(false);
                    list_time.set(i, screeItem);
                }
                timeScreenItemAdapter.notifyDataSetChanged();
                start.setText("");
                end.setText("");
            }
        });

        //选了日期后取消时间选项的选中状态
        start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty date clears the time options; emptying the field, as cancel and
                // callInit do, leaves them alone.
                if (s.length() > 0) {
                    for (int i = 0; i < list_time.size(); i++) {
                        ScreeItem screeItem = list_time.get(i);
                        screeItem.setSelect(false);
                        list_time.set(i, screeItem);
                    }
                    timeScreenItemAdapter.notifyDataSetChanged();
                }
            }
        });

        end.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the end field: entering an end date deselects every time option.
                if (s.length() > 0) {
                    for (int i = 0; i < list_time.size(); i++) {
                        ScreeItem screeItem = list_time.get(i);
                        screeItem.setSelect(false);
                        list_time.set(i, screeItem);
                    }
                    timeScreenItemAdapter.notifyDataSetChanged();
                }
            }
        });

        screeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two date texts are passed; list selections are not passed and remain in
                // the shared ScreeItem objects.
                StoreListPresenter2.this.view.callScreenData(start.getText().toString(), end.getText().toString());
                popupWindow.dismiss();
            }
        });

    }

}
