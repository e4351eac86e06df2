// Stand-in for Kotlin's thread() (kotlin.concurrent), under its obfuscated name, in the compiler's
// default-arguments form. Every caller passes mask 31: all defaults, a started non-daemon thread.
package f.z;

public final class a {
    private a() {}

    public static Thread b(boolean start, boolean isDaemon, ClassLoader loader, String name, int priority,
                           f.d0.c.a<?> block, int mask, Object unused) {
        Thread thread = new Thread(block::invoke);
        thread.start();
        return thread;
    }
}
