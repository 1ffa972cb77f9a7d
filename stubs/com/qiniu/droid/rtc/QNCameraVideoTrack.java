package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): the camera's track. It
 * captures nothing; play keeps the view it renders into.
 */
public class QNCameraVideoTrack extends QNLocalTrack {
    public final QNCameraVideoTrackConfig config;
    public QNTextureView renderView;

    QNCameraVideoTrack(QNCameraVideoTrackConfig config) {
        this.config = config;
    }

    public void play(QNTextureView view) {
        renderView = view;
    }
}
