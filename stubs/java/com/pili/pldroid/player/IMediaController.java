package com.pili.pldroid.player;

import android.view.View;

/**
 * Stand-in for Qiniu PLDroidPlayer's media-controller contract: what PLVideoTextureView calls on the controller
 * the app hands it, and the player controls it gives the controller.
 */
public interface IMediaController {
    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);

    /** The playback controls PLVideoTextureView offers its controller; times are in milliseconds. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();
    }
}
