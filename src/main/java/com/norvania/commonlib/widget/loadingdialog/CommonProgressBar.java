/*
 * ViewGroup that centres a fixed-size circle showing a CircularProgressDrawable. The circle is
 * created in the constructor, but ShowProgressRunnable adds it and starts the drawable only 500 ms
 * later, so a view removed sooner never shows the spinner.
 */
package com.norvania.commonlib.widget.loadingdialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CommonProgressBar extends ViewGroup {

	CircleImageView circleView;

	CircularProgressDrawable progressDrawable;

	/**
	 * 40 dp in pixels; at density 3.0 this is 120.
	 */
	private int iconSize = (int) (getResources().getDisplayMetrics().density * 40);

	private static final int backgroundColor = Color.parseColor("#E6FFFFFF");

	public CommonProgressBar(Context context) {
		this(context, null);
	}

	public CommonProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		circleView = new CircleImageView(getContext(), backgroundColor);
		progressDrawable = new CircularProgressDrawable(getContext(), this);
		progressDrawable.setBackgroundColor(backgroundColor);
		circleView.setImageDrawable(progressDrawable);
		circleView.setVisibility(View.VISIBLE);

		// 动画延迟500ms 显示出来
		postDelayed(new ShowProgressRunnable(this), 500);
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		// Integer halving centres the child. With width 101 and a 40-pixel child, the circle runs
		// from 30 to 70.
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int childWidth = circleView.getMeasuredWidth();
		int childHeight = circleView.getMeasuredHeight();
		circleView.layout((width / 2) - (childWidth / 2), (height / 2) - (childHeight / 2),
			(width / 2) + (childWidth / 2), (height / 2) + (childHeight / 2));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent sizes itself from the incoming specs, while the circle is always forced to
		// exactly iconSize in both directions.
		circleView.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
	}
}
