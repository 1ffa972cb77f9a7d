package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): a track another member
 * published, as this client is subscribed to it.
 */
public class QNRemoteTrack {
    public final String userId;
    public final QNLocalTrack source;

    QNRemoteTrack(String userId, QNLocalTrack source) {
        this.userId = userId;
        this.source = source;
    }
}
