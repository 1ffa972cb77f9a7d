/*
 * Adapts the TRTC SDK to the RtcEngine interface and registers itself as the listener of the
 * shared TRTCCloud instance. joinRoom fills TRTCParams from the request and its TencentAuthInfo
 * and keeps the JoinCallback, which onEnterRoom then completes. Views registered through
 * setRemoteView are looked up by user id for both remote and local rendering. SDK events such as
 * errors, track availability and connection loss or recovery are forwarded to the
 * RtcEventListener, and destroy releases the shared instance.
 */
package app.rtc.tencent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import rtc.JoinCallback;
import rtc.JoinRequest;
import rtc.RtcEngine;
import rtc.RtcEventListener;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class TencentRtcEngine extends TRTCCloudListener implements RtcEngine {

    public static final String LOG_TAG = "TencentRTCClient";

    public TRTCCloud trtcCloud;
    public RtcEventListener eventListener;
    public JoinCallback joinCallback;

    /**
     * Filled only by setRemoteView. Views created in the getOrCreate methods are not added.
     */
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public TencentRtcEngine(RtcEventListener eventListener, Context context) {
        this.eventListener = eventListener;
        this.trtcCloud = TRTCCloud.sharedInstance(context);
        this.trtcCloud.setListener(this);
    }

    @Override
    public View getOrCreateRemoteView(boolean isTagView, String userId, Context context) {
        // Three cases. With no registered view, a new one is made and the user's big stream starts
        // on it. With a registered view and isTagView, a new view is made and the stream moves
        // onto it. Otherwise the registered view is returned as is.
        TXCloudVideoView remoteView = getRemoteView(userId);
        if (Objects.isNull(remoteView)) {
            remoteView = createVideoView(context);
            startRemoteView(userId, remoteView);
        } else if (isTagView) {
            remoteView = createVideoView(context);
            trtcCloud.updateRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteView);
        }
        return remoteView;
    }

    @Override
    public View getOrCreateLocalView(boolean isTagView, String userId, Context context) {
        // Reads the same remoteViews map used for remote users. With no view, the local preview
        // starts on a new one. With isTagView, a new view becomes the preview target through
        // updateLocalView.
        TXCloudVideoView localView = getRemoteView(userId);

        if (Objects.isNull(localView)) {
            localView = createVideoView(context);
            setLocalView(localView);
        } else if (isTagView) {
            localView = createVideoView(context);
            updateLocalView(localView);
        }

        return localView;
    }

    @Override
    public View findRemoteView(String userId) {
        return getRemoteView(userId);
    }

    public TXCloudVideoView getRemoteView(String userId) {
        return remoteViews.get(userId);
    }

    public TXCloudVideoView createVideoView(Context context) {
        return new TXCloudVideoView(context);
    }

    @Override
    public void joinRoom(JoinRequest request, JoinCallback callback) {
        // Must be a TencentAuthInfo or the cast throws. The app id and signature come from it, and
        // the user and room id come from the request.
        TencentAuthInfo authInfo = (TencentAuthInfo) request.getAuthInfo();

        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = authInfo.getSdkAppId();
        trtcParams.userId = request.getUserId();
        trtcParams.userSig = authInfo.getUserSig();
        trtcParams.strRoomId = request.getRoomId();

        // Stored before entering so onEnterRoom can find it. A second join overwrites the first
        // callback.
        this.joinCallback = callback;
        trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTCAppSceneVideoCall);
    }

    @Override
    public void leaveRoom() {
        trtcCloud.exitRoom();
    }

    @Override
    public void updateLocalView(View localContainer) {
        trtcCloud.updateLocalView((TXCloudVideoView) localContainer);
    }

    @Override
    public void stopLocalPreview() {

    }

    @Override
    public void switchCamera() {

    }

    @Override
    public void setRemoteView(String userId, View remoteContainer) {
        remoteViews.put(userId, (TXCloudVideoView) remoteContainer);
    }

    @Override
    public void startRemoteView(String userId, View renderView) {
        trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, (TXCloudVideoView) renderView);
    }

    @Override
    public void muteLocalAudio() {

    }

    @Override
    public void unmuteLocalAudio() {

    }

    @Override
    public void unmuteRemoteAudio(String userId) {
        trtcCloud.muteRemoteAudio(userId, false);
    }

    @Override
    public void disableVideo() {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public void publishAudioOnly() {
        // Starts local audio and unmutes every remote stream.
        trtcCloud.startLocalAudio(2);
        trtcCloud.muteAllRemoteAudio(false);
    }

    @Override
    public void publishAudioVideo() {
        // Has the same effect as publishAudioOnly. Local video comes only from the preview started
        // in setLocalView.
        publishAudioOnly();
    }

    @Override
    public void setLocalView(View renderView) {
        trtcCloud.startLocalPreview(true, (TXCloudVideoView) renderView);
    }

    @Override
    public void unpublish() {

    }

    @Override
    public View createRenderView(Context context) {
        return createVideoView(context);
    }

    @Override
    public void restoreRemoteAudio(String userId) {
        // Makes the same call as unmuteRemoteAudio.
        trtcCloud.muteRemoteAudio(userId, false);
    }

    // ======================常规====================
    @Override
    public void destroy() {
        // Releases the shared instance taken in the constructor.
        TRTCCloud.destroySharedInstance();
    }

    // ======================Client 事件监听====================

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        eventListener.onOccurError(errCode, errMsg);
    }

    @Override
    public void onEnterRoom(long result) {
        // A positive result counts as success. Zero or a negative result is narrowed to int and
        // passed on, so -100 becomes onFailed(-100).
        if (result > 0) {
            joinCallback.onSuccess();
        } else {
            joinCallback.onFailed((int) result);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        // Reported only when the audio track becomes available, as (video false, audio true). Loss
        // of audio is not forwarded.
        if (available) {
            eventListener.onRemoteTrackAvailableNotify(userId, false, true);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        if (available) {
            // Mirrors the audio case: it reports (true, false), and unavailability is dropped.
            eventListener.onRemoteTrackAvailableNotify(userId, available, false);
        }
    }

    @Override
    public void onConnectionLost() {
        eventListener.onConnectionLost();

    }

    @Override
    public void onConnectionRecovery() {
        eventListener.onConnectionRecovery();
    }
}
