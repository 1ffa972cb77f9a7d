/*
 * Keeps start as a shared entry point: MainActivityTest reuses it and PERMISSIONS. The two values
 * printed are read from the status TextView and from the screen's child count.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.permission.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts MainActivity as the launcher would, with the extras given as -D properties (roomId,
 * userId, and token or sdkAppId with userSig), answers the permission prompt as a user who allows
 * it (or refuses it, with -Ddeny=true), and prints what the screen shows. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("roomId", System.getProperty("roomId"))
                .putExtra("userId", System.getProperty("userId"));
        if (System.getProperty("token") != null) {
            intent.putExtra("token", System.getProperty("token"));
        } else {
            // Integer.getInteger returns 0 when the property is unset or not a number.
            intent.putExtra("sdkAppId", Integer.getInteger("sdkAppId", 0)).putExtra("userSig", System.getProperty("userSig"));
        }
        MainActivity activity = start(intent, !Boolean.getBoolean("deny"));
        System.out.println("状态: " + activity.status.getText());
        // Minus one because the first child is the status line, so this counts the local and
        // remote views.
        System.out.println("视频画面: " + (activity.screen.getChildCount() - 1));
    }

    /**
     * Creates, starts and resumes the activity, then answers its permission request, if it made one.
     */
    static MainActivity start(Intent intent, boolean allow) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // No request is recorded when the permissions are already held, and in that case
        // PermissionHelper has granted straight away.
        if (shadowOf(activity).getLastRequestedPermission() == null) {
            return activity;
        }
        int answer = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (allow) {
            // Granting in the shadow application before the result is delivered makes later
            // permission checks agree with the answer.
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        }
        // The same answer goes to both permissions, in PERMISSIONS order.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, PERMISSIONS, new int[]{answer, answer});
        return activity;
    }
}
