/*
 * Sets up MainActivity's screen: a four-page first-run guide laid over a four-page fragment pager,
 * with a bottom bar of tabs. initView must run first. It stores the activity and binding that
 * onClick later reads, and it registers every listener. The guide stays visible until its last
 * page is tapped, which stores isFirst=true in SPUtils so later launches hide it. Swiping the main
 * pager is blocked, so pages change only through onClick, which selects a page and recolors every
 * tab's icon and text to mark the one chosen.
 */
package com.jalvotra.mp.model.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.databinding.ActivityMainBinding;
import com.jalvotra.mp.model.home.HomeFragment;
import com.jalvotra.mp.model.home.adapter.GuideAdapter;
import com.jalvotra.mp.model.local.LocalFragment;
import com.jalvotra.mp.model.mine.fragment.MineFragment;
import com.jalvotra.mp.model.mp.MpFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends MvpBasePresenter<MainView> implements View.OnClickListener {
    /**
     * Both fields are set only in initView, and the click listeners are registered there too, so
     * onClick runs only after they hold values.
     */
    public ActivityMainBinding binding;
    MainActivity mainActivity;

    public void initView(MainActivity mainActivity, ActivityMainBinding binding) {
        this.mainActivity = mainActivity;
        this.binding = binding;
        //引导页初始化
        List<View> guideView = new ArrayList<>();
        // The four guide images become guide pages 0 to 3 in the order they are added, so page 3
        // is the last.
        ImageView view1 = new ImageView(mainActivity);
        ImageView view2 = new ImageView(mainActivity);
        ImageView view3 = new ImageView(mainActivity);
        ImageView view4 = new ImageView(mainActivity);

        view1.setBackgroundResource(R.mipmap.guide_home);
        view2.setBackgroundResource(R.mipmap.guide_upload);
        view3.setBackgroundResource(R.mipmap.guide_mp);
        view4.setBackgroundResource(R.mipmap.guide_mine);

        guideView.add(view1);
        guideView.add(view2);
        guideView.add(view3);
        guideView.add(view4);

        final GuideAdapter mGuideAdapter = new GuideAdapter(guideView);
        binding.vpGuide.setAdapter(mGuideAdapter);
        binding.mainViewpager.setCurrentItem(0);
        // The flag defaults to false when it was never saved, so a fresh install shows the guide.
        // It becomes true only when guide page 3 is tapped.
        if (SPUtils.getInstance().getBoolean("isFirst", false)) {
            binding.vpGuide.setVisibility(View.GONE);

        } else {
            binding.vpGuide.setVisibility(View.VISIBLE);

        }
        final List<Fragment> listFragment;
        listFragment = new ArrayList<>();
        // The order of this list fixes the pager indexes that onClick uses: 0 HomeFragment, 1
        // LocalFragment, 2 MpFragment, 3 MineFragment.
        listFragment.add(new HomeFragment());
        listFragment.add(new LocalFragment());
        listFragment.add(new MpFragment());
        listFragment.add(new MineFragment());


        // Tapping a guide page moves to the next one, so a tap on page 1 shows page 2. A tap on
        // page 3 hides the guide and saves the flag, so it never shows again.
        mGuideAdapter.setPageClickListener(new GuideAdapter.PageOnclickListener() {
            @Override
            public void onPageClick(int position) {
                if (position == 3) {
                    binding.vpGuide.setVisibility(View.GONE);
                    SPUtils.getInstance().put("isFirst", true);
                } else {
                    if (position != 3) {
                        binding.vpGuide.setCurrentItem(position + 1);
                    }
                }
            }
        });

        // Returning true consumes every touch before the ViewPager handles it, so swipes do not
        // change pages and only the setCurrentItem calls in onClick do.
        binding.mainViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //初始化底部按钮点击事件
        binding.llHome.setOnClickListener(this);//首页
        binding.llLocal.setOnClickListener(this);//本地
        binding.llMine.setOnClickListener(this);//我的模块
        // The upload tab. onClick maps it to page 1.
        binding.llUp.setOnClickListener(this);

        binding.mainViewpager.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every fragment alive once created instead of
        // destroying pages that are far from the current one.
        binding.mainViewpager.setOffscreenPageLimit(4);
        binding.mainViewpager.setAdapter(new MianAdapter(mainActivity.getSupportFragmentManager(), listFragment));
        // The starting highlight matches page 0: the home icon is selected and its text is
        // red_main, while the other three tabs are unselected and white.
        binding.ivHome.setBackgroundResource(R.mipmap.pitchon_homepage);
        binding.ivUp.setBackgroundResource(R.mipmap.unselected_uploading);
        binding.ivMp.setBackgroundResource(R.mipmap.unselected_thescreen);
        binding.ivMy.setBackgroundResource(R.mipmap.unselected_my);

        binding.tvHome.setTextColor(mainActivity.getResources().getColor(R.color.red_main));
        binding.tvUp.setTextColor(mainActivity.getResources().getColor(R.color.white));
        binding.tvMp.setTextColor(mainActivity.getResources().getColor(R.color.white));
        binding.tvMy.setTextColor(mainActivity.getResources().getColor(R.color.white));

        binding.mainViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    binding.mainViewpager.setCurrentItem(0);
                    binding.ivHome.setBackgroundResource(R.mipmap.pitchon_homepage);
                    binding.ivUp.setBackgroundResource(R.mipmap.unselected_uploading);
                    binding.ivMp.setBackgroundResource(R.mipmap.unselected_thescreen);
                    binding.ivMy.setBackgroundResource(R.mipmap.unselected_my);

                    binding.tvHome.setTextColor(mainActivity.getResources().getColor(R.color.red_main));
                    binding.tvUp.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    binding.tvMp.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    binding.tvMy.setTextColor(mainActivity.getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                binding.mainViewpager.setCurrentItem(0);
                binding.ivHome.setBackgroundResource(R.mipmap.pitchon_homepage);
                binding.ivUp.setBackgroundResource(R.mipmap.unselected_uploading);
                binding.ivMp.setBackgroundResource(R.mipmap.unselected_thescreen);
                binding.ivMy.setBackgroundResource(R.mipmap.unselected_my);
                binding.tvHome.setTextColor(mainActivity.getResources().getColor(R.color.red_main));
                binding.tvUp.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvMp.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvMy.setTextColor(mainActivity.getResources().getColor(R.color.white));
                break;
            case R.id.ll_local:
                // ll_local shows page 2, which is MpFragment in the list order, and highlights the
                // ivMp/tvMp pair.
                binding.mainViewpager.setCurrentItem(2);
                binding.ivHome.setBackgroundResource(R.mipmap.unselected_homepage);
                binding.ivUp.setBackgroundResource(R.mipmap.unselected_uploading);
                binding.ivMp.setBackgroundResource(R.mipmap.pitchon__thescreen);
                binding.ivMy.setBackgroundResource(R.mipmap.unselected_my);
                binding.tvHome.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvUp.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvMp.setTextColor(mainActivity.getResources().getColor(R.color.red_main));
                binding.tvMy.setTextColor(mainActivity.getResources().getColor(R.color.white));
                break;
            case R.id.ll_mine:
                // ll_mine shows page 3, which is MineFragment, and highlights ivMy/tvMy.
                binding.mainViewpager.setCurrentItem(3);
                binding.ivHome.setBackgroundResource(R.mipmap.unselected_homepage);
                binding.ivUp.setBackgroundResource(R.mipmap.unselected_uploading);
                binding.ivMp.setBackgroundResource(R.mipmap.unselected_thescreen);
                binding.ivMy.setBackgroundResource(R.mipmap.pitchon_my);
                binding.tvHome.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvUp.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvMp.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvMy.setTextColor(mainActivity.getResources().getColor(R.color.red_main));
                break;
            case R.id.ll_up:
                // ll_up shows page 1, which is LocalFragment, and highlights ivUp/tvUp.
                binding.mainViewpager.setCurrentItem(1);
                binding.ivHome.setBackgroundResource(R.mipmap.unselected_homepage);
                binding.ivUp.setBackgroundResource(R.mipmap.pitchon_uploading);
                binding.ivMp.setBackgroundResource(R.mipmap.unselected_thescreen);
                binding.ivMy.setBackgroundResource(R.mipmap.unselected_my);
                binding.tvHome.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvUp.setTextColor(mainActivity.getResources().getColor(R.color.red_main));
                binding.tvMp.setTextColor(mainActivity.getResources().getColor(R.color.white));
                binding.tvMy.setTextColor(mainActivity.getResources().getColor(R.color.white));
                break;
            // Clicks from any view other than these four ids change nothing.
            default:
                break;
        }
    }
}
