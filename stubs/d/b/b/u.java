// Stand-in for ZXing's WriterException under its obfuscated name.
package d.b.b;

public class u extends Exception {
    public u(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
