// Stand-in for Kotlin's Function0 (kotlin.jvm.functions), under its obfuscated name.
package f.d0.c;

public interface a<R> {
    R invoke();
}
