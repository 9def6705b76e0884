/*
 * Shows the common-questions screen. The base activity supplies the layout id and bar title, and
 * ProblemPresenter.initView receives the activity and binding to fill the screen. initData and
 * onClickMenu are empty because nothing is loaded here and no menu text is set.
 */
package com.jalvotra.mp.model.mine.activity;

import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivityProblemBinding;
import com.jalvotra.mp.model.mine.presenter.ProblemPresenter;
import com.jalvotra.mp.model.mine.view.ProblemView;

/*
*   个人中心 -常见问题
*
* */
public class ProblemActivity extends MvpViewActivity<ProblemView,ProblemPresenter,ActivityProblemBinding> {

    @Override
    protected boolean isShowBar() {
        return true;
    }

    @Override
    protected void initView() {
        presenter.initView(this,binding);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBar() {
        title="常见问题";

    }

    @Override
    protected void onClickMenu() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }

}
