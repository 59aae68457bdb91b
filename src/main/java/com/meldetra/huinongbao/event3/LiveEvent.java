/*
 * Mutable live-room event. Every constructor sets type, but each other public field keeps its Java
 * default (null, 0 or false) until the sender assigns it after construction. A receiver reads type
 * first to decide which fields are meaningful.
 */
package com.meldetra.huinongbao.event3;

/**
 * Live-room event: type selects the action, the public fields carry its data.
 */
public class LiveEvent {

    /** Switches of the live-room more-dialog. */
    public static class LiveEventExtra {
        /**
         * Both flags are plain public booleans with no constructor, so a new extra starts with
         * both false.
         */
        public boolean muted;
        public boolean flashOn;
    }

    public int type;
    public String content;
    public String text;
    public String data;
    public String payload;
    public String nickname;
    public String source;
    public String title;
    public String id;
    public String liveId;
    public java.util.List<String> words;
    public java.util.List<com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean> goods;
    public java.util.List<com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean> links;
    public int showType;
    public int likeCount;
    public int count;
    public boolean pause;
    public boolean flag;
    public android.os.Bundle extras;
    /**
     * Only the two-argument constructor fills this; events built any other way leave it null
     * unless it is assigned later.
     */
    public LiveEventExtra extra;

    /**
     * Single-argument form for events that need nothing beyond their type.
     */
    public LiveEvent(int type) {
        this.type = type;
    }

    public LiveEvent(int type, LiveEventExtra extra) {
        this.type = type;
        this.extra = extra;
    }

    public LiveEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
