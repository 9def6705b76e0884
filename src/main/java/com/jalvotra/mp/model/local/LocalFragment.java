/*
 * Lists the videos found on external storage in a two-column grid and opens the upload screen for
 * a tapped one. Scanning runs on a worker thread that hands a fresh list to a Handler, which swaps
 * it into both the field and the adapter on the Handler's thread. A scan starts when the view is
 * created. It runs again on resume whenever the videChange preference is true; then the host's
 * progress dialog is shown, and the Handler clears the flag and hides the dialog once results
 * arrive.
 */
package com.jalvotra.mp.model.local;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.video.VideoInfo;
import com.jalvotra.mp.databinding.FragmentLocalBinding;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.mp.model.viedo.qnvideo.UpLoadVideoActivity;
import com.jalvotra.mp.utils.VideoFileUtils;

import java.util.ArrayList;

/**
 * 本地视频
 */

public class LocalFragment extends Fragment {
    FragmentLocalBinding binding;
    LocalAdapter adapter;
    /**
     * Host activity. The cast in onViewCreated requires the fragment to sit in a MainActivity,
     * whose progressDialog is used on resume and in the Handler.
     */
    MainActivity mContext;
    /**
     * The Handler replaces this list with each scan's list and hands that same list to the
     * adapter, so click lookups by position match the rows shown.
     */
    ArrayList<VideoInfo> allVideoList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_local, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = (MainActivity) getActivity();

        // The grid's own size does not depend on its items, so RecyclerView can skip re-measuring
        // it when items change.
        binding.rvLocal.setHasFixedSize(true);
        binding.rvLocal.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new LocalAdapter(R.layout.item_local, allVideoList);
        binding.rvLocal.setAdapter(adapter);
        //动画
        adapter.openLoadAnimation();
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, UpLoadVideoActivity.class);
                intent.putExtra("videoInfo", allVideoList.get(position));
                mContext.startActivity(intent);
            }
        });
        //上传规则
        binding.tvGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(UploadRuleActivity.class);
            }
        });
       // First scan, started on view creation; its result arrives through mHandler.
       new initVideosThread().start();
    }

    @Override
    public void onResume() {
        super.onResume();
        //本地视频有变化时重新扫描并显示进度条
        if (SPUtils.getInstance().getBoolean("videChange")){
            new initVideosThread().start();
            mContext.progressDialog.show();
        }
    }

    //初始化视频
    class initVideosThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Fills a new list, which the UI thread takes over from the message. It posts what 1
            // when videos were found, or what 0 when none were.
            ArrayList<VideoInfo> allVideoList = new ArrayList<>();
            // The scan fills this local list, not the field, so the worker thread never touches
            // the list the adapter is showing.
            VideoFileUtils.getVideoFile(allVideoList, Environment.getExternalStorageDirectory());
            if (allVideoList != null && allVideoList.size() != 0) {
                Message message = new Message();
                message.what = 1;
                message.obj = allVideoList;
                mHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 0;
                message.obj = allVideoList;
                mHandler.sendMessage(message);
            }
        }
    }

    //消息处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler was built without an explicit Looper, so it runs on the looper of the
            // thread that created the fragment; the adapter changes happen there.
            switch (msg.what) {
                case 0:
                case 1:
                    // what 0 and 1 replace both the field and the adapter data with the scan's
                    // list. Any other value leaves the shown list unchanged.
                    allVideoList = (ArrayList<VideoInfo>) msg.obj;
                    adapter.setNewData(allVideoList);
                    break;
                default:
                    break;
            }
            // A showing dialog marks a rescan started from onResume. Only in that case is
            // videChange reset to false and the dialog closed.
            if (mContext.progressDialog.isShowing()){
                SPUtils.getInstance().put("videChange", false);
                mContext.progressDialog.dismiss();
            }
        }
    };

}
