package org.qnwebrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

/**
 * Stand-in for the Qiniu WebRTC fork, which no registry serves (see README): a capturer of the screen,
 * made from the MediaProjection permission result. It keeps what it is given and captures nothing.
 */
public class ScreenCapturerAndroid implements VideoCapturer {
    public final Intent permissionResultData;
    public final MediaProjection.Callback mediaProjectionCallback;

    public ScreenCapturerAndroid(Intent permissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.permissionResultData = permissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
    }

    /**
     * Does nothing, while WebRTC's ScreenCapturerAndroid starts a MediaProjection from the
     * permission result and hands frames to the observer.
     */
    @Override
    public void startCapture(int width, int height, int frameRate) {
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void changeCaptureFormat(int width, int height, int frameRate) {
    }

    @Override
    public boolean isScreencast() {
        return true;
    }

    @Override
    public void dispose() {
    }
}
