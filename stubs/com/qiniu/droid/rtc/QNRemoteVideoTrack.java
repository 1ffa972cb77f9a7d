package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): another member's video;
 * play keeps the view it renders into.
 */
public class QNRemoteVideoTrack extends QNRemoteTrack {
    public QNTextureView renderView;

    QNRemoteVideoTrack(String userId, QNLocalTrack source) {
        super(userId, source);
    }

    public void play(QNTextureView view) {
        renderView = view;
    }
}
