package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Tencent's TRTC SDK, which is served but loads native libraries built for Android
 * devices only (see README): the view a stream renders
 * into. Nothing is drawn.
 */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }
}
