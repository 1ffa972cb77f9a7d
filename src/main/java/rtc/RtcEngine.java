/*
 * MainActivity uses only part of this interface, in this order: getOrCreateLocalView, joinRoom,
 * publishAudioVideo after a successful join, then findRemoteView, getOrCreateRemoteView and
 * setRemoteView for each remote video, and finally leaveRoom and destroy.
 */
package rtc;

import android.content.Context;
import android.view.View;

/**
 * One interface over the RTC engines: room, local and remote views, audio and video publishing.
 */
public interface RtcEngine {
    /**
     * With isTagView true, the Tencent engine returns a new view that replaces the one it stored
     * for that user, as its test shows.
     */
    View getOrCreateRemoteView(boolean isTagView, String userId, Context context);

    View getOrCreateLocalView(boolean isTagView, String userId, Context context);

    View findRemoteView(String userId);

    void joinRoom(JoinRequest request, JoinCallback callback);

    void leaveRoom();

    void setLocalView(View localContainer);

    void updateLocalView(View localContainer);

    void stopLocalPreview();

    void switchCamera();

    void setRemoteView(String userId, View remoteContainer);

    void startRemoteView(String userId, View remoteContainer);

    void muteLocalAudio();

    void unmuteLocalAudio();

    void restoreRemoteAudio(String userId);

    void unmuteRemoteAudio(String userId);

    void disableVideo();

    void enableVideo();

    void publishAudioVideo();

    void publishAudioOnly();

    void unpublish();

    View createRenderView(Context context);

    void destroy();
}
