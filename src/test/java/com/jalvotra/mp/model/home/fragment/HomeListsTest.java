/*
 * Tests the home screen's hot and new video lists in MainActivity against the test server. The
 * checks cover first-page contents and order, tapping a cell, paging on scroll, stopping at the
 * total count, pull to refresh, and retrying after a failed page load. The tests read fragment
 * state directly: itemCount, the total the lists page against, plus videoList, page and the
 * binding's views. TestSupport.await runs the main looper until replies have arrived.
 */
package com.jalvotra.mp.model.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.model.home.activity.AllCategoriesActivity;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Returns the attached fragment already cast to the type; if none is attached, the test fails
     * with an AssertionError.
     */
    private static <F extends Fragment> F find(MainActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Video ids in list order, so pages can be compared by which videos they hold and in what
     * order.
     */
    private static List<String> ids(List<VideoListBean.ListBean> list) {
        List<String> ids = new ArrayList<>();
        for (VideoListBean.ListBean v : list) ids.add(v.getVideo_id());
        return ids;
    }

    /**
     * Clicks the cell at the position, checks that the player was started, and returns the video
     * it was sent as the "videoInfo" extra. The cell must be laid out, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static VideoListBean.ListBean tap(MainActivity a, HotFragment hot, int position) {
        hot.binding.rvHot.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PLVideoTextureActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("videoInfo");
    }

    @Test
    public void hotAndNewListsTapAndHeader() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotFragment hot = find(a, HotFragment.class);
        NewFragment nw = find(a, NewFragment.class);
        TestSupport.await(() -> hot.itemCount > 0 && nw.itemCount > 0);

        // A page holds 10 items, so the first page holds ten videos or the whole count if smaller:
        // a count of 14 gives 10, a count of 3 gives 3.
        assertEquals(Math.min(10, hot.itemCount), hot.videoList.size());
        assertEquals(Math.min(10, nw.itemCount), nw.videoList.size());
        // Hot must be ordered by view count, highest first, and new by creation time, newest
        // first. Creation times are compared as strings, which orders correctly only for
        // fixed-width timestamps.
        for (int i = 1; i < hot.videoList.size(); i++) {
            assertTrue(Integer.parseInt(hot.videoList.get(i - 1).getVideo_view_count())
                    >= Integer.parseInt(hot.videoList.get(i).getVideo_view_count()));
            assertTrue(nw.videoList.get(i - 1).getCreated_at().compareTo(nw.videoList.get(i).getCreated_at()) >= 0);
        }
        View cell = hot.binding.rvHot.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(hot.videoList.get(0).getVideo_name(), ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());

        // A tap opens the player with the count one higher; a "万" count is left as it is.
        int count = Integer.parseInt(hot.videoList.get(0).getVideo_view_count());
        // A tap raises the view count by one both in the intent sent to the player and in the list
        // itself; for example, "41" becomes "42".
        assertEquals(String.valueOf(count + 1), tap(a, hot, 0).getVideo_view_count());
        assertEquals(String.valueOf(count + 1), hot.videoList.get(0).getVideo_view_count());
        // A count written with 万 does not parse as an integer, so the tap passes it on unchanged.
        hot.videoList.get(1).setVideo_view_count("1.2万");
        assertEquals("1.2万", tap(a, hot, 1).getVideo_view_count());

        // The indicator switches to the new list; "more" opens all categories.
        a.findViewById(R.id.iv_indc).performClick();
        // iv_indc moves the pager to index 1, the new list.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        a.findViewById(R.id.iv_more).performClick();
        assertEquals(AllCategoriesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterPagesAppendLoadMoreStopsAtTheCountRefreshReplaces() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotFragment hot = find(a, HotFragment.class);
        TestSupport.await(() -> hot.itemCount > 0);
        // The paging checks need a count from 11 to 20, so exactly two pages exist and the second
        // is partial or full.
        assertTrue("the seed holds more than one page", hot.itemCount > 10 && hot.itemCount <= 20);
        List<String> first = ids(hot.videoList);

        // Scrolling to the end of the list loads the next page.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lays out the cells; a scroll far past the end then starts load-more,
        // which sets page to 2 at once, before the reply arrives.
        hot.binding.rvHot.scrollBy(0, 100000);
        assertEquals(2, hot.page);
        TestSupport.await(() -> hot.videoList.size() == hot.itemCount);
        // Page two is appended, not swapped in: the first ten ids keep their place.
        assertEquals(first, ids(hot.videoList).subList(0, 10));

        // Scrolling to the end again, with the whole count loaded, asks for nothing more.
        shadowOf(Looper.getMainLooper()).idle();
        // The list can still scroll down, so this scroll really reaches the end; page staying at 2
        // shows that load-more declines once videoList holds the whole count.
        assertTrue(hot.binding.rvHot.canScrollVertically(1));
        hot.binding.rvHot.scrollBy(0, 100000);
        assertEquals(2, hot.page);
        // Two seconds of looper time give any stray request room to land before the size is
        // checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(hot.itemCount, hot.videoList.size());

        // Pull to refresh starts again at page 1, which replaces the list.
        pullToRefresh(hot.binding.srLayout);
        // Refresh asks for page 1 and replaces the list instead of appending, so its size drops
        // back to ten.
        TestSupport.await(() -> hot.videoList.size() == 10);
        assertEquals(1, hot.page);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotFragment hot = find(a, HotFragment.class);
        NewFragment nw = find(a, NewFragment.class);
        TestSupport.await(() -> hot.itemCount > 0 && nw.itemCount > 0);
        // Lays out the first page before scrolling, so the scroll reaches the end of real cells.
        shadowOf(Looper.getMainLooper()).idle();
        // Makes the server fail the list request; the toast shows the failure was handled, and the
        // finally block clears the setting for later tests.
        TestSupport.get("/stub/settings?fail=/api/video/list");
        try {
            hot.binding.rvHot.scrollBy(0, 100000);
            TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        } finally {
            TestSupport.get("/stub/settings?fail=");
        }
        // The failed load leaves page at 1, so the next attempt asks for page 2 again instead of
        // skipping it.
        assertEquals(1, hot.page);
        // Scrolling up and then down again brings the list back to its end, which starts load-more
        // once more.
        hot.binding.rvHot.scrollBy(0, -500);
        hot.binding.rvHot.scrollBy(0, 100000);
        TestSupport.await(() -> hot.videoList.size() == hot.itemCount);
        assertEquals(2, hot.page);
    }

    /**
     * The pull gesture ends in SwipeRefreshLayout's spinner animation, which Robolectric never draws;
     * this calls the listener that animation ends in.
     */
    private static void pullToRefresh(SmartRefreshLayout layout) throws Exception {
        // mRefreshListener is a private field of SmartRefreshLayout, so it is read by reflection;
        // if the field is renamed, getDeclaredField throws NoSuchFieldException.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(layout)).onRefresh(layout);
    }
}
