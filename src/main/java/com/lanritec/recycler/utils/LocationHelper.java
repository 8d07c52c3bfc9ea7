/*
 * Starts a Baidu location client (bd09ll coordinates, 30-second scan span) and handles the first
 * non-null fix by stopping the client. It may then show the address in a TextView or post latitude
 * and longitude with a token to the server. Which of these happen depends on the constructor used.
 * TextView updates and upload retries go through the shared handler, and a failed upload is resent
 * every 30 seconds until a response succeeds.
 */
package com.lanritec.recycler.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度定位辅助
 */

public class LocationHelper implements BDLocationListener {
	private LocationClient locationClient;
	private LocationCallback listener;
	private TextView textView;
	private LocationClientOption locationOption;
	private Context context;
	private boolean needsUpload;
	private String token;

	public LocationHelper(Context context, boolean needsUpload, String token) {
		this.context = context;
		this.needsUpload = needsUpload;
		this.token = token;
		initLocation(context);
	}


	public LocationHelper(Context context, LocationCallback listener) {
		this.listener = listener;
		this.context = context;
		initLocation(context);
	}

	public LocationHelper(Context context, TextView textView, LocationCallback listener) {
		this.listener = listener;
		this.textView = textView;
		this.context = context;
		initLocation(context);
	}

	/**
	 * Created by a field initializer, which runs before any constructor body, so it exists before
	 * initLocation starts the client; the no-argument Handler binds to the constructing thread's
	 * Looper. what 1 writes msg.obj into textView, what 2 retries the upload of the BDLocation in
	 * msg.obj.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				textView.setText("" + msg.obj);
			} else if (msg.what == 2) {
				BDLocation obj = (BDLocation) msg.obj;
				uploadLocation(obj, token);
			}
		}
	};

	public LocationHelper(Context context, TextView textView) {
		this.textView = textView;
		this.context = context;
		initLocation(context);
	}

	/**
	 * If the LocationClient constructor throws, locationClient stays null, no listener is
	 * registered and no location is ever reported; stopLocation tolerates this null.
	 */
	private void initLocation(Context context) {
		try {
			locationClient = new LocationClient(context);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		locationClient.registerLocationListener(this);
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll"); // 坐标系为百度坐标
		locationOption.setScanSpan(30 * 1000); // 设置发起定位请求的间隔时间为30000ms
		locationOption.setAddrType("all"); // 返回的定位结果包含地址信息
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}

	// 30秒后重新上传位置
	private void

	scheduleRetry(BDLocation tmp) {
		// Posts what 2 with the same fix, so the handler calls uploadLocation again after 30
		// seconds; each failed response schedules the next attempt, so the loop ends only on
		// success.
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = tmp;
		handler.sendMessageDelayed(msg, 30 * 1000);
	}

	private void uploadLocation(BDLocation bdLocation, String token) {
		// No token (null or empty) or no fix skips the upload, which also ends any retry loop.
		if (TextUtils.isEmpty(token)) {
			return;
		}
		if (bdLocation == null) {
			return;
		}
		submitLat(token, bdLocation.getLatitude() + "", bdLocation.getLongitude() + "", bdLocation);
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		LogUtils.e("tag", "定位结果------------------------------------------》" + bdLocation);
		// The callback hears every delivery, including a null one, before the null check below.
		if (listener != null) {
			listener.locationResult(bdLocation);
		}
		if (bdLocation != null) {
			// Unregistering and stopping here means only the first non-null fix is handled; the
			// 30-second scan span never yields a second one.
			stopLocation();
			if (textView != null) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = bdLocation.getAddrStr();
				handler.sendMessage(msg);
			}
			if (needsUpload) {
				uploadLocation(bdLocation, token);
			}

		}
	}

	public void stopLocation() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
		}
	}

	public void submitLat(String token, String lat, String lng, BDLocation tmp) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("lat", lat);
		params.put("lng", lng);
		Map<String, String> p = AppUtils.getParams(params);
		HttpUtils.HttpCallback<ResponseBean> httpCallback =
				new HttpUtils.HttpCallback<ResponseBean>() {
					@Override public void onError(com.squareup.okhttp.Request request, Exception error) {
                        /*进行自循环30s*/
						scheduleRetry(tmp);
					}

					@Override public void onResponse(ResponseBean response) {
						// A null body or a code string containing "error" counts as failure and is
						// retried; anything else resets the upload alarm to 30 seconds from now
						// and resumes JPush.
						if (response == null || response.getCode().contains("error")) {
							scheduleRetry(tmp);
						} else {
							AlarmUtils.cancelAlarmUploadLocation(context);
							AlarmUtils.setAlarmUploadLocation(context, System.currentTimeMillis() + 30000L);
							JPushInterface.resumePush(context);
						}
					}
				};
		HttpUtils.postAsyn("https://app.example/api/web/index.php/public/update-lng-lat", httpCallback, p);
	}


	public interface LocationCallback {
		/**
		 * 定位成功回调
		 */
		void locationResult(BDLocation bdLocation);
	}
}
