// Stand-in for PictureSelector 2.x's PictureSelector (not served with this API).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's PictureSelector: the system picker opens for the request code; the picked
 * picture comes back as LocalMedia whose path and compress path are a downscaled JPEG copy in the cache (the app
 * always asks for compress(true)).
 */
public final class PictureSelector {
    private static final int MAX_SIDE = 1280;

    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The picked picture (the result's Uri) as LocalMedia; empty when it cannot be read. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            decode(data.getData(), opts);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(data.getData(), opts);
            File out = File.createTempFile("pick_", ".jpg", PictureFileUtils.getCacheDir(appContext));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            LocalMedia media = new LocalMedia(out.getPath());
            media.setCompressPath(out.getPath());
            result.add(media);
        } catch (IOException e) {
            // nothing readable was picked
        }
        return result;
    }

    private static Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }
}
