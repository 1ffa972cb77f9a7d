package com.qiniu.droid.rtc;

import java.util.List;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): the room events a client
 * delivers.
 */
public interface QNClientEventListener {
    void onConnectionStateChanged(QNConnectionState state, QNConnectionDisconnectedInfo info);

    void onUserJoined(String userId, String userData);

    void onUserReconnecting(String userId);

    void onUserReconnected(String userId);

    void onUserLeft(String userId);

    void onUserPublished(String userId, List<QNRemoteTrack> trackList);

    void onUserUnpublished(String userId, List<QNRemoteTrack> trackList);

    void onSubscribed(String userId, List<QNRemoteAudioTrack> audioTracks, List<QNRemoteVideoTrack> videoTracks);

    void onMessageReceived(QNCustomMessage message);

    void onMediaRelayStateChanged(String relayRoom, QNMediaRelayState state);

    void onUserVolumeIndication(List<QNAudioVolumeInfo> volumeInfos);
}
