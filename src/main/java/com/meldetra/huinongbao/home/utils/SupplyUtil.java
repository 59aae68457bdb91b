/*
 * Helpers for publishing and showing supplies. The singleton's releaseBefore504 family asks the
 * server whether the user may publish. On a successful reply it caches the day under the
 * "today_time" preference, then opens ReleaseSupplyPageActivity or a blocking dialog. On a failure
 * code it shows a dialog, or posts a SupplyDialogEvent when the screen is finishing. The static
 * members build supply detail URLs and validate spec and price input, in two styles: one returns
 * the first problem, the other shows toasts. Other static members convert specs into request DTOs,
 * keep the publish draft as JSON in preferences, and send click statistics.
 */
package com.meldetra.huinongbao.home.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.entity.ReleaseBeforeCheckBean;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.SupplyDialogEvent;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.view.widget.GuideCertificationDialog;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.mine.activity.CompleteIdentitySuccessActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.supply.bean.AttrBean;
import com.meldetra.huinongbao.supply.bean.CheckSupplyInfoResponseBean;
import com.meldetra.huinongbao.supply.bean.ExtQuesResBean;
import com.meldetra.huinongbao.supply.bean.PriceSupplementBean;
import com.meldetra.huinongbao.supply.bean.SpecPriceRequestDto;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplyAttributeRequestDto;
import com.meldetra.huinongbao.supply.bean.SupplyBakupInfoBean;
import com.meldetra.huinongbao.supply.bean.SupplyLimitNumberBean;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate;
import com.meldetra.huinongbao.transaction.view.widget.SupplyRestrictionDialog;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.CustomViewDialog;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the releaseBefore504 overloads are instance methods and need getInstance(). Everything else
 * is static and needs no instance.
 */
public class SupplyUtil {
	public static final String KEY_IS_NEED_PUBLISH_SUPPLY = "isNeedPublishSupply";
	public static final String KEY_TAG_SUPPLY = "tagSupply";
	/**
	 * Preference key for the draft. saveSupplyDraft writes the draft here as JSON, and
	 * getSupplyDraft reads it back.
	 */
	public static final String SP_SUPPLY_DRAFT = "SP_SupplyDraft";
	private static WeakReference<BaseActivity> sWeakReference;

	/**
	 * The nested holder is initialized by the JVM on the first getInstance() call. This creates
	 * INSTANCE lazily and only once, without explicit locking.
	 */
	private static class Holder {
		static SupplyUtil INSTANCE = new SupplyUtil();
	}

	public static SupplyUtil getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * Every public overload calls the private releaseBefore504. Unless the overload says
	 * otherwise, it passes an empty tag, no breed and both flags false.
	 */
	public void releaseBefore504(@NonNull BaseActivity baseActivity) {
		releaseBefore504(baseActivity, "", null, false, false);
	}
	/**
	 * Same check, but a successful reply opens the release page in draft-edit mode.
	 */
	public void releaseBefore504EditDraft(@NonNull BaseActivity baseActivity) {
		releaseBefore504(baseActivity, "", null, true, false);
	}
	/**
	 * tagSupply is only read on the failure path while the activity is finishing. There it travels
	 * inside the SupplyDialogEvent.
	 */
	public void releaseBefore504(@NonNull BaseActivity baseActivity, String tagSupply) {
		releaseBefore504(baseActivity, tagSupply, null, false, false);
	}

	public void releaseBefore504(@NonNull BaseActivity baseActivity, BreedDTO breedDTO) {
		releaseBefore504(baseActivity, "", breedDTO, false, false);
	}

	/**
	 * isFromPurchaseDetail is handed unchanged to ReleaseSupplyPageActivity.buildIntent.
	 */
	public void releaseBefore504(@NonNull BaseActivity baseActivity, BreedDTO breedDTO, boolean isFromPurchaseDetail) {
		releaseBefore504(baseActivity, "", breedDTO, false, isFromPurchaseDetail);
	}

	/**
	 * Loading is shown here and hidden in whichever callback runs. If the activity is gone by
	 * then, the callback does nothing at all, including not hiding loading.
	 */
	private void releaseBefore504(@NonNull BaseActivity baseActivity, String tagSupply, BreedDTO breedDTO,
	                              boolean isDditDraft, boolean isFromPurchaseDetail) {
		baseActivity.showLoading(false);
		// Only a WeakReference is captured by the observer, so the pending request does not hold
		// the screen in memory.
		WeakReference<BaseActivity> baseActRef = new WeakReference<>(baseActivity);
		RequestManager
				.getInstance()
				.createRequestService(SupplyGatewayEncryptionApiService.class)
				.checkBeforeRelease()
				.compose(RxSchedulers.requestTransformer())
				.subscribe(
						new BaseHttpObserver<ReleaseBeforeCheckBean>(AppConstants.RequestTag.CHECK_SUPPLY_OP.tagName) {
							@Override
							public void onSuccess(ReleaseBeforeCheckBean bean) {
								// Each callback re-reads the reference, because the activity may
								// have been collected while the request was in flight.
								BaseActivity baseActivity = baseActRef.get();
								if (baseActivity != null) {
									baseActivity.hideLoading();
									// Any exception from reading the reply, formatting the date or
									// starting the release page ends in the generic server-error
									// toast.
									try {
										// A server time of 0 means none was sent, so the device
										// clock is used. Either way a yyyy-MM-dd day is stored,
										// and getTodayDate later parses it.
										long time = bean.getCurrentTimeMillis();
										if (time != 0L) {
											setTodayTime(DateUtils2.formatTime("yyyy-MM-dd", time));
										} else {
											setTodayTime(DateUtils2.formatNow("yyyy-MM-dd"));
										}
										// A non-null errorMessage blocks only for codes 716910 and
										// 716719. Any other code falls through to the same
										// navigation as the no-error branch.
										if (bean.getErrorMessage() != null) {
											if (bean.getErrorMessage().getErrorCode() == 716910) {
												openShopTips(baseActivity, bean.getErrorMessage());
											} else if (bean.getErrorMessage().getErrorCode() == 716719) {
												showReleaseSupplyCap(baseActivity,
														bean.getErrorMessage().getData());
											} else {
												// Only the agent, piece and safeguard flags are
												// carried to the release page.
												ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity identity = new ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity();
												identity.setAgent(bean.isAgent());
												identity.setPiece(bean.isPiece());
												identity.setSafeguard(bean.isSafeguard());
												jumpToReleaseSupply(baseActivity, breedDTO, isFromPurchaseDetail,
														isDditDraft, identity);
											}
										} else {
											ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity identity = new ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity();
											identity.setAgent(bean.isAgent());
											identity.setPiece(bean.isPiece());
											identity.setSafeguard(bean.isSafeguard());
											jumpToReleaseSupply(baseActivity, breedDTO, isFromPurchaseDetail, isDditDraft, identity);
										}
									} catch (Exception e) {
										UiUtil.showToast(R.string.server_error_tip);
									}
								}

							}

							@Override
							public void onFail(int code, String msg) {
								BaseActivity baseActivity = baseActRef.get();
								if (baseActivity != null) {
									baseActivity.hideLoading();
									if (code == 716702) {
										// A finishing activity cannot host a dialog. The request
										// is posted as an event with the TYPE_ constant, the tag
										// and the message, for a subscriber to display.
										if (!baseActivity.isFinishing()) {
											showToCertDialog(baseActivity, msg);
										} else {
											EventBusHelper.post(new SupplyDialogEvent(true,
													TYPE_SHOW_TO_CERT_DIALOG,
													tagSupply,
													msg));
										}
									} else if (716701 == code) {
										// Same pattern as above, but the event has no message,
										// since the buy-service dialog uses fixed strings.
										if (!baseActivity.isFinishing()) {
											showToBuyServiceDialog(baseActivity);
										} else {
											EventBusHelper.post(new SupplyDialogEvent(true,
													TYPE_SHOW_TO_BUY_SERVICE_DIALOG,
													tagSupply
											));
										}
									} else {
										super.onFail(code, msg);
									}

								}
							}

						});

	}

	/**
	 * Opens the release page first. The caller is finished only when ActivityStackManager reports
	 * CompleteIdentitySuccessActivity as the previous activity; otherwise the caller stays on the
	 * stack.
	 */
	public static void jumpToReleaseSupply(final BaseActivity baseActivity, BreedDTO breedDTO, boolean isFromPurchaseDetail,
	                                       boolean isEditDraft, ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity identity) {
		baseActivity.startActivity(
				ReleaseSupplyPageActivity.buildIntent(
						baseActivity,
						breedDTO,  isFromPurchaseDetail, isEditDraft, identity));
		if (ActivityStackManager.getInstance().getPreviousActivity() instanceof CompleteIdentitySuccessActivity) {
			baseActivity.finish();
		}
	}

	/**
	 * A null bean does nothing. A null supplyId is turned by nullSafeString into a string before
	 * the URL is built.
	 */
	public static void gotoSupplyDetail(Context context, SupplyBean bean) {
		if (bean == null) {
			return;
		}
		gotoSupplyDetail(
				context,
				StringUtils.nullSafeString(bean.supplyId)
		);
	}

	/**
	 * The id and "&tab=" are appended straight onto supplyDetailUrl. For example, id "15" with tab
	 * 2 yields supplyDetailUrl + "15&tab=2".
	 */
	public static void gotoSupplyDetailWithTab(Context context, String supplyId, int tab) {
		StringBuilder builder = new StringBuilder();
		builder.append(ServerUrls.supplyDetailUrl);
		builder.append(supplyId);
		builder.append("&tab=").append(tab);
		RedirectActivityUtil.redirectActivity(context, "web", builder.toString());
	}

	/**
	 * Same URL as above without the tab parameter. It is opened in the "web" route.
	 */
	public static void gotoSupplyDetail(Context context, String supplyId) {
		StringBuilder builder = new StringBuilder();
		builder.append(ServerUrls.supplyDetailUrl);
		builder.append(supplyId);
		RedirectActivityUtil.redirectActivity(context, "web", builder.toString());
	}

	/**
	 * "&from=" is added only for a non-empty from. For example, ("15", null) yields
	 * supplyDetailUrl + "15".
	 */
	public static String getSupplyDetailUrl(String supplyId, String from) {
		StringBuilder builder = new StringBuilder();
		builder.append(ServerUrls.supplyDetailUrl);
		builder.append(supplyId);
		if (!StringUtils.isEmpty(from)) {
			builder.append("&from=");
			builder.append(from);
		}
		return builder.toString();
	}

	public static String getSupplyDetailUrl(String supplyId) {
		return getSupplyDetailUrl(supplyId, null);
	}

	/**
	 * The share link uses its own base URL and passes the id as the d query parameter.
	 */
	public static String getSupplyDetailUrlForShare(String supplyId) {
		return ServerUrls.supplyDetailShareUrl + "?d=" + supplyId;
	}

	public static void gotoSupplyDetail(Context context, String supplyId, String from) {
		String url = getSupplyDetailUrl(supplyId, from);
		// The redirect is skipped only when the built string is empty.
		if (!TextUtils.isEmpty(url)) {
			RedirectActivityUtil.redirectActivity(context, "web", url);
		}
	}

	/**
	 * Two-button notice. The right button dials the default phone through NavigationUtils.
	 * setCancelable(false) stops the back key from dismissing it.
	 */
	public static void showToBuyServiceDialog(Activity act) {
		ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(act, act.getString
						(R.string.tip), act.getString(R.string.no_publish_msg_tip),
				act.getString(
						R.string.i_known), act.getString(R.string.call_customer_service),
				new ButtonDialog.EmptyTwoButtonListener() {
					@Override
					public void onClickRightButton() {
						NavigationUtils.dialDefaultPhone(act);
					}
				});
		buttonDialog.setCancelable(false);
		// The dialog is still built for a finishing activity, but it is only shown when the
		// activity is not finishing.
		if (!act.isFinishing()) {
			buttonDialog.show();
		}
	}

	/**
	 * Unlike the buy-service dialog, this one keeps the default cancelable setting. Its right
	 * button opens AdvanceCertificationActivity.
	 */
	public static void showToCertDialog(Activity act) {
		ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(act, act.getString
						(R.string.tip), act.getString(R.string.publish_msg_so_need_to_verify),
				act.getString(
						R.string.cancel_publish), act.getString(R.string.to_verify_real_name),
				new ButtonDialog.EmptyTwoButtonListener() {
					@Override
					public void onClickRightButton() {
						UiUtil.startActivity(act, AdvanceCertificationActivity.class);
					}
				});
		if (!act.isFinishing()) {
			buttonDialog.show();
		}

	}

	/**
	 * The dialog used for failure code 716702. It is a GuideCertificationDialog, shown only if the
	 * activity is not finishing.
	 */
	public static void showToCertDialog(Activity activity, String msg) {
		GuideCertificationDialog dialog = new GuideCertificationDialog(activity);
		if (!activity.isFinishing()) {
			dialog.show();
		}

	}

	/**
	 * Returns silently in three cases: the json is empty, JsonUtil gives null, or there are no
	 * items. When the server message is empty, a built-in message is used.
	 */
	public static void showReleaseSupplyCap(Activity activity, String json) {
		if (StringUtils.isEmpty(json)) {
			return;
		}
		final SupplyLimitNumberBean supplyLimitNumberBean = JsonUtil.fromJson(json, SupplyLimitNumberBean.class);
		if (supplyLimitNumberBean == null) {
			return;
		}
		if (supplyLimitNumberBean.items == null || supplyLimitNumberBean.items.size() <= 0) {
			return;
		}
		String title = "我知道了";
		String msg = "您当前在售供应已达到上限";
		if (!StringUtils.isEmpty(supplyLimitNumberBean.message)) {
			msg = supplyLimitNumberBean.message;
		}
		// A fixed label row is inserted at index 0 of the parsed items list, so it becomes the
		// first row passed to SupplyRestrictionDialog.
		SupplyLimitNumberBean.ItemBean itemBean = new SupplyLimitNumberBean.ItemBean();
		itemBean.name = "身份";
		itemBean.value = "在售供应上限";
		supplyLimitNumberBean.items.add(0, itemBean);
		CustomViewDialog customViewDialog = CustomViewDialog.createSingleButton(activity,
				"温馨提示", title, null, new SupplyRestrictionDialog(activity, msg, supplyLimitNumberBean.items));

		if (!activity.isFinishing()) {
			customViewDialog.show();
		}
	}

	/**
	 * 开通我要供应提示
	 */
	public static void openShopTips(final BaseActivity activity, final BaseHttpResult<String> errorMessage) {
		if (activity == null || activity.isFinishing()) {
			return;

		}
		String openTitle = "去开通";
		String openMsg = errorMessage.getMessage();
		ButtonDialog buttonDialog = ButtonDialog.createOneButtonWithTitle(activity,
				"温馨提示", openMsg,
				openTitle, new ButtonDialog.SingleButtonListener() {
					@Override
					public void onClickButton() {
						// The check is repeated at click time, because the activity may have
						// started finishing while the dialog was open.
						if (activity == null || activity.isFinishing()) {
							return;
						}
						if (errorMessage != null) {
							String alertMsgSting = errorMessage.getData();
							// When data is empty, clicking the button opens nothing.
							if (!StringUtils.isEmpty(alertMsgSting)) {
								JSONObject json = JSON.parseObject(alertMsgSting);
								String url = json.getString("url");
								RedirectActivityUtil.redirectActivity(activity,
										"web", url);
							}

						}
					}

					@Override
					public void onCancel() {

					}
				});
		buttonDialog.show();
	}

	/**
	 * Returns the day cached by the pre-publish check. When nothing usable is stored, it falls
	 * back to DateUtils2.formatDateTime(new Date()), whose format is set by DateUtils2, not the
	 * yyyy-MM-dd pattern.
	 */
	public static String getTodayTime() {
		String today = (String) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "today_time", "");
		if ("".equals(StringUtils.nullSafeString(today).trim()))
			today = DateUtils2.formatDateTime(new Date());
		return today;
	}

	/**
	 * Parses the cached day as yyyy-MM-dd, giving midnight of that day in the default time zone.
	 * An empty value or a parse error returns the current instant instead.
	 */
	public static Date getTodayDate() {
		Date now = new Date();
		String today = (String) PrefsUtils2
				.getValue(HnApplicationLike.getAppContext(), "today_time", "");
		if ("".equals(today.trim())) {
			return now;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return sdf.parse(today);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return now;
	}


	/**
	 * Writes the value that getTodayTime and getTodayDate read back.
	 */
	public static void setTodayTime(String today) {
		PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "today_time", today);
	}

	/**
	 * Uses 50 when the key is absent, and also when 0 is stored. For example, a stored 120 returns
	 * 120 and a stored 0 returns 50.
	 */
	public static int getIntroLen() {
		int intro = (Integer) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "magic_intro_length",
				50);
		
		if(intro == 0) {
			return 50;
		} else {
			return intro;
		}
	}

	/**
	 * Same rule with a default of 500. A stored 0 maps to 500.
	 */
	public static int getAfterSaleDescLen() {
		int afterSaleLenght = (Integer) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "after_sale_desc_length",
				500);
		
		if(afterSaleLenght == 0) {
			return 500;
		} else {
			return afterSaleLenght;
		}
	}

	/**
	 * Returns null when every spec passes. Otherwise it returns a bean with a tip message and the
	 * index of the failing spec. An empty or null list gets only the message, with no position
	 * set.
	 */
	public static CheckSupplyInfoResponseBean checkSpecPriceData(List<SupplySpecPriceResponseDto> formatSpecList, boolean isAgent, boolean isAgentParam) {
		CheckSupplyInfoResponseBean responseBean = new CheckSupplyInfoResponseBean();
		if (formatSpecList == null || formatSpecList.size() <= 0) {
			responseBean.setTipMsg("请选择价格类型");
			return responseBean;
		}
		for (int index = 0; index < formatSpecList.size(); index++) {
			SupplySpecPriceResponseDto specPriceBean = formatSpecList.get(index);
			if (specPriceBean == null) {
				continue;
			}
			// The position is set before any check on this spec, so a returned bean always points
			// at the spec that failed. Null entries are skipped without updating it.
			responseBean.setPosition(index);

			if (StringUtils.isEmpty(specPriceBean.spec)) {
				responseBean.setTipMsg("请编辑规格名称");
				return responseBean;
			}

			// This check runs before the generic type check. Type -2 always fails, and type 2
			// fails unless isAgent is true.
			if (specPriceBean.type == -2 || (specPriceBean.type == 2 && !isAgent)) {
				responseBean.setTipMsg("您暂未开通一件代发，请开通后再试");
				return responseBean;
			}

			if (specPriceBean.type <= 0) {
				responseBean.setTipMsg("请选择价格类型");
				return responseBean;
			}

			// Type 1 checks the prices list, type 2 checks piecePrice and type 3 checks
			// agentPrice. Any other positive type passes without checks.
			switch (specPriceBean.type) {
				case 1:
					if (StringUtils.isEmpty(specPriceBean.unit)) {
						responseBean.setTipMsg("请选择计量单位");
						return responseBean;
					}
					if (specPriceBean.hasEnhanceUnit) {
						if (StringUtils.isEmpty(specPriceBean.enhanceUnit)) {
							responseBean.setTipMsg("请选择净重单位");
							return responseBean;
						}
					}
					List<SpecPriceResponseDto> prices = specPriceBean.prices;
					if (prices == null || prices.size() <= 0) {
						responseBean.setTipMsg("请输入阶梯价");
						return responseBean;
					}
					// countNum counts blank tiers, where both minimum and price are missing or not
					// above 0. Blank tiers are skipped, but a half-filled tier fails below.
					int countNum = 0;
					for (int priceIndex = 0; priceIndex < specPriceBean.prices.size(); priceIndex++) {
						SpecPriceResponseDto inputPriceDto = specPriceBean.prices.get(priceIndex);
						if ((inputPriceDto.minimum == null || inputPriceDto.minimum <= 0)
								&& (inputPriceDto.price == null || inputPriceDto.price <= 0)) {
							countNum++;
							continue;
						}
						if (inputPriceDto.minimum == null || inputPriceDto.minimum <= 0) {
							responseBean.setTipMsg("请输入起批量");
							return responseBean;
						}
						if (inputPriceDto.price == null || inputPriceDto.price <= 0) {
							responseBean.setTipMsg("请输入价格");
							return responseBean;
						}
						// A tier is compared with the nearest non-blank tier up to two places
						// back. For example, with [(10, 5.0), blank, (20, 4.0)], index 2 is
						// compared with index 0. Since 20 > 10 and 4.0 < 5.0, it passes.
						SpecPriceResponseDto comparePriceDto = null;
						if (priceIndex >= 1) {
							comparePriceDto = specPriceBean.prices.get(priceIndex - 1);
							if ((comparePriceDto.minimum == null
									|| comparePriceDto.minimum <= 0) && (comparePriceDto.price == null || comparePriceDto.price <= 0)) {
								if (priceIndex >= 2) {
									comparePriceDto = specPriceBean.prices.get(priceIndex - 2);
									if ((comparePriceDto.minimum == null || comparePriceDto.minimum <= 0)
											&& (comparePriceDto.price == null || comparePriceDto.price <= 0)) {
										comparePriceDto = null;
									}
								} else {
									comparePriceDto = null;
								}
							}
						}

						// The minimum must be strictly higher and the price strictly lower than
						// the compared tier's. Equal values fail.
						if (comparePriceDto != null) {
							if (inputPriceDto.minimum <= comparePriceDto.minimum) {
								responseBean.setTipMsg("起批量须高于前一起批量");
								return responseBean;
							}
							if (inputPriceDto.price >= comparePriceDto.price) {
								responseBean.setTipMsg("输入价格必须小于" + comparePriceDto.price);
								return responseBean;
							}
						}
						// With isAgentParam set, a freightId of exactly -100 is accepted as it is.
						// Any other id must be non-null and above 0.
						if (isAgentParam) {
							if (inputPriceDto.freightId == null || inputPriceDto.freightId != -100L) {
								if (inputPriceDto.freightId == null || inputPriceDto.freightId <= 0) {
									responseBean.setTipMsg("请设置运费");
									return responseBean;
								}
							}
						}
					}
					// If every tier is blank, the spec fails, even though each blank tier was
					// skipped on its own.
					if (countNum == specPriceBean.prices.size()) {
						responseBean.setTipMsg("请输入起批量");
						return responseBean;
					}
					// An enhanceUnit that is set needs a positive enhanceUnitValue, whether or not
					// hasEnhanceUnit is true.
					if (!StringUtils.isEmpty(specPriceBean.enhanceUnit)) {
						if (specPriceBean.enhanceUnitValue == null || specPriceBean.enhanceUnitValue <= 0) {
							responseBean.setTipMsg("请填写净重量");
							return responseBean;
						}
					}
					break;
				case 2:
					if (StringUtils.isEmpty(specPriceBean.spec)) {
						responseBean.setTipMsg("请输入规格名称");
						return responseBean;
					}
					// piecePrice must be present, with a price and a suggested price both above 0.
					if (specPriceBean.piecePrice == null ) {
						responseBean.setTipMsg("请设置一件代发价");
						return responseBean;
					}
					if (specPriceBean.piecePrice.getPrice() <= 0) {
						responseBean.setTipMsg("请输入拿货价");
						return responseBean;
					}
					if (specPriceBean.piecePrice.getSuggestPrice() <= 0) {
						responseBean.setTipMsg("请输入建议零售价");
						return responseBean;
					}
					// Only a suggested price below the price fails. Equal values pass.
					if (specPriceBean.piecePrice.getSuggestPrice() < specPriceBean.piecePrice.getPrice()) {
						responseBean.setTipMsg("建议零售价需大于拿货价");
						return responseBean;
					}

					// A freight template is required only when isAgentParam is true.
					if (isAgentParam && specPriceBean.piecePrice.getFreightId() <= 0) {
						responseBean.setTipMsg("请选择运费模板");
						return responseBean;
					}

					break;
				case 3:
					// agentPrice must exist. Its unit and net-weight rules match type 1.
					if (specPriceBean.agentPrice == null) {
						responseBean.setTipMsg("请设置产地代办价");
						return responseBean;
					}
					if (StringUtils.isEmpty(specPriceBean.unit)) {
						responseBean.setTipMsg("请选择计量单位");
						return responseBean;
					}
					if (specPriceBean.hasEnhanceUnit) {
						if (StringUtils.isEmpty(specPriceBean.enhanceUnit)) {
							responseBean.setTipMsg("请选择净重单位");
							return responseBean;
						}
					}
					if (specPriceBean.agentPrice.getMinPrice() <= 0) {
						responseBean.setTipMsg("请填写最低价");
						return responseBean;
					}
					if (specPriceBean.agentPrice.getMaxPrice() <= 0) {
						responseBean.setTipMsg("请填写最高价");
						return responseBean;
					}
					// The maximum must be strictly above the minimum. For example, min 3.0 and max
					// 3.0 fails.
					if (specPriceBean.agentPrice.getMaxPrice() <= specPriceBean.agentPrice.getMinPrice()) {
						responseBean.setTipMsg("最高价需高于最低价");
						return responseBean;
					}
					if (!StringUtils.isEmpty(specPriceBean.enhanceUnit)) {
						if (specPriceBean.enhanceUnitValue == null || specPriceBean.enhanceUnitValue <= 0) {
							responseBean.setTipMsg("请填写净重量");
							return responseBean;
						}
					}
					break;
			}
		}
		// null means the whole list is valid, so callers must treat a null return as success.
		return null;
	}

	/**
	 * Dialog type codes carried in SupplyDialogEvent when the pre-publish failure cannot be shown
	 * on the current activity.
	 */
	public static final int TYPE_SHOW_TO_CERT_DIALOG = 1;
	public static final int TYPE_SHOW_TO_BUY_SERVICE_DIALOG = 2;


	/**
	 * Stops at the first problem, shows a toast and returns false. Unlike checkSpecPriceData, it
	 * reports no position.
	 */
	public static boolean isValidData(SupplySpecPriceResponseDto specPriceBean) {
		if (TextUtils.isEmpty(specPriceBean.spec)) {
			UiUtil.showToast("规格名称不能为空");
			return false;
		}

		List<SpecPriceResponseDto> prices = specPriceBean.prices;
		// A null prices list skips all tier checks. Otherwise every tier needs a price and a
		// minimum above 0, because blank tiers are not tolerated here.
		if (prices != null) {
			if (!isGreateThanZero(prices)) {
				return false;
			}
			int size = specPriceBean.prices.size();
			// Only tiers 0 to 1 and 1 to 2 are compared. Tiers after index 2 get only the
			// above-zero check.
			if (size > 1) {
				if (!judgeValid(true, specPriceBean.prices.get(0).price, specPriceBean.prices.get(1).price)
						|| !judgeValid(false, specPriceBean.prices.get(0).minimum, specPriceBean.prices.get(1).minimum)) {
					return false;
				}
			}
			if (size > 2) {
				if (!judgeValid(true, specPriceBean.prices.get(1).price, specPriceBean.prices.get(2).price)
						|| !judgeValid(false, specPriceBean.prices.get(1).minimum, specPriceBean.prices.get(2).minimum)) {
					return false;
				}
			}
		}

		if (TextUtils.isEmpty(specPriceBean.unit)) {
			UiUtil.showToast("计量单位不能为空");
			return false;
		}

		// The net-weight value is checked only when enhanceUnit is set.
		if (!TextUtils.isEmpty(specPriceBean.enhanceUnit)) {
			if (specPriceBean.enhanceUnitValue == null) {
				UiUtil.showToast("请填写净重量");
				return false;
			}

			if (specPriceBean.enhanceUnitValue == 0) {
				UiUtil.showToast("净重量必须大于0");
				return false;
			}
		}

		return true;
	}

	/**
	 * The price is checked before the minimum, so a tier missing both shows the price toast.
	 */
	private static boolean isGreateThanZero(List<SpecPriceResponseDto> prices) {
		if (prices != null) {
			for (SpecPriceResponseDto inputPriceDto : prices) {
				if (!isGreateThanZero(inputPriceDto.price)) {
					return false;
				}
				if (!isGreateThanZero(inputPriceDto.minimum)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * The overload for prices. null and values at or below 0 each get their own toast.
	 */
	public static boolean isGreateThanZero(Double price) {
		if (price == null) {
			UiUtil.showToast("请输入价格");
			return false;
		}
		if (price <= 0) {
			UiUtil.showToast("价格必须大于0");
			return false;
		}

		return true;
	}

	/**
	 * The overload for minimums, with the same two cases and toasts about the minimum.
	 */
	public static boolean isGreateThanZero(Long minNum) {
		if (minNum == null) {
			UiUtil.showToast("请输入起批量");
			return false;
		}
		if (minNum <= 0) {
			UiUtil.showToast("起批量必须大于0");
			return false;
		}

		return true;
	}

	/**
	 * Scans the answers in list order. It returns the priceSupplement list itself from the first
	 * answer with ansId 3 whose list is non-empty, or null if there is none.
	 */
	public static ArrayList<PriceSupplementBean> doGetPricement(List<ExtQuesResBean> ansList) {
		if (ansList != null) {
			for (ExtQuesResBean bean : ansList) {
				List<ExtQuesResBean.Answer> anwsers = bean.answers;
				if (anwsers != null) {
					for (ExtQuesResBean.Answer answer : anwsers) {
						if (answer.ansId == 3) {
							if (answer.priceSupplement != null && answer.priceSupplement.size() > 0) {
								return answer.priceSupplement;
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * For prices the later value must be strictly lower; for minimums it must be strictly higher.
	 * For example, (true, 5.0, 5.0) shows the price toast and returns false.
	 */
	public static boolean judgeValid(boolean isPrice, double beforeData, double afterData) {
		if (isPrice) {
			if (afterData >= beforeData) {
				UiUtil.showToast("价格必须后一个小于前面一个");
				return false;
			}
		} else {
			if (beforeData >= afterData) {
				UiUtil.showToast("起批量必须后面一个大于前面一个");
				return false;
			}
		}

		return true;
	}

	/**
	 * specList wins whenever it is non-null. So an empty specList gives an empty result, and
	 * attrList is used only when specList is null.
	 */
	private static List<SupplyAttributeRequestDto> getChoosedAttrs(List<AttrBean> attrList, List<SpecificationDetailDTO> specList) {
		List<SupplyAttributeRequestDto> list = new ArrayList<>();
		if (specList != null) {
			for (SpecificationDetailDTO specificationDetailDTO : specList) {
				list.add(new SupplyAttributeRequestDto(specificationDetailDTO.getField(),
						specificationDetailDTO.isCustomDefined, specificationDetailDTO.getId(),
						specificationDetailDTO.getSpecificId()));
			}
		} else {
			if (attrList != null) {
				for (AttrBean specBean : attrList) {
					// An attribute with no fieldId is sent as custom-defined, with its
					// definedValue as the field.
					list.add(new SupplyAttributeRequestDto(specBean.definedValue, null == specBean.fieldId,
							specBean.fieldId, specBean.specificId));
				}
			}
		}
		return list;
	}

	/**
	 * Converts each spec into a request DTO. A null list yields an empty list.
	 */
	private static List<SupplySpecRequestDto> getChoosedSpecs(ArrayList<SupplySpecPriceResponseDto> specList) {
		List<SupplySpecRequestDto> specRequestDtos = new ArrayList<>();
		if (specList != null) {
			for (SupplySpecPriceResponseDto supplySpecDto : specList) {
				SupplySpecRequestDto requestDto = new SupplySpecRequestDto();
				// specId 0 is sent as null.
				requestDto.specId = supplySpecDto.specId == 0 ? null : supplySpecDto.specId;
				requestDto.spec = StringUtils.nullSafeString(supplySpecDto.spec);

				// The net-weight unit and value are copied only as a pair, and only when
				// enhanceUnit is non-empty.
				if (!TextUtils.isEmpty(supplySpecDto.enhanceUnit)) {
					requestDto.enhanceUnit = supplySpecDto.enhanceUnit;
					requestDto.enhanceUnitValue = supplySpecDto.enhanceUnitValue;
				}
				requestDto.unit = supplySpecDto.unit;
				// generation is copied only when hasMinNumWithOne() is true.
				if (supplySpecDto.hasMinNumWithOne()) {
					requestDto.generation = supplySpecDto.generation;
				}
				List<SpecPriceResponseDto> priceBeanList = supplySpecDto.prices;
				// prices is assigned only when there is at least one tier. Otherwise the DTO keeps
				// its default.
				if (null != priceBeanList && priceBeanList.size() > 0) {
					requestDto.prices = new ArrayList<>();
					for (SpecPriceResponseDto priceBean : supplySpecDto.prices) {
						SpecPriceRequestDto priceRequest = new SpecPriceRequestDto();
						priceRequest.ans2Id = priceBean.ans2Id;
						priceRequest.price = priceBean.price;
						priceRequest.minimum = priceBean.minimum;
						FreightTemplate templateInfo = priceBean.freightTemplateInfo;
						// A freight id is copied only from a non-null template whose id is above
						// 0.
						if (templateInfo != null && templateInfo.getFreightId() > 0) {
							priceRequest.freightId = priceBean.freightTemplateInfo.getFreightId();
						}
						requestDto.prices.add(priceRequest);
					}
				}
				specRequestDtos.add(requestDto);
			}
		}
		return specRequestDtos;
	}


	/**
	 * 获取发布供应草稿信息
	 */
	public static SupplyBakupInfoBean getSupplyDraft(Context context) {
		// Every draft read, save and remove first deletes the "supplyinfo_new_version" key.
		PrefsUtils2.remove2(context, "supplyinfo_new_version");
		return JsonUtil.fromJson((String) PrefsUtils2.getValue(context,
				SP_SUPPLY_DRAFT, ""), SupplyBakupInfoBean.class);
	}

	/**
	 * 存储发布供应草稿
	 */
	public static void saveSupplyDraft(Context context, SupplyBakupInfoBean supplySerializableBean) {
		PrefsUtils2.remove2(context, "supplyinfo_new_version");
		// Saves through putValueCommit, replacing any earlier draft under the same key.
		PrefsUtils2.putValueCommit(context, SP_SUPPLY_DRAFT, JsonUtil.toJson
				(supplySerializableBean));
	}

	/**
	 * 删除发布供应草稿
	 */
	public static void removeSupplyDraft(Context context) {
		PrefsUtils2.remove2(context, "supplyinfo_new_version");
		// Removes only the draft key and the key above. The cached day and the length settings are
		// untouched.
		PrefsUtils2.remove2(context, SP_SUPPLY_DRAFT);
	}

	/**
	 * A null bean sends nothing. The cate_id value is taken from cateName.
	 */
	public static void clickSupplyStatistics(SupplyBean bean, Map<String, String> otherParams) {
		if (bean == null) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("cate_id", StringUtils.nullSafeString(bean.cateName));
		params.put("supply_id", StringUtils.nullSafeString(bean.supplyId));
		// otherParams are added last, so they override cate_id or supply_id when they use the same
		// keys.
		if (otherParams != null && !otherParams.isEmpty()) {
			params.putAll(otherParams);
		}
		StatisticsHelper.sendEventWithMap("supplylist_click", params);
	}

}
