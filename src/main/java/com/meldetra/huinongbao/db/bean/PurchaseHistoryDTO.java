/*
 * Holds one browsed purchase-request entry for a user, with its title, quantity, offer count,
 * location, category and breed details, and visit tracking. The full constructor fills the stored
 * fields but leaves the checked flag false and type null, so those two change only through
 * setChecked and setType. Quantities such as qty, offerCount and frequency are kept as text.
 */
package com.meldetra.huinongbao.db.bean;

/**
 * Description:采购商浏览历史
 * 
 */
public class PurchaseHistoryDTO extends BaseDbDTO {

	private static final long serialVersionUID = 666869910354534164L;
	/**
	 * Defaults to false and is not a constructor argument; as a bean property it is exposed as
	 * checked, through isChecked and setChecked.
	 */
	private boolean isChecked; //是否选择
	//-----------------------------------------------------------------
	private Long id;                        //数据库主键id
	private Long hnUserId;                    //会农宝id（会话标识）
	//-----------------------------------------------------------------
	private Long purchaseId;                  //求购信息id
	private String buyTitle;                  //标题
	/**
	 * Text, so arithmetic on it, or on offerCount and frequency, needs parsing first, e.g.
	 * Integer.parseInt("3") before adding to a count.
	 */
	private String qty;                       //采购量
	private String unit;                      //单位
	private String breedName;                   //品种名
	private String offerCount;                 //报价次数
	private String tradeTypeStr;               //供货类型
	private String address;                   //省市区
	/**
	 * Boxed and may be null; comparing it as a long unboxes it and throws NullPointerException
	 * when null.
	 */
	private Long endTime;                   //失效时间
	/**
	 * Not assigned by the full constructor, so it stays null until setType is called.
	 */
	private Integer type;//此对象的类型
	
	// 时间
	private Long lastVisitTime;               //最后访问时间
	private String frequency;                 //访问次数
	
	private String cateName;
	/**
	 * Primitive, like breedId, so an entry built without these values reads 0 rather than null.
	 */
	private long cateId;
	private long breedId;
    private String scopeFullName;
    private int isAuthentication;//是否认证
    
	/**
	 * Takes eighteen values. id, hnUserId, purchaseId, endTime and lastVisitTime are all Long, and
	 * cateId and breedId are adjacent longs, so swapped arguments of the same type still compile.
	 */
	public PurchaseHistoryDTO(Long id, Long hnUserId, Long purchaseId,
			String buyTitle, String qty, String unit, String breedName,
			String offerCount, String tradeTypeStr, String address,
			Long endTime, Long lastVisitTime, String frequency,
			String cateName, long cateId, long breedId, String scopeFullName, int isAuthentication) {
		super();
		this.id = id;
		this.hnUserId = hnUserId;
		this.purchaseId = purchaseId;
		this.buyTitle = buyTitle;
		this.qty = qty;
		this.unit = unit;
		this.breedName = breedName;
		this.offerCount = offerCount;
		this.tradeTypeStr = tradeTypeStr;
		this.address = address;
		this.endTime = endTime;
		this.lastVisitTime = lastVisitTime;
		this.frequency = frequency;
		this.cateName = cateName;
		this.cateId = cateId;
		this.breedId = breedId;
		this.scopeFullName = scopeFullName;
		this.isAuthentication = isAuthentication;
	}

	public String getAddress() {
		return address;
	}

	public long getBreedId() {
		return breedId;
	}

	public String getBreedName() {
		return breedName;
	}

	public String getBuyTitle() {
		return buyTitle;
	}

	public long getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}
	
	public Long getEndTime() {
		return endTime;
	}

	public String getFrequency() {
		return frequency;
	}


	public Long getHnUserId() {
		return hnUserId;
	}

	public Long getId() {
		return id;
	}
	
	public int getIsAuthentication() {
		return isAuthentication;
	}

	public Long getLastVisitTime() {
		return lastVisitTime;
	}
	
	public String getOfferCount() {
		return offerCount;
	}

	public Long getPurchaseId() {
		return purchaseId;
	}

	public String getQty() {
		return qty;
	}

	public String getScopeFullName() {
		return scopeFullName;
	}
	
	public String getTradeTypeStr() {
		return tradeTypeStr;
	}
	
	/**
	 * Returns null when setType was never called; assigning the result to an int then throws
	 * NullPointerException.
	 */
	public Integer getType() {
		return type;
	}
	
	public String getUnit() {
		return unit;
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}

	public void setBreedId(long breedId) {
		this.breedId = breedId;
	}

	public void setBreedName(String breedName) {
		this.breedName = breedName;
	}

	public void setBuyTitle(String buyTitle) {
		this.buyTitle = buyTitle;
	}

	public void setCateId(long cateId) {
		this.cateId = cateId;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public void setHnUserId(Long hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsAuthentication(int isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public void setLastVisitTime(Long lastVisitTime) {
		this.lastVisitTime = lastVisitTime;
	}

	public void setOfferCount(String offerCount) {
		this.offerCount = offerCount;
	}

	public void setPurchaseId(Long purchaseId) {
		this.purchaseId = purchaseId;
	}
	public void setQty(String qty) {
		this.qty = qty;
	}

	public void setScopeFullName(String scopeFullName) {
		this.scopeFullName = scopeFullName;
	}

	public void setTradeTypeStr(String tradeTypeStr) {
		this.tradeTypeStr = tradeTypeStr;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Leaves the boxed and String fields null, cateId, breedId and isAuthentication at 0, and the
	 * checked flag false.
	 */
	public PurchaseHistoryDTO() {
		super();
	}
	

}
