package com.dalvetro.widget.rxgalleryfinal.rxbus.event;

import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;

/** The one picture picked or taken with the camera. */
public class ImageResultEvent {
    private final MediaBean result;

    public ImageResultEvent(MediaBean result) {
        this.result = result;
    }

    public MediaBean getResult() {
        return result;
    }
}
