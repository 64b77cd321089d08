package com.norvania.commonlib.widget.tablayout;

/**
 * The entity of Tab. Include the text and icon resource of the Tab item when the Tab is selected and normal.
 * <p>Tab实体类.其中包括Tab的正常状态以及选中状态时候的文本颜色以及图标信息</p>
 */
public class TabItem {
    /**
     * A plain holder. Colors are color ints and icons are drawable resource ids. Nothing is
     * checked: unset numbers stay 0 and the title stays null.
     */
    private String title;
    private int textColor;
    private int selectedTextColor;
    private int iconRes;
    private int selectedIconRes;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
