/*
 * Removes the last entered PIN digit on click, in the same steps as BackspaceListener; KeypadPopup
 * attaches it to the button with id 536879106.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;
import android.widget.EditText;

final class DeleteListener implements View.OnClickListener {
    private final StringBuffer pinBuffer;
    private final EditText[] digitBoxes;

    DeleteListener(StringBuffer pinBuffer, EditText[] digitBoxes) {
        this.pinBuffer = pinBuffer;
        this.digitBoxes = digitBoxes;
    }

    @Override
    public final void onClick(View view) {
        // Same index rule as backspace: length "45" clears box 1 and leaves "4"; a length above
        // the box count would index past the array.
        if (this.pinBuffer.length() != 0) {
            digitBoxes[this.pinBuffer.length() - 1].setText("");
            StringBuffer pinBuffer = this.pinBuffer;
            pinBuffer.delete(pinBuffer.length() - 1, this.pinBuffer.length());
        }
    }
}
