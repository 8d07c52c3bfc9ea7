package com.lanritec.recycler.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 获取今天零点的时间戳
     */
    public static long getTodayZero() {
        Date date = new Date();
        // Drops the time elapsed since the last midnight at UTC+8. This uses a fixed UTC+8
        // offset, not the device time zone.
        return date.getTime() - (date.getTime() + (60 * 60 * 8 * 1000)) % (24 * 60 * 60 * 1000);
    }

    /**
     * 服务器时间戳 转换为 13位 时间戳
     *
     * @param time 长度必须为10或13,否则将返回时间0
     * @return long
     */
    public static long server10To13(long time) {
        // Example: 1234567890 (10 digits) becomes 1234567890000, and 13-digit values pass through.
        // Any other length, or a value of zero or less, gives 0.
        if (time <= 0) {
            return 0;
        }
        String s = "" + time;
        if (s.length() == 10) {
            time = time * 1000;
        }
        s = "" + time;
        if (s.length() != 13) {
            return 0;
        }
        return time;
    }

    /**
     * 将Long / String 时间 解析成特定格式的时间
     */
    public static String timeToString(Object time, String format) {
        String string = "";
        long longTime = 0;
        if (time instanceof Long) {
            longTime = (long) time;
            if (longTime <= 0) {
                return "";
            }
        } else if (time instanceof String) {
            string = (String) time;
            if (TextUtils.isEmpty(string)) {
                return "";
            }
            // A string that fails to parse leaves longTime at 0 and is returned unchanged, as is
            // "0". Parsed strings go through the Long branch.
            try {
                longTime = Long.valueOf(string);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //如果时间解析结果为0,返回原string
            if (longTime == 0) {
                return string;
            }
            return timeToString(longTime, format);
        } else {
            return "";
        }
        //自动将10到13-Long
        longTime = server10To13(longTime);
        // format must be a SimpleDateFormat pattern. The device's default time zone and locale
        // apply.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(server10To13(longTime));
    }

    /**
     * 将Long / String 时间 解析成 yyyy-MM-dd 格式的时间
     */
    public static String timeToString_YMD(Object time) {
        return timeToString(time, "yyyy-MM-dd");
    }


}
