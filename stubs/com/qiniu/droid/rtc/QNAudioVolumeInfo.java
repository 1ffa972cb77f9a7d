package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): a member's audio volume.
 * The in-process room measures none.
 */
public class QNAudioVolumeInfo {
}
