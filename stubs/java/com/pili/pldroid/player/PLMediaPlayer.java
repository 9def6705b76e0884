package com.pili.pldroid.player;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in for Qiniu PLDroidPlayer's PLMediaPlayer: wraps android.media.MediaPlayer and reports its events to the
 * PLDroid-style listeners the app implements.
 */
public class PLMediaPlayer {
    private static final String TAG = "PLMediaPlayer";

    public static final int MEDIA_ERROR_UNKNOWN = -1;
    public static final int ERROR_CODE_OPEN_FAILED = -2;
    public static final int ERROR_CODE_IO_ERROR = -3;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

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

    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler;
    private final AVOptions options;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnVideoSizeChangedListener sizeListener;
    private boolean prepared, failed, released, playWhenPrepared;
    private float speed = 1f;
    private int bufferPercent, videoWidth, videoHeight;

    private final Runnable openTimeout = new Runnable() {
        @Override
        public void run() {
            if (!prepared && !failed && !released) {
                player.reset();
                fail(ERROR_CODE_IO_ERROR);
            }
        }
    };

    public PLMediaPlayer(AVOptions options) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.options = options != null ? options : new AVOptions();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            handler.removeCallbacks(openTimeout);
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
            if (playWhenPrepared) {
                start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> infoListener != null && infoListener.onInfo(this, what, extra));
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(this, percent);
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            if (sizeListener != null) {
                sizeListener.onVideoSizeChanged(this, width, height);
            }
        });
        player.setOnCompletionListener(mp -> {
            playWhenPrepared = false;
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        });
        // Always handled here: returning false would make MediaPlayer report a completion as well.
        player.setOnErrorListener((mp, what, extra) -> {
            boolean io = extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT;
            fail(io ? ERROR_CODE_IO_ERROR : prepared ? MEDIA_ERROR_UNKNOWN : ERROR_CODE_OPEN_FAILED);
            return true;
        });
    }

    /** Opens a file path or URL asynchronously; failures reach the error listener, never the caller. */
    public void open(String path) {
        try {
            player.setDataSource(path);
            player.prepareAsync();
            int timeout = options.getInteger(AVOptions.KEY_PREPARE_TIMEOUT, 0);
            if (timeout > 0) {
                handler.postDelayed(openTimeout, timeout);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + path, e);
            handler.post(() -> {
                if (!released && !failed) {
                    fail(ERROR_CODE_OPEN_FAILED);
                }
            });
        }
    }

    private void fail(int code) {
        failed = true;
        playWhenPrepared = false;
        handler.removeCallbacks(openTimeout);
        if (errorListener != null) {
            errorListener.onError(this, code);
        }
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        sizeListener = l;
    }

    public void setSurface(Surface surface) {
        if (!released) {
            player.setSurface(surface);
        }
    }

    public void setLooping(boolean looping) {
        if (!released && !failed) {
            player.setLooping(looping);
        }
    }

    /** Starts now when prepared, otherwise as soon as the source is prepared. */
    public void start() {
        if (released || failed) {
            return;
        }
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        player.start();
        applySpeed();
    }

    public void pause() {
        playWhenPrepared = false;
        if (isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && !released && !failed && player.isPlaying();
    }

    public boolean isPrepared() {
        return prepared && !released && !failed;
    }

    public void seekTo(long ms) {
        if (isPrepared()) {
            player.seekTo((int) ms);
        }
    }

    public long getDuration() {
        return isPrepared() ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isPrepared() ? player.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercent;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** Playback speed as a factor (1 = normal); applied while playing, kept for the next start otherwise. */
    public void setPlaySpeed(float factor) {
        speed = factor;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= 23 && (speed != 1f || player.getPlaybackParams().getSpeed() != 1f)) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
    }

    public HashMap<String, String> getMetadata() {
        HashMap<String, String> meta = new HashMap<>();
        meta.put("width", String.valueOf(videoWidth));
        meta.put("height", String.valueOf(videoHeight));
        meta.put("duration", String.valueOf(getDuration()));
        meta.put("speed", String.valueOf(speed));
        return meta;
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        handler.removeCallbacksAndMessages(null);
        player.release();
    }
}
