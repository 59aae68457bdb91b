/*
 * Holds one browsed supplier-shop entry for a user: shop name, image, address, main category,
 * level, a delivery flag, five verification flags and the last visit time. The full constructor
 * sets every stored field except the checked flag, which starts false and changes only through
 * setChecked. All flags and the level are boxed Integers, so each may be null.
 */
package com.meldetra.huinongbao.db.bean;

/**
 * Description:供应商浏览历史
 * 
 */
public class ShopHistoryDTO extends BaseDbDTO {

	private static final long serialVersionUID = 294869230957534164L;
	/**
	 * Not a constructor argument; exposed as the bean property checked, through isChecked and
	 * setChecked.
	 */
	private boolean isChecked;//是否选择
	//-----------------------------------------------------------------
	private long id;             //数据库主键id
	private Long hnUserId;         //会农宝id（会话标识）
	//-----------------------------------------------------------------
	private Long shopId;           //商店id
	private String imgUrl;         //图片url
	private String shopName;       //商店名称
	private String address;        //地址（省市区）
	private String mainIndustry;   //主营类目
	/**
	 * Boxed Integer; unboxing a null level, e.g. in a numeric comparison, throws
	 * NullPointerException.
	 */
	private Integer vipLevel;      //供应商等级
	private Integer isCarrier;       //是否可物流发货
	// 供应商认证信息
	private Integer isCreCompany; // 供应商公司认证
	private Integer isCrePersonal; // 供应商个人认证
	private Integer isCreEmail; // 供应商邮箱认证
	private Integer isCreMobile; // 供应商手机认证
	private Integer isCreField; // 供应商实地认证
	// 时间
	private Long lastVisitTime;    //最后访问时间
	
	
	
	/**
	 * Takes fifteen values in field order; the seven Integer arguments from vipLevel to isCreField
	 * sit side by side, so two of them passed in the wrong order still compile.
	 */
	public ShopHistoryDTO(long id, Long hnUserId, Long shopId, String imgUrl,
			String shopName, String address, String mainIndustry,
			Integer vipLevel, Integer isCarrier, Integer isCreCompany,
			Integer isCrePersonal, Integer isCreEmail, Integer isCreMobile,
			Integer isCreField, Long lastVisitTime) {
		super();
		this.id = id;
		this.hnUserId = hnUserId;
		this.shopId = shopId;
		this.imgUrl = imgUrl;
		this.shopName = shopName;
		this.address = address;
		this.mainIndustry = mainIndustry;
		this.vipLevel = vipLevel;
		this.isCarrier = isCarrier;
		this.isCreCompany = isCreCompany;
		this.isCrePersonal = isCrePersonal;
		this.isCreEmail = isCreEmail;
		this.isCreMobile = isCreMobile;
		this.isCreField = isCreField;
		this.lastVisitTime = lastVisitTime;
	}


	public String getAddress() {
		return address;
	}

	public Long getHnUserId() {
		return hnUserId;
	}



	public long getId() {
		return id;
	}



	public String getImgUrl() {
		return imgUrl;
	}

	public Integer getIsCarrier() {
		return isCarrier;
	}

	public Integer getIsCreCompany() {
		return isCreCompany;
	}

	public Integer getIsCreEmail() {
		return isCreEmail;
	}

	public Integer getIsCreField() {
		return isCreField;
	}

	public Integer getIsCreMobile() {
		return isCreMobile;
	}

	public Integer getIsCrePersonal() {
		return isCrePersonal;
	}

	/**
	 * Boxed, so it is null when never set; sorting entries by unboxing it throws unless nulls are
	 * handled first.
	 */
	public Long getLastVisitTime() {
		return lastVisitTime;
	}

	public String getMainIndustry() {
		return mainIndustry;
	}

	public Long getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public Integer getVipLevel() {
		return vipLevel;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setHnUserId(Long hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsCarrier(Integer isCarrier) {
		this.isCarrier = isCarrier;
	}

	
	public void setIsCreCompany(Integer isCreCompany) {
		this.isCreCompany = isCreCompany;
	}

	public void setIsCreEmail(Integer isCreEmail) {
		this.isCreEmail = isCreEmail;
	}

	public void setIsCreField(Integer isCreField) {
		this.isCreField = isCreField;
	}

	public void setIsCreMobile(Integer isCreMobile) {
		this.isCreMobile = isCreMobile;
	}

	public void setIsCrePersonal(Integer isCrePersonal) {
		this.isCrePersonal = isCrePersonal;
	}

	public void setLastVisitTime(Long lastVisitTime) {
		this.lastVisitTime = lastVisitTime;
	}

	public void setMainIndustry(String mainIndustry) {
		this.mainIndustry = mainIndustry;
	}

	public void setShopId(Long shopId) {
		this.shopId = shopId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setVipLevel(Integer vipLevel) {
		this.vipLevel = vipLevel;
	}

	/**
	 * Leaves id at 0, the checked flag false, and every boxed and String field null.
	 */
	public ShopHistoryDTO() {
		super();
	}

	
	
}
