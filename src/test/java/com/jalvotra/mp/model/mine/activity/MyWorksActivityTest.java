package com.jalvotra.mp.model.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.model.home.VideoListBean.ListBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.data.video.VideoPalyBean;
import com.jalvotra.mp.model.mine.MineSupport;
import com.jalvotra.mp.model.mine.adapter.WorksAdapter;
import com.jalvotra.mp.model.mine.presenter.AuditingActivity;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** 我的上传（工作 18） */
@RunWith(RobolectricTestRunner.class)
public class MyWorksActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private MyWorksActivity a;
    private List<ListBean> data;

    /** My uploads, once its first page has arrived. */
    private List<ListBean> open() throws Exception {
        a = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        List<ListBean> list = ((WorksAdapter) a.binding.rvWorks.getAdapter()).getData();
        TestSupport.await(() -> list.size() >= 4);
        return list;
    }

    /** The laid-out cell of the entry with that name. */
    private View cell(String name) {
        RecyclerView rv = a.binding.rvWorks;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getVideo_name().equals(name)) {
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static String badge(View cell) {
        return cell.findViewById(R.id.rl_problem).getVisibility() == View.GONE ? "none"
                : ((TextView) cell.findViewById(R.id.tv_problem_text)).getText().toString();
    }

    private Intent opened(View cell, Class<?> screen) {
        cell.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void uploadsByStateWithTheirClicksAndDelete() throws Exception {
        MineSupport.login();
        // A pending upload of our own, to delete from the refusal screen.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "del.mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[100]);
        }
        String name = "删" + System.nanoTime();
        SPUtils sp = SPUtils.getInstance();
        boolean[] sent = {false};
        ApiRequest.getRequest(true).upLoadVideo(sp.getString("uid"), sp.getString("token"), sp.getString("timestamp"),
                name, "12", f, new Subscriber<VideoPalyBean>(null) {
                    public void onCompleted(VideoPalyBean d) { sent[0] = true; }
                    public void onError(String code, String msg) { throw new AssertionError(msg); }
                });
        TestSupport.await(() -> sent[0]);

        data = open();
        assertEquals(View.GONE, a.binding.rlNone.getVisibility());
        assertEquals("待审核", badge(cell("我的小狗")));
        assertEquals("查看原因", badge(cell("演唱会现场")));
        assertEquals("none", badge(cell("樱花树下")));

        cell("我的小狗").performClick();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("mWorks", opened(cell("樱花树下"), PLVideoTextureActivity.class).getStringExtra("where"));
        Intent refused = opened(cell("演唱会现场"), AuditingActivity.class);
        AuditingActivity why = Robolectric.buildActivity(AuditingActivity.class, refused).setup().get();
        assertEquals("视频含有未经授权的音乐，请更换后重新上传",
                ((TextView) why.findViewById(R.id.tv_problem)).getText().toString());

        // Delete, on the screen opened for our own upload; My uploads then no longer lists it.
        Intent own = new Intent().putExtra("videoInfo", data.get(0));
        assertEquals(name, data.get(0).getVideo_name());
        AuditingActivity del = Robolectric.buildActivity(AuditingActivity.class, own).setup().get();
        del.findViewById(R.id.bt_delete).performClick();
        TestSupport.await(del::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        for (ListBean v : open()) {
            assertNotEquals(name, v.getVideo_name());
        }
    }
}
