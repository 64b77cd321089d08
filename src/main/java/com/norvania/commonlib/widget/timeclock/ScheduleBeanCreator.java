/*
 * Parcelable creator that rebuilds SHScheduleBean through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package com.norvania.commonlib.widget.timeclock;

import android.os.Parcel;
import android.os.Parcelable;

final class ScheduleBeanCreator implements Parcelable.Creator<SHScheduleBean> {
    @Override
    public SHScheduleBean createFromParcel(Parcel source) {
        return new SHScheduleBean(source);
    }

    @Override
    public SHScheduleBean[] newArray(int size) {
        return new SHScheduleBean[size];
    }
}
