/*
 * Builds the cell data for a month grid and supplies date and unit conversion helpers.
 * buildMonthDates pads the month with the tail of the previous month and the head of the next so
 * the grid fills whole weeks. Each cell comes from buildDate, which fills in the solar date, lunar
 * text, solar term and festival name. Lunar text is either computed by LunarCalendarUtils or
 * looked up in a caller map keyed "year.month.day". Months are 1-based here, while
 * FestivalUtils.getFirstWeekday takes a 0-based month, hence the month - 1 passed to it.
 */
package ui.calendar.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.norvania.commonlib.widget.calendarview.bean.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CalendarDataUtils {

  /**
   * Cell type 0 marks previous-month padding, 1 the requested month and 2 next-month padding. When
   * solarMap is null, lunar data is computed per cell.
   */
  public static List<DateBean> buildMonthDates(int year, int month, Map<String, String> solarMap) {
    List<DateBean> days = new ArrayList<>();
    int lastMonthDays, nextMonthDays, daysInMonth;
    int lastYear, lastMonth, nextYear, nextMonth;
    // Sunday gives 0, so this is also the number of leading padding cells before day 1.
    int dayOfWeek = FestivalUtils.getFirstWeekday(year, month - 1);

    // January's previous month is December of the prior year.
    if (month == 1) {
      lastYear = (year - 1);
      lastMonth = 12;
    } else {
      lastYear = year;
      lastMonth = month - 1;
    }

    lastMonthDays = FestivalUtils.getDaysInMonth(lastYear, lastMonth);

    daysInMonth = FestivalUtils.getDaysInMonth(year, month);

    if (month == 12) {
      nextYear = (year + 1);
      nextMonth = 1;
    } else {
      nextYear = year;
      nextMonth = month + 1;
    }

    for (int i = 0; i < dayOfWeek; i++) {
      // Counts back from the previous month's end: with dayOfWeek 3 and a 30-day previous month, i
      // = 0..2 gives days 28, 29 and 30.
      days.add(buildDate(lastYear, lastMonth, lastMonthDays - dayOfWeek + i + 1, 0, solarMap));
    }
    for (int i = 0; i < daysInMonth; i++) {
      days.add(buildDate(year, month, i + 1, 1, solarMap));
    }

    // Fills the last row. A 31-day month starting on Wednesday uses 3 + 31 = 34 cells, so 5 weeks
    // give 35 - 34 = 1 trailing day. A 28-day February starting on Sunday is forced to 5 weeks,
    // giving 7 trailing days.
    nextMonthDays = getWeekCount(year, month) * 7 - daysInMonth - dayOfWeek;
    for (int i = 0; i < nextMonthDays; i++) {
      days.add(buildDate(nextYear, nextMonth, i + 1, 2, solarMap));
    }
    return days;
  }

  /**
   * 获得计算后的日期
   */
  public static int[] getYearMonthOffset(int position, int year, int month) {
    // Splits the month offset into whole years and leftover months. For example, position 14 from
    // 2023-11 gives 2024 and month 13, which the check below turns into 2025-1.
    int pYear = position / 12;
    int pMonth = position % 12;
    year = year + pYear;
    month = month + pMonth;
    if (month > 12) {
      year = year + 1;
      month = month % 12;
    }
    return new int[] { year, month };
  }

  /**
   * Scales by the font scale density and truncates toward zero.
   */
  public static int spToPx(Context context, int spValue) {
    float scaleSize = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * scaleSize);
  }

  /**
   * Truncates the float result of applyDimension.
   */
  public static int dpToPx(Context context, int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }

  /**
   * solarToLunar's first two entries become the lunar text and its third entry the lunar holiday.
   * With a map, the lunar array holds three entries, the map value in the middle, and no lunar
   * holiday is set.
   */
  private static DateBean buildDate(int year, int month, int day, int dateType,
      Map<String, String> solarMap) {
    DateBean dateBean = new DateBean();
    dateBean.setSolar(year, month, day);
    if (solarMap == null) {
      String[] lunar = LunarCalendarUtils.solarToLunar(year, month, day);
      dateBean.setLunar(new String[] { lunar[0], lunar[1] });
      dateBean.setLunarHoliday(lunar[2]);
    } else {
      if (solarMap.containsKey(year + "." + month + "." + day)) {
        dateBean.setLunar(new String[] { "", solarMap.get(year + "." + month + "." + day), "" });
      } else {
        dateBean.setLunar(new String[] { "", "", "" });
      }
    }
    dateBean.setType(dateType);
    // LunarCalendarUtils.getSolarTermName is given month - 1, whereas getFestivalName below takes
    // the 1-based month.
    dateBean.setTerm(LunarCalendarUtils.getSolarTermName(year, month - 1, day));
    dateBean.setSolarHoliday(FestivalUtils.getFestivalName(year, month, day));
    return dateBean;
  }

  /**
   * Builds a single date of type 1 with lunar data computed rather than looked up.
   */
  public static DateBean createDate(int year, int month, int day) {
    return buildDate(year, month, day, 1, null);
  }

  /**
   * Rounds (days + leading offset) / 7 up: a 30-day month starting on Saturday (6) needs 36 cells,
   * so 6 weeks.
   */
  public static int getWeekCount(int year, int month) {
    int dayOfWeek = FestivalUtils.getFirstWeekday(year, month - 1);
    int daysInMonth = FestivalUtils.getDaysInMonth(year, month);

    //计算需要显示的周数
    int weekCount = (daysInMonth + dayOfWeek) % 7 == 0 ? (daysInMonth + dayOfWeek) / 7
        : (daysInMonth + dayOfWeek) / 7 + 1;
    // Four weeks only occurs for a 28-day February starting on Sunday; it is raised to 5 so grids
    // keep at least five rows.
    if (weekCount == 4) {
      weekCount = 5;
    }
    return weekCount;
  }

  public static int[] getToday() {
    Calendar today = Calendar.getInstance();

    // Calendar.MONTH is 0-based, so it is shifted to 1-based.
    return new int[] {
        today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)
    };
  }

  /**
   * Splits on dots, so "2024.3.15" gives {2024, 3, 15}; the array length follows the segment
   * count. Null or empty input returns null, and a non-numeric segment throws
   * NumberFormatException.
   */
  public static int[] parseDate(String dateStr) {
    if (!TextUtils.isEmpty(dateStr)) {
      String[] times = dateStr.split("\\.");
      int[] dates = new int[times.length];
      for (int i = 0; i < times.length; i++) {
        dates[i] = Integer.valueOf(times[i]);
      }
      return dates;
    }
    return null;
  }

  /**
   * Accepts {year, month} or {year, month, day} with a 1-based month. A two-element array means
   * the first of the month. Hour, minute, second and millisecond keep their current values, so
   * repeated calls return different millis.
   */
  public static long toMillis(int[] date) {
    int day = date.length == 2 ? 1 : date[2];
    Calendar cal = Calendar.getInstance();
    // Calendar.set takes a 0-based month, so the 1-based date[1] is shifted down.
    cal.set(date[0], date[1] - 1, day);
    return cal.getTimeInMillis();
  }

  /**
   * Multiplies by densityDpi over the 160 dpi baseline with integer division: 10 dp at 480 dpi
   * gives 30.
   */
  public static int toDensityDpiPixels(Context context, int dp) {
    int density = context.getResources().getDisplayMetrics().densityDpi;
    return dp * density / DisplayMetrics.DENSITY_DEFAULT;
  }

  /**
   * Positive when the start month is later than the end month: (2024, 3) against (2023, 11) gives
   * 12 + 3 - 11 = 4.
   */
  public static int getMonthDifference(int startYear, int startMonth, int endYear, int endMonth) {
    return (startYear - endYear) * 12 + startMonth - endMonth;
  }
}
