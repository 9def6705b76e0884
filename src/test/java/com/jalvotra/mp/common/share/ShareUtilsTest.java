/*
 * Checks the video player's share dialog. The player is opened with helpers from the player test.
 * For each of three buttons, the test taps the share icon to reopen the dialog, taps the button
 * and reads the chooser the application last started. The chooser's wrapped send intent must carry
 * that platform's subject and the video's text.
 */
package com.jalvotra.mp.common.share;

import static org.junit.Assert.assertEquals;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivityTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvotra.mp.R;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void eachButtonHandsTheNameAndLinkToItsPlatform() throws Exception {
        VideoListBean.ListBean v = video("7");
        network(TYPE_WIFI, false);
        PLVideoTextureActivity a = open(v, null);
        int[] buttons = {R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_share_qq};
        // Subjects in button order: the moments button puts the video name into its subject, and
        // the other two use the same app title.
        String[] titles = {"美屏视频桌面", "美屏视频 - 街拍日常", "美屏视频桌面"};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(R.id.iv_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(titles[i], send.getStringExtra(Intent.EXTRA_SUBJECT));
            // The text is always the video name, a newline, then the video's share URL, whichever
            // platform was tapped.
            assertEquals("街拍日常\n" + v.getVideo_share_url(), send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
