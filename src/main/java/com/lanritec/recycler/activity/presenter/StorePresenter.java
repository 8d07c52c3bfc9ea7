/*
 * Drives the store list screen by building a form map for each network method, passing it through
 * AppUtils.getParams, posting it asynchronously with HttpUtils, and routing the parsed
 * ResponseBean to a StoreListView callback or a toast. All callbacks read the shared view field
 * from BasePresenter and return early when it is null. showScreeDialog builds a full-screen filter
 * popup whose category chips, time chips, custom start and end dates and date pickers affect one
 * another. Its confirm button hands the chosen dates back to the view. The view is attached in the
 * constructor, before any method can use it directly or from a callback.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.StoreListView;
import com.lanritec.recycler.adapter.ScreenItemAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.entitys.StoreData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.view.FlowLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorePresenter extends BasePresenter<StoreListView> {

    /**
     * Attaches the view at construction, because most request methods call view.showProgress
     * before their request even starts.
     */
    public StorePresenter(StoreListView view) {
        this.attach(view);
    }

    /**
     * Requests banner data with b_type 4 and app_typeid 2 sent as fixed values; progress is shown
     * first so the hideProgress in either callback balances it.
     */
    public void getBanner(String token) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("b_type", "4");
        params.put("app_typeid", "2");
        // Only the map returned here is posted, so every request key has to be put before this
        // call.
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-banner",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        // Returns early when no view is attached, so a callback that arrives after
                        // the view is gone touches nothing.
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("获取轮播图失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                        if (view == null) return;
                        view.hideProgress();
                        // A null body or a code containing "error" counts as failure; with a null
                        // body the fixed message is used, because bean.getMessage() would throw on
                        // null.
                        if (bean == null || bean.getCode().contains("error")) {
                            String msg = bean == null ? "获取轮播图失败" : bean.getMessage();
                            view.toast(msg);
                        } else {
                            view.callBannerSuccess(bean.getData());
                        }
                    }
                }, params);
    }

    /**
     * Loads store classes with rows fixed at 1000, so a single request brings back the list in one
     * page; rc_type 1 is sent as a fixed value.
     */
    public void getData(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("rows", "1000");
        params.put("rc_type", "1");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-store-class",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                        if (view == null) return;
                        view.hideProgress();
                        if (bean == null || bean.getCode().contains("error")) {
                            String msg = bean == null ? "数据获取失败" : bean.getMessage();
                            view.toast(msg);
                        } else {
                            view.callAllClassSuccess(bean.getData());
                        }
                    }
                }, params);
    }

    /**
     * Fetches one class's details by its id and passes only the data map to callClassSuccess.
     */
    public void getStoreClassDetails(String classId) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("id", classId);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-recovery-collector-class-detail",
                new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<Map<String, String>> bean) {
                        if (view == null) return;
                        view.hideProgress();
                        if (bean == null || bean.getCode().contains("error")) {
                            String msg = bean == null ? "数据获取失败" : bean.getMessage();
                            view.toast(msg);
                        } else {
                            view.callClassSuccess(bean.getData());
                        }
                    }
                }, params);
    }

    /**
     * Posts one page of the filtered store list with a fixed page size of 10 rows. requestCode is
     * not sent; the callback captures it and hands it back with the result, so the view can tell
     * which call a result answers.
     */
    public void getStoreList(String classId, String keyWords, String dateType, String startTime,
                             String endTime, String pageNo, int requestCode, String longitude,
                             String latitude) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("keyword", keyWords);
        params.put("date_type", dateType);
        params.put("begin_date", startTime);
        params.put("end_date", endTime);
        // The concatenation turns a null pageNo into the text "null" rather than leaving the value
        // out.
        params.put("page", "" + pageNo);
        params.put("lng", longitude);
        params.put("lat", latitude);
        params.put("rows", "10");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-store-list",
                new HttpUtils.HttpCallback<ResponseBean<List<StoreData>>>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<StoreData>> bean) {
                        if (view == null) return;
                        view.hideProgress();
                        if (bean == null || bean.getCode().contains("error")) {
                            String msg = bean == null ? "数据获取失败" : bean.getMessage();
                            view.toast(msg);
                        } else {
                            // Passes the whole bean, not just its data, together with the captured
                            // requestCode.
                            view.callSuccess(bean, requestCode);
                        }
                    }
                }, params);
    }

    /**
     * Opens a date picker for the start field (type 1) or the end field (any other type), and
     * writes the picked date only if start stays no later than end.
     */
    private void showDatePicker(Activity context, int type, TextView startTv, TextView endTv) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        cn.qqtheme.framework.picker.DatePicker datePicker = new cn.qqtheme.framework.picker.DatePicker(context);
        Calendar calendar = Calendar.getInstance();
        // Moves the calendar to tomorrow; Calendar is lenient by default and rolls overflowing
        // days into the next month, so on 31 January this gives 1 February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        datePicker.setRangeStart(2010, 1, 1);
        // Calendar.MONTH is zero-based while the picker takes months 1 to 12, hence the +1; the
        // range ends at tomorrow and the picker opens on that same day.
        datePicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                try {
                    // Built in the same year-month-day order the yyyy-MM-dd formatter parses, so
                    // it can be compared with the text already in the other field.
                    String dateStr = year + "-" + month + "-" + day;
                    // Equal dates pass both checks. For example, picking start 2020-05-10 while
                    // end holds 2020-05-08 shows the toast and leaves start unchanged.
                    if (type == 1) {
                        String end = endTv.getText().toString();
                        if (TextUtils.isEmpty(end)) {
                            startTv.setText(dateStr);
                        } else if (simpleDateFormat.parse(dateStr).getTime() > simpleDateFormat.parse(end).getTime()) {
                            view.toast("开始时间不能大于结束时间");
                        } else {
                            startTv.setText(dateStr);
                        }
                    } else {
                        String start = startTv.getText().toString();
                        if (TextUtils.isEmpty(start)) {
                            endTv.setText(dateStr);
                        } else if (simpleDateFormat.parse(dateStr).getTime() < simpleDateFormat.parse(start).getTime()) {
                            view.toast("结束时间不能小于开始时间");
                        } else {
                            endTv.setText(dateStr);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        datePicker.show();
    }

    /**
     * Builds the filter popup and shows it below anchor. fl_data and time_data are the caller's
     * lists, and their items are deselected in place, so the caller sees those changes after the
     * popup closes.
     */
    public void showScreeDialog(Activity activity, View anchor,
                                List<ScreeItem> fl_data, List<ScreeItem> time_data,
                                String start_time, String end_time) {
        // This local named view hides the presenter's view field for the rest of the method, which
        // is why the confirm listener uses StorePresenter.this.view.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_screen_layout, null, false);
        LinearLayout ll_root = view.findViewById(R.id.dialog_root);
        RecyclerView fl_rv = view.findViewById(R.id.screen_fl_list);
        RecyclerView time_rv = view.findViewById(R.id.screen_time_list);
        TextView start_tv = view.findViewById(R.id.item_screen_start_tv);
        TextView end_tv = view.findViewById(R.id.item_screen_end_tv);
        TextView cancel_btn = view.findViewById(R.id.item_screen_cancel_btn);
        TextView true_btn = view.findViewById(R.id.item_screen_btn);
        start_tv.setText(start_time);
        end_tv.setText(end_time);
        fl_rv.setLayoutManager(new FlowLayoutManager(activity, false));
        ScreenItemAdapter flAdapter = new ScreenItemAdapter(activity, fl_data, true);
        fl_rv.setAdapter(flAdapter);
        time_rv.setLayoutManager(new FlowLayoutManager(activity, false));
        ScreenItemAdapter timeAdapter = new ScreenItemAdapter(activity, time_data, true);
        time_rv.setAdapter(timeAdapter);
        // When the time adapter calls callInit, both custom dates are cleared. The watchers below
        // work the other way and deselect every time chip once a date is set, so a chip and a
        // custom range are not left chosen together.
        timeAdapter.setCallBack(new ScreenItemAdapter.InitCallback() {
            @Override
            public void callInit() {
                start_tv.setText("");
                end_tv.setText("");
            }
        });
        // A width and height of -1 equal MATCH_PARENT, so the popup fills the screen; the last
        // argument makes it focusable.
        final PopupWindow pop = new PopupWindow(view, -1, -1, true);
        // Colour 0 is fully transparent, so the popup gets a see-through background.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        AppUtils.showAsDropDown(pop, anchor, 0, 0);
        start_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(activity, 1, start_tv, end_tv);
            }
        });
        end_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(activity, 2, start_tv, end_tv);
            }
        });
        // Taps on dialog_root or on dl_root_ll close the popup without passing any filter back to
        // the view.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        view.findViewById(R.id.dl_root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Cancel clears every chip in both lists and both dates but leaves the popup open.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < fl_data.size(); i++) {
                    ScreeItem bean = fl_data.get(i);
                    bean.setSelect(false);
                    fl_data.set(i, bean);
                }
                flAdapter.notifyDataSetChanged();
                for (int i = 0; i < time_data.size(); i++) {
                    ScreeItem bean = time_data.get(i);
                    bean.setSelect(false);
                    time_data.set(i, bean);
                }
                timeAdapter.notifyDataSetChanged();
                // Setting empty text here does not fire the deselection in the watchers, because
                // they act only on non-empty text.
                start_tv.setText("");
                end_tv.setText("");
            }
        });
        start_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty date clears the time chips, so clearing the dates from cancel
                // or callInit does not loop back into the chip lists.
                if (s.length() > 0) {
                    for (int i = 0; i < time_data.size(); i++) {
                        ScreeItem bean = time_data.get(i);
                        bean.setSelect(false);
                        time_data.set(i, bean);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
        end_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    for (int i = 0; i < time_data.size(); i++) {
                        ScreeItem bean = time_data.get(i);
                        bean.setSelect(false);
                        time_data.set(i, bean);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
        true_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two date strings are passed here; no chip selection is sent through
                // this call.
                StorePresenter.this.view.callScreenData(start_tv.getText().toString(), end_tv.getText().toString());
                pop.dismiss();
            }
        });
    }

    /**
     * Records a browse event with the store id, info id and browse type. Its callbacks only hide
     * progress and never show a message to the user.
     */
    public void saveBrowseDetails(String token, String storeId, String sale_info, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("store_id", storeId);
        params.put("info_id", sale_info);
        params.put("browse_type", type);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/save-browse-details",
                new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                    }

                    @Override
                    public void onResponse(ResponseBean<Map<String, String>> bean) {
                        if (view == null) return;
                        view.hideProgress();
                        if ((bean == null || bean.getCode().contains("error")) && bean != null) {
                            bean.getMessage();
                        }
                    }
                }, params);
    }
}
