package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): Preview. The stand-in has no camera
 * stream, so no preview output is ever produced. */
public final class Preview extends UseCase {
    public Executor outputUpdateExecutor;
    public OnPreviewOutputUpdateListener subscribedPreviewOutputListener;
    public PreviewOutput latestPreviewOutput;
    public boolean surfaceDispatched;

    public Preview(PreviewConfig config) {
        super(config);
    }

    /**
     * Does nothing and leaves the state as it is; CameraX's notifyActive sets it to ACTIVE and
     * tells the listeners.
     */
    public void notifyActive() {
    }

    public void notifyUpdated() {
    }

    public void updateConfigAndOutput(PreviewConfig config, Size size) {
        this.useCaseConfig = config;
        this.latestPreviewOutput = new PreviewOutputImpl(size);
    }

    /** Hands the output to the listener. */
    public static void updateListener(OnPreviewOutputUpdateListener listener, PreviewOutput output) {
        listener.onUpdated(output);
    }

    /** Preview.OnPreviewOutputUpdateListener */
    public interface OnPreviewOutputUpdateListener {
        void onUpdated(PreviewOutput output);
    }

    /** Preview.PreviewOutput */
    public interface PreviewOutput {
    }
}
