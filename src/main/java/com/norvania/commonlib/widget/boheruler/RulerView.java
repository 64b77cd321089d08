/*
 * The state is offset, the pixel distance of the chosen tick from the minimum tick. Touch events
 * move it, valueAt turns it into a value, and onDraw places each tick relative to it so the chosen
 * one sits under the centre line. setValue works the other way: it turns a value into a whole
 * number of ticks and then back, so the stored value always lands on a tick. Listeners hear only
 * drags that change the value.
 */
package com.norvania.commonlib.widget.boheruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvania.commonlib.R;

/**
 * Horizontal ruler: drag it to pick a value between minValue and maxValue in steps of perValue.
 * The picked value sits under the centre line. The range can come from the layout
 * (rulerSelectorValue, rulerMinValue, rulerMaxValue, rulerPerValue) or from setValue.
 */
public class RulerView extends View {

    private float selectorValue = 50f;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float perValue = 1f;

    /** Pixels between two ticks. */
    private float lineSpace;
    /** Distance in pixels of the selected tick from the min tick. */
    private float offset;
    /**
     * X of the previous touch event, so each move applies only the distance since the last one.
     */
    private float lastX;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Set before setValue runs below, because setValue multiplies by lineSpace.
        lineSpace = 8 * density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(1 * density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.parseColor("#2BB673"));
        indicatorPaint.setStrokeWidth(3 * density);
        // Each missing attribute falls back to the field default above.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
            float selector = a.getFloat(R.styleable.RulerView_rulerSelectorValue, selectorValue);
            float min = a.getFloat(R.styleable.RulerView_rulerMinValue, minValue);
            float max = a.getFloat(R.styleable.RulerView_rulerMaxValue, maxValue);
            float per = a.getFloat(R.styleable.RulerView_rulerPerValue, perValue);
            a.recycle();
            setValue(selector, min, max, per);
        } else {
            setValue(selectorValue, minValue, maxValue, perValue);
        }
    }

    /**
     * Sets the range and the selected value (clamped to the range). The listener is not called.
     */
    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        this.selectorValue = Math.min(Math.max(selectorValue, minValue), maxValue);
        // Example: value 37.4 with min 0 and step 0.5 gives round(74.8) = 75 ticks; valueAt then
        // turns 75 ticks back into 37.5.
        offset = Math.round((this.selectorValue - minValue) / perValue) * lineSpace;
        this.selectorValue = valueAt(offset);
        invalidate();
    }

    public float getValue() {
        return selectorValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float valueAt(float offset) {
        int steps = Math.round(offset / lineSpace);
        // Rounding to two decimals hides float error: three steps of 0.1 come out as 0.3, not
        // 0.30000001.
        return Math.round((minValue + steps * perValue) * 100) / 100f;
    }

    private float maxOffset() {
        return (maxValue - minValue) / perValue * lineSpace;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, raising offset and value, so the scale
                // follows the finger.
                moveBy(lastX - event.getX());
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // snap to the nearest tick
                offset = Math.round(offset / lineSpace) * lineSpace;
                // selectorValue needs no update here because valueAt already rounds offset to the
                // same nearest tick.
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(float dx) {
        // Clamped to the span of ticks, from the min tick to the max tick.
        offset = Math.min(Math.max(offset + dx, 0), maxOffset());
        float value = valueAt(offset);
        // The listener fires only when the value lands on a different tick, not on every pixel
        // moved.
        if (value != selectorValue) {
            selectorValue = value;
            if (listener != null) {
                listener.onValueChange(selectorValue);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        int total = Math.round((maxValue - minValue) / perValue);
        // Only ticks within half the width either side of the centre are drawn, plus one spare at
        // each end, and never outside 0..total.
        int first = Math.max(0, (int) ((offset - centerX) / lineSpace) - 1);
        int last = Math.min(total, (int) ((offset + centerX) / lineSpace) + 1);
        for (int i = first; i <= last; i++) {
            // Tick i sits at centerX when i * lineSpace equals offset, which makes it the chosen
            // tick.
            float x = centerX + i * lineSpace - offset;
            // Every tenth tick counted from the min is long and labelled with its value.
            boolean big = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (big ? 0.5f : 0.3f), linePaint);
            if (big) {
                float v = Math.round((minValue + i * perValue) * 100) / 100f;
                // Whole values drop the decimal: 20.0 is shown as 20, while 20.5 stays.
                String text = v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
                canvas.drawText(text, x, height * 0.85f, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, indicatorPaint);
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
