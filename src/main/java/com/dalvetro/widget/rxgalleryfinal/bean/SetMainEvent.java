package com.dalvetro.widget.rxgalleryfinal.bean;

import com.dalvetro.widget.luckpicture.entity.LocalMedia;

/** Posted by the media preview: 0 set as main picture, 1 delete, 2 ex map changed; uid names the grid. */
public class SetMainEvent {
    public final int eventType;
    public final LocalMedia localMedia;
    public final int uid;

    public SetMainEvent(LocalMedia localMedia, int uid) {
        this(0, localMedia, uid);
    }

    public SetMainEvent(int eventType, LocalMedia localMedia, int uid) {
        this.eventType = eventType;
        this.localMedia = localMedia;
        this.uid = uid;
    }
}
