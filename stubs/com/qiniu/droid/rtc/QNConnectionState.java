package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): a client's connection state.
 */
public enum QNConnectionState {
    /**
     * The SDK's enum also has RECONNECTING.
     */
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTED
}
