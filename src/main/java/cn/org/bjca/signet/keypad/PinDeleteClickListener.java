/*
 * Removes the last PIN digit: it blanks that cell and shortens the shared buffer, and does nothing
 * when empty.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;
import android.widget.EditText;

final class PinDeleteClickListener implements View.OnClickListener {
	private final StringBuffer buffer;
	private final EditText[] pinCells;

	PinDeleteClickListener(StringBuffer buffer, EditText[] pinCells) {
		this.buffer = buffer;
		this.pinCells = pinCells;
	}

	@Override
	public final void onClick(View v) {
		if (buffer.length() == 0) {
			return;
		} else {
			// Example: with buffer 4567, cell index 3 is blanked and the buffer becomes 456.
			pinCells[buffer.length() - 1].setText("");
			buffer.delete(buffer.length() - 1, buffer.length());
		}
	}
}
