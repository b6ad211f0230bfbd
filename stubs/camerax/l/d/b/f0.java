package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: CameraInfoUnavailableException. */
public final class f0 extends Exception {
    public f0(String message) {
        super(message);
    }
}
