/*
 * Carries one post entry as a Serializable set of public fields with no getters or setters, plus
 * nested types for its link, link preview, statistics and labels. Code reads and writes the fields
 * directly, and toString is the only behaviour.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean implements Serializable {
    public String address;
    public String avatar;
    public List<Integer> certList;
    public int dataSource;
    public String description;
    public String filePath;
    public int follows;
    public boolean hasLike;
    public String id;//帖子ID
    public String images;//帖子封面图片
    public int isBest;//精品标签
    public int isVip;//是否是VIP
    /**
     * Each element is an instance of the inner LabelBean class, tied to an enclosing
     * VideoListBean.
     */
    public List<LabelBean> lab;//帖子标签
    public LinkData link; //链接对象
    public String nickName;
    public int playCount;//播放量
    public String postContent;//帖子文本
    public PostStatistics postStatistics;
    public int postType;//帖子类型
    public String reason;
    public int safeguard;
    public int safeguardYear;
    public long sequence;
    public String topicname;
    public String userId;
    public int vipYear;
    /**
     * Capitalised unlike the other fields, and left out of toString.
     */
    public int IsRefresh;

    @Override
    public String toString() {
        // Joins the fields in a fixed order and quotes the strings, leaving out isBest and
        // IsRefresh. link, postStatistics and each label print Object's default class-and-hash
        // text, because none of those types overrides toString.
        return "VideoListBean{" +
                "id='" + id + '\'' +
                ", sequence=" + sequence +
                ", images='" + images + '\'' +
                ", playCount=" + playCount +
                ", follows=" + follows +
                ", avatar='" + avatar + '\'' +
                ", address='" + address + '\'' +
                ", nickName='" + nickName + '\'' +
                ", description='" + description + '\'' +
                ", topicname='" + topicname + '\'' +
                ", filePath='" + filePath + '\'' +
                ", hasLike=" + hasLike +
                ", lab=" + lab +
                ", certList=" + certList +
                ", postStatistics=" + postStatistics +
                ", postContent='" + postContent + '\'' +
                ", userId='" + userId + '\'' +
                ", dataSource=" + dataSource +
                ", safeguard=" + safeguard +
                ", safeguardYear=" + safeguardYear +
                ", isVip=" + isVip +
                ", vipYear=" + vipYear +
                ", postType=" + postType +
                ", reason='" + reason + '\'' +
                ", link=" + link +
                '}';
    }

    /**
     * Static nested, so LinkData, WebLinkData and LinkObject can exist without a VideoListBean.
     */
    public static class LinkData implements Serializable {
        public String detailUrl;
        public String homeUrl;
        public LinkObject linkObject;
        public String shareUrl;
        public WebLinkData webLinkData;
    }

    public static class WebLinkData implements Serializable {
        public String linkName;
        public String linkUrl;
        public int type;
    }

    public static class LinkObject implements Serializable {
        public String image;
        public String price;
        public String summary;
        public String title;
        public int type;
        public String unit;
    }

    /**
     * Inner and non-static, so creating one needs an enclosing bean (outer.new PostStatistics()),
     * and serializing it also writes that bean. These counts are strings, unlike the int
     * playCount.
     */
    public class PostStatistics implements Serializable {
        public String commentCount;
        public String likeCount;
        public String viewCount;
    }

    /**
     * Also inner, so the same enclosing-instance and serialization rules as PostStatistics apply.
     */
    public class LabelBean implements Serializable {
        public String bColor;//背景颜色
        public String fColor;//前景颜色
        public String lableName;//标签名称
        public String linkUrl;//跳转链接
        public int order;//标签排序
        public int type; // 标签类型
    }
}
