package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's PictureSelectionModel: the chained settings the app makes, kept here;
 * forResult opens Android's own picture picker for the request code.
 */
public class PictureSelectionModel {
    private static final String[] NO_GIF = {"image/jpeg", "image/png", "image/webp", "image/bmp", "image/heic",
            "image/heif"};

    private final Activity activity;
    final int mimeType;
    int themeId;
    int maxSelectNum = 9;
    int minSelectNum;
    int imageSpanCount = 4;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean previewImage;
    boolean isCamera;
    int compressMode;
    int compressGrade;
    boolean zoomAnim;
    float sizeMultiplier = 1f;
    String outputCameraPath;
    boolean enableCrop;
    boolean compress;
    boolean gif = true;
    boolean clickSound;
    List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        minSelectNum = n;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        imageSpanCount = n;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        previewImage = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        isCamera = enable;
        return this;
    }

    public PictureSelectionModel compressMode(int mode) {
        compressMode = mode;
        return this;
    }

    public PictureSelectionModel compressGrade(int grade) {
        compressGrade = grade;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        zoomAnim = enable;
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        sizeMultiplier = multiplier;
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        outputCameraPath = path;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        gif = enable;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        clickSound = enable;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        selectionMedia = selected != null ? selected : new ArrayList<LocalMedia>();
        return this;
    }

    /** Opens the system picker (ACTION_GET_CONTENT, else ACTION_PICK); the result comes back with requestCode. */
    public void forResult(int requestCode) {
        PictureSelector.lastRequest = this;
        String type = PictureMimeType.toMimeFilter(mimeType);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        if (!gif) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, NO_GIF);
        }
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
            activity.startActivityForResult(pick, requestCode);
        }
    }
}
