/*
 * Holds one category search-history entry: a row key, a name, a category id stored as text, an int
 * search type, the latest search time and five extra text slots. Values are set through the
 * constructor or the setters.
 */
package com.meldetra.huinongbao.db.bean;

/**
 * Description:搜索记录,分类
 * 
 */
public class SearchCateHistoryDTO extends BaseDbDTO {

	private static final long serialVersionUID = 664658456891075698L;
	/**
	 * Row key kept apart from id: this one is a long, while id below is stored as text.
	 */
	private long row_id;
	private String name; //名称
	private String id; //类别id
	private int type;   //搜索类型
	/**
	 * Primitive long, so an entry made with the no-argument constructor reads 0.
	 */
	private long lastestTime; //最近一次搜索时间
	private String cate3Id;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	
	
	
	
	/**
	 * Takes ten values in field order; the five trailing Strings, cate3Id through param5, are
	 * positional, so swapping any two compiles unnoticed.
	 */
	public SearchCateHistoryDTO(long row_id, String name, String id, int type,
			long lastestTime, String cate3Id, String param2, String param3,
			String param4, String param5) {
		super();
		this.row_id = row_id;
		this.name = name;
		this.id = id;
		this.type = type;
		this.lastestTime = lastestTime;
		this.cate3Id = cate3Id;
		this.param2 = param2;
		this.param3 = param3;
		this.param4 = param4;
		this.param5 = param5;
	}



	public String getCate3Id() {
		return cate3Id;
	}



	public String getId() {
		return id;
	}



	public long getLastestTime() {
		return lastestTime;
	}



	public String getName() {
		return name;
	}



	public String getParam2() {
		return param2;
	}



	public String getParam3() {
		return param3;
	}



	public String getParam4() {
		return param4;
	}



	public String getParam5() {
		return param5;
	}



	public long getRow_id() {
		return row_id;
	}



	public int getType() {
		return type;
	}



	public void setCate3Id(String cate3Id) {
		this.cate3Id = cate3Id;
	}



	public void setId(String id) {
		this.id = id;
	}



	public void setLastestTime(long lastestTime) {
		this.lastestTime = lastestTime;
	}



	public void setName(String name) {
		this.name = name;
	}



	public void setParam2(String param2) {
		this.param2 = param2;
	}



	public void setParam3(String param3) {
		this.param3 = param3;
	}



	public void setParam4(String param4) {
		this.param4 = param4;
	}



	public void setParam5(String param5) {
		this.param5 = param5;
	}



	public void setRow_id(long row_id) {
		this.row_id = row_id;
	}



	public void setType(int type) {
		this.type = type;
	}



	/**
	 * Leaves every String null and row_id, type and lastestTime at 0.
	 */
	public SearchCateHistoryDTO() {
		super();
	}

	
}
