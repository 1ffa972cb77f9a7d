package com.qiniu.droid.rtc;

import com.qiniu.droid.rtc.model.QNAudioDevice;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): SDK-wide events.
 */
public interface QNRTCEventListener {
    void onAudioRouteChanged(QNAudioDevice device);
}
