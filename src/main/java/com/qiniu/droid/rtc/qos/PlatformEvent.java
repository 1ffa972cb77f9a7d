/*
 * Defines the payload types for QoS platform events: an enum naming the event kinds, plus static
 * nested holder classes that are filled in their constructors or field initializers and read
 * through getters. Two holders gather device and app data themselves from android.os.Build and
 * RtcUtils, while the others wrap values passed in by the caller. EventNetworkType also translates
 * the WebRTC connection type into a compact numeric class. Several getters are package-private, so
 * only code in the qos package can read those payloads.
 */
package com.qiniu.droid.rtc.qos;

import android.os.Build;

import com.qiniu.droid.rtc.QNAudioScene;
import com.qiniu.droid.rtc.core.AppContextHolder;
import com.qiniu.droid.rtc.utils.RtcUtils;

import org.qnwebrtc.NetworkMonitorAutoDetect;

public class PlatformEvent {
    /**
     * Names the event kinds; nothing in this file links an enum value to a particular holder
     * class.
     */
    public enum PlatformEventType {
        BaseInfo,
        PlatInfo,
        DeviceChanged,
        NetworkType,
        SDKError,
        APIFired,
        VideoProcessingTime,
        AudioModeChanged
    }

    /**
     * Every field is computed when an instance is created. The app version, bundle ID and device
     * ID come through RtcUtils using the context held by AppContextHolder, while the device model
     * and OS version come through RtcUtils without a context. The remaining fields are fixed
     * strings.
     */
    public static class EventBaseInfo {
        String appVersion = RtcUtils.getAppVersion(AppContextHolder.getContext());
        String bundleId = RtcUtils.getBundleId(AppContextHolder.getContext());
        String deviceId = RtcUtils.getDeviceId(AppContextHolder.getContext());
        String deviceModel = RtcUtils.getDeviceModel();
        String osPlatform = "Android";
        String osVersion = RtcUtils.getOsVersion();
        String sdkVersion = "5.2.6";
        String componentsVersion = "WebRTC-e8058dcacb25;QNDroidRTC-e2fbcf2";

        public String getAppVersion() {
            return appVersion;
        }

        public String getBundleId() {
            return bundleId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getOsPlatform() {
            return osPlatform;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getComponentsVersion() {
            return componentsVersion;
        }
    }

    /**
     * Read from android.os.Build at construction; devModel holds Build.BRAND, while devName holds
     * Build.MODEL.
     */
    public static class EventPlatformInfoForConfig {
        String devPlatform = "Android";
        String devOs = Build.VERSION.RELEASE;
        String devModel = Build.BRAND;
        String devName = Build.MODEL;

        public String getDevOS() {
            return devOs;
        }

        public String getDevPlatform() {
            return devPlatform;
        }

        public String getDevModel() {
            return devModel;
        }

        public String getDevName() {
            return devName;
        }
    }

    /**
     * Plain holder for an error code and message; neither value is checked.
     */
    public static class EventSDKError {
        int errorCode;
        String errorMsg;

        public EventSDKError(int code, String des) {
            errorCode = code;
            errorMsg = des;
        }

        int getErrorCode() {
            return errorCode;
        }

        String getErrorMessage() {
            return errorMsg;
        }
    }


    /**
     * Both fields are derived once, from the connection type given to the constructor.
     */
    public static class EventNetworkType {
        int networkType;
        String networkName;

        /**
         * A null connection type gives networkType -1 and the name "NONE"; otherwise the name is
         * the enum constant's own name.
         */
        public EventNetworkType(NetworkMonitorAutoDetect.ConnectionType connectionType) {
            networkType = connectionType2QoS(connectionType);
            networkName = connectionType != null ? connectionType.name() : "NONE";
        }

        int getNetworkType() {
            return networkType;
        }

        /**
         * Starts at -1, which is returned both for null and for any connection type that none of
         * the branches lists. For example, CONNECTION_WIFI yields 2, and CONNECTION_2G yields 0.
         */
        static int connectionType2QoS(NetworkMonitorAutoDetect.ConnectionType connectionType) {
            int networkType = -1;
            if (connectionType == null) {
                return networkType;
            }

            // equals on enum constants is an identity check, so the order of these branches does
            // not change the result.
            if (connectionType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_ETHERNET)) {
                //3 有线 2 wifi 1 4G/5G 0 其他移动网络
                networkType = 3;
            } else if (connectionType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_WIFI)) {
                networkType = 2;
            } else if (connectionType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_5G)
                    || connectionType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_4G)) {
                networkType = 1;
            } else if (connectionType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_3G)
                    || connectionType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_2G)
                    || connectionType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN_CELLULAR)) {
                networkType = 0;
            }
            return networkType;
        }

        String getNetworkName() {
            return networkName;
        }
    }


    public static class EventDeviceChanged {
        /**
         * Values for deviceType; the constructor itself accepts any int.
         */
        public static final int CAMERA = 0;
        public static final int MICROPHONE = 1;
        int deviceType;
        String description;

        public EventDeviceChanged(int deviceType, String description) {
            this.deviceType = deviceType;
            this.description = description;
        }

        String getDescription() {
            return description;
        }

        int getDeviceType() {
            return deviceType;
        }
    }

    /**
     * Records one API call: the API's name, optional parameter text and a report-once flag.
     */
    public static class EventAPIFired {
        /**
         * Each constant's name() becomes the recorded name, so renaming a constant changes the
         * reported string.
         */
        public enum API {
            StopCapture,
            SwitchCamera,
            TurnLightOn,
            TurnLightOff,
            SetManualFocus,
            SetExposureCompensation,
            GetMaxExposureCompensation,
            GetMinExposureCompensation,
            SetZoom,
            GetSupportZooms,
            SetMirror,
            SetPreviewEnabled,
            SetBeauty,
            PushImage,
            SetWaterMark,
            SetCameraEventListener,
            Play,
            SetVideoFrameListener,
            PushVideoFrame,
            RequestPermission,
            IsScreenCaptureSupported,
            CheckActivityResult,
            CreateAudioMixer,
            SetMicrophoneEventListener,
            SetVolume,
            GetVolumeLevel,
            SetAudioFrameListener,
            PushAudioFrame,
            AudioMixerStart,
            AudioMixerStop,
            AudioMixerResume,
            AudioMixerPause,
            AudioMixerGetDuration,
            AudioMixerGetCurrentPosition,
            AudioMixerSeekTo,
            AudioMixerSetMixingVolume,
            AudioMixerSetPlayingVolume,
            SetAudioRouteToSpeakerphone,
            SetAudioScene,
            SetSpeakerphoneMuted,
            SetLogFileEnabled,
            SetLogFileMaxCount
        }

        String name;
        String parameters;
        boolean reportOnce;

        /**
         * The shorter constructors all chain to the three-argument one, with parameters defaulting
         * to null and reportOnce to false.
         */
        public EventAPIFired(API name) {
            this(name, null);
        }

        public EventAPIFired(API name, String parameters) {
            this(name, parameters, false);
        }

        public EventAPIFired(API name, boolean reportOnce) {
            this(name, null, reportOnce);
        }


        public EventAPIFired(API name, String parameters, boolean reportOnce) {
            // Stores the constant's name string; a null API throws NullPointerException here.
            this.name = name.name();
            this.parameters = parameters;
            this.reportOnce = reportOnce;
        }

        String getAPIName() {
            return name;
        }

        String getParameters() {
            return parameters;
        }

        boolean isReportOnce() {
            return reportOnce;
        }
    }

    /**
     * Snapshot of an audio mode change: the scene plus three flags, stored as passed in without
     * checks.
     */
    public static class EventAudioModeChanged {
        QNAudioScene audioScene;
        boolean communicationModeOn;
        boolean needSoftAec;
        boolean needSoftNs;

        public EventAudioModeChanged(QNAudioScene mode, boolean communicationModeOn, boolean needSoftAec, boolean needSoftNs) {
            this.audioScene = mode;
            this.communicationModeOn = communicationModeOn;
            this.needSoftAec = needSoftAec;
            this.needSoftNs = needSoftNs;
        }

        public QNAudioScene getAudioScene() {
            return audioScene;
        }

        public boolean isCommunicationModeOn() {
            return communicationModeOn;
        }

        public boolean isNeedSoftAec() {
            return needSoftAec;
        }

        public boolean isNeedSoftNs() {
            return needSoftNs;
        }
    }
}
