/*
 * Prepares and checks form data for a publish flow. It merges earlier specification choices into
 * fresh specification groups, decides whether every required group has a usable choice, normalises
 * price rows and their units, and finds positions in unit lists. The single shared instance keeps
 * no fields, so every method works only on the objects passed in and changes them in place. Null
 * or empty list arguments produce no change or a default result.
 */
package com.meldetra.huinongbao.home.model.http;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceViewBean;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublishMgr {

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static PublishMgr instance() {
		if (INSTANCE == null) {
			INSTANCE = new PublishMgr();
		}
		return INSTANCE;
	}

	private static PublishMgr INSTANCE = null;

	private PublishMgr() {

	}

	/**
	 * Copies a saved detail onto a target (a new one when desTo is null), marks it checked and
	 * returns the target. A saved custom value becomes the field text as value text followed by
	 * unit name; otherwise the saved field id and field text (fieldValue if non-empty, else field)
	 * are carried over. The trailing copies of specificId, unitName, isRequire and definedValue
	 * run in both cases, so isRequire ends up as the source's value.
	 */
	private SpecificationDetailDTO conerSpecificationDetail(SpecificationDetailDTO srcFrom,
			SpecificationDetailDTO desTo) {

		if (desTo == null) {
			desTo = new SpecificationDetailDTO();
		}
		// Set before the null check, so even a null source yields a checked entry.
		desTo.setChecked(true);

		if (srcFrom == null) {
			return desTo;
		}

		if (srcFrom.getDefinedValue() != null) {
			desTo.setField(StringUtils.toText((Object) srcFrom.getDefinedValue())
					+ StringUtils.toText((Object) srcFrom.getUnitName()));
		} else {
			if (srcFrom.getFieldId() != null) {
				desTo.setId(srcFrom.getFieldId());
			}
			if (!TextUtils.isEmpty(srcFrom.getFieldValue())) {
				desTo.setField(srcFrom.getFieldValue());
			} else {
				desTo.setField(srcFrom.getField());
			}

			desTo.setIsRequire(1);
		}

		desTo.setSpecificId(srcFrom.getSpecificId());
		desTo.setUnitName(srcFrom.getUnitName());

		desTo.setIsRequire(srcFrom.getIsRequire());

		desTo.setDefinedValue(srcFrom.getDefinedValue());
		return desTo;
	}

	/**
	 * For each specification group, restores earlier choices from oldDetails, then, for groups
	 * that allow custom values, makes sure a blank entry ends the list. Group detail lists must
	 * accept add, because both steps append to them.
	 */
	public void converListAddCustomTag(List<SpecificationDTO> src, ArrayList<SpecificationDetailDTO> oldDetails) {
		if (src != null && !src.isEmpty()) {
			for (SpecificationDTO specificationDTO : src) {
				if (specificationDTO == null) {
					continue;
				}

				List<SpecificationDetailDTO> detailDTOgroup = specificationDTO.getDetails();
				if (detailDTOgroup == null || detailDTOgroup.isEmpty()) {
					continue;
				}
				if (oldDetails != null && !oldDetails.isEmpty()) {

					for (SpecificationDetailDTO srcFrom : oldDetails) {
						if (srcFrom == null) {
							continue;
						}
						for (SpecificationDetailDTO desTo : detailDTOgroup) {
							if (desTo == null) {
								continue;
							}
							// -1 stands for a missing specificId on the saved detail.
							long fromid = -1;
							if (srcFrom.getSpecificId() != null) {
								fromid = srcFrom.getSpecificId();
							}
							// A saved custom value matched by specificId is appended once per unit
							// name and value pair. The break right after the add stops the
							// enhanced for loop before its iterator moves on over the list it just
							// grew, which a fail-fast iterator such as ArrayList's would reject,
							// and it also ends the search for this saved detail.
							if (desTo.getSpecificId() != null && fromid == desTo.getSpecificId()
									&& srcFrom.getDefinedValue() != null) {
								// 自定义
								if (!isContainDetail(detailDTOgroup, srcFrom.getUnitName(),
										srcFrom.getDefinedValue())) {
									detailDTOgroup.add(conerSpecificationDetail(srcFrom, null));
								}
								break;
							}
							// Regular choices are matched by field id against the detail id and
							// updated in place; the returned reference is the same object, so the
							// list entry itself changes.
							if (srcFrom.getFieldId() != null) {
								if (desTo.getId() != null && srcFrom.getFieldId().equals(desTo.getId())) {
									desTo = conerSpecificationDetail(srcFrom, desTo);
								}
							}
						}
					}
				}

				// The list is non-empty here because empty groups were skipped earlier. Example: a
				// custom-enabled group whose last detail has id 12 and no defined value gets one
				// new empty detail appended, while a last detail with id null or 0 gets none.
				SpecificationDetailDTO lastItem = detailDTOgroup.get(detailDTOgroup.size() - 1);
				if (lastItem != null && (lastItem.getId() == null ? 0 : lastItem.getId()) != 0) {
					if (specificationDTO.isCustomDefined()) {
						if (lastItem.getDefinedValue() == null) {
							detailDTOgroup.add(new SpecificationDetailDTO());
						}
					}
				}
			}
		}
	}

	/**
	 * True only when a non-null entry has the same unit name text and an equal defined value;
	 * Double.equals compares exact values, so 2.0 and 2.0000001 count as different. An empty name
	 * or a null value always gives false.
	 */
	private boolean isContainDetail(List<SpecificationDetailDTO> detailDTOgroup, String name, Double aDouble) {
		if (detailDTOgroup != null && !detailDTOgroup.isEmpty()) {
			if (!TextUtils.isEmpty(name)) {
				if (aDouble != null) {
					for (SpecificationDetailDTO specificationDTO : detailDTOgroup) {
						if (specificationDTO == null) {
							continue;
						}
						if (StringUtils.toText((Object) name)
								.equals(StringUtils.toText((Object) specificationDTO.getUnitName()))) {
							if (aDouble != null) {
								if (specificationDTO.getDefinedValue() != null
										&& aDouble.equals(specificationDTO.getDefinedValue())) {
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * False for a null or empty list; otherwise false as soon as one required group with details
	 * has no acceptable checked entry, and true when all such groups pass. Groups that are not
	 * required, or that have no details, never fail.
	 */
	public boolean hasSpecSelectOk(List<SpecificationDTO> dataInputList) {
		if (dataInputList == null) {
			return false;
		}
		if (dataInputList != null && dataInputList.size() > 0) {
			for (int i = 0; i < dataInputList.size(); i++) {
				SpecificationDTO dto = dataInputList.get(i);

				if (dto != null) {
					if (dto.getDetails() != null && dto.getDetails().size() > 0) {
						List<SpecificationDetailDTO> details = dto.getDetails();
						// 必填
						boolean isRequire = dto.isRequire();
						boolean isChecke = false;
						if (isRequire) {
							for (int s = 0; s < details.size(); s++) {
								SpecificationDetailDTO detailsDTO = details.get(s);
								// 常规
								if (detailsDTO.getId() != null && detailsDTO.getId() != 0) {
									if (detailsDTO.isChecked()) {
										isChecke = true;
										break;
									}
								} else {
									if (detailsDTO.isChecked()) {
										if (!TextUtils.isEmpty(detailsDTO.getField())) {
											isChecke = true;
											break;
										}
									}
								}

							}
						}
						if (isRequire && !isChecke) {
							return false;
						}
					}
				}

			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Normalises each non-null price row and returns the unit of the first non-null row, taken
	 * after any default was filled in; null or empty input returns null.
	 */
	public PublishSellPriceUnitBean initSellPriceData(ArrayList<PublishSellPriceViewBean> inputparamlist,
			String defalutUtil) {

		PublishSellPriceUnitBean unit = null;
		if (inputparamlist != null && !inputparamlist.isEmpty()) {
			for (PublishSellPriceViewBean publishSellPriceViewBean : inputparamlist) {
				if (publishSellPriceViewBean == null) {
					continue;
				}

				// A non-blank price is reparsed with Double.valueOf and reformatted, so price text
				// that is not a number throws NumberFormatException here.
				if (StringUtils.toText((Object) publishSellPriceViewBean.getPrice()).trim().length() > 0) {
					publishSellPriceViewBean
							.setPrice(StringUtils.formatNumber(Double.valueOf(publishSellPriceViewBean.getPrice())));
				}

				PublishSellPriceUnitBean unitBean = publishSellPriceViewBean.getPriceUnitModel();
				// 后台返回的有些可能是空的
				if (unitBean == null || TextUtils.isEmpty(unitBean.getUnitName())) {
					// Each row lacking a unit gets its own new unit object named defalutUtil, and
					// only such rows have priceNum filled from minimum.
					unitBean = new PublishSellPriceUnitBean();
					unitBean.setUnitName(defalutUtil);
					publishSellPriceViewBean.setPriceUnitModel(unitBean);

					if (publishSellPriceViewBean.getMinimum() != null) {
						publishSellPriceViewBean
								.setPriceNum(StringUtils.formatNumber(publishSellPriceViewBean.getMinimum()));
					}
				}
				if (unit == null) {
					unit = publishSellPriceViewBean.getPriceUnitModel();
				}
			}
		}
		return unit;
	}

	/**
	 * Assigns the same unit object to every non-null row, so a later change to unitBean shows in
	 * all of them; nothing happens if any argument is null or the list is empty.
	 */
	public void setUnit(List<PublishSellPriceViewBean> inputparamlist, PublishSellPriceUnitBean unitBean) {
		if (inputparamlist != null && !inputparamlist.isEmpty() && unitBean != null) {
			for (PublishSellPriceViewBean publishSellPriceViewBean : inputparamlist) {
				if (publishSellPriceViewBean == null) {
					continue;
				}
				publishSellPriceViewBean.setPriceUnitModel(unitBean);
			}
		}
	}

	/**
	 * Only the upper bounds of pos_g and pos_c are checked, so callers must pass non-negative
	 * positions. The replacement goes to the end of the group, not to pos_c: details [a, b, c]
	 * with pos_c 0 become [b, c, selectedModel].
	 */
	public void updateEeditDetail(List<SpecificationDTO> inputparamlist, SpecificationDetailDTO selectedModel,
			int pos_g, int pos_c) {

		if (inputparamlist != null && inputparamlist.size() > pos_g) {
			SpecificationDTO model_g = inputparamlist.get(pos_g);
			if (model_g != null) {
				List<SpecificationDetailDTO> detailDTOgroup = model_g.getDetails();
				if (detailDTOgroup != null && detailDTOgroup.size() > pos_c) {
					detailDTOgroup.remove(pos_c);
					detailDTOgroup.add(selectedModel);
				}
			}
		}
	}

	/**
	 * Gives each row its own priceNum as minimum and the next row's priceNum as maximum. Example:
	 * priceNum values 10, 50, 100 give row 0 min 10 max 50, row 1 min 50 max 100, and row 2 min
	 * 100 with its maximum left unchanged. A blank priceNum leaves the old values, and non-numeric
	 * text throws NumberFormatException.
	 */
	public void updateMinAndMaxNum(List<PublishSellPriceViewBean> mInputparamlist) {
		if (mInputparamlist != null && !mInputparamlist.isEmpty()) {
			int msize = mInputparamlist.size();
			for (int i = 0; i < msize; i++) {
				PublishSellPriceViewBean sellpricemodel = mInputparamlist.get(i);
				if (sellpricemodel != null) {
					if (StringUtils.toText((Object) sellpricemodel.getPriceNum()).trim().length() > 0) {
						sellpricemodel.setMinimum(Double.valueOf(sellpricemodel.getPriceNum()));
					}

					int j = i + 1;
					if (j < msize) {
						sellpricemodel = mInputparamlist.get(j);
						if (sellpricemodel != null) {
							if (StringUtils.toText((Object) sellpricemodel.getPriceNum()).trim().length() > 0) {
								mInputparamlist.get(i).setMaxmum(Double.valueOf(sellpricemodel.getPriceNum()));

							}
						}
					}
				}
			}
		}
	}

	// 移除 state 为 2 的单位
	public void filterUnitList(List<PublishSellPriceUnitBean> walletpriceunitList) {
		// Removes through the iterator, so the list shrinks in place while it is being walked; the
		// list must support remove, and null entries are kept.
		if (walletpriceunitList != null && !walletpriceunitList.isEmpty()) {
			for (Iterator<PublishSellPriceUnitBean> iterator = walletpriceunitList.iterator(); iterator.hasNext();) {
				PublishSellPriceUnitBean tempUnit = iterator.next();
				if (tempUnit != null) {
					if (tempUnit.getState() == 2) {
						iterator.remove();
					}
				}
			}
		}
	}

	/**
	 * Index of the first non-null unit whose unitId equals def; 0 when nothing matches, when def
	 * is empty or when the list is null or empty, so a miss looks the same as a match at index 0.
	 */
	public int getPositionByList(List<PublishSellPriceUnitBean> walletpriceunitList, String def) {
		int position = 0;
		if (walletpriceunitList != null && !walletpriceunitList.isEmpty()) {
			if (!TextUtils.isEmpty(def)) {
				int msizelen = walletpriceunitList.size();
				for (int i = 0; i < msizelen; i++) {
					PublishSellPriceUnitBean unitModel = walletpriceunitList.get(i);
					if (unitModel != null) {
						String unitId = unitModel.getUnitId();
						if (def.equals(unitId)) {
							position = i;
							break;
						}
					}
				}
			}
		}
		return position;
	}

	/**
	 * Same search as getPositionByList, but compares defaultUnitName against unitName instead of
	 * unitId.
	 */
	public int getPositionByListInName(List<PublishSellPriceUnitBean> walletpriceunitList, String defaultUnitName) {
		int position = 0;
		if (walletpriceunitList != null && !walletpriceunitList.isEmpty()) {
			if (!TextUtils.isEmpty(defaultUnitName)) {
				int msizelen = walletpriceunitList.size();
				for (int i = 0; i < msizelen; i++) {
					PublishSellPriceUnitBean unitModel = walletpriceunitList.get(i);
					if (unitModel != null) {
						String unitId = unitModel.getUnitName();
						if (defaultUnitName.equals(unitId)) {
							position = i;
							break;
						}
					}
				}
			}
		}
		return position;
	}

}
