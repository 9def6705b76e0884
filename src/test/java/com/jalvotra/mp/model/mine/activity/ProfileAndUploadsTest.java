/*
 * Covers the avatar editor, EdittextUserActivity, and the uploads list, MyWorksActivity, after
 * MineSupport logs the seed member in. The avatar test answers the picture picker with a 64×64 PNG
 * written to the cache dir, saves through the toolbar menu and waits for the toast. It then swaps
 * the stored token for one the server rejects and saves again. The uploads test finds cells by
 * video name, checks each state badge, and taps them to see whether they toast, play or open the
 * rejection reason.
 */
package com.jalvotra.mp.model.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.model.home.VideoListBean.ListBean;
import com.jalvotra.mp.model.mine.MineSupport;
import com.jalvotra.mp.model.mine.adapter.WorksAdapter;
import com.jalvotra.mp.model.mine.presenter.AuditingActivity;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;

/** 个人资料（工作 17）与我的上传（工作 18） */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndUploadsTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Fires the toolbar's menu_submit item directly, the same action a tap on it would trigger.
     */
    private static void save(EdittextUserActivity a) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_submit, 0);
    }

    @Test
    public void pickedPictureIsUploadedAndStoredAsAvatar() throws Exception {
        MineSupport.login();
        EdittextUserActivity a = Robolectric.buildActivity(EdittextUserActivity.class).setup().get();
        a.binding.rlEdit.performClick();
        File png = new File(a.getCacheDir(), "me.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        // receiveResult answers the picker intent the activity started with RESULT_OK and the
        // file's URI, as if a picture had been chosen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        save(a);
        TestSupport.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored icon URL must point into the avatar folder with a "1-" prefix, matching uid 1
        // of the seed member.
        assertTrue(SPUtils.getInstance().getString("icon").startsWith("https://www.videoapp.example/files/avatar/1-"));

        // 服务器拒绝（token 失效）时关掉进度框并提示
        SPUtils.getInstance().put("token", "expired");
        save(a);
        TestSupport.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress dialog must be dismissed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveWithoutPictureIsRefused() {
        save(Robolectric.buildActivity(EdittextUserActivity.class).setup().get());
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        // A save with no picture is refused before any dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Set by the uploads test before tap() reads it.
     */
    private MyWorksActivity w;

    /** Checks the badge ("" for none) of that upload's cell, taps it; returns what it opened. */
    private Intent tap(String name, String badge) {
        List<ListBean> data = ((WorksAdapter) w.binding.rvWorks.getAdapter()).getData();
        int i = 0;
        while (!data.get(i).getVideo_name().equals(name)) i++;
        // Scrolling and then idling lays the cell out, so findViewHolderForAdapterPosition returns
        // a holder instead of null.
        w.binding.rvWorks.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        View cell = w.binding.rvWorks.findViewHolderForAdapterPosition(i).itemView;
        TextView t = cell.findViewById(R.id.tv_problem_text);
        // A hidden rl_problem counts as no badge ("") and otherwise the badge text is compared.
        assertEquals(badge, cell.findViewById(R.id.rl_problem).getVisibility() == View.GONE ? "" : t.getText().toString());
        cell.performClick();
        return shadowOf(w).getNextStartedActivity();
    }

    @Test
    public void uploadsByStateAndTheirTaps() throws Exception {
        MineSupport.login();
        w = MineSupport.myUploads();
        // A pending upload opens nothing and only toasts.
        assertNull(tap("我的小狗", "待审核"));
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());

        Intent play = tap("樱花树下", "");
        assertEquals(PLVideoTextureActivity.class.getName() + " mWorks",
                play.getComponent().getClassName() + " " + play.getStringExtra("where"));

        // A rejected upload opens AuditingActivity, which shows the reason text.
        AuditingActivity why = Robolectric.buildActivity(AuditingActivity.class, tap("演唱会现场", "查看原因")).setup().get();
        assertEquals("视频含有未经授权的音乐，请更换后重新上传", ((TextView) why.findViewById(R.id.tv_problem)).getText().toString());
    }
}
