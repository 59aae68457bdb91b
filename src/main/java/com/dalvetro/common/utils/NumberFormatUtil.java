/*
 * Formats doubles as strings with up to or exactly two decimals. The methods differ in rounding
 * and in whether trailing zeros are kept.
 */
package com.dalvetro.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Formatter;

/**
 * @说明 保留小数位数工具类
 * 
 */
public class NumberFormatUtil {

	/**
	 * 保留两位小数，去除尾部0
	 */
	public static String formatTrimmed(double number) {
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		String result = decimalFormat.format(number);
		if (result != null && result.indexOf(".") > 0) {
			// Removes trailing zeros, then a dangling point: 12.50 becomes "12.5" and 5.00 becomes
			// "5". This runs only when the text contains '.', so locales that use a comma
			// separator keep the zeros.
			result = result.replaceAll("0+?$", "");
			result = result.replaceAll("[.]$", "");
		}
		return result;
	}

	/**
	 * 保留两位小数，不去除尾部0
	 */
	public static String formatFixed(double number) {
		 // Always gives two decimals, e.g. 2.5 gives "2.50"; the separator follows the default
		 // locale.
		 return new Formatter().format("%.2f", number).toString();
	}

	/**
	 * 最多保留两位小数，不做分组
	 */
	public static String formatGrouped(double number) {
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(0);
		formatter.setRoundingMode(RoundingMode.HALF_UP);
		// With grouping off, 1234.5 gives "1234.5" rather than "1,234.5".
		formatter.setGroupingUsed(false);
		return formatter.format(number);
	}
	
	public static String formatTwoDecimals(Double number) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		// Uses DecimalFormat's default HALF_EVEN rounding, unlike the HALF_UP rounding in
		// formatTrimmed.
		return decimalFormat.format(number);
	}

	public static String formatNumber(double number) {
		return formatTrimmed(number);
	}

	public static String format(double number) {
		return formatTrimmed(number);
	}
}
