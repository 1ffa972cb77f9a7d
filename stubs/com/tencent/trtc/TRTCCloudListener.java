package com.tencent.trtc;

import android.os.Bundle;

/**
 * Stand-in for Tencent's TRTC SDK, which is served but loads native libraries built for Android
 * devices only (see README): the room events, each doing
 * nothing unless overridden.
 */
public abstract class TRTCCloudListener {
    /**
     * The SDK's listener has many more callbacks, such as onExitRoom.
     */
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onEnterRoom(long result) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionRecovery() {
    }
}
