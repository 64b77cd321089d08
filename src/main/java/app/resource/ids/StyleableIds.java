package app.resource.ids;

import com.norvania.shianxia.R;

/**
 * Styleable arrays and indexes under the names the shared widgets use (aliases of R.styleable).
 */
public final class StyleableIds {

    public static final int[] ScrollingImageView = R.styleable.ScrollingImageView;
    public static final int ScrollingImageView_speed = R.styleable.ScrollingImageView_speed;
    public static final int ScrollingImageView_src = R.styleable.ScrollingImageView_src;
}
