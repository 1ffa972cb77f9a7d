package rtc;

/**
 * Marker for the credentials an engine needs to join a room; each engine casts it to its own type.
 */
public interface AuthInfo {
}
