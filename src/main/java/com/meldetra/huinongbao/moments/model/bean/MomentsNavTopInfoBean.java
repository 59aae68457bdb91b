/*
 * Holds the moments navigation header: a banner, follow and message counts, a follow flag, tabs
 * and icons.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

public class MomentsNavTopInfoBean {

	public ContentItemBean contentItem;
	public int followCount;
	public int hasFollow;
	public int messageCount;
	public List<MomentsListTabsBean> tabs;
	public List<IconsBean> icons;

	public static class ContentItemBean {
		//openType => 0-不跳农商，1-跳转原生，2-跳转H5，3-跳转H4
		public int openType;
		public String images;
		public String title;
		public String linkUrl;
	}

	public static class IconsBean {
		public int displayOrder;
		public String names;
	}

	/**
	 * Prints contentItem, followCount, messageCount, tabs and icons, and wraps each count in
	 * quotes, so a followCount of 3 prints as followCount='3'.
	 */
	@Override
	public String toString() {
		return "MomentsNavTopInfoBean{" +
				"contentItem=" + contentItem +
				", followCount='" + followCount + '\'' +
				", messageCount='" + messageCount + '\'' +
				", tabs=" + tabs +
				", icons=" + icons +
				'}';
	}
}
