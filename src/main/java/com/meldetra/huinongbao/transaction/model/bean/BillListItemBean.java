/*
 * Wraps either a monthly summary or a single bill entry as one row of a multi-type list. itemType
 * tells which of the two final fields is set, and the other is null. wrapperBillList flattens the
 * monthly groups in order, giving each month a summary row followed by its entry rows.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表项
 */
public class BillListItemBean implements MultiItemEntity {
	
	//账单总计
	public final BillListDetailBean billListDetail;
	
	//账单明细
	public final BillDetailBean billDetail;
	
	public final int itemType;
	
	/**
	 * This constructor leaves both payloads null under any type; only code inside the class can
	 * call it.
	 */
	private BillListItemBean(int itemType) {
		this.itemType = itemType;
		billDetail = null;
		billListDetail = null;
	}
	/**
	 *	初始化	账单总计
	 * @param billListDetail
	 */
	public BillListItemBean(BillListDetailBean billListDetail) {
		super();
		this.billListDetail = billListDetail;
		itemType = BILL_LIST_DETAIL;
		billDetail = null;
	}
	
	
	public BillListItemBean(BillDetailBean billDetail) {
		super();
		this.billDetail = billDetail;
		this.billListDetail = null;
		itemType = BILL_DETAIL;
	}

	/**
	 * 账单总计
	 */
	public final static int BILL_LIST_DETAIL = 1;
	
	/**
	 * 账单明细
	 */
	public final static int BILL_DETAIL = 2;

	@Override
	public int getItemType() {
		return itemType;
	}
	
	/**
	 * Example: groups A and B with yearMonth equal to A's month give A's entries, then B's
	 * summary, then B's entries. A's summary row is skipped, so a month that is already showing is
	 * not given a second header.
	 */
	public static List<BillListItemBean> wrapperBillList(List<BillListDetailBean> billListDetailBeans,
	String yearMonth) {
		List<BillListItemBean> dataEntries = new ArrayList<>();
		if (billListDetailBeans != null) {
			for (BillListDetailBean billListDetailBean : billListDetailBeans) {
				// 与传入月份相同的月份不再添加总计项
				if(!StringUtils.toString((Object) billListDetailBean.getYearMonth()).equals(yearMonth)) {
					dataEntries.add(new BillListItemBean(billListDetailBean));
				}
				if (billListDetailBean != null && billListDetailBean.getInfo() != null &&
						billListDetailBean.getInfo().size() > 0) {
					for (BillDetailBean billEntry : billListDetailBean.getInfo()) {
						BillListItemBean item = new BillListItemBean(billEntry);
						dataEntries.add(item);
					}
				}
			}
		}
		// The result is always a new list, and it is empty when the input is null.
		return dataEntries;
	}
}
