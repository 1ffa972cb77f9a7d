package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): another member's audio.
 */
public class QNRemoteAudioTrack extends QNRemoteTrack {
    QNRemoteAudioTrack(String userId, QNLocalTrack source) {
        super(userId, source);
    }
}
