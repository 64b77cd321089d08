/*
 * Holds one calendar cell's data; MonthView stores it as the cell's tag and reads it back to draw,
 * colour and match the cell.
 */
package com.norvania.commonlib.widget.calendarview.bean;

import java.io.Serializable;

/**
 * 日历里的一天：公历、农历、节日、节气，以及它属于上月(0)、本月(1)还是下月(2)。
 */
public class DateBean implements Serializable {
    /**
     * {year, month, day}; MonthView uses index 2 as the day of month.
     */
    private int[] solar;
    /**
     * MonthView reads index 0 as the month name and index 1 as the day name.
     */
    private String[] lunar;
    private String solarHoliday;
    private String lunarHoliday;
    private int type;
    private String term;

    public int[] getSolar() {
        return solar;
    }

    /**
     * Builds a new array on every call.
     */
    public void setSolar(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public String[] getLunar() {
        return lunar;
    }

    public void setLunar(String[] lunar) {
        this.lunar = lunar;
    }

    public String getSolarHoliday() {
        return solarHoliday;
    }

    public void setSolarHoliday(String solarHoliday) {
        this.solarHoliday = solarHoliday;
    }

    public String getLunarHoliday() {
        return lunarHoliday;
    }

    public void setLunarHoliday(String lunarHoliday) {
        this.lunarHoliday = lunarHoliday;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
