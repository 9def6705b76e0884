/*
 * Holds a page of videos: a count string and a list of ListBean items, typed through BaseInfo with
 * this class as its own type argument. Each ListBean keeps one video's fields as strings and
 * implements Parcelable, so it can travel in an Android Parcel. The parcel constructor and
 * writeToParcel must read and write the fields in the same order. CREATOR rebuilds items from a
 * parcel by calling that constructor.
 */
package com.jalvotra.mp.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvotra.mp.data.server.net.BaseInfo;

import java.util.List;

public class VideoListBean extends BaseInfo<VideoListBean> {

    /**
     * Nothing here ties count to the size of list, because the two are set independently.
     */
    private String                    count;
    /**
     * The list stays null until setList is called, and getList returns the stored reference rather
     * than a copy.
     */
    private List<VideoListBean.ListBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<VideoListBean.ListBean> getList() {
        return list;
    }

    public void setList(List<VideoListBean.ListBean> list) {
        this.list = list;
    }

    /**
     * One video entry with seventeen String fields. Its only declared constructor reads from a
     * Parcel, so Java code gets no no-argument constructor.
     */
    public static class ListBean implements Parcelable {

        private String video_category_id;
        private String video_label;
        private String video_play_url;
        private String video_state;
        private String video_state_mark;
        private String video_view_count;
        private String video_download_count;
        private String video_pic;
        private String video_share_url;
        private String video_trancode_path;
        private String video_author_name;
        private String video_author_avatar;
        private String video_size;
        private String video_duration;
        private String video_name;
        private String video_id;
        private String created_at;

        /**
         * Reads in exactly the order writeToParcel writes: id, name, transcode path, author name
         * and avatar, picture, share URL, play URL, state, state mark, view and download counts,
         * label, category id, duration, size, created_at. A new field must go at the same position
         * in both methods, or every later value lands in the wrong field.
         */
        protected ListBean(Parcel in) {
            video_id = in.readString();
            video_name = in.readString();
            video_trancode_path = in.readString();
            video_author_name = in.readString();
            video_author_avatar = in.readString();
            video_pic = in.readString();
            video_share_url = in.readString();
            video_play_url = in.readString();
            video_state = in.readString();
            video_state_mark = in.readString();
            video_view_count = in.readString();
            video_download_count = in.readString();
            video_label = in.readString();
            video_category_id = in.readString();
            video_duration = in.readString();
            video_size = in.readString();
            created_at = in.readString();
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        /**
         * Android looks up this static field by the name CREATOR when it unparcels a ListBean, so
         * the name must stay as it is.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                // Delegates to the protected parcel constructor, which does the field-by-field
                // read.
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the requested size with every element null.
                return new ListBean[size];
            }
        };

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
        public String getVideo_category_id() {
            return video_category_id;
        }

        public String getVideo_state() {
            return video_state;
        }

        public void setVideo_state(String video_state) {
            this.video_state = video_state;
        }

        public String getVideo_state_mark() {
            return video_state_mark;
        }

        public void setVideo_state_mark(String video_state_mark) {
            this.video_state_mark = video_state_mark;
        }
        public void setVideo_category_id(String video_category_id) {
            this.video_category_id = video_category_id;
        }

        public String getVideo_label() {
            return video_label;
        }

        public void setVideo_label(String video_label) {
            this.video_label = video_label;
        }

        public String getVideo_play_url() {
            return video_play_url;
        }

        public void setVideo_play_url(String video_play_url) {
            this.video_play_url = video_play_url;
        }

        /**
         * View and download counts are held as strings, so any arithmetic on them needs parsing
         * first.
         */
        public String getVideo_view_count() {
            return video_view_count;
        }

        public void setVideo_view_count(String video_view_count) {
            this.video_view_count = video_view_count;
        }

        public String getVideo_download_count() {
            return video_download_count;
        }

        public void setVideo_download_count(String video_download_count) {
            this.video_download_count = video_download_count;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(String video_pic) {
            this.video_pic = video_pic;
        }
        public String getVideo_share_url() {
            return video_share_url;
        }

        public void setVideo_share_url(String video_share_url) {
            this.video_share_url = video_share_url;
        }
        public String getVideo_trancode_path() {
            return video_trancode_path;
        }

        public void setVideo_trancode_path(String video_trancode_path) {
            this.video_trancode_path = video_trancode_path;
        }

        public String getVideo_author_name() {
            return video_author_name;
        }

        public void setVideo_author_name(String video_author_name) {
            this.video_author_name = video_author_name;
        }

        public String getVideo_author_avatar() {
            return video_author_avatar;
        }

        public void setVideo_author_avatar(String video_author_avatar) {
            this.video_author_avatar = video_author_avatar;
        }

        public String getVideo_size() {
            return video_size;
        }

        public void setVideo_size(String video_size) {
            this.video_size = video_size;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        @Override
        public int describeContents() {
            // Returning 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null and readString gives null back, so a missing field
            // survives the round trip. The flags argument is not consulted.
            dest.writeString(video_id);
            dest.writeString(video_name);
            dest.writeString(video_trancode_path);
            dest.writeString(video_author_name);
            dest.writeString(video_author_avatar);
            dest.writeString(video_pic);
            dest.writeString(video_share_url);
            dest.writeString(video_play_url);
            dest.writeString(video_state);
            dest.writeString(video_state_mark);
            dest.writeString(video_view_count);
            dest.writeString(video_download_count);
            dest.writeString(video_label);
            dest.writeString(video_category_id);
            dest.writeString(video_duration);
            dest.writeString(video_size);
            dest.writeString(created_at);

        }
    }
}
