/*
 * Shows the details of one purchase request and, when the signed-in user published it, offers
 * actions that depend on its state. init reads the purchase id from the intent and calls the
 * presenter's finishPurchase. The presenter answers through showPurchaseDetail, which stores the
 * response in purchaseDetail and purchaseDto and fills the views through bindPurchaseDetail.
 * Binding also asks for location permission, and each location fix goes through updateDistance,
 * which adds the distance to the address label built in bindAddress. A ToggleState event, or a
 * successful login or refresh result, reloads the data, and needRefresh makes onStop post the
 * current purchase as a LabelPair.
 */
package com.meldetra.huinongbao.sale.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.helper.ContactDialogs;
import com.meldetra.huinongbao.home.model.bean.PurchaseWebEntity;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.contract2.PurchaseDetailContract;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.home.presenter2.PurchasePresenter;
import com.meldetra.huinongbao.adapter2.PurchaseListAdapter;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDetailResponseDTO45;
import com.meldetra.huinongbao.sale.model.bean.PurchaseSpeciListBean;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.LabelPair;
import com.meldetra.huinongbao.event.ToggleState;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.umeng.socialize.UMShareAPI;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import app.ui.input.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的采购详情
 */
public class MyPurchaseDetailActivity extends BaseMVPActivity<PurchasePresenter>
		implements PurchaseDetailContract.PurchaseDetailView, View.OnClickListener {

	/**
	 * 商品名称
	 */
	@BindView(R.id.goods_name)
	TextView mTextGoodsName;
	/**
	 * 商品规格型号
	 */
	@BindView(R.id.goods_specification)
	TextView mTextGoodsSpecification;
	/**
	 * 求购地址
	 */
	@BindView(R.id.purchase_address)
	TextView mTextGoodsAddress;
	/**
	 * 发布人地址及地址
	 */
	@BindView(R.id.address)
	TextView mTextAddress;

	/**
	 * Uses a vertical LinearLayoutManager set in findViews; tapping a row opens a new instance of
	 * this activity for that row's purchase id.
	 */
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	/**
	 * Created and attached in findViews, so it is ready before init starts the first load.
	 */
	PurchaseListAdapter adapter;

	/**
	 * Made visible only when a logged-in user's id equals the purchase's publisher id.
	 */
	@BindView(R.id.lay_btn_c)
	LinearLayout mLayBtnC;

	/**
	 * Hidden, and flcontent shown, whenever showPurchaseDetail receives a non-null purchase DTO.
	 */
	@BindView(R.id.linear_recommend)
	LinearLayout linear_recommend;

	@BindView(R.id.fl_content_t)
	FrameLayout flcontent;

	/**
	 * bindPurchaseDetail sets the background, label and click action of this button and btn_right
	 * for each owner state.
	 */
	@BindView(R.id.btn_left)
	LinearLayout btn_left;
	@BindView(R.id.left_tv)
	TextView left_tv;
	@BindView(R.id.btn_right)
	LinearLayout btn_right;

	@BindView(R.id.right_tv)
	TextView right_tv;
	@BindView(R.id.purchase_status)
	TextView purchase_status;

	// 拒绝理由
	@BindView(R.id.ll_reject_reason)
	View ll_reject_reason;
	/**
	 * Filled only for state "2" and only when the audit fail reason is non-empty; otherwise its
	 * row keeps its layout visibility.
	 */
	@BindView(R.id.tv_reject_reason)
	TextView tv_reject_reason;

	/**
	 * Released and set to null in onDestroy after the event bus is unregistered.
	 */
	private Unbinder unbinder;

	/**
	 * Shown only when the purchase has a visit count.
	 */
	@BindView(R.id.lay_browse_num)
	LinearLayout lay_browse_num;
	@BindView(R.id.lay_publish_time)
	LinearLayout lay_publish_time;

	@BindView(R.id.tv_browse_id)
	TextView tvBrowseId;
	// 采购类型
	@BindView(R.id.tv_purchase_type)
	TextView tv_purchase_type;

	@BindView(R.id.tv_publish_time)
	TextView tvPublishTime;

	@BindView(R.id.tv_num_id)
	TextView tvNumId;

	@BindView(R.id.ll_purchase_address)
	LinearLayout ll_purchase_address;

	@BindView(R.id.tv_distance)
	TextView tvDistance;

	/**
	 * Returns at once while no DTO is loaded. Later calls rewrite the same views, so each reload
	 * replaces the earlier text and click listeners.
	 */
	public void bindPurchaseDetail() {
		if (purchaseDto == null) {
			return;
		}
		bindAddress();
		// The breed name is added directly after the title with no separator, and only when its
		// trimmed text is non-empty; with title "收购" and breed "玉米" the label reads "收购玉米".
		String buyName = StringUtils.valueOf((Object) purchaseDto.getBuyTitle());
		if (StringUtils.valueOf((Object) purchaseDto.getBreedName()).trim().length() > 0) {
			buyName += StringUtils.valueOf((Object) purchaseDto.getBreedName());
		}
		mTextGoodsName.setText(buyName);

		if (purchaseDto.getVisCount() != null) {
			lay_browse_num.setVisibility(View.VISIBLE);
			tvBrowseId.setVisibility(View.VISIBLE);
			// The visit count is followed by "次", so a count of 35 shows as "35次".
			tvBrowseId.setText(String.format("%s次", StringUtils.valueOf(purchaseDto.getVisCount())));
		} else {
			lay_browse_num.setVisibility(View.GONE);
		}

		long operateTime = purchaseDto.getOperateTime();
		// A zero or negative operateTime hides the publish-time row rather than showing an empty
		// value.
		if (operateTime > 0) {
			tvPublishTime.setText(operateTime > 0 ? DateUtils2.format("yyyy-MM-dd HH:mm", operateTime) : "");
			lay_publish_time.setVisibility(View.VISIBLE);
		} else {
			lay_publish_time.setVisibility(View.GONE);
		}

		// 收购预计
		List<ExpectAddressBean> scopeList = purchaseDto.getScopeList();
		// The purchase-scope row is always shown here, even when the scope list is null.
		ll_purchase_address.setVisibility(View.VISIBLE);
		if (scopeList == null)
			mTextGoodsAddress.setText(getResources().getString(R.string.nationwide));
		else {
			String scopeStr = "";
			// Null entries are skipped. When a province and city have the same name the city is
			// dropped, so the place isn't shown twice: entries (江苏, 南京) and (北京, 北京) give
			// "江苏南京，北京".
			for (int i = 0; i < scopeList.size(); i++) {
				ExpectAddressBean expectAddressBean = scopeList.get(i);
				if (expectAddressBean != null) {
					String scopeProvinceName = StringUtils.valueOf((Object) expectAddressBean.getScopeProvinceName());
					String scopeCityName = StringUtils.valueOf((Object) expectAddressBean.getScopeCityName());
					if (scopeProvinceName.equals(scopeCityName))
						scopeCityName = "";
					// Entries that add text are joined with a full-width comma.
					if (!(scopeProvinceName + scopeCityName).isEmpty())
						scopeStr += (scopeStr.isEmpty() ? "" : "，") + scopeProvinceName + scopeCityName;
				}
			}
			// An empty list, or one whose entries are all null or blank, falls back to the
			// nationwide text.
			if (TextUtils.isEmpty(scopeStr))
				mTextGoodsAddress.setText(getResources().getString(R.string.nationwide));
			else
				mTextGoodsAddress.setText(scopeStr);
		}
		// 数量
		if (purchaseDto.getQty() > 0.0) {
			// getFrequencyText already ends in a space and the format adds another. Frequency "W",
			// a quantity that formats as 20 and unit "吨" give "每周  20吨", and an unknown frequency
			// gives a leading space.
			String qty = NumberFormatUtil.formatTrimmed(purchaseDto.getQty());
			tvNumId.setText(String.format("%s %s%s", getFrequencyText(purchaseDto), qty,
					StringUtils.valueOf((Object) purchaseDto.getMeasureUnit())));
		} else {
			// A quantity of zero or less shows the fixed text "面议" instead of a number.
			tvNumId.setText("面议");
		}

		// Names are joined with single spaces and the trailing space is cut at lastIndexOf: ["大",
		// "新鲜"] builds "大 新鲜 " and ends as "大 新鲜". A null or empty list leaves the label's text
		// unchanged.
		lineSpecification.setVisibility(View.VISIBLE);
		if (purchaseDto.getSpeciList() != null && purchaseDto.getSpeciList().size() > 0) {
			String scopeStr = "";
			for (PurchaseSpeciListBean specificationStr : purchaseDto.getSpeciList()) {
				if (specificationStr != null)
					scopeStr += specificationStr.getSpecificationName() + " ";
			}
			// A result of exactly one space is left as it is; if every entry is null the label is
			// set to an empty string.
			if (!TextUtils.isEmpty(scopeStr) && !scopeStr.equals(" "))
				scopeStr = scopeStr.substring(0, scopeStr.lastIndexOf(" "));
			mTextGoodsSpecification.setText(scopeStr);
		}

		// A purchase without an explanation shows a fixed default contact text.
		if (!StringUtils.isEmpty(purchaseDto.getExplanation())) {
			descTv.setText(StringUtils.valueOf((Object) purchaseDto.getExplanation()));
		} else {
			descTv.setText("电话/在线沟通");
		}

		// isLoggedIn is checked first, so the user id is compared only for a signed-in user.
		if (HnUserInfoManager.isLoggedIn() && HnUserInfoManager.getUserId()
				.equals(StringUtils.valueOf(purchaseDto.getHnUserId()))) {
			// 本人发布的采购，显示操作按钮
			mLayBtnC.setVisibility(View.VISIBLE);
			// Only states "1", "2" and "5" are handled; any other state leaves both buttons with
			// their layout defaults.
			switch (StringUtils.valueOf(purchaseDto.getState()).trim()) {
				case "1":
				{
					btn_left.setBackgroundResource(R.drawable.green_btn_radius_bg);
					left_tv.setText("结束采购");
					tv_purchase_type.setText("采购中");
					btn_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ButtonDialog
							.createTwoButtonWithContent(MyPurchaseDetailActivity.this,
									getResources().getString(R.string.tip),
									getResources().getString(R.string.my_purchase_stop_dialog_tips),
									new ButtonDialog.EmptyTwoButtonListener() {
										@Override
										public void onClickRightButton() {
											// Runs only after the right button of the confirmation
											// dialog is pressed. It reads purchaseDto at that
											// moment, so a reload between binding and clicking
											// uses the newer id.
											mPresenter.sendPurchaseMessage(userToken, StringUtils.valueOf(purchaseDto.getId()));
										}
									})
									.show();
						}
					});
					btn_right.setBackgroundResource(R.drawable.bt_shade_red_2radius);
					right_tv.setText("修改采购");
					btn_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PurchaseFlowHelper.editPurchase(MyPurchaseDetailActivity.this, purchaseDto);
						}
					});
				}
					break;
				// In this state btn_right keeps whatever background it had before, and only its
				// label and action change.
				case "2":// 驳回
					btn_left.setBackgroundResource(R.drawable.bt_shade_red_2radius);
					left_tv.setText("删除");
					tv_purchase_type.setText("被驳回");
					if (!TextUtils.isEmpty(purchaseDto.getAuditFailReason()))
							{
						ll_reject_reason.setVisibility(View.VISIBLE);
						tv_reject_reason.setText(purchaseDto.getAuditFailReason());
					}
					btn_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ButtonDialog
							.createTwoButtonWithContent(MyPurchaseDetailActivity.this,
									getResources().getString(R.string.tip),
									getResources().getString(R.string.my_purchase_delete_dialog_tips),
									new ButtonDialog.EmptyTwoButtonListener() {
										@Override
										public void onClickRightButton() {
											// Delete for a rejected purchase, sent only after
											// confirmation.
											mPresenter.confirmPurchase(userToken, StringUtils.valueOf(purchaseDto.getId()));
										}
									})
									.show();
						}
					});
					right_tv.setText("修改");
					btn_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PurchaseFlowHelper.editPurchase(MyPurchaseDetailActivity.this, purchaseDto);
						}
					});
					break;
				// Here the right button calls loadPurchaseDetail with the raw id, not its string
				// form as in the other actions.
				case "5": // 关闭采购
					btn_left.setBackgroundResource(R.drawable.bt_shade_red_2radius);
					left_tv.setText("删除");
					tv_purchase_type.setText("已结束");
					btn_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ButtonDialog
							.createTwoButtonWithContent(MyPurchaseDetailActivity.this,
									getResources().getString(R.string.tip),
									getResources().getString(R.string.my_purchase_delete_dialog_tips),
									new ButtonDialog.EmptyTwoButtonListener() {
										@Override
										public void onClickRightButton() {
											mPresenter.confirmPurchase(userToken, StringUtils.valueOf(purchaseDto.getId()));
										}
									})
									.show();
						}
					});
					btn_right.setBackgroundResource(R.drawable.green_btn_radius_bg);
					right_tv.setText("重新上架");
					btn_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPresenter.loadPurchaseDetail(userToken, purchaseDto.getId());
						}
					});
					break;
			}
		}
	}

	// 地址定位
	private void bindAddress() {
		// Province and city are joined with no separator and stored in provinceCity, which
		// updateDistance later puts in front of the distance text.
		String provinceCity = String.format("%s%s", StringUtils.valueOf((Object) purchaseDto.getPlaceProvinceName()),
				StringUtils.valueOf((Object) purchaseDto.getPlaceCityName()));
		MyPurchaseDetailActivity.this.provinceCity = provinceCity;
		if (!TextUtils.isEmpty(provinceCity)) {
			mTextAddress.setVisibility(View.VISIBLE);
			mTextAddress.setText(provinceCity);
		}

		// Every bind asks for location permission again, so each reload can start a new location
		// request.
		requestLocationPermission();
	}

	// 采购已停止时的展示
	private void bindStoppedPurchase() {
		purchase_status.setText("本条采购已停止");
		if (purchaseDto != null) {
			mPresenter.loadRecommendByPurchaseId(userToken, StringUtils.valueOf((Object) purchaseId));
			bindAddress();
			String buyName = StringUtils.valueOf((Object) purchaseDto.getBuyTitle());
			if (StringUtils.valueOf((Object) purchaseDto.getBreedName()).trim().length() > 0) {
				buyName += StringUtils.valueOf((Object) purchaseDto.getBreedName());
			}
			mTextGoodsName.setText(buyName);

			long operateTime = purchaseDto.getOperateTime();
			if (operateTime > 0) {
				tvPublishTime.setText(operateTime > 0 ? DateUtils2.format("yyyy-MM-dd HH:mm", operateTime) : "");
				lay_publish_time.setVisibility(View.VISIBLE);
			} else {
				lay_publish_time.setVisibility(View.GONE);
			}

			if (purchaseDto.getQty() > 0.0) {
				String qty = NumberFormatUtil.formatTrimmed(purchaseDto.getQty());
				tvNumId.setText(String.format("%s %s%s", getFrequencyText(purchaseDto), qty,
						StringUtils.valueOf((Object) purchaseDto.getMeasureUnit())));
			} else {
				tvNumId.setText("面议");
			}
		} else {
			lay_publish_time.setVisibility(View.GONE);
		}
		ll_purchase_address.setVisibility(View.GONE);
		lay_browse_num.setVisibility(View.GONE);
	}

	/**
	 * Read from the "purchaseId" intent extra in init; share needs it to be non-null.
	 */
	public String purchaseId;
	private String purchaseStatus;
	public PurchaseDetailResponseDTO45 purchaseDetail;

	@BindView(R.id.item_title)
	TextView item_title;

	@BindView(R.id.add_content)
	TextView descTv;

	@BindView(R.id.line_specification)
	View lineSpecification;

	/**
	 * A RESULT_OK with either request code reloads the detail without the loading mask.
	 */
	private static final int LOGIN_REQUEST_CODE = 123;

	private static final int REFRESH_REQUEST_CODE = 125;

	/**
	 * Replaced on each response that has a DTO. Click listeners and updateDistance read this field
	 * when they run, not when they were set.
	 */
	PurchaseDTO purchaseDto;
	private String userToken;

	private boolean quotation = false;

	private String provinceCity;

	private boolean resumedFromLogin = false;

	/**
	 * ButterKnife must bind before findViews and init, which both use bound views, and the event
	 * bus is registered before the first load is started.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_purchase_detail_layout);
		unbinder = ButterKnife.bind(this);
		EventBusHelper.register(this);
		findViews();
		init();
	}

	/**
	 * Location is stopped before super.onDestroy, and any pending request tagged GET_SHARE_CONFIG
	 * is cancelled.
	 */
	@Override
	protected void onDestroy() {
		LocationManager2.getInstance().stopLocation();
		super.onDestroy();
		EventBusHelper.unregister(this);
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		RequestManager.getInstance()
				.cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);
	}

	@Override
	protected PurchasePresenter generatePresenter() {
		return new PurchasePresenter(this);
	}

	@Override
	public void showLoading() {
		super.showLoading(true);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
	}

	@Override
	public void showToast(String msg) {
		// Null or empty messages are dropped and show no toast.
		if (!TextUtils.isEmpty(msg)) {
			UiUtil.showToast(msg);
		}
	}

	/**
	 * Opens LoginActivity without a request code, so unlike showStepIndex, no reload follows a
	 * login started here.
	 */
	@Override
	public void onLoadingDone() {
		UiUtil.startActivity(this, LoginActivity.class);
	}

	@Override
	public void showTextResult(String textContent, String result) {
		// Passes the text and result on to the contact dialog with the mode value 2.
		ContactDialogs.showContactPermissionDialog(this, textContent, result, 2);
	}

	@Override
	public void showStepIndex(int index) {
		UiUtil.startActivityForResult2(this, LoginActivity.class, LOGIN_REQUEST_CODE);
	}

	/**
	 * A null response changes nothing. A response without a DTO still replaces purchaseDetail and
	 * quotation but leaves the views as they were.
	 */
	@Override
	public void showPurchaseDetail(PurchaseDetailResponseDTO45 mPurchaseDetailResponseDTO) {
		if (mPurchaseDetailResponseDTO != null) {
			Logger.error("heron", "采购详情bean:" + JsonUtil.toJson(mPurchaseDetailResponseDTO));
			purchaseDetail = mPurchaseDetailResponseDTO;
			quotation = purchaseDetail.isQuotation();
			purchaseDto = purchaseDetail.getPurchaseDto();
			if (purchaseDto != null) {
				bindPurchaseDetail();
				flcontent.setVisibility(View.VISIBLE);
				linear_recommend.setVisibility(View.GONE);
			}
		}
		if (mPurchaseDetailResponseDTO != null && mPurchaseDetailResponseDTO.getPurchaseDto() != null) {
			// closePurchase is called after the views are bound, and only when the response
			// carries a DTO.
			mPresenter.closePurchase(mPurchaseDetailResponseDTO.getPurchaseDto());
		}
	}

	@Override
	public void onActionSuccess(String phone, String title) {

	}

	@Override
	public void onFinishSuccess() {

	}

	@Override
	public void onCloseSuccess() {

	}

	@Override
	public void showWebEntities(List<PurchaseWebEntity> cactusItems) {

	}

	@Override
	public void showOfferState(int state, Object offerTime) {

	}

	@Override
	public void showPriceInfo(PriceDetailsDTO priceInfo) {

	}

	/**
	 * Posts a LabelPair made from the action, with the message set as its number, and then closes
	 * the screen.
	 */
	@Override
	public void onActionFailed(String action, String msg) {
		LabelPair labelPair = new LabelPair(action);
		labelPair.setNumber(msg);
		EventBusHelper.post(labelPair);
		finish();
	}

	@Override
	public void onOfferSubmitted(Long id) {
		// The LabelPair "1" event is posted and the activity finished only when the dialog button
		// is tapped, not when the offer callback arrives.
		ButtonDialog
				.createOneButtonWithTitle(this, "已上架成功！",
						getResources().getString(R.string.my_purchase_ing_dialog_tips), "我知道啦",
						new ButtonDialog.EmptySingleButtonListener() {
							@Override
							public void onClickButton() {
								EventBusHelper.post(new LabelPair("1"));
								finish();
							}
						})
				.show();
	}

	@Override
	public void showHint(String hint) {

	}

	@Override
	public void showTrack(String track) {

	}

	@Override
	public void showFlag(String flag, boolean condition) {

	}

	@Override
	public void showExtra(String extra, Object object) {

	}

	@Override
	public void showCount(String flag, int count) {

	}

	@Override
	public void onRefresh() {
		// The presenter's refresh callback shows the certification tips rather than reloading the
		// data.
		PurchaseFlowHelper.showCertificationTips(this);
	}

	private long lastTime = 0L;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private static final int PERMISSION_REQUEST_CODE = 126;
	private static final String[] PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
			"android.permission.ACCESS_COARSE_LOCATION"};

	/**
	 * Resets needRefresh, sets up the toolbar whose right share icon calls share, reads the login
	 * ticket, and loads with the mask only when a purchase id was passed.
	 */
	public void init() {
		needRefresh = false;

		ToolbarConfig toolbarConfig = new ToolbarConfig();
		toolbarConfig.titleStr = getResources().getString(R.string.purchase_detail);
		toolbarConfig.rightIcon = R.drawable.title_share;
		toolbarConfig.rightClicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				share();
			}
		};
		ToolbarHelper.initHnToolbar(this, toolbarConfig);

		userToken = HnUserInfoManager.readLoginTicket(this);

		if (getIntent().hasExtra("purchaseId")) {
			purchaseId = getIntent().getStringExtra("purchaseId");
		}
		if (getIntent().hasExtra("purchaseStatus")) {
			purchaseStatus = getIntent().getStringExtra("purchaseStatus");
		}
		if (!TextUtils.isEmpty(purchaseId)) {
			loadPurchase(true);
		}
	}

	/**
	 * Does nothing until a detail with a DTO has loaded. The share link is the configured base URL
	 * followed by the DTO's purchaseId, which is also sent as the "from" value of the share_click
	 * event.
	 */
	private void share() {
		if (purchaseId == null || purchaseDetail == null || purchaseDetail.getPurchaseDto() == null) {
			return;
		}
		ShareLauncher.requestShareConfig(1, purchaseId,
				new ShareResultListener() {
					@Override
					public void onSuccess(ShareBean shareBean) {
						// The DTO is read again when the config arrives, so a reload finished in
						// the meantime is used.
						PurchaseDTO purchaseDto = purchaseDetail.getPurchaseDto();
						if (shareBean == null || purchaseDto == null) {
							return;
						}
						String shareUrl = ServerUrls.purchaseDetailShareUrl + purchaseDto.getPurchaseId();
						shareBean.setShareContentUrl(shareUrl);
						CustomSharePanel customSharePanel = new CustomSharePanel.Builder(shareBean)
								.addDefaultItems().build();
						customSharePanel.show(getSupportFragmentManager());
						StatisticsHelper.sendEventWithKeyValue("share_click", "from", shareUrl);
					}

					@Override
					public void onFail(int code, String message) {
					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();

		// needRefresh is set only by a ToggleState reload and is not cleared here, so every later
		// stop posts the LabelPair "4" again with the DTO as JSON.
		if (needRefresh && purchaseDto != null) {
			EventBusHelper.post(new LabelPair("4", JsonUtil.toJson(purchaseDto)));
		}
	}

	/**
	 * 初始化控件
	 */
	public void findViews() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setHasFixedSize(true);
		// With nested scrolling turned off, the list scrolls together with its parent layout
		// instead of by itself.
		mRecyclerView.setNestedScrollingEnabled(false);
		adapter = new PurchaseListAdapter();
		mRecyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((adapter, view, position) -> {
			PurchaseWebEntity item = adapter.getItem(position);
			Intent intent = new Intent(MyPurchaseDetailActivity.this,
					MyPurchaseDetailActivity.class);
			intent.putExtra("purchaseId", String.valueOf(item.getPurchaseId()));
			startActivity(intent);
		});
	}

	@Override
	public void onClick(View v) {
		if (purchaseDto != null) {
			StringUtils.valueOf(purchaseDto.getHnUserId());
		}
	}

	/**
	 * Coordinates that are zero or negative count as missing. The distance is never shown to the
	 * publisher or once the activity is finishing.
	 */
	private void updateDistance(LocationDTO locationDTO) {
		if (purchaseDto != null && purchaseDto.getLat() > 0.0 && purchaseDto.getLng() > 0.0
				&& locationDTO != null && locationDTO.getLat() > 0.0 && locationDTO.getLng() > 0.0
				&& !HnUserInfoManager.getUserId()
				.equals(StringUtils.valueOf(purchaseDto.getHnUserId())) && !isFinishing()) {
			if (mTextAddress != null) {
				// The distance is cut to an int and shown in 公里; a value under 1 becomes 0 and the
				// label is left as bindAddress set it.
				int distance = (int) BDLocationToAddressUtil.getDistance(purchaseDto.getLat(),
						purchaseDto.getLng(), locationDTO.getLat(), locationDTO.getLng());
				Logger.debug("定位距离：" + distance + "线程：" + Thread.currentThread().getName());
				if (distance > 0) {
					String content = String.format("(距您%d公里)", distance);
					if (!TextUtils.isEmpty(provinceCity)) {
						content = provinceCity + content;
						SpannableStringBuilder span = new SpannableStringBuilder(content);
						// The span start works out to provinceCity.length(). For "江苏南京" and
						// distance 12 the content is "江苏南京(距您12公里)", so characters 4 to the end
						// get grey #666666 and a 13dp size while the place name keeps the TextView
						// style.
						span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
								content.length() - content.length() + provinceCity.length(),
								content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// 设置字体大小(绝对值,单位：像素)
						span.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(MyPurchaseDetailActivity.this, 13.0f)),
								content.length() - content.length() + provinceCity.length(),
								content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						mTextAddress.setText(span);
					} else {
						mTextAddress.setText(content);
					}
				}
			}
		}
	}

	/**
	 * A fix with error code 0 is converted to a LocationDTO; on any other code the manager's last
	 * known location is used, and a null result updates nothing.
	 */
	private BaseLocationListener locationListener = new BaseLocationListener() {
		@Override
		public void onLocationCallBack(AMapLocation location) {
			Logger.debug(TAG, "地位成功");
			LocationDTO locationDTO = null;
			if (location.getErrorCode() == 0) {
				locationDTO = BDLocationToAddressUtil.toAddressDto(location);
			} else {
				locationDTO = LocationManager2.getInstance().getLastLocation();
			}
			if (locationDTO != null) {
				updateDistance(locationDTO);
			}
		}
	};

	// 申请定位权限，授权后开始定位
	private void requestLocationPermission() {
		// Location starts only after the location permission group is granted; a denial is passed
		// to PermissionHelper with the location type, and the same helper supplies the rationale.
		com.yanzhenjie.permission.AndPermission.with(getApplicationContext()).runtime()
				.permission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)
				.onGranted(list -> LocationManager2.getInstance().startLocation(this, locationListener))
				.rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
				.onDenied(list -> PermissionHelper.handleDenied(this, list,
						ApplyPermissionType.PERMISSION_LOCATION)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK gets every result first, whatever its code, before this activity checks
		// for RESULT_OK.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case LOGIN_REQUEST_CODE:
					// 登录
					resumedFromLogin = true;
					loadPurchase(false);
					break;
				case REFRESH_REQUEST_CODE:
					loadPurchase(false);
					break;
			}
		}
	}

	@Subscribe
	public void onEvent(ToggleState toggleEvent) {
		// Disabled toggles are ignored. Enabled ones reload after a 100 ms delay on the main
		// handler and set needRefresh, so onStop will post the refreshed purchase.
		if (!toggleEvent.getEnabled()) {
			return;
		}
		MainHandler.get().postDelayed(new Runnable() {
			@Override
			public void run() {
				needRefresh = true;
				loadPurchase(false);
			}
		}, 100);
	}

	private boolean needRefresh;

	/**
	 * Only the first load from init passes true; reloads from results and events run without the
	 * mask.
	 */
	public void loadPurchase(boolean animation) {
		if (animation) {
			showLoadingMask();
		}
		mPresenter.finishPurchase(userToken, purchaseId);
	}

	/**
	 * Maps the frequency code "D", "W" or "M" to a label that ends with a space; a null purchase
	 * or any other code gives an empty string.
	 */
	private String getFrequencyText(PurchaseDTO purchase) {
		if (purchase == null) {
			return "";
		}
		String frequency = StringUtils.valueOf((Object) purchase.getFrequent());
		if (frequency.equals("D")){
			return "每天 ";
		}else if(frequency.equals("W")) {
			return "每周 ";
		}else if(frequency.equals("M")){
			return "每月 ";
		}else{
			return "";
		}
	}
}
