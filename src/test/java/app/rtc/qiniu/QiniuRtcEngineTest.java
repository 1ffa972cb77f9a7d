/*
 * Runs QiniuRtcEngine instances side by side in one process and reads their Events logs, which
 * record joins, failures, connection changes and track notices. The cases cover two members seeing
 * each other's camera, when joining is allowed, when a lost connection is reported, and what a
 * newcomer learns about an audio-only member.
 */
package app.rtc.qiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.qiniu.droid.rtc.QNConnectionState;
import com.qiniu.droid.rtc.QNRemoteVideoTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import rtc.Events;
import rtc.JoinRequest;

@RunWith(RobolectricTestRunner.class)
public class QiniuRtcEngineTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * A room token as the Qiniu stand-in reads it: "accessKey:sign:" and the room in URL-safe Base64.
     */
    public static String token(String room, String user) {
        // For room q1 and user alice the JSON is {"roomName":"q1","userId":"alice"}, encoded
        // without padding so the token has no trailing = signs.
        String json = "{\"roomName\":\"" + room + "\",\"userId\":\"" + user + "\"}";
        return "ak:sign:" + Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    static JoinRequest request(String room, String user) {
        return new JoinRequest(room, user, new QiniuAuthInfo(token(room, user)));
    }

    @Test
    public void twoMembersOfOneRoomSeeEachOthersVideo() {
        Events aliceEvents = new Events();
        Events bobEvents = new Events();
        QiniuRtcEngine alice = new QiniuRtcEngine(aliceEvents, context);
        QiniuRtcEngine bob = new QiniuRtcEngine(bobEvents, context);

        View aliceLocal = alice.getOrCreateLocalView(false, "alice", context);
        // The same Events object serves as both listener and join callback, so joins and track
        // notices land in one log.
        alice.joinRoom(request("q1", "alice"), aliceEvents);
        alice.publishAudioVideo();
        bob.joinRoom(request("q1", "bob"), bobEvents);
        bob.publishAudioVideo();

        // Alice was alone when she joined, so her log gets only Bob's later track. Bob's log shows
        // that a newcomer is told about tracks already published.
        assertEquals(List.of("joined", "track bob video=true audio=true"), aliceEvents.log);
        assertEquals(List.of("joined", "track alice video=true audio=true"), bobEvents.log);
        assertSame(aliceLocal, alice.cameraTrack.renderView);
        // Getting the remote view sets it on the remote track, whose source is the sender's own
        // camera track.
        View bobSeen = alice.getOrCreateRemoteView(false, "bob", context);
        QNRemoteVideoTrack track = alice.remoteVideoTracks.get("bob");
        assertSame(bobSeen, track.renderView);
        assertSame(bob.cameraTrack, track.source);
        assertSame(alice.cameraTrack, bob.remoteVideoTracks.get("alice").source);
    }

    @Test
    public void joinOnlyFromDisconnectedAndLostOnlyOnError() {
        Events events = new Events();
        QiniuRtcEngine engine = new QiniuRtcEngine(events, context);
        engine.joinRoom(request("q2", "carol"), events);
        // A second join while connected fails with 400; after leaveRoom, the same engine can join
        // again.
        engine.joinRoom(request("q2", "carol"), events);
        engine.leaveRoom();
        engine.joinRoom(request("q2", "carol"), events);
        // A RECONNECTED state is reported as recovery.
        engine.onConnectionStateChanged(QNConnectionState.RECONNECTED, null);
        assertEquals(List.of("joined", "failed 400", "joined", "recovery"), events.log);

        Events badEvents = new Events();
        new QiniuRtcEngine(badEvents, context).joinRoom(new JoinRequest("q2", "dave", new QiniuAuthInfo("not a token")), badEvents);
        // A token that does not parse gives lost first and then a failed 10001 callback.
        assertEquals(List.of("lost", "failed 10001"), badEvents.log);
    }

    @Test
    public void audioOnlyReachesANewcomerWithoutVideo() {
        Events aliceEvents = new Events();
        Events bobEvents = new Events();
        QiniuRtcEngine alice = new QiniuRtcEngine(aliceEvents, context);
        alice.joinRoom(request("q3", "alice"), aliceEvents);
        alice.publishAudioOnly();
        QiniuRtcEngine bob = new QiniuRtcEngine(bobEvents, context);
        bob.joinRoom(request("q3", "bob"), bobEvents);
        // Alice sent audio only, so Bob hears of a track with video=false, yet a remote view can
        // still be created for her.
        assertEquals(List.of("joined", "track alice video=false audio=true"), bobEvents.log);
        assertNotNull(bob.getOrCreateRemoteView(false, "alice", context));
    }
}
