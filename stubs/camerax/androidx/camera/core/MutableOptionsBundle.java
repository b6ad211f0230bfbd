package androidx.camera.core;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): MutableOptionsBundle, the settings a builder collects. */
public final class MutableOptionsBundle {
    public final Map<Config.Option<?>, Object> options = new HashMap<>();

    private MutableOptionsBundle() {
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }
}
