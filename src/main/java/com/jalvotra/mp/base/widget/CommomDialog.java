package com.jalvotra.mp.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.mp.R;

/**
 * 通用的提示框：标题、内容、“取消”和“确定”两个按钮（布局 dialog_commom）。
 * 按钮告诉 OnCloseListener 点的是哪个（confirm 为 true 是确定）；点取消时框随即关掉，点确定时由监听者决定。
 * 返回键也算取消。setTitle、setContent 在 show() 前后都可以调。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final OnCloseListener listener;
    private String title;
    private String content;
    private String positiveName;
    private String negativeName;

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        if (titleTxt != null) showTitle();
        return this;
    }

    public CommomDialog setContent(String content) {
        this.content = content;
        if (contentTxt != null) contentTxt.setText(content);
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        if (submitTxt != null) submitTxt.setText(name);
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        if (cancelTxt != null) cancelTxt.setText(name);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        titleTxt = (TextView) findViewById(R.id.tv_dialog_title);
        contentTxt = (TextView) findViewById(R.id.tv_dialog_content);
        submitTxt = (TextView) findViewById(R.id.tv_dialog_submit);
        cancelTxt = (TextView) findViewById(R.id.tv_dialog_cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        showTitle();
        if (!TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName)) cancelTxt.setText(negativeName);
        // 返回键（cancel()）和点取消一样
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) listener.onClick(CommomDialog.this, false);
            }
        });
    }

    private void showTitle() {
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_cancel) {
            dismiss();
            if (listener != null) listener.onClick(this, false);
        } else if (id == R.id.tv_dialog_submit) {
            if (listener != null) listener.onClick(this, true);
        }
    }
}
