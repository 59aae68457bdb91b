/*
 * Opens area pickers for a FragmentActivity, either as activities started for a result or as
 * fragments added to a container. Each entry point first stores the activity, level and flags in
 * fields, and the show methods then read those fields. The request code depends on activityLevel,
 * so the caller's onActivityResult can tell the levels apart. Default ids from
 * setDefaultSelectArea reach a fragment only if they are set before that fragment is created. The
 * two fragment methods toggle: one call adds the fragment and the next call removes it.
 */
package com.meldetra.huinongbao.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.ChoseAreaActivity;
import com.meldetra.huinongbao.common.activity.ChosePurchaseAreaActivity;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.view.fragment.AddressSelectionFragment;
import com.meldetra.huinongbao.common.view.fragment.ChoseAreaFragment;
import com.meldetra.huinongbao.utils.UiUtil;

import java.util.List;

public class ForwardAddSelecter {
	private Intent intent;
	private FragmentActivity activity;
	private FragmentTransaction fTransaction;
	/**
	 * Non-null while the area fragment is shown; showChoseAreaFragment uses it as its toggle
	 * state.
	 */
	private ChoseAreaFragment choseAreaFragment;
	private AddressSelectionFragment addressSelectionFragment;
	private Context context;
	/**
	 * Codes 1, 2 and 3 match levels 1, 2 and 3, code 4 is level 2 when the request comes from
	 * publishing a purchase address, and RQUEST_CODE_FOR_PROPERTIES is used by the properties
	 * picker.
	 */
	public static final int RQUEST_CODE1 = 10086;
	public static final int RQUEST_CODE2 = 10087;
	public static final int RQUEST_CODE3 = 10088;
	public static final int RQUEST_CODE4 = 10089;
	/**
	 * Chooses the request code in the show methods and the "level" argument of the fragment.
	 */
	private int activityLevel;
	private int cityId;
	private int areaId;
	private int provinceId;
	private int level = 0;
	private int layoutId;
	private boolean isFromPublishPurchaseAddress = false;
	private String requestFrom;
	/**
	 * Values 1 and 2 add the "is_form_business_place" extra at level 3; other values add nothing.
	 */
	private int personType;
	/**
	 * Receives the area names that MyAreaChoseListener forwards.
	 */
	private AreaItemSelectListener areaItemSelectListener;
	public static final int RQUEST_CODE_FOR_PROPERTIES = 10090;

	public ForwardAddSelecter() {

	}

	/**
	 * When an area is picked, showChoseAreaFragment is called again; because choseAreaFragment is
	 * still set, that call removes the fragment before the names go to the outer listener.
	 */
	class MyAreaChoseListener implements AreaItemSelectListener {

		@Override
		public void getAreaDetail(List<String> areaName) {
			showChoseAreaFragment(activity, layoutId, false);
			areaItemSelectListener.getAreaDetail(areaName);
		}

	}

	public void setFromPublishPurchaseAddress(boolean isFromPublishPurchaseAddress) {
		this.isFromPublishPurchaseAddress = isFromPublishPurchaseAddress;

	}

	/**
	 * Result arrives under RQUEST_CODE_FOR_PROPERTIES at every level, with the previous
	 * LocationDTO passed in as "lastAddress".
	 */
	public void selectAreaForProperties(FragmentActivity activity, int activityLevel, boolean isShowAll, LocationDTO lastAddDetail) {
		this.activity = activity;
		this.context = activity;
		this.activityLevel = activityLevel;
		showChoseAreaActivityForProPerties(activityLevel, isShowAll, false, 0, lastAddDetail);
	}

	public void setAreaItemClickLisener(AreaItemSelectListener areaItemSelectListener) {
		this.areaItemSelectListener = areaItemSelectListener;
	}

	/**
	 * Fragment variant; isFromPublishPurchaseAddress keeps the value set earlier through its
	 * setter.
	 */
	public void selectArea(FragmentActivity activity, int layout, int areaLevel, boolean isShowAll, String requestFrom) {
		this.activity = activity;
		this.context = this.activity;
		this.layoutId = layout;
		this.activityLevel = areaLevel;
		this.requestFrom = requestFrom;
		showChoseAreaFragment(activity, layout, isShowAll);
	}

	/**
	 * @param areaLevel
	 *            选着省市或者市区等级。
	 */
	public void selectArea(FragmentActivity activity, int layout, int areaLevel, boolean isShowAll, String requestFrom,
			boolean isFromPublishPurchaseAddress) {
		this.activity = activity;
		this.context = this.activity;
		this.layoutId = layout;
		this.activityLevel = areaLevel;
		this.requestFrom = requestFrom;
		// Unlike the five-argument overload, this one overwrites the flag before the fragment is
		// built.
		this.isFromPublishPurchaseAddress = isFromPublishPurchaseAddress;
		showChoseAreaFragment(activity, layout, isShowAll);

	}

	public void selectPersonalArea(FragmentActivity activity, int areaLevel, int personalType, boolean isShowAll) {
		this.activity = activity;
		this.context = this.activity;
		this.activityLevel = areaLevel;
		this.personType = personalType;
		// The stored flag only matters when areaLevel is 2.
		showChoseAreaActivity(areaLevel, isShowAll, isFromPublishPurchaseAddress, personType);

	}

	public void selectArea(FragmentActivity activity, int level, boolean isShowAll) {
		this.activity = activity;
		this.context = this.activity;
		this.activityLevel = level;
		// The flag is false here, so level 2 always returns RQUEST_CODE2.
		showChoseAreaActivity(level, isShowAll, false, 0);
	}

	public void selectArea(FragmentActivity activity, int level, boolean isFromPublishPurchaseAddress, boolean isShowAll) {
		this.activity = activity;
		this.context = this.activity;
		this.activityLevel = level;
		this.isFromPublishPurchaseAddress = isFromPublishPurchaseAddress;
		// Uses ChosePurchaseAreaActivity instead of ChoseAreaActivity.
		showPurchaseChoseAreaActivity(level, isShowAll, isFromPublishPurchaseAddress, 0);
	}

	/**
	 * 設置默認地址。
	 */
	public void setDefaultSelectArea(int provinceId, int cityId, int areaId) {
		// Both fragment builders read these ids, so they must be set before the fragment is
		// created.
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.areaId = areaId;
	}

	public void showChoseAreaActivityForProPerties(int areaLevel, boolean isShowAll, boolean isFromPublishPurchaseAddress, int personType, LocationDTO lastAddDetail) {
		intent = new Intent(context, ChoseAreaActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing ChoseAreaActivity in the task back to the
		// front and gives it the new intent, instead of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("level", areaLevel);
		intent.putExtra("isShowAll", isShowAll);
		intent.putExtra("lastAddress", lastAddDetail);
		activity.startActivityForResult(intent, RQUEST_CODE_FOR_PROPERTIES); // 回掉敲定的onactivityResult;
	}

	/**
	 * 选择省
	 * 
	 * @param areaLevel
	 *            哪一级别:1表示省，2表示市 3表示区
	 * @param isShowAll
	 *            是否展示不限选着
	 */
	public void showChoseAreaActivity(int areaLevel, boolean isShowAll, boolean isFromPublishPurchaseAddress, int personType) {
		intent = new Intent(context, ChoseAreaActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("level", areaLevel);
		intent.putExtra("isShowAll", isShowAll);
		// Switches on the field activityLevel, not on the areaLevel parameter; the callers set
		// both to the same value. A level outside 1 to 3 starts nothing. For example, level 2 with
		// the flag true adds the extra and uses 10089.
		switch (this.activityLevel) {
		case 1: // 省级
			activity.startActivityForResult(intent, RQUEST_CODE1); // 回掉敲定的onactivityResult;
			break;
		case 2: // 市级
			if (isFromPublishPurchaseAddress) {
				intent.putExtra("isFromPublishPurchaseAddress", isFromPublishPurchaseAddress);
				activity.startActivityForResult(intent, RQUEST_CODE4); // 回掉敲定的onactivityResult;
			} else {
				activity.startActivityForResult(intent, RQUEST_CODE2); // 回掉敲定的onactivityResult;
			}
			break;
		case 3: // 区级
			if (personType == 1 || personType == 2) {
				intent.putExtra("is_form_business_place", personType);

			}
			activity.startActivityForResult(intent, RQUEST_CODE3); // 回掉敲定的onactivityResult;
			break;
		}
	}

	public void showPurchaseChoseAreaActivity(int areaLevel, boolean isShowAll, boolean isFromPublishPurchaseAddress, int personType) {
		// Unlike ChoseAreaActivity, this one is started without the single-top or clear-top flags.
		intent = new Intent(context, ChosePurchaseAreaActivity.class);
		intent.putExtra("level", areaLevel);
		intent.putExtra("isShowAll", isShowAll);
		switch (this.activityLevel) {
		case 1: // 省级
			activity.startActivityForResult(intent, RQUEST_CODE1); // 回掉敲定的onactivityResult;
			break;
		case 2: // 市级
			if (isFromPublishPurchaseAddress) {
				intent.putExtra("isFromPublishPurchaseAddress", isFromPublishPurchaseAddress);
				activity.startActivityForResult(intent, RQUEST_CODE4); // 回掉敲定的onactivityResult;
			} else {
				activity.startActivityForResult(intent, RQUEST_CODE2); // 回掉敲定的onactivityResult;
			}
			break;
		case 3: // 区级
			if (personType == 1 || personType == 2) {
				intent.putExtra("is_form_business_place", personType);

			}
			activity.startActivityForResult(intent, RQUEST_CODE3); // 回掉敲定的onactivityResult;
			break;
		}
	}

	// 已fragment的形式处理增加地址
	public void showChoseAreaFragment(FragmentActivity activity, int layout, boolean isShowAll) {
		// A new transaction is opened on each call and committed at the end, on both the add path
		// and the remove path.
		fTransaction = activity.getSupportFragmentManager().beginTransaction();
		if (choseAreaFragment == null) {
			fTransaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
			// Arguments and a new fragment are built only when activityLevel is nonzero.
			if (this.activityLevel != 0) {
				level = this.activityLevel;
				Bundle args = new Bundle();
				choseAreaFragment = new ChoseAreaFragment();
				args.putInt("level", level);
				args.putBoolean("isShowAll", isShowAll);
				args.putString("requestFrom", this.requestFrom);
				args.putInt("defaultProvinceId", provinceId);
				args.putInt("defaultCityId", cityId);
				args.putInt("defaultAreaId", areaId);
				args.putBoolean("isFromPublishPurchaseAddress", isFromPublishPurchaseAddress);
				choseAreaFragment.setArguments(args);
			}
			choseAreaFragment.setAreaItemClickLisener(new MyAreaChoseListener());
			fTransaction.add(layout, choseAreaFragment);
		} else {
			// Clearing the field means the next call builds a fresh fragment from the current
			// arguments.
			fTransaction.remove(choseAreaFragment);
			choseAreaFragment = null;
		}
		fTransaction.commit();
	}

	public void dropDownAddress(FragmentActivity activity, int layout, AddressSelectionFragment.AddressSelectionCallBack callBack) {
		// Defaults to AddressLevel3.
		this.dropDownAddress(activity, layout, AddressSelectionFragment.AddressLevelEnum.AddressLevel3, callBack);
	}
	// 已fragment的形式处理增加地址
	public void dropDownAddress(FragmentActivity activity, int layout, AddressSelectionFragment.AddressLevelEnum addressLevelEnum, AddressSelectionFragment.AddressSelectionCallBack callBack) {
		fTransaction = activity.getSupportFragmentManager().beginTransaction();
		if (addressSelectionFragment == null) {
			fTransaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
			AddressSelectionFragment.Builder builder = new AddressSelectionFragment.Builder();
			builder.setAddressSelectionCallBack(callBack);
			builder.setDefaultProvinceId(provinceId);
			builder.setDefaultCityId(cityId);
			builder.setDefaultAreaId(areaId);
			// The height is given as 482 dp and converted to pixels for the builder.
			builder.setFragmentHeight(UiUtil.dpToPx(482.0F));
			builder.setAddressLevelEnumType(addressLevelEnum);
			addressSelectionFragment = builder.build();
			fTransaction.add(layout, addressSelectionFragment);
		} else {
			// Same toggle as the area fragment: a second call removes the shown picker.
			fTransaction.remove(addressSelectionFragment);
			addressSelectionFragment = null;
		}
		fTransaction.commit();
	}
}
