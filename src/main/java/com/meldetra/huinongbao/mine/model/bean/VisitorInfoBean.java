/*
 * Visitor profile data held in public fields, plus getBusinessName, which joins the identity tag
 * names into one string.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

public class VisitorInfoBean {

    public String addressFull;
    public Integer city;
    public Long createTime;
    public String headPic;
    public long hnUserId;
    public String linkMan;
    public String mobile;
    public Integer partnerIdentity;
    public Integer province;
    public String userAccount;
    public Integer vipLevel;
    public List<Integer> certificationInfo;
    public List<IdentityTag> identityTag;


    public static class IdentityTag {

        public int id;
        public String name;
    }

    /**
     * Joins tag names with a slash: tags A and B give A/B. A null or empty list gives an empty
     * string, and a tag whose name is null is appended as the text null.
     */
    public String getBusinessName() {
        StringBuilder sb = new StringBuilder();
        if (identityTag != null) {
            for (IdentityTag tag : identityTag) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append(tag.name);
            }
        }
        return sb.toString();
    }
}
