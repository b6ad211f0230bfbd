package androidx.camera.core;

import androidx.lifecycle.Lifecycle;

/**
 * Stand-in for CameraX 1.0.0-alpha's UseCaseGroupLifecycleController: the use-case group of one
 * lifecycle (notifyState has nothing to start in the stand-in).
 */
public final class UseCaseGroupLifecycleController {
    private final Lifecycle lifecycle;
    private final UseCaseGroup useCaseGroup;

    public UseCaseGroupLifecycleController(Lifecycle lifecycle, UseCaseGroup useCaseGroup) {
        // The lifecycle is stored but never observed, unlike in CameraX.
        this.lifecycle = lifecycle;
        this.useCaseGroup = useCaseGroup;
    }

    public UseCaseGroup getUseCaseGroup() {
        return useCaseGroup;
    }

    public void notifyState() {
    }
}
