/*
 * Plain holder for one tab's title, two text colours and two images, one each for the normal and
 * selected states. It has no logic or validation; until a setter runs, the title is null and each
 * int is 0.
 */
package com.norvania.commonlib.widget.tablayout;

/**
 * One tab of TabEntityConfig: title, text colours and icons for the normal and selected states.
 */
public class TabEntity {
    private String title;
    /**
     * Stored exactly as given; the class does not check that it is a valid colour.
     */
    private int normalColor;
    private int selectedColor;
    /**
     * The normal and selected images are plain ints, passed through without any check.
     */
    private int normalImage;
    private int selectedImage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalImage() {
        return normalImage;
    }

    public void setNormalImage(int normalImage) {
        this.normalImage = normalImage;
    }

    public int getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(int selectedImage) {
        this.selectedImage = selectedImage;
    }
}
