/*
 * A Picasso transformation that blurs by shrinking: the image keeps about 1/16 of each side and
 * looks blurred once stretched for display.
 */
package com.jalvotra.mp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso 模糊效果（播放页的封面背景）：缩成 1/16，铺满屏幕时放大显示就糊了。
 */
public class BlurTransformation implements Transformation {

    public BlurTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The +1 keeps each side at least 1 px: 1080×1920 becomes 68×121, and an image 10 px wide
        // becomes 1 px wide.
        Bitmap small = Bitmap.createScaledBitmap(source, source.getWidth() / 16 + 1, source.getHeight() / 16 + 1, true);
        source.recycle();
        return small;
    }

    @Override
    public String key() {
        return "blur";
    }
}
