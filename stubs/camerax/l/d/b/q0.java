package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: Config. */
public interface q0 {
    /** Config.Option: the key of one setting. */
    final class b_2<T> {
        public final String id;

        public b_2(String id) {
            this.id = id;
        }
    }
}
