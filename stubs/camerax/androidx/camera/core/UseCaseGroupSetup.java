package androidx.camera.core;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): the setup of a new use-case group. */
public final class UseCaseGroupSetup {
    public final CameraX cameraX;

    public UseCaseGroupSetup(CameraX cameraX) {
        this.cameraX = cameraX;
    }
}
