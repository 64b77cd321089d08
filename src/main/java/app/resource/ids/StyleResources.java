package app.resource.ids;

import com.norvania.shianxia.R;

/**
 * Style ids under the names the shared widgets use (aliases of R.style).
 */
public final class StyleResources {

    public static final int BaseDialogTheme = R.style.BaseDialogTheme;
    public static final int BottomDialogStyle = R.style.BottomDialogStyle;
    public static final int LoadingDialogStyle = R.style.LoadingDialogStyle;
}
