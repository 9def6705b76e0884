package com.luck.picture.lib.entity;

/** Stand-in for PictureSelector 2.x's LocalMedia: one picked picture, its file path and compressed copy. */
public class LocalMedia {
    private final String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
