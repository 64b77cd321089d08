/*
 * Custom view drawing a diet score as a 270-degree gauge: a light background arc, a green arc
 * swept in proportion to the score, the score number in the middle, and the labels 0, 100 and a
 * caption below. onSizeChanged sets the radius and arc bounds around the origin, onDraw moves the
 * origin to the view's center before drawing, and setProgress stores the score and redraws.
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
import com.norvania.shianxia.R;

public class HealthyAnalysisArcProgressView extends View {

    private Paint strokePaint, textPaint;
    private RectF arcRect;

    private int viewWidth, viewHeight, radius;
    /**
     * Score as a percentage of the gauge sweep; setProgress stores it as given.
     */
    private int progress;

    public HealthyAnalysisArcProgressView(Context context) {
        this(context, null);
    }

    public HealthyAnalysisArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthyAnalysisArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.color_transparent));

        // Moves the origin to the view's center, around which onSizeChanged built arcRect.
        canvas.translate(viewWidth / 2, viewHeight / 2);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // 背景
        strokePaint.setColor(Color.parseColor("#E6F8F5"));
        strokePaint.setStrokeWidth(DensityUtils.dpToPx(6));

        // Start angle 135 is the lower left, measured clockwise from three o'clock, and a
        // 270-degree sweep ends at the lower right, leaving the gap at the bottom.
        canvas.drawArc(arcRect, 135, 270, false, strokePaint);

        // 进度
        strokePaint.setColor(getContext().getResources().getColor(R.color.color_green));
        strokePaint.setStrokeWidth(DensityUtils.dpToPx(10));
        // A score of 60 gives 0.6 * 270 = 162 degrees of sweep from the same start angle.
        float arcProgress = progress * 1.0f / 100 * 270;
        canvas.drawArc(arcRect, 135, arcProgress, false, strokePaint);

        // 画分数文字
        textPaint.setTextSize(DensityUtils.spToPx(72));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_green));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline offset that centers the digits vertically on the origin: half the font height
        // minus the part below the baseline.
        float textBaseLineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        canvas.drawText(String.valueOf(progress), 0, textBaseLineY, textPaint);

        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_999));

        int zeroX = -(int) (Math.sin(45.0) * radius) + DensityUtils.dpToPx(16);
        int zeroY = (int) (Math.cos(45.0) * radius) + DensityUtils.dpToPx(36);
        canvas.drawText("0", zeroX, zeroY, textPaint);

        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_999));
        int hundredX = (int) (Math.sin(45.0) * radius) - DensityUtils.dpToPx(16);
        int hundredY = (int) (Math.cos(45.0) * radius) + DensityUtils.dpToPx(36);
        canvas.drawText("100", hundredX, hundredY, textPaint);

        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_999));
        canvas.drawText("饮食得分", 0, (int) (Math.cos(45.0) * radius) + DensityUtils.dpToPx(36), textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;

        // The 12dp margin keeps the 10dp progress stroke, half of which lies outside the arc path,
        // inside the view; a 300x200 view gives a radius of 100 minus 12dp.
        radius = Math.min(viewHeight, viewWidth) / 2 - DensityUtils.dpToPx(12);
        arcRect.set(-radius, -radius, radius, radius);
    }


    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
