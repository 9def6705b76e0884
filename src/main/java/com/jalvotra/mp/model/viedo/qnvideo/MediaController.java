package com.jalvotra.mp.model.viedo.qnvideo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

/**
 * 播放控制条：贴在视频控件底部，慢速/正常/快速 三个按钮，点一下视频显示或隐藏。
 * 播放页只用变速、不用进度条，两个开关参数都按这样处理。
 */
public class MediaController extends LinearLayout implements IMediaController, View.OnClickListener {
    private OnClickSpeedAdjustListener mOnClickSpeedAdjustListener;

    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        setBackgroundColor(0x80000000);
        setVisibility(GONE);
        for (String text : new String[]{"慢速", "正常", "快速"}) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setPadding(30, 30, 30, 30);
            button.setOnClickListener(this);
            addView(button);
        }
    }

    @Override
    public void onClick(View v) {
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

    /** 控制条放进视频控件（FrameLayout）的底部 */
    @Override
    public void setAnchorView(View view) {
        ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public interface OnClickSpeedAdjustListener {
        void onClickNormal();

        void onClickFaster();

        void onClickSlower();
    }
}
