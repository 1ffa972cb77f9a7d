package com.qiniu.droid.rtc;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): a client of an in-process
 * room service. A room token is "accessKey:sign:" followed by the URL-safe Base64 of a JSON object
 * holding roomName and userId. Members of one room learn of each other, and every member is
 * subscribed at once to what the others publish. Events are delivered on the calling thread.
 */
public class QNRTCClient {
    public static final int ERROR_INVALID_TOKEN = 10001;
    public static final int ERROR_NOT_CONNECTED = 10002;

    private static final Map<String, List<QNRTCClient>> ROOMS = new HashMap<>();

    private final QNClientEventListener listener;
    private final List<QNLocalTrack> publishedTracks = new ArrayList<>();
    private QNConnectionState state = QNConnectionState.DISCONNECTED;
    private String roomName;
    private String userId;

    QNRTCClient(QNClientEventListener listener) {
        this.listener = listener;
    }

    public QNConnectionState getConnectionState() {
        return state;
    }

    /**
     * Unlike the Qiniu service, join checks no signature or expiry in the token. Any token whose
     * third colon-separated part decodes to JSON with roomName and userId joins at once, and every
     * state change and member event fires before join returns.
     */
    public void join(String token) {
        setState(QNConnectionState.CONNECTING, null);
        try {
            String payload = new String(Base64.getUrlDecoder().decode(token.split(":")[2]), StandardCharsets.UTF_8);
            JSONObject room = new JSONObject(payload);
            String name = room.getString("roomName");
            userId = room.getString("userId");
            roomName = name;
        } catch (JSONException | RuntimeException e) {
            setState(QNConnectionState.DISCONNECTED, new QNConnectionDisconnectedInfo(
                    QNConnectionDisconnectedInfo.Reason.ERROR, ERROR_INVALID_TOKEN, "invalid room token: " + e));
            return;
        }
        List<QNRTCClient> others = others();
        ROOMS.computeIfAbsent(roomName, name -> new ArrayList<>()).add(this);
        for (QNRTCClient other : others) {
            other.listener.onUserJoined(userId, "");
        }
        setState(QNConnectionState.CONNECTED, null);
        for (QNRTCClient other : others) {
            listener.onUserJoined(other.userId, "");
            if (!other.publishedTracks.isEmpty()) {
                deliver(other, this, other.publishedTracks);
            }
        }
    }

    public void publish(QNPublishResultCallback callback, QNLocalTrack... tracks) {
        if (state != QNConnectionState.CONNECTED) {
            callback.onError(ERROR_NOT_CONNECTED, "not connected to a room");
            return;
        }
        List<QNLocalTrack> added = Arrays.asList(tracks);
        publishedTracks.addAll(added);
        callback.onPublished();
        // Each other member gets onUserPublished and then onSubscribed inside this call, after
        // callback.onPublished. In the SDK, publishing completes asynchronously over the network.
        for (QNRTCClient other : others()) {
            deliver(this, other, added);
        }
    }

    public void leave() {
        if (state != QNConnectionState.CONNECTED) {
            return;
        }
        ROOMS.get(roomName).remove(this);
        for (QNRTCClient other : others()) {
            other.listener.onUserLeft(userId);
        }
        roomName = null;
        publishedTracks.clear();
        setState(QNConnectionState.DISCONNECTED,
                new QNConnectionDisconnectedInfo(QNConnectionDisconnectedInfo.Reason.LEAVE, 0, ""));
    }

    private List<QNRTCClient> others() {
        List<QNRTCClient> others = new ArrayList<>(ROOMS.getOrDefault(roomName, new ArrayList<>()));
        others.remove(this);
        return others;
    }

    private void setState(QNConnectionState newState, QNConnectionDisconnectedInfo info) {
        state = newState;
        listener.onConnectionStateChanged(newState, info);
    }

    /**
     * Tells the subscriber that the publisher published these tracks, then subscribes it to them.
     */
    private static void deliver(QNRTCClient publisher, QNRTCClient subscriber, List<QNLocalTrack> tracks) {
        List<QNRemoteTrack> all = new ArrayList<>();
        List<QNRemoteAudioTrack> audioTracks = new ArrayList<>();
        List<QNRemoteVideoTrack> videoTracks = new ArrayList<>();
        for (QNLocalTrack track : tracks) {
            if (track instanceof QNCameraVideoTrack) {
                videoTracks.add(new QNRemoteVideoTrack(publisher.userId, track));
            } else {
                audioTracks.add(new QNRemoteAudioTrack(publisher.userId, track));
            }
        }
        all.addAll(audioTracks);
        all.addAll(videoTracks);
        subscriber.listener.onUserPublished(publisher.userId, all);
        subscriber.listener.onSubscribed(publisher.userId, audioTracks, videoTracks);
    }
}
