/*
 * Holds a member's identity details: birth and business-location ids and names, identity and
 * category data, and free-text fields, as the serializable object that HnUserBean nests. Beyond
 * plain accessors, getMainAddress joins the three manage names into one string, and the
 * getUserCategoryText pair joins the category entries, either with two spaces or with a separator
 * the caller chooses. getHnUserInfoCategoryList never returns null, because it replaces a missing
 * list with an empty ArrayList and keeps it. The join reads the field directly, so it treats a
 * null list as empty without creating one.
 */
package com.meldetra.huinongbao.user.model.bean;

import com.meldetra.huinongbao.mine.model.bean.InfoCategoryListBean;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.dalvetro.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class HnUserInfoBean implements Serializable {
	/** **************公共********************** **/
	/**
	 * 通信地址
	 */
	private String address;
	/**
	 * 个性签名
	 *
	 */
	private String autograph;
	/**
	 * 出生数据所在的区
	 */
	private Long birthAreaId;
	/**
	 * 出生数据所在的区 名称
	 */
	private String birthAreaName;
	/**
	 * 出生数据所在的市
	 */
	private Long birthCityId;
	/**
	 * 出生数据所在的市 名称
	 */
	private String birthCityName;
	/**
	 * 出生数据所在的省
	 */
	private Long birthProvinceId;
	/**
	 * 出生数据所在的省 名称
	 */
	private String birthProvinceName;
	/**
	 * 身份名称,逗号隔开, 1-2-3
	 *
	 */
	private String categoryNames;
	/**
	 * 身份分类编码
	 *
	 */
	private String categorys;

	/**
	 * 创建时间
	 */
	private Long createDate;
	/**
	 * HnUser表主键
	 */
	private long hnUserId;
	/**
	 * hnUserId+category
	 */
	private List<InfoCategoryListBean> hnUserInfoCategoryList = null;

	/**
	 * id is a boxed Integer and stays null until set, separately from hnUserId, which is a
	 * primitive long that defaults to 0.
	 */
	private Integer id;

	/**
	 * 身份ID
	 */
	private int identityId;
	/**
	 * 身份名称
	 */
	private String identityName;
	/**
	 * 经营地所在的区
	 *
	 */
	private Long manageAreaId;
	/**
	 * 经营地所在的区 名称
	 */
	private String manageAreaName;
	/**
	 * 经营地所在的市
	 *
	 */
	private Long manageCityId;
	/**
	 * 经营地所在的市 名称
	 *
	 */
	private String manageCityName;
	/**
	 * 经营地所在的省
	 *
	 */
	private Long manageProvinceId;
	/**
	 * 经营地所在的省 名称
	 *
	 */
	private String manageProvinceName;
	/**
	 * 经营时间:1:1年内，2:1-2年，3:2-3年，4：3-4年，5：4-5年，6：5-6年，7，6-7年，8：7-8年，9:8-9年,10:9年以上
	 *
	 */
	private String manageYear;
	/**
	 * 成员
	 *
	 */
	private String member;

	/**
	 * 4-其它身份 名称
	 */
	private String otherIdentityName;

	/**
	 * 修改时间
	 */
	private Long updateDate;


	public String getAddress() {
		return address;
	}

	public String getAutograph() {
		return autograph;
	}

	public Long getBirthAreaId() {
		return birthAreaId;
	}

	public String getBirthAreaName() {
		return birthAreaName;
	}

	public Long getBirthCityId() {
		return birthCityId;
	}

	public String getBirthCityName() {
		return birthCityName;
	}

	public Long getBirthProvinceId() {
		return birthProvinceId;
	}

	public String getBirthProvinceName() {
		return birthProvinceName;
	}

	public String getCategoryNames() {
		return categoryNames;
	}

	public String getCategorys() {
		return categorys;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public long getHnUserId() {
		return hnUserId;
	}

	/**
	 * Creates and stores an empty ArrayList when the field is null, so callers can add to the
	 * returned list and the additions stay in this bean.
	 */
	public List<InfoCategoryListBean> getHnUserInfoCategoryList() {
		if (hnUserInfoCategoryList == null) {
			hnUserInfoCategoryList = new ArrayList<>();
		}
		return hnUserInfoCategoryList;
	}

	public Integer getId() {
		return id;
	}

	public int getIdentityId() {
		return identityId;
	}

	public String getIdentityName() {
		return identityName;
	}

	/**
	 * Concatenates the province, city and area names in that order, each passed through
	 * StringUtils.toSafeString, with no separator between them; the manage ids are not used.
	 */
	public String getMainAddress() {
		return StringUtils.toSafeString((Object) manageProvinceName)
				+ StringUtils.toSafeString((Object) manageCityName)
				+ StringUtils.toSafeString((Object) manageAreaName);
	}

	public Long getManageAreaId() {
		return manageAreaId;
	}

	public String getManageAreaName() {
		return manageAreaName;
	}

	public Long getManageCityId() {
		return manageCityId;
	}

	public String getManageCityName() {
		return manageCityName;
	}

	public Long getManageProvinceId() {
		return manageProvinceId;
	}

	public String getManageProvinceName() {
		return manageProvinceName;
	}

	public String getManageYear() {
		return manageYear;
	}

	public String getMember() {
		return member;
	}

	public String getOtherIdentityName() {
		return otherIdentityName;
	}

	public Long getUpdateDate() {
		return updateDate;
	}

	/**
	 * 获取会员的用途描述
	 */
	public String getUserCategoryText() {
		// Uses two spaces as the separator; the overload at the end of the class does the joining.
		return getUserCategoryText("  ");
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAutograph(String autograph) {
		this.autograph = autograph;
	}

	public void setBirthAreaId(Long birthAreaId) {
		this.birthAreaId = birthAreaId;
	}

	public void setBirthAreaName(String birthAreaName) {
		this.birthAreaName = birthAreaName;
	}

	public void setBirthCityId(Long birthCityId) {
		this.birthCityId = birthCityId;
	}

	public void setBirthCityName(String birthCityName) {
		this.birthCityName = birthCityName;
	}

	public void setBirthProvinceId(Long birthProvinceId) {
		this.birthProvinceId = birthProvinceId;
	}

	public void setBirthProvinceName(String birthProvinceName) {
		this.birthProvinceName = birthProvinceName;
	}

	public void setCategoryNames(String categoryNames) {
		this.categoryNames = categoryNames;
	}

	public void setCategorys(String categorys) {
		this.categorys = categorys;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public void setHnUserId(long hnUserId) {
		this.hnUserId = hnUserId;
	}

	/**
	 * Passing null is allowed: the next getHnUserInfoCategoryList call replaces it with a new
	 * empty list.
	 */
	public void setHnUserInfoCategoryList(List<InfoCategoryListBean> hnUserInfoCategoryList) {
		this.hnUserInfoCategoryList = hnUserInfoCategoryList;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdentityId(int identityId) {
		this.identityId = identityId;
	}

	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}

	public void setManageAreaId(Long manageAreaId) {
		this.manageAreaId = manageAreaId;
	}

	public void setManageAreaName(String manageAreaName) {
		this.manageAreaName = manageAreaName;
	}

	public void setManageCityId(Long manageCityId) {
		this.manageCityId = manageCityId;
	}

	public void setManageCityName(String manageCityName) {
		this.manageCityName = manageCityName;
	}

	public void setManageProvinceId(Long manageProvinceId) {
		this.manageProvinceId = manageProvinceId;
	}

	public void setManageProvinceName(String manageProvinceName) {
		this.manageProvinceName = manageProvinceName;
	}

	public void setManageYear(String manageYear) {
		this.manageYear = manageYear;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setOtherIdentityName(String otherIdentityName) {
		this.otherIdentityName = otherIdentityName;
	}

	public void setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * Builds the text by appending each entry's categoryName in list order and puts the separator
	 * only between entries, never before the first; a null or empty list gives "". Example: names
	 * "a", "b", "c" with "/" give "a/b/c".
	 */
	public String getUserCategoryText(String separator) {
		StringBuilder builder = new StringBuilder();
		// Reads the field rather than the getter, so a null list is not replaced with an empty one
		// here.
		if (CollectionUtils.isNotEmpty(hnUserInfoCategoryList)) {
			for (InfoCategoryListBean infoCategoryListBean : hnUserInfoCategoryList) {
				// Checking the builder length instead of a position means an entry that appends
				// nothing adds no separator after it. Example: names "" and "b" give "b", not a
				// leading separator.
				if (builder.length() > 0) {
					builder.append(separator);
				}
				builder.append(infoCategoryListBean.categoryName);
			}
		}
		return builder.toString();
	}
}
