/*
 * Adapts the Qiniu RTC SDK to the RtcEngine interface and also serves as the SDK client's event
 * listener. The constructor initializes the SDK and creates the client. joinRoom keeps the
 * caller's JoinCallback, and onConnectionStateChanged completes it on CONNECTED or fails it on
 * DISCONNECTED. onSubscribed records each user's remote video track, which getOrCreateRemoteView
 * later plays on new views. Camera and microphone tracks are created lazily by createTracks and
 * shared by the local view and both publish methods. destroy leaves the room, releases the tracks
 * and deinitializes the SDK.
 */
package app.rtc.qiniu;

import android.content.Context;
import android.view.View;

import rtc.JoinCallback;
import rtc.JoinRequest;
import rtc.RtcEngine;
import rtc.RtcEventListener;

import com.qiniu.droid.rtc.QNAudioVolumeInfo;
import com.qiniu.droid.rtc.QNCameraFacing;
import com.qiniu.droid.rtc.QNCameraVideoTrack;
import com.qiniu.droid.rtc.QNCameraVideoTrackConfig;
import com.qiniu.droid.rtc.QNClientEventListener;
import com.qiniu.droid.rtc.QNConnectionDisconnectedInfo;
import com.qiniu.droid.rtc.QNConnectionState;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNDegradationPreference;
import com.qiniu.droid.rtc.QNMediaRelayState;
import com.qiniu.droid.rtc.QNMicrophoneAudioTrack;
import com.qiniu.droid.rtc.QNPublishResultCallback;
import com.qiniu.droid.rtc.QNRTC;
import com.qiniu.droid.rtc.QNRTCClient;
import com.qiniu.droid.rtc.QNRTCEventListener;
import com.qiniu.droid.rtc.QNRemoteAudioTrack;
import com.qiniu.droid.rtc.QNRemoteTrack;
import com.qiniu.droid.rtc.QNRemoteVideoTrack;
import com.qiniu.droid.rtc.QNTextureView;
import com.qiniu.droid.rtc.QNVideoCaptureConfigPreset;
import com.qiniu.droid.rtc.QNVideoEncoderConfig;
import com.qiniu.droid.rtc.model.QNAudioDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class QiniuRtcEngine implements RtcEngine, QNClientEventListener {

    public static final String LOG_TAG = "QNRTCClient";

    /**
     * Receives remote-track, error and connection events. It is set once in the constructor.
     */
    public RtcEventListener eventListener;
    /**
     * The pending join. An accepted joinRoom sets it, and it is cleared when the connection
     * reaches CONNECTED or DISCONNECTED.
     */
    public JoinCallback joinCallback;

    public QNRTCClient rtcClient;
    public QNCameraVideoTrack cameraTrack;
    public QNMicrophoneAudioTrack microphoneTrack;
    /**
     * Per user id, the first video track from that user's latest onSubscribed.
     */
    public Map<String, QNRemoteVideoTrack> remoteVideoTracks = new HashMap<>();
    /**
     * Per user id, the views registered through setRemoteView. Both getOrCreate methods read this
     * map but never add to it.
     */
    public Map<String, QNTextureView> textureViews = new HashMap<>();

    public QiniuRtcEngine(RtcEventListener eventListener, Context context) {
        this.eventListener = eventListener;

        // Initializes the SDK before the client is created, ignoring audio route changes. destroy
        // undoes this with QNRTC.deinit.
        QNRTC.init(context, new QNRTCEventListener() {
            @Override
            public void onAudioRouteChanged(QNAudioDevice qnAudioDevice) {
            }
        });

        rtcClient = QNRTC.createClient(this);
    }

    // ===================== Client 事件监听 =======================
    @Override
    public void onUserJoined(String userId, String userData) {

    }

    @Override
    public void onUserReconnecting(String userId) {

    }

    @Override
    public void onUserReconnected(String userId) {

    }

    @Override
    public void onUserLeft(String userId) {
    }

    @Override
    public void onUserPublished(String userId, List<QNRemoteTrack> trackList) {
    }

    @Override
    public void onUserUnpublished(String userId, List<QNRemoteTrack> trackList) {
    }

    @Override
    public void onSubscribed(String userId, List<QNRemoteAudioTrack> audioTracks, List<QNRemoteVideoTrack> videoTracks) {
        // Only the first video track is kept, replacing any earlier one for the user, and audio
        // tracks are not stored. For example, one audio track and two video tracks store
        // videoTracks.get(0) and report (userId, true, true). Two empty lists store nothing and
        // report (false, false).
        boolean enableAudio = audioTracks.size() > 0;
        boolean enableVideo = videoTracks.size() > 0;
        if (enableVideo) {
            remoteVideoTracks.put(userId, videoTracks.get(0));
        }

        eventListener.onRemoteTrackAvailableNotify(userId, enableVideo, enableAudio);
    }

    @Override
    public void onMessageReceived(QNCustomMessage qnCustomMessage) {
    }

    @Override
    public void onMediaRelayStateChanged(String relayRoom, QNMediaRelayState qnMediaRelayState) {
    }

    @Override
    public void onUserVolumeIndication(List<QNAudioVolumeInfo> volumeInfos) {
    }

    @Override
    public void onConnectionStateChanged(QNConnectionState qnConnectionState, QNConnectionDisconnectedInfo qnConnectionDisconnectedInfo) {
        // CONNECTED completes the join that joinRoom started, using the callback stored by the
        // most recent accepted joinRoom, which is then cleared. RECONNECTED is reported as
        // recovery, not as a new join.
        if (QNConnectionState.CONNECTED.equals(qnConnectionState)) {
            joinCallback.onSuccess();
            joinCallback = null;
        } else if (QNConnectionState.RECONNECTED.equals(qnConnectionState)) {
            eventListener.onConnectionRecovery();
        } else if (QNConnectionState.DISCONNECTED.equals(qnConnectionState)) {
            QNConnectionDisconnectedInfo.Reason reason = qnConnectionDisconnectedInfo.getReason();

            // 仅异常断开时通知连接丢失
            if (reason == QNConnectionDisconnectedInfo.Reason.ERROR) {
                eventListener.onConnectionLost();
            }
            // A join that never reached CONNECTED has failed.
            if (Objects.nonNull(joinCallback)) {
                // The disconnect's error code goes to the pending join, which is still set only if
                // CONNECTED never cleared it.
                joinCallback.onFailed(qnConnectionDisconnectedInfo.getErrorCode());
                joinCallback = null;
            }
        }
    }

    // ======================RtcEngine====================

    @Override
    public View getOrCreateRemoteView(boolean isTagView, String userId, Context context) {
        // Views come from textureViews, which only setRemoteView fills. Tracks come from
        // remoteVideoTracks, which onSubscribed fills. Only a newly created view is bound to the
        // track, if the user has one yet, and it is not added to textureViews. An existing view is
        // returned as is.
        QNRemoteVideoTrack remoteVideoTrack = remoteVideoTracks.get(userId);
        QNTextureView remoteView = (QNTextureView) findRemoteView(userId);
        if (Objects.isNull(remoteView)) {
            remoteView = (QNTextureView) createRenderView(context);
            if (Objects.nonNull(remoteVideoTrack)) {
                remoteVideoTrack.play(remoteView);
            }
        }
        return remoteView;
    }

    @Override
    public View getOrCreateLocalView(boolean isTagView, String userId, Context context) {
        // The local view is looked up in the same textureViews map as remote views, keyed by the
        // given user id. A new view gets the camera track playing on it, and createTracks first
        // makes that track and the microphone track if they are missing. An existing view is
        // returned untouched.
        QNTextureView localView = (QNTextureView) findRemoteView(userId);

        if (Objects.isNull(localView)) {
            localView = (QNTextureView) createRenderView(context);
            createTracks(true);
            cameraTrack.play(localView);
        }

        return localView;
    }

    @Override
    public View findRemoteView(String userId) {
        return textureViews.get(userId);
    }

    @Override
    public void joinRoom(JoinRequest request, JoinCallback callback) {
        // The auth info must be a QiniuAuthInfo. Any other AuthInfo type makes this cast throw
        // ClassCastException.
        QiniuAuthInfo authInfo = (QiniuAuthInfo) request.getAuthInfo();
        String token = authInfo.getToken();
        // Joins only from DISCONNECTED. In any other state the callback fails at once with 400 and
        // the stored joinCallback is left as is, so a join in progress still completes to its own
        // callback.
        if (QNConnectionState.DISCONNECTED.equals(rtcClient.getConnectionState())) {
            joinCallback = callback;
            rtcClient.join(token);
        } else {
            callback.onFailed(400);
        }
    }

    @Override
    public void leaveRoom() {
        rtcClient.leave();
    }

    @Override
    public void setLocalView(View localContainer) {

    }

    @Override
    public void updateLocalView(View localContainer) {

    }

    @Override
    public void stopLocalPreview() {

    }

    @Override
    public void switchCamera() {

    }

    @Override
    public void setRemoteView(String userId, View remoteContainer) {
        // The container must be a QNTextureView or the cast throws. A later call for the same user
        // replaces the earlier view.
        textureViews.put(userId, (QNTextureView) remoteContainer);
    }

    @Override
    public void startRemoteView(String userId, View remoteContainer) {

    }

    @Override
    public void muteLocalAudio() {

    }

    @Override
    public void unmuteLocalAudio() {

    }

    @Override
    public void restoreRemoteAudio(String userId) {

    }

    @Override
    public void unmuteRemoteAudio(String userId) {

    }

    @Override
    public void disableVideo() {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public void publishAudioVideo() {
        // Creates any missing tracks first, so neither publish argument is null. Success is
        // ignored and only errors reach the listener.
        createTracks(true);
        rtcClient.publish(new QNPublishResultCallback() {
            @Override
            public void onPublished() {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                eventListener.onOccurError(errorCode, errorMessage);
            }
        }, cameraTrack, microphoneTrack);
    }

    @Override
    public void publishAudioOnly() {
        // Publishes only the microphone track. A camera track made earlier stays local and
        // unpublished.
        createTracks(false);
        rtcClient.publish(new QNPublishResultCallback() {
            @Override
            public void onPublished() {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                eventListener.onOccurError(errorCode, errorMessage);
            }
        }, microphoneTrack);
    }

    @Override
    public void unpublish() {

    }

    /**
     * 创建视频实例
     */
    @Override
    public View createRenderView(Context context) {
        return new QNTextureView(context);
    }

    /**
     * 创建轨道，通过参数控制是仅创建音频轨道还是视频音频都创建
     */
    public final void createTracks(boolean withCamera) {
        // Each track is created only while its field is null. Calling with false and then true
        // creates the microphone first, then adds the camera without recreating the microphone.
        if (Objects.isNull(cameraTrack) && withCamera) {
            // 创建 Camera 类型的视频 Track
            QNCameraVideoTrackConfig cameraVideoTrackConfig = new QNCameraVideoTrackConfig("camera")
                    .setCameraFacing(QNCameraFacing.FRONT)
                    .setVideoCaptureConfig(QNVideoCaptureConfigPreset.CAPTURE_640x480)
                    .setVideoEncoderConfig(new QNVideoEncoderConfig(320, 240,
                            10, 400, QNDegradationPreference.MAINTAIN_FRAMERATE));
            cameraTrack = QNRTC.createCameraVideoTrack(cameraVideoTrackConfig);
        }
        if (Objects.isNull(microphoneTrack)) {
            // 创建音频 Track
            microphoneTrack = QNRTC.createMicrophoneAudioTrack();
        }
    }

    // ======================常规====================
    @Override
    public void destroy() {
        // The room is left and the tracks release their devices before the SDK is released.
        rtcClient.leave();
        // A track exists only if createTracks ran, hence the null checks.
        if (Objects.nonNull(cameraTrack)) {
            cameraTrack.destroy();
        }
        if (Objects.nonNull(microphoneTrack)) {
            microphoneTrack.destroy();
        }
        QNRTC.deinit();
    }
}
