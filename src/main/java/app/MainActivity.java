/*
 * Runs one call from the permission prompt to teardown. onCreate builds a vertical layout that
 * holds only the status line, then asks PermissionHelper for the camera and microphone. The
 * system's answer comes back through onRequestPermissionsResult, and only a grant reaches
 * startCall. startCall picks the engine from the extras, adds the local view, joins the room and
 * publishes once the join succeeds. The engine then reports through the RtcEventListener methods,
 * which change the screen only on the UI thread, and onDestroy leaves the room and releases the
 * engine if one was made.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.permission.PermissionHelper;
import app.rtc.qiniu.QiniuAuthInfo;
import app.rtc.qiniu.QiniuRtcEngine;
import app.rtc.tencent.TencentAuthInfo;
import app.rtc.tencent.TencentRtcEngine;
import rtc.AuthInfo;
import rtc.JoinCallback;
import rtc.JoinRequest;
import rtc.RtcEngine;
import rtc.RtcEventListener;

/**
 * The video-call screen: asks for the camera and the microphone, then joins the room given in its
 * extras (roomId, userId, and a Qiniu token or a Tencent sdkAppId with userSig) and shows the local
 * view and one view for each remote user who sends video.
 */
public class MainActivity extends Activity implements RtcEventListener {

    /**
     * The children are in this order: the status line at index 0, the local view at index 1, then
     * one view per remote user in the order their video arrived. The tests rely on these
     * positions.
     */
    public LinearLayout screen;
    public TextView status;
    /**
     * Stays null until permission is granted and startCall runs, which is why onDestroy checks it.
     */
    public RtcEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        screen.addView(status);
        setContentView(screen);

        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startCall();
                    }

                    @Override
                    public void onDenied() {
                        status.setText("相机或录音权限被拒绝，无法通话");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to PermissionHelper, which calls the callback given in onCreate;
        // without this forward, a prompt would never lead to startCall.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void startCall() {
        Intent intent = getIntent();
        String roomId = intent.getStringExtra("roomId");
        String userId = intent.getStringExtra("userId");
        String token = intent.getStringExtra("token");
        AuthInfo authInfo;
        // A token extra selects Qiniu; otherwise Tencent is used, and a missing sdkAppId reads as
        // 0.
        if (token != null) {
            engine = new QiniuRtcEngine(this, this);
            authInfo = new QiniuAuthInfo(token);
        } else {
            engine = new TencentRtcEngine(this, this);
            authInfo = new TencentAuthInfo(intent.getIntExtra("sdkAppId", 0), intent.getStringExtra("userSig"));
        }
        screen.addView(engine.getOrCreateLocalView(false, userId, this));
        engine.joinRoom(new JoinRequest(roomId, userId, authInfo), new JoinCallback() {
            @Override
            public void onSuccess() {
                // Publishing waits for a successful join.
                engine.publishAudioVideo();
                showStatus("已加入房间 " + roomId);
            }

            @Override
            public void onFailed(int errorCode) {
                showStatus("加入房间失败，错误码 " + errorCode);
            }
        });
    }

    public void showStatus(String text) {
        runOnUiThread(() -> status.setText(text));
    }

    @Override
    public void onRemoteTrackAvailableNotify(String userId, boolean video, boolean audio) {
        // Audio-only tracks add no view.
        if (!video) {
            return;
        }
        runOnUiThread(() -> {
            // The check runs on the UI thread just before the view is added, so a second notice
            // for the same user adds no second view.
            if (engine.findRemoteView(userId) == null) {
                View view = engine.getOrCreateRemoteView(false, userId, this);
                engine.setRemoteView(userId, view);
                screen.addView(view);
            }
        });
    }

    @Override
    public void onConnectionLost() {
        showStatus("连接已断开");
    }

    @Override
    public void onConnectionRecovery() {
        showStatus("连接已恢复");
    }

    @Override
    public void onOccurError(int errorCode, String errorMessage) {
        showStatus("错误 " + errorCode + "：" + errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.leaveRoom();
            engine.destroy();
        }
    }
}
