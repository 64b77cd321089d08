/*
 * Scan-frame overlay drawn on an ImageView. It darkens the screen around a rectangle and marks the
 * rectangle's four corners with short strokes. The two Paint objects are built once in the
 * constructor and reused. The frame is recomputed from the display size on every onDraw, so no
 * size is cached.
 */
package cn.org.bjca.signet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

@SuppressLint("DrawAllocation")
public final class ScanBorderView extends ImageView {
	private Paint cornerPaint;
	private Paint maskPaint;
	private Context context;

	public ScanBorderView(Context context, AttributeSet attrs) {
		// attrs is not forwarded; null goes to the superclass, so layout attributes are not
		// applied to this ImageView.
		super(context, null);
		this.cornerPaint = new Paint();
		cornerPaint.setAntiAlias(true);
		cornerPaint.setColor(0xff008ce6);
		cornerPaint.setStyle(Paint.Style.STROKE);
		cornerPaint.setStrokeWidth(2);
		maskPaint = new Paint();
		// The mask colour has alpha 0x66, so the image stays partly visible beneath it.
		maskPaint.setColor(0x66000000);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first so that the mask and corner marks paint over it.
		super.onDraw(canvas);
		// All coordinates come from the display size, not the view's own size, so the frame lines
		// up with the screen only when the view covers it from its top-left corner.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int left = (int) (0.2 * width);
		int right = (int) (0.8 * width);
		int top = (int) (0.15 * height);
		// The frame is 60% of the width wide and its height is that width divided by 1.945. For a
		// 1080 by 1920 display this gives left 216, right 864, top 288 and bottom 288 + (int)(648
		// / 1.945) = 621.
		int bottom = top + (int) ((0.6 * width) / 1.945);

		// There are four mask bands. The top band spans the full width, the left and right bands
		// run from frame.top to the screen bottom, and the bottom band fills only between
		// frame.left and frame.right so that it does not overlap the side bands.
		Rect frame = new Rect(left, top, right, bottom);
		// 上
		canvas.drawRect(0, 0, width, frame.top, maskPaint);
		// 左
		canvas.drawRect(0, frame.top, frame.left, height, maskPaint);
		// 右
		canvas.drawRect(frame.right + 0, frame.top, width, height, maskPaint);
		// 下
		canvas.drawRect(frame.left, bottom, frame.right, height, maskPaint);
		// 左上
		canvas.drawRect(frame.left, frame.top, frame.left + 2, frame.top + 50,
				cornerPaint);
		// Each corner is a 2-by-50 and a 50-by-2 rectangle. They are drawn with the stroking
		// paint, whose 2-pixel stroke traces each rectangle's outline.
		canvas.drawRect(frame.left, frame.top, frame.left + 50, frame.top + 2,
				cornerPaint);
		// 右上
		canvas.drawRect(frame.right - 2, frame.top, frame.right + 0,
				frame.top + 50, cornerPaint);
		canvas.drawRect(frame.right - 50, frame.top, frame.right, frame.top + 2,
				cornerPaint);
		// 左下
		canvas.drawRect(frame.left, frame.bottom - 50, frame.left + 2,
				frame.bottom + 0, cornerPaint);
		canvas.drawRect(frame.left, frame.bottom - 2, frame.left + 50,
				frame.bottom + 0, cornerPaint);
		// 右下
		canvas.drawRect(frame.right - 2, frame.bottom - 50, frame.right + 0,
				frame.bottom + 0, cornerPaint);
		canvas.drawRect(frame.right - 50, frame.bottom - 2, frame.right,
				frame.bottom + 0, cornerPaint);

	}

}
