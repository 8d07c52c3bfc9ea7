/*
 * Receives the timed location-upload broadcast that AlarmUtils.setAlarmUploadLocation aims here.
 * It reads the stored "rc_token" string, empty if absent, creates a LocationHelper with it, and
 * then logs the receipt.
 */
package com.lanritec.recycler.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//广播接收定时上传位置
public class UploadLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String rongCloudToken = (String) SpUtils.get(context, "rc_token", "");
        new LocationHelper(context, true, rongCloudToken);

        LogUtils.e("收到上传位置广播", "-------------------------------收到上传位置广播--------------------------------->");
    }
}
