package app.common.lib;

import com.norvania.shianxia.R;

/**
 * Style ids under the names the shared widgets use (aliases of R.style).
 */
public final class StyleIds {

    public static final int CommentDialogStyle = R.style.CommentDialogStyle;
}
