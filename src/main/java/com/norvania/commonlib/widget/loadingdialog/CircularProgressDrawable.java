/*
 * An Animatable ring spinner: ProgressRing holds the arc's trims, rotation and colours as
 * fractions of a turn and draws it, and this drawable rotates the canvas around its centre first.
 * start() snapshots the ring, then runs SweepAnimation on the parent view, with infinite repeats
 * and a linear interpolator. If an arc is left from earlier, the animation runs for half a cycle
 * and marks finishing; otherwise it resets to the first colour and an empty arc and runs full
 * cycles. applyFinishingTransformation and updateRingState are helpers for that animation: one
 * shrinks a leftover arc, and the other blends the colour at the end of a cycle.
 */
package com.norvania.commonlib.widget.loadingdialog;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate ring spinner: an arc whose ends chase each other (SweepAnimation) while the whole
 * ring turns, stepping through its colours once per cycle.
 */
class CircularProgressDrawable extends Drawable implements Animatable {
    static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Length of one full cycle in milliseconds; the finishing pass uses half of it, 666 ms.
     */
    private static final long CYCLE = 1332L;
    private static final ArgbEvaluator COLOR_EVALUATOR = new ArgbEvaluator();
    /**
     * Colours are used in this order and wrap back to the first after the last.
     */
    private static final int[] COLORS = {Color.parseColor("#2BB673"), Color.parseColor("#FF8A00"), Color.parseColor("#3F8EF0")};

    private final ProgressRing ring;
    private final View parent;
    private final Animation animation;
    private final float size;
    private float rotation;
    boolean finishing;
    float rotationCount;

    CircularProgressDrawable(Context context, View parent) {
        this.parent = parent;
        float density = context.getResources().getDisplayMetrics().density;
        // Intrinsic size is 40dp, for example 80 px at density 2.
        size = 40 * density;
        ring = new ProgressRing(new DrawableCallback(this));
        ring.setColors(COLORS);
        ring.strokeWidth = 3 * density;
        ring.paint.setStrokeWidth(ring.strokeWidth);
        // The arc's centre line sits 8.75dp from the centre, with a 3dp stroke.
        ring.centerRadius = 8.75f * density;
        animation = new SweepAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new RingAnimationListener(this, ring));
    }

    void setBackgroundColor(int color) {
        ring.backgroundColor = color;
    }

    /**
     * Whole-canvas rotation in degrees, applied in draw; it is separate from the ring's own
     * rotation, which is a fraction of a turn.
     */
    void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    /**
     * The shortest arc shown, as a fraction of the circle: about one stroke width.
     */
    float getMinProgressArc(ProgressRing ring) {
        // The stroke width divided by the circumference. For example, at density 1 this is 3 / (2π
        // · 8.75) ≈ 0.0546 of a turn, about 19.6°.
        return (float) (ring.strokeWidth / (2 * Math.PI * ring.centerRadius));
    }

    /**
     * In the last quarter of a cycle the colour blends into the next one.
     */
    void updateRingState(float interpolatedTime, ProgressRing ring) {
        // Nothing changes before 0.75. At 0.875 the fraction is (0.875 - 0.75) / 0.25 = 0.5,
        // halfway between the starting colour and the next one.
        if (interpolatedTime > 0.75f) {
            ring.currentColor = (Integer) COLOR_EVALUATOR.evaluate((interpolatedTime - 0.75f) / 0.25f, ring.getStartingColor(), ring.getNextColor());
        }
    }

    /**
     * Shrinks a leftover arc to its minimum while turning to the next whole step, before the
     * normal cycle starts.
     */
    void applyFinishingTransformation(float interpolatedTime, ProgressRing ring) {
        updateRingState(interpolatedTime, ring);
        // Takes the next whole turn past the snapshot rotation after dividing it by 0.8. For
        // example, startingRotation 0.5 gives floor(0.625) + 1 = 1, so the ring turns from 0.5 to
        // 1.
        float targetRotation = (float) (Math.floor(ring.startingRotation / 0.8f) + 1f);
        float minArc = getMinProgressArc(ring);
        // The start trim moves up to the end trim minus the minimum arc, so at t = 1 the arc is
        // exactly minArc long. For example, trims 0.1 to 0.6 with minArc 0.05 move the start from
        // 0.1 to 0.55.
        float startTrim = ring.startingStartTrim + (ring.startingEndTrim - minArc - ring.startingStartTrim) * interpolatedTime;
        ring.setStartTrim(startTrim);
        // The end trim stays at its snapshot value; only the start end of the arc moves.
        ring.setEndTrim(ring.startingEndTrim);
        ring.setRotation(ring.startingRotation + (targetRotation - ring.startingRotation) * interpolatedTime);
    }

    @Override
    public void start() {
        animation.reset();
        // The snapshot must be taken before the check below, because both the finishing pass and
        // the normal cycle interpolate from these starting values.
        ring.storeOriginals();
        // A non-empty arc means a previous run left something on screen, so it is shrunk over a
        // half cycle instead of jumping back to zero.
        if (ring.endTrim != ring.startTrim) {
            finishing = true;
            animation.setDuration(CYCLE / 2);
        } else {
            ring.colorIndex = 0;
            ring.currentColor = ring.colors[0];
            ring.resetOriginals();
            animation.setDuration(CYCLE);
        }
        // Runs on the parent view, so the parent drives the frames; stop() clears the animation
        // from that same view.
        parent.startAnimation(animation);
    }

    @Override
    public void stop() {
        // Clears the animation, then resets the canvas rotation, the colour and both trims, so the
        // next start() takes the full-cycle branch.
        parent.clearAnimation();
        setRotation(0);
        ring.colorIndex = 0;
        ring.currentColor = ring.colors[0];
        ring.resetOriginals();
    }

    @Override
    public boolean isRunning() {
        // False both before the first start and after the animation ends; with infinite repeats it
        // normally only ends when cleared.
        return animation.hasStarted() && !animation.hasEnded();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        // Rotates around the bounds' centre; restoreToCount keeps the rotation from affecting
        // later drawing on the same canvas.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) size;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) size;
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        // Kept on the ring as well, because ring.draw calls paint.setColor, which replaces the
        // paint's alpha, and then applies this value again.
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the arc covers only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The arc: trims and rotation are fractions of a full turn.
     */
    static class ProgressRing {
        private final Drawable.Callback callback;
        final Paint paint = new Paint();
        private final Paint backgroundPaint = new Paint();
        private final RectF arcBounds = new RectF();
        float startTrim;
        float endTrim;
        float rotation;
        float strokeWidth;
        float centerRadius;
        int[] colors;
        int colorIndex;
        int currentColor;
        /**
         * Left transparent, no background disc is drawn; any other colour fills a circle across
         * the smaller side of the bounds.
         */
        int backgroundColor = Color.TRANSPARENT;
        int alpha = 255;
        /**
         * Snapshot taken by storeOriginals at start(); the finishing transformation interpolates
         * from these values.
         */
        float startingStartTrim;
        float startingEndTrim;
        float startingRotation;

        ProgressRing(Drawable.Callback callback) {
            this.callback = callback;
            // Square caps extend each end of the arc by half the stroke width.
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setAntiAlias(true);
        }

        void draw(Canvas canvas, Rect bounds) {
            if (backgroundColor != Color.TRANSPARENT) {
                backgroundPaint.setColor(backgroundColor);
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, backgroundPaint);
            }
            // Shrinks the bounds so the arc's centre line sits at centerRadius. For example, 80 px
            // bounds and a 17.5 px radius give an inset of 22.5 px and a 35 px arc box.
            float inset = Math.min(bounds.width(), bounds.height()) / 2f - centerRadius;
            arcBounds.set(bounds);
            arcBounds.inset(inset, inset);
            // Fractions become degrees, where drawArc's 0° is 3 o'clock going clockwise. For
            // example, startTrim 0.1 plus rotation 0.25 gives 126°.
            float startAngle = (startTrim + rotation) * 360;
            float sweepAngle = (endTrim - startTrim) * 360;
            paint.setColor(currentColor);
            // Must follow setColor, which would otherwise overwrite the alpha set through
            // setAlpha.
            paint.setAlpha(alpha);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        }

        void setColors(int[] colors) {
            this.colors = colors;
            colorIndex = 0;
            // Reads colors[0], so an empty array throws here.
            currentColor = colors[0];
        }

        int getNextColor() {
            // The modulo wraps around, so after the last colour comes the first.
            return colors[(colorIndex + 1) % colors.length];
        }

        int getStartingColor() {
            return colors[colorIndex];
        }

        void goToNextColor() {
            colorIndex = (colorIndex + 1) % colors.length;
            currentColor = colors[colorIndex];
        }

        void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
            invalidate();
        }

        float getEndTrim() {
            return endTrim;
        }

        void setEndTrim(float endTrim) {
            this.endTrim = endTrim;
            invalidate();
        }

        void setRotation(float rotation) {
            this.rotation = rotation;
            invalidate();
        }

        float getStartingStartTrim() {
            return startingStartTrim;
        }

        float getStartingEndTrim() {
            return startingEndTrim;
        }

        float getStartingRotation() {
            return startingRotation;
        }

        void storeOriginals() {
            startingStartTrim = startTrim;
            startingEndTrim = endTrim;
            startingRotation = rotation;
        }

        /**
         * Zeroes both the snapshot and the live values; each live setter also triggers
         * invalidation.
         */
        void resetOriginals() {
            startingStartTrim = 0;
            startingEndTrim = 0;
            startingRotation = 0;
            setStartTrim(0);
            setEndTrim(0);
            setRotation(0);
        }

        private void invalidate() {
            // Notifies the callback given at construction, passing null as the drawable.
            callback.invalidateDrawable(null);
        }
    }
}
