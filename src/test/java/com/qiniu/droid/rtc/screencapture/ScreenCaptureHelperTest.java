/*
 * Walks ScreenCaptureHelper's static state from no grant to a capturer. requestPermission starts a
 * request for result, onActivityResult stores a granted Intent, and createCapturer builds a
 * screencast capturer only after that.
 */
package com.qiniu.droid.rtc.screencapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.qnwebrtc.ScreenCapturerAndroid;
import org.qnwebrtc.VideoCapturer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureHelperTest {

    @Test
    public void aCapturerIsMadeOnlyOnceCaptureIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(ScreenCaptureHelper.createCapturer());

        ScreenCaptureHelper.requestPermission(activity);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The request goes out with request code 8000, which the results below must echo.
        assertEquals(8000, request.requestCode);

        // A cancelled answer returns false and stores nothing.
        assertFalse(ScreenCaptureHelper.onActivityResult(8000, Activity.RESULT_CANCELED, null));
        assertNull(ScreenCaptureHelper.createCapturer());
        Intent grant = new Intent();
        assertTrue(ScreenCaptureHelper.onActivityResult(8000, Activity.RESULT_OK, grant));
        // A result with another code returns true and keeps the stored grant.
        assertTrue(ScreenCaptureHelper.onActivityResult(1, Activity.RESULT_CANCELED, null));
        VideoCapturer capturer = ScreenCaptureHelper.createCapturer();
        assertTrue(capturer.isScreencast());
        // The capturer carries the exact Intent from the grant.
        assertSame(grant, ((ScreenCapturerAndroid) capturer).permissionResultData);
    }
}
