/*
 * Schedules and cancels wake-up broadcasts through AlarmManager. There are reminder alarms keyed
 * by a caller-chosen request code, plus one location-upload alarm and one voice-broadcast alarm,
 * each of those two with a fixed request code. Setting and cancelling must rebuild a PendingIntent
 * with the same action, component and request code, because AlarmManager matches alarms that way
 * and ignores extras. computeTriggerTime moves a past time or a weekday target to its next
 * occurrence. setAlarmTime reschedules a received reminder intent as it is.
 */
package com.lanritec.recycler.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * 设置闹钟
 */
public class AlarmUtils {

    /**
     * 设置闹钟
     *
     * @param type             闹钟类型(0:不重复，1：重复，2：每周重复)
     * @param startTime        闹钟触发时间—毫秒
     * @param requestCode      闹钟唯一标识
     * @param weeks            星期(1,2,3,4,5,6,7,如果没有 填0即可)
     */
    public static void setAlarm(Context context, int type, long startTime, int requestCode, int weeks, String msg, int soundOrVibrate, String commodityCouponId, String pushScheduleId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long afterTime = 0;
        // Maps type to the repeat interval carried in the intent. Type 0 gives 0, type 1 gives one
        // day (86,400,000 ms) and type 2 gives one week (604,800,000 ms, which still fits in an
        // int). Any other type leaves 0.
        switch (type) {
            case 0:
                afterTime = 0;
                break;
            case 1:
                afterTime = 1000 * 60 * 60 * 24;
                break;
            case 2:
                afterTime = 1000 * 60 * 60 * 24 * 7;
                break;
        }
        // setAlarmTime reads "id" back as the request code, so this key must stay in step with it.
        Intent intent = new Intent("com.lanritec.recycler.alarm.clock");
        intent.putExtra("intervalMillis", afterTime);
        intent.putExtra("msg", msg);
        intent.putExtra("id", requestCode);
        intent.putExtra("user_id", commodityCouponId);
        intent.putExtra("banlv_id", pushScheduleId);
        intent.putExtra("soundOrVibrator", soundOrVibrate);
        // FLAG_CANCEL_CURRENT cancels an existing PendingIntent with the same request code and
        // action, so the new one carries the current extras. Reusing a request code therefore
        // replaces the earlier reminder.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // From API 19 every type is scheduled once, with a zero-length window at the adjusted
        // time. No repeat is asked of AlarmManager here; intervalMillis only travels in the
        // intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, computeTriggerTime(weeks, startTime), 0, sender);
        } else {
            // Below API 19, a one-time alarm fires at startTime exactly as given. Repeating types
            // use the adjusted first time, with afterTime as the interval.
            if (type == 0) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, sender);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, computeTriggerTime(weeks, startTime), afterTime, sender);
            }
        }
    }

    /**
     * 设置定时上传位置闹钟
     */
    public static void setAlarmUploadLocation(Context context, long timeStartMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.lanritec.recycler.alarm.clock.service", null, context, UploadLocationReceiver.class);
        // The fixed request code 100000000 and this action, sent to UploadLocationReceiver, identify
        // the upload alarm. cancelAlarmUploadLocation rebuilds both to cancel it.
        PendingIntent sender = PendingIntent.getBroadcast(context, 100000000, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Weekday 0 means computeTriggerTime only moves a past time one day forward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, computeTriggerTime(0, timeStartMillis), 0, sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeStartMillis, sender);
        }
    }

    // 设置语音播报闹钟
    public static void setAlarmVoiceBroadcast(Context context, long timeStartMillis) {
        //判断android版本,使用不同的alarmManager->AlarmManager.set()
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.lanritec.recycler.alarm.VOICE.service");
        // Request code 10000001 and this action identify the voice alarm;
        // cancelAlarmVoiceBroadcast rebuilds both.
        PendingIntent sender = PendingIntent.getBroadcast(context, 10000001, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, computeTriggerTime(0, timeStartMillis), 0, sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeStartMillis, sender);
        }
    }

    /**
     * 重新设置闹钟(用于重复闹钟循环设置)
     *
     * @param context
     * @param triggerTime
     * @param intent
     */
    public static void setAlarmTime(Context context, long triggerTime, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A missing "id" extra falls back to request code 0.
        int requestCode = intent.getIntExtra("id", 0);
        // The received intent is reused with all its extras, so the new alarm keeps the same
        // message, interval and ids.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //API19
            am.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, 0, sender);
        }

    }

    /**
     * 获得应该触发的时间
     *
     * @param weekDay 星期几(周一为1,周日为7,0表示不按星期)
     * @param time    时间
     */
    private static long computeTriggerTime(int weekDay, long time) {
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers days from Sunday=1 to Saturday=7. The chain below remaps them to
        // Monday=1 through Sunday=7, matching the weekDay parameter.
        int currentWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SUNDAY == currentWeekDay) {
            currentWeekDay = 7;
        } else if (Calendar.MONDAY == currentWeekDay) {
            currentWeekDay = 1;
        } else if (Calendar.TUESDAY == currentWeekDay) {
            currentWeekDay = 2;
        } else if (Calendar.WEDNESDAY == currentWeekDay) {
            currentWeekDay = 3;
        } else if (Calendar.THURSDAY == currentWeekDay) {
            currentWeekDay = 4;
        } else if (Calendar.FRIDAY == currentWeekDay) {
            currentWeekDay = 5;
        } else if (Calendar.SATURDAY == currentWeekDay) {
            currentWeekDay = 6;
        }
        long finalTime;
        long oneDay = 24 * 60 * 60 * 1000;
        // With no weekday, a past time moves one day later. For example, 08:00 today, checked at
        // 09:00, becomes 08:00 tomorrow.
        if (weekDay == 0) {
            if (time > System.currentTimeMillis()) {
                finalTime = time;
            } else {
                finalTime = time + oneDay;
            }

        } else { //设置本周
            //设置星期几
            if (weekDay == currentWeekDay) {
                if (time > System.currentTimeMillis()) {
                    finalTime = time;
                } else {
                    finalTime = time + oneDay * 7;
                }
            } else if (weekDay > currentWeekDay) {
                finalTime = time + oneDay * (weekDay - currentWeekDay);
            } else if (weekDay < currentWeekDay) {
                finalTime = time + oneDay * (weekDay - currentWeekDay + 7);
            } else {
                finalTime = 0;
            }
        }
        return finalTime;
    }

    /**
     * 取消闹钟
     */
    public static void cancelAlarm(Context context, String type, int id) {
        // Matching uses only the action and the request code. Pass the action and id used when
        // setting; extras need not be rebuilt.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, new Intent(type), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);//保存获取alarmManager的实例
        alarmManager.cancel(sender);
    }

    /**
     * 取消定时上传位置闹钟，类型->广播
     */
    public static void cancelAlarmUploadLocation(Context context) {
        Intent intent = new Intent("com.lanritec.recycler.alarm.clock.service", null, context, UploadLocationReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 100000000, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);//保存获取alarmManager的实例
        alarmManager.cancel(sender);
    }

    /**
     * 取消语音播报闹钟
     */
    public static void cancelAlarmVoiceBroadcast(Context context) {
        Intent intent = new Intent("com.lanritec.recycler.alarm.VOICE.service");
        PendingIntent sender = PendingIntent.getBroadcast(context, 10000001, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }


}
