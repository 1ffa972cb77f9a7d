/*
 * Each callback appends one line to log: the user id with both track flags, an error code with its
 * message dropped, or a fixed word for join, connection loss and recovery.
 */
package rtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Records, in order, what an engine reports to its listener and join callback.
 */
public class Events implements RtcEventListener, JoinCallback {
    public final List<String> log = new ArrayList<>();

    @Override
    public void onRemoteTrackAvailableNotify(String userId, boolean video, boolean audio) {
        log.add("track " + userId + " video=" + video + " audio=" + audio);
    }

    @Override
    public void onConnectionLost() {
        log.add("lost");
    }

    @Override
    public void onConnectionRecovery() {
        log.add("recovery");
    }

    @Override
    public void onOccurError(int errorCode, String errorMessage) {
        // Only the code is kept, and errorMessage is discarded, so a test can match an error line
        // by its code alone.
        log.add("error " + errorCode);
    }

    @Override
    public void onSuccess() {
        log.add("joined");
    }

    @Override
    public void onFailed(int errorCode) {
        log.add("failed " + errorCode);
    }
}
