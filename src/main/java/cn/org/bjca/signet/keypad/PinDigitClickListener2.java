/*
 * Each keypad press masks one cell and appends the mapped digit to a buffer shared with the delete
 * listeners. Reaching six digits flags KeypadPopup as completed and schedules submission 100 ms
 * later on a Handler bound to the clicking thread. The buffer object itself is passed on rather
 * than a string copy.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Same six-digit entry as PinDigitClickListener, but it submits through DismissAndSubmitRunnable,
 * which hands the six offline signing values and the PIN to OfflineSignTask.
 */
final class PinDigitClickListener2 implements View.OnClickListener {
	private final StringBuffer buffer;
	private final EditText[] pinCells;
	private final PopupWindow popup;
	private final Activity activity;
	private final String identity;
	private final String algorithm;
	private final String hashAlgorithm;
	private final String usage;
	private final String hashMode;
	private final String text;

	PinDigitClickListener2(StringBuffer buffer, EditText[] pinCells,
			PopupWindow popup, Activity activity,
			String identity, String algorithm, String hashAlgorithm,
			String usage, String hashMode, String text) {
		this.buffer = buffer;
		this.pinCells = pinCells;
		this.popup = popup;
		this.activity = activity;
		this.identity = identity;
		this.algorithm = algorithm;
		this.hashAlgorithm = hashAlgorithm;
		this.usage = usage;
		this.hashMode = hashMode;
		this.text = text;
	}

	@Override
	public final void onClick(View v) {
		// Only the first six presses mark a cell, because the index is the count of digits typed
		// so far.
		if (buffer.length() < 6) {
			pinCells[buffer.length()].setText("*");
		}

		buffer.append(KeyMapper.digitKeyIds.get(v.getId()).charValue());

		// Submission happens once, on the press that brings the buffer to exactly six digits.
		if (buffer.length() == 6) {
			// Set before the popup closes, so its dismiss listener does not report a cancel.
			KeypadPopup.completed = true;

			Handler handler = new Handler();
			handler.postDelayed(
					new DismissAndSubmitRunnable(this, popup, activity, identity,
							algorithm, hashAlgorithm, usage, hashMode, text, buffer), 100);
		}
	}
}
