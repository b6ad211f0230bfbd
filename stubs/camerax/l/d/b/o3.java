package l.d.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: UseCaseGroup. */
public final class o3 {
    private final List<j3> useCases = new ArrayList<>();

    /** addUseCase */
    public void a(j3 useCase) {
        if (!useCases.contains(useCase)) {
            useCases.add(useCase);
        }
    }

    /** contains */
    public boolean b(j3 useCase) {
        return useCases.contains(useCase);
    }

    /** getUseCases */
    public Collection<j3> c() {
        return new ArrayList<>(useCases);
    }
}
