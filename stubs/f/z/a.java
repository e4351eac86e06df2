// Stand-in for Kotlin's thread() (kotlin.concurrent), under its obfuscated name, with the
// compiler's default-arguments form: each set bit of mask takes that argument's default.
package f.z;

public final class a {
    private a() {}

    public static Thread b(boolean start, boolean isDaemon, ClassLoader loader, String name, int priority,
                           f.d0.c.a<?> block, int mask, Object unused) {
        if ((mask & 1) != 0) start = true;
        if ((mask & 2) != 0) isDaemon = false;
        if ((mask & 4) != 0) loader = null;
        if ((mask & 8) != 0) name = null;
        if ((mask & 16) != 0) priority = -1;
        Thread thread = new Thread(block::invoke);
        if (isDaemon) thread.setDaemon(true);
        if (priority > 0) thread.setPriority(priority);
        if (name != null) thread.setName(name);
        if (loader != null) thread.setContextClassLoader(loader);
        if (start) thread.start();
        return thread;
    }
}
