package com.norvania.commonlib.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ids.DrawableResources;
import app.util.DensityUtils;

/**
 * The implementation of the Tab item.
 * You need to set icon's resource of TABVIEW's status when selected or normal, by using .setItem() method.
 * In addition, you need to set Message number to be shown on screen by using .setMessageNumber() method
 * to set the message number to be a positive number.
 * <p>Tab项的实现,你需要在设置时设置TAB项标题以及图标,此外,如果需要在Tab的右上角显示未读消息
 * 数目,需要调用.setMessageNumber()方法将未读消息数量设置为正整数.</p>
 */
public class TabView extends LinearLayout {

    private ImageView icon;
    private TextView label;

    private int iconResId;
    private int textColor;

    private int selectedIconResId;
    private int selectedTextColor;

    private int messageNumber;

    private RectF badgeRect;
    private Rect textBounds;
    private Paint badgePaint;
    private Paint textPaint;

    private RectF dotRect;

    private boolean showDot;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children stack vertically, icon above label, and are centred vertically in the tab.
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        setBackground(getResources().getDrawable(DrawableResources.lib_selector_tabview_bg));
        textPaint = new Paint();
        textBounds = new Rect();
        badgeRect = new RectF();
        badgePaint = new Paint();
        dotRect=new RectF();
    }

    /**
     * icon and label exist only after this call. setSelected and the badge and dot drawing all
     * read them, so this must run first.
     */
    public void setItem(TabItem item) {
        this.textColor = item.getTextColor();
        this.selectedTextColor = item.getSelectedTextColor();
        this.iconResId = item.getIconRes();
        this.selectedIconResId = item.getSelectedIconRes();

        icon = new ImageView(getContext());
        icon.setImageResource(iconResId);

        label = new TextView(getContext());
        label.setText(item.getTitle());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(textColor);

        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;

        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The 2 dp gap separates the label from the icon.
        labelParams.topMargin = DensityUtils.dpToPx(2.0F);

        addView(this.icon, iconParams);
        addView(this.label, labelParams);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The badge is drawn after the children so that it sits on top of the icon. A count above
        // 0 takes priority over the dot.
        super.dispatchDraw(canvas);

        if (this.messageNumber > 0) {
            drawBadge(canvas);
        } else if (this.showDot) {
            drawDot(canvas);
        }
    }

    private void drawDot(Canvas canvas) {
        this.badgePaint.setStyle(Paint.Style.FILL);
        this.badgePaint.setColor(Color.RED);
        this.badgePaint.setAntiAlias(true);
        //防抖动处理
        this.badgePaint.setDither(true);

        // A 3 dp radius gives a 6 dp dot.
        int radius = DensityUtils.dpToPx(3.0F);

        // The dot is centred on the icon's right edge. Its top lines up with the top of the
        // icon-plus-label block, which sits centred in the tab.
        this.dotRect.left=getWidth()/2+icon.getWidth()/2-radius;
        this.dotRect.top=getHeight()/2-(icon.getHeight()+label.getHeight())/2;
        this.dotRect.right=getWidth()/2+icon.getWidth()/2+radius;
        this.dotRect.bottom=getHeight()/2-(icon.getHeight()+label.getHeight())/2+radius*2;

        canvas.drawOval(this.dotRect, this.badgePaint);
    }

    private void drawBadge(Canvas canvas) {
        String text;
        // Any count over 99 shows as "99+", so the text is never longer than 3 characters.
        if (this.messageNumber > 99) {
            text = "99+";
        } else {
            text = messageNumber + "";
        }

        int fontSize;

        // The font shrinks as the text grows: 12 sp for one character, 10 sp for two, 8 sp for
        // "99+".
        if (text.length() == 1) {
            fontSize = DensityUtils.spToPx(12.0F);
        } else if (text.length() == 2) {
            fontSize = DensityUtils.spToPx(10.0F);
        } else {
            fontSize = DensityUtils.spToPx(8.0F);
        }

        this.textPaint.setColor(0xddffffff);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(fontSize);
        this.textPaint.setTypeface(Typeface.MONOSPACE);
        this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
        // Centre alignment makes the x given to drawText the horizontal centre of the circle.
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();

        // A 16 dp circle is placed the same way as the dot: centred on the icon's right edge and
        // flush with the top of the content.
        int radius = DensityUtils.dpToPx(8.0F);

        this.badgeRect.left=getWidth()/2+icon.getWidth()/2-radius;
        this.badgeRect.top=getHeight()/2-(icon.getHeight()+label.getHeight())/2;
        this.badgeRect.right=getWidth()/2+icon.getWidth()/2+radius;
        this.badgeRect.bottom=getHeight()/2-(icon.getHeight()+label.getHeight())/2+radius*2;

        this.badgePaint.setStyle(Paint.Style.FILL);
        this.badgePaint.setColor(Color.RED);
        this.badgePaint.setAntiAlias(true);
        //防抖动处理
        this.badgePaint.setDither(true);

        canvas.drawOval(this.badgeRect, this.badgePaint);

        // The same paint draws a red fill, then a 1 dp white outline. drawDot sets FILL again
        // before it draws, so the leftover stroke state does it no harm.
        this.badgePaint.setStyle(Paint.Style.STROKE);
        this.badgePaint.setStrokeWidth(DensityUtils.dpToPx(1.0F));
        this.badgePaint.setColor(Color.WHITE);
        canvas.drawOval(this.badgeRect, this.badgePaint);

        // The baseline is the circle's centre minus descent plus half the text height. For
        // example, ascent -10 and descent 3 put the baseline 3.5 px below the centre, which
        // centres the glyphs vertically.
        canvas.drawText(text,
                this.badgeRect.right - this.badgeRect.width() / 2,
                this.badgeRect.bottom - this.badgeRect.height() / 2 - fontMetrics.descent +
                        (fontMetrics.descent - fontMetrics.ascent) / 2,
                this.textPaint
        );
    }

    /**
     * Only values above 0 show a badge. 0 or less falls back to the dot if showDot is set.
     */
    public void setMessageNumber(int number) {
        this.messageNumber = number;
        invalidateView();
    }

    @Override
    public void setSelected(boolean selected) {
        this.label.setTextColor(selected ? this.selectedTextColor : this.textColor);
        this.icon.setImageResource(selected ? this.selectedIconResId : this.iconResId);
        invalidateView();
    }

    private void invalidateView() {
        // Lets callers on background threads update the count or selection; off the main thread
        // the redraw is posted instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
