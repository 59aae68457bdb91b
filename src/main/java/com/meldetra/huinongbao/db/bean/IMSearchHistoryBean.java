/*
 * Holds one search-history entry: a keyword, an int search type, two long timestamps and two spare
 * text slots. It is built whole by the constructor or piece by piece through the setters.
 */
package com.meldetra.huinongbao.db.bean;

/**
 * Description:IM搜索记录
 * 
 */
public class IMSearchHistoryBean extends BaseDbDTO {

	/**
	 * Boxed, so it stays null until assigned, while the primitive timestamps below read 0 instead.
	 */
	private Long id;
	private String keyWord; // 关键词
	private int type; // 搜索类型（暂定）
	/**
	 * The class declares no serialVersionUID, so the runtime derives one from the class shape;
	 * adding or removing a field stops older serialized instances from loading.
	 */
	private long updateTime; // 最近一次搜索时间
	private long createTime; // 创建时间
	private String spareField1; // 备用字段
	private String spareField2; // 备用字段

	public IMSearchHistoryBean(Long id, String keyWord, int type,
			long updateTime, long createTime, String spareField1,
			String spareField2) {
		super();
		this.id = id;
		this.keyWord = keyWord;
		this.type = type;
		this.updateTime = updateTime;
		this.createTime = createTime;
		this.spareField1 = spareField1;
		this.spareField2 = spareField2;
	}

	public long getCreateTime() {
		return createTime;
	}

	public Long getId() {
		return id;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public String getSpareField1() {
		return spareField1;
	}

	public String getSpareField2() {
		return spareField2;
	}

	public int getType() {
		return type;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public void setSpareField1(String spareField1) {
		this.spareField1 = spareField1;
	}

	public void setSpareField2(String spareField2) {
		this.spareField2 = spareField2;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public IMSearchHistoryBean() {
		super();
	}

}
