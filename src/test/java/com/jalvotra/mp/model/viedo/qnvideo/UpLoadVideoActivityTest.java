package com.jalvotra.mp.model.viedo.qnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.data.video.VideoInfo;
import com.jalvotra.mp.data.video.VideoPalyBean;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.mp.model.mine.MineSupport;
import com.jalvotra.mp.model.mine.activity.MyWorksActivity;
import com.jalvotra.mp.model.mine.adapter.WorksAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** 上传（工作 10） */
@RunWith(RobolectricTestRunner.class)
public class UpLoadVideoActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** The upload screen for a 2048-byte local video, its name typed in. */
    private static UpLoadVideoActivity open(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "up.mp4");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        VideoInfo v = new VideoInfo();
        v.setPath(f.getPath());
        v.setName(f.getName());
        UpLoadVideoActivity a = Robolectric.buildActivity(UpLoadVideoActivity.class,
                new Intent().putExtra("videoInfo", v)).setup().get();
        assertEquals("up.mp4", ((TextView) a.findViewById(R.id.tv_upload_video_name)).getText().toString());
        ((EditText) a.findViewById(R.id.et_upload_name)).setText(name);
        return a;
    }

    @Test
    public void uploadWaitsForReviewInMyUploads() throws Exception {
        MineSupport.login();
        String name = "上传" + System.nanoTime();
        UpLoadVideoActivity a = open(name);
        ((Spinner) a.findViewById(R.id.sp_upload_category)).setSelection(6); // 动物 = 8
        a.findViewById(R.id.bt_upload).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("成功，等待审核", ShadowToast.getTextOfLatestToast());

        MyWorksActivity w = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        List<VideoListBean.ListBean> list = ((WorksAdapter) w.binding.rvWorks.getAdapter()).getData();
        TestSupport.await(() -> !list.isEmpty());
        VideoListBean.ListBean up = list.get(0);
        assertEquals(name, up.getVideo_name());
        assertEquals("0", up.getVideo_state());
        assertEquals("8", up.getVideo_category_id());
        assertEquals("2048", up.getVideo_size());

        SPUtils sp = SPUtils.getInstance();
        boolean[] gone = {false};
        ApiRequest.getRequest().deleteVideo(sp.getString("uid"), up.getVideo_id(), sp.getString("token"),
                sp.getString("timestamp"), "1", new Subscriber<VideoPalyBean>(null) {
                    public void onCompleted(VideoPalyBean d) { gone[0] = true; }
                    public void onError(String code, String msg) { }
                });
        TestSupport.await(() -> gone[0]); // leaves the seed member's uploads as they were
    }

    @Test
    public void uploadNeedsLogin() throws Exception {
        SPUtils.getInstance().clear();
        UpLoadVideoActivity a = open("无账号");
        a.findViewById(R.id.bt_upload).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("other", login.getStringExtra("where"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
