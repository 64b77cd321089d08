/*
 * Builds the SDK's popups and dialogs entirely in code and shows them over an activity. Three
 * static PopupWindow fields hold at most one fingerprint popup, one confirm popup and one back
 * popup. Each of the three popup show methods builds a fresh view tree and wraps it in a window
 * only when its field is null. It then sets text and click handlers by finding child views through
 * fixed numeric ids. The dismiss methods close the window and null the field, so the next show
 * creates a new one. Smaller helpers show and close a progress dialog and fill a PopupDialog
 * builder with fingerprint texts and an icon.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.ui.PopupDialog;
import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds only static members; the three popup fields are shared by every caller and are read and
 * written without locking.
 */
public final class DialogHelper {

    /**
     * Fingerprint confirmation popup; set by showFingerprintPopup and cleared by
     * dismissFingerprintPopup, which the confirm and back handlers call before doing their work.
     */
    private static PopupWindow fingerprintPopup;

    /**
     * One-button confirm popup; dismissConfirmPopup dereferences it without a null check, so it
     * must be set before that call.
     */
    private static PopupWindow confirmPopup;

    /**
     * Two-button popup; set by showBackPopup and cleared by dismissBackPopup.
     */
    private static PopupWindow backPopup;

    /**
     * Shows a cancelable progress dialog with the given message and returns it, or returns null
     * without showing anything when the activity is finishing. The context is cast to Activity, so
     * a non-Activity context throws ClassCastException. The result, null included, can be handed
     * straight to dismissProgressDialog.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        Activity activity = (Activity) context;
        if(activity.isFinishing()) {
            return null;
        } else {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(true);
            dialog.setProgressStyle(0);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Closes the dialog only when it exists and is still showing, so a null from
     * showProgressDialog or a second call does nothing; any exception thrown by dismiss is
     * swallowed.
     */
    public static void dismissProgressDialog(ProgressDialog dialog) {
        try {
            if(dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }

    }

    // Always restores full opacity; the alpha argument is not used.
    static void restoreWindowAlpha(Activity activity, float alpha) {
        // The alpha change takes effect only when the modified attributes are set back on the
        // window.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Shows the fingerprint confirmation popup centered over anchorView and wires its three
     * controls: the close mark reports through ErrorClickListener, the back button through
     * ErrorReportClickListener, and the confirm button starts signing through VerifyClickListener.
     * anchorView is handed to VerifyClickListener as its web view and cast to WebView there, so it
     * must be a WebView for confirm to work. verifyType decides whether signInfo or callback
     * supplies the shown text, and that object must be non-null for the chosen branch.
     */
    public static void showFingerprintPopup(String userId, View anchorView, final Activity activity, final AuthResponse resultHandler, final String challenge, final int verifyType, final String tag, final SignDataResultResponse signInfo, final DetailSignResponse callback) {
        LinearLayout root = new LinearLayout(activity);
        WindowManager windowManager = (WindowManager)activity.getSystemService("window");
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int popupWidth;
        // Sizes the popup from the shorter screen side, so the same size results in either
        // orientation.
        if(screenHeight > screenWidth) {
            popupWidth = screenWidth;
        } else {
            popupWidth = screenHeight;
        }

        // Width is 80% of the shorter side and height is width times 0.618, both truncated to int;
        // a 1080x1920 screen gives 1080*0.8 = 864 wide and (int)(864*0.618) = (int)533.952 = 533
        // high.
        popupWidth = (int)((double)popupWidth * 0.8D);
        int popupHeight = (int)((double)popupWidth * 0.618D);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(popupWidth, popupHeight);
        root.setLayoutParams(rootParams);
        root.setGravity(17);
        root.setBackgroundColor(-1315861);
        root.setOrientation(1);
        root.setVisibility(0);
        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(17);
        titleBar.setBackgroundColor(-1315861);
        titleBar.setVisibility(0);
        titleBar.setOrientation(0);
        TextView titleView = new TextView(activity);
        titleView.setId(1073741825);
        titleView.setBackgroundColor(-1315861);
        titleView.setPadding(20, 10, 0, 10);
        titleView.setGravity(17);
        titleView.setTextColor(-9342607);
        titleView.setTextSize(2, 18.0F);
        titleView.setText("登录");
        titleView.setVisibility(0);
        // The title takes the row width minus one close cell (popupHeight*0.125) and a quarter of
        // the height; for 864x533 that is (int)(864-66.625) = 797 by (int)133.25 = 133.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams((int)((double)popupWidth - (double)popupHeight * 0.125D), (int)((double)popupHeight * 0.25D));
        titleBar.addView(titleView, titleParams);
        LinearLayout closeContainer = new LinearLayout(activity);
        closeContainer.setGravity(48);
        closeContainer.setBackgroundColor(-1315861);
        closeContainer.setOrientation(1);
        closeContainer.setVisibility(0);
        TextView closeView = new TextView(activity);
        closeView.setId(1073741829);
        closeView.setGravity(17);
        closeView.setPadding(0, 0, 0, 0);
        closeView.setText("X");
        closeView.setTextSize(2, 18.0F);
        closeView.setBackgroundColor(-1315861);
        closeView.setTextColor(-9342607);
        // The close mark is an eighth of popupHeight on each side, 66x66 for a height of 533,
        // inside a container as tall as the title row.
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams((int)((double)popupHeight * 0.125D), (int)((double)popupHeight * 0.125D));
        closeContainer.addView(closeView, closeParams);
        LinearLayout.LayoutParams closeContainerParams = new LinearLayout.LayoutParams((int)((double)popupHeight * 0.125D), (int)((double)popupHeight * 0.25D));
        titleBar.addView(closeContainer, closeContainerParams);
        // Rows stack vertically as title (a quarter of popupHeight), a one-pixel divider, content
        // (half), another one-pixel divider and the buttons (a quarter).
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.25D));
        root.addView(titleBar, titleBarParams);
        TextView topDivider = new TextView(activity);
        LinearLayout.LayoutParams topDividerOwnParams = new LinearLayout.LayoutParams(popupWidth, 1);
        topDivider.setLayoutParams(topDividerOwnParams);
        topDivider.setBackgroundColor(-2236963);
        LinearLayout.LayoutParams topDividerParams = new LinearLayout.LayoutParams(popupWidth, 1);
        root.addView(topDivider, topDividerParams);
        LinearLayout contentContainer = new LinearLayout(activity);
        contentContainer.setGravity(17);
        contentContainer.setBackgroundColor(-1315861);
        contentContainer.setVisibility(0);
        TextView contentView = new TextView(activity);
        contentView.setId(1073741826);
        contentView.setBackgroundColor(-1315861);
        contentView.setGravity(17);
        contentView.setTextColor(-9342607);
        contentView.setTextSize(2, 15.0F);
        contentView.setVisibility(0);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-2, -2);
        contentContainer.addView(contentView, contentParams);
        LinearLayout.LayoutParams contentContainerParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.5D));
        root.addView(contentContainer, contentContainerParams);
        TextView bottomDivider = new TextView(activity);
        LinearLayout.LayoutParams bottomDividerOwnParams = new LinearLayout.LayoutParams(popupWidth, 1);
        bottomDivider.setLayoutParams(bottomDividerOwnParams);
        bottomDivider.setBackgroundColor(-2236963);
        LinearLayout.LayoutParams bottomDividerParams = new LinearLayout.LayoutParams(popupWidth, 1);
        root.addView(bottomDivider, bottomDividerParams);
        LinearLayout buttonBar = new LinearLayout(activity);
        buttonBar.setGravity(17);
        buttonBar.setBackgroundColor(-1315861);
        buttonBar.setVisibility(0);
        buttonBar.setOrientation(0);
        Button confirmButton = new Button(activity);
        confirmButton.setId(1073741827);
        confirmButton.setBackgroundColor(-1315861);
        confirmButton.setGravity(17);
        confirmButton.setTextSize(2, 18.0F);
        confirmButton.setVisibility(0);
        confirmButton.setText("确认");
        confirmButton.setTextColor(-9342607);
        // Confirm and back buttons each take half the popup width and a quarter of its height,
        // split by a one-pixel vertical divider.
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams((int)((double)popupWidth * 0.5D), (int)((double)popupHeight * 0.25D));
        buttonBar.addView(confirmButton, confirmParams);
        TextView buttonDivider = new TextView(activity);
        buttonDivider.setBackgroundColor(-2236963);
        LinearLayout.LayoutParams buttonDividerParams = new LinearLayout.LayoutParams(1, (int)((double)popupHeight * 0.25D));
        buttonBar.addView(buttonDivider, buttonDividerParams);
        Button backButton = new Button(activity);
        backButton.setId(1073741828);
        backButton.setBackgroundColor(-1315861);
        backButton.setGravity(17);
        backButton.setTextSize(2, 18.0F);
        backButton.setVisibility(0);
        backButton.setText("返回");
        backButton.setTextColor(-9342607);
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams((int)((double)popupWidth * 0.5D), (int)((double)popupHeight * 0.25D));
        buttonBar.addView(backButton, backParams);
        LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.25D));
        root.addView(buttonBar, buttonBarParams);
        // The window is created only when none is held; if one is still held, it keeps its earlier
        // content, so dismissFingerprintPopup must run between shows for the window to wrap this
        // call's root.
        if(fingerprintPopup == null) {
            fingerprintPopup = new PopupWindow(root, -2, -2, true);
        }

        // Touch interceptor and dismiss listener are set again on every call, so they refer to
        // this call's root and activity even when the window is reused.
        fingerprintPopup.setTouchable(true);
        fingerprintPopup.setFocusable(true);
        fingerprintPopup.setTouchInterceptor(new OutsideTouchListener3(root));
        PopupDismissListener dismissListener = new PopupDismissListener(activity);
        fingerprintPopup.setOnDismissListener(dismissListener);
        AssetManager assets = activity.getAssets();

        // The asset is opened but not used: the background is always created from no stream.
        try {
            assets.open("button_details_gohome.png").close();
        } catch (IOException e) {
        }

        Drawable background = Drawable.createFromStream(null, (String)null);
        fingerprintPopup.setBackgroundDrawable(background);
        fingerprintPopup.showAtLocation(anchorView, 17, 0, 0);
        fingerprintPopup.showAsDropDown(anchorView);
        // The lookup by id on root yields the content view built above, whose text is filled only
        // now, after the popup is shown.
        TextView messageView = (TextView)root.findViewById(1073741826);
        String displayText;
        // The text source is chosen by verifyType: for 1009, 1002, 1001, 1035, 1004 and 1008 it is
        // signInfo's hash value, otherwise callback's reserved value; for example 1036 reads
        // callback.getReserved().
        if(1009 != verifyType && 1002 != verifyType && 1001 != verifyType && 1035 != verifyType && 1004 != verifyType && 1008 != verifyType) {
            displayText = callback.getReserved();
        } else {
            displayText = signInfo.getHashValue();
        }

        // The prompt line is always shown; the chosen text follows on a new line only when
        // Base64Util.isEmpty reports it as not empty.
        messageView.setText("请确认为本人操作\n" + (Base64Util.isEmpty(displayText)?"": displayText));
        // The close mark reports through ErrorClickListener with the same verifyType used for the
        // text choice.
        closeView.setOnClickListener(new ErrorClickListener(activity, verifyType));

        // Reads the stored value whose key is the fixed prefix plus userId through
        // SignetPrefs.getDecryptedPref; the confirm handler passes it on to whichever signing task
        // it starts.
        String randomKey = SignetPrefs.getDecryptedPref(activity, "KEY_LOGIN_RANDOM" + userId);
        confirmButton.setOnClickListener(new VerifyClickListener(verifyType, activity, randomKey, userId, challenge, signInfo, anchorView, tag, callback, resultHandler));

        // The back button closes the popup and then finishes with an error result through
        // ErrorReportClickListener.
        backButton.setOnClickListener(new ErrorReportClickListener(activity, verifyType));
    }

    /**
     * Does nothing when no fingerprint popup is held; otherwise it dismisses the window and clears
     * the field, so the next showFingerprintPopup creates a new window.
     */
    public static void dismissFingerprintPopup() {
        if(fingerprintPopup != null) {
            fingerprintPopup.dismiss();
            fingerprintPopup = null;
        }
    }

    /**
     * Fills a PopupDialog builder for the fingerprint prompt: a fixed title, a fixed message and
     * an icon decoded from an asset. If the asset cannot be opened the exception is ignored, and
     * the stream stays null and is passed to createFromStream and closeQuietly as it is. The
     * stream is closed only after the drawable has been decoded from it.
     */
    public static void showFingerprintIntro(Context context, PopupDialog.Builder builder) {
        builder.setTitle("验证指纹");
        builder.setMessage("使用指纹来验证身份");
        AssetManager assets = context.getAssets();
        InputStream stream = null;

        try {
            stream = assets.open("1-42.png");
        } catch (Exception e) {
        }

        Drawable icon = Drawable.createFromStream(stream, "");
        SignetHttpClient.closeQuietly(stream);
        builder.setIcon(icon);
    }

    /**
     * Same steps as showFingerprintIntro, with the failure title and message and a different asset
     * for the icon.
     */
    public static void showFingerprintFailure(Context context, PopupDialog.Builder builder) {
        builder.setTitle("验证失败");
        builder.setMessage("验证失败,请重试");
        AssetManager assets = context.getAssets();
        InputStream stream = null;

        try {
            stream = assets.open("1-422.png");
        } catch (Exception e) {
        }

        Drawable icon = Drawable.createFromStream(stream, "");
        SignetHttpClient.closeQuietly(stream);
        builder.setIcon(icon);
    }

    /**
     * Shows a one-button popup whose title, message, button text and click handler come from the
     * caller, centered on screen. It builds the same layout as the fingerprint popup without the
     * back button and its divider, using its own set of ids. Unlike that popup, it returns without
     * showing when the activity is finishing, and the window is neither focusable nor
     * outside-touchable. The close mark is bound to NoCertClickListener.
     */
    public static void showConfirmPopup(final Activity activity, String title, String message, String confirmText, View.OnClickListener confirmListener) {
        LinearLayout root = new LinearLayout(activity);
        WindowManager windowManager = (WindowManager)activity.getSystemService("window");
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int popupWidth;
        if(screenHeight > screenWidth) {
            popupWidth = screenWidth;
        } else {
            popupWidth = screenHeight;
        }

        // Same sizing as the fingerprint popup: 80% of the shorter screen side wide and 0.618 of
        // that width high, truncated to int.
        popupWidth = (int)((double)popupWidth * 0.8D);
        int popupHeight = (int)((double)popupWidth * 0.618D);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(popupWidth, popupHeight);
        root.setLayoutParams(rootParams);
        root.setGravity(17);
        root.setBackgroundColor(-1315861);
        root.setOrientation(1);
        root.setVisibility(0);
        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(17);
        titleBar.setBackgroundColor(-1315861);
        titleBar.setVisibility(0);
        titleBar.setOrientation(0);
        TextView titleView = new TextView(activity);
        // Title, content, confirm and close ids are looked up on root after showing, to apply the
        // caller's values and handlers.
        titleView.setId(536870913);
        titleView.setBackgroundColor(-1315861);
        titleView.setPadding(20, 10, 0, 10);
        titleView.setGravity(17);
        titleView.setTextColor(-9342607);
        titleView.setTextSize(2, 18.0F);
        // This fixed title is replaced with the caller's title after the popup is shown.
        titleView.setText("登录");
        titleView.setVisibility(0);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams((int)((double)popupWidth - (double)popupHeight * 0.125D), (int)((double)popupHeight * 0.25D));
        titleBar.addView(titleView, titleParams);
        LinearLayout closeContainer = new LinearLayout(activity);
        closeContainer.setGravity(48);
        closeContainer.setBackgroundColor(-1315861);
        closeContainer.setOrientation(1);
        closeContainer.setVisibility(0);
        TextView closeView = new TextView(activity);
        closeView.setId(536870916);
        closeView.setGravity(17);
        closeView.setPadding(0, 0, 0, 0);
        closeView.setText("X");
        closeView.setTextSize(2, 18.0F);
        closeView.setBackgroundColor(-1315861);
        closeView.setTextColor(-9342607);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams((int)((double)popupHeight * 0.125D), (int)((double)popupHeight * 0.125D));
        closeContainer.addView(closeView, closeParams);
        LinearLayout.LayoutParams closeContainerParams = new LinearLayout.LayoutParams((int)((double)popupHeight * 0.125D), (int)((double)popupHeight * 0.25D));
        titleBar.addView(closeContainer, closeContainerParams);
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.25D));
        root.addView(titleBar, titleBarParams);
        TextView topDivider = new TextView(activity);
        LinearLayout.LayoutParams topDividerOwnParams = new LinearLayout.LayoutParams(popupWidth, 1);
        topDivider.setLayoutParams(topDividerOwnParams);
        topDivider.setBackgroundColor(-2236963);
        LinearLayout.LayoutParams topDividerParams = new LinearLayout.LayoutParams(popupWidth, 1);
        root.addView(topDivider, topDividerParams);
        LinearLayout contentContainer = new LinearLayout(activity);
        contentContainer.setGravity(17);
        contentContainer.setBackgroundColor(-1315861);
        contentContainer.setVisibility(0);
        TextView contentView = new TextView(activity);
        contentView.setId(536870914);
        contentView.setBackgroundColor(-1315861);
        contentView.setGravity(17);
        contentView.setTextColor(-9342607);
        contentView.setTextSize(2, 15.0F);
        contentView.setVisibility(0);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-2, -2);
        contentContainer.addView(contentView, contentParams);
        LinearLayout.LayoutParams contentContainerParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.5D));
        root.addView(contentContainer, contentContainerParams);
        TextView bottomDivider = new TextView(activity);
        LinearLayout.LayoutParams bottomDividerOwnParams = new LinearLayout.LayoutParams(popupWidth, 1);
        bottomDivider.setLayoutParams(bottomDividerOwnParams);
        bottomDivider.setBackgroundColor(-2236963);
        LinearLayout.LayoutParams bottomDividerParams = new LinearLayout.LayoutParams(popupWidth, 1);
        root.addView(bottomDivider, bottomDividerParams);
        LinearLayout buttonBar = new LinearLayout(activity);
        buttonBar.setGravity(17);
        buttonBar.setBackgroundColor(-1315861);
        buttonBar.setVisibility(0);
        buttonBar.setOrientation(0);
        Button confirmButton = new Button(activity);
        confirmButton.setId(536870915);
        confirmButton.setBackgroundColor(-1315861);
        confirmButton.setGravity(17);
        confirmButton.setTextSize(2, 18.0F);
        confirmButton.setVisibility(0);
        confirmButton.setText("确认");
        confirmButton.setTextColor(-9342607);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams((int)((double)popupWidth * 0.5D), (int)((double)popupHeight * 0.25D));
        buttonBar.addView(confirmButton, confirmParams);
        LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.25D));
        root.addView(buttonBar, buttonBarParams);
        // Checked only after the whole tree is built; a finishing activity gets no popup, and the
        // field keeps its previous value.
        if(activity.isFinishing()) {
            return;
        }

        // An already held window is reused with its earlier content, as in the fingerprint popup.
        if(confirmPopup == null) {
            confirmPopup = new PopupWindow(root, -2, -2, true);
        }

        confirmPopup.setTouchable(true);
        // Unlike the fingerprint popup, this window takes touches but not focus and is not
        // outside-touchable.
        confirmPopup.setFocusable(false);
        confirmPopup.setOutsideTouchable(false);
        confirmPopup.setTouchInterceptor(new OutsideTouchListener(root));
        DismissRestoreListener dismissListener = new DismissRestoreListener(activity);
        confirmPopup.setOnDismissListener(dismissListener);
        AssetManager assets = activity.getAssets();

        // The asset is opened but not used: the popup gets no background drawable.
        try {
            assets.open("button_details_gohome.png").close();
        } catch (IOException e) {
        }

        Drawable.createFromStream(null, (String)null);
        confirmPopup.setBackgroundDrawable((Drawable) null);
        confirmPopup.showAtLocation(root, 17, 0, 0);
        confirmPopup.showAsDropDown(root);
        ((TextView)root.findViewById(536870913)).setText(title);
        ((TextView)root.findViewById(536870914)).setText(message);
        ((TextView)root.findViewById(536870916)).setOnClickListener(new NoCertClickListener(activity));
        // The caller's text and handler replace the fixed confirm label; they are set last, after
        // the title, message and close handler.
        Button shownConfirmButton = (Button)root.findViewById(536870915);
        shownConfirmButton.setText(confirmText);
        shownConfirmButton.setOnClickListener(confirmListener);
    }

    /**
     * Dismisses and clears the confirm popup. There is no null check, so this must follow a
     * showConfirmPopup that created the window; a second call, or a call after the
     * finishing-activity return left the field null, throws NullPointerException.
     */
    public static void dismissConfirmPopup() {
        confirmPopup.dismiss();
        confirmPopup = null;
    }

    /**
     * Shows a two-button popup whose title, message and the text and handler of both buttons come
     * from the caller. Layout and sizing match the fingerprint popup, with its own set of ids.
     * Touches outside root are consumed by OutsideTouchListener2, and on dismiss
     * PopupDismissListener2 sets the activity window back to full opacity. The close mark is bound
     * to MainBackClickListener, and a finishing activity gets no popup.
     */
    public static void showBackPopup(final Activity activity, String title, String message, String confirmText, View.OnClickListener confirmListener, String backText, View.OnClickListener backListener) {
        LinearLayout root = new LinearLayout(activity);
        WindowManager windowManager = (WindowManager)activity.getSystemService("window");
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int popupWidth;
        if(screenHeight > screenWidth) {
            popupWidth = screenWidth;
        } else {
            popupWidth = screenHeight;
        }

        // Same sizing: for a 720x1280 screen, width is (int)(720*0.8) = 576 and height is
        // (int)(576*0.618) = (int)355.968 = 355.
        popupWidth = (int)((double)popupWidth * 0.8D);
        int popupHeight = (int)((double)popupWidth * 0.618D);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(popupWidth, popupHeight);
        root.setLayoutParams(rootParams);
        root.setGravity(17);
        root.setBackgroundColor(-1315861);
        root.setOrientation(1);
        root.setVisibility(0);
        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(17);
        titleBar.setBackgroundColor(-1315861);
        titleBar.setVisibility(0);
        titleBar.setOrientation(0);
        TextView titleView = new TextView(activity);
        // Each id set here is looked up on root after showing, to apply the caller's texts and
        // handlers.
        titleView.setId(1342177281);
        titleView.setBackgroundColor(-1315861);
        titleView.setPadding(20, 10, 0, 10);
        titleView.setGravity(17);
        titleView.setTextColor(-9342607);
        titleView.setTextSize(2, 18.0F);
        titleView.setText("登录");
        titleView.setVisibility(0);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams((int)((double)popupWidth - (double)popupHeight * 0.125D), (int)((double)popupHeight * 0.25D));
        titleBar.addView(titleView, titleParams);
        LinearLayout closeContainer = new LinearLayout(activity);
        closeContainer.setGravity(48);
        closeContainer.setBackgroundColor(-1315861);
        closeContainer.setOrientation(1);
        closeContainer.setVisibility(0);
        TextView closeView = new TextView(activity);
        closeView.setId(1342177285);
        closeView.setGravity(17);
        closeView.setPadding(0, 0, 0, 0);
        closeView.setText("X");
        closeView.setTextSize(2, 18.0F);
        closeView.setBackgroundColor(-1315861);
        closeView.setTextColor(-9342607);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams((int)((double)popupHeight * 0.125D), (int)((double)popupHeight * 0.125D));
        closeContainer.addView(closeView, closeParams);
        LinearLayout.LayoutParams closeContainerParams = new LinearLayout.LayoutParams((int)((double)popupHeight * 0.125D), (int)((double)popupHeight * 0.25D));
        titleBar.addView(closeContainer, closeContainerParams);
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.25D));
        root.addView(titleBar, titleBarParams);
        TextView topDivider = new TextView(activity);
        LinearLayout.LayoutParams topDividerOwnParams = new LinearLayout.LayoutParams(popupWidth, 1);
        topDivider.setLayoutParams(topDividerOwnParams);
        topDivider.setBackgroundColor(-2236963);
        LinearLayout.LayoutParams topDividerParams = new LinearLayout.LayoutParams(popupWidth, 1);
        root.addView(topDivider, topDividerParams);
        LinearLayout contentContainer = new LinearLayout(activity);
        contentContainer.setGravity(17);
        contentContainer.setBackgroundColor(-1315861);
        contentContainer.setVisibility(0);
        TextView contentView = new TextView(activity);
        contentView.setId(1342177282);
        contentView.setBackgroundColor(-1315861);
        contentView.setGravity(17);
        contentView.setTextColor(-9342607);
        contentView.setTextSize(2, 15.0F);
        contentView.setVisibility(0);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-2, -2);
        contentContainer.addView(contentView, contentParams);
        LinearLayout.LayoutParams contentContainerParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.5D));
        root.addView(contentContainer, contentContainerParams);
        TextView bottomDivider = new TextView(activity);
        LinearLayout.LayoutParams bottomDividerOwnParams = new LinearLayout.LayoutParams(popupWidth, 1);
        bottomDivider.setLayoutParams(bottomDividerOwnParams);
        bottomDivider.setBackgroundColor(-2236963);
        LinearLayout.LayoutParams bottomDividerParams = new LinearLayout.LayoutParams(popupWidth, 1);
        root.addView(bottomDivider, bottomDividerParams);
        LinearLayout buttonBar = new LinearLayout(activity);
        buttonBar.setGravity(17);
        buttonBar.setBackgroundColor(-1315861);
        buttonBar.setVisibility(0);
        buttonBar.setOrientation(0);
        Button confirmButton = new Button(activity);
        confirmButton.setId(1342177283);
        confirmButton.setBackgroundColor(-1315861);
        confirmButton.setGravity(17);
        confirmButton.setTextSize(2, 18.0F);
        confirmButton.setVisibility(0);
        confirmButton.setText("确认");
        confirmButton.setTextColor(-9342607);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams((int)((double)popupWidth * 0.5D), (int)((double)popupHeight * 0.25D));
        buttonBar.addView(confirmButton, confirmParams);
        TextView buttonDivider = new TextView(activity);
        buttonDivider.setBackgroundColor(-2236963);
        LinearLayout.LayoutParams buttonDividerParams = new LinearLayout.LayoutParams(1, (int)((double)popupHeight * 0.25D));
        buttonBar.addView(buttonDivider, buttonDividerParams);
        Button backButton = new Button(activity);
        backButton.setId(1342177284);
        backButton.setBackgroundColor(-1315861);
        backButton.setGravity(17);
        backButton.setTextSize(2, 18.0F);
        backButton.setVisibility(0);
        backButton.setText("返回");
        backButton.setTextColor(-9342607);
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams((int)((double)popupWidth * 0.5D), (int)((double)popupHeight * 0.25D));
        buttonBar.addView(backButton, backParams);
        LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(popupWidth, (int)((double)popupHeight * 0.25D));
        root.addView(buttonBar, buttonBarParams);
        // Checked only after the whole tree is built; a finishing activity gets no popup, and the
        // field keeps its previous value.
        if(activity.isFinishing()) {
            return;
        }

        // An already held window is reused with its earlier content.
        if(backPopup == null) {
            backPopup = new PopupWindow(root, -2, -2, true);
        }

        backPopup.setTouchable(true);
        backPopup.setFocusable(false);
        backPopup.setOutsideTouchable(false);
        // OutsideTouchListener2 returns true for touches beyond root's bounds, so those events are
        // consumed before the popup handles them.
        backPopup.setTouchInterceptor(new OutsideTouchListener2(root));
        // On dismiss, the window alpha is reset on the UI thread through PopupDismissListener2 and
        // RestoreAlphaRunnable.
        PopupDismissListener2 dismissListener = new PopupDismissListener2(activity);
        backPopup.setOnDismissListener(dismissListener);
        AssetManager assets = activity.getAssets();

        // The asset is opened but not used: the popup gets no background drawable.
        try {
            assets.open("button_details_gohome.png").close();
        } catch (IOException e) {
        }

        Drawable.createFromStream(null, (String)null);
        backPopup.setBackgroundDrawable((Drawable) null);
        backPopup.showAtLocation(root, 17, 0, 0);
        backPopup.showAsDropDown(root);
        ((TextView)root.findViewById(1342177282)).setText(message);
        ((TextView)root.findViewById(1342177281)).setText(title);
        ((TextView)root.findViewById(1342177285)).setOnClickListener(new MainBackClickListener(activity));
        // Both buttons get the caller's labels and handlers, replacing the fixed texts set while
        // building.
        Button shownConfirmButton = (Button)root.findViewById(1342177283);
        shownConfirmButton.setText(confirmText);
        shownConfirmButton.setOnClickListener(confirmListener);
        Button shownBackButton = (Button)root.findViewById(1342177284);
        shownBackButton.setText(backText);
        shownBackButton.setOnClickListener(backListener);
    }

    /**
     * Does nothing when no back popup is held; otherwise it dismisses the window, which runs its
     * dismiss listener, and clears the field.
     */
    public static void dismissBackPopup() {
        if(backPopup != null) {
            backPopup.dismiss();
            backPopup = null;
        }
    }
}
