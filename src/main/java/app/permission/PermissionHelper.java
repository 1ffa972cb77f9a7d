/*
 * Asks Android for runtime permissions and reports the outcome through one static callback.
 * requestPermissions stores the callback, then either calls onGranted at once or starts a system
 * request tagged with REQUEST_CODE. The activity's permission result must then be passed to
 * onRequestPermissionsResult, which calls onGranted or onDenied. On denial it also shows a dialog
 * whose positive button opens this app's page in system settings.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionHelper {
    /**
     * Tags the system request. onRequestPermissionsResult ignores results with any other code, so
     * the callback is then never called.
     */
    public static final int REQUEST_CODE = 100;
    public static final String name = "a";

    /**
     * Supplies the label used in the denial dialog's title and message. Double-brace
     * initialization makes this an anonymous HashMap subclass, filled once. Only camera and audio
     * recording are mapped.
     */
    public static final Map<String, String> permissionLabels = new HashMap<String, String>() {
        {
            put(Manifest.permission.CAMERA, "相机");
            put(Manifest.permission.RECORD_AUDIO, "录音");
        }
    };

    /**
     * A single shared slot that each requestPermissions call overwrites, so overlapping requests
     * all report to the latest callback.
     */
    public static PermissionCallback callback;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback cb) {
        callback = cb;

        // 针对 Android 6.0 及以上系统动态请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isVivoLegacy = isVivoLegacyDevice();
            boolean hasAllPermissions = hasPermissions(activity, permissions);

            // vivo 旧设备即使已授权也重新请求
            if (isVivoLegacy || !hasAllPermissions) {
                // Answers asynchronously, and nothing here calls the callback.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            } else {
                callback.onGranted(); // 仅非 vivo 旧设备且权限已齐才触发回调
            }
        } else {
            // 低版本 Android 默认授权，直接触发回调
            callback.onGranted();
        }
    }


    // 检查是否为 API 25 及以下的 vivo 设备
    public static boolean isVivoLegacyDevice() {
        // BRAND is compared case-insensitively. N_MR1 (API 25) is Android 7.1.
        return "vivo".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }

    /**
     * Returns false at the first permission reported as denied, and true only when every entry
     * passes, so an empty array yields true. For example, camera granted and audio denied gives
     * false after two checks.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // An interrupted request comes back with no results, and counts as denied.
            boolean hasDenied = grantResults.length == 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasDenied = true;
                    break;
                }
            }

            if (!hasDenied) {
                callback.onGranted();
            } else {
                // Rechecks the live state rather than the results array, and shows a dialog only
                // for the first permission still denied. If all are granted by now, no dialog
                // appears, but onDenied is still called below.
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                        String label = permissionLabels.get(permission);
                        showPermissionDialog(context, label + "权限未开启", "请在手机设置中开启" + label + "权限，否则无法正常使用");
                        break;
                    }
                }
                callback.onDenied();
            }
        }

    }

    /**
     * The negative button has an empty listener, so pressing it only closes the dialog.
     */
    public static void showPermissionDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("打开设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openSettings(context);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    // 调用系统设置页面
    public static void openSettings(Context context) {
        openAppDetailsSettings(context);
    }

    // 打开应用详情页（可手动开启权限）
    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own entry.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Android requires this flag to start an activity from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getName() {
        return name;
    }
}
