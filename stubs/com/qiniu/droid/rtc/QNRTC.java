package com.qiniu.droid.rtc;

import android.content.Context;

import com.qiniu.droid.rtc.core.AppContextHolder;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): its entry point. Clients join
 * the in-process room service of QNRTCClient; tracks capture nothing.
 */
public class QNRTC {

    public static void init(Context context, QNRTCEventListener listener) {
        // No audio route ever changes here, so the listener is never called.
        AppContextHolder.setContext(context.getApplicationContext());
    }

    public static QNRTCClient createClient(QNClientEventListener listener) {
        return new QNRTCClient(listener);
    }

    public static QNCameraVideoTrack createCameraVideoTrack(QNCameraVideoTrackConfig config) {
        return new QNCameraVideoTrack(config);
    }

    public static QNMicrophoneAudioTrack createMicrophoneAudioTrack() {
        return new QNMicrophoneAudioTrack();
    }

    public static void deinit() {
        // No capture device or native engine to release.
    }
}
