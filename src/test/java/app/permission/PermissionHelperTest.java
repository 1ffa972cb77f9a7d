/*
 * Exercises PermissionHelper against a bare Activity, recording callback outcomes in results so
 * each test checks exactly which of onGranted and onDenied ran and how often. The cases cover
 * permissions already held, a result that does not belong to the helper's request, an empty
 * result, and a partial grant that ends in the settings dialog.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * A fresh activity and results list exist for each test, since JUnit builds a new instance per
     * test method.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> results = new ArrayList<>();
    final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied() {
            results.add("denied");
        }
    };

    @Test
    public void permissionsAlreadyHeldAreGrantedWithoutARequest() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        PermissionHelper.requestPermissions(activity, PERMISSIONS, callback);
        // Nothing was asked of the system, and the callback has already run before any result
        // arrives.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("granted"), results);
    }

    @Test
    public void resultsForAnotherRequestCodeAreIgnoredAndAnInterruptedRequestIsDenied() {
        PermissionHelper.requestPermissions(activity, PERMISSIONS, callback);
        // A result carrying another request code leaves the callback unrun.
        PermissionHelper.onRequestPermissionsResult(activity, PermissionHelper.REQUEST_CODE + 1, PERMISSIONS, new int[]{DENIED, DENIED});
        assertEquals(List.of(), results);
        // Empty arrays, as when a request is interrupted, count as a denial.
        PermissionHelper.onRequestPermissionsResult(activity, PermissionHelper.REQUEST_CODE, new String[0], new int[0]);
        assertEquals(List.of("denied"), results);
    }

    @Test
    public void theDialogNamesTheFirstPermissionStillDeniedAndOpensTheAppSettings() {
        // Only the camera is held, so the dialog must pass over it and name the microphone.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.requestPermissions(activity, PERMISSIONS, callback);
        PermissionHelper.onRequestPermissionsResult(activity, PermissionHelper.REQUEST_CODE, PERMISSIONS, new int[]{GRANTED, DENIED});
        assertEquals(List.of("denied"), results);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("录音权限未开启", shadowOf(dialog).getTitle().toString());
        assertEquals("打开设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Clearing first makes sure the activity read next is the one the click started.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work runs when the main looper is drained, before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings intent targets this app's details page through a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:uni.UNI2C3268B", settings.getDataString());
    }
}
