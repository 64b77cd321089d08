package app.resource.ids;

import com.norvania.shianxia.R;

/**
 * Drawable ids under the names the shared widgets use (aliases of R.drawable).
 */
public final class DrawableResources {

    public static final int lib_selector_white_bg = R.drawable.lib_selector_white_bg;
    public static final int lib_selector_tabview_bg = R.drawable.lib_selector_tabview_bg;
}
