/*
 * Shows a horizontally scrolling strip of text labels, one per ScreenBean, inside a single
 * LinearLayout. Every constructor calls initView, so the list and container are never null.
 * setScreen replaces both the stored beans and the labels together, keeping each label's position
 * index equal to its bean's index in the list that getEntities returns.
 */
package com.norvania.calib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenIndicator extends HorizontalScrollView {
    private LinearLayout container;
    private List<ScreenBean> screens;

    public ScreenIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ScreenIndicator(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    public ScreenIndicator(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.screens = new ArrayList();
        setHorizontalScrollBarEnabled(false);
        // 2 is OVER_SCROLL_NEVER, so no edge glow or bounce appears at either end.
        setOverScrollMode(2);
        this.container = new LinearLayout(context);
        // 0 is horizontal orientation and 16 is vertical centering, so labels sit in one row
        // centered top to bottom.
        this.container.setOrientation(0);
        this.container.setGravity(16);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the row grows with its labels, which lets
        // the scroll view scroll once they exceed its width.
        addView(this.container, new ViewGroup.LayoutParams(-2, -1));
    }

    private void addScreenItem(int i, String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(17);
        // Tags each label with its position; for three beans the labels carry 0, 1 and 2, matching
        // their indexes in screens.
        textView.setTag(Integer.valueOf(i));
        textView.setFocusable(true);
        textView.setText(text);
        // Unit 2 is scaled pixels, so the 16 text size follows the user's font-size setting.
        textView.setTextSize(2, 16.0f);
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        textView.setTextColor(Color.parseColor("#333333"));
        int leftPadding = DensityUtils.dpToPx(6.0f);
        int rightPadding = DensityUtils.dpToPx(6.0f);
        int topPadding = DensityUtils.dpToPx(4.0f);
        textView.setPadding(leftPadding, topPadding, rightPadding, DensityUtils.dpToPx(4.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
        layoutParams.leftMargin = DensityUtils.dpToPx(5.0f);
        layoutParams.rightMargin = DensityUtils.dpToPx(5.0f);
        this.container.addView(textView, layoutParams);
    }

    public List<ScreenBean> getEntities() {
        // Returns the internal list rather than a copy; changing it directly desynchronizes it
        // from the labels until setScreen runs again.
        return this.screens;
    }

    public void setScreen(List<ScreenBean> screenBeanList) {
        // Clears both the list and the views first, so a null or empty argument leaves the
        // indicator empty instead of keeping old labels.
        this.screens.clear();
        this.container.removeAllViews();
        if (screenBeanList != null && screenBeanList.size() > 0) {
            // Copies the elements, so later changes to the caller's list do not affect this view.
            this.screens.addAll(screenBeanList);
            for (int i = 0; i < screenBeanList.size(); i++) {
                addScreenItem(i, screenBeanList.get(i).getValue());
            }
        }
        requestLayout();
    }
}
