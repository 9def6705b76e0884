/*
 * Shows one category's newest videos in a three-column grid with pull-to-refresh and load-more
 * paging. It works like the hot category tab: the category code is read from the host
 * CategorieActivity, and initData fetches pages whose callback replaces or extends videoList,
 * which the CategoryAdapter renders in place. Paging state in page and itemCount limits load-more,
 * and a failed page is rolled back so it is requested again. A click raises the item's shown view
 * count and opens the player, and onResume redraws that item on return.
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
import com.jalvotra.mp.databinding.FragmentCaNewBinding;
import com.jalvotra.mp.model.home.activity.CategorieActivity;
import com.jalvotra.mp.model.home.adapter.CategoryAdapter;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import java.util.ArrayList;
import java.util.List;

//分类下最新
public class CategoryNewFragment extends Fragment{

    FragmentCaNewBinding binding;

    CategoryAdapter adapter;
    /**
     * The adapter holds this very list, so it is only cleared or appended to and then the adapter
     * is notified.
     */
    List<VideoListBean.ListBean> videoList = new ArrayList<>();
    int page = 1;
    String code;
    /**
     * Server-reported total; until a response gives a non-empty count it stays 0, and load-more
     * then asks for nothing.
     */
    int itemCount;
    /**
     * -1 means no item has been clicked yet; otherwise the grid position to redraw on resume.
     */
    int mPosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ca_new, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        CategorieActivity activity= (CategorieActivity) getActivity();
        // This cast requires a CategorieActivity host; the code must be read before the first
        // initData, since each request carries it.
        code=activity.code;

        initData(page);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPosition != -1) {
            // Redraws only the clicked cell, so the count incremented before the player opened
            // becomes visible.
            adapter.notifyItemChanged(mPosition);
        }

    }

    private void initView() {

        binding.rvNew.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        adapter = new CategoryAdapter(R.layout.item_fl_hot, videoList);

        binding.rvNew.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (NetworkUtil.isConnectInternet(getActivity())) {
                    mPosition = position;

                    String count = videoList.get(position).getVideo_view_count();
                    // Counts containing 万 are not plain integers and stay as they are; a numeric
                    // count like 7 is shown as 8 without contacting the server.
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
                // initData gets 1 directly, so the request does not depend on the field; the field
                // is reset afterwards so that load-more continues from page 2.
                initData(1);
                page=1;
            }
        });

        binding.srLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Stopping the indicators first keeps them from spinning when no request follows;
                // for example with 18 of 20 items loaded, page goes from 2 to 3, and once the list
                // reaches 20 load-more does nothing.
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

        // Same request as the hot category tab except that the second argument is "2" instead of
        // "1"; the parameter page shadows the field, so the callbacks check the requested page.
        ApiRequest.getRequest().getVideoList(SPUtils.getInstance().getString("uid"),
                "2", "",code, page+"", "9", SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("timestamp"),

                "1", new Subscriber<VideoListBean>(getActivity()) {

                    @Override
                    public void onCompleted(VideoListBean data) {
                        // A first-page response replaces the list, avoiding duplicates after a
                        // refresh; later pages are appended.
                        if (page == 1) {
                            videoList.clear();
                        }

                        videoList.addAll(data.getData().getList());

                        String count=data.getData().getCount();
                        if (count!=null&&count.length()>0)
                        itemCount=Integer.parseInt(count);

                        // The placeholder follows the whole accumulated list, so it only appears
                        // when nothing at all has been loaded.
                        if (videoList.size()>0){
                            binding.rlNone.setVisibility(View.GONE);
                        }else {
                            binding.rlNone.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();

                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();

                    }

                    @Override
                    public void onError(String code, String message) {
                        // 失败的页没有加载，下次上拉加载还请求这一页
                        if (page > 1) CategoryNewFragment.this.page = page - 1;
                        // Stopping both indicators on failure keeps a failed refresh or load-more
                        // from spinning forever; the message from the server is then toasted.
                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
