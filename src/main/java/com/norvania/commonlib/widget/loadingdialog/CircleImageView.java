/*
 * An ImageView whose background is an oval ShapeDrawable filled with the colour passed to the
 * constructor.
 */
package com.norvania.commonlib.widget.loadingdialog;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/**
 * Round backdrop of the given colour for the spinner drawable.
 */
class CircleImageView extends ImageView {

    CircleImageView(Context context, int color) {
        super(context);
        // The oval stretches to fill the view's bounds, so a square view gives a circle.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
    }
}
