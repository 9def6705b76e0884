/*
 * Turns one Retrofit Result into one outcome: onCompleted for a body carrying the success code,
 * otherwise onError with a code and message, and token expiry also sends the user to login.
 * ApiRequest registers next, error, complete and subscribe; next stores mPageData and mFailed,
 * which complete then reads. These fields are never reset, so each request needs a new instance.
 */
package com.jalvotra.mp.data.server.net;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.util.ut.L;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * next stores the response body, or reports a call that got no reply, and complete reports the
 * rest. After error, complete never runs.
 */
public abstract class Subscriber<T extends IBaseInfo> {

    private static final String unkonwn_error_code = "-1"; //未知异常
    private static final String network_error_code = "-2"; //网络连接中断
    private static final String success_code = "2000"; //成功
    private static final String token_invalid = "4001"; //token过期
    private T mPageData;
    private boolean mFailed; //next 已报过错，complete 不再报
    private Context mContext;

    public Subscriber(Context context) {
        mContext = context;
    }

    /**
     * A Result without a response means the call failed before any reply. With a null mContext,
     * NetworkUtil returns false, so this branch reports no network, while error and complete check
     * mContext first.
     */
    public Consumer<Result<T>> next = new Consumer<Result<T>>() {
        @Override
        public void accept(@NonNull Result<T> data) throws Exception {
                Response<T> response = data.response();
                if (response != null) {
                    // The body is null for a non-2xx reply; complete then reaches its last branch
                    // and reports the unknown error code.
                    mPageData = response.body();
                }else {
                    mFailed = true;
                    if (!NetworkUtil.isConnectInternet(mContext)) {
                        onNetworkNoConnected();
                    } else {
                        onError(unkonwn_error_code, Config.network_load_error);
                    }
                }

        }
    };
    /**
     * Reached by exceptions outside the Result wrapper, including ones thrown inside next.
     */
    public Consumer<Throwable> error = new Consumer<Throwable>() {
        @Override
        public void accept(@NonNull Throwable throwable) throws Exception {
            L.e("NetLoader", "onError " + throwable);
            if (mContext != null && !NetworkUtil.isConnectInternet(mContext)) {
                onNetworkNoConnected();
            } else {
                onError(unkonwn_error_code, throwable != null ? throwable.getMessage() : Config.network_load_error);
            }
        }
    };
    public Action complete = new Action() {
        @Override
        public void run() throws Exception {
            // Example: code 2000 reaches onCompleted; code 4001 gives onError(4001, message), then
            // onTokenInvalid; any other code goes to onError with the server's code and message.
            if (mPageData != null && success_code.equals(mPageData.getCode())) {
                onCompleted(mPageData);
            } else if (mPageData != null) {
                if (token_invalid.equals(mPageData.getCode())) {
                    onError(mPageData.getCode(), mPageData.getMessage());
                    onTokenInvalid();
                } else {
                    onError(mPageData.getCode(), mPageData.getMessage());
                }
            } else if (!mFailed) {
                if (mContext != null && !NetworkUtil.isConnectInternet(mContext)) {
                    onNetworkNoConnected();
                } else {
                    onError(unkonwn_error_code, Config.network_load_error);
                }
            }
        }
    };


    public Consumer<Disposable> subscribe = new Consumer<Disposable>() {
        @Override
        public void accept(@NonNull Disposable disposable) throws Exception {
            onStart();
        }
    };

    /**
     * Clears every value in the default SPUtils store, then opens LoginActivity with
     * FLAG_ACTIVITY_CLEAR_TOP; with a null context nothing happens.
     */
    public void onTokenInvalid() {
        //token过期，退出返回登陆页面
        if (mContext != null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            SPUtils.getInstance().clear();
            mContext.startActivity(intent);
        }
    }

    public void onNetworkNoConnected() {
        onError(network_error_code, Config.network_no_connected);
    }

    public void onStart() {
    }

    public abstract void onCompleted(T pageData);

    public abstract void onError(String code, String msg);

}
