/*
 * Shows the videos found under mp/download on external storage in a two-column grid; tapping one
 * makes it the live wallpaper. onViewCreated sets up the toolbar, the grid and an adapter over
 * downList. Each onResume scans the folder on a new thread and posts the result to the main thread
 * through handler. There it replaces both downList and the adapter's data, and the click handler
 * relies on the two holding the same list.
 */
package com.jalvotra.mp.model.mp;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.video.VideoInfo;
import com.jalvotra.mp.model.local.DownAdapter;
import com.jalvotra.mp.model.wallpaper.VideoLiveWallpaper;
import com.jalvotra.mp.utils.VideoFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 美屏：已下载的视频（外部存储 mp/download），点一下设为动态壁纸。
 */
public class MpFragment extends Fragment {
    RecyclerView rvMp;
    DownAdapter adapter;
    List<VideoInfo> downList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that builds the fragment; scan results are delivered on
     * that thread.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mp, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) view.findViewById(R.id.toolbarTitle)).setText("美屏");

        rvMp = (RecyclerView) view.findViewById(R.id.rv_mp);
        // Two columns per row.
        rvMp.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new DownAdapter(R.layout.item_local, downList);
        rvMp.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 和播放页的“设置壁纸”一样：先静音，再换壁纸
                SPUtils.getInstance().put("sound", false);
                // position indexes downList, which after each scan is the same list the adapter
                // shows.
                VideoLiveWallpaper.videoChange(getActivity(), downList.get(position).getPath());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到这页都重新扫描下载目录，刚下完的视频也能看到
        new Thread() {
            @Override
            public void run() {
                final List<VideoInfo> list = new ArrayList<>();
                // The scan fills a fresh list rather than downList, so the shown data never
                // changes while the thread is still adding to it; a missing folder yields an empty
                // list.
                VideoFileUtils.getVideoFile(list, new File(Environment.getExternalStorageDirectory(), "mp/download"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Swapping downList together with the adapter data keeps click positions
                        // pointing at the shown entries.
                        downList = list;
                        adapter.setNewData(list);
                    }
                });
            }
        }.start();
    }
}
