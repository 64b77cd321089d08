/*
 * Carries the display and choice settings of one CalendarView. CalendarView fills it from layout
 * attributes and its setters, and MonthView reads it while building and colouring cells. Dates are
 * int arrays of year, month and optionally day.
 */
package com.norvania.commonlib.widget.calendarview.bean;

import java.util.Map;

/**
 * CalendarView的属性，由CalendarView读出并交给每一页MonthView。
 */
public class AttrsBean {
    /**
     * First and last month of the pages; CalendarView defaults them to 1900.1 and 2049.12 in init
     * when unset.
     */
    private int[] startDate;
    private int[] endDate;
    /**
     * Days before the start or after the end are dimmed and cannot be clicked; an end without a
     * day covers its whole month.
     */
    private int[] disableStartDate;
    private int[] disableEndDate;
    /**
     * Day picked in advance in single choice.
     */
    private int[] singleDate;
    /**
     * When false, cells of the previous and next month are invisible but keep their grid slot.
     */
    private boolean showLastNext = true;
    private boolean showLunar = true;
    private boolean showHoliday = true;
    private boolean showTerm = true;
    /**
     * In single choice, true makes the chosen day move to each newly selected page.
     */
    private boolean switchChoose = true;
    private int colorSolar = 0xff444444;
    private int colorLunar = 0xff999999;
    private int colorHoliday = 0xffec9729;
    /**
     * Text colour of a chosen cell; the other colours are ARGB values for solar, lunar and holiday
     * text.
     */
    private int colorChoose = 0xffffffff;
    /**
     * Text sizes in sp.
     */
    private int sizeSolar = 14;
    private int sizeLunar = 8;
    /**
     * Drawable resource for a chosen cell; 0 means a green circle is drawn instead.
     */
    private int dayBg;
    /**
     * 1 means multi choice; any other value means single choice.
     */
    private int chooseType;
    /**
     * When set, the lunar line is filled even with showLunar false.
     */
    private Map<String, String> dayConfig;

    public int[] getStartDate() { return startDate; }
    public void setStartDate(int[] startDate) { this.startDate = startDate; }
    public int[] getEndDate() { return endDate; }
    public void setEndDate(int[] endDate) { this.endDate = endDate; }
    public int[] getDisableStartDate() { return disableStartDate; }
    public void setDisableStartDate(int[] disableStartDate) { this.disableStartDate = disableStartDate; }
    public int[] getDisableEndDate() { return disableEndDate; }
    public void setDisableEndDate(int[] disableEndDate) { this.disableEndDate = disableEndDate; }
    public int[] getSingleDate() { return singleDate; }
    public void setSingleDate(int[] singleDate) { this.singleDate = singleDate; }
    public boolean isShowLastNext() { return showLastNext; }
    public void setShowLastNext(boolean showLastNext) { this.showLastNext = showLastNext; }
    public boolean isShowLunar() { return showLunar; }
    public void setShowLunar(boolean showLunar) { this.showLunar = showLunar; }
    public boolean isShowHoliday() { return showHoliday; }
    public void setShowHoliday(boolean showHoliday) { this.showHoliday = showHoliday; }
    public boolean isShowTerm() { return showTerm; }
    public void setShowTerm(boolean showTerm) { this.showTerm = showTerm; }
    public boolean isSwitchChoose() { return switchChoose; }
    public void setSwitchChoose(boolean switchChoose) { this.switchChoose = switchChoose; }
    public int getColorSolar() { return colorSolar; }
    public void setColorSolar(int colorSolar) { this.colorSolar = colorSolar; }
    public int getColorLunar() { return colorLunar; }
    public void setColorLunar(int colorLunar) { this.colorLunar = colorLunar; }
    public int getColorHoliday() { return colorHoliday; }
    public void setColorHoliday(int colorHoliday) { this.colorHoliday = colorHoliday; }
    public int getColorChoose() { return colorChoose; }
    public void setColorChoose(int colorChoose) { this.colorChoose = colorChoose; }
    public int getSizeSolar() { return sizeSolar; }
    public void setSizeSolar(int sizeSolar) { this.sizeSolar = sizeSolar; }
    public int getSizeLunar() { return sizeLunar; }
    public void setSizeLunar(int sizeLunar) { this.sizeLunar = sizeLunar; }
    public int getDayBg() { return dayBg; }
    public void setDayBg(int dayBg) { this.dayBg = dayBg; }
    public int getChooseType() { return chooseType; }
    public void setChooseType(int chooseType) { this.chooseType = chooseType; }
    public Map<String, String> getDayConfig() { return dayConfig; }
    public void setDayConfig(Map<String, String> dayConfig) { this.dayConfig = dayConfig; }
}
