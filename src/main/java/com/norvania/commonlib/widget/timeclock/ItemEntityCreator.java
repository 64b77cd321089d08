/*
 * Parcelable creator that rebuilds SHScheduleBean.ItemEntity objects through their Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.norvania.commonlib.widget.timeclock;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemEntityCreator implements Parcelable.Creator<SHScheduleBean.ItemEntity> {
    @Override
    public SHScheduleBean.ItemEntity createFromParcel(Parcel source) {
        return new SHScheduleBean.ItemEntity(source);
    }

    @Override
    public SHScheduleBean.ItemEntity[] newArray(int size) {
        return new SHScheduleBean.ItemEntity[size];
    }
}
