/*
 * Checks MainActivity's bottom tabs, its exit on a second back press, and its guide pager. Before
 * every test isFirst is put to false in SPUtils, and start() builds the activity and drains the
 * main looper. The exit path ends in System.exit, so the test installs a SecurityManager whose
 * checkExit throws, turning the exit into a catchable SecurityException, and restores the old
 * manager in finally. The guide is tapped page by page until its last page hides it, and a second
 * launch must keep it hidden.
 */
package com.jalvotra.mp.model.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.databinding.ActivityMainBinding;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void firstStart() {
        SPUtils.getInstance().put("isFirst", false);
    }

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle() runs everything already posted to the main looper, so work the activity posts
        // during setup has finished before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps the guide's current page (laid out at currentItem widths from the left) and lets the pager move on. */
    private static void tapShownPage(ViewPager vp) {
        for (int i = 0; i < vp.getChildCount(); i++) {
            // A ViewPager places page k at left = k × width. With width 1080 and current item 2,
            // the child at left 2160 is the one on screen. Child order need not follow page order,
            // hence the search.
            if (vp.getChildAt(i).getLeft() == vp.getCurrentItem() * vp.getWidth()) {
                vp.getChildAt(i).performClick();
                // Advancing the looper clock a second lets the pager's page change finish before
                // the caller checks currentItem.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            }
        }
        fail("no guide page laid out");
    }

    @Test
    public void tabsAndBackTwice() {
        MainActivity a = start();
        ActivityMainBinding b = a.binding;
        View[] tabs = {b.llHome, b.llUp, b.llLocal, b.llMine};
        TextView[] labels = {b.tvHome, b.tvUp, b.tvMp, b.tvMy};
        int red = a.getResources().getColor(R.color.red_main);
        // Tab t shows page t (home, upload, 美屏, mine) and alone gets the red label.
        for (int t : new int[]{3, 1, 2, 0}) {
            tabs[t].performClick();
            assertEquals(t, b.mainViewpager.getCurrentItem());
            for (int l = 0; l < labels.length; l++) {
                // A label must be red exactly when it belongs to the clicked tab, so a stale red
                // label on another tab also fails.
                assertEquals(l == t, labels[l].getCurrentTextColor() == red);
            }
        }

        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // checkPermission is a no-op so other permission checks, including restoring the manager
        // in finally, still pass. Only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.onBackPressed();
            fail("the second back within 2 s should exit");
        } catch (SecurityException expected) {
            // The activity must already be finishing when exit is called, since the exception ends
            // onBackPressed at that point.
            assertTrue(a.isFinishing());
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void lastGuidePageHidesTheGuideForGood() {
        ActivityMainBinding b = start().binding;
        // Each of three taps moves the guide one page on (0 to 1, 2, 3) while it stays visible. A
        // fourth tap on the last page hides it.
        for (int page = 1; page <= 3; page++) {
            tapShownPage(b.vpGuide);
            assertEquals(page, b.vpGuide.getCurrentItem());
            assertEquals(View.VISIBLE, b.vpGuide.getVisibility());
        }
        tapShownPage(b.vpGuide);
        assertEquals(View.GONE, b.vpGuide.getVisibility());

        // A fresh MainActivity starts with the guide gone, so the hiding outlives the activity
        // instance.
        assertEquals(View.GONE, start().binding.vpGuide.getVisibility());
    }
}
