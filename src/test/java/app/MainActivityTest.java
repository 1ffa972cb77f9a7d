/*
 * Drives MainActivity through Launch.start with Qiniu token extras, so every case runs
 * QiniuRtcEngine. Each case checks the status text, the screen's children and which tracks render
 * where.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import app.rtc.qiniu.QiniuRtcEngine;
import app.rtc.qiniu.QiniuRtcEngineTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The token extra is what makes startCall pick the Qiniu engine.
     */
    static Intent extras(String room, String user) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("roomId", room)
                .putExtra("userId", user)
                .putExtra("token", QiniuRtcEngineTest.token(room, user));
    }

    @Test
    public void grantedStartJoinsTheRoomAndShowsTheLocalView() {
        MainActivity activity = Launch.start(extras("m1", "alice"), true);
        assertArrayEquals(Launch.PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("已加入房间 m1", activity.status.getText().toString());
        // The status line plus the local view; index 1 must be the camera track's render view.
        assertEquals(2, activity.screen.getChildCount());
        assertSame(activity.screen.getChildAt(1), ((QiniuRtcEngine) activity.engine).cameraTrack.renderView);
    }

    @Test
    public void twoUsersInOneRoomSeeEachOther() {
        MainActivity alice = Launch.start(extras("m2", "alice"), true);
        MainActivity bob = Launch.start(extras("m2", "bob"), true);
        QiniuRtcEngine aliceEngine = (QiniuRtcEngine) alice.engine;
        QiniuRtcEngine bobEngine = (QiniuRtcEngine) bob.engine;
        // Each screen holds the status line, its own view and the other user's view. Alice sees
        // Bob even though she joined first, because his publish reaches members already in the
        // room.
        assertEquals(3, alice.screen.getChildCount());
        assertEquals(3, bob.screen.getChildCount());
        assertSame(alice.screen.getChildAt(2), aliceEngine.remoteVideoTracks.get("bob").renderView);
        // Each remote track's source is the other engine's camera track.
        assertSame(bobEngine.cameraTrack, aliceEngine.remoteVideoTracks.get("bob").source);
        assertSame(aliceEngine.cameraTrack, bobEngine.remoteVideoTracks.get("alice").source);
    }

    @Test
    public void deniedStartShowsTheCameraDialogAndJoinsNothing() {
        MainActivity activity = Launch.start(extras("m3", "alice"), false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog names the camera, the first permission that is still refused.
        assertEquals("相机权限未开启", shadowOf(dialog).getTitle().toString());
        assertEquals("相机或录音权限被拒绝，无法通话", activity.status.getText().toString());
        // startCall never ran, so no engine exists.
        assertNull(activity.engine);
    }
}
