package welvevik.com;

// The build's flags. DEBUG is on only where the system property "welvevik.debug" is "true", so a
// release run writes no request or response dumps to the device log.
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.getBoolean("welvevik.debug");
}
