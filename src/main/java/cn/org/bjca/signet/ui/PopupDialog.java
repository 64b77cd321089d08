/*
 * Builds and shows a popup window with a title, a message, an icon and a confirm button.
 * Builder.build creates the content view from PopupLayoutFactory and shows the window. It then
 * looks up the four child views by numeric id, fills them from the text and icon stored so far,
 * and wires the button to DismissClickListener. The view fields stay null until build assigns
 * them, so setTitle, setMessage and setIcon only work on a builder whose build has run; each of
 * them then updates the live view directly.
 */
package cn.org.bjca.signet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.org.bjca.signet.dialog.PopupLayoutFactory;

import java.io.IOException;

public final class PopupDialog extends PopupWindow {

    @SuppressLint("NewApi")
    public static class Builder {

        /**
         * Package-private so that DismissClickListener can reach the context when the button is
         * clicked.
         */
        Context context;

        private Drawable icon;
        private String titleText;
        private String messageText;
        private TextView titleView;
        private TextView messageView;
        private ImageView iconView;

        private Button confirmButton;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the dialog icon.
         */
        @SuppressLint("NewApi")
        public Builder setIcon(Drawable drawable) {
            // The icon is kept so that a later build applies it again. It is also set on iconView
            // right away, which needs build to have assigned that view.
            this.icon = drawable;
            // 设置弹窗图标
            iconView.setBackground(icon);
            return this;
        }

        /**
         * Set the dialog title from String.
         */
        public Builder setTitle(String title) {
            // The title is stored for the next build and written to titleView now, so this call
            // requires a prior build.
            this.titleText = title;
            // 设置弹窗标题
            titleView.setText(title);
            return this;
        }

        /**
         * Set the dialog content message from String
         */
        public Builder setMessage(String message) {
            // messageText is kept so that every new build writes the same message into its fresh
            // view.
            this.messageText = message;
            // 设置弹窗内容
            messageView.setText(messageText);
            return this;
        }

        /**
         * Each call creates and shows a new PopupDialog with a fresh content view, and rebinds
         * this builder's view fields to that view, so older popups stop receiving setter updates.
         */
        public PopupDialog build() {
            final PopupDialog popupDialog = new PopupDialog(context);
            View view = PopupLayoutFactory.createView(context);
            popupDialog.setContentView(view);
            popupDialog.setFocusable(true);
            // The interceptor gets this builder and the content view; the view's size decides what
            // counts as an outside touch.
            popupDialog.setTouchInterceptor(new OutsideTouchListener(this, view));

            AssetManager am = context.getAssets();
            try {
                // This only checks that the asset can be opened. The stream is closed at once, and
                // any IOException is swallowed.
                am.open("button_details_gohome.png").close();
            } catch (IOException e) {
            }
            // 传入空流，得到的背景为 null
            Drawable d = Drawable.createFromStream(null, null);
            popupDialog.setBackgroundDrawable(d);


            // The window is shown before its child views are filled, so the text and icon appear
            // once the lookups below set them.
            popupDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
            popupDialog.showAsDropDown(view);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            int width = wm.getDefaultDisplay().getWidth();

            // 标题区
            titleView = (TextView) view.findViewById(1610612737);
            // 设置弹窗标题
            titleView.setText(titleText);

            // 弹窗消息区
            messageView = (TextView) view.findViewById(1610612740);
            // 设置弹窗内容
            messageView.setText(messageText);
            // 确定按钮区
            confirmButton = (Button) view.findViewById(1610612741);

            // The listener holds this builder and this particular dialog, so a click dismisses
            // this popup and reports through this builder's context.
            confirmButton.setOnClickListener(new DismissClickListener(this, popupDialog));

            // 图标区
            iconView = (ImageView) view.findViewById(1610612738);
            // 设置弹窗图标
            iconView.setBackground(icon);

            // The returned dialog is already on screen.
            return popupDialog;
        }
    }

    /**
     * Only forwards the context; all content and display setup happens in Builder.build.
     */
    public PopupDialog(Context context) {
        super(context);
    }
}
