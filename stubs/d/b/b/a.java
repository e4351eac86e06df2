// Stand-in for ZXing's BarcodeFormat under its obfuscated name (the formats the app uses).
package d.b.b;

import com.google.zxing.BarcodeFormat;

public enum a {
    CODE_128, QR_CODE;

    public BarcodeFormat zxing() {
        return BarcodeFormat.valueOf(name());
    }
}
