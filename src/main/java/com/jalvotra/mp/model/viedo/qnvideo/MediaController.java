/*
 * A horizontal strip of three text buttons (slow, normal, fast) held in a PopupWindow, and used by
 * the player as its IMediaController to show and hide. A button's index among this view's children
 * decides which speed callback of the listener from setOnClickSpeedAdjustListener runs. show
 * places the popup relative to the view given to setAnchorView, so that call must come first.
 */
package com.jalvotra.mp.model.viedo.qnvideo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

/**
 * 播放控制条：慢速/正常/快速 三个按钮，像系统的 MediaController 一样浮在页面内容之上（视频上面的面板层不挡它），
 * 开始播放时显示，点一下视频显示或隐藏。
 * 播放页只用变速、不用进度条，两个开关参数都按这样处理。
 */
public class MediaController extends LinearLayout implements IMediaController, View.OnClickListener {
    private OnClickSpeedAdjustListener mOnClickSpeedAdjustListener;
    private final PopupWindow mWindow;
    private View mAnchor;

    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        // ARGB colour: alpha 0x80 (128 of 255) over black gives a half-transparent background.
        setBackgroundColor(0x80000000);
        mWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Buttons are added in this order, so child indexes 0, 1 and 2 are slow, normal and fast;
        // onClick depends on it.
        for (String text : new String[]{"慢速", "正常", "快速"}) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(Color.WHITE);
            // Padding is in pixels, 30 on each side.
            button.setPadding(30, 30, 30, 30);
            button.setOnClickListener(this);
            addView(button);
        }
    }

    @Override
    public void onClick(View v) {
        // Index 0 is slow, 1 is normal, and any other index counts as fast.
        switch (indexOfChild(v)) {
            case 0:
                mOnClickSpeedAdjustListener.onClickSlower();
                break;
            case 1:
                mOnClickSpeedAdjustListener.onClickNormal();
                break;
            default:
                mOnClickSpeedAdjustListener.onClickFaster();
                break;
        }
    }

    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        mOnClickSpeedAdjustListener = listener;
    }

    @Override
    public void setAnchorView(View view) {
        mAnchor = view;
    }

    /** 浮在视频控件顶部居中，返回、删除那一行（48dp 加 8dp 边距）的下面，不挡播放页的按钮 */
    @Override
    public void show() {
        // The guard keeps a repeated show from re-placing a popup that is already up.
        if (!mWindow.isShowing()) {
            int[] xy = new int[2];
            mAnchor.getLocationOnScreen(xy);
            // 64 dp in pixels: at density 2.0 that is 128, so an anchor whose top is at screen y
            // 100 puts the popup's top at 228.
            int below = (int) (64 * getResources().getDisplayMetrics().density);
            mWindow.showAtLocation(mAnchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, xy[1] + below);
        }
    }

    @Override
    public void hide() {
        mWindow.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public interface OnClickSpeedAdjustListener {
        void onClickNormal();

        void onClickFaster();

        void onClickSlower();
    }
}
