package l.d.b;

import android.util.Size;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: UseCase. */
public abstract class j3 {
    public y f_2;
    public b_2 e_3 = b_2.INACTIVE;
    public final Map<String, Size> d_4 = new HashMap<>();
    public final Set<l_2> a_5 = new HashSet<>();
    public final Map<String, x> b_5 = new HashMap<>();

    protected j3(y config) {
        this.f_2 = config;
    }

    /** UseCase.EventListener: told the camera id when the use case is bound. */
    public interface a {
        void a(String cameraId);
    }

    /** UseCase.State */
    public enum b_2 {
        ACTIVE,
        INACTIVE
    }

    /** The id of the camera the config asks for. */
    public static String b(y config) {
        try {
            return i0.a(config);
        } catch (f0 e) {
            return null;
        }
    }

    /** The ids of the cameras this use case is attached to. */
    public Set<String> b() {
        return new HashSet<>(b_5.keySet());
    }

    /** onSuggestedResolutionUpdated: keeps the suggested sizes. */
    public Map<String, Size> a(Map<String, Size> suggestedResolutionMap) {
        return suggestedResolutionMap;
    }

    /** Hooks the camera's controls to this use case; nothing to hook in the stand-in. */
    public void c(String cameraId) {
    }
}
