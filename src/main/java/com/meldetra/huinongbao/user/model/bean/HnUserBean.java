/*
 * Describes one member's profile as a serializable bean: location ids and names, counters, shop
 * and certification data, a token, and nested identity and VIP objects. Most members simply store
 * and return values, and the logic sits in a few derived getters. getHnUserInfo creates an empty
 * HnUserInfoBean on first call when none was set and seeds it with this member's id. Because of
 * that, getIdentityName and getUserCategoryText, which both go through it, never receive a null
 * identity object. Both prefer text from that nested object and fall back to identityTag here or
 * to its categoryNames.
 */
package com.meldetra.huinongbao.user.model.bean;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class HnUserBean implements Serializable {
	/**
	 * 地址详情
	 */
	private String addressFull;
	/**
	 * 区Id
	 */
	private long area;
	/**
	 * 区
	 */
	private String areaName;
	/**
	 * 关注数
	 */
	private int attention;
	/**
	 * 商务推送数
	 */
	private int businessPushNum;
	/**
	 * 保证金，0-未交，1-已交
	 */
	private int cashDeposit;
	/**
	 * 认证信息列表，0：手机号，1：身份证，2：支付宝,3：人脸识别,4：微信,5：银行卡,10营业执照
	 * ,11:公司认证High,12:个人认证 mid,13:个人认证High
	 */
	private List<Integer> certificationInfo;
	/**
	 * 市Id
	 */
	private long city;
	/**
	 * 市名字
	 */
	private String cityName;
	/**
	 * 0 表示未查看 1表示已查看
	 */
	private int contact;
	/**
	 * 私信时间
	 */
	private long createTime;
	/**
	 * 会员等级名称
	 */
	private String currentGradeFileName;
	/**
	 * 用户头像。
	 */
	private String headPic;

	/**
	 * 会员Id
	 */
	private long hnUserId;
	/**
	 * 用户身份详情
	 */
	private HnUserInfoBean hnUserInfo;
	/**
	 * vip vo
	 */
	private UserVipInfoBean hnUserVipInfo;
	/**
	 * 身份标识
	 */
	private boolean identityMark;
	/**
	 * 购买的广告 身份
	 */
	private List<DictEntity> identityTag;

	/**
	 * 是否小二：0-否，1-是
	 */
	private int identityType;
	/**
	 * 未读取消息
	 */
	private int isLook;
	/**
	 * 是否为供求单位:0-否/1-是
	 */
	private int isMarket;
	/**
	 * 联系人名字
	 */
	private String linkMan;
	/**
	 * 手机号
	 */
	private String mobile;
	/**
	 * 通知消息数
	 */
	private int noread;
	/**
	 * 采摘用户身份
	 */
	private int partnerIdentity;
	/**
	 * 认证图片状态,-1-不需要认证,0-审核中,1-审核成功,2-审核不通过
	 */
	private int pictureStatus;

	/**
	 * 交易是否保证
	 */
	private boolean safeguard;

	/**
	 * 省Id
	 */
	private long province;
	/**
	 * 省名字
	 */
	private String provinceName;
	/**
	 * 店铺Id
	 */
	private long shopCode;
	/**
	 * 店铺,名字
	 */
	private String shopName;
	/**
	 * 是否开店：true-是，false-否 必须
	 */
	private boolean openShop;
	/**
	 * 街道
	 */
	private String street;
	/**
	 * 登录code
	 */
	private String token;
	private String userAccount;
	/**
	 * 1 表示供应商 2表示采摘，
	 */
	public String userType;
	/**
	 * 该用户的保证年限
	 */
	public int safeguardYear;
	/**
	 * Unlike userType and safeguardYear just above, which are public fields with no getters or
	 * setters and are read directly, vipLevel is private; its explicit 0 matches the int default,
	 * so an unset level reads as 0.
	 */
	private int vipLevel = 0;

	public String getAddressFull() {
		return addressFull;
	}

	public long getArea() {
		return area;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getAttention() {
		return attention;
	}

	public int getBusinessPushNum() {
		return businessPushNum;
	}

	public int getCashDeposit() {
		return cashDeposit;
	}

	/**
	 * Returns the stored list itself, or null when it was never set, so changes made through the
	 * returned list change this bean.
	 */
	public List<Integer> getCertificationInfo() {
		return certificationInfo;
	}

	public long getCity() {
		return city;
	}

	public String getCityName() {
		return cityName;
	}

	/**
	 * Unlike getHeadPic, which returns headPic as stored, this passes the stored value through
	 * FilePrefixUtil.getImageUrl and returns that result.
	 */
	public String getCompleteHeadPic() {
		return FilePrefixUtil.getImageUrl(headPic);
	}

	public int getContact() {
		return contact;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getCurrentGradeFileName() {
        return currentGradeFileName;
    }

	public String getHeadPic() {
		return headPic;
	}

	public long getHnUserId() {
		return hnUserId;
	}

	/**
	 * Lazily creates the nested object: when hnUserInfo is null, a new HnUserInfoBean is made with
	 * this bean's current hnUserId, stored in the field and returned, so later calls return that
	 * same instance.
	 */
	public HnUserInfoBean getHnUserInfo() {
		if (hnUserInfo == null) {
			// The created object is kept, so a later setHnUserId on this bean does not update its
			// id; set the id first, or call setHnUserInfo(null) so the next call builds a fresh
			// one, if the two must match.
			hnUserInfo = new HnUserInfoBean();
			hnUserInfo.setHnUserId(getHnUserId());
		}

		return hnUserInfo;
	}

	public UserVipInfoBean getHnUserVipInfo() {
		return hnUserVipInfo;
	}

	/**
	 * 身份展示
	 */
	public String getIdentityName() {
		// Resolution order is the nested identity name when non-empty, then the name of the first
		// identityTag entry, then the nested value itself. Example: with a nested name of null and
		// tags named "A" and "B", the result is "A".
		String identityName = getHnUserInfo().getIdentityName();

		if (!TextUtils.isEmpty(identityName)) {
			return identityName;
		}

		// Only the first tag is used; later tags never contribute to the shown name.
		if (!CollectionUtils.isEmpty(identityTag)) {
			return identityTag.get(0).getName();
		}

		// Reached when both sources are empty, so the result is the nested value as held, null or
		// "", and display code must handle both.
		return identityName;
	}

	public List<DictEntity> getIdentityTag() {
		return identityTag;
	}

	public int getIdentityType() {
		return identityType;
	}

	public int getIsMarket() {
		return isMarket;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getMobile() {
		return mobile;
	}

	public int getNoread() {
		return noread;
	}

	public int getPartnerIdentity() {
		return partnerIdentity;
	}

	public int getPictureStatus() {
		return pictureStatus;
	}

	public long getProvince() {
		return province;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public long getShopCode() {
		return shopCode;
	}

	public String getShopName() {
		return shopName;
	}

	public String getStreet() {
		return street;
	}


	public String getToken() {
		return token;
	}

	public String getUserAccount() {
		return userAccount;
	}

	/**
	 * 获取会员的用途描述
	 * 会员合作类型(供应商/经销商/配方)类 + 采摘对应的分类
	 */
	public String getUserCategoryText() {
		// Joins the nested bean's category entries with two spaces and, when that gives "", falls
		// back to the nested categoryNames string, which may itself be null. Example: entries "a"
		// and "b" give "a  b"; no entries and categoryNames "x,y" give "x,y".
		String userCategoryText = getHnUserInfo().getUserCategoryText();
		return TextUtils.isEmpty(userCategoryText) ? getHnUserInfo().getCategoryNames() : userCategoryText;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	/**
	 * The getter for isLook is spelled getisLook while its setter is setIsLook, so search for both
	 * spellings when renaming the property.
	 */
	public int getisLook() {
		return isLook;
	}

	public boolean isIdentityMark() {
		return identityMark;
	}

	public boolean isOpenShop() {
		return openShop;
	}

	public boolean isSafeguard() {
		return safeguard;
	}

	public void setAddressFull(String addressFull) {
		this.addressFull = addressFull;
	}

    public void setArea(long area) {
        this.area = area;
    }

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	public void setBusinessPushNum(int businessPushNum) {
		this.businessPushNum = businessPushNum;
	}

	public void setCashDeposit(int cashDeposit) {
		this.cashDeposit = cashDeposit;
	}

	public void setCertificationInfo(List<Integer> certificationInfo) {
		this.certificationInfo = certificationInfo;
	}

	public void setCity(long city) {
		this.city = city;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setContact(int contact) {
		this.contact = contact;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCurrentGradeFileName(String currentGradeFileName) {
        this.currentGradeFileName = currentGradeFileName;
    }

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setHnUserId(long hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setHnUserInfo(HnUserInfoBean hnUserInfo) {
		this.hnUserInfo = hnUserInfo;
	}

	public void setHnUserVipInfo(UserVipInfoBean hnUserVipInfo) {
		this.hnUserVipInfo = hnUserVipInfo;
	}

	public void setIdentityMark(boolean identityMark) {
		this.identityMark = identityMark;
	}

	public void setIdentityTag(List<DictEntity> identityTag) {
		this.identityTag = identityTag;
	}

	public void setIdentityType(int identityType) {
		this.identityType = identityType;
	}

	public void setIsLook(int isLook) {
		this.isLook = isLook;
	}

	public void setIsMarket(int isMarket) {
		this.isMarket = isMarket;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNoread(int noread) {
		this.noread = noread;
	}

	public void setOpenShop(boolean openShop) {
		this.openShop = openShop;
	}

	public void setPartnerIdentity(int partnerIdentity) {
		this.partnerIdentity = partnerIdentity;
	}

	public void setPictureStatus(int pictureStatus) {
		this.pictureStatus = pictureStatus;
	}

	public void setProvince(long province) {
		this.province = province;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setSafeguard(boolean safeguard) {
		this.safeguard = safeguard;
	}

	public void setShopCode(long shopCode) {
		this.shopCode = shopCode;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}



	/**
	 * Prints only a subset of the fields and leaves out others such as hnUserInfo, hnUserVipInfo,
	 * identityType and the public userType and safeguardYear; identityTag and certificationInfo
	 * are rendered through their lists' own toString.
	 */
	@Override
	public String toString() {
		return "HnUserBean{" +
				"hnUserId=" + hnUserId +
				", mobile='" + mobile + '\'' +
				", userAccount='" + userAccount + '\'' +
				", linkMan='" + linkMan + '\'' +
				", headPic='" + headPic + '\'' +
				", identityTag=" + identityTag +
				", certificationInfo=" + certificationInfo +
				", shopCode=" + shopCode +
				", shopName='" + shopName + '\'' +
				", province=" + province +
				", provinceName='" + provinceName + '\'' +
				", city=" + city +
				", cityName='" + cityName + '\'' +
				", street='" + street + '\'' +
				", area=" + area +
				", areaName='" + areaName + '\'' +
				", addressFull='" + addressFull + '\'' +
				", businessPushNum=" + businessPushNum +
				", noread=" + noread +
				", vipLevel=" + vipLevel +
				", token='" + token + '\'' +
				", cashDeposit=" + cashDeposit +
				'}';
	}
}
