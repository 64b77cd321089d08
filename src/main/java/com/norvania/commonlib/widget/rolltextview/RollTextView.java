/*
 * Text view that always reports itself as focused, whether or not it holds input focus.
 */
package com.norvania.commonlib.widget.rolltextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RollTextView extends AppCompatTextView {

    public RollTextView(Context context) {
        super(context);
    }

    public RollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * TextView behaviour that checks isFocused, such as marquee scrolling of single-line text,
     * therefore runs as if this view had focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
