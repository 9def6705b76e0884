package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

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
 * picture comes back as LocalMedia, with a downscaled JPEG copy in the cache when compress(true) was set.
 */
public final class PictureSelector {
    private static final int MAX_SIDE = 1280;

    /** The application context and the last forResult's settings, read by obtainMultipleResult. */
    static Context appContext;
    static PictureSelectionModel lastRequest;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The picked picture (the result's Uri) as LocalMedia with a file path; empty when nothing was picked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return result;
        }
        try {
            LocalMedia media = new LocalMedia(resolvePath(uri));
            if (lastRequest != null && lastRequest.compress) {
                String small = compress(media.getPath());
                media.setCompressed(small != null);
                media.setCompressPath(small != null ? small : media.getPath());
            }
            result.add(media);
        } catch (IOException | RuntimeException e) {
            Log.w("PictureSelector", "cannot read " + uri, e);
        }
        return result;
    }

    /** A file:// Uri or bare path is used as is; content:// is copied to the cache. */
    private static String resolvePath(Uri uri) throws IOException {
        if (uri.getScheme() == null) {
            return uri.toString();
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = File.createTempFile("pick_", ".img", PictureFileUtils.getCacheDir(appContext));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            out.delete();
            throw e;
        }
        return out.getPath();
    }

    /** A JPEG copy decoded at a power-of-two scale below 2 x MAX_SIDE; null if not a picture or not encodable. */
    private static String compress(String path) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (side / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        File out = File.createTempFile("compress_", ".jpg", PictureFileUtils.getCacheDir(appContext));
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os)) {
                throw new IOException("JPEG encoding failed for " + path);
            }
            return out.getPath();
        } catch (IOException e) {
            out.delete();
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
