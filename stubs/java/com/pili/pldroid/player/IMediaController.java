package com.pili.pldroid.player;

import android.view.View;

/** Stand-in for Qiniu PLDroidPlayer's media-controller contract: what PLVideoTextureView calls on the app's controller. */
public interface IMediaController {
    void setAnchorView(View view);

    void show();

    void hide();

    boolean isShowing();
}
