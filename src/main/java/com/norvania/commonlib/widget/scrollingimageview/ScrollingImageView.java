/*
 * Tiles one bitmap horizontally across the view's clip area and shifts the tiles every frame, so
 * the image scrolls without end. The constructor reads a speed dimension and a bitmap resource
 * from styled attributes, then starts scrolling. Each onDraw draws the tiles, lowers offset by the
 * magnitude of speed and invalidates itself, so the view keeps redrawing while running and speed
 * is non-zero. The sign of speed only sets direction, through computeX.
 */
package com.norvania.commonlib.widget.scrollingimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.resource.ids.StyleableIds;

public class ScrollingImageView extends View
{
    private boolean running;

    private Rect clipBounds;
    private float offset;
    private float speed;
    private Bitmap bitmap;

    public ScrollingImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        clipBounds = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ScrollingImageView, 0, 0);
        try
        {
            // Falls back to 10 when the attribute is absent.
            speed = a.getDimension(StyleableIds.ScrollingImageView_speed, 10);

            bitmap = BitmapFactory.decodeResource(
                    getContext().getResources(),
                    a.getResourceId(StyleableIds.ScrollingImageView_src, 0)
            );
        }
        finally
        {
            a.recycle();
        }

        startScrolling();
    }

    public void onDraw(Canvas canvas)
    {
        if(!isInEditMode() && bitmap != null)
        {
            super.onDraw(canvas);
            canvas.getClipBounds(clipBounds);

            // Wraps offset into (-width, 0] so it stays bounded; with width 100, an offset of -250
            // becomes -150 and then -50.
            while (offset <= -bitmap.getWidth())
                offset += bitmap.getWidth();

            // Steps one bitmap width at a time from offset until the clip width is covered, so the
            // strip has no gaps.
            for (float index = offset; index < clipBounds.width(); index += bitmap.getWidth())
            {
                float x = computeX(bitmap.getWidth(), index);

                canvas.drawBitmap(bitmap, x, 0, null);
            }

            if (this.running && this.speed != 0)
            {
                offset -= Math.abs(this.speed);
                invalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is the bitmap height, or 0 when no bitmap decoded; width takes the spec size
        // whatever its mode.
        int bitmapHeight = (bitmap == null)? 0: bitmap.getHeight();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, bitmapHeight);
    }

    public void setSpeed(float speed)
    {
        this.speed = speed;

        if (this.running)
            invalidate();
    }

    private float computeX(float width, float index)
    {
        float x = index;
        // A negative speed mirrors positions from the right edge, so the tiles move right; clip
        // width 500, bitmap 100 and index -20 give x = 420.
        if (speed < 0)
            x = clipBounds.width() - width - x;
        return x;
    }

    public void startScrolling()
    {
        if (!this.running)
        {
            this.running = true;
            invalidate();
        }
    }
}
