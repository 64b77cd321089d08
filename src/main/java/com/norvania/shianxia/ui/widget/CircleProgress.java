/*
 * Draws a circular progress ring as a view: a gray full ring with a green arc over it whose length
 * follows a 0 to 100 progress value. onSizeChanged sizes the stroke and ring box, onDraw paints
 * both layers, and setProgress stores the value and schedules a redraw.
 */
package com.norvania.shianxia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvania.shianxia.R;

import app.util.DensityUtils;

public class CircleProgress extends View {
    
    /**
     * Percentage driving the arc. It is not clamped: a value above 100 gives a sweep of 360 or
     * more, which drawArc draws as a full ring.
     */
    private int mProgress;
    private Paint mPaint;
    /**
     * Ring bounds, recomputed on every size change and reused by each draw.
     */
    private RectF mRectF;
    
    public CircleProgress(Context context) {
        this(context, null);
    }
    
    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // Stroke style makes the oval and the arc draw as rings rather than filled discs.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mRectF = new RectF();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getResources().getColor(R.color.color_f2));
        canvas.drawOval(mRectF, mPaint);
        // Integer sweep in degrees, truncated. For example, 25 gives 90 and 33 gives 118.8, stored
        // as 118.
        int sweep = (int) (((float) mProgress / 100) * 360);
        mPaint.setColor(getResources().getColor(R.color.color_green));
        // The start angle 270 minus the sweep makes every arc end at the top of the ring. For
        // example, a sweep of 90 starts at 180 and runs clockwise to 270.
        canvas.drawArc(mRectF, 360 - sweep - 90, sweep, false, mPaint);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int diam = DensityUtils.dpToPx(4.0F);
        int off = DensityUtils.dpToPx(4.0F);
        mPaint.setStrokeWidth(diam);
        // Each edge is inset by half the stroke width plus an offset, so the stroke stays inside
        // the view. For example, if dpToPx(4) returns 8, left is 4 + 8 = 12 and right is w - 12.
        mRectF.left = (int) ((float) diam / 2) + off;
        mRectF.top = (int) ((float) diam / 2) + off;
        mRectF.right = w - (int) ((float) diam / 2) - off;
        mRectF.bottom = h - (int) ((float) diam / 2) - off;
    }
    
    public void setProgress(int progress) {
        mProgress = progress;
        // postInvalidate only schedules the redraw, so setProgress can be called from a thread
        // other than the UI thread.
        postInvalidate();
    }
}
