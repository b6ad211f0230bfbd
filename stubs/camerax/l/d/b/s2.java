package l.d.b;

import android.util.Size;

import java.util.concurrent.Executor;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: Preview. The stand-in has no camera
 * stream, so no preview output is ever produced. */
public final class s2 extends j3 {
    public Executor o;
    public d j;
    public e k_4;
    public boolean l_3;

    public s2(t2 config) {
        super(config);
    }

    /** notifyActive */
    public void e() {
    }

    /** notifyUpdated */
    public void d() {
    }

    /** Updates the config and the output size. */
    public void b(t2 config, Size size) {
        this.f_2 = config;
        this.k_4 = new i(size);
    }

    public static void a(d listener, e output) {
        listener.a(output);
    }

    /** Preview.OnPreviewOutputUpdateListener */
    public interface d {
        void a(e output);
    }

    /** Preview.PreviewOutput */
    public interface e {
    }
}
