package com.jalvotra.mp.model.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.mp.model.mine.activity.AboutActivity;
import com.jalvotra.mp.model.mine.activity.ProblemActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 我的（工作 16） */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private static final String[] KEYS = {"phone", "pwd", "uid", "icon", "token", "name", "timestamp"};

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private ActivityController<MainActivity> main;

    private MineFragment open() {
        SPUtils.getInstance().put("isFirst", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no MineFragment");
    }

    private Intent next() {
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutShowsLoginAndVersionAndOpensFaqAndAbout() {
        SPUtils.getInstance().clear();
        MineFragment m = open();
        assertEquals("登录/注册", m.binding.tvUserName.getText().toString());
        assertEquals("1.0", m.binding.tvVersonNew.getText().toString());
        assertEquals(View.GONE, m.binding.btLogout.getVisibility());
        for (View row : new View[]{m.binding.rlUserWorks, m.binding.rlUserEdit}) {
            row.performClick();
            Intent login = next();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("other", login.getStringExtra("where"));
        }

        m.binding.rlUserProblem.performClick();
        ProblemActivity faq = Robolectric.buildActivity(ProblemActivity.class, next()).setup().get();
        assertEquals("常见问题", text(faq, R.id.toolbarTitle));
        assertEquals(6, faq.binding.rvProblem.getAdapter().getItemCount());

        m.binding.rlUserAbout.performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        assertTrue(text(about, R.id.tv_about).contains("美屏APP"));
    }

    @Test
    public void storedAccountShownAndLogoutClearsEveryKey() {
        SPUtils sp = SPUtils.getInstance();
        for (String k : KEYS) sp.put(k, "x");
        sp.put("icon", "https://www.videoapp.example/files/avatar/m1.png");
        sp.put("name", "小美");
        MineFragment m = open();
        assertEquals("小美", m.binding.tvUserName.getText().toString());
        assertEquals(View.VISIBLE, m.binding.btLogout.getVisibility());

        m.binding.btLogout.performClick();
        for (String k : KEYS) assertEquals(k, "", sp.getString(k));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        main.pause().resume();
        assertEquals("登录/注册", m.binding.tvUserName.getText().toString());
        assertEquals(View.GONE, m.binding.btLogout.getVisibility());
    }
}
