package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): the microphone's track.
 */
public class QNMicrophoneAudioTrack extends QNLocalTrack {
}
