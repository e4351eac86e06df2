// Stand-in for the media picker's result under its obfuscated name (com.quexin.pickmedialib).
package com.quexin.pickmedialib;

import java.util.List;

public class p extends PickerMediaResult {
    p(int requestCode, List<MediaModel> mediaList) {
        super(requestCode, mediaList);
    }

    /** The request number given to the parameter's r(int). */
    public int b() {
        return requestCode;
    }

    public List<MediaModel> c() {
        return getMediaList();
    }

    public boolean d() {
        return isPicked();
    }
}
