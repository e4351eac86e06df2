// Stand-in for the media picker's result (com.quexin.pickmedialib): whether anything was picked
// and the picked items.
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResult {
    private final int requestCode;
    private final List<MediaModel> mediaList;

    PickerMediaResult(int requestCode, List<MediaModel> mediaList) {
        this.requestCode = requestCode;
        this.mediaList = mediaList;
    }

    /** The request number given to the parameter's setRequestCode(int). */
    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicked() {
        return !mediaList.isEmpty();
    }

    public List<MediaModel> getMediaList() {
        return mediaList;
    }
}
