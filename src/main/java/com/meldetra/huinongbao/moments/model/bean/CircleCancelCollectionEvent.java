/*
 * Bundles an id and two int codes in public fields that the constructor sets and any holder may
 * later overwrite.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class CircleCancelCollectionEvent {
    public String mId;
    public int mType;
    public int postType;

    public CircleCancelCollectionEvent(String mId, int mType, int postType) {
        this.mId = mId;
        this.mType = mType;
        this.postType = postType;
    }
}
