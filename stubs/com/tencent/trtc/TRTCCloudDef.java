package com.tencent.trtc;

/**
 * Stand-in for Tencent's TRTC SDK, which is served but loads native libraries built for Android
 * devices only (see README): its constants and the
 * parameters of enterRoom.
 */
public class TRTCCloudDef {
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTCAppSceneVideoCall = 0;

    /**
     * The SDK's TRTCParams also has fields such as the numeric roomId and role.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
    }
}
