/*
 * Removes the last PIN digit: it blanks that cell and shortens the shared buffer, and does nothing
 * when empty.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;
import android.widget.EditText;

final class PinClearClickListener implements View.OnClickListener {
	private final StringBuffer buffer;
	private final EditText[] pinCells;

	PinClearClickListener(StringBuffer buffer, EditText[] pinCells) {
		this.buffer = buffer;
		this.pinCells = pinCells;
	}

	@Override
	public final void onClick(View v) {
		if (buffer.length() == 0) {
			return;
		} else {
			// Example: with buffer 123, cell index 2 is blanked and the buffer becomes 12.
			pinCells[buffer.length() - 1].setText("");
			buffer.delete(buffer.length() - 1, buffer.length());
		}
	}
}
