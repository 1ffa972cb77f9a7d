/*
 * Keeps screen-capture permission as static, process-wide state. requestPermission opens the
 * system consent screen under a fixed request code. The host activity must then pass its
 * onActivityResult arguments here, which records the answer and the returned Intent. Only after a
 * granted result does createCapturer build a ScreenCapturerAndroid from that Intent.
 */
package com.qiniu.droid.rtc.screencapture;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.qiniu.droid.rtc.utils.Logger;

import org.qnwebrtc.ScreenCapturerAndroid;
import org.qnwebrtc.VideoCapturer;

public final class ScreenCaptureHelper {
    /**
     * Lets onActivityResult pick out the consent result; other request codes leave the state
     * unchanged.
     */
    private static final int PERMISSION_REQUEST_CODE = 8000;
    /**
     * Stays true from an earlier grant until a later result with this code is refused.
     */
    private static boolean permissionGranted = false;
    private static Intent permissionIntent = null;

    public static void requestPermission(Activity activity) {
        Application application = activity.getApplication();
        MediaProjectionManager service = (MediaProjectionManager) application.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent = service.createScreenCaptureIntent();
        activity.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
    }

    /**
     * Returns null and logs before consent has been granted, so callers must handle null.
     */
    public static VideoCapturer createCapturer() {
        if (!permissionGranted) {
            Logger.d("User didn't approve permission to screen capture.");
            return null;
        }
        // The projection callback only logs when capture ends.
        return new ScreenCapturerAndroid(permissionIntent, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Logger.info("Screen capture stopped.");
            }
        });
    }

    public static boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            permissionGranted = (resultCode == Activity.RESULT_OK);
            if (permissionGranted) {
                permissionIntent = data;
            }
        }
        // Returns the stored flag, so an unrelated request code still reports any earlier grant.
        return permissionGranted;
    }
}
