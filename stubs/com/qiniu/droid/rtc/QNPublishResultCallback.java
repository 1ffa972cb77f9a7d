package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): the result of publish.
 */
public interface QNPublishResultCallback {
    void onPublished();

    void onError(int errorCode, String errorMessage);
}
