package com.jalvotra.mp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.mp.model.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: Robolectric plays the host. It launches the launcher (MPApplication and
 * SplashActivity) against the server stand-in, starts each activity the app asks for, and prints what
 * each screen shows until the main screen has loaded its home list. Not part of `mvn test`; run it with
 * `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(splash);
        Intent[] next = new Intent[1];
        TestSupport.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // the first run shows the guide: a person taps the page on screen until it is gone
        ViewPager guide = main.findViewById(R.id.vp_guide);
        while (guide.isShown()) {
            System.out.println("[MainActivity] guide page " + (guide.getCurrentItem() + 1) + " of 4");
            for (int i = 0; i < guide.getChildCount(); i++) {
                if (guide.getChildAt(i).getLeft() == guide.getCurrentItem() * guide.getWidth()) {
                    guide.getChildAt(i).performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        TestSupport.await(() -> listed(main.getWindow().getDecorView()));
        show(main);
    }

    /** The activity and the texts it shows. */
    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && visible(view) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** On screen: shown, and not on a page the pager keeps beside the current one. */
    private static boolean visible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static boolean listed(View view) {
        if (view instanceof RecyclerView && visible(view) && ((RecyclerView) view).getChildCount() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listed(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
