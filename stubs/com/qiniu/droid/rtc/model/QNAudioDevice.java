package com.qiniu.droid.rtc.model;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): an audio route.
 */
public enum QNAudioDevice {
}
