package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: MutableOptionsBundle.create(). */
public final class p2 {
    private p2() {
    }

    public static r2 a() {
        return new r2();
    }
}
