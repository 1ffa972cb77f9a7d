package com.tencent.trtc;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent's TRTC SDK, which is served but loads native libraries built for Android
 * devices only (see README): an in-process room service
 * keyed by strRoomId. Members learn when another starts or stops sending audio or video; the views
 * handed to preview and remote-view calls are kept as what renders each stream, and nothing is
 * drawn. Events are delivered on the calling thread.
 */
public class TRTCCloud {
    public static final int ERR_ENTER_ROOM_PARAM_INVALID = -1;

    private static final Map<String, List<TRTCCloud>> ROOMS = new HashMap<>();
    private static TRTCCloud sharedInstance;

    private TRTCCloudListener listener = new TRTCCloudListener() {
    };
    private String roomId;
    private String userId;
    private boolean audioStarted;
    private boolean previewStarted;
    public TXCloudVideoView localView;
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    public final Map<String, Boolean> remoteAudioMuted = new HashMap<>();
    public boolean allRemoteAudioMuted;

    /**
     * context is ignored, while the SDK uses it to set up its engine.
     */
    public static TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.exitRoom();
            sharedInstance = null;
        }
    }

    /**
     * Another member in the same process, with a listener of its own.
     */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * scene is ignored, and the result comes before enterRoom returns, as the elapsed milliseconds
     * but at least 1. The SDK enters asynchronously and uses scene to choose its room mode.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (params.sdkAppId <= 0 || TextUtils.isEmpty(params.userId) || TextUtils.isEmpty(params.userSig)
                || TextUtils.isEmpty(params.strRoomId)) {
            listener.onError(ERR_ENTER_ROOM_PARAM_INVALID, "enterRoom: sdkAppId, userId, userSig and strRoomId are required", null);
            listener.onEnterRoom(ERR_ENTER_ROOM_PARAM_INVALID);
            return;
        }
        roomId = params.strRoomId;
        userId = params.userId;
        List<TRTCCloud> members = ROOMS.computeIfAbsent(roomId, id -> new ArrayList<>());
        for (TRTCCloud other : new ArrayList<>(members)) {
            tellOf(other, true);
            other.tellOf(this, true);
        }
        members.add(this);
        listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
    }

    /**
     * No exit callback fires here, while the SDK's exitRoom reports onExitRoom.
     */
    public void exitRoom() {
        if (roomId == null) {
            return;
        }
        ROOMS.get(roomId).remove(this);
        for (TRTCCloud other : others()) {
            other.tellOf(this, false);
        }
        roomId = null;
    }

    /**
     * frontCamera is ignored and no camera opens, while the SDK captures from the chosen camera.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localView = view;
        if (!previewStarted) {
            previewStarted = true;
            for (TRTCCloud other : others()) {
                other.listener.onUserVideoAvailable(userId, true);
            }
        }
    }

    public void updateLocalView(TXCloudVideoView view) {
        localView = view;
    }

    /**
     * quality is ignored and no microphone opens.
     */
    public void startLocalAudio(int quality) {
        if (!audioStarted) {
            audioStarted = true;
            for (TRTCCloud other : others()) {
                other.listener.onUserAudioAvailable(userId, true);
            }
        }
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        remoteAudioMuted.put(userId, mute);
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    private List<TRTCCloud> others() {
        List<TRTCCloud> others = new ArrayList<>(ROOMS.getOrDefault(roomId, new ArrayList<>()));
        others.remove(this);
        return others;
    }

    /**
     * Tells this member what the sender sends: that it is available, or that it stopped.
     */
    private void tellOf(TRTCCloud sender, boolean available) {
        if (sender.audioStarted) {
            listener.onUserAudioAvailable(sender.userId, available);
        }
        if (sender.previewStarted) {
            listener.onUserVideoAvailable(sender.userId, available);
        }
    }
}
