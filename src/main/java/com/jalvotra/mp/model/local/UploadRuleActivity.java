/*
 * Shows the upload rules screen. Its toolbar carries a custom title text and a back arrow that
 * closes the activity.
 */
package com.jalvotra.mp.model.local;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.mp.R;
import com.jalvotra.mp.databinding.ActivityUolpadRuleBinding;

/**
 * 上传规则
 */

public class UploadRuleActivity extends AppCompatActivity {
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uolpad_rule);
        ActivityUolpadRuleBinding binding=DataBindingUtil.setContentView(this, R.layout.activity_uolpad_rule);
        Toolbar toolbar=binding.getRoot().findViewById(R.id.toolbar);
        // If the layout has no toolbar, no title or back arrow is set, and the screen still shows.
        if (toolbar != null) {
            // The toolbar's built-in title is blanked so that only the toolbarTitle text view
            // shows the heading.
            toolbar.setTitle("");
            TextView titleText=binding.getRoot().findViewById(R.id.toolbarTitle);
            titleText.setText("上传规则");
            toolbar.setNavigationIcon(R.mipmap.backarrow);
            setSupportActionBar(toolbar);
            // The back arrow just finishes this activity, returning to whichever screen started
            // it.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   finish();
                }
            });
        }
    }
}
