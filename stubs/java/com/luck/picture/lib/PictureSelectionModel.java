// Stand-in for PictureSelector 2.x's PictureSelectionModel (not served with this API).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's PictureSelectionModel: takes the chained settings the app makes, which the
 * system picker has no use for (it picks one picture); forResult opens that picker for the request code.
 */
public class PictureSelectionModel {
    private final Activity activity;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel theme(int v) { return this; }

    public PictureSelectionModel maxSelectNum(int v) { return this; }

    public PictureSelectionModel minSelectNum(int v) { return this; }

    public PictureSelectionModel imageSpanCount(int v) { return this; }

    public PictureSelectionModel selectionMode(int v) { return this; }

    public PictureSelectionModel previewImage(boolean v) { return this; }

    public PictureSelectionModel isCamera(boolean v) { return this; }

    public PictureSelectionModel compressMode(int v) { return this; }

    public PictureSelectionModel compressGrade(int v) { return this; }

    public PictureSelectionModel isZoomAnim(boolean v) { return this; }

    public PictureSelectionModel sizeMultiplier(float v) { return this; }

    public PictureSelectionModel setOutputCameraPath(String v) { return this; }

    public PictureSelectionModel enableCrop(boolean v) { return this; }

    public PictureSelectionModel compress(boolean v) { return this; }

    public PictureSelectionModel isGif(boolean v) { return this; }

    public PictureSelectionModel openClickSound(boolean v) { return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> v) { return this; }

    /** Opens the system picker (ACTION_GET_CONTENT for image/*); the result comes back with requestCode. */
    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }
}
