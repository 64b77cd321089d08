/*
 * Scrolls the city list to the section of the touched index letter and shows that letter in an
 * overlay. The overlay is hidden again when the touch ends.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.view.View;

import com.norvania.shianxia.ui.widget.selectcity.LetterListView2;

/**
 * <p> 选择字母时回调 </p>
 */
class LetterSelectListener implements LetterListView2.TouchingListener {

    private final SelectCityFragment fragment;

    LetterSelectListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetter(String s) {
        // Letters with no cities have no entry. Checking for null first avoids unboxing a missing
        // Integer on the next line.
        if (fragment.letterPositions.get(s) != null) {
            int position = fragment.letterPositions.get(s);
            fragment.cityListView.setSelection(position);
            fragment.overlayView.setText(s);
            fragment.overlayView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onTouchingEnd() {
        fragment.overlayView.setVisibility(View.GONE);
    }

}
