/*
 * A ViewPager of months. The setters parse date strings into int arrays and store them in one
 * shared AttrsBean. init works out the page count and the starting page, installs a
 * MonthPagerAdapter and jumps to that page. The choice is kept here rather than in the pages, as
 * lastClickDate for single choice and chooseDays for multi choice. showChoice pushes it onto a
 * MonthView whenever that page is selected or added, so rebuilt pages still show it. today,
 * lastMonth and nextMonth move pages directly.
 */
package com.norvania.commonlib.widget.calendarview.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.norvania.commonlib.R;
import com.norvania.commonlib.widget.calendarview.bean.AttrsBean;
import com.norvania.commonlib.widget.calendarview.bean.DateBean;

import java.util.HashSet;
import java.util.Set;

import ui.calendar.listener.DateClickListener;
import ui.calendar.listener.DateSelectListener;
import ui.calendar.listener.DayViewCreator;
import ui.calendar.listener.MonthChangeListener;
import ui.calendar.util.CalendarDataUtils;

/**
 * 按月分页的日历。日期字符串用点分隔且不补零，如 "2017.3" 或 "2017.3.5"。
 * 设置完起止日期等参数后调用 init()。
 */
public class CalendarView extends ViewPager {
    private final AttrsBean attrsBean = new AttrsBean();
    private MonthPagerAdapter adapter;
    private int[] endDate;
    private int[] initDate;
    int[] startDate;
    /** {页码, 日} */
    int[] lastClickDate = new int[2];
    int currentPosition;
    /**
     * Number of month pages, both end months included.
     */
    private int count;
    MonthChangeListener pagerChangeListener;
    private DateSelectListener singleChooseListener;
    private DateClickListener multiChooseListener;
    private DayViewCreator dayViewCreator;
    /** 多选：页码 -> 已选的日 */
    private final SparseArray<Set<Integer>> chooseDays = new SparseArray<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each attribute missing from the layout keeps the AttrsBean default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        attrsBean.setShowLastNext(ta.getBoolean(R.styleable.CalendarView_show_last_next, true));
        attrsBean.setShowLunar(ta.getBoolean(R.styleable.CalendarView_show_lunar, true));
        attrsBean.setShowHoliday(ta.getBoolean(R.styleable.CalendarView_show_holiday, true));
        attrsBean.setShowTerm(ta.getBoolean(R.styleable.CalendarView_show_term, true));
        attrsBean.setSwitchChoose(ta.getBoolean(R.styleable.CalendarView_switch_choose, true));
        attrsBean.setColorSolar(ta.getColor(R.styleable.CalendarView_solar_color, attrsBean.getColorSolar()));
        attrsBean.setColorLunar(ta.getColor(R.styleable.CalendarView_lunar_color, attrsBean.getColorLunar()));
        attrsBean.setColorHoliday(ta.getColor(R.styleable.CalendarView_holiday_color, attrsBean.getColorHoliday()));
        attrsBean.setColorChoose(ta.getColor(R.styleable.CalendarView_choose_color, attrsBean.getColorChoose()));
        attrsBean.setSizeSolar(ta.getInteger(R.styleable.CalendarView_solar_size, attrsBean.getSizeSolar()));
        attrsBean.setSizeLunar(ta.getInteger(R.styleable.CalendarView_lunar_size, attrsBean.getSizeLunar()));
        attrsBean.setDayBg(ta.getResourceId(R.styleable.CalendarView_day_bg, 0));
        attrsBean.setChooseType(ta.getInt(R.styleable.CalendarView_choose_type, 0));
        ta.recycle();
    }

    public CalendarView setStartEndDate(String start, String end) {
        // The same arrays are kept here for paging and in attrsBean for the pages.
        startDate = CalendarDataUtils.parseDate(start);
        endDate = CalendarDataUtils.parseDate(end);
        attrsBean.setStartDate(startDate);
        attrsBean.setEndDate(endDate);
        return this;
    }

    public CalendarView setDisableStartEndDate(String start, String end) {
        attrsBean.setDisableStartDate(CalendarDataUtils.parseDate(start));
        attrsBean.setDisableEndDate(CalendarDataUtils.parseDate(end));
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = CalendarDataUtils.parseDate(date);
        return this;
    }

    public CalendarView setSingleDate(String date) {
        int[] single = CalendarDataUtils.parseDate(date);
        attrsBean.setSingleDate(single);
        if (single != null) {
            // Page -1 matches no page until init computes the real one from the start month; the
            // day is kept now.
            lastClickDate = new int[]{-1, single[2]};
        }
        return this;
    }

    public CalendarView setOnCalendarViewAdapter(DayViewCreator creator) {
        this.dayViewCreator = creator;
        return this;
    }

    /**
     * Must run after the setters, since it reads the dates they store. An unset start and end fall
     * back to 1900.1 and 2049.12, and an unset initial date falls back to today.
     */
    public void init() {
        if (startDate == null) {
            startDate = new int[]{1900, 1};
            attrsBean.setStartDate(startDate);
        }
        if (endDate == null) {
            endDate = new int[]{2049, 12};
            attrsBean.setEndDate(endDate);
        }
        if (initDate == null) {
            initDate = CalendarDataUtils.getToday();
        }
        // Plus one so both end months get a page: a month difference of 2 gives 3 pages.
        count = CalendarDataUtils.getMonthDifference(endDate[0], endDate[1], startDate[0], startDate[1]) + 1;
        adapter = new MonthPagerAdapter(count);
        adapter.setAttrsBean(attrsBean);
        adapter.setDrawParams(0, dayViewCreator);
        setAdapter(adapter);
        currentPosition = CalendarDataUtils.getMonthDifference(initDate[0], initDate[1], startDate[0], startDate[1]);
        int[] single = attrsBean.getSingleDate();
        if (single != null) {
            lastClickDate[0] = CalendarDataUtils.getMonthDifference(single[0], single[1], startDate[0], startDate[1]);
        }
        // Registered before the jump below so the page change it causes, if any, reaches the
        // listener.
        addOnPageChangeListener(new CalendarPageListener(this));
        setCurrentItem(currentPosition, false);
    }

    /**
     * Called as a new page is selected: carries the single choice over (switchChoose) or shows the
     * days chosen on that page before.
     */
    void refreshMonthView(int position) {
        // In single choice with switchChoose, the choice follows the page: day 15 chosen in one
        // month shows as day 15 on the next, or as its last day if that month is shorter.
        if (attrsBean.getChooseType() != 1 && attrsBean.isSwitchChoose()) {
            lastClickDate[0] = position;
        }
        MonthView monthView = adapter.getActiveViews().get(position);
        // The page may not be built yet; addView applies the choice when it is.
        if (monthView == null) {
            return;
        }
        showChoice(position, monthView);
    }

    private void showChoice(int position, MonthView monthView) {
        if (attrsBean.getChooseType() == 1) {
            // A page with no set gets null, which clears every cell.
            monthView.setChooseDays(chooseDays.get(position));
        } else if (position == lastClickDate[0]) {
            monthView.selectDay(lastClickDate[1]);
        } else {
            // Day 0 matches no cell, so this only clears the highlight.
            monthView.selectDay(0);
        }
    }

    /**
     * A page made (or reused) by the adapter shows the choice kept here for its month.
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // adapter is null until init. indexOfValue compares by identity to find the page's
        // position key; a page the adapter has not registered is left as it is.
        if (child instanceof MonthView && adapter != null) {
            SparseArray<MonthView> views = adapter.getActiveViews();
            int i = views.indexOfValue((MonthView) child);
            if (i >= 0) {
                showChoice(views.keyAt(i), (MonthView) child);
            }
        }
    }

    void setLastClickDay(int day) {
        // A tap is recorded against the page shown now.
        lastClickDate[0] = currentPosition;
        lastClickDate[1] = day;
    }

    /**
     * Records a multi-choice change; position -1 means the page shown now.
     */
    void setChooseDay(int day, boolean chosen, int position) {
        if (position == -1) {
            position = currentPosition;
        }
        Set<Integer> days = chooseDays.get(position);
        // Sets are made on first use and kept even when emptied.
        if (days == null) {
            days = new HashSet<>();
            chooseDays.put(position, days);
        }
        if (chosen) {
            days.add(day);
        } else {
            days.remove(day);
        }
    }

    public void lastMonth() {
        if (currentPosition > 0) {
            // No animation; the first and last pages are the bounds.
            setCurrentItem(currentPosition - 1, false);
        }
    }

    public void nextMonth() {
        if (currentPosition < count - 1) {
            setCurrentItem(currentPosition + 1, false);
        }
    }

    /**
     * Shows today's month and chooses today, as a tap on it would.
     */
    public void today() {
        int[] today = CalendarDataUtils.getToday();
        int position = CalendarDataUtils.getMonthDifference(today[0], today[1], startDate[0], startDate[1]);
        lastClickDate = new int[]{position, today[2]};
        // On the same page setCurrentItem would change nothing, so the choice is pushed directly;
        // otherwise it is applied as the new page is selected.
        if (position == currentPosition) {
            refreshMonthView(position);
        } else {
            setCurrentItem(position, false);
        }
        MonthView monthView = adapter.getActiveViews().get(position);
        // cell is null when the page is not built yet; the listener then gets a null view and a
        // DateBean made from today's numbers.
        View cell = monthView == null ? null : monthView.findDayView(today[2]);
        if (singleChooseListener != null) {
            DateBean date = cell != null ? (DateBean) cell.getTag() : CalendarDataUtils.createDate(today[0], today[1], today[2]);
            singleChooseListener.onDateSelected(cell, date);
        }
    }

    public void setOnPagerChangeListener(MonthChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(DateSelectListener listener) {
        this.singleChooseListener = listener;
    }

    public void setOnMultiChooseListener(DateClickListener listener) {
        this.multiChooseListener = listener;
    }

    public DateSelectListener getSingleChooseListener() {
        return singleChooseListener;
    }

    public DateClickListener getMultiChooseListener() {
        return multiChooseListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取各月份页面中最高的一页
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unspecified height lets each page report its full height, rows times cell height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // An exact height from the parent is kept; with no pages measured, height stays 0 and the
        // spec is left alone.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
