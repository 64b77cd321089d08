/*
 * Draws a vertical index of two text labels followed by letters and reports which entry a finger
 * is over. Touch y is mapped to an index by its share of the view height. Each newly entered entry
 * is sent to the TouchingListener and highlighted in larger green text, and lifting or cancelling
 * clears the highlight and reports the end. onDraw splits the height into equal rows, so drawing
 * and touch mapping line up to within integer rounding.
 */
package com.norvania.shianxia.ui.widget.selectcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtils;

import com.norvania.shianxia.R;

public class LetterListView extends View {

    /**
     * Array order is both the drawing order and the touch index; indices 0 and 1 are the labels,
     * and letters start at 2.
     */
    public static String[] LETTERS = new String[]{"定位", "热门",
            "A", "B", "C", "D", "E", "F", "G", "H",
            "J", "K", "L", "M", "N", "P", "Q", "R",
            "S", "T", "W", "X", "Y", "Z"
    };
    private int colorNormal;
    private int colorSelected;

    /**
     * A value of -1 means nothing is highlighted; it is reset on every up or cancel, so the next
     * down always counts as a change.
     */
    private int selectedIndex = -1;
    private Paint paint;
    private Rect textBounds;
    private TouchingListener listener;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        colorNormal = getContext().getResources().getColor(R.color.color_333);
        colorSelected = getContext().getResources().getColor(R.color.color_green);
        textBounds = new Rect();
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = this.selectedIndex;
        final TouchingListener listener = this.listener;
        // With height 480 and 24 entries, y=100 gives (int)(100/480*24)=5, which is "D"; the cast
        // truncates toward zero, and out-of-range results are filtered below.
        final int selectedIndex = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The listener check is part of the guard, so without a listener the highlight
                // never moves; staying in the same row sends nothing.
                if (oldSelectedIndex != selectedIndex && listener != null) {
                    if (selectedIndex >= 0 && selectedIndex < LETTERS.length) {
                        listener.onTouchingLetter(LETTERS[selectedIndex]);
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.selectedIndex = -1;//再设置字母为未选中状态
                invalidate();
                if (listener != null) {
                    listener.onTouchingEnd();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (oldSelectedIndex != selectedIndex && listener != null) {
                    if (selectedIndex >= 0 && selectedIndex < LETTERS.length) {
                        listener.onTouchingLetter(LETTERS[selectedIndex]);
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
            }
            default:
                break;
        }
        // Returning true claims the whole gesture, so later moves and the up arrive here; super is
        // not called.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        int w = getWidth();
        int itemHeight = h / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? colorSelected : colorNormal);
            paint.setTextSize(DensityUtils.spToPx((i == selectedIndex ? 15 : 13)));

            paint.getTextBounds(LETTERS[i], 0, LETTERS[i].length(), textBounds);

            float fontXPos = (float) (w / 2 - paint.measureText(LETTERS[i]) / 2.0F);
            // Row height is h/24 in integer maths; the baseline sits at the row middle plus half
            // the glyph height, e.g. row 5, height 20, 10px glyph: 100+10+5=115.
            float fontYPos = (float) (itemHeight * i + itemHeight / 2 + (textBounds.height() / 2));

            canvas.drawText(LETTERS[i], fontXPos, fontYPos, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingListener(TouchingListener listener) {
        this.listener = listener;
    }

    public interface TouchingListener {
        void onTouchingLetter(String letter);

        void onTouchingEnd();
    }
}
