/*
 * Builds the fixed all-categories grid: eleven names paired by index with eleven icons, four per
 * row, where tapping one opens the category screen for it. initView must be called before
 * initData, because initData writes through the binding that initView stores and attaches the
 * adapter that initView creates.
 */
package com.jalvotra.mp.model.home.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.CategoriesInfo;
import com.jalvotra.mp.databinding.ActivityAllcategoriesBinding;
import com.jalvotra.mp.model.home.activity.AllCategoriesActivity;
import com.jalvotra.mp.model.home.activity.CategorieActivity;
import com.jalvotra.mp.model.home.adapter.AllCategoriesAdapter;
import com.jalvotra.mp.model.home.view.AllCategoriesView;

import java.util.ArrayList;

//全部分类presenter
public class AllCategoriesPresenter extends MvpBasePresenter<AllCategoriesView> {

    ArrayList<CategoriesInfo> dataLis = new ArrayList<>();
    ArrayList<String> CategoriesNameList = new ArrayList<>();
    ActivityAllcategoriesBinding binding;
    AllCategoriesActivity allCategoriesActivity;
    AllCategoriesAdapter adapter;
    //分类数据
    String[] name = {"动漫", "游戏", "明星", "影视", "歌曲", "红人", "动物", "风景", "婴幼", "体育", "其他"};
    int[] pic = {R.mipmap.icon_animation, R.mipmap.icon_game, R.mipmap.icon_star,
            R.mipmap.icon_filmsandtelevision, R.mipmap.icon_song, R.mipmap.icon_fair_hairedboy,
            R.mipmap.icon_zoology, R.mipmap.icon_scenery, R.mipmap.icon_infants, R.mipmap.icon_sports,
            R.mipmap.icon_else};

    //初始化View
    public void initView(final AllCategoriesActivity allCategoriesActivity, ActivityAllcategoriesBinding binding) {
    this.binding = binding;
    this.allCategoriesActivity = allCategoriesActivity;
    binding.ivAllCategories.setLayoutManager(new GridLayoutManager(allCategoriesActivity, 4));
    adapter = new AllCategoriesAdapter(R.layout.item_categories, dataLis);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(allCategoriesActivity, CategorieActivity.class);
            // The code is the position plus 2 as a string, so the first category sends "2" and the
            // eleventh sends "12".
            intent.putExtra("name", name[position]);
            intent.putExtra("code", position + 2 + "");
            allCategoriesActivity.startActivity(intent);
        }
    });
}

    //初始化数据
    public void initData() {
        CategoriesInfo info;
        // Adds one entry per name, taking the icon at the same index. The list is not cleared
        // first, so each call appends all eleven entries again.
        for (int i = 0; i < name.length; i++) {
            info = new CategoriesInfo();
            info.setName(name[i]);
            info.setPicSrc(pic[i]);
            dataLis.add(info);
        }
        // The adapter is attached only after the list is filled, so the grid first appears with
        // every category.
        binding.ivAllCategories.setAdapter(adapter);

    }


}
