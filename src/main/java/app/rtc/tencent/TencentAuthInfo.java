/*
 * Holds the two Tencent credentials as given to the constructor; MainActivity fills them from the
 * sdkAppId and userSig extras, with sdkAppId 0 when that extra is absent.
 */
package app.rtc.tencent;

import rtc.AuthInfo;

/**
 * Carries the SDKAppID and UserSig that TencentRtcEngine.joinRoom passes to enterRoom.
 */
public class TencentAuthInfo implements AuthInfo {
    public int sdkAppId;
    public String userSig;

    public TencentAuthInfo(int sdkAppId, String userSig) {
        this.sdkAppId = sdkAppId;
        this.userSig = userSig;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public String getUserSig() {
        return userSig;
    }
}
