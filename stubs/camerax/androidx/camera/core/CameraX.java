package androidx.camera.core;

import android.util.Size;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): CameraX, with its camera
 * repository, use-case-group repository, camera factory and surface manager. The
 * stand-in knows two cameras, "0" at the back and "1" at the front. */
public final class CameraX {
    public static final CameraX INSTANCE = new CameraX();
    public final CameraRepository cameraRepository = new CameraRepository();
    public final UseCaseGroupRepository useCaseGroupRepository = new UseCaseGroupRepository();

    private CameraX() {
    }

    /** CameraX.LensFacing */
    public enum LensFacing {
        FRONT,
        BACK
    }

    /** The id of the camera a use-case config asks for. */
    public static String getCameraWithCameraDeviceConfig(CameraDeviceConfig config) throws CameraInfoUnavailableException {
        Object lensFacing = config.getConfig().options.get(CameraDeviceConfig.OPTION_LENS_FACING);
        return getCameraFactory().cameraIdForLensFacing(lensFacing == null ? LensFacing.BACK : (LensFacing) lensFacing);
    }

    public static CameraFactory getCameraFactory() {
        return CameraFactory.INSTANCE;
    }

    public static CameraDeviceSurfaceManager getSurfaceManager() {
        return CameraDeviceSurfaceManager.INSTANCE;
    }

    public static final class CameraFactory {
        static final CameraFactory INSTANCE = new CameraFactory();

        public String cameraIdForLensFacing(LensFacing lensFacing) {
            // This stub gives fixed ids, "1" for FRONT and "0" otherwise; the library's factory
            // looks them up among the device's cameras.
            return lensFacing == LensFacing.FRONT ? "1" : "0";
        }
    }

    public static final class CameraDeviceSurfaceManager {
        static final CameraDeviceSurfaceManager INSTANCE = new CameraDeviceSurfaceManager();

        /** Every new use case gets 640x480. */
        public Map<UseCase, Size> getSuggestedResolutions(String cameraId, List<UseCase> existingUseCases, List<UseCase> newUseCases) {
            // This stub ignores cameraId and existingUseCases; the library picks sizes the camera
            // supports.
            Map<UseCase, Size> sizes = new HashMap<>();
            for (UseCase useCase : newUseCases) {
                sizes.put(useCase, new Size(640, 480));
            }
            return sizes;
        }
    }

    public static final class CameraRepository {
        private final Map<String, BaseCamera> cameras = new HashMap<>();

        public synchronized BaseCamera getCamera(String cameraId) {
            BaseCamera camera = cameras.get(cameraId);
            // This stub creates a camera for an unknown id; the library's repository throws
            // IllegalArgumentException.
            if (camera == null) {
                camera = new BaseCamera(cameraId);
                cameras.put(cameraId, camera);
            }
            return camera;
        }
    }

    public static final class UseCaseGroupRepository {
        private final Map<LifecycleOwner, UseCaseGroupLifecycleController> groups = new HashMap<>();

        public synchronized UseCaseGroupLifecycleController getOrCreateUseCaseGroup(LifecycleOwner owner, UseCaseGroupSetup setup) {
            UseCaseGroupLifecycleController controller = groups.get(owner);
            if (controller == null) {
                controller = new UseCaseGroupLifecycleController(owner.getLifecycle(), new UseCaseGroup());
                groups.put(owner, controller);
            }
            return controller;
        }

        public synchronized Collection<UseCaseGroupLifecycleController> getUseCaseGroups() {
            return new ArrayList<>(groups.values());
        }
    }
}
