/*
 * Groups the images of one album bucket under its display name. getImages returns the live list,
 * so callers fill the folder by adding to that list.
 */
package com.norvania.commonlib.utils.album.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册目录（MediaStore 的 BUCKET_DISPLAY_NAME）及其图片。
 */
public class AlbumFolder {
    private String name;
    private List<AlbumImage> images = new ArrayList<>();

    public AlbumFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AlbumImage> getImages() {
        return images;
    }
}
