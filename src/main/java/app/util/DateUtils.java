/*
 * Formats timestamps as relative strings with Chinese labels, and wraps SimpleDateFormat.
 * formatTime compares against the current calendar in the default time zone, checking from oldest
 * to newest, and the first case that matches wins.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String formatTime(Long msec) {
        Date date = new Date(msec);
        // differ is now minus the timestamp in milliseconds; for a future time it is negative, so
        // every branch below fails and the time shows as 刚刚.
        long differ = (new Date()).getTime() - date.getTime();
        // The year test runs first, so a timestamp from the last day of the previous year shows
        // the full date, never 昨天.
        if (isBeforeThisYear(date)) {
            return format3(date, "yyyy-MM-dd");
        } else if (isEarlierThisYear(date)) {
            return format3(date, "yyyy-MM-dd HH:mm");
        } else if (isYesterday(date)) {
            return "昨天 " + format3(date, "HH:mm");
        } else if (isToday(date) && differ > 1000 * 60 * 60) {
            return "今天 " + format3(date, "HH:mm");
        } else if (differ > 1000 * 60) {
            // Integer division rounds the minutes down: 5 minutes 59 seconds ago gives 5分钟前, and
            // anything up to exactly one minute falls through to 刚刚.
            return differ / (1000 * 60) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    private static boolean isBeforeThisYear(Date newDate) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar compDate = Calendar.getInstance();
        compDate.setTime(newDate);
        return (now.get(Calendar.YEAR) - compDate.get(Calendar.YEAR)) >= 1;
    }

    //是否是今天内
    private static boolean isToday(Date newDate) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar compDate = Calendar.getInstance();
        compDate.setTime(newDate);
        return (compDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)) && (compDate.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0);
    }

    //是否是昨天内
    private static boolean isYesterday(Date newDate) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar compDate = Calendar.getInstance();
        compDate.setTime(newDate);
        return (compDate.get(Calendar.YEAR) == now.get(Calendar.YEAR))
                &&
                (now.get(Calendar.DAY_OF_YEAR) - compDate.get(Calendar.DAY_OF_YEAR) == 1);
    }

    //是否是早于昨天
    private static boolean isEarlierThisYear(Date newDate) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar compDate = Calendar.getInstance();
        compDate.setTime(newDate);
        return (compDate.get(Calendar.YEAR) == now.get(Calendar.YEAR))
                &&
                (now.get(Calendar.DAY_OF_YEAR) - compDate.get(Calendar.DAY_OF_YEAR) >= 2);
    }


    //将时间戳转化成String字符串
    public static String format2(long stamp, String formatString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        return simpleDateFormat.format(new Date(stamp));
    }

    /**
     * format and format2 return the same result; each call builds its own SimpleDateFormat, so no
     * instance of that class is shared between threads.
     */
    public static String format(long stamp, String formatString) {
        return format2(stamp, formatString);
    }

    //将Date转化成String字符串
    public static String format3(Date date, String formatString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        return simpleDateFormat.format(date);
    }

}
