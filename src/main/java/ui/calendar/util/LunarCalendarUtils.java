/*
 * Converts a Gregorian date to a Chinese lunisolar month name, day name and festival, and finds
 * the solar term that begins on a given day in Beijing time. solarToLunar fixes the date at noon
 * GMT+8 and lets ICU's ChineseCalendar work out the lunar fields, then names them from the
 * constant tables. getSolarTermName measures the sun's apparent longitude at the start and end of
 * the day with sunLongitude and reports a term when a 15° boundary falls between the two. The
 * class holds no mutable state.
 */
package ui.calendar.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 公历转农历（月名、日名、农历节日）与二十四节气。农历由系统的 ChineseCalendar 推算，节气由太阳视黄经推算。
 */
public class LunarCalendarUtils {
    /**
     * Indexed by lunar month minus one.
     */
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Indexed by day / 10, so days 1-9 use 初, 11-19 use 十 and 21-29 use 廿.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /** 黄经 0°、15° ... 345° 对应的节气 */
    private static final String[] TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
            "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};
    /**
     * A fixed offset with no daylight saving, so day boundaries are always Beijing midnight.
     */
    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

    /**
     * @param month 1-12
     * @return {农历月名, 农历日名, 农历节日或""}
     */
    public static String[] solarToLunar(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(CHINA);
        solar.clear();
        // clear() drops leftover time fields; Calendar months are 0-based, hence month - 1, and
        // noon keeps the instant well inside the civil day.
        solar.set(year, month - 1, day, 12, 0);
        // Uses the same zone as the Gregorian calendar, so the instant maps back to the same civil
        // day.
        ChineseCalendar lunar = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+8"));
        lunar.setTimeInMillis(solar.getTimeInMillis());
        // ICU's MONTH is 0-based and a leap month keeps the number of the month before it, so this
        // yields 1-12.
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // For example, a leap fourth month becomes 闰四月.
        String monthName = (leap ? "闰" : "") + MONTHS[lunarMonth - 1];
        String holiday = "";
        // Festivals are given only for regular months, so a leap month with the same number gets
        // none.
        if (!leap) {
            // The actual length, 29 or 30, lets New Year's Eve fall on the last day of the twelfth
            // month.
            holiday = lunarHoliday(lunarMonth, lunarDay, lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH));
        }
        return new String[]{monthName, dayName(lunarDay), holiday};
    }

    private static String dayName(int day) {
        // Multiples of ten are handled first because day % 10 - 1 would be -1 for them.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // For example, day 23 gives DAY_TENS[2] + DIGITS[2] = 廿三, and day 5 gives 初五.
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    private static String lunarHoliday(int month, int day, int daysInMonth) {
        if (month == 1 && day == 1) return "春节";
        if (month == 1 && day == 15) return "元宵节";
        if (month == 5 && day == 5) return "端午节";
        if (month == 7 && day == 7) return "七夕";
        if (month == 8 && day == 15) return "中秋节";
        if (month == 9 && day == 9) return "重阳节";
        if (month == 12 && day == 8) return "腊八节";
        if (month == 12 && day == daysInMonth) return "除夕";
        return "";
    }

    /**
     * @param month 0-11
     * @return 这一天（北京时间）交节的节气名，否则 ""
     */
    public static String getSolarTermName(int year, int month, int day) {
        GregorianCalendar cal = new GregorianCalendar(CHINA);
        cal.clear();
        // This month is 0-based, unlike in solarToLunar; the day runs from local midnight to the
        // next midnight.
        cal.set(year, month, day);
        double start = sunLongitude(cal.getTimeInMillis());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        double end = sunLongitude(cal.getTimeInMillis());
        // Each term starts a 15° sector; for example, 14.9° to 15.9° gives from 0 and to 1, which
        // is 清明, and 359.5° to 0.5° gives 23 and 0, which is 春分.
        int from = (int) Math.floor(start / 15);
        int to = (int) Math.floor(end / 15);
        if (from == to) {
            return "";
        }
        return TERMS[to % 24];
    }

    /**
     * 太阳视黄经（度），低精度公式，误差约 0.01°。
     */
    static double sunLongitude(long millis) {
        // Converts Unix milliseconds to a Julian Day; the Unix epoch is JD 2440587.5.
        double jd = millis / 86400000.0 + 2440587.5;
        // Julian centuries since J2000.0, which drive the polynomial terms below.
        double t = (jd - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        // Applies the equation of centre, then corrects for nutation and aberration to give the
        // apparent longitude.
        double longitude = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        // Java's % keeps the sign of the dividend, so a negative remainder is shifted into the
        // range [0, 360).
        longitude %= 360;
        return longitude < 0 ? longitude + 360 : longitude;
    }
}
