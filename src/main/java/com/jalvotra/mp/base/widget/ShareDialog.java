/*
 * Subclasses supply onCheck. onCreate anchors the window to the bottom at full width, and one
 * onClick handles all four buttons: it dismisses the dialog first, then passes the ShareSDK
 * platform's NAME for the three platform buttons only.
 */
package com.jalvotra.mp.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvotra.mp.R;

/**
 * 底部弹出的分享框（布局 dialog_share）：微信、朋友圈、QQ 三个按钮。
 * 点哪个就把那个平台的 NAME 交给 onCheck，随后关掉；点取消或框外只关掉。
 */
public abstract class ShareDialog extends Dialog implements View.OnClickListener {

    public ShareDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // A touch outside the dialog closes it without calling onCheck, just like the cancel
        // button.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // These window calls come after setContentView. A full-width window anchored at the bottom
        // makes the dialog appear as a sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_moments).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the dialog on every click, cancel included, and
        // onCheck then runs with this dialog already gone.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                onCheck(Wechat.NAME);
                break;
            case R.id.tv_share_moments:
                onCheck(WechatMoments.NAME);
                break;
            case R.id.tv_share_qq:
                onCheck(QQ.NAME);
                break;
            // The cancel button ends up here, so it only closes the dialog.
            default:
                break;
        }
    }

    /**
     * @param platformName 选中平台的 NAME（Wechat.NAME、WechatMoments.NAME 或 QQ.NAME）
     */
    public abstract void onCheck(String platformName);
}
