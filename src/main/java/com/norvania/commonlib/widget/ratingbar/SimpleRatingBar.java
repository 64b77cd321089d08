/*
 * Draws a row of star outlines and fills each star from the left in proportion to the rating, so
 * that 3.4 shows three full stars and 40% of the fourth. Sizes, colours, star count, step and the
 * starting rating come from XML attributes, with dp-based defaults. Touches (unless isIndicator is
 * set) turn the finger's x position into a rating, rounded up to stepSize and clamped to
 * 0..numberOfStars. Every set, whether from touch or from code, invalidates the view and calls the
 * listener. Only the rating survives a configuration change, through SavedState.
 */
package com.norvania.commonlib.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvania.commonlib.R;

/**
 * 星级评分：画 numberOfStars 颗星，按 rating 填充（可到小数），手指点按/拖动按 stepSize 取值。
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private int numberOfStars;
    private float rating;
    private float stepSize;
    private float starSize;
    private float starsSeparation;
    private boolean isIndicator;
    private int fillColor;
    private int borderColor;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used to turn the dp defaults into pixels: with density 3, a star is 48 px and the gap is
        // 12 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar);
        numberOfStars = ta.getInteger(R.styleable.SimpleRatingBar_srb_numberOfStars, 5);
        stepSize = ta.getFloat(R.styleable.SimpleRatingBar_srb_stepSize, 0.1f);
        starSize = ta.getDimension(R.styleable.SimpleRatingBar_srb_starSize, 16 * density);
        starsSeparation = ta.getDimension(R.styleable.SimpleRatingBar_srb_starsSeparation, 4 * density);
        isIndicator = ta.getBoolean(R.styleable.SimpleRatingBar_srb_isIndicator, false);
        fillColor = ta.getColor(R.styleable.SimpleRatingBar_srb_fillColor, 0xffffb300);
        borderColor = ta.getColor(R.styleable.SimpleRatingBar_srb_borderColor, 0xffffb300);
        // Must follow reading numberOfStars, because clamp() uses it as the upper bound.
        rating = clamp(ta.getFloat(R.styleable.SimpleRatingBar_srb_rating, 0f));
        ta.recycle();
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The outline is 1 dp wide.
        borderPaint.setStrokeWidth(density);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        // The value is clamped before it is stored, and the listener is called even when the value
        // has not changed.
        rating = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    public void setStepSize(float stepSize) {
        // Zero or a negative value turns rounding off in onTouchEvent; the raw position is then
        // used.
        this.stepSize = stepSize;
    }

    public float getStepSize() {
        return stepSize;
    }

    public int getNumberOfStars() {
        return numberOfStars;
    }

    public void setIndicator(boolean indicator) {
        isIndicator = indicator;
    }

    private float clamp(float value) {
        // With 5 stars, 7.2 becomes 5 and -1 becomes 0.
        return Math.max(0f, Math.min(numberOfStars, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 stars of 48 px with 12 px gaps give 5*48 + 4*12 = 288 px plus horizontal
        // padding. resolveSize lets the parent's spec override this.
        int width = (int) (numberOfStars * starSize + (numberOfStars - 1) * starsSeparation) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fillPaint.setColor(fillColor);
        borderPaint.setColor(borderColor);
        for (int i = 0; i < numberOfStars; i++) {
            float left = getPaddingLeft() + i * (starSize + starsSeparation);
            float top = getPaddingTop();
            buildStar(left, top);
            // This star's share of the rating, limited to 0..1: at rating 3.4, star 3 gets 0.4,
            // star 4 gets 0 and stars 0–2 get 1.
            float fraction = Math.max(0f, Math.min(1f, rating - i));
            if (fraction > 0) {
                int save = canvas.save();
                // Clipping to the left part of the box fills only that fraction; the save/restore
                // removes the clip before the outline and the next star.
                canvas.clipRect(left, top, left + starSize * fraction, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
            // The outline is drawn on every star, filled or not, over the fill.
            canvas.drawPath(starPath, borderPaint);
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2, cy = top + starSize / 2;
        float outer = starSize / 2, inner = outer * 0.4f;
        // Ten vertices 36° apart, starting straight up at -90°, alternating between the outer
        // radius and an inner radius of 0.4 × outer.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator) {
            // In indicator mode touches are not consumed and the rating never changes from user
            // input.
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus its gap counts as one unit, so a tap on the right edge of star 0
            // gives slightly less than 1.
            float value = x / (starSize + starsSeparation);
            // 按步长向上取整，如 stepSize 0.5 时 3.2 记为 3.5
            if (stepSize > 0) {
                // The 1e-4 keeps exact multiples from being pushed up by float error. With the
                // default 0.1, a value of 2.03 becomes ceil(20.3) = 21, giving 2.1.
                value = (float) Math.ceil(value / stepSize - 1e-4) * stepSize;
            }
            // setRating then clamps, so a drag past the last star gives numberOfStars.
            setRating(value, true);
            return true;
        }
        // Other actions, including CANCEL, leave the rating as it is.
        return super.onTouchEvent(event);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.rating = rating;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Assigned directly, so the listener is not told about a restored rating.
        rating = saved.rating;
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        float rating;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Must read in the same order as writeToParcel writes, that is, the super state first
            // and then the rating.
            rating = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(rating);
        }
    }
}
