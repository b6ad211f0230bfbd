package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: CameraInfo. */
public final class x {
    public final String cameraId;

    public x(String cameraId) {
        this.cameraId = cameraId;
    }
}
