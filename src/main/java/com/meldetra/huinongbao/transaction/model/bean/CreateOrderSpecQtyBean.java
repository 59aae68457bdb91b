/*
 * Carries a specification id and a purchase count. It can travel through Android Parcels as well
 * as through Java serialization.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 购买货物的规格数量
 */
public class CreateOrderSpecQtyBean implements Parcelable, Serializable {
	
	//规格id
	private long specId;
	
	//数量
	private long buyCount;

	public long getBuyCount() {
		return buyCount;
	}

	public long getSpecId() {
		return specId;
	}

	public void setBuyCount(long buyCount) {
		this.buyCount = buyCount;
	}

	public void setSpecId(long specId) {
		this.specId = specId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes specId and then buyCount. The private Parcel constructor must read them in this
		// same order, or the two values come back swapped.
		dest.writeLong(specId);
		dest.writeLong(buyCount);
	}

	private CreateOrderSpecQtyBean(Parcel in) {
		this.specId = in.readLong();
		this.buyCount = in.readLong();
	}

	/**
	 * Parcelable needs this CREATOR to rebuild instances. newArray returns an array whose slots
	 * are all null.
	 */
	public static final Creator<CreateOrderSpecQtyBean> CREATOR = new Creator<CreateOrderSpecQtyBean>() {
		public CreateOrderSpecQtyBean createFromParcel(Parcel source) {
			return new CreateOrderSpecQtyBean(source);
		}

		public CreateOrderSpecQtyBean[] newArray(int size) {
			return new CreateOrderSpecQtyBean[size];
		}
	};

	/**
	 * The public no-arg constructor leaves both specId and buyCount at 0.
	 */
	public CreateOrderSpecQtyBean() {
		super();
	}

}
