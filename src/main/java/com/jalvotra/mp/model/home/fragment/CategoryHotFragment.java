/*
 * Shows one category's videos in a three-column grid with pull-to-refresh and load-more paging.
 * The category code comes from the host CategorieActivity; initData then requests one page at a
 * time, and its callback either replaces the list (page 1) or appends to it. The CategoryAdapter
 * renders that list directly. page, itemCount and videoList together decide whether load-more asks
 * for another page, and a failed request rolls page back so the same page is asked for again.
 * Clicking an item bumps its shown view count and opens the player, and onResume redraws that
 * item.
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
import com.jalvotra.mp.databinding.FragmentCaHotBinding;
import com.jalvotra.mp.model.home.activity.CategorieActivity;
import com.jalvotra.mp.model.home.adapter.CategoryAdapter;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import java.util.ArrayList;
import java.util.List;

//分类下热门

public class CategoryHotFragment extends Fragment{

    FragmentCaHotBinding binding;

    CategoryAdapter adapter;
    /**
     * The same list instance is handed to the adapter and only cleared or appended to, never
     * replaced, so the adapter always sees the current data.
     */
    List<VideoListBean.ListBean> videoList = new ArrayList<>();
    /**
     * Last page requested; starts at 1, goes back to 1 on refresh and steps back by one when a
     * later page fails.
     */
    int page = 1;
    String code;
    /**
     * Total reported by the server; stays 0 until a response carries a non-empty count, and while
     * it is 0 load-more requests nothing.
     */
    int itemCount;
    /**
     * Position of the last clicked item, or -1 before any click.
     */
    int mPosition = -1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ca_hot, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        // The host must be a CategorieActivity or this cast throws; code has to be set before
        // initData, because every request sends it.
        CategorieActivity activity= (CategorieActivity) getActivity();
        code=activity.code;
        initData(page);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The click handler changed this item's count before the player opened, so redrawing just
        // this position shows the new number on return.
        if (mPosition != -1) {
            adapter.notifyItemChanged(mPosition);
        }
    }

    private void initView() {

        binding.rvHot.setLayoutManager(new GridLayoutManager(getActivity(),3));

        adapter = new CategoryAdapter(R.layout.item_fl_hot, videoList);

        binding.rvHot.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (NetworkUtil.isConnectInternet(getActivity())) {
                    mPosition = position;

                    String count = videoList.get(position).getVideo_view_count();
                    // A count containing 万 cannot be parsed as an integer and is left unchanged; a
                    // plain count such as 41 becomes 42 locally, without any request.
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
                initData(1);
            }
        });

        binding.srLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The indicators stop at once so they do not keep spinning when no page is
                // requested: with itemCount 20 and 9 items loaded page 2 is fetched, and once 20
                // are loaded nothing more is asked.
                binding.srLayout.finishRefresh();
                binding.srLayout.finishLoadmore();
                if (videoList.size() < itemCount) {
                    page++;
                    initData(page);

                }
            }
        });

    }

    private void initData(int page) {

        // The parameter page shadows the field, so the callbacks below see the page that was
        // requested even if the field changes meanwhile.
        ApiRequest.getRequest().getVideoList(SPUtils.getInstance().getString("uid"),
                "1", "",code, page+"", "9", SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("timestamp"),

                "1", new Subscriber<VideoListBean>(getActivity()) {

                    @Override
                    public void onCompleted(VideoListBean data) {

                        // The empty placeholder follows this response's list alone, not the
                        // accumulated list.
                        if (data.getData().getList().size()>0){
                            binding.rlNone.setVisibility(View.GONE);
                        }else {
                            binding.rlNone.setVisibility(View.VISIBLE);
                        }

                        String count=data.getData().getCount();

                        // Page 1 replaces the list so a refresh does not duplicate entries; any
                        // later page appends.
                        if (page==1){
                            videoList.clear();
                        }
                        videoList.addAll(data.getData().getList());

                        if (count!=null&&count.length()>0)
                        itemCount=Integer.parseInt(count);

                        adapter.notifyDataSetChanged();

                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // 失败的页没有加载，下次上拉加载还请求这一页
                        if (page > 1) CategoryHotFragment.this.page = page - 1;
                        // The indicators are stopped on failure as well, otherwise a failed
                        // refresh or load-more keeps spinning; the server's message is shown as a
                        // toast.
                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                    }
                });

    }
}
