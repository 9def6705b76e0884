/*
 * Shows the user-agreement web page in an embedded WebView under a toolbar whose back arrow
 * finishes the screen. Links followed inside the page load in the same view. The view is destroyed
 * together with the activity.
 */
package com.jalvotra.mp.model.login.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalvotra.mp.R;
import com.jalvotra.mp.databinding.ActivityWebBinding;

public class WebViewActivity extends  AppCompatActivity{
    ActivityWebBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The binding returned here supplies the toolbar and the WebView used below.
        binding= DataBindingUtil.setContentView(WebViewActivity.this,R.layout.activity_web);
        Toolbar toolbar = (Toolbar) binding.getRoot().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            TextView toolbarTitle=(TextView) binding.getRoot().findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("用户协议");
            toolbar.setNavigationIcon(R.mipmap.backarrow);//返回键图标
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.this.finish();
                }
            });
        }
        binding.wvWeb.loadUrl("http://api.vendor.example/api/protocal");
        binding.wvWeb.setWebViewClient(new WebViewClient() {//使网页不调用系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the new address in this view and returning true tells WebView that the
                // app has handled the navigation itself.
                view.loadUrl(url);
                return true;
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy() releases the WebView's resources once the activity is gone. The view must not
        // be used after this call.
        if (binding.wvWeb != null) {
            binding.wvWeb.destroy();
        }
    }
}
