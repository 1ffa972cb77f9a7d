/*
 * joinRoom reports its outcome here: onSuccess, or onFailed with the engine's error code.
 */
package rtc;

/**
 * Result of RtcEngine.joinRoom.
 */
public interface JoinCallback {
    void onSuccess();

    void onFailed(int errorCode);
}
