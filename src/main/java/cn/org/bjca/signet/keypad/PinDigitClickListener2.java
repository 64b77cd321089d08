package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Same six-digit entry as PinDigitClickListener, but it submits through DismissAndSubmitRunnable
 * with certId and callback.
 */
final class PinDigitClickListener2 implements View.OnClickListener {
	private final StringBuffer buffer;
	private final EditText[] pinCells;
	private final PopupWindow popup;
	private final Activity activity;
	private final String action;
	private final String userId;
	private final String signType;
	private final String certId;
	private final String extra;
	private final String callback;

	PinDigitClickListener2(StringBuffer buffer, EditText[] pinCells,
			PopupWindow popup, Activity activity,
			String action, String userId, String signType,
			String certId, String extra, String callback) {
		this.buffer = buffer;
		this.pinCells = pinCells;
		this.popup = popup;
		this.activity = activity;
		this.action = action;
		this.userId = userId;
		this.signType = signType;
		this.certId = certId;
		this.extra = extra;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		if (buffer.length() < 6) {
			pinCells[buffer.length()].setText("*");
		}

		buffer.append(KeyMapper.digitKeyIds.get(v.getId()).charValue());

		if (buffer.length() == 6) {
			// Set before the popup closes, as in PinDigitClickListener.
			KeypadPopup.completed = true;

			Handler handler = new Handler();
			// Submission runs 100 ms later on this thread's looper.
			handler.postDelayed(
					new DismissAndSubmitRunnable(this, popup, activity, action,
							userId, signType, certId, extra, callback, buffer), 100);
		}
	}
}
