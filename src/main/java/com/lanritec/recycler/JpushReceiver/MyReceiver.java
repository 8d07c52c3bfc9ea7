package com.lanritec.recycler.JpushReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.lanritec.recycler.MyApplication;
import com.lanritec.recycler.activity.MainActivity;
import com.lanritec.recycler.activity.recovery.RecoveryMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush receiver: turns a pushed message or notification into the app's own broadcasts, with
 * the pushed text as "msg". Extras {"type":"kill","error":bool} become MainActivity.KILL_ACTION
 * (error false logs the user out, true marks the account closed). Any other push is an order
 * update for the main page in front (MyApplication main_index): UPDATE_ACTION for the resident's
 * page, RC_UPDATE_ACTION plus the new-order sound for the collector's; with neither page in
 * front the push is left to the notification JPush shows.
 */
public class MyReceiver extends BroadcastReceiver {
    private static MediaPlayer player;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (bundle == null || !(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)
                || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action))) {
            return;
        }
        String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        if (msg == null) {
            msg = bundle.getString(JPushInterface.EXTRA_ALERT);
        }
        JSONObject extras;
        try {
            extras = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
        } catch (JSONException e) {
            extras = new JSONObject();
        }

        Intent broadcast;
        if ("kill".equals(extras.optString("type"))) {
            broadcast = new Intent(MainActivity.KILL_ACTION);
            broadcast.putExtra("error", extras.optBoolean("error"));
        } else {
            int mainIndex = ((MyApplication) context.getApplicationContext()).getMain_index();
            if (mainIndex == 1) {
                broadcast = new Intent(MainActivity.UPDATE_ACTION);
            } else if (mainIndex == 2) {
                play(context);
                broadcast = new Intent(RecoveryMainActivity.RC_UPDATE_ACTION);
            } else {
                return;
            }
        }
        broadcast.putExtra("msg", msg);
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }

    private static void play(Context context) {
        stopPlay();
        player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (player != null) {
            player.setOnCompletionListener(mp -> stopPlay());
            player.start();
        }
    }

    /**
     * Stops the new-order sound, e.g. once the collector has taken the order.
     */
    public static void stopPlay() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
