// Stand-in for the media picker's request under its obfuscated name (com.quexin.pickmedialib).
package com.quexin.pickmedialib;

public class o extends PickerMediaParameter {
    /** Image. */
    public void q() {
        setImageType();
    }

    /** Video. */
    public void s() {
        mimeType = "video/*";
    }

    /** Audio. */
    public void d() {
        mimeType = "audio/*";
    }

    /** Maximum count. */
    public void p(int maxCount) {
        setMaxCount(maxCount);
    }

    /** Request number, echoed back by the result's b(). */
    public void r(int requestCode) {
        this.requestCode = requestCode;
    }
}
