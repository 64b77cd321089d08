/*
 * A vertical, centred column whose children from the layout XML are menu items, hidden until
 * expanded, with a round toggle button appended below them after inflation. Tapping the toggle
 * button switches between expand and collapse, which show or hide every child except that button
 * and keep the expanded flag in step. Tapping an item collapses the menu before the
 * OnMenuItemClickListener gets the item and its id.
 */
package com.norvania.commonlib.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.R;

/**
 * 悬浮菜单：布局里的子View是菜单项，最下面是展开/收起按钮。点一项先收起，再把这一项及其 id
 * 交给 OnMenuItemClickListener。
 */
public class FloatingActionButtonMenu extends LinearLayout {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, int viewId);
    }

    private TextView toggleButton;
    private boolean expanded;
    private OnMenuItemClickListener listener;

    public FloatingActionButtonMenu(Context context) {
        this(context, null);
    }

    public FloatingActionButtonMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation get hidden and get the item click handler; this loop
        // runs before the toggle button is added, so the button is left out.
        for (int i = 0; i < getChildCount(); i++) {
            final View item = getChildAt(i);
            item.setVisibility(GONE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses before calling the listener, so the menu is already closed when
                    // the listener runs.
                    collapse();
                    if (listener != null) {
                        listener.onMenuItemClick(v, v.getId());
                    }
                }
            });
        }
        // Toggle button is 56dp square, with a top margin of a quarter of that (14dp) separating
        // it from the items.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        toggleButton = new TextView(getContext());
        toggleButton.setGravity(Gravity.CENTER);
        toggleButton.setText(R.string.more);
        toggleButton.setTextColor(0xffffffff);
        toggleButton.setBackgroundResource(R.drawable.widgets_fab_bg);
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = size / 4;
        // Added last, so it sits at the bottom of the vertical column.
        addView(toggleButton, params);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setItemsVisibility(VISIBLE);
        expanded = true;
    }

    public void collapse() {
        setItemsVisibility(GONE);
        expanded = false;
    }

    private void setItemsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            // Skips the toggle button so that collapsing never hides the control that reopens the
            // menu.
            if (getChildAt(i) != toggleButton) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }
}
