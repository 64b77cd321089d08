/*
 * Draws a circular progress ring with the current value in large text at the center and a
 * pill-shaped budget badge below it. onSizeChanged sizes the ring from the shorter view edge and
 * must run before drawing. setValueAndBudget stores both numbers and requests a redraw. onDraw
 * moves the origin to the view center first, so every coordinate after that is an offset from the
 * middle.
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

public class HealthyCircleProgressView extends View {

    /**
     * ringPaint draws both the ring and the filled badge background. textPaint is center-aligned,
     * so text drawn at x = 0 centers on the view.
     */
    private Paint ringPaint, textPaint;
    private RectF arcRect, badgeRect;
    private Rect textBounds;
    private int viewHeight;
    private int viewWidth;
    private int radius;
    private int value;
    private int budget;

    public HealthyCircleProgressView(Context context) {
        this(context, null);
    }

    public HealthyCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthyCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints(){
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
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
        // Moving the origin to the center lets the arc rectangle and all the text use symmetric
        // coordinates.
        canvas.translate(viewWidth / 2, viewHeight / 2);

        // 绘制环形进度
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#1db89d"));
        ringPaint.setStrokeWidth(DensityUtils.dpToPx(6));
        canvas.drawCircle(0, 0, radius, ringPaint);
        ringPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        ringPaint.setStrokeWidth(DensityUtils.dpToPx(10));
        // Integer percent of value over budget, truncated. For example, 250 of 500 gives 50, a
        // sweep of 180 degrees.
        int progress = (int) ((value * 1f / budget) * 100);
        // Starts at 90 degrees, the bottom of the circle in Canvas angles, and runs clockwise. The
        // 10dp stroke is wider than the 6dp track, so the progress covers it.
        canvas.drawArc(arcRect, 90, (progress * 1f / 100) * 360, false, ringPaint);

        // 绘制数值
        textPaint.setTextSize(DensityUtils.spToPx(40));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        // The baseline is at y = 0, so the number sits just above the center.
        canvas.drawText(String.valueOf(value), 0, 0, textPaint);

        // 绘制预算
        String budgetString = "预算 " + String.valueOf(budget);
        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.getTextBounds(budgetString, 0, budgetString.length(), textBounds);
        // 预算ui
        badgeRect.left = -textBounds.width() / 2 - DensityUtils.dpToPx(12);
        badgeRect.top = DensityUtils.dpToPx(20);
        badgeRect.right = textBounds.width() / 2 + DensityUtils.dpToPx(12);
        badgeRect.bottom = DensityUtils.dpToPx(42);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(getContext().getResources().getColor(R.color.color_white));
        canvas.drawRoundRect(badgeRect, badgeRect.height() / 2, badgeRect.height() / 2, ringPaint);
        // 预算文字
        textPaint.setColor(Color.parseColor("#f98b28"));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The badge top offset plus half its height gives the badge's vertical middle. Adding half
        // the font height and subtracting fontMetrics.bottom centers the text on that line.
        int textBaseline = (int) (badgeRect.height() / 2 + DensityUtils.dpToPx(20) + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(budgetString, 0, textBaseline, textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;

        // Keeps 12dp between the ring and the shorter edge, which leaves room for half the 10dp
        // progress stroke. Example: in a 300×400 px view with 12dp as 12 px, the radius is 150 -
        // 12 = 138.
        radius = Math.min(viewHeight, viewWidth) / 2 - DensityUtils.dpToPx(12);
        arcRect.set(-radius, -radius, radius, radius);
    }

    /**
     * The ring and labels change only once invalidate triggers onDraw. Budget is the divisor for
     * the ring percent.
     */
    public void setValueAndBudget(int value, int budget) {
        this.value = value;
        this.budget = budget;
        invalidate();
    }
}
