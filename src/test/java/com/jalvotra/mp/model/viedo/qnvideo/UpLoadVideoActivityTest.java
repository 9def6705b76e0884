/*
 * Robolectric tests upload a local video through UpLoadVideoActivity. open() writes a 2048-byte
 * file to external storage, passes it as the "videoInfo" extra, builds the screen and types the
 * name. The logged-in test uploads, reads the new entry back from the server's list of my uploads,
 * and then deletes it through AuditingActivity. The other test checks that an upload without a
 * login goes to LoginActivity and shows no dialog.
 */
package com.jalvotra.mp.model.viedo.qnvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.*;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.model.home.VideoListBean.ListBean;
import com.jalvotra.mp.data.video.VideoInfo;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.mp.model.mine.MineSupport;
import com.jalvotra.mp.model.mine.adapter.WorksAdapter;
import com.jalvotra.mp.model.mine.presenter.AuditingActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

/** 上传（工作 10） */
@RunWith(RobolectricTestRunner.class)
public class UpLoadVideoActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** The screen for a 2048-byte local video, name typed in. */
    private static UpLoadVideoActivity open(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "up.mp4");
        // The external storage folder is created first so that the write cannot fail for a missing
        // parent.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[2048]);
        // The size text matches the file: 2048 bytes is 2.00KB.
        VideoInfo v = new VideoInfo(f.getPath(), f.getName(), "00:00", "2.00KB");
        UpLoadVideoActivity a = Robolectric.buildActivity(UpLoadVideoActivity.class,
                new Intent().putExtra("videoInfo", v)).setup().get();
        ((EditText) a.findViewById(R.id.et_upload_name)).setText(name);
        return a;
    }

    @Test
    public void uploadWaitsForReviewInMyUploads() throws Exception {
        MineSupport.login();
        // nanoTime makes the name differ on each run, so the assertion can only match this upload.
        String name = "上传" + System.nanoTime();
        UpLoadVideoActivity a = open(name);
        ((Spinner) a.findViewById(R.id.sp_upload_category)).setSelection(6); // 动物 = 8
        a.findViewById(R.id.bt_upload).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("成功，等待审核", ShadowToast.getTextOfLatestToast());

        // Item 0 of the adapter is taken as the newest upload.
        ListBean up = ((WorksAdapter) MineSupport.myUploads().binding.rvWorks.getAdapter()).getData().get(0);
        // The four fields are joined into one string so that a failure shows all of them. State 0,
        // category 8 and size 2048 must come back from the server.
        assertEquals(name + " 0 8 2048", up.getVideo_name() + " " + up.getVideo_state() + " "
                + up.getVideo_category_id() + " " + up.getVideo_size());
        // Deleted from the review screen, leaving the seed member's uploads as they were.
        AuditingActivity d = Robolectric.buildActivity(AuditingActivity.class,
                new Intent().putExtra("videoInfo", up)).setup().get();
        // Deleting the entry keeps the upload from staying in the logged-in member's list for
        // later runs.
        d.findViewById(R.id.bt_delete).performClick();
        TestSupport.await(d::isFinishing); // closes on the server's success only
    }

    @Test
    public void uploadNeedsLogin() throws Exception {
        // This test never calls MineSupport.login, so no member is logged in.
        UpLoadVideoActivity a = open("无账号");
        a.findViewById(R.id.bt_upload).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName() + " other",
                login.getComponent().getClassName() + " " + login.getStringExtra("where"));
        // Asserts that no dialog was shown before the redirect to login.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
