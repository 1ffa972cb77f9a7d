/*
 * Checks the facts PlatformEvent reports: base information about the app and device, the mapping
 * from connection type to a numeric network code, and the API name kept by EventAPIFired.
 */
package com.qiniu.droid.rtc.qos;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.qiniu.droid.rtc.QNRTC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.qnwebrtc.NetworkMonitorAutoDetect.ConnectionType;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformEventTest {

    @Test
    public void baseInfoDescribesTheAppAndDevice() {
        Context context = RuntimeEnvironment.getApplication();
        // The device id is set before init so that EventBaseInfo reads this value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // init runs first so the application context is in place when EventBaseInfo reads app and
        // device values.
        QNRTC.init(context, null);
        PlatformEvent.EventBaseInfo info = new PlatformEvent.EventBaseInfo();
        assertEquals("3.3.4", info.getAppVersion());
        assertEquals("uni.UNI2C3268B", info.getBundleId());
        assertEquals("device-1", info.getDeviceId());
        assertEquals(Build.MODEL, info.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, info.getOsVersion());
    }

    @Test
    public void networkTypesMapToTheirQosCodes() {
        // Wired ranks highest at 3, then Wi-Fi at 2; 5G and 4G share 1; and 3G, 2G and unknown
        // cellular all give 0.
        assertEquals(3, PlatformEvent.EventNetworkType.connectionType2QoS(ConnectionType.CONNECTION_ETHERNET));
        assertEquals(2, PlatformEvent.EventNetworkType.connectionType2QoS(ConnectionType.CONNECTION_WIFI));
        assertEquals(1, PlatformEvent.EventNetworkType.connectionType2QoS(ConnectionType.CONNECTION_5G));
        assertEquals(1, PlatformEvent.EventNetworkType.connectionType2QoS(ConnectionType.CONNECTION_4G));
        assertEquals(0, PlatformEvent.EventNetworkType.connectionType2QoS(ConnectionType.CONNECTION_3G));
        assertEquals(0, PlatformEvent.EventNetworkType.connectionType2QoS(ConnectionType.CONNECTION_2G));
        assertEquals(0, PlatformEvent.EventNetworkType.connectionType2QoS(ConnectionType.CONNECTION_UNKNOWN_CELLULAR));
        // A null connection type gives code -1 and the name NONE.
        PlatformEvent.EventNetworkType none = new PlatformEvent.EventNetworkType(null);
        assertEquals(-1, none.getNetworkType());
        assertEquals("NONE", none.getNetworkName());
    }

    @Test
    public void apiFiredStoresTheApiName() {
        // The stored name is the enum constant's name, SetWaterMark here.
        assertEquals("SetWaterMark", new PlatformEvent.EventAPIFired(PlatformEvent.EventAPIFired.API.SetWaterMark).getAPIName());
    }
}
