package com.qiniu.droid.rtc;

/**
 * Audio scenes reported by PlatformEvent.EventAudioModeChanged.
 */
public enum QNAudioScene {
}
