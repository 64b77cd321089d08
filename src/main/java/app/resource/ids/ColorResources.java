package app.resource.ids;

import com.norvania.shianxia.R;

/**
 * Colour ids under the names the shared widgets use (aliases of R.color).
 */
public final class ColorResources {

    public static final int color_333 = R.color.color_333;
    public static final int color_green = R.color.color_green;
}
