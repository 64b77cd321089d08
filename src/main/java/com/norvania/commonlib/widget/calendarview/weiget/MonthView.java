/*
 * Builds one cell per DateBean in setDateList and lays them out in a grid of square cells, seven
 * to a row, in list order. Each cell keeps its DateBean as a tag, which setDayColor, selectDay,
 * setChooseDays and findDayView read back; cells of the shown month have type 1. setAttrsBean must
 * come before setDateList, because building cells reads the settings.
 */
package com.norvania.commonlib.widget.calendarview.weiget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.widget.calendarview.bean.AttrsBean;
import com.norvania.commonlib.widget.calendarview.bean.DateBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.calendar.listener.DayViewCreator;

/**
 * 一个月的日期表格，7列，行数由日期个数决定。每个格子是一个竖排的LinearLayout：公历、农历/节日。
 */
public class MonthView extends ViewGroup {
    private static final int COLUMNS = 7;

    AttrsBean attrsBean;
    /** 多选时本月已选的日子 */
    Set<Integer> chooseDays = new HashSet<>();
    /** 单选时当前高亮的格子 */
    View lastClickedView;
    private int weekStart;
    /**
     * Optional; when it returns no text views, each cell gets the default solar and lunar
     * TextViews.
     */
    private DayViewCreator styleConfig;
    /**
     * Caps the day passed to selectDay.
     */
    private int currentMonthDays;
    private int itemWidth;
    private int itemHeight;

    public MonthView(Context context) {
        super(context);
    }

    public void setAttrsBean(AttrsBean attrsBean) {
        this.attrsBean = attrsBean;
    }

    public void setDrawParams(int weekStart, DayViewCreator styleConfig) {
        this.weekStart = weekStart;
        this.styleConfig = styleConfig;
    }

    /**
     * Rebuilds every cell; a recycled page loses its old selection.
     */
    public void setDateList(List<DateBean> dates, int currentMonthDays) {
        removeAllViews();
        chooseDays.clear();
        lastClickedView = null;
        this.currentMonthDays = currentMonthDays;
        for (DateBean date : dates) {
            addView(createDayView(date));
        }
    }

    private View createDayView(DateBean date) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setTag(date);
        // A non-null array means the creator filled the cell, so the default text views are not
        // added.
        TextView[] texts = styleConfig == null ? null : styleConfig.createDayViews(cell, date);
        if (texts == null) {
            TextView solar = new TextView(getContext());
            solar.setGravity(Gravity.CENTER);
            solar.setTextSize(TypedValue.COMPLEX_UNIT_SP, attrsBean.getSizeSolar());
            solar.setText(String.valueOf(date.getSolar()[2]));
            cell.addView(solar);
            TextView lunar = new TextView(getContext());
            lunar.setGravity(Gravity.CENTER);
            lunar.setTextSize(TypedValue.COMPLEX_UNIT_SP, attrsBean.getSizeLunar());
            lunar.setText(lunarText(date));
            // The line is hidden only when lunar is off and its text is empty; holiday or term
            // text keeps it visible.
            if (!attrsBean.isShowLunar() && TextUtils.isEmpty(lunar.getText())) {
                lunar.setVisibility(GONE);
            }
            cell.addView(lunar);
        }
        // Hiding wins over disabling: a hidden neighbour cell is neither dimmed nor clickable, and
        // a disabled one gets no click listener.
        if (date.getType() != 1 && !attrsBean.isShowLastNext()) {
            cell.setVisibility(INVISIBLE);
        } else if (isDisabled(date)) {
            cell.setAlpha(0.3f);
        } else {
            cell.setOnClickListener(new DayClickListener(this, date));
        }
        setDayColor(cell, 0);
        return cell;
    }

    private String lunarText(DateBean date) {
        // Order: solar holiday, then lunar holiday, then solar term, then the lunar date.
        if (attrsBean.isShowHoliday()) {
            if (!TextUtils.isEmpty(date.getSolarHoliday())) {
                return date.getSolarHoliday();
            }
            if (!TextUtils.isEmpty(date.getLunarHoliday())) {
                return date.getLunarHoliday();
            }
        }
        if (attrsBean.isShowTerm() && !TextUtils.isEmpty(date.getTerm())) {
            return date.getTerm();
        }
        String[] lunar = date.getLunar();
        // && binds tighter than ||, so the lunar date is blank when missing, or when lunar is off
        // and no dayConfig is set.
        if (lunar == null || !attrsBean.isShowLunar() && attrsBean.getDayConfig() == null) {
            return "";
        }
        // 给定的dayConfig只填中间一格；否则初一显示月名，其余显示日名
        if (lunar.length > 2) {
            return lunar[1];
        }
        return "初一".equals(lunar[1]) ? lunar[0] : lunar[1];
    }

    private boolean isDisabled(DateBean date) {
        int value = toValue(date.getSolar());
        int[] start = attrsBean.getDisableStartDate();
        int[] end = attrsBean.getDisableEndDate();
        // Dates compare as yyyymmdd integers: 2017.3.5 becomes 20170305. An end with no day,
        // 2017.3, becomes 20170301 + 30 = 20170331, so the whole month stays enabled.
        return (start != null && value < toValue(start))
                || (end != null && value > toValue(end) + (end.length > 2 ? 0 : 30));
    }

    private static int toValue(int[] ymd) {
        // A missing day counts as 1, so a start of 2017.3 begins on 20170301.
        return ymd[0] * 10000 + ymd[1] * 100 + (ymd.length > 2 ? ymd[2] : 1);
    }

    /**
     * type 0: unselected, 1: selected.
     */
    void setDayColor(View cell, int type) {
        // The cell must carry a DateBean tag, as every cell built by createDayView does.
        DateBean date = (DateBean) cell.getTag();
        ViewGroup group = (ViewGroup) cell;
        if (type == 1) {
            if (attrsBean.getDayBg() != 0) {
                cell.setBackgroundResource(attrsBean.getDayBg());
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(0xff2bb673);
                cell.setBackground(circle);
            }
        } else {
            cell.setBackground(null);
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            // Non-TextView children are skipped, but i still counts them, so only a TextView at
            // index 0 takes the solar colour.
            if (!(group.getChildAt(i) instanceof TextView)) {
                continue;
            }
            TextView text = (TextView) group.getChildAt(i);
            if (type == 1) {
                text.setTextColor(attrsBean.getColorChoose());
            } else if (i == 0) {
                // Day numbers of the shown month use the solar colour; neighbour-month days use
                // the lunar colour.
                text.setTextColor(date.getType() == 1 ? attrsBean.getColorSolar() : attrsBean.getColorLunar());
            } else {
                boolean holiday = !TextUtils.isEmpty(date.getSolarHoliday()) || !TextUtils.isEmpty(date.getLunarHoliday());
                text.setTextColor(holiday && attrsBean.isShowHoliday() ? attrsBean.getColorHoliday() : attrsBean.getColorLunar());
            }
        }
    }

    /**
     * Highlights the given day of this month (single choice); a day past the month's end takes the last day.
     */
    void selectDay(int day) {
        if (lastClickedView != null) {
            setDayColor(lastClickedView, 0);
            lastClickedView = null;
        }
        // Example: day 31 in a 30-day month picks 30. Day 0 matches no cell, so the call only
        // clears.
        day = Math.min(day, currentMonthDays);
        View cell = findDayView(day);
        if (cell != null) {
            setDayColor(cell, 1);
            lastClickedView = cell;
        }
    }

    /**
     * Multi choice: shows exactly the given days as chosen.
     */
    void setChooseDays(Set<Integer> days) {
        chooseDays.clear();
        for (int i = 0; i < getChildCount(); i++) {
            DateBean date = (DateBean) getChildAt(i).getTag();
            // Only cells of the shown month count, so a neighbour day with the same number is
            // never chosen.
            boolean chosen = date.getType() == 1 && days != null && days.contains(date.getSolar()[2]);
            setDayColor(getChildAt(i), chosen ? 1 : 0);
            if (chosen) {
                chooseDays.add(date.getSolar()[2]);
            }
        }
    }

    View findDayView(int day) {
        for (int i = 0; i < getChildCount(); i++) {
            DateBean date = (DateBean) getChildAt(i).getTag();
            if (date.getType() == 1 && date.getSolar()[2] == day) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division leaves the remainder unused at the right: 1000 px gives 142 per column,
        // with 6 px spare.
        itemWidth = width / COLUMNS;
        itemHeight = itemWidth;
        // Rows round up: 35 cells give 5 rows, and 36 give 6.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        // At least one row high even with no cells.
        setMeasuredDimension(width, Math.max(rows, 1) * itemHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Cell 8 goes to column 1 of row 1.
            int left = (i % COLUMNS) * itemWidth;
            int top = (i / COLUMNS) * itemHeight;
            getChildAt(i).layout(left, top, left + itemWidth, top + itemHeight);
        }
    }
}
