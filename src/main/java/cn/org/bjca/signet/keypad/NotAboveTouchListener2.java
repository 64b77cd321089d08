/*
 * Consumes touches above the view's top edge, where Y is negative, and lets all others through.
 */
package cn.org.bjca.signet.keypad;

import android.view.MotionEvent;
import android.view.View;

final class NotAboveTouchListener2 implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getY() < 0) {
			return true;
		} else {
			return false;
		}
	}
}
