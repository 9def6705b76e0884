/*
 * Base for player screens: onCreate makes the window full screen, keeps the display on while it is
 * shown, and registers the activity with MPApplication.addActivity, so subclasses must call
 * super.onCreate.
 */
package com.jalvotra.mp.model.viedo.qnvideo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.jalvotra.mp.application.MPApplication;

/**
 * 播放界面的基类：全屏、播放时屏幕常亮，并登记到 MPApplication，退出应用时一起关掉。
 */
public class VideoPlayerBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MPApplication.addActivity(this);
    }
}
