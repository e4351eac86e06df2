// Stand-in for Kotlin's Pair, under its obfuscated name.
package f;

public final class m<A, B> {
    private final A first;
    private final B second;

    public m(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A c() {
        return first;
    }

    public B d() {
        return second;
    }
}
