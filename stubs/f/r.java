// Stand-in for Kotlin's TuplesKt (the `to` infix), under its obfuscated name.
package f;

public final class r {
    private r() {}

    public static <A, B> m<A, B> a(A first, B second) {
        return new m<>(first, second);
    }
}
