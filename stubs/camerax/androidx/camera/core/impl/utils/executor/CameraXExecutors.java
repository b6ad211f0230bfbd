package androidx.camera.core.impl.utils.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): CameraXExecutors. */
public final class CameraXExecutors {
    private CameraXExecutors() {
    }

    /** execute() runs the task on the main thread. */
    public static ScheduledExecutorService mainThreadExecutor() {
        // Only execute reaches the main thread here; CameraX schedules there too.
        return new ScheduledThreadPoolExecutor(0) {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
