package androidx.camera.core;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): Config. */
public interface Config {
    /** Config.Option: the key of one setting. */
    final class Option<T> {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }
}
