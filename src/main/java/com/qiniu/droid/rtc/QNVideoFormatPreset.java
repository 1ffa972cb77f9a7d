package com.qiniu.droid.rtc;

/**
 * Preset encoder formats for QNVideoEncoderConfig.
 */
public enum QNVideoFormatPreset {
}
