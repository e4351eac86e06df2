// Stand-in for ZXing's BitMatrix under its obfuscated name.
package d.b.b.w;

import com.google.zxing.common.BitMatrix;

public final class b {
    private final BitMatrix matrix;

    public b(BitMatrix matrix) {
        this.matrix = matrix;
    }

    /** True when the module at column x, row y is dark. */
    public boolean d(int x, int y) {
        return matrix.get(x, y);
    }
}
