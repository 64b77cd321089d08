/*
 * Custom view showing a BMI on a bar split into four equal colored quarters for the ranges below
 * 18.5, 18.5 to 24, 24 to 28, and 28 and up. onDraw paints the bars along the vertical middle, the
 * boundary values above them, the range names along the bottom, and last the indicator circle so
 * it sits on top. setProgress clamps the BMI to 0..100 and redraws; onSizeChanged sets the bar
 * geometry.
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

public class HealthyBmiProgressView extends View {

    // View参数
    private int barHeight, barWidth, startX;

    private Paint paint;
    private Rect textBounds;
    private int blueColor, greenColor, orangeColor, redColor;

    private float bmi;

    public HealthyBmiProgressView(Context context) {
        this(context, null);
    }

    public HealthyBmiProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthyBmiProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        textBounds = new Rect();
        blueColor = Color.parseColor("#377DFF");
        greenColor = Color.parseColor("#04D1AA");
        orangeColor = Color.parseColor("#FAA253");
        redColor = Color.parseColor("#FF6039");
    }

    private void drawBars(Canvas canvas) {
        paint.setStrokeWidth(DensityUtils.dpToPx(3));
        paint.setColor(blueColor);
        canvas.drawLine(startX, barHeight / 2, startX + barWidth * 0.25f, barHeight / 2, paint);

        paint.setColor(greenColor);
        canvas.drawLine(startX + barWidth * 0.25f, barHeight / 2, startX + barWidth * 0.5f, barHeight / 2, paint);

        paint.setColor(orangeColor);
        canvas.drawLine(startX + barWidth * 0.5f, barHeight / 2, startX + barWidth * 0.75f, barHeight / 2, paint);

        paint.setColor(redColor);
        canvas.drawLine(startX + barWidth * 0.75f, barHeight / 2, startX + barWidth * 1.0f, barHeight / 2, paint);
    }

    private void drawIndicator(Canvas canvas) {
        // 画指示小圆
        float x; // x轴位置
        // Each range maps linearly onto its own quarter of the bar, and barWidth / 4 uses integer
        // division. The first quarter covers BMI 10 to 18.5, and anything below 10 is pinned to
        // the left end; BMI 14.25 gives barWidth/4 * 4.25/8.5, the middle of the first quarter.
        if (bmi < 18.5f) { // 偏瘦
            paint.setColor(blueColor);
            x = bmi < 10 ? 0 : barWidth / 4 * (bmi - 10f) / 8.5f;
        } else if (bmi < 24) { // 标准
            paint.setColor(greenColor);
            // BMI 21.25 is halfway through 18.5 to 24, so it lands at three eighths of the bar.
            x = barWidth / 4 + barWidth / 4 * (bmi - 18.5f) / 5.5f;
        } else if (bmi < 28) { // 偏胖
            paint.setColor(orangeColor);
            x = barWidth / 2 + barWidth / 4 * (bmi - 24f) / 4.0f;
        } else { // 肥胖
            paint.setColor(redColor);
            // The last quarter covers 28 to 40, and from 40 up the circle sits at the right end of
            // the bar.
            x = bmi < 40 ? barWidth / 4 * 3 + barWidth / 4 * (bmi - 28f) / 12.0f : barWidth;
        }

        // A 6dp colored circle under a 3.5dp white one draws a ring in the range's color.
        canvas.drawCircle(startX + x, barHeight / 2, DensityUtils.dpToPx(6), paint);
        paint.setColor(getContext().getResources().getColor(R.color.color_white));
        canvas.drawCircle(startX + x, barHeight / 2, DensityUtils.dpToPx(3.5f), paint);
    }

    private void drawScaleLabels(Canvas canvas) {
        paint.setColor(getContext().getResources().getColor(R.color.color_999));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.spToPx(10));

        String labelValue = "18.5";
        // measures only the first character
        paint.getTextBounds(labelValue, 0, 1, textBounds);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float labelY = textBounds.height() / 2;
        // Centers the label text on labelY, half a glyph height below the top edge, so the
        // boundary values sit above the bar.
        float textY = labelY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        // 0.25处-18.5开始
        canvas.drawText("18.5", startX + barWidth * 0.25f, textY, paint);

        // 0.5处-24.0开始
        canvas.drawText("24.0", startX + barWidth * 0.5f, textY, paint);

        // 0.75处-28.0开始
        canvas.drawText("28.0", startX + barWidth * 0.75f, textY, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBars(canvas);
        drawScaleLabels(canvas);
        drawRangeLabels(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 6dp inset on each side matches the indicator's 6dp radius, so the circle stays inside
        // the view at either end of the bar.
        startX = DensityUtils.dpToPx(6);
        barWidth = w - startX * 2;
        barHeight = h;
    }

    /**
     * Negative values become 0 and values over 100 become 100; anything from 40 up already draws
     * at the right end.
     */
    public void setProgress(float bmi) {
        this.bmi = bmi;
        // 检测数值合法性
        this.bmi = this.bmi < 0 ? 0 : this.bmi;
        this.bmi = this.bmi > 100 ? 100 : this.bmi;

        invalidate();
    }

    private void drawRangeLabels(Canvas canvas) {
        paint.setColor(getContext().getResources().getColor(R.color.color_d9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.spToPx(10));

        String labelValue = "F级";
        paint.getTextBounds(labelValue, 0, labelValue.length(), textBounds);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Range names are centered half a glyph height above the bottom edge and then lifted 3dp;
        // their x positions are the centers of the four quarters.
        float labelY = barHeight - textBounds.height() / 2;
        float textY = labelY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        textY -= DensityUtils.dpToPx(3);

        canvas.drawText("偏廋", startX + barWidth * 0.125f, textY, paint);
        canvas.drawText("标准", startX + barWidth * 0.375f, textY, paint);
        canvas.drawText("偏重", startX + barWidth * 0.625f, textY, paint);
        canvas.drawText("肥胖", startX + barWidth * 0.875f, textY, paint);
    }
}
