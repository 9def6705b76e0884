package com.jalvotra.mp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso 模糊效果（播放页的封面背景）：先缩小到 1/4，再横竖各做两遍盒式模糊。
 * 在 Picasso 的后台线程里用纯 Java 算，不依赖 RenderScript。
 */
public class BlurTransformation implements Transformation {
    private static final int SCALE = 4;
    private static final int RADIUS = 6;

    public BlurTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        if (small != source) {
            source.recycle();
        }
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int i = 0; i < 2; i++) {
            boxBlur(pixels, tmp, w, h, 1, w);   // 横向
            boxBlur(tmp, pixels, h, w, w, 1);   // 纵向
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (small != blurred) {
            small.recycle();
        }
        return blurred;
    }

    /**
     * 沿一个方向求 2*RADIUS+1 个像素的平均（边上的像素重复使用）。
     * len 是这个方向的长度，lines 是行数，step 是方向上相邻像素的下标差，lineStep 是相邻行的下标差。
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        int div = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[base + clamp(i, len) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
                int pOut = in[base + clamp(i - RADIUS, len) * step];
                int pIn = in[base + clamp(i + RADIUS + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public String key() {
        return "blur";
    }
}
