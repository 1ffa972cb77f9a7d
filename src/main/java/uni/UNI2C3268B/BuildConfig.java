package uni.UNI2C3268B;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "uni.UNI2C3268B";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 334;
    public static final String VERSION_NAME = "3.3.4";
    public static final String OAK = "0baa430bc9ea6d5af0623d9c9e295df5a";
    public static final String UTSVersion = "32433332363842";
}
