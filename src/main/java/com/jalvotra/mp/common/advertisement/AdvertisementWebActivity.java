/*
 * Registers itself with MPApplication so that exit closes it too, then loads the landing page from
 * the "ad" extra in a WebView with JavaScript turned on.
 */
package com.jalvotra.mp.common.advertisement;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.mp.R;
import com.jalvotra.mp.application.MPApplication;

/**
 * 广告落地页：在 WebView 里打开 Intent 的 "ad"。
 */
public class AdvertisementWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_web);
        // Registered before the page loads, so an exit during loading still finishes this
        // activity.
        MPApplication.addActivity(this);
        WebView webView = (WebView) findViewById(R.id.wv_ad);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());//使网页不调用系统浏览器
        // The caller must supply the "ad" string extra; it is read here only once, in onCreate.
        webView.loadUrl(getIntent().getStringExtra("ad"));
    }
}
