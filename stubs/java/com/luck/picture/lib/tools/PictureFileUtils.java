// Stand-in for PictureSelector 2.x's PictureFileUtils (not served with this API).
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** Stand-in for PictureSelector 2.x's PictureFileUtils: the cache folder of the picked pictures' copies. */
public final class PictureFileUtils {

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes every copy the picker wrote to the cache. */
    public static void deleteCacheDirFile(Context context) {
        for (File file : getCacheDir(context).listFiles()) {
            file.delete();
        }
    }
}
