/*
 * Draws a horizontal five-band body-fat scale with a round marker at the current value.
 * onSizeChanged supplies the inset, bar width and height, and it must run before onDraw can place
 * anything. setProgress clamps the value and requests a redraw. onDraw paints the colored bands,
 * then the boundary numbers along the top, then the level names along the bottom, and draws the
 * marker last so it sits over the bar. All four steps share one Paint, so each step sets the
 * color, width or text settings it needs.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;
import com.norvania.shianxia.R;

public class HealthyBodyFatProgressView extends View {

    /**
     * One Paint is reused by every draw step, so text size, alignment and color left by one step
     * carry into the next.
     */
    private Paint paint;
    private Rect textBounds;
    /**
     * Inset applied on both sides. It equals the marker's 6dp outer radius, so a marker at either
     * end stays inside the view.
     */
    private int leftPadding;
    private int barWidth;
    private int viewHeight;
    /**
     * Marker value in body-fat units. Until setProgress is called, 35 is shown, which puts the
     * marker at the start of the fourth band.
     */
    private float progress = 35;
    private int underweightColor;
    private int normalColor;
    private int mildOverweightColor;
    private int overweightColor;
    private int obeseColor;

    public HealthyBodyFatProgressView(Context context) {
        this(context, null);
    }

    public HealthyBodyFatProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthyBodyFatProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        textBounds = new Rect();

        underweightColor = Color.parseColor("#334681");
        normalColor = Color.parseColor("#377DFF");
        mildOverweightColor = Color.parseColor("#04D1AA");
        overweightColor = Color.parseColor("#FAA253");
        obeseColor = Color.parseColor("#FF6039");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawSegments(canvas);
        drawScaleLabels(canvas);
        drawLevelLabels(canvas);
        drawIndicator(canvas);
    }

    /**
     * Splits barWidth into five equal fifths along the vertical center, one color per band. Each
     * band ends where the next begins, so there are no gaps.
     */
    private void drawSegments(Canvas canvas) {
        paint.setStrokeWidth(DensityUtils.dpToPx(3));

        paint.setColor(underweightColor);
        canvas.drawLine(leftPadding, viewHeight / 2, barWidth * 0.2f + leftPadding, viewHeight / 2, paint);

        paint.setColor(normalColor);
        canvas.drawLine(barWidth * 0.2f + leftPadding, viewHeight / 2, barWidth * 0.4f + leftPadding, viewHeight / 2, paint);

        paint.setColor(mildOverweightColor);
        canvas.drawLine(barWidth * 0.4f + leftPadding, viewHeight / 2, barWidth * 0.6f + leftPadding, viewHeight / 2, paint);

        paint.setColor(overweightColor);
        canvas.drawLine(barWidth * 0.6f + leftPadding, viewHeight / 2, barWidth * 0.8f + leftPadding, viewHeight / 2, paint);

        paint.setColor(obeseColor);
        canvas.drawLine(barWidth * 0.8f + leftPadding, viewHeight / 2, barWidth * 1f + leftPadding, viewHeight / 2, paint);
    }

    /**
     * Maps the value piecewise: each value band (under 21, 21–28, 28–35, 35–40, 40 and up) is
     * stretched linearly across its own fifth, so unequal ranges get equal screen space. Values
     * below 10 pin to the left end and 50 or more pin to the right end. Example with barWidth 300:
     * barWidth / 5 is the integer 60, so a value of 24 gives 60 + 60 * 3 / 7 ≈ 85.7 px.
     */
    private void drawIndicator(Canvas canvas) {
        float progressX = 0;
        if (progress < 21) {
            paint.setColor(underweightColor);
            if (progress < 10) {
                progressX = 0;
            } else {
                progressX = barWidth / 5 * (progress - 10) / 11f;
            }
        } else if (progress < 28) {
            paint.setColor(normalColor);
            progressX = barWidth / 5 + barWidth / 5 * (progress - 21) / 7f;
        } else if (progress < 35) {
            paint.setColor(mildOverweightColor);
            progressX = barWidth / 5 * 2 + barWidth / 5 * (progress - 28) / 7f;
        } else if (progress < 40) {
            paint.setColor(overweightColor);
            progressX = barWidth / 5 * 3 + barWidth / 5 * (progress - 35) / 5f;
        } else {
            paint.setColor(obeseColor);
            if (progress < 50) {
                progressX = barWidth / 5 * 4 + barWidth / 5 * (progress - 40) / 10f;
            } else {
                progressX = barWidth;
            }
        }
        // Draws an outer disc in the band color, then a white 3.5dp disc over it, leaving a 2.5dp
        // colored ring.
        canvas.drawCircle(leftPadding + progressX, viewHeight / 2, DensityUtils.dpToPx(6), paint);
        paint.setColor(getContext().getResources().getColor(R.color.color_white));
        canvas.drawCircle(progressX + leftPadding, viewHeight / 2, DensityUtils.dpToPx(3.5f), paint);
    }

    /**
     * Draws the four band boundaries at the 20, 40, 60 and 80 percent points. The baseline adds
     * the height of the first two measured characters to half the font height, which keeps the
     * digits just inside the top edge.
     */
    private void drawScaleLabels(Canvas canvas) {
        paint.setColor(getContext().getResources().getColor(R.color.color_999));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.spToPx(10));
        paint.getTextBounds("18.5", 0, 2, textBounds);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textBaseline = textBounds.height() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        canvas.drawText("21.0", barWidth * 0.2f + leftPadding, textBaseline, paint);
        canvas.drawText("28.0", barWidth * 0.4f + leftPadding, textBaseline, paint);
        canvas.drawText("35.0", barWidth * 0.6f + leftPadding, textBaseline, paint);
        canvas.drawText("40.0", barWidth * 0.8f + leftPadding, textBaseline, paint);
    }

    /**
     * Centers the level names in each fifth, at 10, 30, 50, 70 and 90 percent. The baseline is
     * measured up from viewHeight and lifted a further 3dp so the glyphs clear the bottom edge.
     */
    private void drawLevelLabels(Canvas canvas) {
        paint.setColor(getContext().getResources().getColor(R.color.color_d9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.spToPx(10));
        paint.getTextBounds("低", 0, 1, textBounds);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textBaseline = viewHeight - textBounds.height() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom - DensityUtils.dpToPx(3);

        canvas.drawText("低", barWidth * 0.1f + leftPadding, textBaseline, paint);
        canvas.drawText("偏低", barWidth * 0.3f + leftPadding, textBaseline, paint);
        canvas.drawText("标准", barWidth * 0.5f + leftPadding, textBaseline, paint);
        canvas.drawText("偏高", barWidth * 0.7f + leftPadding, textBaseline, paint);
        canvas.drawText("高", barWidth * 0.9f + leftPadding, textBaseline, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change. Before the first call these fields are 0, and
        // everything draws at the origin.
        leftPadding = DensityUtils.dpToPx(6);
        barWidth = w - leftPadding * 2;
        viewHeight = h;
    }

    /**
     * Clamps the value to 0–100 before storing it. Within that range, drawIndicator still pins
     * anything under 10 or from 50 up to the bar ends; invalidate schedules onDraw with the new
     * value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.progress = this.progress < 0 ? 0 : this.progress;
        this.progress = this.progress > 100 ? 100 : this.progress;
        invalidate();
    }
}
