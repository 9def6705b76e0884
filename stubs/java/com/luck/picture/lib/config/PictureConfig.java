package com.luck.picture.lib.config;

/** Stand-in for PictureSelector 2.x's PictureConfig: the request code and selection modes the app uses. */
public final class PictureConfig {
    /** The request code EdittextUserPresenter passes to forResult (188). */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
