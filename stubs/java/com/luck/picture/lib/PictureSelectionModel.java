package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's PictureSelectionModel: keeps the chained settings the app makes; forResult
 * opens Android's own picture picker for the request code.
 */
public class PictureSelectionModel {
    private final Activity activity;
    final int mimeType;
    int themeId, maxSelectNum = 9, minSelectNum, imageSpanCount = 4, selectionMode = PictureConfig.MULTIPLE;
    int compressMode, compressGrade;
    boolean previewImage, isCamera, zoomAnim, enableCrop, compress, gif = true, clickSound;
    float sizeMultiplier = 1f;
    String outputCameraPath;
    List<LocalMedia> selectionMedia;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int v) { themeId = v; return this; }

    public PictureSelectionModel maxSelectNum(int v) { maxSelectNum = v; return this; }

    public PictureSelectionModel minSelectNum(int v) { minSelectNum = v; return this; }

    public PictureSelectionModel imageSpanCount(int v) { imageSpanCount = v; return this; }

    public PictureSelectionModel selectionMode(int v) { selectionMode = v; return this; }

    public PictureSelectionModel previewImage(boolean v) { previewImage = v; return this; }

    public PictureSelectionModel isCamera(boolean v) { isCamera = v; return this; }

    public PictureSelectionModel compressMode(int v) { compressMode = v; return this; }

    public PictureSelectionModel compressGrade(int v) { compressGrade = v; return this; }

    public PictureSelectionModel isZoomAnim(boolean v) { zoomAnim = v; return this; }

    public PictureSelectionModel sizeMultiplier(float v) { sizeMultiplier = v; return this; }

    public PictureSelectionModel setOutputCameraPath(String v) { outputCameraPath = v; return this; }

    public PictureSelectionModel enableCrop(boolean v) { enableCrop = v; return this; }

    /** When set, obtainMultipleResult also writes a downscaled JPEG copy of each picture. */
    public PictureSelectionModel compress(boolean v) { compress = v; return this; }

    public PictureSelectionModel isGif(boolean v) { gif = v; return this; }

    public PictureSelectionModel openClickSound(boolean v) { clickSound = v; return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> v) { selectionMedia = v; return this; }

    /** Opens the system picker (ACTION_GET_CONTENT for image/*); the result comes back with requestCode. */
    public void forResult(int requestCode) {
        PictureSelector.lastRequest = this;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE), requestCode);
    }
}
