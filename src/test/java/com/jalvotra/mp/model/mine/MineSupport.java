package com.jalvotra.mp.model.mine;

import android.content.Intent;

import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.mp.model.mine.activity.MyWorksActivity;

import org.robolectric.Robolectric;

public final class MineSupport {
    /** Logs the seed member in through LoginActivity, which stores the session and closes. */
    public static void login() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("where", "other")).setup().get();
        a.binding.tvPhone.setText("13800000000");
        a.binding.tvPassworld.setText("123456");
        a.binding.btLogin.performClick();
        TestSupport.await(a::isFinishing);
    }

    /** My uploads, once the first page has arrived. */
    public static MyWorksActivity myUploads() throws Exception {
        MyWorksActivity a = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        TestSupport.await(() -> a.binding.rvWorks.getAdapter().getItemCount() >= 4);
        return a;
    }
}
