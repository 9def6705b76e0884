package cn.sharesdk.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: share() hands the title, text and link to Android's own share sheet
 * (ACTION_SEND through a chooser) and tells the listener whether it could be opened.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void share(ShareParams sp) {
        String link = !TextUtils.isEmpty(sp.url) ? sp.url : !TextUtils.isEmpty(sp.titleUrl) ? sp.titleUrl : sp.siteUrl;
        String text = TextUtils.isEmpty(sp.text) ? "" : sp.text;
        if (!TextUtils.isEmpty(link)) {
            text = text.isEmpty() ? link : text + "\n" + link;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, sp.title).putExtra(Intent.EXTRA_TITLE, sp.title)
                .putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, sp.title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What to share; only the fields the app sets. */
    public static class ShareParams {
        String title, text, imageUrl, site, siteUrl, url, titleUrl;
        int shareType;

        public void setTitle(String v) { title = v; }

        public void setText(String v) { text = v; }

        public void setImageUrl(String v) { imageUrl = v; }

        public void setSite(String v) { site = v; }

        public void setSiteUrl(String v) { siteUrl = v; }

        public void setUrl(String v) { url = v; }

        public void setTitleUrl(String v) { titleUrl = v; }

        public void setShareType(int v) { shareType = v; }
    }
}
