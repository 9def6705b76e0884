/*
 * Tests the local videos tab and VideoFileUtils with files created on Robolectric's emulated
 * storage. file makes an empty file of a set length and can register a duration with the shadow
 * media retriever, so size and time texts are checked without real media. The first test takes the
 * tab through a scan, a rescan after the "videChange" flag, the upload rules screen, opening
 * upload for a video and an empty rescan. The second test checks which files count as videos.
 */
package com.jalvotra.mp.model.local;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.video.VideoInfo;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.mp.model.viedo.qnvideo.UpLoadVideoActivity;
import com.jalvotra.mp.utils.VideoFileUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.*;
import java.time.Duration;
import java.util.*;

/** 本地视频（工作 9） */
@RunWith(RobolectricTestRunner.class)
public class LocalFragmentTest {

    /** A file of that size; the media retriever reads its duration as ms (null: none). */
    private static void file(File dir, String name, long bytes, String ms) throws IOException {
        File f = new File(dir, name);
        // Creates folders such as mp/download or sub/deep first, because RandomAccessFile cannot
        // create a file whose parent folder is missing.
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // The length sets the exact byte count that the size text is computed from; for
            // example, 1536 bytes reads as 1.50KB.
            r.setLength(bytes);
        }
        if (ms != null) ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_DURATION, ms);
    }

    @Test
    public void listsStorageVideosRescansAfterDownloadOpensRulesAndUpload() throws Exception {
        File sd = Environment.getExternalStorageDirectory();
        file(sd, "clip.mp4", 1536, "75500");
        SPUtils sp = SPUtils.getInstance();
        sp.put("isFirst", true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        LocalFragment local = (LocalFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof LocalFragment).findFirst().get();
        // Waits until the single file on storage has been listed.
        TestSupport.await(() -> local.adapter.getItemCount() == 1);
        TextView size = local.binding.rvLocal.getChildAt(0).findViewById(R.id.tv_video_size);
        // 75500 ms is 75.5 s and shows as 01:15 with the fraction dropped; 1536 bytes is 1536 /
        // 1024 = 1.50 KB.
        assertEquals("01:15 1.50KB", local.adapter.getData().get(0).getVideoTime() + " " + size.getText());

        // After a download ("videChange") the tab scans again behind the progress dialog.
        file(new File(sd, "mp/download"), "樱花树下.mp4", 4096, "15000");
        // With videChange set, pause and resume trigger a rescan. The progress dialog shows at
        // once and hides when the scan ends, after which the flag is back to false.
        sp.put("videChange", true);
        c.pause().resume();
        assertTrue(a.progressDialog.isShowing());
        TestSupport.await(() -> local.adapter.getItemCount() == 2 && !a.progressDialog.isShowing());
        assertFalse(sp.getBoolean("videChange"));

        local.binding.tvGz.performClick();
        // The rules screen is built from the intent the tab started, since the test host does not
        // launch it by itself.
        UploadRuleActivity rules = Robolectric.buildActivity(UploadRuleActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("上传规则", ((TextView) rules.findViewById(R.id.toolbarTitle)).getText().toString());

        local.binding.rvLocal.getChildAt(1).performClick();
        Intent up = shadowOf(a).getNextStartedActivity();
        assertEquals(UpLoadVideoActivity.class.getName(), up.getComponent().getClassName());
        // Comparing paths ties the extra to the tapped row's entry in the adapter data.
        assertEquals(local.adapter.getData().get(1).getPath(), up.<VideoInfo>getParcelableExtra("videoInfo").getPath());

        // 视频都删了之后再扫描，列表清空
        new File(sd, "clip.mp4").delete();
        new File(sd, "mp/download/樱花树下.mp4").delete();
        // Rescans with both files gone.
        sp.put("videChange", true);
        c.pause().resume();
        TestSupport.await(() -> !a.progressDialog.isShowing());
        // A short idle lets the RecyclerView drop its rows after the adapter empties.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, local.binding.rvLocal.getChildCount());
    }

    /** Which files count as videos (by extension, any case, in subfolders) and how size and time read. */
    @Test
    public void videoFilesWithSizeAndTimeText() throws Exception {
        // A folder in the app's cache keeps this scan apart from the files on external storage.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan");
        // No duration is registered, so the time reads 00:00; 500 bytes stays in plain bytes as
        // 500B.
        file(dir, "a.mp4", 500, null);
        // 3 MB plus 512 KB reads as 3.50MB; 3600999 ms is 3600 s and shows as 60:00, so minutes
        // are not carried into hours.
        file(dir, "sub/B.MKV", 3 * 1024 * 1024 + 512 * 1024, "3600999");
        // 59999 ms is cut down to 59 s and shows as 00:59.
        file(dir, "sub/deep/c.3gp", 1536, "59999");
        // The name ends in .part, so the file is not listed even though it contains ".mp4".
        file(dir, "film.mp4.part", 10, "1000");
        List<VideoInfo> list = new ArrayList<>();
        VideoFileUtils.getVideoFile(list, dir);
        TreeMap<String, String> found = new TreeMap<>();
        for (VideoInfo v : list) found.put(v.getName(), v.getVideoTime() + " " + v.getVideoSize());
        // TreeMap orders the names, so the check does not depend on scan order; uppercase B sorts
        // before the lowercase names.
        assertEquals("{B.MKV=60:00 3.50MB, a.mp4=00:00 500B, c.3gp=00:59 1.50KB}", found.toString());
    }
}
