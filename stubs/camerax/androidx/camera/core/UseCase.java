package androidx.camera.core;

import android.util.Size;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): UseCase. */
public abstract class UseCase {
    public CameraDeviceConfig useCaseConfig;
    public State state = State.INACTIVE;
    public final Map<String, Size> attachedSurfaceResolutionMap = new HashMap<>();
    public final Set<BaseCamera> stateChangeListeners = new HashSet<>();
    public final Map<String, CameraInfo> attachedCameraInfoMap = new HashMap<>();

    protected UseCase(CameraDeviceConfig config) {
        this.useCaseConfig = config;
    }

    /** UseCase.EventListener: told the camera id when the use case is bound. */
    public interface EventListener {
        void onBind(String cameraId);
    }

    /** UseCase.State */
    public enum State {
        ACTIVE,
        INACTIVE
    }

    /** The id of the camera the config asks for. */
    public static String getCameraIdUnchecked(CameraDeviceConfig config) {
        try {
            return CameraX.getCameraWithCameraDeviceConfig(config);
        } catch (CameraInfoUnavailableException e) {
            // Returns null when no camera is found, where CameraX throws an
            // IllegalArgumentException.
            return null;
        }
    }

    /** The ids of the cameras this use case is attached to. */
    public Set<String> getAttachedCameraIds() {
        return new HashSet<>(attachedCameraInfoMap.keySet());
    }

    /** Keeps the suggested sizes. */
    public Map<String, Size> onSuggestedResolutionUpdated(Map<String, Size> suggestedResolutionMap) {
        return suggestedResolutionMap;
    }

    /** Hooks the camera's controls to this use case; nothing to hook in the stand-in. */
    public void onCameraControlReady(String cameraId) {
    }
}
