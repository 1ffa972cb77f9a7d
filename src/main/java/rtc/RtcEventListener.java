/*
 * MainActivity implements this and makes every screen change these calls cause on the UI thread.
 */
package rtc;

/**
 * Events an engine reports to the screen that created it.
 */
public interface RtcEventListener {
    void onRemoteTrackAvailableNotify(String userId, boolean video, boolean audio);

    void onConnectionLost();

    void onConnectionRecovery();

    void onOccurError(int errorCode, String errorMessage);
}
