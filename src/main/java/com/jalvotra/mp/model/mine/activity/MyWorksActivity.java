/*
 * Hosts the list of the user's uploaded videos. All setup is passed to MyWorksPresenter through
 * initView. Every onResume is forwarded to the presenter, so it runs again each time the user
 * returns to this screen. The bar sets a title but no menu text, which is why onClickMenu is
 * empty.
 */
package com.jalvotra.mp.model.mine.activity;

import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivityMyWorksBinding;
import com.jalvotra.mp.model.mine.presenter.MyWorksPresenter;
import com.jalvotra.mp.model.mine.view.MyWorksView;

/*
 *个人中心 我的作品界面
 */
public class MyWorksActivity extends MvpViewActivity<MyWorksView, MyWorksPresenter, ActivityMyWorksBinding> {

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
        title = "我的上传";
    }

    @Override
    protected void onClickMenu() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_works;
    }

    @Override
    public void onResume() {
        super.onResume();
        //界面重新恢复时通知presenter
        if (presenter != null) {
            presenter.onResume();
        }
    }
}
