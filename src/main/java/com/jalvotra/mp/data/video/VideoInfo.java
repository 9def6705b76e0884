/*
 * Holds four strings that never change after construction. writeToParcel and CREATOR must use the
 * same field order — path, name, videoTime, videoSize — because a parcel stores values without
 * names and reads them back purely by position.
 */
package com.jalvotra.mp.data.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个本地视频文件：路径、文件名、时长（mm:ss）和大小，都是文本。随 Intent 传给上传界面。
 */
public class VideoInfo implements Parcelable {

    private final String path;
    private final String name;
    private final String videoTime;
    private final String videoSize;

    public VideoInfo(String path, String name, String videoTime, String videoSize) {
        this.path = path;
        this.name = name;
        this.videoTime = videoTime;
        this.videoSize = videoSize;
    }

    /**
     * Must be a public static field named CREATOR, since Android looks it up by that name when it
     * rebuilds a VideoInfo from an Intent.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the four readString calls fill path,
            // name, videoTime and videoSize in the order writeToParcel wrote them.
            return new VideoInfo(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoSize() {
        return videoSize;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(videoTime);
        dest.writeString(videoSize);
    }
}
