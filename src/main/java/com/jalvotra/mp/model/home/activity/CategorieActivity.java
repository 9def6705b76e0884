/*
 * Shows one category: its title comes from the "name" intent extra, and two pages (hot, then new)
 * sit in a pager. The hot and new tabs are marked by a red underline and red text on the active
 * tab, and white text with a transparent line on the other tab. The same four colour settings
 * appear in three places: the initial state, page selection, and taps on rl, so they must be
 * changed together. ImmersionBar is set up in onCreate and released in onDestroy, and the back
 * icon finishes the activity.
 */
package com.jalvotra.mp.model.home.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jalvotra.mp.R;
import com.jalvotra.mp.databinding.ActivityActegorieBinding;
import com.jalvotra.mp.model.home.fragment.CategoryHotFragment;
import com.jalvotra.mp.model.home.fragment.CategoryNewFragment;
import com.jalvotra.mp.model.main.MianAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategorieActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityActegorieBinding binding;
    /**
     * Public and read from the "code" intent extra; it stays null when the intent lacks that
     * extra.
     */
    public String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_actegorie);
        // Called after setContentView so the bar settings apply to the inflated content; released
        // again in onDestroy.
        ImmersionBar.with(this).init();
        // The back icon goes through this activity's onClick, which handles iv_back alone.
        findViewById(R.id.iv_back).setOnClickListener(this);
        code = getIntent().getStringExtra("code");
        String name = getIntent().getStringExtra("name");
        binding.tvTitle.setText(name);

        // Index 0 is CategoryHotFragment and index 1 is CategoryNewFragment; the colour logic
        // assumes this order.
        final List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new CategoryHotFragment());
        listFragment.add(new CategoryNewFragment());
        // Colours for page 0 are set by hand, because the listener is registered only after
        // setCurrentItem(0) and so is not called for the starting page.
        binding.vLineHot.setBackgroundColor(getResources().getColor(R.color.red_main));
        binding.vLineNew.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.tvHot.setTextColor(getResources().getColor(R.color.red_main));
        binding.tvNew.setTextColor(getResources().getColor(R.color.white));
        MianAdapter adapter = new MianAdapter(getSupportFragmentManager(), listFragment);
        binding.vpCategory.setAdapter(adapter);
        binding.vpCategory.setCurrentItem(0);
        binding.vpCategory.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 makes the hot line and text red and the new text white; any other page
                // reverses this.
                if (position == 0) {

                    binding.vLineHot.setBackgroundColor(getResources().getColor(R.color.red_main));
                    binding.vLineNew.setBackgroundColor(getResources().getColor(R.color.transparent));
                    binding.tvHot.setTextColor(getResources().getColor(R.color.red_main));
                    binding.tvNew.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.vLineHot.setBackgroundColor(getResources().getColor(R.color.transparent));
                    binding.vLineNew.setBackgroundColor(getResources().getColor(R.color.red_main));
                    binding.tvHot.setTextColor(getResources().getColor(R.color.white));
                    binding.tvNew.setTextColor(getResources().getColor(R.color.red_main));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips to the other page, sets that page's colours, and then moves the
                // pager, which fires onPageSelected and sets the same colours again.
                if (binding.vpCategory.getCurrentItem() == 0) {
                    binding.vLineHot.setBackgroundColor(getResources().getColor(R.color.transparent));
                    binding.vLineNew.setBackgroundColor(getResources().getColor(R.color.red_main));
                    binding.tvHot.setTextColor(getResources().getColor(R.color.white));
                    binding.tvNew.setTextColor(getResources().getColor(R.color.red_main));
                    binding.vpCategory.setCurrentItem(1);
                } else {
                    binding.vLineHot.setBackgroundColor(getResources().getColor(R.color.red_main));
                    binding.vLineNew.setBackgroundColor(getResources().getColor(R.color.transparent));
                    binding.tvHot.setTextColor(getResources().getColor(R.color.red_main));
                    binding.tvNew.setTextColor(getResources().getColor(R.color.white));
                    binding.vpCategory.setCurrentItem(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this activity.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through with no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
