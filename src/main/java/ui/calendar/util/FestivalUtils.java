/*
 * Maps a Gregorian date to a festival name and supplies the calendar arithmetic used by
 * CalendarDataUtils. getFestivalName first checks fixed-date holidays by packing month and day
 * into one integer. If none matches, it falls back to rule-based dates in April, May and June.
 * Months are 1-based everywhere except getFirstWeekday, which passes its month straight to
 * java.util.Calendar and therefore takes a 0-based month.
 */
package ui.calendar.util;

import android.text.TextUtils;

import java.util.Calendar;

public class FestivalUtils {
    public static String getFestivalName(int year, int month, int day) {
        String dateName;
        // Appends the day's digits after the month: March 12 gives 3 * 100 + 12 = 312, and May 1
        // gives 5 * 10 + 1 = 51.
        switch (month * (int) Math.pow(10, day >= 10 ? 2 : 1) + day) {
            case 11:
                dateName = "元旦";
                break;
            case 312:
                dateName = "植树节";
                break;
            case 38:
                dateName = "妇女节";
                break;
            case 512:
                dateName = "护士节";
                break;
            case 51:
                dateName = "劳动节";
                break;
            case 61:
                dateName = "儿童节";
                break;
            case 71:
                dateName = "建党节";
                break;
            case 81:
                dateName = "建军节";
                break;
            case 910:
                dateName = "教师节";
                break;
            case 101:
                dateName = "国庆节";
                break;
            case 54:
                dateName = "青年节";
                break;
            case 1111:
                dateName = "光棍节";
                break;
            case 41:
                dateName = "愚人节";
                break;
            case 214:
                dateName = "情人节";
                break;
            case 1224:
                dateName = "平安夜";
                break;
            case 1225:
                dateName = "圣诞节";
                break;

            default:
                dateName = "";
        }
        // A fixed-date festival takes precedence over the rule-based checks below.
        if (!TextUtils.isEmpty(dateName)) {
            return dateName;
        }

        // In April the day of month is passed as getSolarTerm's second argument and compared
        // against the computed date. Only days 4 through 6 pass its range check.
        if (month == 4) {
            dateName = getSolarTerm(year, day);
        } else if (month == 5) {
            if (day == getNthWeekdayDate(year, month, 1)) {
                dateName = "母亲节";
            }
        } else if (month == 6) {
            if (day == getNthWeekdayDate(year, month, 2)) {
                dateName = "父亲节";
            }
        }

        return dateName;
    }

    /**
     * Returns the date of the Sunday at position nth + 1 in the month, so nth 1 is the second
     * Sunday and nth 2 the third.
     */
    private static int getNthWeekdayDate(int year, int month, int nth) {
        int firstWeekday = getFirstWeekday(year, month - 1);
        // Sunday is remapped from 0 to 7 so that 8 - firstWeekday gives the first Sunday's date.
        if (firstWeekday == 0) {
            firstWeekday = 7;
        }

        // For example, with May 1 on a Wednesday (3) and nth 1: 8 - 3 + 7 = 12, the second Sunday.
        // With the 1st on a Sunday: 8 - 7 + 7 = 8.
        return 7 - firstWeekday + 1 + 7 * nth;
    }

    /**
     * 获取指定年月的天数
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                return -1;
        }
    }

    /**
     * 获取指定年月 1号是星期几
     */
    public static int getFirstWeekday(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 获取节气
     */
    public static String getSolarTerm(int year, int month) {
        if (!(month >= 4 && month <= 6)) {
            return "";
        }

        if (year <= 1999) {
            if ((int) ((year - 1900) * 0.2422 + 5.59 - ((year - 1900) / 4)) == month) {
                return "清明节";
            }
        } else {
            if ((int) ((year - 2000) * 0.2422 + 4.81 - ((year - 2000) / 4)) == month) {
                return "清明节";
            }
        }
        return "";
    }
}
