// Stand-in for Kotlin's Lambda base class (kotlin.jvm.internal.Lambda), under its obfuscated name.
package f.d0.d;

public abstract class k {
    /** Number of arguments the lambda takes. */
    protected final int arity;

    protected k(int arity) {
        this.arity = arity;
    }
}
