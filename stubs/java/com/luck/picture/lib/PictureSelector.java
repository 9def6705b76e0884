package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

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
 * Stand-in for PictureSelector 2.x's PictureSelector: the system picture picker opens for the request code, and
 * the picked picture comes back as LocalMedia (with a downscaled JPEG copy when compress(true) was set).
 */
public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /** The application context and the settings of the last forResult call, read by obtainMultipleResult. */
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

    /** Turns the picker's result (one Uri, or several in its ClipData) into LocalMedia with file paths. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel request = lastRequest;
        int max = request != null ? Math.max(1, request.maxSelectNum) : 1;
        boolean compress = request != null && request.compress;
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            try {
                String mime = appContext.getContentResolver().getType(uri);
                LocalMedia media = new LocalMedia(resolvePath(uri, mime), mime != null ? mime : "image/jpeg");
                if (compress) {
                    String small = compress(media.getPath());
                    media.setCompressed(small != null);
                    media.setCompressPath(small != null ? small : media.getPath());
                }
                result.add(media);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cannot read picked picture " + uri, e);
            }
        }
        return result;
    }

    /** A file:// Uri or plain path is used as is; content is copied to the app's cache. */
    private static String resolvePath(Uri uri, String mime) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.toString();
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        String ext = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) : null;
        File out = File.createTempFile("pick_", ext != null ? "." + ext : ".img",
                PictureFileUtils.getCacheDir(appContext));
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

    /** Writes a JPEG copy no larger than MAX_SIDE on either side; null when the file is not a readable picture. */
    private static String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
                    bitmap.getHeight() * MAX_SIDE / side, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = null;
        try {
            out = File.createTempFile("compress_", ".jpg", PictureFileUtils.getCacheDir(appContext));
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    throw new IOException("JPEG encoding failed");
                }
            }
            return out.getPath();
        } catch (IOException e) {
            Log.w(TAG, "cannot compress " + path, e);
            if (out != null) {
                out.delete();
            }
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
