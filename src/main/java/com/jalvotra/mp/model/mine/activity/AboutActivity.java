/*
 * Shows the fixed "about us" page. onCreate inflates the layout through data binding, sets up the
 * toolbar when the layout has one, and puts a hard-coded multi-paragraph string into the about
 * text view. onPause and onResume pass each lifecycle change to the Umeng analytics agent as a
 * matched pair.
 */
package com.jalvotra.mp.model.mine.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalvotra.mp.R;
import com.jalvotra.mp.databinding.ActivityAboutBinding;

/*
 *个人中心 关于我们界面
 */
public class AboutActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        Toolbar mTooBar = (Toolbar) binding.getRoot().findViewById(R.id.toolbar);
        // The heading and back arrow are set only when the layout contains a toolbar; without one
        // the text still shows, but there is no navigation button.
        if (mTooBar!=null){
            // The empty title keeps the action bar's own title from showing, so the heading comes
            // only from the toolbarTitle text view.
            mTooBar.setTitle("");
            TextView mView = (TextView) binding.getRoot().findViewById(R.id.toolbarTitle);
            mView.setText("关于我们");
            mTooBar.setNavigationIcon(R.mipmap.backarrow);
            setSupportActionBar(mTooBar);
            mTooBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The leading spaces indent each paragraph and the blank lines separate them, because the
        // text view shows the string exactly as written.
        String string="    美屏APP是一款由示例工作室研发的视频桌面类应用。\n" +
                "\n" +
                "    示例工作室，一直秉承“技术为本”的理念，通过自身开发的融媒体轻云平台，新闻采编客户端，行业应用客户端等各类产品，已经深度植入目标行业及客户中。 公司的主要主营业务方向是融媒体系统建设、移动互联网应用系统等。\n" +
                "\n" +
                "    公司QQ：10000001 ，10000002 。";
        binding.tvAbout.setText(string);


    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
