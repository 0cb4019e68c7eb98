/*
 * Formats times for the chat list. format(String) parses a full timestamp and picks one of four
 * shorter forms by comparing calendar days in the device's default time zone.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间格式化
 */
public class DateUtil {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(long time, String pattern) {
        // Builds a new formatter on each call, since a SimpleDateFormat keeps mutable state while
        // it works.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成显示用的时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，
     * 更早 "yyyy-MM-dd HH:mm"。空串返回空串，无法解析的原样返回。
     */
    public static String format(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar today = Calendar.getInstance();
        if (isSameDay(target, today)) {
            return format(date.getTime(), "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        // add rolls back across the year boundary, so on the first day of a year the last day of
        // the previous year still shows as yesterday, because this check comes before the
        // same-year one.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(target, yesterday)) {
            return "昨天 " + format(date.getTime(), "HH:mm");
        }
        // Times later in the current year that are not today also fall into this form.
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(date.getTime(), "MM-dd HH:mm");
        }
        return format(date.getTime(), "yyyy-MM-dd HH:mm");
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
