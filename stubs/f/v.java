// Stand-in for Kotlin's Unit, under its obfuscated name.
package f;

public final class v {
    public static final v a = new v();

    private v() {}
}
