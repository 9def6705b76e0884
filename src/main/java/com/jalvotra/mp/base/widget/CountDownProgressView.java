package com.jalvotra.mp.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 闪屏右上角的圆形“跳过”倒计时：圆底上写着文字，外圈的弧随剩下的时间缩短。
 * <p>
 * setTimeMillis 给总时长，start() 从头开始倒数；进度是剩下时间的百分比（100 → 0），每一格变化都告诉
 * OnProgressListener，到 0 时最后告诉一次然后停下。stop() 暂停并记住剩下的时间，reStart() 从那里接着倒数
 * （没开始过、或已数完时 reStart 什么也不做）。计时用主线程的 Handler，回调都在主线程。
 */
public class CountDownProgressView extends TextView {

    /** 进度变化的回调，progress 从 100 到 0，0 表示数完了 */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private static final int MAX = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private OnProgressListener listener;
    private long timeMillis = 3000;
    /** 正在数时：数完的时刻（uptimeMillis） */
    private long endAt;
    /** 暂停时：还剩的毫秒数 */
    private long remaining;
    private boolean running;
    private boolean finished;
    private int progress = MAX;
    private int lastReported = -1;

    private int circleColor = Color.parseColor("#99000000");
    private int arcColor = Color.parseColor("#FFE8384F");
    private int arcWidth;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long left = endAt - SystemClock.uptimeMillis();
            if (left <= 0) {
                running = false;
                finished = true;
                remaining = 0;
                setProgressInternal(0);
                return;
            }
            setProgressInternal(progressOf(left));
            // 下一格：剩下的时间越过下一个百分点的时刻，最少隔 10 毫秒
            long step = Math.max(10, Math.min(left, left - (progress - 1) * timeMillis / MAX));
            handler.postDelayed(this, step);
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcWidth = dp(2);
        setGravity(Gravity.CENTER);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    public void setProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    /** 倒计时的总时长（毫秒）；在 start() 之前设 */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = Math.max(1, timeMillis);
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /** 当前进度，100 → 0 */
    public int getProgress() {
        return progress;
    }

    public boolean isRunning() {
        return running;
    }

    /** 从头开始倒数（正在数也从头来） */
    public void start() {
        handler.removeCallbacks(tick);
        finished = false;
        lastReported = -1;
        remaining = timeMillis;
        resume();
    }

    /** 暂停，记住剩下的时间 */
    public void stop() {
        handler.removeCallbacks(tick);
        if (running) {
            remaining = Math.max(0, endAt - SystemClock.uptimeMillis());
            running = false;
        }
    }

    /** 从暂停处接着数；没开始过或已数完时什么也不做 */
    public void reStart() {
        if (running || finished || remaining <= 0) return;
        resume();
    }

    private void resume() {
        running = true;
        endAt = SystemClock.uptimeMillis() + remaining;
        setProgressInternal(progressOf(remaining));
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private int progressOf(long left) {
        return (int) Math.min(MAX, (left * MAX + timeMillis - 1) / timeMillis);   // 向上取整，到 0 才是 0
    }

    private void setProgressInternal(int p) {
        progress = p;
        invalidate();
        if (p != lastReported) {
            lastReported = p;
            if (listener != null) listener.onProgress(p);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float size = Math.min(w, h);
        float cx = w / 2f, cy = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, size / 2f - arcWidth / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth);
        paint.setColor(arcColor);
        float r = size / 2f - arcWidth;
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, paint);
        super.onDraw(canvas);   // 文字
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
