package androidx.camera.core;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): CameraInfoUnavailableException. */
public final class CameraInfoUnavailableException extends Exception {
    public CameraInfoUnavailableException(String message) {
        super(message);
    }
}
