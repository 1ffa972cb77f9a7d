package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): capture resolutions.
 */
public enum QNVideoCaptureConfigPreset {
    CAPTURE_640x480
}
