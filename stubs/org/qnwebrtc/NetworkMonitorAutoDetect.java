package org.qnwebrtc;

/**
 * Stand-in for the Qiniu WebRTC fork, which no registry serves (see README): the network types it tells
 * apart.
 */
public class NetworkMonitorAutoDetect {
    /**
     * WebRTC's enum also has values such as CONNECTION_NONE.
     */
    public enum ConnectionType {
        CONNECTION_ETHERNET,
        CONNECTION_WIFI,
        CONNECTION_5G,
        CONNECTION_4G,
        CONNECTION_3G,
        CONNECTION_2G,
        CONNECTION_UNKNOWN_CELLULAR
    }
}
