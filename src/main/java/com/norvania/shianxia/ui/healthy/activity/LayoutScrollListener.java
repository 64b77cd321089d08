package com.norvania.shianxia.ui.healthy.activity;

import android.view.ViewTreeObserver;

class LayoutScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    LayoutScrollListener(SurveyLoadAction action) {
        owner = action;
    }

    public void onGlobalLayout() {
        // Unregister first so this runs once, after the first layout pass, when the height is no
        // longer 0.
        owner.activity.calendarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // offset the calendar layout by its negative height once it is laid out
        com.nineoldandroids.view.ViewHelper.setTranslationY(owner.activity.calendarLayout, -owner.activity.calendarLayout.getHeight());
    }

    final SurveyLoadAction owner;
}
