package com.meldetra.huinongbao.common.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.Date;

/**
 * Breed row that can also be a user-added breed. Its state depends on status and on whether id has
 * been filled in.
 */
public class BreedDTO implements Serializable, MultiItemEntity {
	private static final long serialVersionUID = -3502145417114991286L;


	private Integer addCount;
	private String areaName;
	private Long breedId;
	private Long cateId;
	private String cateName;
	private Long categoryId;
	private String checkReasons;
	private Date checkTime;

	private String cityName;

	private Date createTime;
	private String firstName;

	private String hnUserId;
	private Long id;
	/**
	 * Selection flag. Its accessors are isChecked and setChecked, so bean tools see it as
	 * "checked".
	 */
	private boolean isChecked;
	private int itemType;
	private String mobile;
	private String name;
	private String operator;
	private String povinceName;
	private String py;
	private String remark;
	private String secondName;
	private Long source;
	private Integer status;
	private String street;
	private String thirdName;
	private String userAccount;
	private String userName;

	public Integer getAddCount() {
		return addCount;
	}

	public String getAreaName() {
		return areaName;
	}

	public Long getBreedId() {
		return breedId;
	}

	public String getBreedIdWithString() {
		// Reads the field, not getId, so the breedId fallback applies only if getId has already
		// run.
		return id != null ? String.valueOf(id) : null;
	}

	public Long getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public String getCheckReasons() {
		return checkReasons;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public String getCityName() {
		return cityName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getHnUserId() {
		return hnUserId;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		// Side effect. When id is null or ≤ 0 and breedId > 0, breedId is copied into id for good.
		// For example, id=null and breedId=1501 make id 1501 from here on. With id=0 and
		// breedId=null, 0 is returned. Callers that read the field directly see different results
		// before and after this call.
		if (id == null || id <= 0) {
			if (breedId != null && breedId > 0) {
				id = breedId;
			}
		}
		return id;
	}

	public long getIdValue() {
		// Also skips the breedId fallback. Null maps to 0.
		return id == null ? 0 : id;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOperator() {
		return operator;
	}

	public String getPovinceName() {
		return povinceName;
	}

	public String getPy() {
		return py;
	}

	public String getRemark() {
		return remark;
	}

	public String getSecondName() {
		return secondName;
	}

	/**
	 * 1.线下数据。2.用户自己 （线上导入的数据）。3.我的农宝接口（自己填写）
	 */
	public Long getSource() {
		return source;
	}

	// 品种审核状态 0：待审核。1:审核成功。2：审核失败
	public Integer getStatus() {
		return status;
	}

	public int getStatusValue() {
		// Null maps to 0, which is the same as the pending-review state.
		return status != null ? status : 0;
	}

	public String getStreet() {
		return street;
	}

	public String getThirdName() {
		return thirdName;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/*
	 * 当id = null，或status不为空且 !=1时，视为用户自己添加的自定义品种。
	 */
	public boolean isCustomBreed() {
		// True when id is null or status is 0 or 2. When status is null and id is set, the result
		// is false. Calling getId first can turn this from true to false.
		return (id == null || (status != null && status != 1)); // userBreed
	}

	public boolean isReject() {
		// Only status 2 counts. Null is not a rejection.
		return status != null && status == 2;
	}

	/**
	 * @param addCount
	 *            the addCount to set
	 */
	public void setAddCount(Integer addCount) {
		this.addCount = addCount;
	}

	/**
	 * @param areaName
	 *            the areaName to set
	 */
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * @param breedId
	 *            the breedId to set
	 */
	public void setBreedId(Long breedId) {
		this.breedId = breedId;
	}

	/**
	 * @param cateId
	 *            the cateId to set
	 */
	public void setCateId(Long cateId) {
		this.cateId = cateId;
	}

	/**
	 * @param cateName
	 *            the cateName to set
	 */
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @param checkReasons
	 *            the checkReasons to set
	 */
	public void setCheckReasons(String checkReasons) {
		this.checkReasons = checkReasons;
	}

	/**
	 * @param checkTime
	 *            the checkTime to set
	 */
	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	/**
	 * @param isChecked
	 *            the isChecked to set
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * @param cityName
	 *            the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param firstName
	 *            the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @param hnUserId
	 *            the hnUserId to set
	 */
	public void setHnUserId(String hnUserId) {
		this.hnUserId = hnUserId;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param itemType
	 *            the itemType to set
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param operator
	 *            the operator to set
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * @param povinceName
	 *            the povinceName to set
	 */
	public void setPovinceName(String povinceName) {
		this.povinceName = povinceName;
	}

	/**
	 * @param py
	 *            the py to set
	 */
	public void setPy(String py) {
		this.py = py;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param secondName
	 *            the secondName to set
	 */
	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(Long source) {
		this.source = source;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @param street
	 *            the street to set
	 */
	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * @param thirdName
	 *            the thirdName to set
	 */
	public void setThirdName(String thirdName) {
		this.thirdName = thirdName;
	}

	/**
	 * @param userAccount
	 *            the userAccount to set
	 */
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// Prints the raw id field, so it does not reflect the breedId fallback.
		return "BreedDTO{" + "id=" + id + ", categoryId=" + categoryId + ", cateId=" + cateId + ", name='" + name + '\'' + ", source=" + source
				+ ", addCount=" + addCount + ", hnUserId='" + hnUserId + '\'' + ", userName='" + userName + '\'' + ", status=" + status
				+ ", createTime=" + createTime + ", operator='" + operator + '\'' + ", checkTime=" + checkTime + ", checkReasons='"
				+ checkReasons + '\'' + ", remark='" + remark + '\'' + ", mobile='" + mobile + '\'' + ", userAccount='" + userAccount + '\''
				+ ", povinceName='" + povinceName + '\'' + ", cityName='" + cityName + '\'' + ", areaName='" + areaName + '\'' + ", street='"
				+ street + '\'' + ", firstName='" + firstName + '\'' + ", secondName='" + secondName + '\'' + ", thirdName='" + thirdName
				+ '\'' + ", isChecked=" + isChecked + '}';
	}

}
