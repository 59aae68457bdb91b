/*
 * Describes one tab in the moments list by its name, type code and topic id.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

public class MomentsListTabsBean implements Serializable{

	public String name;//圈子名称
	public int type;//0-推荐 1-农技
	public int topicId;//话题id
}
