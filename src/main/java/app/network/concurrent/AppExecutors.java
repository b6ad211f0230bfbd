/*
 * Lazily creates one process-wide set of executors for background network work. Java callers reach
 * it through getInstance and Kotlin callers through Companion.getInstance. The network executor is
 * a fixed pool of three threads, and MainThreadExecutor hands work to the UI thread.
 */
package app.network.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    public static AppExecutors instance;

    public final Executor networkExecutor;
    /**
     * Holds the same pool as networkExecutor, so tasks sent through either field share those three
     * threads.
     */
    public final Executor networkIO;

    public AppExecutors(Executor diskExecutor, Executor networkExecutor,
            Executor mainThreadExecutor) {
        this.networkExecutor = networkExecutor;
        this.networkIO = networkExecutor;
    }

    public Executor networkExecutor() {
        return networkExecutor;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                        Executors.newFixedThreadPool(3),
                        new MainThreadExecutor());
            }
        }

        return instance;
    }

    public static final Object lock = new Object();

    /** The form that Kotlin callers use: AppExecutors.Companion.getInstance(). */
    public static final class Companion {
        public static AppExecutors getInstance() {
            return AppExecutors.getInstance();
        }
    }

    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Runnables run on the main thread in the order they were posted, after the main
            // thread's current work finishes.
            handler.post(command);
        }
    }
}
