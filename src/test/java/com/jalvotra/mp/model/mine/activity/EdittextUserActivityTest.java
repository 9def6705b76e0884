package com.jalvotra.mp.model.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.model.mine.MineSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** 个人资料（工作 17） */
@RunWith(RobolectricTestRunner.class)
public class EdittextUserActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** The toolbar's "保存" item. */
    private static void save(EdittextUserActivity a) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        assertEquals("保存", bar.getMenu().findItem(R.id.menu_submit).getTitle().toString());
        bar.getMenu().performIdentifierAction(R.id.menu_submit, 0);
    }

    @Test
    public void pickedPictureIsUploadedAndStoredAsAvatar() throws Exception {
        MineSupport.login();
        String before = SPUtils.getInstance().getString("icon");
        EdittextUserActivity a = Robolectric.buildActivity(EdittextUserActivity.class).setup().get();
        assertEquals("小美", a.binding.tvUserName.getText().toString());

        a.binding.rlEdit.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        File png = new File(a.getCacheDir(), "me.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(png.getPath(), a.list.get(0).getPath());

        save(a);
        TestSupport.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String icon = SPUtils.getInstance().getString("icon");
        assertTrue(icon, !icon.equals(before) && icon.startsWith("https://www.videoapp.example/files/avatar/1-"));
    }

    @Test
    public void saveWithoutPictureIsRefused() {
        EdittextUserActivity a = Robolectric.buildActivity(EdittextUserActivity.class).setup().get();
        save(a);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
