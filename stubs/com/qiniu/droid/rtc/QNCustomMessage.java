package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): a message from another
 * member. The in-process room sends none.
 */
public class QNCustomMessage {
    private String content;

    /**
     * Nothing here ever sets content, so this is always null.
     */
    public String getContent() {
        return content;
    }
}
