/*
 * Builds service addresses from ServerUrls base values, two of them by appending a fixed path, and
 * hands them out through one lazily created shared instance that holds no state.
 */
package com.meldetra.huinongbao.home.model.http;

import com.meldetra.huinongbao.misc.ServerUrls;

public class MarketMgr {

	public static MarketMgr instance() {
		if (INSTANCE == null) {
			INSTANCE = new MarketMgr();
		}
		return INSTANCE;
	}

	private static MarketMgr INSTANCE = null;

	private MarketMgr() {

	}

	public String getAreaMarketUrl() {
		return ServerUrls.marketBaseUrl + "market/index/area";
	}

	public String getMSiteUrl() {
		return ServerUrls.mobileBaseUrl;
	}

	public String getMarketUrl() {
		return ServerUrls.marketBaseUrl + "market/index/market";
	}

	public String getIMUrl() {
		return ServerUrls.imBaseUrl;
	}

}
