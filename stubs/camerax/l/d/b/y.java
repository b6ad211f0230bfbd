package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: CameraDeviceConfig, which every use-case config is. */
public interface y {
    q0.b_2<i0.c_2> a = new q0.b_2<>("camerax.core.camera.lensFacing");

    /** The use case's event listener, or valueIfMissing when none was set. */
    j3.a a(j3.a valueIfMissing);

    /** The settings the config was built from. */
    r2 b();
}
