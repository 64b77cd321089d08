/*
 * Custom view drawing a ring made of three colored arcs whose sweeps are the three percentages
 * passed to setPercents. onSizeChanged fits the ring and its 30dp stroke into the smaller side,
 * and onDraw draws the segments back to back, clockwise from the top.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;

public class HealthyAnalysisScoreRingView extends View {

    private Paint ringPaint;
    private RectF ringRect;
    private int strokeWidth;
    private int radius;
    private int firstColor, secondColor, thirdColor;
    private int percent1, percent2, percent3;

    public HealthyAnalysisScoreRingView(Context context) {
        this(context, null);
    }

    public HealthyAnalysisScoreRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthyAnalysisScoreRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = DensityUtils.dpToPx(30);

        ringPaint = new Paint();
        ringPaint.setDither(true);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        ringRect = new RectF();

        firstColor = Color.parseColor("#FDBD86");
        secondColor = Color.parseColor("#FF8F74");
        thirdColor = Color.parseColor("#4FDFC3");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The origin moves to (radius, radius), the center of a square of the smaller side at the
        // top left.
        canvas.translate(radius, radius);

        float angle1 = percent1 / 100f * 360f;
        ringPaint.setColor(firstColor);
        // Each segment is drawn 2 degrees longer than its share, so it overlaps the start of the
        // next; 25% is 90 degrees, drawn as 92 from -90, the top.
        canvas.drawArc(ringRect, -90, angle1 + 2, false, ringPaint);

        float angle2 = percent2 / 100f * 360f;
        ringPaint.setColor(secondColor);
        // This segment starts where the first share ends, so it covers the first segment's extra 2
        // degrees.
        canvas.drawArc(ringRect, -90 + angle1, angle2 + 2, false, ringPaint);

        float angle3 = percent3 / 100f * 360f;
        ringPaint.setColor(thirdColor);
        canvas.drawArc(ringRect, -90 + angle1 + angle2, angle3 + 2, false, ringPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ooldw, int oldh) {
        super.onSizeChanged(w, h, ooldw, oldh);
        radius = Math.min(w, h) / 2;
        // The arc path runs along the middle of the stroke, half a stroke inside the outer edge: a
        // 200px-wide view with a 60px stroke gives a ring radius of 70.
        int ringRadius = radius - strokeWidth / 2;
        ringRect.set(-ringRadius, -ringRadius, ringRadius, ringRadius);
    }

    public void setPercents(int percent1, int percent2, int percent3) {
        this.percent1 = percent1;
        this.percent2 = percent2;
        this.percent3 = percent3;

        invalidate();
    }
}
