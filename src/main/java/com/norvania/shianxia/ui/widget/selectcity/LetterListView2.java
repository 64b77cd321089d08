/*
 * A side index of 22 letters that sizes itself: init measures every letter once to get a total
 * height and the widest glyph, and onMeasure reports a size built from those instead of from the
 * parent. Touch handling and drawing act as a proportional map of y to a letter. Each newly
 * entered letter goes to the TouchingListener and is drawn larger in green until the finger lifts
 * or the gesture is cancelled.
 */
package com.norvania.shianxia.ui.widget.selectcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtils;
import app.util.LogUtils;

import com.norvania.shianxia.R;

/**
 * @Description 字母侧边View
 */
public class LetterListView2 extends View {

    /**
     * I, O, U and V are omitted; array order is both the drawing order and the touch index.
     */
    public String[] letters = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H",
            "J", "K", "L", "M", "N", "P", "Q", "R",
            "S", "T", "W", "X", "Y", "Z"
    };
    private int colorNormal;
    private int colorSelected;

    private int totalHeight;
    private int maxWidth;

    private int selectedIndex = -1;
    private Paint paint;
    private Rect textBounds;
    private TouchingListener listener;

    public LetterListView2(Context context) {
        this(context, null);
    }

    public LetterListView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        colorNormal = getContext().getResources().getColor(R.color.color_333);
        colorSelected = getContext().getResources().getColor(R.color.color_green);
        textBounds = new Rect();
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);


        //计算宽高总和
        int maxWidth = 0;
        int mHeight = 0;
        for (String letter : letters) {
            // No text size is set on the paint yet, so these bounds use its default size while
            // onDraw uses 13 or 15sp; each letter adds glyph height plus 18dp, e.g. 10px plus 36px
            // is 46px, and 22 letters give 1012px.
            paint.getTextBounds(letter, 0, letter.length(), textBounds);
            mHeight += textBounds.height() + DensityUtils.dpToPx(18);
            // maxWidth keeps the widest glyph, which onMeasure later pads by 24dp.
            if (textBounds.width() > maxWidth) {
                maxWidth = textBounds.width();
            }
        }
        this.totalHeight = mHeight;
        this.maxWidth = maxWidth;


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = this.selectedIndex;
        final TouchingListener listener = this.listener;
        // With height 440, y=100 gives (int)(100/440*22)=5, which is "F"; out-of-range results are
        // dropped below.
        final int selectedIndex = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Without a listener the highlight never moves; staying inside one row sends
                // nothing.
                if (oldSelectedIndex != selectedIndex && listener != null) {
                    if (selectedIndex >= 0 && selectedIndex < letters.length) {
                        listener.onTouchingLetter(letters[selectedIndex]);
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.selectedIndex = -1;//再设置字母为未选中状态
                invalidate();
                // The end is reported on every up or cancel, even if no letter was sent.
                if (listener != null) {
                    listener.onTouchingEnd();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (oldSelectedIndex != selectedIndex && listener != null) {
                    if (selectedIndex >= 0 && selectedIndex < letters.length) {
                        listener.onTouchingLetter(letters[selectedIndex]);
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
            }
            default:
                break;
        }
        // Consumes every event, so the rest of the gesture keeps coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int itemHeight = h / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == selectedIndex ? colorSelected : colorNormal);
            paint.setTextSize(DensityUtils.spToPx((i == selectedIndex ? 15 : 13)));
            paint.getTextBounds(letters[i], 0, letters[i].length(), textBounds);

            float fontXPos = (float) (w / 2.0F - paint.measureText(letters[i]) / 2.0F);
            // Rows are h/22 in integer maths; each baseline is the row middle plus half the glyph
            // height.
            float fontYPos = (float) (itemHeight * i + itemHeight / 2 + (textBounds.height() / 2));

            canvas.drawText(letters[i], fontXPos, fontYPos, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.error("mHeight: " + totalHeight);
        // Parent constraints are ignored; the size comes only from the totals computed in init,
        // which are not updated if letters is changed later.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(maxWidth + DensityUtils.dpToPx(24), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingListener(TouchingListener listener) {
        this.listener = listener;
    }

    public interface TouchingListener {
        void onTouchingLetter(String letter);

        void onTouchingEnd();
    }
}
