package com.qiniu.droid.rtc.externalcapture;

import android.content.Context;

import org.qnwebrtc.CapturerObserver;
import org.qnwebrtc.SurfaceTextureHelper;
import org.qnwebrtc.VideoCapturer;

/**
 * Capturer that does no capturing itself; it only keeps the observer so that
 * externally produced frames can be delivered to it.
 */
public final class ExternalVideoCapturer implements VideoCapturer {
    /**
     * Null until initialize runs, so frames delivered before then have no observer to receive
     * them.
     */
    public CapturerObserver mCapturerObserver;

    public ExternalVideoCapturer() {

    }

    @Override
    public final void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        mCapturerObserver = capturerObserver;
    }

    /**
     * Start, stop and format changes do nothing, since frames come from outside rather than from
     * this capturer.
     */
    @Override
    public final void startCapture(int width, int height, int frameRate) {

    }

    @Override
    public final void stopCapture() {
    }

    @Override
    public final void changeCaptureFormat(int width, int height, int frameRate) {
    }

    @Override
    public final boolean isScreencast() {
        return false;
    }

    @Override
    public final void dispose() {
    }
}
