/*
 * Holds a signed-in member's account data: identity and login fields, account type and
 * certification states as nullable Integer codes, VIP level and term, counters, shop details, a
 * nested HnUserDTO profile and a ChartDTO of deals. As an Entity subclass it also carries a cache
 * key and response message. The constructor seeds vipLevel, vipYear and failCount with 0 and
 * errorCode with an empty string, so those four read non-null on a new instance, while the other
 * Integer and Long wrappers stay null until set. Everything else is plain getters and setters with
 * no validation.
 */
package com.meldetra.huinongbao.entity;

import java.util.Date;
import java.util.List;

/**
 * Description：用户登录信息页更多页面 推送状态
 */
public class MemberDTO extends Entity {

	private static final long serialVersionUID = 8359951075875470580L;

	private String account;

	/**
	 * Integer rather than int, so a value that was never set stays null; the primitive int fields
	 * in this class read 0 instead.
	 */
	private Integer accountState;// 普通账户：4 企业审核：5 企业认证成功：3 个人认证待审核：6 个人认证通过：1 个人认证拒绝：2 该字段不传值

	private Integer accountType;// "1：普通用户",2:"商家(普通商家)"， 3:"企业用户"， 4:"作业者(服务商)"，5:"企业商家"

	/**
	 * Stored and returned as the same list reference, so changes made through the getter's result
	 * show up here.
	 */
	private List<DictEntity> allBusiness;

	/**
	 * A missing value and a real zero both read as 0 for this and the other int counters.
	 */
	private int businessOppNum;
	private ChartDTO chart;// 成交情况VO
	private Integer companyCer;// 企业认证，0-不通过，1-待审核，2-已认证, 3-被退回，不循环跳转。
	private int companyIsType;// 关联表 	VOTO_YSMIBIS.ST_MIBIS 企业是否有图片审核中，0否，1是

	private Date createTime;

	private String createUserId;

	private String email;// 邮箱

	/**
	 * Boolean flags such as this, mobileCer and spotAuthCer default to false, so an unset flag
	 * reads as not certified.
	 */
	private boolean emailCer;

	private String errorAccount;

	/**
	 * Starts at 0 from the constructor rather than null.
	 */
	private Integer failCount;

	/**
	 * Starts as an empty string from the constructor, so a new instance has an error code that is
	 * empty rather than null.
	 */
	private String errorCode;

	private long hnUserId;

	/**
	 * Nullable Long, kept apart from the primitive hnUserId above, which reads 0 when unset.
	 */
	private Long id;

	/**
	 * Held as a String, not a boolean; nothing here limits what text it takes.
	 */
	private String isRememberPwd;
	private Date lastLogonTime;
	private String linkMan;

	private Long loginCount;
	private int memberDays;
	
	private String mobile;// 手机

	private boolean mobileCer;// 是否手机认证

	private Date modifyTime;

	private String modifyUserId;

	private String name;
	private int noread;

	private int partner;// 合作伙伴标识，0：不显示，1：显示
	/**
	 * The password and salt are ordinary serializable fields, so they are written out with the
	 * rest of the object whenever it is serialized.
	 */
	private String password;
	private Integer personalCer;// 个人认证，0-不通过，1-待审核，2-已认证，3-被退回，不循环跳转。

	private int productCount;// 关联表 	YS_PRODUCT 该企业商家中的普通商家上传的商品数量

	private int quto;
	private String salt;
	private Long serviceId;
	private Long shopCode;
	private String shopName;
	private boolean spotAuthCer;// 现场认证识标识

	/**
	 * The list reference is stored and returned as is, with no copy.
	 */
	private List<String> ssoUrls;

	/**
	 * state and status are two separate nullable Integer fields with their own accessors.
	 */
	private Integer state;

	private Integer status;
	private String ticket;

	private String userAccount;
	private List<Long> userBusiness;

	private HnUserDTO userDto;
	private String userPic;

	private int userPointLevel;

	private int userPoints;
	private String valCode;
	/**
	 * Set to 0 by the constructor, so it is non-null until a caller passes null.
	 */
	private Integer vipLevel;// vip等级——高、中、低三级；

	/**
	 * Written by both setVipYear and setVipYears; the constructor starts it at 0.
	 */
	private Integer vipYear;// vip月期限
	private Long visitCount;

	private String cBackReason;

	private String pBackReason;

	/**
	 * Seeds four fields so a new instance reads 0 or an empty string for them; the setters take
	 * wrapper and String types, so a later call can still store null.
	 */
	public MemberDTO() {
		vipLevel = 0;
		vipYear = 0;
		failCount = 0;
		errorCode = "";
	}

	public String getAccount() {
		return account;
	}

	public Integer getAccountState() {
		return accountState;
	}

	public Integer getAccountType() {
		return accountType;
	}

	public List<DictEntity> getAllBusiness() {
		return allBusiness;
	}

	public int getBusinessOppNum() {
		return businessOppNum;
	}

	public ChartDTO getChart() {
		return chart;
	}

	public Integer getCompanyCer() {
		return companyCer;
	}

	public int getCompanyIsType() {
		return companyIsType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public String getEmail() {
		return email;
	}

	public String getErrorAccount() {
		return errorAccount;
	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns the boxed value; after setFailCount(null), assigning the result to an int throws
	 * NullPointerException on unboxing.
	 */
	public Integer getFailCount() {
		return failCount;
	}

	public long getHnUserId() {
		return hnUserId;
	}

	public Long getId() {
		return id;
	}

	public String getIsRememberPwd() {
		return isRememberPwd;
	}

	public Date getLastLogonTime() {
		return lastLogonTime;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public Long getLoginCount() {
		return loginCount;
	}

	public int getMemberDays() {
		return memberDays;
	}

	public String getMobile() {
		return mobile;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public String getModifyUserId() {
		return modifyUserId;
	}

	public String getName() {
		return name;
	}

	public int getNoread() {
		return noread;
	}

	public int getPartner() {
		return partner;
	}

	public String getPassword() {
		return password;
	}

	public Integer getPersonalCer() {
		return personalCer;
	}

	public int getProductCount() {
		return productCount;
	}

	public int getQuto() {
		return quto;
	}

	public String getSalt() {
		return salt;
	}

	public Long getServiceId() {
		return serviceId;
	}

	public Long getShopCode() {
		return shopCode;
	}

	public String getShopName() {
		return shopName;
	}

	public List<String> getSsoUrls() {
		return ssoUrls;
	}

	public Integer getState() {
		return state;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTicket() {
		return ticket;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public List<Long> getUserBusiness() {
		return userBusiness;
	}

	/**
	 * Returns the nested profile object itself, or null if none was set; edits to it change this
	 * member's data.
	 */
	public HnUserDTO getUserDto() {
		return userDto;
	}

	public String getUserPic() {
		return userPic;
	}

	public int getUserPointLevel() {
		return userPointLevel;
	}

	public int getUserPoints() {
		return userPoints;
	}

	public String getValCode() {
		return valCode;
	}

	/**
	 * Unboxing is safe on a new instance because the constructor sets 0, but not after
	 * setVipLevel(null).
	 */
	public Integer getVipLevel() {
		return vipLevel;
	}

	public Integer getVipYear() {
		return vipYear;
	}

	public Long getVisitCount() {
		return visitCount;
	}

	public String getcBackReason() {
		return cBackReason;
	}

	public String getpBackReason() {
		return pBackReason;
	}

	public boolean isEmailCer() {
		return emailCer;
	}

	public boolean isMobileCer() {
		return mobileCer;
	}

	public boolean isSpotAuthCer() {
		return spotAuthCer;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAccountState(Integer accountState) {
		this.accountState = accountState;
	}

	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}

	public void setAllBusiness(List<DictEntity> allBusiness) {
		this.allBusiness = allBusiness;
	}

	public void setBusinessOppNum(int businessOppNum) {
		this.businessOppNum = businessOppNum;
	}

	public void setChart(ChartDTO chart) {
		this.chart = chart;
	}

	public void setCompanyCer(Integer companyCer) {
		this.companyCer = companyCer;
	}

	public void setCompanyIsType(int companyIsType) {
		this.companyIsType = companyIsType;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailCer(boolean emailCer) {
		this.emailCer = emailCer;
	}

	public void setErrorAccount(String errorAccount) {
		this.errorAccount = errorAccount;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setFailCount(Integer failCount) {
		this.failCount = failCount;
	}

	public void setHnUserId(long hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsRememberPwd(String isRememberPwd) {
		this.isRememberPwd = isRememberPwd;
	}

	public void setLastLogonTime(Date lastLogonTime) {
		this.lastLogonTime = lastLogonTime;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setLoginCount(Long loginCount) {
		this.loginCount = loginCount;
	}

	public void setMemberDays(int memberDays) {
		this.memberDays = memberDays;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobileCer(boolean mobileCer) {
		this.mobileCer = mobileCer;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setModifyUserId(String modifyUserId) {
		this.modifyUserId = modifyUserId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNoread(int noread) {
		this.noread = noread;
	}

	public void setPartner(int partner) {
		this.partner = partner;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPersonalCer(Integer personalCer) {
		this.personalCer = personalCer;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setQuto(int quto) {
		this.quto = quto;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public void setServiceId(Long serviceId) {
		this.serviceId = serviceId;
	}

	public void setShopCode(Long shopCode) {
		this.shopCode = shopCode;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setSpotAuthCer(boolean spotAuthCer) {
		this.spotAuthCer = spotAuthCer;
	}

	public void setSsoUrls(List<String> ssoUrls) {
		this.ssoUrls = ssoUrls;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserBusiness(List<Long> userBusiness) {
		this.userBusiness = userBusiness;
	}

	public void setUserDto(HnUserDTO userDto) {
		this.userDto = userDto;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public void setUserPointLevel(int userPointLevel) {
		this.userPointLevel = userPointLevel;
	}

	public void setUserPoints(int userPoints) {
		this.userPoints = userPoints;
	}

	public void setValCode(String valCode) {
		this.valCode = valCode;
	}

	public void setVipLevel(Integer vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setVipYear(Integer vipYear) {
		this.vipYear = vipYear;
	}

	/**
	 * Same effect as setVipYear: both assign vipYear, so whichever runs last decides the value.
	 */
	public void setVipYears(Integer vipYear) {
		this.vipYear = vipYear;
	}

	public void setVisitCount(Long visitCount) {
		this.visitCount = visitCount;
	}

	/**
	 * Accessor names keep a lowercase letter after get and set, matching the field names
	 * cBackReason and pBackReason.
	 */
	public void setcBackReason(String cBackReason) {
		this.cBackReason = cBackReason;
	}

	public void setpBackReason(String pBackReason) {
		this.pBackReason = pBackReason;
	}
}
