/*
 * A round check box drawn entirely in onDraw from a handful of fields: the outer circle's colour
 * and scale (floorScale), a white inner circle scaled by scaleValue, and a tick stroked while
 * tickDrawing is set. A click calls toggle, which changes state with animation, while the
 * one-argument setChecked jumps straight to the final look. An animated change starts
 * ValueAnimators that each get an update listener built with this view; checking also posts a
 * runnable to run after DURATION. The checked flag is updated before any animation starts, so
 * onDraw picks the outer colour from the new state for the whole animation.
 */
package com.norvania.commonlib.widget.checkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形勾选框：勾选时外圈收缩后弹回、内部由白变为勾选色，再画出对勾；取消时反过来。
 */
public class SmoothCheckBox extends View {
    /**
     * Animation length in milliseconds: the checking fill runs for two thirds of it (300 * 2 / 3 =
     * 200 ms), while the ring animators and the delayed runnable use the full 300 ms.
     */
    private static final long DURATION = 300L;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    /** 内部白色圆的比例，1 为全白（未选），0 为全是勾选色 */
    float scaleValue = 1.0f;
    /** 外圈的比例，动画中先缩到 0.8 再回到 1 */
    float floorScale = 1.0f;
    /**
     * Outer-circle colour used only while unchecked, because onDraw paints checkedColor whenever
     * checked is true.
     */
    int currentColor;
    int checkedColor = Color.parseColor("#2BB673");
    int floorColor = Color.parseColor("#2BB673");
    int floorUncheckedColor = Color.parseColor("#DFDFDF");
    final ArgbEvaluator colorEvaluator = new ArgbEvaluator(this);
    /**
     * Controls whether onDraw strokes the tick; unchecking clears it at once, and the non-animated
     * path sets it straight to the new state.
     */
    boolean tickDrawing;
    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initialisers have already run here, so the view starts with the unchecked grey
        // ring.
        currentColor = floorUncheckedColor;
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap always animates, because toggle passes animate = true.
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        setChecked(!checked, true);
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * Setting the current value again returns early, so no animation runs and the listener is not
     * called.
     */
    public void setChecked(boolean checked, boolean animate) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Without animation, the fields are set to the final frame: checked gives scaleValue 0, so
        // the white circle vanishes and the tick shows; unchecked gives scaleValue 1 and no tick.
        if (!animate) {
            scaleValue = checked ? 0f : 1f;
            floorScale = 1f;
            currentColor = checked ? checkedColor : floorUncheckedColor;
            tickDrawing = checked;
            invalidate();
        } else if (checked) {
            startCheckedAnimation();
        } else {
            startUncheckedAnimation();
        }
        // The listener fires as soon as the state flips, before an animated change has finished
        // drawing.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    private void startCheckedAnimation() {
        ValueAnimator fill = ValueAnimator.ofFloat(1.0f, 0f);
        // 300 * 2 / 3 is 200 ms, so the fill finishes before the 300 ms ring animation.
        fill.setDuration(DURATION * 2 / 3);
        fill.addUpdateListener(new CheckProgressListener(this));
        fill.start();
        ValueAnimator ring = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        ring.setDuration(DURATION);
        ring.addUpdateListener(new CheckRingListener(this));
        ring.start();
        // Posted after the full 300 ms, once both animators have had time to finish.
        postDelayed(new CheckReadyRunnable(this), DURATION);
    }

    private void startUncheckedAnimation() {
        // The tick disappears on the first frame of unchecking, not at the end.
        tickDrawing = false;
        ValueAnimator fill = ValueAnimator.ofFloat(0f, 1.0f);
        fill.setDuration(DURATION);
        fill.addUpdateListener(new CheckColorListener(this));
        fill.start();
        ValueAnimator ring = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        ring.setDuration(DURATION);
        ring.addUpdateListener(new CheckAlphaListener(this));
        ring.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 25dp square (for example 50 px at density 2); resolveSize keeps an exact parent
        // size and caps the value at an at-most limit.
        int size = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(checked ? checkedColor : currentColor);
        canvas.drawCircle(cx, cy, radius * floorScale, paint);
        paint.setColor(Color.WHITE);
        // The white disc leaves a ring of radius/8 when scaleValue is 1. For example, with radius
        // 25 px its radius is 21.875 px; at scaleValue 0 it disappears and the whole circle shows
        // the outer colour.
        canvas.drawCircle(cx, cy, (radius - radius / 8) * scaleValue, paint);
        if (tickDrawing) {
            // Stroke width and the three tick points scale with the radius, so the tick keeps its
            // shape at any size.
            tickPaint.setStrokeWidth(radius / 5);
            tickPath.reset();
            tickPath.moveTo(cx - radius * 0.45f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(tickPath, tickPaint);
        }
    }
}
