/*
 * Draws a horizontal grade bar for a 0–100 score, with five colored segments of unequal width and
 * a round marker at the score. onSizeChanged supplies the bar width and height before drawing.
 * setProgress clamps the score and requests a redraw. onDraw paints the segments, the threshold
 * scores above them, the grade names below, and the marker last. One shared Paint is reconfigured
 * by each step. The five colors are the body-fat bar's colors in reverse order.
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

public class HealthyScoreProgressView extends View {

    private Paint paint;
    private Rect textBounds;
    private int leftPadding;
    private int barWidth;
    private int viewHeight;
    /**
     * Stays within 0–100 once set through setProgress. It starts at 0, which pins the marker to
     * the left end.
     */
    private int score;
    private int fGradeColor;
    private int cGradeColor;
    private int bGradeColor;
    private int aGradeColor;
    private int sGradeColor;

    public HealthyScoreProgressView(Context context) {
        this(context, null);
    }

    public HealthyScoreProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthyScoreProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        textBounds = new Rect();

        fGradeColor = Color.parseColor("#FF6039");
        cGradeColor = Color.parseColor("#FAA253");
        bGradeColor = Color.parseColor("#04D1AA");
        aGradeColor = Color.parseColor("#377DFF");
        sGradeColor = Color.parseColor("#334681");

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawSegments(canvas);
        drawScaleLabels(canvas);
        drawGradeLabels(canvas);
        drawIndicator(canvas);
    }

    /**
     * The breakpoints at 60, 75, 85 and 95 percent of barWidth line up with the score thresholds
     * of the same values. As a result, the lowest grade takes 60% of the bar and the top grade 5%.
     */
    private void drawSegments(Canvas canvas) {
        paint.setStrokeWidth(DensityUtils.dpToPx(3));

        paint.setColor(fGradeColor);
        canvas.drawLine(leftPadding, viewHeight / 2, barWidth * 0.6f + leftPadding, viewHeight / 2, paint);

        paint.setColor(cGradeColor);
        canvas.drawLine(barWidth * 0.6f + leftPadding, viewHeight / 2, barWidth * 0.75f + leftPadding, viewHeight / 2, paint);

        paint.setColor(bGradeColor);
        canvas.drawLine(barWidth * 0.75f + leftPadding, viewHeight / 2, barWidth * 0.85f + leftPadding, viewHeight / 2, paint);

        paint.setColor(aGradeColor);
        canvas.drawLine(barWidth * 0.85f + leftPadding, viewHeight / 2, barWidth * 0.95f + leftPadding, viewHeight / 2, paint);

        paint.setColor(sGradeColor);
        canvas.drawLine(barWidth * 0.95f + leftPadding, viewHeight / 2, barWidth * 1f + leftPadding, viewHeight / 2, paint);
    }

    /**
     * Scores under 30 pin to the left end. From 30 upward, the lowest grade spreads 30 score
     * points over its 60% segment, and each higher grade maps linearly onto its own segment.
     * Example with barWidth 300: a score of 80 falls in 75–85, giving 225 + 30 * 5 / 10 = 240 px,
     * the middle of that segment.
     */
    private void drawIndicator(Canvas canvas) {
        float progressX = 0;
        if (score < 60) {
            paint.setColor(fGradeColor);
            if (score < 30) {
                progressX = 0;
            } else {
                progressX = barWidth * 0.6f * (score - 30) / 30f;
            }
        } else if (score < 75) {
            paint.setColor(cGradeColor);
            progressX = barWidth * 0.6f + barWidth * 0.15f * (score - 60) / 15f;
        } else if (score < 85) {
            paint.setColor(bGradeColor);
            progressX = barWidth * 0.75f + barWidth * 0.1f * (score - 75) / 10f;
        } else if (score < 95) {
            paint.setColor(aGradeColor);
            progressX = barWidth * 0.85f + barWidth * 0.1f * (score - 85) / 10f;
        } else {
            paint.setColor(sGradeColor);
            if (score > 100) {
                progressX = barWidth;
            } else {
                progressX = barWidth * 0.95f + barWidth * 0.05f * (score - 95) / 5f;
            }
        }
        // A colored outer disc under a white inner disc forms the ring marker. The paint is left
        // white, and drawSegments resets the color at the start of the next onDraw.
        canvas.drawCircle(leftPadding + progressX, viewHeight / 2, DensityUtils.dpToPx(6), paint);
        paint.setColor(getContext().getResources().getColor(R.color.color_white));
        canvas.drawCircle(progressX + leftPadding, viewHeight / 2, DensityUtils.dpToPx(3.5f), paint);
    }

    /**
     * The threshold numbers sit directly above the segment boundaries. The baseline uses the
     * measured height of "60" plus half the font height, which keeps the digits inside the top
     * edge.
     */
    private void drawScaleLabels(Canvas canvas) {
        paint.setColor(getContext().getResources().getColor(R.color.color_999));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.spToPx(10));
        paint.getTextBounds("60", 0, 2, textBounds);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textBaseline = textBounds.height() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        canvas.drawText("60", barWidth * 0.6f + leftPadding, textBaseline, paint);
        canvas.drawText("75", barWidth * 0.75f + leftPadding, textBaseline, paint);
        canvas.drawText("85", barWidth * 0.85f + leftPadding, textBaseline, paint);
        canvas.drawText("95", barWidth * 0.95f + leftPadding, textBaseline, paint);
    }

    /**
     * Grade names are centered in their segments; for example, 0.675 is midway between 0.6 and
     * 0.75. Only the first character of the sample is measured for the baseline, which is lifted
     * 3dp off the bottom edge.
     */
    private void drawGradeLabels(Canvas canvas) {
        paint.setColor(getContext().getResources().getColor(R.color.color_d9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.spToPx(10));
        paint.getTextBounds("F级", 0, 1, textBounds);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textBaseline = viewHeight - textBounds.height() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom - DensityUtils.dpToPx(3);

        canvas.drawText("F级", barWidth * 0.3f + leftPadding, textBaseline, paint);
        canvas.drawText("C级", barWidth * 0.675f + leftPadding, textBaseline, paint);
        canvas.drawText("B级", barWidth * 0.8f + leftPadding, textBaseline, paint);
        canvas.drawText("A级", barWidth * 0.9f + leftPadding, textBaseline, paint);
        canvas.drawText("S级", barWidth * 0.975f + leftPadding, textBaseline, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The 6dp inset matches the marker's outer radius, so a marker at either end stays inside
        // the view.
        leftPadding = DensityUtils.dpToPx(6);
        barWidth = w - leftPadding * 2;
        viewHeight = h;
    }

    /**
     * Clamps the score to 0–100 before storing it, then calls invalidate so onDraw moves the
     * marker.
     */
    public void setProgress(int progress) {
        this.score = progress;
        this.score = this.score < 0 ? 0 : this.score;
        this.score = this.score > 100 ? 100 : this.score;
        invalidate();
    }
}
