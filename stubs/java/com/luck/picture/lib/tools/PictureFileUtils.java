package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** Stand-in for PictureSelector 2.x's PictureFileUtils: the cache folder of picked and compressed copies. */
public final class PictureFileUtils {
    private static final String CACHE_FOLDER = "picture_selector";

    private PictureFileUtils() {
    }

    /** The folder under the app's cache that holds copies of picked pictures and their compressed versions. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_FOLDER);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes every copy the picker wrote to the cache. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_FOLDER).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }
}
