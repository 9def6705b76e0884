/*
 * Shows a two-page pager together with an indicator image that both reflects and switches the
 * current page, plus a button that opens AllCategoriesActivity. The binding is inflated in
 * onCreateView and kept in a field, because the listeners added in onViewCreated read and change
 * its views later. Page 0 is always paired with the thehottest image and page 1 with the newest
 * image.
 */
package com.jalvotra.mp.model.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.jalvotra.mp.R;
import com.jalvotra.mp.databinding.FragmentHomeBinding;
import com.jalvotra.mp.model.home.activity.AllCategoriesActivity;
import com.jalvotra.mp.model.home.fragment.HotFragment;
import com.jalvotra.mp.model.home.fragment.NewFragment;
import com.jalvotra.mp.model.main.MianAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    FragmentHomeBinding binding;
    private static final String[] CHANNELS = new String[]{"最新", "最热"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Page order is fixed: index 0 is HotFragment and index 1 is NewFragment, and the image
        // choices below depend on it.
        final List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new HotFragment());
        listFragment.add(new NewFragment());
        // The adapter is given the activity's fragment manager, not this fragment's child manager.
        MianAdapter adapter = new MianAdapter(getActivity().getSupportFragmentManager(), listFragment);
        binding.viewPager.setAdapter(adapter);
        // This single-listener setter replaces any listener set earlier on the pager.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swipes: page 0 loads thehottest, and any other
                // page loads newest.
                if (position == 0) {
                    Glide.with(getActivity()).load(R.mipmap.thehottest).into(binding.ivIndc);
                } else {
                    Glide.with(getActivity()).load(R.mipmap.newest).into(binding.ivIndc);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.ivIndc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips between pages 0 and 1 and loads the image for the target page; the
                // page change also fires onPageSelected, which loads the same image again.
                if (binding.viewPager.getCurrentItem() == 0) {
                    binding.viewPager.setCurrentItem(1);
                    Glide.with(getActivity()).load(R.mipmap.newest).into(binding.ivIndc);
                } else {
                    binding.viewPager.setCurrentItem(0);
                    Glide.with(getActivity()).load(R.mipmap.thehottest).into(binding.ivIndc);
                }
            }
        });
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the all-categories screen from the hosting activity.
                ActivityUtils.startActivity(getActivity(), AllCategoriesActivity.class);
            }
        });


    }
}
