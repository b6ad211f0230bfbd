package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: the setup of a new use-case group. */
public final class h0 {
    public final i0 cameraX;

    public h0(i0 cameraX) {
        this.cameraX = cameraX;
    }
}
