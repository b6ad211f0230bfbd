/*
 * Kotlin no-argument function that returns the object stored at construction.
 */
package unnamed;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Modes 0 and 1 both return value; other modes throw NullPointerException.
 */
public final class SupplierFunction extends Lambda implements Function0 {
    public final int mode;
    public final Object value;

    public SupplierFunction(int mode, Object value) {
        // Passing 0 to Lambda declares an arity of zero, matching Function0.
        super(0);
        this.mode = mode;
        this.value = value;
    }

    private final Object valueForModeZero() {
        return this.value;
    }

    private final Object valueForModeOne() {
        return this.value;
    }

    @Override
    public final Object invoke() {
        // The switch does not change the result; it only decides whether the call returns or
        // throws.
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
