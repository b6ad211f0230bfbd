package l.d.b;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: MutableOptionsBundle, the settings a builder collects. */
public final class r2 {
    public final Map<q0.b_2<?>, Object> s = new HashMap<>();
}
