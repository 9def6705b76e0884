// Stand-in for Qiniu PLDroidPlayer's PLVideoTextureView (a renderer, not served): plays through MediaPlayer.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.AttributeSet;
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
public class PLVideoTextureView extends FrameLayout {
    private final TextureView textureView;
    private final PLMediaPlayer handle = new PLMediaPlayer();
    private Surface surface;
    private MediaPlayer mp;
    private IMediaController controller;
    private View coverView;
    private boolean looping, prepared, playWhenPrepared;
    private float speed = 1;   // the last speed set (Robolectric's MediaPlayer keeps no PlaybackParams)
    private int videoWidth, videoHeight;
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
                super.onMeasure(widthSpec, heightSpec);
                // Fit the picture inside the view, keeping its aspect.
                int w = getMeasuredWidth(), h = getMeasuredHeight();
                if (videoWidth > 0 && videoHeight > 0) {
                    if ((long) w * videoHeight > (long) h * videoWidth) {
                        w = h * videoWidth / videoHeight;
                    } else {
                        h = w * videoHeight / videoWidth;
                    }
                    setMeasuredDimension(w, h);
                }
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

    /** MediaPlayer has no timeout, decoder choice or debug log to set. */
    public void setAVOptions(AVOptions avOptions) { }

    public void setDebugLoggingEnabled(boolean enabled) { }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) { infoListener = l; }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) { errorListener = l; }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) { completionListener = l; }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener l) { bufferingListener = l; }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) { sizeListener = l; }

    public void setLooping(boolean loop) { looping = loop; }

    /** Rotates the picture clockwise by the given degrees. */
    public void setDisplayOrientation(int degrees) { textureView.setRotation(degrees); }

    /** Speed packed as (numerator << 16) | denominator, e.g. 0x00010002 for half speed. */
    public void setPlaySpeed(int packed) {
        if (Build.VERSION.SDK_INT >= 23) {
            speed = (float) (packed >>> 16) / (packed & 0xFFFF);
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    /** Shown from setVideoPath until the first video frame is rendered. */
    public void setCoverView(View cover) { coverView = cover; }

    public void setMediaController(IMediaController mc) {
        controller = mc;
        mc.setAnchorView(this);
    }

    /** Opens the path or URL now; playback begins on start() once it is prepared. */
    public void setVideoPath(String path) {
        coverView.setVisibility(View.VISIBLE);
        mp = new MediaPlayer();
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (playWhenPrepared) {
                start();
            }
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                coverView.setVisibility(View.GONE);
            }
            return infoListener.onInfo(handle, what, extra);
        });
        mp.setOnVideoSizeChangedListener((p, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            textureView.requestLayout();
            sizeListener.onVideoSizeChanged(handle, width, height);
        });
        mp.setOnBufferingUpdateListener((p, percent) -> bufferingListener.onBufferingUpdate(handle, percent));
        mp.setOnCompletionListener(p -> completionListener.onCompletion(handle));
        // Always handled here: returning false would make MediaPlayer report a completion as well.
        mp.setOnErrorListener((p, what, extra) -> {
            boolean io = extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT;
            fail(io ? PLMediaPlayer.ERROR_CODE_IO_ERROR
                    : prepared ? PLMediaPlayer.MEDIA_ERROR_UNKNOWN : PLMediaPlayer.ERROR_CODE_OPEN_FAILED);
            return true;
        });
        mp.setLooping(looping);
        if (surface != null) {
            mp.setSurface(surface);
        }
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException e) {
            fail(PLMediaPlayer.ERROR_CODE_OPEN_FAILED);
        }
    }

    private void fail(int code) {
        stopPlayback();
        errorListener.onError(handle, code);
    }

    /** A touch shows or hides the media controller once the video is prepared. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (prepared && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void start() {
        if (mp == null) {
            return;
        }
        if (prepared) {
            mp.start();
            controller.show();   // as the platform's VideoView: the controller shows when playback starts
        } else {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (isPlaying()) {
            mp.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && mp.isPlaying();
    }

    /** Stops and releases the player; playing again needs a new setVideoPath. */
    public void stopPlayback() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        controller.hide();
        prepared = playWhenPrepared = false;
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
        return meta;
    }
}
