package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): a track this client can
 * publish.
 */
public abstract class QNLocalTrack {

    public void destroy() {
        // No capture device to release.
    }
}
