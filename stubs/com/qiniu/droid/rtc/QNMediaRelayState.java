package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): the state of a relay to
 * another room. The in-process room relays nothing.
 */
public enum QNMediaRelayState {
}
