// Stand-in for ShareSDK's Platform (a sharing service, not served here).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: share() hands the title, text and link to Android's own share sheet
 * (ACTION_SEND through a chooser) and tells the listener it was opened.
 */
public class Platform {
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void share(ShareParams sp) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, sp.title).putExtra(Intent.EXTRA_TEXT, sp.text + "\n" + sp.url);
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.startActivity(Intent.createChooser(send, sp.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /** What to share; a text share sheet carries the title, text and link, the rest has no place there. */
    public static class ShareParams {
        String title, text, url;

        public void setTitle(String v) { title = v; }

        public void setText(String v) { text = v; }

        public void setUrl(String v) { url = v; }

        public void setImageUrl(String v) { }

        public void setSite(String v) { }

        public void setSiteUrl(String v) { }

        public void setTitleUrl(String v) { }

        public void setShareType(int v) { }
    }
}
