package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu PLDroidPlayer's PLMediaPlayer: the listener interfaces the app implements and the error codes
 * PLVideoTextureView reports; an instance is the handle passed to those listeners.
 */
public class PLMediaPlayer {
    public static final int MEDIA_ERROR_UNKNOWN = -1;
    public static final int ERROR_CODE_OPEN_FAILED = -2;
    public static final int ERROR_CODE_IO_ERROR = -3;

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height);
    }
}
