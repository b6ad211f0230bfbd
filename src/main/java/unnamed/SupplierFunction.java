package unnamed;

import h.a.a.a.v0.b.i0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Modes 0 and 1 both return value cast to i0; other modes throw NullPointerException.
 */
public final class SupplierFunction extends Lambda implements Function0 {
    public final int mode;
    public final Object value;

    public SupplierFunction(int mode, Object value) {
        // Arity 0 matches Function0.
        super(0);
        this.mode = mode;
        this.value = value;
    }

    private final i0 valueForModeZero() {
        return (i0) this.value;
    }

    private final i0 valueForModeOne() {
        return (i0) this.value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return valueForModeZero();
            case 1:
                return valueForModeOne();
            default:
                throw null;
        }
    }
}
