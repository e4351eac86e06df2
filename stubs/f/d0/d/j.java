// Stand-in for Kotlin's Intrinsics (kotlin.jvm.internal), under its obfuscated name: null checks.
package f.d0.d;

public final class j {
    private j() {}

    /** A Java call's result that Kotlin treats as non-null. */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A non-null parameter. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** A non-null parameter (older compilers' check). */
    public static void f(Object value, String name) {
        if (value == null) {
            throw new IllegalStateException("Parameter " + name + " must not be null");
        }
    }
}
