/*
 * Holds only DEFAULT and MAINTAIN_FRAMERATE.
 */
package com.qiniu.droid.rtc;

/**
 * What the encoder gives up first when bandwidth or CPU run short.
 */
public enum QNDegradationPreference {
    DEFAULT,
    MAINTAIN_FRAMERATE
}
