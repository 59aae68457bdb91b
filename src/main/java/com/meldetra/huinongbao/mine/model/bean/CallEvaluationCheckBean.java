/*
 * Holds a show flag plus a user's linkMan, toUserId, headPic and a list of identityTag dictionary
 * entries. Each accessor reads or writes its private field directly, and the class is
 * Serializable.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.DictEntity;

import java.io.Serializable;
import java.util.List;

public class CallEvaluationCheckBean implements Serializable {
    private boolean showFlag;

    private String linkMan;

    /**
     * Unlike the long user ids in neighbouring beans, this id is kept as a String.
     */
    private String toUserId;

    private String headPic;

    /**
     * The same list reference is stored and returned, and it is null when never set.
     */
    private List<DictEntity> identityTag;

    public String getHeadPic() {
        return headPic;
    }

    public List<DictEntity> getIdentityTag() {
        return identityTag;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getToUserId() {
        return toUserId;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setIdentityTag(List<DictEntity> identityTag) {
        this.identityTag = identityTag;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
