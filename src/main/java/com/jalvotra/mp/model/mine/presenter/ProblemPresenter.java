/*
 * Builds a fixed list of six question-and-answer entries in code and shows them in a vertical list
 * through ProblemAdapter. Nothing is loaded from the network.
 */
package com.jalvotra.mp.model.mine.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.ProblemInfo;
import com.jalvotra.mp.databinding.ActivityProblemBinding;
import com.jalvotra.mp.model.mine.activity.ProblemActivity;
import com.jalvotra.mp.model.mine.adapter.ProblemAdapter;
import com.jalvotra.mp.model.mine.view.ProblemView;

import java.util.ArrayList;
import java.util.List;

public class ProblemPresenter extends MvpBasePresenter<ProblemView> {
    ProblemActivity problemActivity;
    ActivityProblemBinding binding;
    /**
     * A raw list that holds ProblemInfo items. It is a field and is never cleared, so calling
     * initView twice on the same presenter would show every entry twice.
     */
    List data = new ArrayList();

    public void initView(ProblemActivity problemActivity, ActivityProblemBinding binding) {
        this.problemActivity = problemActivity;
        this.binding = binding;
        binding.rvProblem.setLayoutManager(new LinearLayoutManager(problemActivity));
        // Each entry carries an id, a question set as the cause, and an answer set as the method.
        // The ids run 1 to 6 in display order.
        ProblemInfo problem = new ProblemInfo();

        problem.setId(1);
        problem.setProbleCause("上传视频失败？");
        problem.setProbleMethod("目前上传限30M以内请选择小的视频上传。");
        data.add(problem);

        ProblemInfo problem2 = new ProblemInfo();
        problem2.setId(2);
        problem2.setProbleCause("上传的视频没有立即显示？");
        problem2.setProbleMethod("视频上传完成后系统需审核，需要等待一段时间后主页才可见。");

        data.add(problem2);

        ProblemInfo problem3 = new ProblemInfo();
        problem3.setId(3);
        problem3.setProbleCause("视频为什么不能设置成锁屏壁纸？");
        problem3.setProbleMethod("锁屏壁纸需硬件支持目前大部分手机不支持此项功能。");

        data.add(problem3);

        ProblemInfo problem4 = new ProblemInfo();
        problem4.setId(4);
        problem4.setProbleCause("我设置的动态左面壁纸如何关闭？");
        // The answer contains a newline, so it spans two lines in the list.
        problem4.setProbleMethod("安卓手机在 我的页面 点击关闭视频壁纸 ” \n" +
                "苹果手机在 我的页面点击 更换桌面。");

        data.add(problem4);

        ProblemInfo problem5 = new ProblemInfo();
        problem5.setId(5);
        problem5.setProbleCause("本应用目前支持那些苹果机型？");
        problem5.setProbleMethod("支持iPhone6S及以上机型。苹果6s以下版本因为没有Live Photo功能，所以即使设置为壁纸后，按住锁屏界面没有动态效果，视频也不能播放。");

        data.add(problem5);

        ProblemInfo problem6 = new ProblemInfo();
        problem6.setId(6);
        problem6.setProbleCause("本应用目前支持那些安卓机型？");
        problem6.setProbleMethod("市场上主流的安卓机型基本都支持设为桌面，不支持设为锁屏。");

        data.add(problem6);

        // The adapter is local and not kept. The list is not changed after this point.
        ProblemAdapter adapter = new ProblemAdapter(R.layout.item_problem, data);
        binding.rvProblem.setAdapter(adapter);
    }
}
