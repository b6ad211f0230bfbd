package androidx.camera.core.impl.utils;

import android.os.Looper;

/** Stand-in for CameraX 1.0.0-alpha's Threads: the one check the app calls. */
public final class Threads {
    private Threads() {
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
