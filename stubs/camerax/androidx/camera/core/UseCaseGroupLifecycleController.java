package androidx.camera.core;

import androidx.lifecycle.Lifecycle;

import l.d.b.o3;

/**
 * Stand-in for CameraX 1.0.0-alpha's UseCaseGroupLifecycleController: the use-case group of one
 * lifecycle. a() = getUseCaseGroup, b() = notifyState (nothing to start in the stand-in).
 */
public final class UseCaseGroupLifecycleController {
    private final Lifecycle lifecycle;
    private final o3 useCaseGroup;

    public UseCaseGroupLifecycleController(Lifecycle lifecycle, o3 useCaseGroup) {
        this.lifecycle = lifecycle;
        this.useCaseGroup = useCaseGroup;
    }

    public o3 a() {
        return useCaseGroup;
    }

    public void b() {
    }
}
