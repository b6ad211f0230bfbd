package androidx.camera.core;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): CameraInfo. */
public final class CameraInfo {
    public final String cameraId;

    public CameraInfo(String cameraId) {
        this.cameraId = cameraId;
    }
}
