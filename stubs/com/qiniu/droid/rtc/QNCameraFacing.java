package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): which camera captures.
 */
public enum QNCameraFacing {
    /**
     * Only FRONT exists here, while the SDK's enum also has BACK.
     */
    FRONT
}
