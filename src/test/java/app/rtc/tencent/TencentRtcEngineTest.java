/*
 * Drives one TencentRtcEngine, plus a sub-cloud acting as a second member in the same room, and
 * reads the shared Events log and the engine's trtcCloud maps for remote views and remote audio
 * mute. The @After hook destroys the engine after every test.
 */
package app.rtc.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rtc.Events;
import rtc.JoinRequest;

@RunWith(RobolectricTestRunner.class)
public class TencentRtcEngineTest {
    final Context context = RuntimeEnvironment.getApplication();
    final Events events = new Events();
    final TencentRtcEngine engine = new TencentRtcEngine(events, context);

    @After
    public void destroy() {
        engine.destroy();
    }

    @Test
    public void joinSucceedsOnlyWithAValidRequest() {
        engine.joinRoom(new JoinRequest("t1", "alice", new TencentAuthInfo(0, "sig")), events);
        engine.joinRoom(new JoinRequest("t1", "alice", new TencentAuthInfo(1400000001, "sig")), events);
        // sdkAppId 0 gives an error event and a failed join, both -1, before the non-zero id
        // joins.
        assertEquals(List.of("error -1", "failed -1", "joined"), events.log);
    }

    @Test
    public void aMemberWhoSendsIsShownInTheRemoteView() {
        engine.joinRoom(new JoinRequest("t2", "alice", new TencentAuthInfo(1400000001, "sig")), events);
        engine.publishAudioVideo();
        TRTCCloud bob = engine.trtcCloud.createSubCloud();
        // Bob previews before entering and starts audio afterwards; the log shows two notices for
        // him, video first and then audio, and nothing after exitRoom.
        bob.startLocalPreview(true, new TXCloudVideoView(context));
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = 1400000001;
        params.userId = "bob";
        params.userSig = "sig";
        params.strRoomId = "t2";
        bob.enterRoom(params, TRTCCloudDef.TRTCAppSceneVideoCall);
        bob.startLocalAudio(2);
        bob.exitRoom();
        assertEquals(List.of("joined", "track bob video=true audio=false", "track bob video=false audio=true"), events.log);

        View view = engine.getOrCreateRemoteView(false, "bob", context);
        // An untagged view is the one the cloud holds for Bob.
        assertSame(view, engine.trtcCloud.remoteViews.get("bob"));
        engine.setRemoteView("bob", view);
        View tagView = engine.getOrCreateRemoteView(true, "bob", context);
        assertNotSame(view, tagView);
        // A tag view is a new view and replaces the stored one.
        assertSame(tagView, engine.trtcCloud.remoteViews.get("bob"));

        engine.trtcCloud.muteRemoteAudio("bob", true);
        // restoreRemoteAudio clears a mute that was set directly on the cloud.
        engine.restoreRemoteAudio("bob");
        assertFalse(engine.trtcCloud.remoteAudioMuted.get("bob"));
    }
}
