/*
 * Holds one entry of the logistics company search history: the company code and name, plus an
 * updateTime, with a full constructor and an empty one.
 */
package com.meldetra.huinongbao.db.bean;

/**
 * 物流公司搜索历史
 */
public class LogisticCompanyHistoryBean extends BaseDbDTO {

	private static final long serialVersionUID = 3216549870123456703L;
	/**
	 * A nullable Long; the empty constructor leaves it null.
	 */
	private Long id;
	private String code;
	private String name;
	/**
	 * Primitive, so an entry made with the empty constructor reads 0 until set.
	 */
	private long updateTime;

	public LogisticCompanyHistoryBean(Long id, String code, String name, long updateTime) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.updateTime = updateTime;
	}

	public LogisticCompanyHistoryBean() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

}
