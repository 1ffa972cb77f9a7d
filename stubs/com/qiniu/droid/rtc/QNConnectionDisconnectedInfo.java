package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): why a client disconnected.
 */
public class QNConnectionDisconnectedInfo {
    /**
     * Only LEAVE and ERROR exist here, while the SDK's Reason also has values such as KICKED_OUT.
     */
    public enum Reason {
        LEAVE,
        ERROR
    }

    private final Reason reason;
    private final int errorCode;
    private final String errorMessage;

    public QNConnectionDisconnectedInfo(Reason reason, int errorCode, String errorMessage) {
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Reason getReason() {
        return reason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
