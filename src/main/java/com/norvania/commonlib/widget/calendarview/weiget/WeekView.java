/*
 * Draws one row of seven weekday labels in equal-width columns on a white background. Text colour,
 * size and optional custom labels come from XML attributes read once in the constructor. The paint
 * is built from those values afterwards, so readAttributes must run before initPaint. onMeasure
 * substitutes fixed defaults when the parent only gives an upper bound.
 */
package com.norvania.commonlib.widget.calendarview.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.common.lib.StyleableIds;
import ui.calendar.util.CalendarDataUtils;

/**
 * 星期栏
 */
public class WeekView extends View {
    private String[] weekLabels = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Held in sp until readAttributes converts it to pixels; the paint only ever receives the
     * pixel value.
     */
    private int textSize=12;
    private int textColor= Color.BLACK;
    private Paint paint;
    private Context context;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        readAttributes(attrs);
        initPaint();
        setBackgroundColor(Color.WHITE);
    }

    private void readAttributes(AttributeSet attrs){
        TypedArray ta=context.obtainStyledAttributes(attrs, StyleableIds.WeekView);
        String str =null;
        for(int i=0;i<ta.getIndexCount();i++){
            int attr = ta.getIndex(i);
            if (attr == StyleableIds.WeekView_week_color) {
                textColor=ta.getColor(attr,textColor);
            } else if (attr == StyleableIds.WeekView_week_size) {
                textSize=ta.getInteger(attr,textSize);
            } else if (attr == StyleableIds.WeekView_week_str) {
                str=ta.getString(attr);
            }
        }
        ta.recycle();
        if(!TextUtils.isEmpty(str)){
            // labels are separated by "." and must be exactly seven
            String[] strs = str.split("\\.");
            if(strs.length==7){
                System.arraycopy(strs, 0, weekLabels, 0, 7);
            }
        }
        // Conversion happens after the loop, so the default of 12 and a value from XML are scaled
        // the same way.
        textSize = CalendarDataUtils.spToPx(context,textSize);
    }
    private void initPaint() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The division is done in integers before widening: a 1000px width gives 142px columns and
        // leaves 6px unused at the right edge.
        float weekWidth = width / weekLabels.length;
        // Centres the text vertically: ascent is negative, so subtracting half of (ascent +
        // descent) moves the baseline below the middle by half the glyph height.
        int baseline = (int) (height / 2 - (paint.ascent() + paint.descent()) / 2);
        for (int i = 0; i < weekLabels.length; i++) {
            String weekLabel = weekLabels[i];
            int textWidth = (int) paint.measureText(weekLabel);
            // Each label is centred within its own column by half of the leftover width.
            int offsetX = (int) (weekWidth - textWidth) / 2;
            canvas.drawText(weekLabel, weekWidth * i + offsetX, baseline, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST, as with wrap_content, gets a 35dp height and a 300dp width whatever size is
        // offered; EXACTLY and UNSPECIFIED keep the spec size.
        if (modeHeight == MeasureSpec.AT_MOST){
            sizeHeight = CalendarDataUtils.toDensityDpiPixels(context,35);
        }
        if (modeWidth == MeasureSpec.AT_MOST){
            sizeWidth = CalendarDataUtils.toDensityDpiPixels(context,300);
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

}
