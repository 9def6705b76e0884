/*
 * Seeds every session key in SPUtils, builds MainActivity and finds its MineFragment. It then
 * checks the logged-in header, logout, the rows that send a logged-out user to LoginActivity, and
 * the FAQ and About pages. Each row is tapped through opened(), which returns the class name of
 * the activity the tap started. No server is started here, so every check relies on local data.
 */
package com.jalvotra.mp.model.mine.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.mp.model.mine.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** 我的（工作 16） */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private static final String LOGIN = LoginActivity.class.getName();
    private ActivityController<MainActivity> main;

    private String opened(View row) {
        row.performClick();
        return shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accountVersionLogoutLoginRowsFaqAndAbout() {
        String[] keys = {"phone", "pwd", "uid", "icon", "token", "name", "timestamp"};
        SPUtils sp = SPUtils.getInstance();
        // Every key gets the same string except icon, which gets a URL. The header name then shows
        // that string.
        for (String k : keys) sp.put(k, k.equals("icon") ? "https://www.videoapp.example/files/avatar/m1.png" : "小美");
        sp.put("isFirst", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragment m = (MineFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        assertEquals("小美", m.binding.tvUserName.getText().toString());
        assertEquals("1.0", m.binding.tvVersonNew.getText().toString());

        // Logout empties every session key and opens login; back on Mine it shows "登录/注册".
        assertEquals(LOGIN, opened(m.binding.btLogout));
        for (String k : keys) assertEquals(k, "", sp.getString(k));
        // The header is checked only after a pause and resume, which give the fragment a chance to
        // redraw from the emptied keys.
        main.pause().resume();
        assertEquals("登录/注册", m.binding.tvUserName.getText().toString());
        assertEquals(View.GONE, m.binding.btLogout.getVisibility());
        // Once logged out, the works and edit rows both open LoginActivity instead of their own
        // screens.
        assertEquals(LOGIN, opened(m.binding.rlUserWorks));
        assertEquals(LOGIN, opened(m.binding.rlUserEdit));

        assertEquals(ProblemActivity.class.getName(), opened(m.binding.rlUserProblem));
        ProblemActivity faq = Robolectric.setupActivity(ProblemActivity.class);
        assertEquals(6, faq.binding.rvProblem.getAdapter().getItemCount());
        // Only the first laid-out row is checked: its answer text is filled and tv_proble_bf is
        // hidden.
        View row = faq.binding.rvProblem.getChildAt(0);   // 每个回答只显示一次
        assertFalse(((TextView) row.findViewById(R.id.tv_proble_yy)).getText().toString().isEmpty());
        assertEquals(View.GONE, row.findViewById(R.id.tv_proble_bf).getVisibility());
        assertEquals(AboutActivity.class.getName(), opened(m.binding.rlUserAbout));
        TextView about = Robolectric.setupActivity(AboutActivity.class).findViewById(R.id.tv_about);
        assertTrue(about.getText().toString().contains("美屏APP"));
    }
}
