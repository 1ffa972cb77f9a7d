/*
 * Public fields are set by the constructor, and the getters return them unchanged. authInfo must
 * be the type the chosen engine expects: QiniuAuthInfo for QiniuRtcEngine and TencentAuthInfo for
 * TencentRtcEngine.
 */
package rtc;

/**
 * The room, the user and the engine's credentials that RtcEngine.joinRoom joins with.
 */
public class JoinRequest {
    public String roomId;
    public String userId;
    public AuthInfo authInfo;

    public JoinRequest(String roomId, String userId, AuthInfo authInfo) {
        this.roomId = roomId;
        this.userId = userId;
        this.authInfo = authInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }
}
