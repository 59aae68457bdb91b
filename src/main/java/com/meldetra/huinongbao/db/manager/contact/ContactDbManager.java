/*
 * Keeps one shared ContactDbManager for LocalContactBean records, built on BaseDBManager with a
 * context and an id.
 */
package com.meldetra.huinongbao.db.manager.contact;

import android.content.Context;

import com.meldetra.huinongbao.db.bean.LocalContactBean;
import com.meldetra.huinongbao.db.manager.comm.BaseDBManager;

/**
 * 联系人
 */
public class ContactDbManager extends BaseDBManager<LocalContactBean> {
	private static volatile ContactDbManager sInstance;

	private ContactDbManager(Context context,int currutId) {
		super(context,currutId);
	}

	/**
	 * Double-checked locking on the volatile field; after the first call, the context and currutId
	 * passed in are ignored and the first instance is returned.
	 */
	public static ContactDbManager getInstance(Context context,int currutId) {
		if (sInstance == null) {
			synchronized (ContactDbManager.class) {
				if (sInstance == null) {
					sInstance = new ContactDbManager(context, currutId);
				}
			}
		}
		return sInstance;
	}
}
