/*
 * Circular time-range picker: the user drags a start handle (drawn with a triangle) and an end
 * handle around a 12-hour dial, and the view reports both as HH:mm strings and shows the span
 * between them. onTouchEvent only stores the dragged handle's angle and invalidates. onDraw turns
 * the stored angles into clock times, calls the listener, then paints a cached static dial, the
 * duration text, a gradient arc from start to end, and the handles. The angle, hour and half-day
 * flag fields are shared between touch handling and drawing, so each frame depends on state left
 * by the previous one.
 */
package com.norvania.commonlib.widget.timeclock;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SHTimePicker2 extends View {
    private int innerRingColor;
    private int outerRingColor;
    private int accentColor;
    private float hourHandX;
    private float hourHandY;
    private float minuteHandX;
    private float minuteHandY;
    /**
     * Handle angles in Canvas radians as returned by atan2: 0 points to 3 o'clock and, because
     * screen y grows downward, angles increase clockwise. Both start at 0, so both handles first
     * sit at 3 o'clock.
     */
    private double hourAngleRad;
    private double minuteAngleRad;
    /**
     * Clock degrees of the end handle, 0 at 12 o'clock and increasing clockwise. It is written by
     * updateEndTime and read by drawDuration and drawArcProgress.
     */
    private double touchDegrees;
    /**
     * Clock degrees of the start handle in the same convention. It also sets the triangle's
     * rotation and the start of the arc.
     */
    private double hourAngleDeg;
    /**
     * Offset from a handle's centre to the finger at touch-down. It is subtracted on each move so
     * the handle keeps its place under the finger instead of jumping its centre to it.
     */
    private float hourGrabDx;
    private float hourGrabDy;
    private float minuteGrabDx;
    private float minuteGrabDy;
    private Paint textPaint;
    private Paint tickPaint;
    private Paint arcPaint;
    /**
     * Half the shorter side: both the outer ring radius and the translation that moves the origin
     * to the view centre.
     */
    private float centerOffset;
    private float handleRadius;
    private Path handPath;
    private float dialRadius;
    private RectF arcBounds;
    private String timeText;
    /**
     * Last reported 24-hour value (0..23) for each handle. It is compared with the next frame's
     * 12-hour value to detect a crossing of 12 o'clock.
     */
    private int hourFromTouch;
    private int hourFromHand;
    private OnTimeChangeListener listener;
    /**
     * Half-day flags: true keeps the 0..11 hour, false adds 12. They start false, so the first
     * hours reported fall in 12..23.
     */
    private boolean amFlagFromTouch;
    private boolean amFlagFromHand;
    private TypeEvaluator<Integer> colorEvaluator;
    private boolean touching;
    private boolean draggingHour;
    private boolean draggingMinute;
    private Paint handPaint;
    /**
     * Rings, ticks and numbers drawn once per size. It is cleared in onSizeChanged so that onDraw
     * rebuilds it.
     */
    private Bitmap cachedBitmap;

    public SHTimePicker2(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }


    public interface OnTimeChangeListener {
        void onStartTimeChanged(String time);

        void onEndTimeChanged(String time);
    }


    public SHTimePicker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        accentColor = Color.parseColor("#00c37b");
        innerRingColor = Color.parseColor("#2F2F2F");
        outerRingColor = Color.parseColor("#404040");

        colorEvaluator = new ColorEvaluator(this);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        tickPaint = new Paint();
        tickPaint.setColor(Color.WHITE);
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.STROKE);
        handPaint = new Paint();
        handPaint.setAntiAlias(true);
        handPaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        handPath = new Path();
        arcBounds = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the view as tall as it is wide, which
        // keeps the dial circular.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerOffset = (Math.min(w, h)) / (float) 2;
        handleRadius = dpToPx(15);
        cachedBitmap = null;
        // Leaves a 34dp band between the outer edge and the inner disc; the handles travel in this
        // band.
        dialRadius = centerOffset - dpToPx(34);
        int handWidth = dpToPx(8);
        // firstHalf is the height of an equilateral triangle with side handWidth. Placing the
        // vertices at -2/3 and +1/3 of it puts the centroid at the origin, so rotating about the
        // handle centre spins the triangle in place. The tip points toward negative x.
        double firstHalf = handWidth * Math.sin(Math.PI / 3);
        handPath.moveTo(-(float) (2 * (firstHalf / 3)), 0);
        handPath.lineTo((float) (firstHalf / 3), -handWidth / 2);
        handPath.lineTo((float) (firstHalf / 3), handWidth / 2);
        handPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While a handle is dragged, only its time is recomputed and reported, and the other's
        // flag and stored hour are left alone. With no drag, both are refreshed. The listener is
        // therefore called on every frame, not only when a value changes.
        if (draggingHour) {
            updateStartTime();
            setHourHandPosition(hourAngleRad);
        } else if (draggingMinute) {
            updateEndTime();
            setMinuteHandPosition(minuteAngleRad);
        } else {
            updateStartTime();
            updateEndTime();
            setHourHandPosition(hourAngleRad);
            setMinuteHandPosition(minuteAngleRad);
        }

        // Static parts are painted once into an offscreen bitmap in centre-origin coordinates and
        // copied onto the canvas each frame.
        if (cachedBitmap == null) {
            cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas tempc = new Canvas(cachedBitmap);
            tempc.translate(centerOffset, centerOffset);
            tempc.drawColor(Color.TRANSPARENT);
            drawDialRings(tempc);
            drawTicks(tempc);
            drawHourNumbers(tempc);
        }
        canvas.drawBitmap(cachedBitmap, 0, 0, null);

        // drawDuration must run before drawArcProgress because it sets timeText, which the arc
        // reads to decide on a full ring. On the first frame the field would otherwise still be
        // null.
        canvas.translate(centerOffset, centerOffset);
        drawDuration(canvas);
        drawArcProgress(canvas);
        drawHands(canvas);
    }

    private void drawDialRings(Canvas canvas) {
        // A filled disc of the full radius is drawn first, then a smaller disc of dialRadius on
        // top, leaving the outer ring as the handle track.
        arcBounds.set(-centerOffset, centerOffset, centerOffset, -centerOffset);
        handPaint.setColor(outerRingColor);
        canvas.drawOval(arcBounds, handPaint);
        arcBounds.set(-dialRadius, dialRadius, dialRadius, -dialRadius);
        handPaint.setColor(innerRingColor);
        canvas.drawOval(arcBounds, handPaint);
    }

    private void drawHands(Canvas canvas) {

        // The end handle gets a white dot. The start handle gets the triangle, drawn in a
        // translated and rotated frame that is restored afterwards.
        handPaint.setColor(accentColor);
        canvas.drawCircle(minuteHandX, minuteHandY, handleRadius, handPaint);
        handPaint.setColor(Color.WHITE);
        canvas.drawCircle(minuteHandX, minuteHandY, dpToPx(5), handPaint);
        handPaint.setColor(accentColor);
        canvas.drawCircle(hourHandX, hourHandY, handleRadius, handPaint);
        canvas.save();
        handPaint.setColor(Color.WHITE);
        canvas.translate(hourHandX, hourHandY);

        // Subtracting 180 turns the leftward tip to face clockwise along the ring. At 12 o'clock
        // hourAngleDeg is 0, the rotation is -180 and the tip faces right. At 3 o'clock the
        // rotation is -90 and the tip faces down.
        canvas.rotate((float) (hourAngleDeg - 180));
        canvas.drawPath(handPath, handPaint);
        canvas.restore();
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();
        // Draws 60 ticks 6 degrees apart, starting at 12 o'clock. Every fifth tick marks an hour
        // and is thicker and longer.
        for (int i = 0; i < 60; i++) {
            if (i % 5 == 0) {
                tickPaint.setStrokeWidth(dpToPx(2));
                canvas.drawLine(0, -dialRadius, 0, -dialRadius + dpToPx(13), tickPaint);
            } else {
                tickPaint.setStrokeWidth(dpToPx(1));
                canvas.drawLine(0, -dialRadius, 0, -dialRadius + dpToPx(10), tickPaint);
            }
            canvas.rotate(6, 0, 0);
        }
        canvas.restore();
    }

    private void drawHourNumbers(Canvas canvas) {
        textPaint.setTextSize(spToPx(12));
        float textHeight = textPaint.getFontMetrics().bottom
                - textPaint.getFontMetrics().top;
        int numberRadius = (int) (dialRadius - dpToPx(16) - 20);
        for (int i = 0; i < 12; i++) {
            // Using sin for x and negative cos for y puts i = 0 at the top and advances clockwise
            // 30 degrees per hour. Position 0 is labelled 12.
            float cX = (float) (0 + numberRadius * Math.sin(i * 30 * Math.PI / 180));
            float cY = (float) (0 - numberRadius * Math.cos(i * 30 * Math.PI / 180));
            if (i == 0) {
                // drawText places text by its baseline, so adding a third of the text height
                // lowers it until the digits sit roughly centred on the point.
                canvas.drawText("12", cX, cY + (textHeight / 3), textPaint);
            } else {
                canvas.drawText(String.valueOf(i), cX, cY + (textHeight / 3), textPaint);
            }
        }
    }

    private void updateEndTime() {
        // Adding 90 moves zero from 3 o'clock to 12 o'clock, and +360 with % 360 folds atan2's
        // negative results into 0..360. The 12-hour dial spans 360 degrees, so one degree is 2
        // minutes and 30 degrees is one hour.
        touchDegrees = ((Math.toDegrees(minuteAngleRad) + 90 + 360) % 360);
        int minutes = (int) (2 * touchDegrees) % 60;
        // Minutes ending in 4 are bumped up, then floored to a 5-minute step further down. A raw
        // 59 becomes 60 and is held at 55. Example: 97.3 degrees gives 194 % 60 = 14, then 15,
        // with hour 3.
        if (minutes % 5 == 4) {
            minutes += 1;
        }
        if (minutes == 60) {
            minutes = 55;
        }
        int hourOfDay = (int) (touchDegrees / 30) % 12;
        // Crossing 12 o'clock between frames flips the half-day. Previous 11 and now 0 gives 12;
        // previous 12 and now 11 gives 11; previous 23 and now 0 gives 0; previous 0 and now 11
        // gives 23.
        if (((hourFromTouch == 11) && (hourOfDay == 0))
                || (hourFromTouch == 12 && hourOfDay == 11) ||
                ((hourFromTouch == 23) && (hourOfDay == 0))
                || ((hourFromTouch == 0) && (hourOfDay == 11))) {
            amFlagFromTouch = !amFlagFromTouch;
        }
        if (!amFlagFromTouch) {
            hourOfDay += 12;
        }

        if (listener != null) {
            String hourTxt;
            if (hourOfDay < 10) {
                hourTxt = "0" + hourOfDay;
            } else {
                hourTxt = hourOfDay + "";
            }
            // The minute is floored to a multiple of 5 only for the reported string, and the hour
            // is zero-padded to two digits.
            minutes = minutes - minutes % 5;
            String minuteTxt;
            if (minutes < 10) {
                minuteTxt = "0" + minutes;
            } else {
                minuteTxt = minutes + "";
            }
            listener.onEndTimeChanged(hourTxt + ":" + minuteTxt);
        }
        // Stored after reporting so the next frame can detect a wrap. It is updated even when no
        // listener is set.
        hourFromTouch = hourOfDay;
    }

    private void updateStartTime() {
        // Applies the same conversion as updateEndTime to the start handle and reports the result
        // through onStartTimeChanged.
        hourAngleDeg = ((Math.toDegrees(hourAngleRad) + 90 + 360) % 360);
        int minutes = (int) (2 * hourAngleDeg) % 60;
        if (minutes % 5 == 4) {
            minutes += 1;
        }
        if (minutes == 60) {
            minutes = 55;
        }
        int hourOfDay = (int) (hourAngleDeg / 30) % 12;
        if (((hourFromHand == 11) && (hourOfDay == 0))
                || (hourFromHand == 12 && hourOfDay == 11) ||
                (hourFromHand == 23 && hourOfDay == 0)
                || ((hourFromHand == 0) && (hourOfDay == 11))) {
            amFlagFromHand = !amFlagFromHand;
        }
        if (!amFlagFromHand) {
            hourOfDay += 12;
        }
        if (listener != null) {
            String hourTxt;
            if (hourOfDay < 10) {
                hourTxt = "0" + hourOfDay;
            } else {
                hourTxt = hourOfDay + "";
            }

            minutes = minutes - minutes % 5;
            String minuteTxt;
            if (minutes < 10) {
                minuteTxt = "0" + minutes;
            } else {
                minuteTxt = minutes + "";
            }
            listener.onStartTimeChanged(hourTxt + ":" + minuteTxt);
        }
        hourFromHand = hourOfDay;
    }

    private void drawDuration(Canvas canvas) {
        textPaint.setTextSize(spToPx(24));
        // Rebuilds both clock times from the stored degrees and flags, using the same rounding as
        // the update methods but without calling the listener.
        int startMinutes = (int) (2 * hourAngleDeg) % 60;
        if (startMinutes % 5 == 4) {
            startMinutes += 1;
        }
        if (startMinutes == 60) {
            startMinutes = 55;
        }
        startMinutes = startMinutes - startMinutes % 5;
        int hoursAm = (int) (hourAngleDeg / 30) % 12;
        if (!amFlagFromHand) {
            hoursAm += 12;
        }

        int endMinutes = (int) (2 * touchDegrees) % 60;
        if (endMinutes % 5 == 4) {
            endMinutes += 1;
        }
        if (endMinutes == 60) {
            endMinutes = 55;
        }
        endMinutes = endMinutes - endMinutes % 5;
        int endHour = (int) (touchDegrees / 30) % 12;
        if (!amFlagFromTouch) {
            endHour += 12;
        }
        // Subtracts with a borrow, then wraps into one day. Example: start 22:50 and end 01:10
        // give -21 hours and -40 minutes; borrowing yields -22 hours and 20 minutes, and adding 24
        // gives 2 hours 20 minutes.
        int deltaHour = endHour - hoursAm;
        int deltaMinutes = endMinutes - startMinutes;
        if (deltaMinutes < 0) {
            deltaMinutes = deltaMinutes + 60;
            deltaHour = deltaHour - 1;
        }
        if (deltaHour < 0) {
            deltaHour = deltaHour + 24;
        }
        String hourStr;
        if (deltaHour == 0) {
            hourStr = "";
        } else {
            hourStr = deltaHour + "小时";
        }
        String minuteStr;
        deltaMinutes = deltaMinutes - deltaMinutes % 5;
        if (deltaMinutes == 0) {
            minuteStr = "";
        } else {
            minuteStr = deltaMinutes + "分";
        }
        // Equal start and end leave both parts empty and read as a full 24 hours. This is also
        // what the default state shows, with both handles at 3 o'clock.
        if (TextUtils.isEmpty(hourStr) && TextUtils.isEmpty(minuteStr)) {
            timeText = "24小时";
            // A y of a quarter of the text size moves the baseline down so the text sits near the
            // centre.
            canvas.drawText(timeText, (float) 0, textPaint.getTextSize() / 4, textPaint);
        } else {
            timeText = hourStr + minuteStr;
            canvas.drawText(timeText, (float) 0, textPaint.getTextSize() / 4, textPaint);
        }
    }

    private void drawArcProgress(Canvas canvas) {
        // A stroke twice the handle radius, on an oval inset by that radius, makes the arc fill
        // the band the handles run in.
        arcPaint.setStrokeWidth(handleRadius * 2);
        arcBounds.set(
                (float) (-centerOffset + handleRadius), (float) (-centerOffset + handleRadius),
                (float) (centerOffset - handleRadius), (float) (centerOffset - handleRadius));

        // Both 24 and 12 hours put the handles on the same dial position, which would give a sweep
        // of 0. These cases draw a full 360-degree ring instead.
        if (timeText.equals("24小时") || timeText.equals("12小时")) {
            float min = (float) 360 / 50;
            for (int i = 0; i < 50; i++) {
                // Draws 50 segments shaded by ColorEvaluator from magenta toward the end color.
                // Subtracting 90 turns clock degrees back into Canvas angles, which start at 3
                // o'clock.
                arcPaint.setColor(colorEvaluator.evaluate((float) i / 50, Color.MAGENTA, 0xFFFF00));
                if (i > 10 && i < 40) {
                    canvas.drawArc(arcBounds, (float) hourAngleDeg - 90 + min * i + 1, min, false, arcPaint);
                } else {
                    canvas.drawArc(arcBounds, (float) hourAngleDeg - 90 + min * i, min, false, arcPaint);
                }
            }
        } else {
            // Clockwise sweep from start to end, in 0..360. Example: start at 90 (3 o'clock) and
            // end at 180 (6 o'clock) give 90, split into 50 segments of 1.8 degrees each.
            float swipe = (float) ((touchDegrees - hourAngleDeg + 360) % 360);
            float min = swipe / 50;
            for (int i = 0; i < 50; i++) {
                arcPaint.setColor(colorEvaluator.evaluate((float) i / 50, Color.MAGENTA, 0xFFFF00));
                // Middle segments are shifted by one degree only when the sweep exceeds 30
                // degrees.
                if (i > 10 && i < 40 && swipe > 30) {
                    canvas.drawArc(arcBounds, (float) hourAngleDeg - 90 + min * i + 1, min, false, arcPaint);
                } else {
                    canvas.drawArc(arcBounds, (float) hourAngleDeg - 90 + min * i, min, false, arcPaint);
                }
            }
        }
    }

    private void setHourHandPosition(double hourAngleRad) {
        // Handle centres sit on a circle of radius centerOffset minus handleRadius, so each handle
        // disc reaches the edge of the view's shorter side.
        hourHandX = (float) ((centerOffset - handleRadius) * Math.cos(hourAngleRad));
        hourHandY = (float) ((centerOffset - handleRadius) * Math.sin(hourAngleRad));
    }

    private void setMinuteHandPosition(double minuteAngleRad) {
        minuteHandX = (float) ((centerOffset - handleRadius) * Math.cos(minuteAngleRad));
        minuteHandY = (float) ((centerOffset - handleRadius) * Math.sin(minuteAngleRad));
    }

    private int spToPx(float sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the user's font scale applies. Adding 0.5 before truncating
        // rounds to the nearest pixel.
        return (int) (sp * scale + 0.5f);
    }

    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Example: 15dp at density 2.75 gives 41.25 + 0.5, truncated to 41.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Parent interception is blocked first so a scrolling parent cannot take a drag. It is
        // released again whenever the gesture is not on a handle.
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX() - centerOffset;
        float y = event.getY() - centerOffset;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touching = false;
                draggingHour = false;
                draggingMinute = false;
                int handleHit = dpToPx(5);
                // The hit test is a square around the handle, widened by 5dp on each side. The
                // start handle is tested first, so it wins when both overlap, as they do at
                // start-up.
                if (x >= hourHandX - handleRadius - handleHit
                        && x <= hourHandX + handleRadius + handleHit
                        && y >= hourHandY - handleRadius - handleHit
                        && y <= hourHandY + handleRadius + handleHit) {
                    setHourHandPosition(hourAngleRad);
                    hourGrabDx = x - hourHandX;
                    hourGrabDy = y - hourHandY;
                    touching = true;
                    draggingHour = true;
                    invalidate();
                    return true;
                }
                if (x >= minuteHandX - handleRadius - handleHit
                        && x <= minuteHandX + handleRadius + handleHit
                        && y >= minuteHandY - handleRadius - handleHit
                        && y <= minuteHandY + handleRadius + handleHit) {
                    setMinuteHandPosition(minuteAngleRad);
                    minuteGrabDx = x - minuteHandX;
                    minuteGrabDy = y - minuteHandY;
                    touching = true;
                    draggingMinute = true;
                    invalidate();
                    return true;
                }
                // Returning false from ACTION_DOWN means this view receives no further events from
                // this gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!touching) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                if (draggingHour) {
                    // The grab offset is removed so atan2 gets the handle centre rather than the
                    // finger. The result is narrowed to float precision before storing.
                    hourAngleRad = (float) Math.atan2(y - hourGrabDy,
                            x - hourGrabDx);
                } else if (draggingMinute) {
                    minuteAngleRad = (float) Math.atan2(y - minuteGrabDy,
                            x - minuteGrabDx);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Drag flags are cleared without invalidate. The next draw takes the no-drag
                // branch and recomputes both times.
                touching = false;
                draggingHour = false;
                draggingMinute = false;
                return true;
            }
        }
        return true;
    }

    /**
     * The listener is called from onDraw on the UI thread with HH:mm strings; passing null stops
     * the callbacks.
     */
    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }
}
