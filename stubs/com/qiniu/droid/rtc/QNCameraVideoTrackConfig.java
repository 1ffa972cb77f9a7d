/*
 * Holds camera track settings; each setter stores one value and returns this config for chaining.
 */
package com.qiniu.droid.rtc;

/**
 * Stand-in for the Qiniu RTC SDK, which no registry serves (see README): the camera track's settings.
 */
public class QNCameraVideoTrackConfig {
    public final String tag;
    public QNCameraFacing cameraFacing;
    public QNVideoCaptureConfigPreset captureConfig;
    public QNVideoEncoderConfig encoderConfig;

    public QNCameraVideoTrackConfig(String tag) {
        this.tag = tag;
    }

    public QNCameraVideoTrackConfig setCameraFacing(QNCameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public QNCameraVideoTrackConfig setVideoCaptureConfig(QNVideoCaptureConfigPreset captureConfig) {
        this.captureConfig = captureConfig;
        return this;
    }

    public QNCameraVideoTrackConfig setVideoEncoderConfig(QNVideoEncoderConfig encoderConfig) {
        this.encoderConfig = encoderConfig;
        return this;
    }
}
