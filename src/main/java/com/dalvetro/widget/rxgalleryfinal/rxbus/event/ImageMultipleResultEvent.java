/*
 * Carries the list of picked pictures as given; in a multiple pick, this list can be empty.
 */
package com.dalvetro.widget.rxgalleryfinal.rxbus.event;

import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;

import java.util.List;

/** The pictures picked in one gallery session. */
public class ImageMultipleResultEvent {
    private final List<MediaBean> result;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        this.result = result;
    }

    public List<MediaBean> getResult() {
        return result;
    }
}
