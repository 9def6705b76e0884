/*
 * Lets a signed-in user pick a new avatar and save it. initView hands setup to the presenter. The
 * picker result arrives in onActivityResult, which stores the chosen media in list and previews
 * the first item through CircleTransform. The save menu item then passes that first item to the
 * presenter's commit. onDestroy deletes the picture selector's cache directory.
 */
package com.jalvotra.mp.model.mine.activity;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.squareup.picasso.Picasso;
import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.common.CircleTransform;
import com.jalvotra.mp.databinding.ActivityEdittextUserBinding;
import com.jalvotra.mp.model.mine.presenter.EdittextUserPresenter;
import com.jalvotra.mp.model.mine.view.EdittextUserView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EdittextUserActivity extends MvpViewActivity<EdittextUserView, EdittextUserPresenter, ActivityEdittextUserBinding> {

    /**
     * Holds the latest picker result. It starts empty, is replaced whole on each successful pick,
     * and only element 0 is ever previewed or committed.
     */
    public List<LocalMedia> list = new ArrayList<>();

    @Override
    protected boolean isShowBar() {
        return true;
    }

    @Override
    protected void initView() {
        presenter.initView(this, binding);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBar() {
        title = "个人资料";
        menuTitle = "保存";
    }

    @Override
    protected void onClickMenu() {
        // An empty list means no avatar has been picked yet, so the user is prompted to choose one
        // instead of committing.
        if (list.size() <= 0) {
            ToastUtils.showShort("请选择头像");
        } else {
            presenter.commit(list.get(0));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edittext_user;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not return RESULT_OK, so the previous selection in list stays as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    list = PictureSelector.obtainMultipleResult(data);
                    if (list != null && list.size() > 0) {
                        // The preview loads from the local file path of the picked media, not from
                        // a URL.
                        Picasso.with(this)
                                .load(new File(list.get(0).getPath()))
                                .transform(new CircleTransform())
                                .into(binding.ivEdittextUsericon);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除图片缓存
        PictureFileUtils.deleteCacheDirFile(this);
    }
}
