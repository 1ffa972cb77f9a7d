/*
 * Holds video encoder settings in one of two forms: a format preset, or an explicit width, height,
 * frame rate and bitrate. Either form also takes a degradation preference, which is DEFAULT when
 * omitted. Fields belonging to the other form keep their Java defaults, so ints stay 0 and the
 * preset stays null. There are no setters, and fields are reachable only within the package.
 */
package com.qiniu.droid.rtc;

public class QNVideoEncoderConfig {
    int mWidth;
    int mHeight;
    int mBitrate;
    int mFrameRate;
    QNDegradationPreference mDegradation;
    QNVideoFormatPreset mVideoFormatPreset;

    /**
     * Delegates with DEFAULT degradation; width, height, frame rate and bitrate remain 0.
     */
    public QNVideoEncoderConfig(QNVideoFormatPreset videoFormatPreset) {
        this(videoFormatPreset, QNDegradationPreference.DEFAULT);
    }

    public QNVideoEncoderConfig(QNVideoFormatPreset videoFormatPreset, QNDegradationPreference degradationPreference) {
        mVideoFormatPreset = videoFormatPreset;
        mDegradation = degradationPreference;
    }

    /**
     * Takes frame rate before bitrate, unlike the field order; the preset stays null.
     */
    public QNVideoEncoderConfig(int width, int height, int frameRate, int bitrate) {
        this(width, height, frameRate, bitrate, QNDegradationPreference.DEFAULT);
    }

    public QNVideoEncoderConfig(int width, int height, int frameRate, int bitrate, QNDegradationPreference degradationPreference) {
        mWidth = width;
        mHeight = height;
        mBitrate = bitrate;
        mFrameRate = frameRate;
        mDegradation = degradationPreference;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public QNDegradationPreference getDegradation() {
        return mDegradation;
    }

    public int getFrameRate() {
        return mFrameRate;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Null for instances built from explicit dimensions.
     */
    public QNVideoFormatPreset getVideoFormatPreset() {
        return mVideoFormatPreset;
    }

    public int getWidth() {
        return mWidth;
    }
}
