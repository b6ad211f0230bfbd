package h.a.a.a.v0.m.l1;

/**
 * Stand-in for the name that R8 gave Kotlin's StringsKt.equals$default in the first commit's
 * code: hands the call on to kotlin.text.StringsKt.
 */
public final class a {
    private a() {
    }

    /** equals(first, second, ignoreCase); bit 2 of the mask means ignoreCase was left out (false). */
    public static boolean a(String first, String second, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.equals(first, second, (mask & 2) == 0 && ignoreCase);
    }
}
