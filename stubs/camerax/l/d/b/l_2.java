package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: BaseCamera. */
public final class l_2 {
    private final x info;

    public l_2(String cameraId) {
        this.info = new x(cameraId);
    }

    /** getCameraInfo */
    public x c() {
        return info;
    }
}
