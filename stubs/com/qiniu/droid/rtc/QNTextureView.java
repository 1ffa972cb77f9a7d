package com.qiniu.droid.rtc;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): the view a video track
 * renders into. Nothing is drawn.
 */
public class QNTextureView extends View {
    public QNTextureView(Context context) {
        super(context);
    }
}
