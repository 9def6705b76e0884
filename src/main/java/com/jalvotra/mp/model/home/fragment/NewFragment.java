/*
 * Shows a two-column grid of videos fetched from the server page by page. Pull-to-refresh reloads
 * the first page and pull-up loads the next one. The shared videoList is both the adapter's data
 * and the target every response writes into, while page and itemCount decide whether another page
 * is requested. Tapping an item bumps its shown view count locally, remembers its position and
 * opens the player with that item. onResume then redraws that row so the new count appears.
 */
package com.jalvotra.mp.model.home.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.NetworkUtil;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.databinding.FragmentNewBinding;
import com.jalvotra.mp.model.home.adapter.HomeAdapter;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页-最新
 */

public class NewFragment extends Fragment {
    FragmentNewBinding binding;
    /**
     * Backing list handed to the adapter; it is changed in place (clear, addAll, set) and followed
     * by notify calls, and is never reassigned, so the adapter keeps seeing the same list.
     */
    List<VideoListBean.ListBean> videoList = new ArrayList<>();
    HomeAdapter adapter;
    /**
     * Last page requested: starts at 1, grows only in onLoadmore, is reset to 1 by refresh and is
     * stepped back by onError.
     */
    int page = 1;
    /**
     * Total item count reported by the server. It stays 0 until a response carries a non-empty
     * count, and while it is 0 a pull-up only closes the indicators.
     */
    int itemCount;
    //当前播发条目
    int mPosition = -1;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            // initView must run first, because initData's response callback uses the adapter and
            // the refresh layout that initView sets up.
            initView();
            initData(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新播放条目
        if (mPosition != -1)
            adapter.notifyItemChanged(mPosition);
    }

    private void initView() {
        binding.rvNew.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new HomeAdapter(R.layout.item_home, videoList);
        binding.rvNew.setAdapter(adapter);
        //动画
        adapter.openLoadAnimation();
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NetworkUtil.isConnectInternet(getActivity())){
                    // Saved so onResume can redraw this row after the player returns.
                    mPosition = position;
                    String count = videoList.get(position).getVideo_view_count();
                    // Counts shown with 万 are left alone; plain numbers go up by one locally
                    // before the player opens, e.g. "41" becomes "42".
                    if (!count.contains("万")) {
                        int x = Integer.parseInt(count);
                        videoList.get(position).setVideo_view_count((x + 1) + "");
                    }
                    Intent intent = new Intent(getActivity(), PLVideoTextureActivity.class);
                     intent.putExtra("videoInfo", videoList.get(position));
                    getActivity().startActivity(intent);
                }else {
                    ToastUtils.showShort("网络异常");
                }

            }
        });

        //下拉刷新
        binding.srLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                // Page 1's response clears the list before adding to it. The field is reset so the
                // next pull-up asks for page 2.
                initData(1);
                page = 1;
            }
        });
        //上拉加载
        binding.srLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore( RefreshLayout refreshlayout) {
                // Example: with itemCount 25 and 20 items shown, page goes from 2 to 3 and page 3
                // is requested. Once all 25 are shown, a pull-up just closes the indicators.
                if (videoList.size() < itemCount) {
                    page++;
                    initData(page);
                } else {
                    binding.srLayout.finishRefresh();
                    binding.srLayout.finishLoadmore();
                }
            }
        });
    }


    /**
     * Requests one page and, on success, replaces the list for page 1 or appends to it for later
     * pages. The parameter is final and shadows the field, so the callbacks act on the page this
     * request asked for even if the field has moved on since.
     */
    private void initData(final int page) {
        ApiRequest.getRequest().getVideoList(
                  SPUtils.getInstance().getString("uid")
                , "2"
                , ""
                , ""
                , "" + page
                , "" + 10
                , SPUtils.getInstance().getString("token")
                , SPUtils.getInstance().getString("timestamp")
                , "" + 1
                , new Subscriber<VideoListBean>(getActivity()) {
                    @Override
                    public void onCompleted( VideoListBean data) {
                        if (page == 1)
                            videoList.clear();
                        videoList.addAll(data.getData().getList());
                        String count = data.getData().getCount();
                        // A null or empty count keeps the previous total.
                        if (count != null && count.length() > 0)
                            itemCount = Integer.parseInt(count);
                        adapter.notifyDataSetChanged();
                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();
                    }

                    // Failures close the indicators and show the server message; the list is
                    // kept.
                    @Override
                    public void onError(String code,String message) {
                        // 失败的页没有加载，下次上拉加载还请求这一页
                        if (page > 1) NewFragment.this.page = page - 1;
                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                    }

                });
    }
}
