/*
 * Shows a modal PIN keypad in a PopupWindow, either for offline signing or after fingerprint
 * authentication, and also provides small view factories and a window-alpha helper. Each show call
 * resets the shared completed flag, loads a background image from assets and shuffles the digit
 * labels through KeyMapper. It then wires six read-only digit boxes and ten digit buttons around
 * one StringBuffer that every listener of that popup shares. Digit listeners receive the buffer,
 * boxes and popup; backspace and clear listeners trim the buffer; and the dismiss listener reads
 * completed to decide whether closing reports an error.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;

import java.io.IOException;
import java.io.InputStream;

public class KeypadPopup {

    /**
     * Static and shared by every popup: each show call sets it back to false and the dismiss
     * listeners read it, so only one keypad's state is tracked at a time.
     */
    public static boolean completed = false;

    /**
     * Builds a key button carrying the given view id, which is how the layout and the show methods
     * later find it with findViewById.
     */
    public static Button createKeyButton(Context context, int i) {
        Button button = new Button(context);
        button.setId(i);
        button.setBackgroundColor(Color.WHITE);
        button.setGravity(17);
        button.setTextColor(-16747576);
        button.setTextSize(2, 20.0f);
        button.setVisibility(0);
        return button;
    }

    public static TextView createHeaderView(Context context) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(-16747576);
        return textView;
    }

    /**
     * The fetched attributes must be handed back through setAttributes for the new alpha to apply;
     * RestoreAlphaRunnable uses this to return the window to 1.0.
     */
    public static void setWindowAlpha(Activity activity, float f) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = f;
        activity.getWindow().setAttributes(attributes);
    }

    // 离线签名的密码键盘
    public static void showKeypad(Activity activity, String identity, String algorithm, String hashAlgorithm, String usage, String hashMode, String text) {

        AssetManager assetManager = activity.getAssets();

        // A finishing activity gets no popup, and completed keeps its previous value.
        if (activity.isFinishing()) {
            return;
        }

        // Reset before any listener exists, so a dismiss that happens without a completed PIN is
        // reported as an error.
        completed = false;

        InputStream ims = null;

        // If the asset cannot be opened, the exception is swallowed and ims stays null;
        // closeStream accepts null.
        try {
            ims = assetManager.open("custom_img.jpg");
        } catch (IOException e) {
        }

        Drawable d = Drawable.createFromStream(ims, null);
        closeStream(ims);

        // Must run before the digit-button loop, which reads digitKeyIds for labels; on a first
        // call without it the lookup returns null and charValue throws.
        KeyMapper.initKeyMaps();

        View buildSignLayout = SignLayoutBuilder.buildSignLayout(activity);

        // 离线签名时隐藏该按钮
        buildSignLayout.findViewById(536870916).setVisibility(View.INVISIBLE);

        PopupWindow popupWindow = new PopupWindow(buildSignLayout, -2, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new NotAboveTouchListener());
        popupWindow.setBackgroundDrawable(d);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), 80, 0, 0);
        popupWindow.showAsDropDown(activity.getWindow().getDecorView());
        // Queued on the UI thread; KeypadDismissListener sets the window alpha back to 1.0 on
        // dismissal.
        activity.runOnUiThread(new DimRunnable2(activity));

        ViewGroup linearLayout = (LinearLayout) buildSignLayout.findViewById(537067527);
        linearLayout.setOnClickListener(new PopupOkClickListener(popupWindow, activity));
        Button backBtn = (Button) buildSignLayout.findViewById(536879104);
        backBtn.setOnClickListener(new PopupOkClickListener2(popupWindow, activity));
        // One buffer and one box array are shared by every digit, backspace and clear listener of
        // this popup, so they all see the same PIN state.
        StringBuffer inputPinBuffer = new StringBuffer();
        EditText[] inputDigitBoxes = new EditText[6];
        int inputDigitBoxIndex = 0;
        int inputDigitBoxId = 553648128;
        while (inputDigitBoxIndex < 6) {
            inputDigitBoxes[inputDigitBoxIndex] = (EditText) buildSignLayout.findViewById(inputDigitBoxId + inputDigitBoxIndex);
            // Disabled so the boxes only display digits and change only through the on-screen
            // keys.
            inputDigitBoxes[inputDigitBoxIndex].setEnabled(false);
            inputDigitBoxIndex++;
        }
        Button[] inputDigitButton = new Button[10];
        int buttonIndex = 0;
        int inputDigitButtonIndex = 536875008;
        while (buttonIndex < 10) {
            // Button ids and KeyMapper keys share the same base, so button i shows the digit
            // shuffled into slot i; if slot 0 holds '7', the first button reads "7".
            inputDigitButton[buttonIndex] = (Button) buildSignLayout.findViewById(inputDigitButtonIndex + buttonIndex);
            Button button = inputDigitButton[buttonIndex];
            button.setText(String.valueOf(KeyMapper.digitKeyIds.get(inputDigitButtonIndex + buttonIndex).charValue()));
            // Each button gets its own listener, but every listener carries the same buffer, boxes
            // and popup.
            button.setOnClickListener(new PinDigitClickListener2(inputPinBuffer, inputDigitBoxes, popupWindow, activity, identity, algorithm, hashAlgorithm, usage, hashMode, text));
            buttonIndex++;
        }
        ((LinearLayout) buildSignLayout.findViewById(537067526)).setOnClickListener(new BackspaceListener(inputPinBuffer, inputDigitBoxes));
        ((Button) buildSignLayout.findViewById(536879106)).setOnClickListener(new DeleteListener(inputPinBuffer, inputDigitBoxes));
        ((Button) buildSignLayout.findViewById(536870916)).setOnClickListener(new ReapplyClickListener(activity, identity, activity));
        // The same activity serves as host and parent, so a dismissal without completion finishes
        // this activity with an error.
        popupWindow.setOnDismissListener(new KeypadDismissListener(activity, activity));
    }

    /**
     * Follows the same steps as showKeypad, but anchors the popup to the given view instead of the
     * decor view and allows outside touches. The button 536870916 stays visible and gets a
     * CertDeleteClickListener, and the int i is passed to the close and dismiss listeners.
     */
    public static void showFingerprintKeypad(final FingerprintManager.AuthenticationResult authenticationResult, final String value1, final View view, final Activity activity, final AuthResponse authResponse, final String result, final int i, final String value2, final String value3, final SignDataResultResponse signDataResultResponse, final DetailSignResponse detailSignResponse) {

        AssetManager assetManager = activity.getAssets();

        if (activity.isFinishing()) {
            return;
        }

        completed = false;

        InputStream ims = null;

        try {
            ims = assetManager.open("custom_img.jpg");
        } catch (IOException e) {
        }

        Drawable d = Drawable.createFromStream(ims, null);
        closeStream(ims);

        // Same ordering rule as in showKeypad: labels below depend on this call.
        KeyMapper.initKeyMaps();

        View inflate = SignLayoutBuilder.buildSignLayout(activity);

        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(d);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new NotAboveTouchListener2());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(view);
        activity.runOnUiThread(new DimRunnable(activity));

        ViewGroup linearLayout = (LinearLayout) inflate.findViewById(537067527);
        // The layout and the back button both receive i along with the popup and activity.
        linearLayout.setOnClickListener(new PopupCloseClickListener(popupWindow, activity, i));
        Button backBtn = (Button) inflate.findViewById(536879104);
        backBtn.setOnClickListener(new PopupCloseClickListener2(popupWindow, activity, i));
        StringBuffer inputPinBuffer = new StringBuffer();
        EditText[] inputDigitBoxes = new EditText[6];
        int inputDigitBoxIndex = 0;
        int inputDigitBoxId = 553648128;
        while (inputDigitBoxIndex < 6) {
            inputDigitBoxes[inputDigitBoxIndex] = (EditText) inflate.findViewById(inputDigitBoxId + inputDigitBoxIndex);
            inputDigitBoxes[inputDigitBoxIndex].setEnabled(false);
            inputDigitBoxIndex++;
        }
        Button[] inputDigitButton = new Button[10];
        int buttonIndex = 0;
        int inputDigitButtonIndex = 536875008;
        while (buttonIndex < 10) {
            inputDigitButton[buttonIndex] = (Button) inflate.findViewById(inputDigitButtonIndex + buttonIndex);
            Button button = inputDigitButton[buttonIndex];
            button.setText(String.valueOf(KeyMapper.digitKeyIds.get(inputDigitButtonIndex + buttonIndex).charValue()));
            // Every digit listener gets all signing parameters of this call together with the
            // shared buffer, boxes and popup.
            button.setOnClickListener(new PinDigitClickListener(inputPinBuffer, inputDigitBoxes, popupWindow, value2, value1, view, activity, authResponse, result, i, value3, signDataResultResponse, detailSignResponse, authenticationResult));
            buttonIndex++;
        }
        ((LinearLayout) inflate.findViewById(537067526)).setOnClickListener(new PinDeleteClickListener(inputPinBuffer, inputDigitBoxes));
        ((Button) inflate.findViewById(536879106)).setOnClickListener(new PinClearClickListener(inputPinBuffer, inputDigitBoxes));
        ((Button) inflate.findViewById(536870916)).setOnClickListener(new CertDeleteClickListener(activity, popupWindow, value1, view));
        // Unlike showKeypad, dismissal goes through PinDismissListener with i rather than
        // KeypadDismissListener.
        popupWindow.setOnDismissListener(new PinDismissListener(activity, i));
    }

    /**
     * Same as createKeyButton but with lighter background and text colours.
     */
    public static Button createLightKeyButton(Context context, int i) {
        Button button = new Button(context);
        button.setId(i);
        button.setBackgroundColor(-657931);
        button.setGravity(17);
        button.setTextColor(-6710887);
        button.setTextSize(2, 20.0f);
        button.setVisibility(0);
        return button;
    }

    /**
     * Plain row container for key buttons; callers add the buttons themselves.
     */
    public static LinearLayout createKeyRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(-1);
        linearLayout.setGravity(17);
        linearLayout.setOrientation(0);
        return linearLayout;
    }

    /**
     * Action-key variant of createKeyButton with its own background colour.
     */
    public static Button createActionButton(Context context, int i) {
        Button button = new Button(context);
        button.setId(i);
        button.setBackgroundColor(-1381654);
        button.setGravity(17);
        button.setTextColor(-6710887);
        button.setTextSize(2, 20.0f);
        button.setVisibility(0);
        return button;
    }

    /**
     * Accepts null; a failure on close is ignored because the drawable has already been read from
     * the stream.
     */
    static void closeStream(InputStream ims) {
        if (ims != null) {
            try {
                ims.close();
            } catch (IOException e) {
            }
        }
    }

}
