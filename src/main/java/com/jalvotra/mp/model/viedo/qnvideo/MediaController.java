package com.jalvotra.mp.model.viedo.qnvideo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

/**
 * 播放控制条：贴在视频控件底部，有暂停/播放、可选的进度条和 慢速/正常/快速 三个按钮。
 * 点一下视频显示，3 秒后自动隐藏。
 */
public class MediaController extends LinearLayout implements IMediaController {
    private static final int SHOW_TIME = 3000;

    private MediaPlayerControl mPlayer;
    private final TextView mPauseButton;
    private SeekBar mProgress;
    private OnClickSpeedAdjustListener mOnClickSpeedAdjustListener;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * @param useFastForward     是否显示变速按钮
     * @param disableProgressBar 为 true 时不显示进度条
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);
        setVisibility(GONE);

        mPauseButton = addButton("暂停");
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                show();
            }
        });
        if (!disableProgressBar) {
            mProgress = new SeekBar(context);
            mProgress.setMax(1000);
            addView(mProgress, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        mPlayer.seekTo(mPlayer.getDuration() * progress / 1000);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    removeCallbacks(mHide);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    show();
                }
            });
        }
        if (useFastForward) {
            addButton("慢速").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickSpeedAdjustListener != null) {
                        mOnClickSpeedAdjustListener.onClickSlower();
                    }
                    show();
                }
            });
            addButton("正常").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickSpeedAdjustListener != null) {
                        mOnClickSpeedAdjustListener.onClickNormal();
                    }
                    show();
                }
            });
            addButton("快速").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickSpeedAdjustListener != null) {
                        mOnClickSpeedAdjustListener.onClickFaster();
                    }
                    show();
                }
            });
        }
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        addView(button);
        return button;
    }

    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        mOnClickSpeedAdjustListener = listener;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    /** 控制条放进视频控件（FrameLayout）的底部 */
    @Override
    public void setAnchorView(View view) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void show() {
        mPauseButton.setText(mPlayer.isPlaying() ? "暂停" : "播放");
        if (mProgress != null && mPlayer.getDuration() > 0) {
            mProgress.setProgress((int) (mPlayer.getCurrentPosition() * 1000 / mPlayer.getDuration()));
        }
        setVisibility(VISIBLE);
        removeCallbacks(mHide);
        postDelayed(mHide, SHOW_TIME);
    }

    @Override
    public void hide() {
        removeCallbacks(mHide);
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
