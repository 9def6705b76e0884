/** Stand-in for utilcode's FileUtils (com.blankj:utilcode 1.x), only the members the app calls. */
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    public static File getFileByPath(String path) {
        return new File(path);
    }

    /** Deletes the file at path; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
