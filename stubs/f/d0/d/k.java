// Stand-in for Kotlin's Lambda base class (kotlin.jvm.internal.Lambda), under its obfuscated name.
package f.d0.d;

public abstract class k {
    /** No caller reads the arity (the lambda's number of arguments). */
    protected k(int arity) {
    }
}
