/*
 * Drives the network Subscriber through ApiRequest's video list call against the test server and
 * records which callback fires with which code. A bare Activity serves as the Subscriber's
 * context, so the activity it starts can be read from that activity's shadow. TestSupport.await
 * runs the main looper until the reply has been delivered.
 */
package com.jalvotra.mp.data.server.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.model.login.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 会话过期（工作 15）：回复 "4001" 时清空存储并打开登录页 */
@RunWith(RobolectricTestRunner.class)
public class SubscriberTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void expiredTokenClearsStoreAndOpensLogin() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.getInstance().put("uid", "1");
        SPUtils.getInstance().put("token", "expired");
        // A one-slot array lets the anonymous subscriber hand its result to the test thread; null
        // means no reply has arrived yet.
        String[] code = new String[1];
        // The token passed matches the stored "expired" one, and the test expects the server to
        // answer it with 4001.
        ApiRequest.getRequest().getVideoList("1", "1", "1", "", "1", "10", "expired", "0", "",
                new Subscriber<VideoListBean>(a) {
                    @Override
                    public void onCompleted(VideoListBean pageData) {
                        // "2000" marks the success branch, so an unexpected success fails the
                        // equality check below instead of leaving the wait to time out.
                        code[0] = "2000";
                    }

                    @Override
                    public void onError(String c, String msg) {
                        code[0] = c;
                    }
                });
        TestSupport.await(() -> code[0] != null);
        assertEquals("4001", code[0]);
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("", SPUtils.getInstance().getString("uid"));
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag must be set, so the login screen clears the activities above it instead of
        // stacking on top of them.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** 回复中途断开（没有 HTTP 回复）：onError 只报一次 */
    @Test
    public void aBrokenReplyIsReportedOnce() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> codes = new ArrayList<>();
        // Tells the test server to break replies to /api/video/list; the finally block clears the
        // setting again so later tests get normal replies.
        TestSupport.get("/stub/settings?fail=/api/video/list");
        try {
            ApiRequest.getRequest().getVideoList("", "1", "", "", "1", "10", "", "", "1",
                    new Subscriber<VideoListBean>(a) {
                        @Override
                        public void onCompleted(VideoListBean pageData) {
                            codes.add("2000");
                        }

                        @Override
                        public void onError(String c, String msg) {
                            codes.add(c);
                        }
                    });
            TestSupport.await(() -> !codes.isEmpty());
            // An extra idle after the first callback gives a second report time to arrive, so the
            // single-element check below catches a duplicate.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            TestSupport.get("/stub/settings?fail=");
        }
        // "-1" is the code expected when no HTTP reply came back at all.
        assertEquals(Arrays.asList("-1"), codes);
    }
}
