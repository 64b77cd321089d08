/*
 * Draws a thin bar whose filled width follows a 0–100 progress value, redrawn each time the value
 * is set.
 */
package com.norvania.commonlib.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条：一条细线，按 0-100 的进度从左向右填充。
 */
public class UGCWebViewProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public UGCWebViewProgressBar(Context context) {
        this(context, null);
    }

    public UGCWebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill colour is fixed here and is not read from attributes.
        paint.setColor(0xff2bb673);
    }

    public void setProgress(int progress) {
        // Clamped, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Float division keeps fractions: a width of 300 at progress 37 fills 111 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
