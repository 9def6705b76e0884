/*
 * A live wallpaper service that loops one video file on the wallpaper surface, plus static helpers
 * the app calls to steer it. The chosen path lives in the "video" SharedPreferences under "path".
 * videoChange writes it, then either broadcasts ACTION_CHANGE to a running engine or opens the
 * system live wallpaper screen for this service. voiceSilence and voiceNormal broadcast
 * ACTION_VOICE with a "sound" extra. Each VideoEngine listens for both actions from onCreate to
 * onDestroy, builds its MediaPlayer once a surface exists, starts and pauses it as visibility
 * changes, and frees it when the surface or engine goes away.
 */
package com.jalvotra.mp.model.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

/**
 * 视频动态壁纸：循环播放 SharedPreferences "video" 里 "path" 指的视频；
 * SPUtils 的 "sound" 为 true 时有声音，否则静音。
 * 换视频、开关声音都通过广播告诉正在运行的壁纸。
 */
public class VideoLiveWallpaper extends WallpaperService {
    /**
     * Both actions are sent with setPackage, so only receivers inside this app get them.
     */
    private static final String ACTION_CHANGE = "com.jalvotra.mp.wallpaper.CHANGE";
    private static final String ACTION_VOICE = "com.jalvotra.mp.wallpaper.VOICE";

    /**
     * 设为壁纸：记下路径；本应用的视频壁纸已在用时让它换视频，否则打开系统的动态壁纸设置页
     */
    public static void videoChange(Context context, String path) {
        // The path is saved before either branch, so the engine's play finds the new path whether
        // it is woken by the broadcast or created fresh.
        context.getSharedPreferences("video", Context.MODE_MULTI_PROCESS).edit().putString("path", path).apply();
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // The broadcast goes out only when this service is already the active wallpaper; with no
        // live wallpaper or a different one, the user is sent to the system screen preset to this
        // component.
        if (info != null && info.getComponent().equals(new ComponentName(context, VideoLiveWallpaper.class))) {
            context.sendBroadcast(new Intent(ACTION_CHANGE).setPackage(context.getPackageName()));
        } else {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(context, VideoLiveWallpaper.class));
            context.startActivity(intent);
        }
    }

    /** 壁纸静音 */
    public static void voiceSilence(Context context) {
        // The choice isn't stored here: a later play takes its volume from the SPUtils "sound" key
        // instead.
        context.sendBroadcast(new Intent(ACTION_VOICE).setPackage(context.getPackageName()).putExtra("sound", false));
    }

    /** 壁纸有声音 */
    public static void voiceNormal(Context context) {
        context.sendBroadcast(new Intent(ACTION_VOICE).setPackage(context.getPackageName()).putExtra("sound", true));
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        MediaPlayer mediaPlayer;
        private SurfaceHolder holder;
        private boolean visible;

        /**
         * Any action other than ACTION_CHANGE is treated as a volume change, and an intent without
         * "sound" mutes. The null check skips volume changes until play has built a player.
         */
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_CHANGE.equals(intent.getAction())) {
                    play();
                } else if (mediaPlayer != null) {
                    setSound(intent.getBooleanExtra("sound", false));
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            IntentFilter filter = new IntentFilter(ACTION_CHANGE);
            filter.addAction(ACTION_VOICE);
            // Stays registered for the engine's whole life; onDestroy unregisters it.
            registerReceiver(receiver, filter);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
            // This is the earliest point play can succeed, because it returns early while holder
            // is null.
            play();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Saved so that a player prepared later only starts if the wallpaper is currently
            // shown.
            this.visible = visible;
            if (mediaPlayer != null) {
                if (visible) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // holder is cleared so that a change broadcast arriving after this returns early in
            // play instead of using the old surface.
            this.holder = null;
            release();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver(receiver);
            release();
        }

        /** 从头播放保存的视频，循环 */
        private void play() {
            // Releasing first means a change replaces the old player instead of leaving two
            // running.
            release();
            String path = getSharedPreferences("video", MODE_MULTI_PROCESS).getString("path", null);
            if (path == null || holder == null) {
                return;
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(true);
                // Initial volume comes from SPUtils "sound", muted by default.
                setSound(SPUtils.getInstance().getBoolean("sound", false));
                // prepare blocks until the file is ready and throws IOException for an unreadable
                // one; the catch frees the half-built player and leaves the wallpaper without
                // video.
                mediaPlayer.prepare();
                if (visible) {
                    mediaPlayer.start();
                }
            } catch (IOException e) {
                release();
            }
        }

        private void setSound(boolean sound) {
            // Full volume or silence, the same on both channels.
            float volume = sound ? 1f : 0f;
            mediaPlayer.setVolume(volume, volume);
        }

        private void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
