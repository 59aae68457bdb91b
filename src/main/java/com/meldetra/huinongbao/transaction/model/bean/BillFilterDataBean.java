/*
 * Stores a bill-list filter: a date range id, an in/out type id, a source id, and minimum and
 * maximum amounts. The date, type and source setters take display texts and translate them to ids
 * using BillFilterDate, BillInOutType and BillSource. The get…Des methods go the other way, from
 * an id passed in to its display text.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 账户记录过滤数据
 */

public class BillFilterDataBean implements Serializable {
	private int inOutType; //进出类型
	private String date;
	private int source;
	/**
	 * Amounts are kept as Strings; this class never parses or compares them.
	 */
	private String minAmt, maxAmt;
	
	public String getDate() {
		return date;
	}

	/**
	 * The method maps a date id to its display text and ignores the stored date field. For
	 * example, "6" gives SIX_MONTH's text. Any id outside the three presets, including "", null or
	 * a custom date string, gives CHOOSE_DATE's text.
	 */
	public String getDateDes(String dateId) {
		return BillFilterDate.THREE_MONTH.id.equals(dateId) ? BillFilterDate.THREE_MONTH.des :
			BillFilterDate.SIX_MONTH.id.equals(dateId) ? BillFilterDate.SIX_MONTH.des :
				BillFilterDate.ONE_YEAR.id.equals(dateId) ? BillFilterDate.ONE_YEAR.des : BillFilterDate.CHOOSE_DATE.des;
	}

	public int getInOutType() {
		return inOutType;
	}

	public String getMaxAmt() {
		return maxAmt;
	}

	public String getMinAmt() {
		return minAmt;
	}
	
	public int getSource() {
		return source;
	}
	
	/**
	 * The method maps a source id to its display text and ignores the stored field. An id outside
	 * 0 to 3 gives "".
	 */
	public String getSourceDes(int sourceId) {
		return BillSource.ALL.sourceId == sourceId ? BillSource.ALL.sourceDes :
			BillSource.HN_ORDER.sourceId == sourceId ? BillSource.HN_ORDER.sourceDes :
				BillSource.YX_ORDER.sourceId == sourceId ? BillSource.YX_ORDER.sourceDes :
					BillSource.CASH_WITHDRAWAL.sourceId == sourceId ? BillSource.CASH_WITHDRAWAL.sourceDes : "";
	}

	public String getTypeDes(int typeId) {
		return BillInOutType.ALL.typeId == typeId ? BillInOutType.ALL.typeDes :
			BillInOutType.IN.typeId == typeId ? BillInOutType.IN.typeDes :
				BillInOutType.OUT.typeId == typeId ? BillInOutType.OUT.typeDes : "";
	}
	
	public void setDate(String date) {
		// The display texts of the three preset ranges become their ids. Any other value,
		// including CHOOSE_DATE's text or a custom date, is stored unchanged.
		if(BillFilterDate.THREE_MONTH.des.equals(date)){
			this.date = BillFilterDate.THREE_MONTH.id;
		}else if(BillFilterDate.SIX_MONTH.des.equals(date)){
			this.date = BillFilterDate.SIX_MONTH.id;
		}else if(BillFilterDate.ONE_YEAR.des.equals(date)){
			this.date = BillFilterDate.ONE_YEAR.id;
		}else{
			this.date = date;
		}
	}

	/**
	 * The method takes a display text, not an id. If the text matches none of the options, or is
	 * null, the field is not changed; it starts at 0, which is ALL's id.
	 */
	public void setInOutType(String typeDes) {
		if(BillInOutType.ALL.typeDes.equals(typeDes)){
			this.inOutType = BillInOutType.ALL.typeId;
		}else if(BillInOutType.IN.typeDes.equals(typeDes)){
			this.inOutType = BillInOutType.IN.typeId;
		}else if(BillInOutType.OUT.typeDes.equals(typeDes)){
			this.inOutType = BillInOutType.OUT.typeId;
		}
	}

	public void setMaxAmt(String maxAmt) {
		this.maxAmt = maxAmt;
	}

	public void setMinAmt(String minAmt) {
		this.minAmt = minAmt;
	}
	
	/**
	 * As with setInOutType, text that matches no option leaves source as it was, starting at 0,
	 * which is ALL's id.
	 */
	public void setSource(String sourceDes) {
		if(BillSource.ALL.sourceDes.equals(sourceDes)){
			this.source = BillSource.ALL.sourceId;
		}else if(BillSource.HN_ORDER.sourceDes.equals(sourceDes)){
			this.source = BillSource.HN_ORDER.sourceId;
		}else if(BillSource.YX_ORDER.sourceDes.equals(sourceDes)){
			this.source = BillSource.YX_ORDER.sourceId;
		}else if(BillSource.CASH_WITHDRAWAL.sourceDes.equals(sourceDes)){
			this.source = BillSource.CASH_WITHDRAWAL.sourceId;
		}
	}
}
