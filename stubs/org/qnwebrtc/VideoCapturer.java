package org.qnwebrtc;

import android.content.Context;

/**
 * Stand-in for the Qiniu WebRTC fork, which no registry serves (see README): a source of video frames.
 */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int frameRate);

    void stopCapture();

    void changeCaptureFormat(int width, int height, int frameRate);

    boolean isScreencast();

    void dispose();
}
