/** Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), only the members the app calls, on the support SwipeRefreshLayout. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Pull down (SwipeRefreshLayout's spinner) calls OnRefreshListener; scrolling the inner RecyclerView to its end,
 * or dragging up when the content cannot scroll further down, calls OnLoadmoreListener once until finishLoadmore().
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: inside this class the simple name is SwipeRefreshLayout's own OnRefreshListener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mLoading;
    private boolean mFiredThisGesture;
    private float mDownY;
    private final int mTouchSlop;
    private RecyclerView mList;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // dy > 0: the list moved down, so it was not at its end before; now it is.
            if (dy > 0 && !rv.canScrollVertically(1)) loadmore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
                else setRefreshing(false);
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    private void loadmore() {
        mFiredThisGesture = true;
        if (mLoadmoreListener != null && !mLoading && !isRefreshing()) {
            mLoading = true;
            mLoadmoreListener.onLoadmore(this);
        }
    }

    /** Finds the RecyclerView inside (at any depth) and follows its scrolling. */
    private void ensureList() {
        if (mList == null) {
            mList = findList(this);
            if (mList != null) mList.addOnScrollListener(mScrollListener);
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The scrolling content: the inner RecyclerView, else the first child that is not the spinner. */
    private View content() {
        ensureList();
        if (mList != null) return mList;
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ImageView)) return getChildAt(i);
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureList();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ensureList();
    }

    /** Pull-to-refresh starts only when the list inside is at its top, even when it is not the direct child. */
    @Override
    public boolean canChildScrollUp() {
        ensureList();
        return mList != null ? mList.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mFiredThisGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mFiredThisGesture && mDownY - ev.getY() > mTouchSlop) {
                    View content = content();
                    if (content == null || !content.canScrollVertically(1)) loadmore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
