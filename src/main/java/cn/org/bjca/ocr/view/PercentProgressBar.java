/*
 * Draws a horizontal progress bar with the percentage text at the end of the reached part: first
 * the reached line, then the text, then the unreached line to its right. onMeasure takes the full
 * given width, sizes the height to fit the text and strokes, and stores the inner bar width that
 * onDraw lays out against. The paint, colours and thicknesses are protected so CircleProgressBar
 * can reuse them with its own drawing.
 */
package cn.org.bjca.ocr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Progress bar that displays its value as a percentage.
 */
public class PercentProgressBar extends ProgressBar {

    protected int textColor;
    protected int reachedColor;
    protected int unreachedColor;
    protected int reachedThickness;
    protected int unreachedThickness;
    protected Paint textPaint;
    private int textSize;
    private int barWidth;
    private int textGap;
    private boolean showText;

    public PercentProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private PercentProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        this.textPaint = new Paint();
        this.textColor = Color.WHITE;
        // 22sp is converted to pixels, so the text size follows the user's font scale.
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22.0f, this.getResources().getDisplayMetrics());
        this.textGap = this.dpToPx(10);
        this.reachedColor = 0xff9ac79c;
        this.reachedThickness = this.dpToPx(2);
        this.unreachedColor = 0xffd3d6da;
        this.unreachedThickness = this.dpToPx(2);
        this.showText = true;
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.textColor);
    }

    /**
     * Converts dp to pixels using the display density and drops the fraction; for example, 10dp at
     * density 1.5 is 15px.
     */
    protected final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    //Draw the progress bar
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical middle, so every line is drawn at
        // y 0.
        canvas.translate(this.getPaddingLeft(), this.getHeight() / 2);

        boolean noNeedUnreached = false;
        float radio = (float) this.getProgress() / (float) this.getMax();
        // For example, barWidth 400 and progress 30 of 100 give progressPosX 120.
        float progressPosX = (int) (this.barWidth * radio);
        String text = this.getProgress() + "%";

        float textWidth = this.textPaint.measureText(text);
        float textHeight = (this.textPaint.descent() + this.textPaint.ascent()) / 2.0f;

        // When the text would run past the end of the bar, it is pinned to the end and no
        // unreached line is drawn; for example, 95% of 400 with 60px text gives 380+60>400, so the
        // text starts at 340.
        if (progressPosX + textWidth > this.barWidth) {
            progressPosX = this.barWidth - textWidth;
            noNeedUnreached = true;
        }

        // draw reached bar
        float endX = progressPosX - this.textGap / 2;
        // The reached line stops half a gap before the text; it is skipped when no length is left,
        // as at 0%.
        if (endX > 0) {
            this.textPaint.setColor(this.reachedColor);
            this.textPaint.setStrokeWidth(this.reachedThickness);
            canvas.drawLine(0, 0, endX, 0, this.textPaint);
        }

        // draw text
        if (this.showText) {
            this.textPaint.setColor(this.textColor);
            // Subtracting the negative half-height lowers the baseline so the text sits centred on
            // the line.
            canvas.drawText(text, progressPosX, -textHeight, this.textPaint);
        }

        // draw unreached bar
        if (!noNeedUnreached) {
            // The unreached line begins half a gap after the end of the text.
            float start = progressPosX + this.textGap / 2 + textWidth;
            this.textPaint.setColor(this.unreachedColor);
            this.textPaint.setStrokeWidth(this.unreachedThickness);
            canvas.drawLine(start, 0, this.barWidth, 0, this.textPaint);
        }

        // restore canvas
        canvas.restore();
    }

    //Measures the width and height and sets it accordingly
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An exact height is used as given. Otherwise the height is the larger of the thicker
        // stroke and the text height, plus vertical padding, capped by the limit under AT_MOST.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            float textHeight = this.textPaint.descent() - this.textPaint.ascent();
            int expect = (int) (this.getPaddingTop() + this.getPaddingBottom() + Math.max(Math.max(this.reachedThickness, this.unreachedThickness), Math.abs(textHeight)));
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(expect, heightSize);
            } else {
                height = expect;
            }
        }

        this.setMeasuredDimension(width, height);

        // Recomputed on every measure; onDraw uses the latest value, which is 0 before the first
        // measure.
        this.barWidth = this.getMeasuredWidth() - this.getPaddingRight() - this.getPaddingLeft();
    }
}
