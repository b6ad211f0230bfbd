package h.z.c;

/**
 * Stand-in for the name that R8 gave kotlin.jvm.internal.Intrinsics in the first commit's code.
 * Each member hands its call on to the real Kotlin Intrinsics.
 */
@SuppressWarnings("deprecation")
public class Intrinsics {
    /** throwNpe */
    public static void a() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    /** throwParameterIsNullException */
    public static void a(String parameterName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, parameterName);
    }

    /** checkExpressionValueIsNotNull */
    public static void a(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void b(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNpe() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    public static void throwParameterIsNullException(String parameterName) {
        a(parameterName);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkParameterIsNotNull(Object value, String parameterName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, parameterName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
