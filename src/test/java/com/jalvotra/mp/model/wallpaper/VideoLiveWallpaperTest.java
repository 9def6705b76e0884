/*
 * Robolectric tests cover the live-wallpaper engine and the MineFragment rows that act on it.
 * engine() stores "/v/a.mp4" under the "path" key that PLVideoTextureActivity writes. It then
 * creates the service's engine and calls onCreate, onSurfaceCreated and onVisibilityChanged(true)
 * on it, so the media player is prepared before any assertion. volume() runs the pending
 * main-thread work before it reads the volume, because the sound setting reaches the engine
 * through posted work. The second test checks that videoChange switches a running wallpaper to the
 * new file and starts no activity.
 */
package com.jalvotra.mp.model.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.mp.model.mine.fragment.MineFragment;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private VideoLiveWallpaper.VideoEngine engine() {
        for (String p : new String[]{"/v/a.mp4", "/v/b.mp4"}) {
            // Both files get a 5000 ms duration, so the engine can play a.mp4 and later switch to
            // b.mp4.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(p), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        app.getSharedPreferences("video", 0).edit().putString("path", "/v/a.mp4").apply();
        VideoLiveWallpaper.VideoEngine e =
                (VideoLiveWallpaper.VideoEngine) Robolectric.setupService(VideoLiveWallpaper.class).onCreateEngine();
        // Every SurfaceHolder call on this proxy returns null. That suits calls that return void
        // or an object, but a method with a primitive return type would throw
        // NullPointerException.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> null);
        e.onCreate(holder);
        e.onSurfaceCreated(holder);
        e.onVisibilityChanged(true);
        return e;
    }

    private static float volume(VideoLiveWallpaper.VideoEngine e) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the left channel is read; the test takes it as the player's volume.
        return shadowOf(e.mediaPlayer).getLeftVolume();
    }

    @Test
    public void playsTheStoredVideoMutedUntilMinesSoundRowAndMinesRowClearsIt() {
        // Sound is set off before the engine is built, so playback starts at volume 0.
        SPUtils.getInstance().put("sound", false);
        VideoLiveWallpaper.VideoEngine e = engine();
        assertEquals(DataSource.toDataSource("/v/a.mp4"), shadowOf(e.mediaPlayer).getDataSource());
        assertTrue(e.mediaPlayer.isLooping());
        assertTrue(e.mediaPlayer.isPlaying());
        assertEquals(0f, volume(e), 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment)
                .findFirst().get().getView();
        // The click stores sound as true, and the running engine's volume becomes 1.
        mine.findViewById(R.id.rl_user_close_sound).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("sound"));
        assertEquals(1f, volume(e), 0);

        // the platform's WallpaperManager.clear() brings back the default wallpaper
        mine.findViewById(R.id.rl_user_clos_view).performClick();
        assertEquals("恢复成默认壁纸", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRunningWallpaperSwitchesToTheNewVideo() {
        VideoLiveWallpaper.VideoEngine e = engine();
        // The permission is granted so that the shadow lets setWallpaperComponent mark this
        // service as the current wallpaper.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoLiveWallpaper.class));
        VideoLiveWallpaper.videoChange(app, "/v/b.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource("/v/b.mp4"), shadowOf(e.mediaPlayer).getDataSource());
        // Because this wallpaper is already set, no chooser or other activity may be started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
