package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): UseCaseGroup. */
public final class UseCaseGroup {
    private final List<UseCase> useCases = new ArrayList<>();

    public void addUseCase(UseCase useCase) {
        if (!useCases.contains(useCase)) {
            useCases.add(useCase);
        }
    }

    public boolean contains(UseCase useCase) {
        return useCases.contains(useCase);
    }

    public Collection<UseCase> getUseCases() {
        return new ArrayList<>(useCases);
    }
}
