/*
 * Shows the home feed of hot videos in a two-column grid of HomeAdapter cells, with a fade-in load
 * animation, pull-to-refresh and load-more paging. It sends no category code. initData fetches
 * pages whose callback replaces or extends videoList, and page plus itemCount decide whether
 * load-more fetches again. A click bumps the item's shown view count and opens the player, and
 * onResume redraws that cell. Unlike the category tabs, load-more leaves its indicator running
 * until the response arrives.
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
import com.jalvotra.mp.databinding.FragmentHotBinding;
import com.jalvotra.mp.model.home.adapter.HomeAdapter;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends Fragment{

    FragmentHotBinding binding;

    HomeAdapter adapter;
    /**
     * Shared with the adapter by reference; only cleared and appended, followed by a notify.
     */
    List<VideoListBean.ListBean> videoList = new ArrayList<>();
    int page = 1;
    /**
     * Total from the server; 0 until a non-empty count arrives, which keeps load-more idle.
     */
    int itemCount;
    /**
     * Grid position of the last click, -1 before any.
     */
    int mPosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hot, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData(page);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPosition != -1) {

            // The item's count was changed before the player opened; redrawing this one position
            // shows it on return.
            adapter.notifyItemChanged(mPosition);
        }
    }


    private void initView() {

        // Two columns match HomeAdapter, which sizes each cell to half the screen width.
        binding.rvHot.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        adapter = new HomeAdapter(R.layout.item_home, videoList);

        binding.rvHot.setAdapter(adapter);

        // The call without arguments turns item animation on; the second call selects the alpha
        // fade-in for items as they appear.
        adapter.openLoadAnimation();
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (NetworkUtil.isConnectInternet(getActivity())) {
                    mPosition = position;

                    String count = videoList.get(position).getVideo_view_count();
                    // A count with 万 is not an integer and is kept as is; a plain count such as 99
                    // shows as 100 locally.
                    if (!count.contains("万")){
                        int x = Integer.parseInt(count);
                        videoList.get(position).setVideo_view_count((x + 1) + "");
                    }
                    Intent intent = new Intent(getActivity(), PLVideoTextureActivity.class);
                    intent.putExtra("videoInfo", videoList.get(position));
                    getActivity().startActivity(intent);

                } else {
                    ToastUtils.showShort("网络异常");
                }

            }
        });

        binding.srLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                page = 1;
                initData(page);
            }
        });


        binding.srLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When a page is requested the indicator is left running until onCompleted or
                // onError stops it: with 20 of 25 items loaded, page goes from 2 to 3. With
                // nothing left, it is stopped here.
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

    private void initData(int page) {

        // Passes an empty string where the category tabs pass the code; the parameter page shadows
        // the field, so the callbacks see the requested page.
        ApiRequest.getRequest().getVideoList(SPUtils.getInstance().getString("uid"), "1", "", "", page + "", "10", SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("timestamp"),

                "1", new Subscriber<VideoListBean>(getActivity()) {

                    @Override
                    public void onCompleted(VideoListBean data) {
                        // A page-1 response replaces the list so a refresh does not duplicate
                        // entries; later pages append.
                        if (page == 1) {
                            videoList.clear();
                        }

                        videoList.addAll(data.getData().getList());

                        String count = data.getData().getCount();
                        if (count != null && count.length() > 0)
                            itemCount = Integer.parseInt(count);
                        adapter.notifyDataSetChanged();

                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // 失败的页没有加载，下次上拉加载还请求这一页
                        if (page > 1) HotFragment.this.page = page - 1;
                        // With page rolled back above, the next load-more retries the failed page;
                        // the indicators are stopped so a failure does not leave them spinning.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();
                    }
                });

    }
}
