/*
 * Draws a 270-degree gauge that shows an index from 0 to 100. The index appears as large central
 * text, a pill badge below it shows the BMI, and "0", "100" and a title sit in the open gap at the
 * bottom. onSizeChanged sets the radius and the shared arc rectangle. setIndexAndBmi stores the
 * values and requests a redraw. onDraw first moves the origin to the view center, so every
 * coordinate after that is relative to the middle.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;
import com.norvania.shianxia.R;

public class HealthyIndexArcProgressView extends View {
    /**
     * arcPaint draws the track, the progress arc and the filled badge. Its style is switched to
     * FILL for the badge and set back to STROKE at the start of the next onDraw.
     */
    private Paint arcPaint, textPaint;
    private RectF arcRect, badgeRect;
    private Rect textBounds;
    private int viewHeight;
    private int viewWidth;
    private int radius;
    /**
     * Expected to be 0–100. No clamping is applied; the sweep is index / 100 of 270 degrees.
     */
    private int index;
    private float bmi;

    public HealthyIndexArcProgressView(Context context) {
        this(context, null);
    }

    public HealthyIndexArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthyIndexArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints(){
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        arcRect = new RectF();
        badgeRect = new RectF();
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.color_transparent));
        canvas.translate(viewWidth / 2, viewHeight / 2);

        // 绘制环形进度
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#1db89d"));
        arcPaint.setStrokeWidth(DensityUtils.dpToPx(6));
        // The track starts at 135 degrees (lower left) and sweeps 270 degrees clockwise to 45
        // degrees (lower right), leaving the bottom quarter open.
        canvas.drawArc(arcRect, 135, 270, false, arcPaint);
        arcPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        arcPaint.setStrokeWidth(DensityUtils.dpToPx(10));
        // Progress shares the track's start angle. An index of 50 sweeps 135 degrees, reaching the
        // top of the circle.
        canvas.drawArc(arcRect, 135, (index * 1f / 100) * 270, false, arcPaint);

        // 绘制指数
        textPaint.setTextSize(DensityUtils.spToPx(72));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        // The baseline is pushed down by one sixth of the 72sp text size so the large digits look
        // centered on the middle.
        canvas.drawText(String.valueOf(index), 0, textPaint.getTextSize() / 6f, textPaint);

        // 绘制bmi
        String bmiString = "BMI " + String.valueOf(bmi);
        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.getTextBounds(bmiString, 0, bmiString.length(), textBounds);
        // bmi背景
        badgeRect.left = -textBounds.width() / 2 - DensityUtils.dpToPx(12);
        badgeRect.top = DensityUtils.dpToPx(30);
        badgeRect.right = textBounds.width() / 2 + DensityUtils.dpToPx(12);
        badgeRect.bottom = DensityUtils.dpToPx(52);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        canvas.drawRoundRect(badgeRect, badgeRect.height() / 2, badgeRect.height() / 2, arcPaint);
        // bmi文字
        textPaint.setColor(Color.parseColor("#f98b28"));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int textBaseline = (int) (badgeRect.height() / 2 + DensityUtils.dpToPx(30) + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(bmiString, 0, textBaseline, textPaint);

        // 绘制0、100
        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        // The end labels mirror each other left and right of center, placed from the sine and
        // cosine of 45 times the radius, then moved 16dp inward and 36dp down. The title uses the
        // same y, so all three sit on one line.
        canvas.drawText("0", -(int) (Math.sin(45) * radius) + DensityUtils.dpToPx(16),
                (int) (Math.cos(45) * radius) + DensityUtils.dpToPx(36), textPaint);
        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        canvas.drawText("100", (int) (Math.sin(45) * radius) - DensityUtils.dpToPx(16),
                (int) (Math.cos(45) * radius) + DensityUtils.dpToPx(36), textPaint);
        // 绘制title
        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        canvas.drawText("健康指数", 0,
                (int) (Math.cos(45) * radius) + DensityUtils.dpToPx(36), textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;

        // Keeps 12dp between the arc and the shorter edge. arcRect is centered on the origin
        // because onDraw translates to the view center before using it.
        radius = Math.min(viewHeight, viewWidth) / 2 - DensityUtils.dpToPx(12);
        arcRect.set(-radius, -radius, radius, radius);
    }

    public void setIndexAndBmi(int index, float bmi) {
        this.index = index;
        this.bmi = bmi;
        invalidate();
    }
}
