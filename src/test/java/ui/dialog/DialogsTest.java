/*
 * Exercises the centre and bottom dialogs inside a Robolectric activity by clicking a view in each
 * and checking what the listener recorded and that the dialog closed afterwards. Both tests share
 * one call log through the Buttons and Rows listeners.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.resource.ids.ViewIds;

/**
 * The centre and bottom dialogs as screens build them (log-out confirm, photo source sheet).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty log.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void centerDialogShowsItsTextAndReportsConfirm() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CenterDialog dialog = new CenterDialog.CenterDialogBuilder(activity)
                .setContent("确定退出登录吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setListener(new Buttons(calls))
                .build();
        dialog.show();

        assertTrue(dialog.isShowing());
        // The builder is given no title, and the test expects the title view to be hidden (GONE)
        // rather than shown empty.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.tv_alert_dialog_title).getVisibility());
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(ViewIds.tv_alert_dialog_content)).getText().toString());
        // performClick runs the view's click listener as a tap would; the checks after it expect
        // onConfirm alone and the dialog dismissed.
        dialog.findViewById(ViewIds.tv_alert_dialog_confirm).performClick();

        // The log's toString gives "[confirm]" only when onConfirm ran once and onCancel never
        // ran.
        assertEquals("[confirm]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomDialogReportsTheChosenRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomDialog dialog = new BottomDialog.BottomDialogBuilder(activity)
                .addItem("拍照")
                .addItem("从相册选择")
                .setListener(new Rows(calls))
                .build();
        dialog.show();

        LinearLayout rows = dialog.findViewById(ViewIds.ll_alert_dialog_bottom_layout);
        assertEquals(2, rows.getChildCount());
        // The second row has index 1, so Rows logs "1 从相册选择", which checks both the position and
        // the text.
        rows.getChildAt(1).performClick();

        assertEquals("[1 从相册选择]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    /**
     * Each callback appends a tag to the shared log, so one string comparison checks which calls
     * ran and in what order.
     */
    static class Buttons implements CenterDialog.DialogButtonListener {
        final List<String> calls;

        Buttons(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onConfirm() {
            calls.add("confirm");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    }

    static class Rows implements BottomDialog.ItemSelectListener {
        final List<String> calls;

        Rows(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onItemSelected(int pos, String itemText) {
            calls.add(pos + " " + itemText);
        }
    }
}
