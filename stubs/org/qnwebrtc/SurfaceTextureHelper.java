package org.qnwebrtc;

/**
 * Stand-in for the Qiniu WebRTC fork, which no registry serves (see README): the texture a capturer
 * draws into.
 */
public class SurfaceTextureHelper {
}
