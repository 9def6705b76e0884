/*
 * Writes a 512-byte file into mp/download on external storage, opens MainActivity's local tab and
 * waits for MpFragment's list to show the file, titled by its name without ".mp4". Tapping the
 * cell must store the file path under "path" in the "video" preferences. It must also start the
 * system live-wallpaper chooser aimed at VideoLiveWallpaper.
 */
package com.jalvotra.mp.model.mp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.*;
import android.os.Environment;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.mp.model.wallpaper.VideoLiveWallpaper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MpFragmentTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void listsTheDownloadsAndATapMakesOneTheWallpaper() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "mp/download/海边日落.mp4");
        // mkdirs creates mp/download if needed. The bytes are all zero, because only the file's
        // presence and name matter.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[512]);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.ll_local).performClick();
        MpFragment page = (MpFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MpFragment).findFirst().get();
        // The list fills asynchronously, so the test waits until position 0 has a view holder
        // before reading the cell.
        TestSupport.await(() -> page.rvMp.findViewHolderForAdapterPosition(0) != null);
        android.view.View cell = page.rvMp.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("海边日落", ((TextView) cell.findViewById(R.id.tv_video_length)).getText().toString());

        cell.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(a, VideoLiveWallpaper.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(file.getPath(), a.getSharedPreferences("video", 0).getString("path", null));
    }
}
