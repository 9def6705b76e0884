/*
 * Feeds a ViewPager from a fixed list of views that are already built, one page per view in list
 * order. instantiateItem adds the page's view to the container and returns the view itself as the
 * page key. isViewFromObject matches that key by identity, and destroyItem removes it. Each page
 * that is added forwards its clicks, with its position, to the listener set through
 * setPageClickListener.
 */
package com.jalvotra.mp.model.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器：每页一个 View；点第 position 页时告诉 PageOnclickListener 这个 position。
 */
public class GuideAdapter extends PagerAdapter {
    private List<View> views;
    private PageOnclickListener pageClickListener;

    public GuideAdapter(List<View> views) {
        this.views = views;
    }

    public void setPageClickListener(PageOnclickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the page was created still
                // gets clicks; with none set, clicks do nothing.
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 引导页点击
     */
    public interface PageOnclickListener {
        void onPageClick(int position);
    }
}
