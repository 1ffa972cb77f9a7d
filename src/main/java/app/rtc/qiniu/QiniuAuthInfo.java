/*
 * Holds the room token that QiniuRtcEngine.joinRoom reads from a JoinRequest's auth info.
 */
package app.rtc.qiniu;

import rtc.AuthInfo;

public class QiniuAuthInfo implements AuthInfo {
    public String token;

    public QiniuAuthInfo(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
