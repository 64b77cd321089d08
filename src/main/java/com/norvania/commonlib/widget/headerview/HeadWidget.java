/*
 * A title bar whose views come from a layout inflated into this RelativeLayout in the constructor
 * and are looked up by id once. Each setter changes one of those views: the left side shows either
 * an image or text, and the right side has separate text and image areas that become visible when
 * given content. Click listeners go on the containing layouts rather than the inner views, so the
 * whole area responds to taps.
 */
package com.norvania.commonlib.widget.headerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.commonlib.R;

/**
 * <p>Description:标题栏：左侧返回（图片/文字）、标题、右侧文字或图片</p>
 */
public class HeadWidget extends RelativeLayout {
    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private TextView titleText;
    private LinearLayout rightTextLayout;
    private TextView rightText;
    private LinearLayout rightImageLayout;
    private ImageView rightImage;

    public HeadWidget(Context context) {
        this(context, null);
    }

    public HeadWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, which must happen before the findViewById
        // calls below can find its children.
        LayoutInflater.from(context).inflate(R.layout.lib_layout_head_widget, this, true);
        leftLayout = (LinearLayout) findViewById(R.id.ugc_header_left_layout);
        leftImage = (ImageView) findViewById(R.id.ugc_header_left_image);
        leftText = (TextView) findViewById(R.id.ugc_header_left_text);
        titleText = (TextView) findViewById(R.id.ugc_header_title);
        rightTextLayout = (LinearLayout) findViewById(R.id.ugc_header_right_text_layout);
        rightText = (TextView) findViewById(R.id.ugc_header_right_text);
        rightImageLayout = (LinearLayout) findViewById(R.id.ugc_header_right_image_layout);
        rightImage = (ImageView) findViewById(R.id.ugc_header_right_image);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * The left image and left text are mutually exclusive, so showing one hides the other.
     */
    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
        leftText.setVisibility(GONE);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
        leftImage.setVisibility(GONE);
    }

    /**
     * Takes a raw visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the whole
     * left area, image and text together.
     */
    public void setBackButtonVisible(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Setting text also makes the right text area visible; no method of this class hides it again.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightTextLayout.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextEnable(boolean enable) {
        // Enables or disables both the clickable layout and the text, so that taps and the text's
        // enabled look change together.
        rightTextLayout.setEnabled(enable);
        rightText.setEnabled(enable);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightTextLayout.setOnClickListener(listener);
    }

    /**
     * Setting an image also makes the right image area visible; setRightImageVisible can hide it
     * later.
     */
    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImageLayout.setVisibility(VISIBLE);
    }

    public void setRightImageVisible(boolean visible) {
        rightImageLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageClickListener(View.OnClickListener listener) {
        rightImageLayout.setOnClickListener(listener);
    }
}
