package com.norvania.shianxia.ui.main.activity;

import android.view.View;

import com.norvania.shianxia.ui.widget.selectcity.LetterListView;

/**
 * Connects the alphabet side bar of SelectCityActivity to the city list. Touching a letter jumps
 * the list to the position stored for that letter and shows the letter in an overlay; lifting the
 * finger hides the overlay.
 */
class LetterSelectListener implements LetterListView.TouchingListener {

    final SelectCityActivity host;

    LetterSelectListener(SelectCityActivity activity) {
        host = activity;
    }

    @Override
    public void onTouchingLetter(String letter) {
        // Letters with no entry in letterPositions are ignored: the list does not move and no
        // overlay appears.
        if (host.letterPositions.get(letter) != null) {
            int position = host.letterPositions.get(letter);
            host.cityListView.setSelection(position);
            host.overlayView.setText(letter);
            host.overlayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchingEnd() {
        host.overlayView.setVisibility(View.GONE);
    }
}
