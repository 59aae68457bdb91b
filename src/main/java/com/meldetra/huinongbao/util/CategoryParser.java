/*
 * Parses a category reply into a Category tree by recursing through every "childs" array;
 * malformed JSON gives a root whose result is "-1". Each public parse also fills a static
 * id-to-children map from the root's direct children. secondHashMap is replaced on every
 * first-level parse, while fourHashMap keeps merging across calls and is shared by all callers.
 */
package com.meldetra.huinongbao.util;

import com.meldetra.huinongbao.bean.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类别应答解析：{"replyCode":..,"ResultData":[{"id","name","childs":[...]}]}。
 * 根节点的 result 为应答码，childs 为 ResultData；另按编号记下各类别的下级类别。
 */
public class CategoryParser {

	/**
	 * Static and shared, so the getters return whatever the most recent parse left there.
	 */
	private static Map<String, ArrayList<Category>> secondHashMap = new LinkedHashMap<String, ArrayList<Category>>();
	private static Map<String, ArrayList<Category>> fourHashMap = new LinkedHashMap<String, ArrayList<Category>>();

	/** 一级类别及其二、三级类别；getSecondHashMap() 为一级编号到二级类别。 */
	public static Category getLevelsByOneLevelCode(String json) {
		Category root = parse(json);
		secondHashMap = childMap(root);
		return root;
	}

	/** 某二级类别下的三级类别及其四级类别；getFourHashMap() 为三级编号到四级类别。 */
	public static Category getLevelsByTwoLevelCode(String json) {
		Category root = parse(json);
		// putAll merges into earlier results, so entries from other second-level codes stay and a
		// repeated id is overwritten.
		fourHashMap.putAll(childMap(root));
		return root;
	}

	public static Map<String, ArrayList<Category>> getSecondHashMap() {
		return secondHashMap;
	}

	public static Map<String, ArrayList<Category>> getFourHashMap() {
		return fourHashMap;
	}

	private static Category parse(String json) {
		Category root = new Category();
		try {
			JSONObject o = new JSONObject(json);
			root.result = o.optString("replyCode");
			// A missing ResultData yields an empty child list, because list() treats a null array
			// as zero items.
			root.setChilds(list(o.optJSONArray("ResultData")));
		} catch (JSONException e) {
			root.result = "-1";
		}
		return root;
	}

	private static ArrayList<Category> list(JSONArray array) {
		ArrayList<Category> list = new ArrayList<Category>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			Category c = new Category();
			c.setId(o.optString("id"));
			c.setName(o.optString("name"));
			c.setChilds(list(o.optJSONArray("childs")));
			list.add(c);
		}
		return list;
	}

	private static Map<String, ArrayList<Category>> childMap(Category root) {
		Map<String, ArrayList<Category>> map = new LinkedHashMap<String, ArrayList<Category>>();
		// LinkedHashMap keeps reply order; a duplicate id keeps its position but takes the later
		// item's children.
		for (Category c : root.getChilds()) {
			map.put(c.getId(), c.getChilds());
		}
		return map;
	}
}
