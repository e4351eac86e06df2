// Stand-in for the media picker's item under its obfuscated name (com.quexin.pickmedialib).
package com.quexin.pickmedialib;

public class l extends MediaModel {
    l(String path) {
        super(path);
    }

    public String l() {
        return getPath();
    }
}
