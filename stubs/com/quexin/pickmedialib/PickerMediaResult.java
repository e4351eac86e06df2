// Stand-in for the media picker's result (com.quexin.pickmedialib): whether anything was picked
// and the picked items.
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResult {
    final int requestCode;
    private final List<MediaModel> mediaList;

    PickerMediaResult(int requestCode, List<MediaModel> mediaList) {
        this.requestCode = requestCode;
        this.mediaList = mediaList;
    }

    public boolean isPicked() {
        return !mediaList.isEmpty();
    }

    public List<MediaModel> getMediaList() {
        return mediaList;
    }
}
