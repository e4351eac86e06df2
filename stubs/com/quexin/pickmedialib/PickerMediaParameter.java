// Stand-in for the media picker's request (com.quexin.pickmedialib): media type, maximum count
// and a request number that the result echoes back.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String mimeType = "image/*";
    int maxCount = 1;
    int requestCode;

    public void setImageType() {
        mimeType = "image/*";
    }

    public void setVideoType() {
        mimeType = "video/*";
    }

    public void setAudioType() {
        mimeType = "audio/*";
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Request number, echoed back by the result's getRequestCode(). */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
