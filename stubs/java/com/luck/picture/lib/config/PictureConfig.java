package com.luck.picture.lib.config;

/** Stand-in for PictureSelector 2.x's PictureConfig: the request code the app uses. */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
