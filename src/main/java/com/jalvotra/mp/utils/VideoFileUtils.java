package com.jalvotra.mp.utils;

import android.media.MediaMetadataRetriever;

import com.jalvotra.mp.data.video.VideoInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 本地视频扫描：按扩展名（不分大小写）认出视频文件，读出时长和大小。
 */
public class VideoFileUtils {

    /** 算作视频的扩展名 */
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "mkv", "mov", "avi", "flv", "wmv", "rmvb", "m4v", "webm"));

    /**
     * 逐层遍历 dir（含子目录），每个视频文件加一个 VideoInfo 到 list 末尾。
     */
    public static void getVideoFile(List<VideoInfo> list, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                getVideoFile(list, file);
            } else if (isVideo(file.getName())) {
                VideoInfo info = new VideoInfo();
                info.setPath(file.getAbsolutePath());
                info.setName(file.getName());
                info.setVideoTime(formatTime(getDuration(file)));
                info.setVideoSize(formatSize(file.length()));
                list.add(info);
            }
        }
    }

    private static boolean isVideo(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.US));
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
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 毫秒 → mm:ss（不足一秒的舍去，分钟可以超过 59），例如 75500 → "01:15"。
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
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
