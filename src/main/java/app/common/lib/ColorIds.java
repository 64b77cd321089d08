package app.common.lib;

import com.norvania.shianxia.R;

/**
 * Colour ids under the names the shared widgets use (aliases of R.color).
 */
public final class ColorIds {

    public static final int color_d9 = R.color.color_d9;
    public static final int color_green = R.color.color_green;
}
