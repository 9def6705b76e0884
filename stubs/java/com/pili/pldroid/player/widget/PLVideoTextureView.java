package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in for Qiniu PLDroidPlayer's PLVideoTextureView: plays a path or URL through android.media.MediaPlayer on a
 * TextureView fitted to the video's aspect, and reports to the app's PLMediaPlayer listeners; only what the app calls.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private static final String TAG = "PLVideoTextureView";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer mp;
    private PLMediaPlayer handle;
    private AVOptions options = new AVOptions();
    private IMediaController controller;
    private View coverView;
    private boolean looping, debug, prepared, failed, playWhenPrepared;
    private float speed = 1f, appliedSpeed = 1f;
    private int videoWidth, videoHeight, orientation;
    private PLMediaPlayer.OnInfoListener infoListener;
    private PLMediaPlayer.OnErrorListener errorListener;
    private PLMediaPlayer.OnCompletionListener completionListener;
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private PLMediaPlayer.OnVideoSizeChangedListener sizeListener;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int maxW = MeasureSpec.getSize(widthSpec), maxH = MeasureSpec.getSize(heightSpec);
                if (videoWidth <= 0 || videoHeight <= 0 || maxW <= 0 || maxH <= 0) {
                    super.onMeasure(widthSpec, heightSpec);
                    return;
                }
                // Fit the picture as displayed (after rotation) inside the view, keeping its aspect.
                boolean turned = orientation % 180 != 0;
                long vw = turned ? videoHeight : videoWidth, vh = turned ? videoWidth : videoHeight;
                int w = maxW, h = (int) (maxW * vh / vw);
                if (h > maxH) {
                    h = maxH;
                    w = (int) (maxH * vw / vh);
                }
                setMeasuredDimension(turned ? h : w, turned ? w : h);
            }
        };
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (mp != null) {
                    mp.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) { }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                releaseSurfactexture();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) { }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAVOptions(AVOptions avOptions) { options = avOptions; }

    public void setDebugLoggingEnabled(boolean enabled) { debug = enabled; }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) { infoListener = l; }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) { errorListener = l; }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) { completionListener = l; }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener l) { bufferingListener = l; }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) { sizeListener = l; }

    public void setLooping(boolean loop) {
        looping = loop;
        if (mp != null && !failed) {
            mp.setLooping(loop);
        }
    }

    /** Rotates the picture clockwise by 0, 90, 180 or 270 degrees. */
    public void setDisplayOrientation(int degrees) {
        orientation = ((degrees % 360) + 360) % 360;
        textureView.setRotation(orientation);
        textureView.requestLayout();
    }

    /** Speed packed as (numerator << 16) | denominator, e.g. 0x00010002 for half speed. */
    public void setPlaySpeed(int packed) {
        int num = packed >>> 16, den = packed & 0xFFFF;
        if (num > 0 && den > 0) {
            speed = (float) num / den;
            if (isPlaying()) {
                applySpeed();
            }
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= 23 && speed != appliedSpeed) {
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            appliedSpeed = speed;
        }
    }

    /** Shown from setVideoPath until the first video frame is rendered. */
    public void setCoverView(View cover) { coverView = cover; }

    public void setMediaController(IMediaController mc) {
        if (controller != null) {
            controller.hide();
        }
        controller = mc;
        if (mc != null) {
            mc.setMediaPlayer(this);
            mc.setAnchorView(this);
            mc.setEnabled(ready());
        }
    }

    /** Opens the path or URL now; playback begins on start() once it is prepared. */
    public void setVideoPath(String path) {
        releasePlayer();
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        MediaPlayer m = mp = new MediaPlayer();
        PLMediaPlayer h = handle = new PLMediaPlayer(m);
        m.setOnPreparedListener(p -> {
            log("prepared " + path);
            prepared = true;
            if (controller != null) {
                controller.setEnabled(true);
            }
            if (playWhenPrepared) {
                start();
            }
        });
        m.setOnInfoListener((p, what, extra) -> {
            log("info " + what + ", " + extra);
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && coverView != null) {
                coverView.setVisibility(View.GONE);
            }
            return infoListener != null && infoListener.onInfo(h, what, extra);
        });
        m.setOnVideoSizeChangedListener((p, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            textureView.requestLayout();
            if (sizeListener != null) {
                sizeListener.onVideoSizeChanged(h, width, height);
            }
        });
        m.setOnBufferingUpdateListener((p, percent) -> {
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(h, percent);
            }
        });
        m.setOnCompletionListener(p -> {
            log("completed");
            playWhenPrepared = false;
            if (completionListener != null) {
                completionListener.onCompletion(h);
            }
        });
        // Always handled here: returning false would make MediaPlayer report a completion as well.
        m.setOnErrorListener((p, what, extra) -> {
            boolean io = extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT;
            fail(io ? PLMediaPlayer.ERROR_CODE_IO_ERROR
                    : prepared ? PLMediaPlayer.MEDIA_ERROR_UNKNOWN : PLMediaPlayer.ERROR_CODE_OPEN_FAILED);
            return true;
        });
        m.setLooping(looping);
        if (surface != null) {
            m.setSurface(surface);
        }
        try {
            m.setDataSource(path);
            m.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + path, e);
            handler.post(() -> fail(PLMediaPlayer.ERROR_CODE_OPEN_FAILED));
        }
    }

    private void fail(int code) {
        log("error " + code);
        failed = true;
        playWhenPrepared = false;
        if (controller != null) {
            controller.hide();
        }
        if (errorListener != null) {
            errorListener.onError(handle, code);
        }
    }

    /** A touch shows or hides the media controller once the video is prepared. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (controller != null && ready() && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean ready() {
        return mp != null && prepared && !failed;
    }

    @Override
    public void start() {
        if (mp == null || failed) {
            return;
        }
        if (!prepared) {
            playWhenPrepared = true;
        } else {
            mp.start();
            applySpeed();
        }
    }

    @Override
    public void pause() {
        playWhenPrepared = false;
        if (isPlaying()) {
            mp.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return ready() && mp.isPlaying();
    }

    /** Stops and releases the player; playing again needs a new setVideoPath. */
    public void stopPlayback() {
        releasePlayer();
        if (controller != null) {
            controller.hide();
        }
    }

    private void releasePlayer() {
        handler.removeCallbacksAndMessages(null);
        if (mp != null) {
            mp.release();
        }
        mp = null;
        prepared = failed = playWhenPrepared = false;
        videoWidth = videoHeight = 0;
        appliedSpeed = 1f;
    }

    /** Detaches and releases the Surface drawn on the TextureView. */
    public void releaseSurfactexture() {
        if (mp != null) {
            mp.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public HashMap<String, String> getMetadata() {
        HashMap<String, String> meta = new HashMap<>();
        meta.put("width", String.valueOf(videoWidth));
        meta.put("height", String.valueOf(videoHeight));
        meta.put("duration", String.valueOf(getDuration()));
        return meta;
    }

    @Override
    public long getDuration() {
        return ready() ? mp.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return ready() ? mp.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long pos) {
        if (ready()) {
            mp.seekTo((int) pos);
        }
    }
}
