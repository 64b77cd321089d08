package app.common.lib;

import com.norvania.shianxia.R;

/**
 * Styleable arrays and indexes under the names the shared widgets use (aliases of R.styleable).
 */
public final class StyleableIds {

    public static final int[] WeekView = R.styleable.WeekView;
    public static final int WeekView_week_color = R.styleable.WeekView_week_color;
    public static final int WeekView_week_size = R.styleable.WeekView_week_size;
    public static final int WeekView_week_str = R.styleable.WeekView_week_str;
}
