/*
 * Describes one selectable list label by name, type, numeric value and checked state. The type
 * string is filtered through the nested LabelType enum when read.
 */
package com.meldetra.huinongbao.transaction.model.bean;

public class SupplyListLabels {

	// 标签名称
	private String name;

	// 标签类型
	private String type;

	// 标签值
	private Long value;

	// 标签是否被选中
	private boolean isChecked;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		// Reads the stored type through LabelType.getByValue. A string equal to a constant's
		// value, such as "CITY", is returned unchanged. Anything else, for example "city" or null,
		// yields null. The getter can therefore hide a value the setter accepted.
		LabelType labelType = LabelType.getByValue(this.type);
		return labelType == null ? null : labelType.getLabelTypeValue();
	}

	public Long getValue() {
		return value;
	}

	/**
	 * Exposed as the property "checked" by the isChecked/setChecked pair; it defaults to false.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	/**
	 * 标签类型的枚举
	 */
	public enum LabelType {

		BREED("BREED"), CATE3("CATE3"), PROVINCE("PROVINCE"), CITY("CITY"), AREA("AREA"), AD_AREA("AD_AREA"), AD_BREED(
				"AD_BREED"), AD_CATE3("AD_CATE3");

		private String LabelTypeValue;

		private LabelType(String value) {
			this.LabelTypeValue = value;
		}

		/**
		 * Scans the constants in declaration order and matches on case-sensitive equality. The
		 * constant's value is the receiver of equals, so a null argument returns null instead of
		 * throwing.
		 */
		public static LabelType getByValue(String value) {
			for (LabelType labelType : LabelType.values()) {
				if (labelType.getLabelTypeValue().equals(value)) {
					return labelType;
				}
			}
			return null;
		}

		public String getLabelTypeValue() {
			return LabelTypeValue;
		}
	}

}
