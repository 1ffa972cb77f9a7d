/*
 * Static helpers for bitmaps and for app and device facts. The two loaders decode first and then
 * call scaleBitmap, and the other methods read Context, Settings and Build values on each call
 * without caching them.
 */
package com.qiniu.droid.rtc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;

public final class RtcUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Scales to exactly the given width and height with filtering on, so the aspect ratio is
        // not kept; a 40x20 bitmap asked for 30x30 comes out 30x30.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Decodes the resource, then scales it; null when nothing decodes.
     */
    public static Bitmap loadResourceBitmap(Resources res, int resourceId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resourceId);
        return bitmap == null ? null : scaleBitmap(bitmap, width, height);
    }

    /**
     * Decodes the file, then scales it; null when nothing decodes.
     */
    public static Bitmap loadPathBitmap(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : scaleBitmap(bitmap, width, height);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives null rather than an exception.
            return null;
        }
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from secure settings each time; tests set it first through
        // Settings.Secure.putString.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
