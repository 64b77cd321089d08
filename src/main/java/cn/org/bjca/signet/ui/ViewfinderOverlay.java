/*
 * Camera viewfinder overlay that dims everything outside a rectangle and draws thick corner marks
 * on it. The screen size is read once in the constructor. onDraw derives the rectangle from it as
 * fractions of the display, while the dimmed bands stretch to the canvas size. drawViewfinder only
 * requests a redraw.
 */
package cn.org.bjca.signet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import java.util.HashSet;

@SuppressLint("DrawAllocation")
public final class ViewfinderOverlay extends View {

    private final Paint paint;

    /**
     * 四边阴影颜色
     */
    private final int maskColor;

    private final int frameColor;

    /**
     * Captured only at construction, so a later change in display size does not move the frame.
     */
    private int screenWidth;
    private int screenHeight;

    public ViewfinderOverlay(Context context, AttributeSet attrs) {
        // attrs is not forwarded; the superclass receives null, so layout attributes are ignored.
        super(context, null);
        paint = new Paint();
        getResources();
        maskColor = 0x66000000;
        frameColor = 0xB0000000;
        new HashSet<Object>(5);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * Redraws the frame, e.g. after the camera preview starts.
     */
    public void drawViewfinder() {
        // Must run on the UI thread; invalidate only marks the view so that onDraw runs later.
        invalidate();
    }

    @Override
    @SuppressLint({"DrawAllocation", "NewApi"})
    public void onDraw(Canvas canvas) {
        // For a 1080 by 1920 display the frame is top 480, bottom 1056, left 108 and right 972.
        int top = (int) (screenHeight * 0.25);
        int bottom = (int) (screenHeight * 0.55);
        int left = (int) (screenWidth * 0.10);
        int right = (int) (screenWidth * 0.90);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The side and bottom bands start at right + 1 and bottom + 1, and the top and left bands
        // end at top and left, because drawRect excludes its right and bottom edges. Rows top
        // through bottom and columns left through right therefore stay clear.
        paint.setColor(0x66000000);
        // 上
        canvas.drawRect(0, 0, width, top, paint);
        // 左
        canvas.drawRect(0, top, left, bottom + 1, paint);
        // 右
        canvas.drawRect(right + 1, top, width, bottom + 1, paint);
        // 下
        canvas.drawRect(0, bottom + 1, width, height, paint);

        // The corner marks are drawn after the mask in an opaque colour. Each is a 40-pixel bar, 5
        // pixels thick on the top and left edges but 6 thick on the right and bottom, where the
        // bars reach right + 1 or bottom + 1 to cover the inclusive edge.
        paint.setColor(0xff0073c8);
        // 左上角
        canvas.drawRect(left, top, left + 5, top + 40, paint);
        canvas.drawRect(left, top, left + 40, top + 5, paint);
        // 右上角
        canvas.drawRect(right - 5, top, right + 1, top + 40, paint);
        canvas.drawRect(right - 40, top, right, top + 5, paint);
        // 左下角
        canvas.drawRect(left, bottom - 39, left + 5, bottom + 1, paint);
        canvas.drawRect(left, bottom - 5, left + 40, bottom + 1, paint);
        // 右下角
        canvas.drawRect(right - 5, bottom - 39, right + 1, bottom + 1, paint);
        canvas.drawRect(right - 40, bottom - 5, right, bottom + 1, paint);
    }
}
