/*
 * One shop list entry: shop id, name, address and authentication state, all as strings.
 */
package com.meldetra.huinongbao.bean;

/**
 * 店铺列表项。
 */
public class ShopListInfo {
	private String shopId;
	private String shopName;
	/**
	 * The address is held in adrress and accessed through getAdrress and setAdrress.
	 */
	private String adrress;
	private String authState;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getAdrress() {
		return adrress;
	}

	public void setAdrress(String adrress) {
		this.adrress = adrress;
	}

	public String getAuthState() {
		return authState;
	}

	public void setAuthState(String authState) {
		this.authState = authState;
	}
}
