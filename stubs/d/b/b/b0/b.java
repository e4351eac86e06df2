// Stand-in for ZXing's QRCodeWriter under its obfuscated name.
package d.b.b.b0;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import d.b.b.a;
import d.b.b.g_2;
import d.b.b.u;

import java.util.Map;

public final class b {
    public d.b.b.w.b a(String content, a format, int width, int height, Map<g_2, ?> hints) throws u {
        try {
            return new d.b.b.w.b(new QRCodeWriter().encode(content, format.zxing(), width, height, g_2.zxing(hints)));
        } catch (WriterException e) {
            throw new u(e);
        }
    }
}
