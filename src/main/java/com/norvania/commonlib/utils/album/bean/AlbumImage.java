/*
 * One image from the media store, passed between screens as a Parcelable. writeToParcel and the
 * Parcel constructor handle the fields in the same order. Equality and hash depend only on
 * imagePath, so the selected flag and the other fields do not affect lookups in sets or lists.
 */
package com.norvania.commonlib.utils.album.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 相册里的一张图片（MediaStore 的一行）。同一路径即同一张图片。
 */
public class AlbumImage implements Parcelable {
    private int imageId;
    private String imagePath;
    private long date;
    private String bucket;
    /**
     * UI state that is copied from SelectionManager when a grid loads. It travels inside the
     * parcel, so a preview receives it too.
     */
    private boolean selected;

    public AlbumImage() {
    }

    /**
     * Reads must follow the exact order used in writeToParcel, so a new field has to be added to
     * both.
     */
    protected AlbumImage(Parcel in) {
        imageId = in.readInt();
        imagePath = in.readString();
        date = in.readLong();
        bucket = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false.
        selected = in.readByte() != 0;
    }

    public static final Creator<AlbumImage> CREATOR = new Creator<AlbumImage>() {
        @Override
        public AlbumImage createFromParcel(Parcel in) {
            return new AlbumImage(in);
        }

        @Override
        public AlbumImage[] newArray(int size) {
            return new AlbumImage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeString(imagePath);
        dest.writeLong(date);
        dest.writeString(bucket);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null paths as equal, so all images without a path compare as
        // equal.
        return o instanceof AlbumImage && TextUtils.equals(imagePath, ((AlbumImage) o).imagePath);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null path hashes to 0, and equal paths give equal hashes.
        return imagePath == null ? 0 : imagePath.hashCode();
    }
}
