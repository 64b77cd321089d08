/*
 * Parcelable creator for SimpleRatingBar.SavedState: it rebuilds each state through that class's
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package com.norvania.commonlib.widget.ratingbar;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SimpleRatingBar.SavedState> {
    @Override
    public SimpleRatingBar.SavedState createFromParcel(Parcel in) {
        return new SimpleRatingBar.SavedState(in);
    }
    @Override
    public SimpleRatingBar.SavedState[] newArray(int size) {
        return new SimpleRatingBar.SavedState[size];
    }
}
