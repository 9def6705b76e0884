/*
 * Splits timeMillis into 100 equal steps. Each tick posted on the handler takes one step off
 * remaining, redraws the arc, reports the percentage left, and posts the next tick while remaining
 * is above zero. setTimeMillis must come before start, because start copies timeMillis into
 * remaining. stop removes the pending tick without resetting anything.
 */
package com.jalvotra.mp.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 闪屏的圆形“跳过”倒计时：外圈的弧随剩下的时间缩短。每一格（总时长的 1/100）把剩下的百分比告诉
 * OnProgressListener，到 0 时停下。stop() 暂停，reStart() 接着数。
 */
public class CountDownProgressView extends TextView {

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private final Handler handler = new Handler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnProgressListener listener;
    /**
     * Must be at least 100, so that the integer step timeMillis / 100 is not zero; it is also a
     * divisor in tick and onDraw.
     */
    private long timeMillis;
    /** 还剩的毫秒数 */
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: with timeMillis 3000 each step is 30 ms, so after the first tick remaining
            // is 2970 and the listener receives 2970 * 100 / 3000 = 99.
            remaining -= timeMillis / 100;
            invalidate();
            if (listener != null) listener.onProgress((int) (remaining * 100 / timeMillis));
            reStart();
        }
    };

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void start() {
        remaining = timeMillis;
        reStart();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    /**
     * Removing any pending tick first means a reStart while a tick is queued never leaves two
     * ticks running.
     */
    public void reStart() {
        stop();
        if (remaining > 0) handler.postDelayed(tick, timeMillis / 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is 2dp wide, and the radius is reduced by that width so the stroke stays inside
        // the view's bounds.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE8384F);
        rect.set(cx - r, cy - r, cx + r, cy + r);
        // Starts at the top (-90 degrees) and sweeps clockwise in proportion to the time left;
        // 2970 of 3000 gives a sweep of 356.4 degrees.
        canvas.drawArc(rect, -90, 360f * remaining / timeMillis, false, paint);
        // The TextView's text is drawn last, so it sits on top of the circle and the arc.
        super.onDraw(canvas);
    }
}
