/*
 * Draws a circular fill gauge. onDraw clips to a circle, fills a closed path whose top edge is a
 * sine curve at a height set by progress, and strokes a ring over it. setProgress stores a clamped
 * percentage and invalidates, so each change triggers a full redraw from the current size. Both
 * paths are reused fields, reset on every draw.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge filled with water up to a percentage (0-100), the surface drawn as a sine wave.
 */
public class WaterWaveView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    /**
     * Percentage in 0-100, kept clamped by setProgress.
     */
    private float progress;

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.parseColor("#2BB673"));
        // The water uses the border's green with an alpha byte of 0x80, so it is about half
        // transparent.
        waterPaint.setColor(Color.parseColor("#802BB673"));
    }

    /**
     * Fill level in percent; values outside 0-100 are clamped.
     */
    public void setProgress(float progress) {
        // Example: 120 becomes 100 and -5 becomes 0.
        this.progress = Math.min(Math.max(progress, 0f), 100f);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Width or height is 0 before layout, and nothing is drawn then.
        if (size <= 0) {
            return;
        }
        // Subtracting the stroke width keeps the centered border stroke inside the view's smaller
        // side.
        float radius = size / 2f - borderPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);

        // Maps percent to a y position from the circle's bottom to its top. With cy 100 and radius
        // 90, 0% gives 190, 50% gives 100 and 100% gives 10.
        float level = cy + radius - 2 * radius * progress / 100f;
        float amplitude = radius * 0.06f;
        wavePath.reset();
        wavePath.moveTo(cx - radius, cy + radius);
        for (float x = cx - radius; x <= cx + radius; x += 2) {
            // The angle runs from 0 to 4π across the diameter, so the surface shows two full
            // waves. Their height is 6% of the radius, sampled every 2 pixels.
            float y = level + (float) Math.sin((x - cx + radius) / radius * Math.PI * 2) * amplitude;
            wavePath.lineTo(x, y);
        }
        // Closing the path down to the bottom edge turns the wave line into a fillable shape below
        // the surface.
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.close();

        canvas.save();
        canvas.clipPath(circlePath, Region.Op.INTERSECT);
        // At 0% the wave crests would still poke above the bottom, so nothing is filled.
        if (progress > 0) {
            canvas.drawPath(wavePath, waterPaint);
        }
        // Restoring drops the clip before the border is stroked, so the whole ring is drawn.
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
