/*
 * Swallows touches that land outside the wrapped view's width and height, and lets touches inside
 * pass on to normal handling.
 */
package cn.org.bjca.signet.dialog;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener3 implements View.OnTouchListener {
	private final View view;

	OutsideTouchListener3(View view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// consume touches that fall outside the view's bounds
		if (event.getY() < 0 || event.getY() > view.getHeight()
				|| event.getX() < 0 || event.getX() > view.getWidth()) {
			return true;
		}

		// Returning false leaves an in-bounds event to the view's own click and touch handling.
		return false;
	}
}
