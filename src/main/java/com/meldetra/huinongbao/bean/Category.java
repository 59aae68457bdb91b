/*
 * Tree node for product categories: each node has an id, a name and a child list that starts
 * empty, so getChilds returns null only after setChilds(null).
 */
package com.meldetra.huinongbao.bean;

import java.util.ArrayList;

/**
 * 产品类别：编号、名称和下级类别；解析结果的根节点在 result 中带应答码。
 */
public class Category {
	public String result;
	private String id;
	private String name;
	private ArrayList<Category> childs = new ArrayList<Category>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Category> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<Category> childs) {
		this.childs = childs;
	}
}
