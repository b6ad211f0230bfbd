package l.d.b.s3.c.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: CameraXExecutors. */
public final class e {
    private e() {
    }

    /** mainThreadExecutor: execute() runs the task on the main thread. */
    public static ScheduledExecutorService a() {
        return new ScheduledThreadPoolExecutor(0) {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
