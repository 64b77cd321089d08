/*
 * Draws progress as a circle: a full background ring in the unreached colour, an arc for the
 * reached part, and the progress number centred inside. onMeasure sets the stroke inset and
 * derives the radius from the square size it picks. onDraw uses both values, so drawing depends on
 * an earlier measure pass. The paint inherited from PercentProgressBar is reused for the rings and
 * the text by switching its style, colour and width before each draw.
 */
package cn.org.bjca.ocr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Progress bar drawn as a circular arc with the progress value in the middle.
 */
public final class CircleProgressBar extends PercentProgressBar {

    private int radius;
    private int strokeInset;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    private CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, null);
        this.radius = this.dpToPx(30);
        // The reached arc is 2.5 times as thick as the ring, truncated to whole pixels; for
        // example, a 4px ring gives a 10px arc.
        this.reachedThickness = (int) (this.unreachedThickness * 2.5f);
        // Used as the default size in onMeasure, which then replaces it with the radius that fits
        // the measured square.
        this.radius = 60;

        // set paint style
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected final synchronized void onDraw(Canvas canvas) {
        String text = "" + this.getProgress();

        float textWidth = this.textPaint.measureText(text);
        float textHeight = (this.textPaint.descent() + this.textPaint.ascent()) / 2.0f;

        // Saves the canvas so the translation below is undone by restore at the end.
        canvas.save();

        // move the origin inside the padding and half the stroke width
        canvas.translate(this.getPaddingLeft() + this.strokeInset / 2, this.getPaddingTop() + this.strokeInset / 2);

        // draw background circle
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setColor(this.unreachedColor);
        this.textPaint.setStrokeWidth(this.unreachedThickness);
        canvas.drawCircle(this.radius, this.radius, this.radius, this.textPaint);

        // draw progress
        this.textPaint.setColor(this.reachedColor);
        this.textPaint.setStrokeWidth(this.reachedThickness);
        // For example, progress 25 of max 100 gives 90 degrees; the arc starts at angle 0, the
        // right-hand side, and sweeps clockwise.
        float sweepAngle = this.getProgress() / (float) this.getMax() * 360;
        // The oval bounds are the square from 0 to 2*radius, matching the background circle
        // centred at (radius, radius).
        RectF rectF = new RectF(0, 0, this.radius << 1, this.radius << 1);
        canvas.drawArc(rectF, 0, sweepAngle, false, this.textPaint);

        // draw text
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(this.textColor);
        // textHeight is half of descent plus ascent, normally negative, so subtracting it moves
        // the baseline below the centre and centres the text vertically.
        canvas.drawText(text, this.radius - textWidth / 2.0f, this.radius - textHeight, this.textPaint);

        // restore canvas
        canvas.restore();
    }

    //Measures the width and height and sets it accordingly
    @Override
    protected final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The inset is the thicker stroke; half of it on each side keeps the wider ring inside the
        // view.
        this.strokeInset = Math.max(this.reachedThickness, this.unreachedThickness);

        int defaultSize = (this.radius << 1) + this.strokeInset + this.getPaddingLeft() + this.getPaddingRight();
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        int min = Math.min(width, height);

        // For example, radius 60, inset 10 and padding 8 on each side give a default size of 146;
        // if the parent allows only 100, the radius becomes (100-16-10)/2 = 37.
        this.radius = (min - this.getPaddingLeft() - this.getPaddingRight() - this.strokeInset) / 2;

        // The smaller side is used for both dimensions so the circle fits.
        this.setMeasuredDimension(min, min);
    }
}
