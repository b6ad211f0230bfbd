package androidx.camera.core;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): BaseCamera. */
public final class BaseCamera {
    private final CameraInfo info;

    public BaseCamera(String cameraId) {
        this.info = new CameraInfo(cameraId);
    }

    public CameraInfo getCameraInfo() {
        return info;
    }
}
