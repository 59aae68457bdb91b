/*
 * Holds extra flags attached to a user, safeguard, excellent and youxuanMerchant, plus a nested
 * hnVIP record with VIP status, start and expiry dates as strings, and a year count. The only
 * logic is in hnVIP.getYear, which turns a missing or non-positive year into 1.
 */
package com.meldetra.huinongbao.user.model.bean;

public class NimUserInfoExtension {
	/**
	 * 交易是否保证 true-是；false-否(默认)
	 */
	private boolean safeguard;
	/**
	 * VIP 信息
	 */
	private hnVIP vipInfo;
    /**
     * 是否优选:true-是;false-否(默认)
     */
    private boolean excellent;
    /**
     * 是否优选供求商家:true-是;false-否(默认)
     */
    private boolean youxuanMerchant;

    public boolean isExcellent() {
        return excellent;
    }

    /**
     * getSafeguard and isSafeguard both return the same field, so either accessor name reads the
     * same value.
     */
    public boolean getSafeguard() {
        return safeguard;
    }

	public hnVIP getVipInfo() {
		return vipInfo;
	}

	public boolean isSafeguard() {
		return safeguard;
	}

    public boolean isYouxuanMerchant() {
        return youxuanMerchant;
    }

    public void setExcellent(boolean excellent) {
        this.excellent = excellent;
    }

	public void setSafeguard(boolean safeguard) {
		this.safeguard = safeguard;
	}

	public void setVipInfo(hnVIP vipInfo) {
		this.vipInfo = vipInfo;
	}

    public void setYouxuanMerchant(boolean youxuanMerchant) {
        this.youxuanMerchant = youxuanMerchant;
    }

	public static class hnVIP {
		/**
		 * vip 是否过期： true-是（默认）；false-否；
		 */
		private boolean vip;

		private String startDate;
		/**
		 * 过期时间
		 */
		private String expireDate;
		/**
		 * vip 年限 ，默认为1
		 */
		private int year = 0;

		public String getExpireDate() {
			return expireDate;
		}

		public String getStartDate() {
			return startDate;
		}

		public int getYear() {
			// Clamps year to at least 1 and writes the result back to the field, so reading
			// changes state: after setYear(0) or setYear(-3), getYear() returns 1 and the field
			// then holds 1, while setYear(2) reads back as 2.
			if(year <= 0){
				year = 1;
			}
			return year;
		}

		public boolean isVip() {
			return vip;
		}

		public void setExpireDate(String expireDate) {
			this.expireDate = expireDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public void setVip(boolean vip) {
			this.vip = vip;
		}

		public void setYear(int year) {
			this.year = year;
		}
	}
}
