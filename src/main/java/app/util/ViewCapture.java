package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

/**
 * Draws a view into a bitmap for sharing. A ScrollView is drawn whole (its content, not only the
 * visible part); any other view as it is laid out. The background is white.
 */
public class ViewCapture {

    public static Bitmap capture(View view) {
        View target = view;
        if (view instanceof ScrollView && ((ScrollView) view).getChildCount() > 0) {
            target = ((ScrollView) view).getChildAt(0);
        }
        int width = Math.max(target.getWidth(), 1);
        int height = Math.max(target.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        target.draw(canvas);
        return bitmap;
    }
}
