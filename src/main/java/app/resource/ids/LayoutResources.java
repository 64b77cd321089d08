/*
 * Gives the shared widget code constants that each take the value of the R.layout field of the
 * same name, so that code can name these layouts without using R directly. A layout the widgets
 * need must be added here under the name they use.
 */
package app.resource.ids;

import com.norvania.shianxia.R;

/**
 * Layout ids under the names the shared widgets use (aliases of R.layout).
 */
public final class LayoutResources {

    public static final int lib_alert_dialog_bottom = R.layout.lib_alert_dialog_bottom;
    public static final int lib_alert_dialog_center = R.layout.lib_alert_dialog_center;
    public static final int lib_layout_default_arrow_refresh = R.layout.lib_layout_default_arrow_refresh;
    public static final int lib_layout_default_loading_more = R.layout.lib_layout_default_loading_more;
    public static final int activity_folders = R.layout.activity_folders;
    public static final int activity_preview = R.layout.activity_preview;
    public static final int adapter_folder = R.layout.adapter_folder;
    public static final int adapter_images_item = R.layout.adapter_images_item;
    public static final int adapter_single_item = R.layout.adapter_single_item;
    public static final int lib_layout_comment_dialog = R.layout.lib_layout_comment_dialog;
    public static final int loading_progress_view = R.layout.loading_progress_view;
}
