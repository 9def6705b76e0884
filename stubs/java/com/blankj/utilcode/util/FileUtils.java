/** Stand-in for utilcode's FileUtils (com.blankj:utilcode 1.x), only the members the app calls. */
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The File at path, or null for a null or blank path. */
    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    /** Deletes the file at path; true when it is gone afterwards (also when it never existed). */
    public static boolean deleteFile(String path) {
        File file = getFileByPath(path);
        if (file == null) return false;
        return !file.exists() || (file.isFile() && file.delete());
    }
}
