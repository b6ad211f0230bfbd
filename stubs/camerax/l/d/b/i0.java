package l.d.b;

import android.util.Size;

import androidx.camera.core.UseCaseGroupLifecycleController;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: CameraX, with its camera
 * repository (a), use-case-group repository (c), camera factory a() and surface manager c(). The
 * stand-in knows two cameras, "0" at the back and "1" at the front. */
public final class i0 {
    public static final i0 h = new i0();
    public final CameraRepository a = new CameraRepository();
    public final UseCaseGroupRepository c = new UseCaseGroupRepository();

    private i0() {
    }

    /** CameraX.LensFacing */
    public enum c_2 {
        FRONT,
        BACK
    }

    /** The id of the camera a use-case config asks for. */
    public static String a(y config) throws f0 {
        Object lensFacing = config.b().s.get(y.a);
        return a().b(lensFacing == null ? c_2.BACK : (c_2) lensFacing);
    }

    public static CameraFactory a() {
        return CameraFactory.INSTANCE;
    }

    public static SurfaceManager c() {
        return SurfaceManager.INSTANCE;
    }

    public static final class CameraFactory {
        static final CameraFactory INSTANCE = new CameraFactory();

        /** cameraIdForLensFacing */
        public String b(c_2 lensFacing) {
            return lensFacing == c_2.FRONT ? "1" : "0";
        }
    }

    public static final class SurfaceManager {
        static final SurfaceManager INSTANCE = new SurfaceManager();

        /** getSuggestedResolutions: every new use case gets 640x480. */
        public Map<j3, Size> a(String cameraId, List<j3> existingUseCases, List<j3> newUseCases) {
            Map<j3, Size> sizes = new HashMap<>();
            for (j3 useCase : newUseCases) {
                sizes.put(useCase, new Size(640, 480));
            }
            return sizes;
        }
    }

    public static final class CameraRepository {
        private final Map<String, l_2> cameras = new HashMap<>();

        /** getCamera */
        public synchronized l_2 a(String cameraId) {
            l_2 camera = cameras.get(cameraId);
            if (camera == null) {
                camera = new l_2(cameraId);
                cameras.put(cameraId, camera);
            }
            return camera;
        }
    }

    public static final class UseCaseGroupRepository {
        private final Map<LifecycleOwner, UseCaseGroupLifecycleController> groups = new HashMap<>();

        /** getOrCreateUseCaseGroup */
        public synchronized UseCaseGroupLifecycleController a(LifecycleOwner owner, h0 setup) {
            UseCaseGroupLifecycleController controller = groups.get(owner);
            if (controller == null) {
                controller = new UseCaseGroupLifecycleController(owner.getLifecycle(), new o3());
                groups.put(owner, controller);
            }
            return controller;
        }

        /** getUseCaseGroups */
        public synchronized Collection<UseCaseGroupLifecycleController> a() {
            return new ArrayList<>(groups.values());
        }
    }
}
