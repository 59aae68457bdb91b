/*
 * Holds one product search history record: the searched key, a type, a time held in lastest_time,
 * and five free string slots param1 to param5. The accessors are named after the fields exactly.
 * There is a constructor taking every field in declaration order and an empty one.
 */
package com.meldetra.huinongbao.db.bean;

/**
 * 商品搜索历史
 */
public class SearchProductHistoryDTO extends BaseDbDTO {

	private static final long serialVersionUID = 3216549870123456704L;
	private Long id;
	/**
	 * The searched text; nothing here trims it or checks it for null or empty.
	 */
	private String key;
	/**
	 * An int with no meaning defined here; it defaults to 0.
	 */
	private int type;
	/**
	 * The accessors getLastest_time and setLastest_time take this field's spelling, so renaming
	 * the field changes the accessor names too.
	 */
	private long lastest_time;
	/**
	 * param1 to param5 carry no fixed meaning in this class. All start null, and each is stored
	 * exactly as given.
	 */
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;

	public SearchProductHistoryDTO(Long id, String key, int type, long lastest_time, String param1, String param2, String param3, String param4, String param5) {
		this.id = id;
		this.key = key;
		this.type = type;
		this.lastest_time = lastest_time;
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
		this.param4 = param4;
		this.param5 = param5;
	}

	public SearchProductHistoryDTO() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getLastest_time() {
		return lastest_time;
	}

	public void setLastest_time(long lastest_time) {
		this.lastest_time = lastest_time;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getParam4() {
		return param4;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public String getParam5() {
		return param5;
	}

	public void setParam5(String param5) {
		this.param5 = param5;
	}

}
