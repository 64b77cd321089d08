/*
 * Click handler that removes the most recently entered PIN digit, clearing its display box and
 * trimming the shared buffer. An empty buffer is left untouched.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;
import android.widget.EditText;

final class BackspaceListener implements View.OnClickListener {
    private final StringBuffer pinBuffer;
    private final EditText[] digitBoxes;

    BackspaceListener(StringBuffer pinBuffer, EditText[] digitBoxes) {
        this.pinBuffer = pinBuffer;
        this.digitBoxes = digitBoxes;
    }

    @Override
    public final void onClick(View view) {
        // The box index is length minus one, so the buffer must never hold more characters than
        // there are boxes; "123" clears box 2 and leaves "12".
        if (this.pinBuffer.length() != 0) {
            digitBoxes[this.pinBuffer.length() - 1].setText("");
            StringBuffer pinBuffer = this.pinBuffer;
            pinBuffer.delete(pinBuffer.length() - 1, this.pinBuffer.length());
        }
    }
}
