/*
 * Exercises the category screens against the test server. Tapping a cell in the all-categories
 * grid starts CategorieActivity with a category code and name. That activity's hot and new tab
 * fragments each fill a CategoryAdapter with videos of that category. page finds a tab's fragment
 * in the fragment manager, and shown returns that tab's adapter data, which the test waits on
 * until replies arrive.
 */
package com.jalvotra.mp.model.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.model.home.adapter.CategoryAdapter;
import com.jalvotra.mp.model.home.fragment.CategoryHotFragment;
import com.jalvotra.mp.model.home.fragment.CategoryNewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Returns the first attached fragment of the type; a missing tab fails the test with an
     * AssertionError instead of returning null.
     */
    private static Fragment page(CategorieActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type + " not shown");
    }

    private static List<VideoListBean.ListBean> shown(CategorieActivity a, Class<? extends Fragment> type, int list) {
        RecyclerView rv = page(a, type).getView().findViewById(list);
        return ((CategoryAdapter) rv.getAdapter()).getData();
    }

    @Test
    public void tapOpensTheCategoryWithItsHotAndNewLists() throws Exception {
        AllCategoriesActivity all = Robolectric.buildActivity(AllCategoriesActivity.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.iv_all_categories);
        // Eleven cells are expected; tapping the last one, position 10, must send code "12" and
        // the name "其他".
        assertEquals(11, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(CategorieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("code"));
        assertEquals("其他", intent.getStringExtra("name"));

        CategorieActivity a = Robolectric.buildActivity(CategorieActivity.class, intent).setup().get();
        assertEquals("其他", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        List<VideoListBean.ListBean> hot = shown(a, CategoryHotFragment.class, R.id.rv_hot);
        List<VideoListBean.ListBean> nw = shown(a, CategoryNewFragment.class, R.id.rv_new);
        // Both lists start empty and fill only after their replies are handled on the main looper,
        // which is why the test waits here.
        TestSupport.await(() -> !hot.isEmpty() && !nw.isEmpty());
        // Every video in either list must belong to the requested category 12.
        for (VideoListBean.ListBean v : hot) assertEquals("12", v.getVideo_category_id());
        for (VideoListBean.ListBean v : nw) assertEquals("12", v.getVideo_category_id());

        // The tab row switches to the new list and marks it.
        a.findViewById(R.id.rl).performClick();
        // Page 0 is the hot list, so index 1 means the new list is now showing.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_category)).getCurrentItem());
        assertEquals(a.getResources().getColor(R.color.red_main),
                ((TextView) a.findViewById(R.id.tv_new)).getCurrentTextColor());
    }

    @Test
    public void emptyCategoryShowsItsPlaceholder() throws Exception {
        // Code "99" is expected to have no videos, so both tabs should end up showing their
        // rl_none placeholder.
        Intent intent = new Intent().putExtra("code", "99").putExtra("name", "空");
        CategorieActivity a = Robolectric.buildActivity(CategorieActivity.class, intent).setup().get();
        Fragment hot = page(a, CategoryHotFragment.class);
        Fragment nw = page(a, CategoryNewFragment.class);
        // The test waits rather than asserting at once, because each placeholder turns visible
        // only after its empty reply is handled; if it never does, await fails after 20 s.
        TestSupport.await(() -> hot.getView().findViewById(R.id.rl_none).getVisibility() == View.VISIBLE
                && nw.getView().findViewById(R.id.rl_none).getVisibility() == View.VISIBLE);
    }
}
