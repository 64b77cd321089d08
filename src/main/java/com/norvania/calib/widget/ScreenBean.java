package com.norvania.calib.widget;

/**
 * One filter chip of ScreenIndicator: tag names the field it came from ("1" code, "2" name,
 * "3" start time, "4" end time), value is the text shown.
 */
public class ScreenBean {
    private String tag;
    private String value;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
