/*
 * Shows a confirm dialog whose text is fixed before it is shown. The constructor and setContent
 * store the content and setTitle stores the title, and onCreate copies both into the layout's
 * TextViews once. A single onClick serves both buttons, tells them apart by view id and reports
 * the choice to the listener.
 */
package com.jalvotra.mp.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.mp.R;

/**
 * 提示框：标题、内容、“取消”和“确定”（布局 dialog_commom）。点取消时关掉，点确定时由监听者决定。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final OnCloseListener listener;
    private String title;
    private String content;

    /**
     * The listener must not be null, because onClick calls it on every click without a check.
     */
    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns this so calls can be chained. The title is read only in onCreate, so it must be set
     * before the first show.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Stops the back key and outside touches from cancelling the dialog, so only the two
        // buttons lead out of it.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v.getId() == R.id.tv_dialog_submit;
        // Cancel dismisses the dialog here, before the listener runs. On confirm the dialog stays
        // open until the listener dismisses it.
        if (!confirm) dismiss();
        listener.onClick(this, confirm);
    }
}
