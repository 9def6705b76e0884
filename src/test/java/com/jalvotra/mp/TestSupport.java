package com.jalvotra.mp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.MpServer;

/**
 * Test helpers: starts the server stand-in (a separate process, see stubs/java/stubserver) and waits for
 * replies, which the app receives on the main looper.
 */
public final class TestSupport {

    public static void startServer() {
        MpServer.ensureStarted(System.getProperty("stub.keystore"), System.getProperty("stub.seed"));
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A GET to the stand-in, e.g. get("/stub/settings?is_show_ad=1"); returns the body. */
    public static String get(String path) throws Exception {
        try (InputStream in = new URL("https://www.videoapp.example" + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
