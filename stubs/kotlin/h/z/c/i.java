package h.z.c;

/**
 * Stand-in for the second R8 name of kotlin.jvm.internal.Intrinsics: the same members as
 * {@link Intrinsics}.
 */
public final class i extends Intrinsics {
}
