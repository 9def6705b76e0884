/*
 * Shows the signed-in user's own videos in a three-column grid, loaded in pages of 12. initView
 * ties the adapter to the shared videoList and routes item taps by video state. It also sets up
 * pull-to-refresh, which restarts from page 1, and load-more, which requests the next page while
 * fewer videos than the server's total are loaded. initData appends each reply to videoList and
 * records the total. onResume clears everything and reloads page 1.
 */
package com.jalvotra.mp.model.mine.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.databinding.ActivityMyWorksBinding;
import com.jalvotra.mp.model.mine.activity.MyWorksActivity;
import com.jalvotra.mp.model.mine.adapter.WorksAdapter;
import com.jalvotra.mp.model.mine.view.MyWorksView;
import com.jalvotra.mp.model.viedo.qnvideo.PLVideoTextureActivity;

import java.util.ArrayList;
import java.util.List;

public class MyWorksPresenter extends MvpBasePresenter<MyWorksView> {
    MyWorksActivity myWorksActivity;
    ActivityMyWorksBinding binding;
    WorksAdapter adapter;
    /**
     * The 1-based number of the last page requested. Load-more increments it before calling
     * initData.
     */
    int page = 1;
    /**
     * Starts at 0, so load-more requests nothing until a first reply has set the total.
     */
    int itemCount;//总数
    /**
     * This same list object is handed to the adapter, so clearing it or adding to it changes the
     * grid once notifyDataSetChanged runs.
     */
    List<VideoListBean.ListBean> videoList = new ArrayList<>();


    public void initView(MyWorksActivity myWorksActivity, ActivityMyWorksBinding binding) {
        this.myWorksActivity = myWorksActivity;
        this.binding = binding;

        binding.rvWorks.setLayoutManager(new GridLayoutManager(myWorksActivity, 3));
        adapter = new WorksAdapter(R.layout.item_works, videoList);
        binding.rvWorks.setAdapter(adapter);
        adapter.openLoadAnimation();//默认为渐显
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//设置动画类型


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // State "0" only shows a toast, and state "2" opens the rejection screen with the
                // video. Any other state opens the player with "where" set to "mWorks".
                if (videoList.get(position).getVideo_state().equals("0")) {
                    ToastUtils.showShort("审核中");
                } else if (videoList.get(position).getVideo_state().equals("2")) {
                    //查看原因
                    Intent intent1 = new Intent(myWorksActivity, AuditingActivity.class);
                    intent1.putExtra("videoInfo", videoList.get(position));
                    myWorksActivity.startActivity(intent1);
                } else {
                    Intent intent = new Intent(myWorksActivity, PLVideoTextureActivity.class);
                    intent.putExtra("videoInfo", videoList.get(position));
                    intent.putExtra("where", "mWorks");
                    myWorksActivity.startActivity(intent);
                }
            }
        });


        binding.srLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both lists are cleared and page reset before reloading. Otherwise initData's
                // append would duplicate the videos already shown.
                videoList.clear();
                binding.srLayout.finishRefresh();
                binding.srLayout.finishLoadmore();
                adapter.getData().clear();
                page = 1;
                initData(1);
            }
        });
        binding.srLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with a total of 30 and 24 videos loaded after pages 1 and 2, page 3
                // is requested. Its 6 items bring the size to 30, so later pulls request nothing
                // more.
                if (videoList.size() < itemCount) {
                    page++;
                    initData(page);
                }
                binding.srLayout.finishRefresh();
                binding.srLayout.finishLoadmore();
            }
        });
    }

    public void initData(int page) {
        // The page number is sent as a string, with a fixed page size of "12".
        ApiRequest.getRequest().getVideoList(SPUtils.getInstance().getString("uid"), "", "1", "", page + "", "12"
                , SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("timestamp"), 1 + "",
                new Subscriber<VideoListBean>(myWorksActivity) {
                    @Override
                    public void onCompleted(VideoListBean data) {
                        // Replies are appended, never replacing the list. The "none" view is shown
                        // only when the accumulated list is still empty.
                        videoList.addAll(data.getData().getList());
                        if (videoList.size() == 0) {
                            binding.rlNone.setVisibility(View.VISIBLE);
                        } else {
                            binding.rlNone.setVisibility(View.GONE);
                        }
                        String count = data.getData().getCount();
                        // A missing or empty count keeps the previous total. Integer.parseInt
                        // throws on non-numeric text.
                        if (count != null && count.length() > 0) {
                            itemCount = Integer.parseInt(count);
                        }
                        adapter.notifyDataSetChanged();
                        binding.srLayout.finishRefresh();
                        binding.srLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // 失败的页没有加载，下次上拉加载还请求这一页
                        if (page > 1) MyWorksPresenter.this.page = page - 1;
                        Toast.makeText(myWorksActivity, message, Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Does the same reset as pull-to-refresh, so the grid reloads from page 1 each time the screen
     * resumes.
     */
    public void onResume() {
        videoList.clear();
        binding.srLayout.finishRefresh();
        binding.srLayout.finishLoadmore();
        adapter.getData().clear();
        page = 1;
        initData(1);
    }
}
