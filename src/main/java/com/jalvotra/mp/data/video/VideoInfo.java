package com.jalvotra.mp.data.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个本地视频文件：路径、文件名、时长（mm:ss）和大小，都是文本。随 Intent 传给上传界面。
 */
public class VideoInfo implements Parcelable {

    private String path;
    private String name;
    private String videoTime;
    private String videoSize;

    public VideoInfo() {
    }

    /**
     * 读的顺序与 writeToParcel 写的顺序一致。
     */
    protected VideoInfo(Parcel in) {
        path = in.readString();
        name = in.readString();
        videoTime = in.readString();
        videoSize = in.readString();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public int describeContents() {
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
