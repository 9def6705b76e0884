/*
 * Hosts the home screen. It styles the status bar, builds a loading dialog that cannot be
 * cancelled, registers itself with MPApplication, and hands itself and its binding to
 * MainPresenter, which sets up the guide and the tabs. Two back presses within two seconds shut
 * the app down.
 */
package com.jalvotra.mp.model.main;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.jalvotra.mp.R;
import com.jalvotra.mp.application.MPApplication;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivityMainBinding;

public class MainActivity extends MvpViewActivity<MainView, MainPresenter, ActivityMainBinding> {
    @Override
    protected boolean isShowBar() {
        return false;
    }

    @Override
    protected void initBar() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .init();
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        TextView msg = progressDialog
                .findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍后");
        MPApplication.addActivity(this);
        presenter.initView(this ,binding);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickMenu() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    public Dialog progressDialog;
    private long mExitTime = System.currentTimeMillis();
    /**
     * Because this starts at zero, the first back press is always more than 2000 ms later, so that
     * press only shows the toast and records its time.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms are 1500 apart, so the second press exits. If the
        // second press comes at 12600 instead, the gap is 2600, so the toast shows again and
        // firstTime becomes 12600.
        if (secondTime - firstTime > 2000) {
            //如果两次按键时间间隔大于2秒，则不退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;//更新firstTime
        } else {
            finish();
            // MobclickAgent is told before System.exit(0), because no code runs after that call
            // ends the process.
            MobclickAgent.onKillProcess(this);
            MPApplication.exit(true);
            System.exit(0);
        }
    }
}
