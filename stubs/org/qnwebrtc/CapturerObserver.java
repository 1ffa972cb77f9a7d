package org.qnwebrtc;

/**
 * Stand-in for the Qiniu WebRTC fork, which no registry serves (see README): what a capturer hands its
 * frames to.
 */
public interface CapturerObserver {
}
