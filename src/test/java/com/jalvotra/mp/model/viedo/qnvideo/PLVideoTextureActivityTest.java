/*
 * Robolectric tests drive PLVideoTextureActivity against the local server that TestSupport starts,
 * and they use real entries from its video list. video() fetches one page of the list and picks an
 * entry by id. network() fakes the active connection that the app reads through NetworkUtils.
 * open() registers a media duration for the play URL and then builds the activity with the entry
 * as the "videoInfo" extra. Effects that come from the server or from background work, such as a
 * higher view or download count, are checked by polling with TestSupport.await instead of
 * asserting them right away.
 */
package com.jalvotra.mp.model.viedo.qnvideo;

import static org.junit.Assert.*;
import static android.net.ConnectivityManager.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.data.server.net.Config;
import com.jalvotra.mp.model.home.activity.CategorieActivity;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import okhttp3.*;

@RunWith(RobolectricTestRunner.class)
public class PLVideoTextureActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    public static VideoListBean.ListBean video(String id) throws Exception {
        // The server is started here as well, so a caller in another test class can use this
        // helper.
        TestSupport.startServer();
        // Only one response is read. An id that is not in it ends in the AssertionError below,
        // whose message is that id.
        FormBody form = new FormBody.Builder().add("page_num", "100").build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(Config.server + "video/list").post(form)
                .build()).execute().body().string();
        for (VideoListBean.ListBean v : new Gson().fromJson(json, VideoListBean.class).getData().getList()) {
            if (v.getVideo_id().equals(id)) return v;
        }
        throw new AssertionError(id);
    }

    /**
     * The NetworkInfo gets the given type, subtype 0 and an available flag of true. With
     * TYPE_MOBILE and connected true, NetworkUtils.isConnected() is true but getNetworkType()
     * falls to NETWORK_UNKNOWN, because subtype 0 matches no case. With connected false, the type
     * is NETWORK_NO.
     */
    public static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0, true, connected));
    }

    /**
     * Gives ShadowMediaPlayer a 60000 ms duration and no preparation delay for this play URL
     * before the activity is created.
     */
    public static PLVideoTextureActivity open(VideoListBean.ListBean v, String where) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.getVideo_play_url()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PLVideoTextureActivity.class)
                .putExtra("videoInfo", v).putExtra("where", where);
        // setup() runs the whole launch, from create through resume, so the views below are
        // already bound to the entry.
        return Robolectric.buildActivity(PLVideoTextureActivity.class, i).setup().get();
    }

    private static String text(PLVideoTextureActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVideoAsksOnMobileDataAndCountsThePlay() throws Exception {
        VideoListBean.ListBean v = video("9");
        int plays = Integer.parseInt(v.getVideo_view_count());
        network(TYPE_MOBILE, true);
        PLVideoTextureActivity a = open(v, null);
        assertEquals("阿屏", text(a, R.id.tv_user_name));
        assertEquals("海边日落", text(a, R.id.tv_video_name));
        // Only the start of the text is fixed; the size part after it is not checked.
        assertTrue(text(a, R.id.tv_video_time_big).startsWith("时间 : 00:40    大小 : "));
        assertEquals("播放次数 : " + plays, text(a, R.id.tv_donwload_count));
        assertEquals("风景 ", text(a, R.id.tv_fl));

        PLVideoTextureView player = a.findViewById(R.id.VideoView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(player::isPlaying);
        // The list is fetched again until the server's view count is higher than before, which
        // shows that the play was reported.
        TestSupport.await(() -> Integer.parseInt(video("9").getVideo_view_count()) > plays);
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        // Child 2 of the popup's content view is checked by its label before it is clicked, so a
        // change in the bar's order fails here and not at the speed check.
        TextView faster = (TextView) ((ViewGroup) bar.getContentView()).getChildAt(2);
        assertEquals("快速", faster.getText().toString());
        faster.performClick();
        // Reads the player's private field speed by reflection; the click must have set it to 2.
        assertEquals(2f, (float) ReflectionHelpers.getField(player, "speed"), 0);

        a.findViewById(R.id.rl_fc).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rl_bom).getVisibility());
        a.findViewById(R.id.iv_icon).performClick();
        assertFalse(player.isPlaying());
        // The category code in the started intent is "9", and categoryLabels shows that code 9
        // gives this label, the eighth in its list.
        a.findViewById(R.id.tv_fl).performClick();
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(CategorieActivity.class.getName(), c.getComponent().getClassName());
        assertEquals("风景 ", c.getStringExtra("name"));
        assertEquals("9", c.getStringExtra("code"));
    }

    @Test
    public void downloadSavesTheVideoThenSetsTheWallpaper() throws Exception {
        VideoListBean.ListBean v = video("3");
        int downloads = Integer.parseInt(v.getVideo_download_count());
        network(TYPE_WIFI, true);
        PLVideoTextureActivity a = open(v, null);
        // The phone is stored after open(), so it is read at click time.
        // downloadAndDeleteNeedALogin shows that without a phone the click goes to LoginActivity.
        SPUtils.getInstance().put("phone", "13800000000");
        TextView down = a.findViewById(R.id.bt_down);
        down.performClick();
        // A second click while the download is running must only show the wait toast.
        down.performClick();
        assertEquals("请稍后正在下载", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> "设置壁纸".equals(down.getText().toString()));
        File file = new File(Environment.getExternalStorageDirectory(), "mp/download/像素冒险.mp4");
        // The saved file, named after the video under mp/download, must be as long as the server's
        // video_size.
        assertEquals(Long.parseLong(v.getVideo_size()), file.length());
        TestSupport.await(() -> Integer.parseInt(video("3").getVideo_download_count()) > downloads);

        // Once the button shows the set-wallpaper label, a click opens the live-wallpaper chooser.
        // It also stores the file path under "path" in the "video" preferences, which
        // VideoLiveWallpaper reads.
        down.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(file.getPath(), a.getSharedPreferences("video", 0).getString("path", null));
    }

    /** 下载到一半断开：删掉没下完的文件，下载按钮回来可以重试 */
    @Test
    public void aFailedDownloadRemovesItsFile() throws Exception {
        VideoListBean.ListBean v = video("4");
        File file = new File(Environment.getExternalStorageDirectory(), "mp/download/红毯一刻.mp4");
        network(TYPE_WIFI, false);
        SPUtils.getInstance().put("phone", "13800000000");
        PLVideoTextureActivity a = open(v, null);
        // Tells the server to fail this file's download. The finally block clears the setting so
        // that later tests get the file again.
        TestSupport.get("/stub/settings?fail=/files/video/4.mp4");
        try {
            a.findViewById(R.id.bt_down).performClick();
            TestSupport.await(() -> !file.exists() && !a.isDown);
        } finally {
            TestSupport.get("/stub/settings?fail=");
        }
        // Runs the posted main-thread work, such as the toast and the button reset, before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals("下载", text(a, R.id.bt_down));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_down).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void missingDurationShowsUnknown() throws Exception {
        network(TYPE_WIFI, false);
        VideoListBean.ListBean v = video("6");
        // A null duration must show the unknown-time text and not throw.
        v.setVideo_duration(null);
        assertTrue(text(open(v, null), R.id.tv_video_time_big).startsWith("时间 : 未知    大小 : "));
    }

    @Test
    public void downloadAndDeleteNeedALogin() throws Exception {
        network(TYPE_WIFI, false);
        PLVideoTextureActivity a = open(video("5"), "mWorks");
        // getNextStartedActivity removes the intent it returns, so each click must start
        // LoginActivity on its own.
        for (int id : new int[]{R.id.bt_down, R.id.iv_delete}) {
            a.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void categoryLabels() throws Exception {
        network(TYPE_WIFI, false);
        VideoListBean.ListBean v = video("6");
        StringBuilder shown = new StringBuilder();
        // Codes 2 to 13 give twelve labels, each from a new activity. For example, code 2 gives
        // the first label and code 9 the eighth, while 12 and 13 both give the same last label.
        for (int code = 2; code <= 13; code++) {
            v.setVideo_category_id(String.valueOf(code));
            shown.append(text(open(v, null), R.id.tv_fl));
        }
        assertEquals("动漫 游戏 明星 影视 歌曲 红人 动物 风景 婴幼 体育 其他 其他 ", shown.toString());
    }

    @Test
    public void timeParseGivesRoundedMinutesAndSeconds() {
        // 125600 ms is 125.6 s, which is 2 min 5.6 s and rounds to 02:06. 3725000 ms is 3725 s,
        // which is 62 min 5 s; minutes are not carried into hours.
        assertEquals("02:06", PLVideoTextureActivity.timeParse(125600));
        assertEquals("62:05", PLVideoTextureActivity.timeParse(3725000));
    }
}
