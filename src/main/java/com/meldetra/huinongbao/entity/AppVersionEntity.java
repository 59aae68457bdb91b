/*
 * Holds the app version data used for an upgrade check: version string, download path, description
 * text, an md5 checksum and integer flags for forced upgrade, platform, VIP purchase method and
 * third-party login. It is a Serializable bean with plain getters and setters and no checks on any
 * value.
 */
package com.meldetra.huinongbao.entity;

import java.io.Serializable;

public class AppVersionEntity  implements Serializable{

//	"version":"yyy",//版本号
//	"downloadPath":"xxx",//下载路径
//	"versionDescribe":"xxfsfaf",//版本描述,
//	"md5": "xdxsf",//md5校验码
//	"forceUpgrade":1,//1 强制升级；0，提示升级
//	"systemType":1,//1-Android;2-Iphone
//	"payVipPlace":1, //vip购买方式，0 无vip ,1 third_pay 支付宝 ,2 third_pay 微信支付 3，daniu_money代牛币支付
//	"thirdLogin" : 1, //1 开通第三方登录 0 取消第三方登录
	
	private String version;
	private String downloadPath;
	private String versionDescribe;
	private String md5;
	/**
	 * An unset int reads 0, which the notes above define as a prompted rather than forced upgrade.
	 */
	private int forceUpgrade;
	private int systemType;
	private int payVipPlace;
	/**
	 * Likewise defaults to 0, the value the notes give for third-party login switched off.
	 */
	private int thirdLogin;
	
	public String getDownloadPath() {
		return downloadPath;
	}
	public int getForceUpgrade() {
		return forceUpgrade;
	}
	public String getMd5() {
		return md5;
	}
	public int getPayVipPlace() {
		return payVipPlace;
	}
	public int getSystemType() {
		return systemType;
	}
	public int getThirdLogin() {
		return thirdLogin;
	}
	public String getVersion() {
		return version;
	}
	public String getVersionDescribe() {
		return versionDescribe;
	}
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	public void setForceUpgrade(int forceUpgrade) {
		this.forceUpgrade = forceUpgrade;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public void setPayVipPlace(int payVipPlace) {
		this.payVipPlace = payVipPlace;
	}
	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}
	public void setThirdLogin(int thirdLogin) {
		this.thirdLogin = thirdLogin;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setVersionDescribe(String versionDescribe) {
		this.versionDescribe = versionDescribe;
	}
}
