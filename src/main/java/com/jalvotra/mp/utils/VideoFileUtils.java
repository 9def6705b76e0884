/*
 * Scans a folder tree for video files by extension and appends one VideoInfo per file, holding its
 * path, its name, an mm:ss duration and a readable size. getVideoFile recurses into each subfolder
 * as it meets it and calls getDuration and formatSize for every match. The list passed in is only
 * appended to and never cleared, so callers pass an empty one for a fresh result.
 */
package com.jalvotra.mp.utils;

import android.media.MediaMetadataRetriever;

import com.jalvotra.mp.data.video.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 本地视频扫描：按扩展名（不分大小写）认出视频文件，读出时长和大小。
 */
public class VideoFileUtils {

    /**
     * 逐层遍历 dir（含子目录），每个视频文件加一个 VideoInfo 到 list 末尾。
     */
    public static void getVideoFile(List<VideoInfo> list, File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing path, a non-directory or an unreadable folder, and
        // then nothing is added.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                getVideoFile(list, file);
            } else if (file.getName().toLowerCase(Locale.US).matches(".+\\.(mp4|3gp|mkv|mov|avi|flv|wmv|rmvb|m4v|webm)")) {
                // 125000 ms gives 125 s, shown as "02:05"; minutes are not capped at 59, so 3725 s
                // shows as "62:05". An unreadable file shows "00:00".
                long seconds = getDuration(file) / 1000;
                list.add(new VideoInfo(file.getAbsolutePath(), file.getName(),
                        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60), formatSize(file.length())));
            }
        }
    }

    /**
     * 时长（毫秒）；读不出时为 0。
     */
    private static long getDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            // 损坏或不支持的文件
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 字节数 → 文本，1024 进位，保留两位小数，例如 1536 → "1.50KB"，500 → "500B"。
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
