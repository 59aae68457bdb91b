package com.meldetra.huinongbao.home.model.bean;

import com.dalvetro.common.utils.StringUtils;

public class HomeListStaggeredGridBeanE {
	private String bgImage;
	private String imageRatio;
	private String jumpLink;
	/**
	 * @return the bgImage
	 */
	public String getBgImage() {
		return bgImage;
	}
	/**
	 * @return the imageRatio
	 */
	public double getImageRatio() {
		// Null or empty text gives a neutral ratio of 1.
		if (StringUtils.isEmpty(imageRatio)) {
			return 1d;
		} else {
			// "first*second", the ratio is second / first
			String[] split = imageRatio.split("\\*");
			if (split.length==2) {
				// Example: "750*1000" gives 1000 / 750, about 1.333. More than two parts also
				// returns 1.
				return StringUtils.toDouble(split[1])/StringUtils.toDouble(split[0]);
			} else {
				return 1d;
			}
		}
	}
	/**
	 * @return the jumpLink
	 */
	public String getJumpLink() {
		return jumpLink;
	}
	/**
	 * @param bgImage the bgImage to set
	 */
	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}
	/**
	 * @param imageRatio the imageRatio to set
	 */
	public void setImageRatio(String imageRatio) {
		this.imageRatio = imageRatio;
	}
	/**
	 * @param jumpLink the jumpLink to set
	 */
	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}
	
}
