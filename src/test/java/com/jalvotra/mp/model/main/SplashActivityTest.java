/*
 * Launches SplashActivity against the server TestSupport starts and checks where it leads. It may
 * open MainActivity after the one-second wait, show an ad with a countdown, skip and tracked taps,
 * or show an update dialog that is optional or forced. Each test first configures the server with
 * a GET to /stub/settings (ad shown, version code, forced flag, a path to fail), and @After resets
 * those settings and takes the activity through pause, stop and destroy before the next test.
 * Tracking requests the app sent are read back as a list from /stub/hits. Countdowns are driven by
 * advancing the main looper with idleFor.
 */
package com.jalvotra.mp.model.main;

import static com.jalvotra.mp.TestSupport.await;
import static com.jalvotra.mp.TestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.base.widget.CommomDialog;
import com.jalvotra.mp.common.advertisement.AdvertisementWebActivity;
import com.jalvotra.mp.common.version.DownAPKService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Job 1: the launch through SplashActivity against the server stand-in (app versionCode 1). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void defaults() throws Exception {
        get("/stub/settings?is_show_ad=0&version_code=1&is_must=0");
    }

    @After
    public void tearDown() throws Exception {
        get("/stub/settings?is_show_ad=0&version_code=1&is_must=0&fail=");
        // The null check covers a test that failed before launching. Destroying the activity keeps
        // the next test from seeing a resumed splash.
        if (controller != null) controller.pause().stop().destroy();
    }

    private void launch() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
    }

    private Intent next() {
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static List<String> hits() throws Exception {
        // /stub/hits answers a JSON array of request paths, and callers index it in arrival order.
        return Arrays.asList(new Gson().fromJson(get("/stub/hits"), String[].class));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void noAdNoUpdate_opensMainAfterOneSecond() throws Exception {
        // The start time is taken before launch so the measured gap includes the whole delay.
        long start = System.currentTimeMillis();
        launch();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);   // java.util.Timer: real time
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertOpens(MainActivity.class, next());
        // With no ad and a server version code equal to the app's 1, neither a dialog nor the
        // countdown may appear.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, splash.findViewById(R.id.coutdown).getVisibility());
    }

    /** 查询广告或版本的请求失败时也进入首页 */
    @Test
    public void adOrVersionRequestFails_opensMain() throws Exception {
        // Each request is failed in its own launch, and either failure must still end in
        // MainActivity.
        for (String path : new String[]{"/api/state/isshowad", "/api/check/version"}) {
            get("/stub/settings?fail=" + path);
            launch();
            await(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertOpens(MainActivity.class, next());
        }
    }

    /** Waits for the ad's impression tracking; returns the ad's number (n=) from it. */
    private String showAd() throws Exception {
        get("/stub/settings?is_show_ad=1");
        // Counting hits before launch lets the first new entry be taken as the impression even
        // when earlier tests left hits behind.
        int before = hits().size();
        launch();
        await(() -> hits().size() > before);
        String imp = hits().get(before);
        assertTrue(imp, imp.startsWith("/ad/imp?n="));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.coutdown).getVisibility());
        assertEquals("跳过", ((TextView) splash.findViewById(R.id.coutdown)).getText().toString());
        // For "/ad/imp?n=7&x=1" the prefix is cut to "7&x=1", and splitting at & gives "7".
        return imp.substring("/ad/imp?n=".length()).split("&")[0];
    }

    @Test
    public void ad_countdownOpensMainAtZero() throws Exception {
        showAd();
        // Nothing is started 4800 ms after the ad appears, but MainActivity is started after 300
        // ms more. The countdown therefore ends between 4.8 s and 5.1 s.
        idleFor(4800);
        assertNull(next());
        idleFor(300);
        assertOpens(MainActivity.class, next());
    }

    @Test
    public void ad_skipOpensMain() throws Exception {
        showAd();
        splash.findViewById(R.id.coutdown).performClick();
        assertOpens(MainActivity.class, next());
    }

    @Test
    public void ad_tapSendsClickTrackingWithCoordinatesAndOpensLandingPage() throws Exception {
        String n = showAd();
        View ad = splash.findViewById(R.id.iv_ad);
        long t = SystemClock.uptimeMillis();
        // Down at (120, 340) and up at (122, 345) 80 ms later. Both points must reach the click
        // path and the landing URL as dx, dy, ux and uy in float form, so 120f becomes "120.0".
        ad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120f, 340f, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 122f, 345f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        String coords = "&dx=120.0&dy=340.0&ux=122.0&uy=345.0";
        String clk = "/ad/clk?n=" + n + "&tagid=YOUR_AD_TAG_ID" + coords;
        // The click path is matched as one exact string, so the order n, tagid, dx, dy, ux, uy
        // matters.
        await(() -> hits().contains(clk));

        Intent web = next();
        assertOpens(AdvertisementWebActivity.class, web);
        String ldp = web.getStringExtra("ad");
        assertEquals("http://a.vlion.cn/ad/landing?n=" + n + coords, ldp);
        // The countdown is paused while the landing page is open, and resumes after.
        idleFor(10000);
        assertNull(next());
        // The pause and resume play the return from the landing page. The 5.1 s idled afterwards
        // must cover the remaining countdown.
        controller.pause().resume();
        idleFor(5100);
        assertOpens(MainActivity.class, next());

        AdvertisementWebActivity page = Robolectric.buildActivity(AdvertisementWebActivity.class, web).setup().get();
        // The landing activity must load the URL from the "ad" extra into its WebView unchanged.
        assertEquals(ldp, shadowOf((WebView) page.findViewById(R.id.wv_ad)).getLastLoadedUrl());
    }

    /** Sets a newer version and waits for the update dialog. */
    private CommomDialog updateDialog(int isMust) throws Exception {
        get("/stub/settings?version_code=2&is_must=" + isMust);
        launch();
        // Both conditions are needed because getLatestDialog can return a dialog that was already
        // dismissed.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        CommomDialog d = (CommomDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：修复若干问题，播放更流畅。",
                ((TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals("提示", ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        return d;
    }

    @Test
    public void optionalUpdate_cancelOpensMain() throws Exception {
        Dialog d = updateDialog(0);
        d.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(!d.isShowing());
        assertOpens(MainActivity.class, next());
    }

    /** 有广告时弹出强制更新：离开再回来，倒计时不会绕过更新进入首页 */
    @Test
    public void forcedUpdate_withAd_staysAfterPauseAndResume() throws Exception {
        get("/stub/settings?is_show_ad=1");
        updateDialog(1);
        // With a forced update showing, 6 s idled after a pause and resume, longer than the ad
        // countdown, must still start nothing.
        controller.pause().resume();
        idleFor(6000);
        assertNull(next());
    }

    @Test
    public void forcedUpdate_cancelExits() throws Exception {
        Dialog d = updateDialog(1);
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Both checkPermission overloads are no-ops so that only exit is blocked. The
            // exception message carries the status, which must be 0.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            d.findViewById(R.id.tv_dialog_cancel).performClick();
            fail("no System.exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // finish must come before the exit, since the thrown exception ends the click handler.
        assertTrue(splash.isFinishing());
        assertNull(next());
    }

    @Test
    public void update_confirmDownloadsApkAndOffersInstaller() throws Exception {
        Dialog d = updateDialog(1);
        d.findViewById(R.id.tv_dialog_submit).performClick();
        assertTrue(!d.isShowing());
        // Confirming starts DownAPKService with the APK URL in "apk_url" rather than opening an
        // activity.
        Intent service = shadowOf(splash).getNextStartedService();
        assertNotNull(service);
        assertEquals(DownAPKService.class.getName(), service.getComponent().getClassName());
        assertEquals("https://www.videoapp.example/files/apk/meiping-2.apk", service.getStringExtra("apk_url"));

        // startCommand passes flags 0 and start id 1. The installer is started from the
        // application context, so the application's shadow is polled, not the splash's.
        Robolectric.buildService(DownAPKService.class, service).create().startCommand(0, 1);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI from the app's file provider, and the file saved
        // under getExternalFilesDir("apk") must hold 8192 bytes.
        assertEquals("content://com.jalvotra.mp.fileprovider/apk/meiping-2.apk", install.getData().toString());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("apk"), "meiping-2.apk");
        assertEquals(8192, apk.length());
    }
}
