/*
 * Creates or edits a freight template. The user picks arrival regions, a postage mode (all free,
 * none free or partly free), optional negotiated regions, a valuation mode, and per-region fee
 * rows shown in a RecyclerView with a form header and an add-row footer. The working state lives
 * in freightDetail for postage, valuation, free regions, negotiated regions and rows. The chosen
 * arrival regions live in arrivalDetail, and the regions outside them live in arrivalRegions. Area
 * pickers report back through onActivityResult with request codes 1, 2 and 3, which read static
 * lists from MultiselectAreaActivity. In edit mode, loadTemplate fetches the template,
 * convertDetailUnits turns it into display units and bindFreight fills the header; save validates,
 * and submit builds the request map, converts units back and sends it through submitNew or, after
 * a confirm dialog, submitEdit.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.region.RegionUtils;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.CommChooseItemBean;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagBox;
import com.meldetra.huinongbao.event.FreightUpdateEvent;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.supply.adapter.CreateFreightTemplateAdapter;
import com.meldetra.huinongbao.supply.util.AreaFormatter;
import com.meldetra.huinongbao.logistics.activity.MultiselectAreaActivity;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.adapter2.SimpleStringAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.meldetra.huinongbao.widget.popupwindow.ChooseCallBack;
import com.meldetra.huinongbao.widget.popupwindow.CommChooseItemOnBottomPopupWindow;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnClickListener only for the two CheckedTextView mode buttons that bindViews
 * registers; other controls use their own listeners.
 */
public class CreateFreightTemplateActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bound by ButterKnife in onCreate; the adapter draws the form header, then the fee rows, then
	 * the footer holding the add button.
	 */
	@BindView(R.id.rv_content)
	RecyclerView rvContent;
	/**
	 * Rebuilt by launchNegotiateAreaPicker on every call as the normalized union of arrivalRegions
	 * and the free-shipping regions, then passed to the negotiation picker.
	 */
	ArrayList<FreightDetailBean.DetailsBean.RegionsBean> selectedRegions;
	/**
	 * Intent extra keys read in onCreate; FREIGHT_ID is stored as an int even though the builders
	 * accept a String.
	 */
	private static final String TYPE_KEY = "TYPE";
	private static final String FREIGHT_ID_KEY = "FREIGHT_ID";
	/**
	 * The three labels fill the postage dialog, and onItemClick matches the tapped text against
	 * them with equals, so the list text and these constants must stay identical;
	 * refreshPostageLabel maps postage codes back to them.
	 */
	private static final String POSTAGE_ALL_LABEL = "\u5230\u8d27\u5730\u533a\uff0c\u5168\u90e8\u5305\u90ae";
	private static final String POSTAGE_NONE_LABEL = "\u5230\u8d27\u5730\u533a\uff0c\u90fd\u4e0d\u5305\u90ae";
	private static final String POSTAGE_PARTIAL_LABEL = "\u5230\u8d27\u5730\u533a\uff0c\u6709\u90e8\u5206\u5730\u533a\u5305\u90ae";

	/**
	 * Codes sent as "postage"; save rejects any other value, so 0 (the builder default) means no
	 * postage mode chosen yet.
	 */
	public static final int POSTAGE_ALL = 1, POSTAGE_NONE = 2, POSTAGE_PARTIAL = 3;
	private View defaultContainer;
	private TextView typeTv;
	private HnUIRoundLinearLayout typeLayout;
	private AppCompatImageView iconIv;
	private TextView addressesTv;
	private View postageContainer;
	private EditText titleEdit;
	private TextView shippingTv;
	private View shippingContainer;
	/**
	 * noPostageContainer is the valuation section, and save reads its visibility to decide whether
	 * a valuation is required; bargainContainer is the negotiation section, and its visibility
	 * decides whether a negotiate choice is required.
	 */
	private View noPostageContainer, bargainContainer;
	LinearLayout bargainLayout;
	private View unsupportedAreaLayout;
	private TextView unsupportedAreaTv, supportedAreaTv;
	private View supportedAreaLayout;
	TextView bargainTv;
	HnUIRoundButton nothingButton, bargainButton;

	/**
	 * The label the user last picked or that refreshPostageLabel set; it is passed as the
	 * preselected option when the postage dialog reopens.
	 */
	private String postageLabel;

	/**
	 * Replaced by a fresh bean on every postage pick, arrival or free-region pick and mode change,
	 * so any list held from the old bean is no longer the one that gets saved.
	 */
	private FreightDetailBean freightDetail = new FreightDetailBean();
	private FreightDetailBean arrivalDetail = new FreightDetailBean();//已选配送范围
	/**
	 * Also passed to the free-region picker and merged into every coverage check as
	 * already-claimed regions; bindFreight replaces it with the server's gray regions.
	 */
	private ArrayList<FreightDetailBean.DetailsBean.RegionsBean> arrivalRegions = new ArrayList<>();//不支持的配送范围
	/**
	 * refreshArrivalAreas resets this to the province list, and submit sends it as
	 * "arrivalRegions" when the arrival range is whole-country (regionRange 1).
	 */
	private ArrayList<FreightDetailBean.DetailsBean.RegionsBean> defaultRegions = new ArrayList<>();//全国地区
	private CreateFreightTemplateAdapter detailAdapter = new CreateFreightTemplateAdapter();
	/**
	 * Visibility is recomputed by refreshFooterVisibility and forced to GONE whenever the rows are
	 * reset.
	 */
	private View footerView;
	/**
	 * A value of 0 means create mode; above 0 it adds "freightId" to the request, triggers
	 * loadTemplate and makes area or type changes ask for confirmation first.
	 */
	private int freightId;
	private CheckedTextView modeOneView, modeTwoView;
	/**
	 * Tri-state: null means not answered, and save rejects null while the negotiation section is
	 * visible; true also requires a non-empty negotiated area text.
	 */
	private Boolean negotiateFlagValue = null;//是否指定地区商议
	/**
	 * Seeded from the TYPE extra, then overwritten by refreshPostageLabel or the postage dialog;
	 * save copies it into freightDetail before validating.
	 */
	private int postageType;

	/**
	 * Passes type 0, which matches none of the postage codes, so the user must pick a postage mode
	 * before saving.
	 */
	public static Intent buildIntent(Context context, String freightId) {
		return buildIntent(context, 0, freightId);
	}

	/**
	 * An empty or null id leaves the extra unset, so onCreate reads 0 and opens in create mode;
	 * otherwise the id is parsed with StringUtils.toInt.
	 */
	public static Intent buildIntent(Context context, int type, String freightId) {
		Intent intent = new Intent(context, CreateFreightTemplateActivity.class);
		intent.putExtra(TYPE_KEY, type);
		if (!TextUtils.isEmpty(freightId))
			intent.putExtra(FREIGHT_ID_KEY, StringUtils.toInt((Object) freightId));
		return intent;
	}

	/**
	 * Create-mode shortcut with a preset postage type and no template id.
	 */
	public static Intent buildIntentForId(Context context, int type) {
		return buildIntent(context, type, "");
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_freight_template);
		ButterKnife.bind(this);
		// Both values default to 0 when the extras are missing, which means no postage mode and
		// create mode.
		postageType = getIntent().getIntExtra(TYPE_KEY, 0);
		freightId = getIntent().getIntExtra(FREIGHT_ID_KEY, 0);
		ToolbarConfig config = new ToolbarConfig();
		config.rightText = "";
		config.rightClicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RedirectActivityUtil.redirectActivityNeedLogin(CreateFreightTemplateActivity.this, "web", ServerUrls.FREIGHT_HELP_URL);
			}
		};
		// The title is chosen by mode: edit when freightId is positive, create otherwise.
		config.titleStr = freightId > 0 ? "" : "";
		ToolbarHelper.initHnToolbar(this, config).setRightVisibility(View.VISIBLE);
		rvContent.setLayoutManager(new LinearLayoutManager(this));
		rvContent.setAdapter(detailAdapter);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with rvContent as parent only for its layout params; the adapter attaches it as
		// the header.
		View headerView = inflater.inflate(R.layout.item_header_create_template_list, rvContent, false);
		detailAdapter.setHeaderView(headerView);
		// Inflated against a throwaway LinearLayout so the footer gets LinearLayout params without
		// being attached anywhere.
		footerView = inflater.inflate(R.layout.item_footer_create_template_list, new LinearLayout(this), false);

		footerView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Appends a blank fee row for another region group.
				detailAdapter.addData(new FreightDetailBean.DetailsBean());
			}
		});
		detailAdapter.addFooterView(footerView);
		// Starts hidden; it appears only once a valuation is chosen or the coverage check in
		// refreshFooterVisibility finds regions still unassigned.
		footerView.setVisibility(View.GONE);
		// Must run before setNewData and loadTemplate, because bindFreight and the click handlers
		// write to the header views this assigns.
		bindViews(headerView);
		detailAdapter.setNewData(freightDetail.getDetails());
		// Registered so FlagBox events reach onOnChoosedAreaEvent; onDestroy unregisters it.
		EventBusHelper.register(this);
		if (freightId > 0)
			loadTemplate(freightId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.unregister(this);
	}

	/**
	 * The pinned flag sets the footer first, but refreshFooterVisibility then sets it again from
	 * region coverage, and that second result is what stays on screen.
	 */
	@Subscribe
	public void onOnChoosedAreaEvent(FlagBox flag) {
		footerView.setVisibility(flag.pinned ? View.VISIBLE : View.GONE);
		refreshFooterVisibility();
	}

	/**
	 * Checks run in order and each failure shows a toast and returns: arrival area chosen, postage
	 * code valid, free regions chosen for partial postage, negotiate choice made when that section
	 * shows, then valuation. Only after these does submit run.
	 */
	@OnClick(R.id.btn_save)
	public void save() {
		// postageType is the source of truth for the mode; freightDetail may be a fresh bean whose
		// postage was never set.
		freightDetail.setPostage(postageType);
		// The arrival-area text stands in for "arrival regions chosen"; refreshArrivalAreaText
		// leaves it empty when nothing was picked.
		if (supportedAreaTv.getText().toString().isEmpty()) {
			UiUtil.showToast("\u8bf7\u9009\u62e9\u5230\u8d27\u5730\u533a");
			return;
		}
		if (freightDetail.getPostage() != POSTAGE_ALL && freightDetail.getPostage() != POSTAGE_NONE && freightDetail.getPostage() != POSTAGE_PARTIAL) {
			UiUtil.showToast("\u8bf7\u9009\u62e9\u5230\u8d27\u5730\u533a\u662f\u5426\u5305\u90ae");
			return;
		}
		if (freightDetail.getPostage() == POSTAGE_ALL || freightDetail.getPostage() == POSTAGE_NONE || freightDetail.getPostage() == POSTAGE_PARTIAL) {
		} else {
			UiUtil.showToast("");
			return;
		}
		// Partial postage needs free regions, shown in addressesTv by refreshSaleAreaText.
		if (freightDetail.getPostage() == POSTAGE_PARTIAL && addressesTv.getText().toString().isEmpty()) {
			UiUtil.showToast("\u8bf7\u9009\u62e9\u5305\u90ae\u5730\u533a");
			return;
		}
		// While negotiation shows, the user must answer it (flag not null), and answering yes
		// needs at least one negotiated region.
		if (bargainContainer.getVisibility() == View.VISIBLE && (negotiateFlagValue == null
			|| (negotiateFlagValue == true && bargainTv.getText().toString().isEmpty()))) {
			UiUtil.showToast("");
			return;
		}
		// With no valuation and not all free: for partial postage with no negotiated regions and a
		// hidden valuation section, the template is saved as POSTAGE_ALL. For example,
		// refreshBargainState hides valuation when unsupported plus free regions cover every
		// province. Otherwise a visible valuation section demands a choice.
		if (freightDetail.getValuation() == 0 && freightDetail.getPostage() != POSTAGE_ALL) {
			if (freightDetail.getPostage() == POSTAGE_PARTIAL && freightDetail.getNegotiateRegionsSize() == 0 && noPostageContainer.getVisibility() == View.GONE) {
				freightDetail.setPostage(POSTAGE_ALL);
			} else if (noPostageContainer.getVisibility() == View.VISIBLE) {
				UiUtil.showToast("\u8bf7\u9009\u62e9\u8ba1\u4ef7\u65b9\u5f0f");
				return;
			}
		}
		// Fee rows are validated by the adapter only when a valuation is set; without one there
		// are no rows to send.
		if (freightDetail.getValuation() == 0 || detailAdapter.isValid())
			submit();
	}

	/**
	 * Builds the request map from the header state and fee rows, then routes it to create or edit.
	 */
	private void submit() {
		final HashMap<String, Object> params = new HashMap<>();
		if (freightId > 0)
			params.put("freightId", freightId);
		// Every request carries the login ticket from HnUserInfoManager.
		params.put("ticket", HnUserInfoManager.getLoginTicket());
		params.put("title", titleEdit.getText().toString().isEmpty() ? "" : titleEdit.getText().toString());
		params.put("postage", freightDetail.getPostage());//运费类型
		if (arrivalDetail != null) {
			// Whole-country arrival (regionRange 1) sends the full province list rather than
			// whatever regions the picker returned.
			if (arrivalDetail.getRegionRange() == 1) {
				if (defaultRegions == null)
					defaultRegions = RegionUtils.getProvinceRegions();
				params.put("arrivalRegions", defaultRegions);
			} else
				params.put("arrivalRegions", arrivalDetail.getRegions());
		}
		if (freightDetail != null)
			params.put("negotiateRegions", freightDetail.getNegotiateRegions());
		//非包邮且已选计价方式时添加运费详情
		if (freightDetail.getValuation() != 0 && freightDetail.getPostage() != POSTAGE_ALL) {
			ArrayList<FreightDetailBean.DetailsBean> details = new ArrayList<>();
			if (freightDetail.getDetails() != null)
				for (FreightDetailBean.DetailsBean item : freightDetail.getDetails()) {
					// This nulls regions on the adapter's own row, not a copy, so the fallback row
					// takes the last branch below and is sent without regions.
					if (item.getType() == 1)
						item.setRegions(null);//兜底的没有配送地区
					if (item.getRegions() != null)
						if (item.getRegions().size() == 0 || item.getRegionRange() == 1) {//运费计算内没有选择地区时或全国地区时，认为所有的都可以配送
							// Rows are copied with copySimpleInfo before their regions are
							// replaced, so the replacement region list is set on the copy, not on
							// the row the adapter shows.
							ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions = RegionUtils.getProvinceRegions();
							item = item.copySimpleInfo();
							item.setRegions(regions);
							details.add(item);
						} else {
							ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions = new ArrayList<>();
							for (FreightDetailBean.DetailsBean.RegionsBean region : item.getRegions()) {
								// Checked regions with no children are sent as simplified copies;
								// others, such as a province with only some cities checked, are
								// sent as they are.
								if (region.isChecked() && region.getChildrenSize() == 0) {
									regions.add(region.copySimpleInfo());
								} else
									regions.add(region);
							}
							item = item.copySimpleInfo();
							item.setRegions(regions);
							details.add(item);
						}
					else
						details.add(item.copySimpleInfo());
				}
			// Converts the outgoing list into server units, e.g. first weight "2" kg becomes
			// "2000" and money "5.5" becomes "550".
			convertDetailUnits(true, freightDetail.getValuation(), details);
			params.put("details", details);
		}
		//包邮
		if (freightDetail.getPostage() == POSTAGE_ALL) {
			// All-free templates always send valuation 0, even if a valuation was chosen earlier.
			params.put("valuation", 0);
		} else//指定地区包邮
			if (freightDetail.getPostage() == POSTAGE_PARTIAL) {
				params.put("regions", freightDetail.getRegions());//地区
				params.put("valuation", freightDetail.getValuation());
			}
			//都不包邮时，已选计价方式须有运费详情
			else {
				params.put("valuation", freightDetail.getValuation());
				// None-free with a valuation chosen but no rows stops here before any request is
				// sent.
				if (freightDetail.getValuation() != 0 && (freightDetail.getDetails() == null || freightDetail.getDetails().size() == 0)) {
					UiUtil.showToast("");
					return;
				}
			}
		//修改提示
		if (freightId > 0) {
			ButtonDialog.createTwoButtonFull(this, "\u662f\u5426\u4fdd\u5b58\u4fee\u6539",
				"\u6709\u4f9b\u5e94\u4f7f\u7528\u5230\u8be5\u8fd0\u8d39\u6a21\u677f\u786e\u8ba4\u4fee\u6539\u540e\uff0c\n\u76f8\u5173\u7684\u4f9b\u5e94\u8fd0\u8d39\u8ba1\u7b97\u90fd\u5c06\u540c\u6b65\u53d8\u66f4",
				"", "", new ButtonDialog.TwoButtonListener() {
				@Override
				public void onCancel() {
					onClickLeftButton();
				}

				@Override
				public void onClickRightButton() {
					submitEdit(params);
				}

				@Override
				public void onClickLeftButton() {

				}
			}).show();
		} else {
			JSON.toJSONString(params);
			submitNew(params);
		}
	}

	//创建运费模板
	private void submitNew(HashMap<String, Object> params) {
		showLoading(false);
		RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class).addFreightTemplate(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
			.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.ADD_TEMPLATES.tagName) {
			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
				// Skips UI work when the activity is already finishing.
				if (!isFinishing()) {
					hideLoading();
				}
			}

			@Override
			public void onSuccess(String bean) {
				if (isFinishing()) {
					return;
				}
				hideLoading();
				// Only a non-empty response counts as created; an empty body hides loading and
				// leaves the form open.
				if (!TextUtils.isEmpty(bean)) {
					UiUtil.showToast("\u6dfb\u52a0\u6a21\u677f\u6210\u529f");
					// Posts FreightUpdateEvent for EventBus subscribers, and RESULT_OK tells the
					// caller to refresh.
					EventBusHelper.post(new FreightUpdateEvent());
					setResult(RESULT_OK);
					finish();
				}
			}
		});
	}

	/**
	 * 编辑运费模板
	 */
	private void submitEdit(HashMap<String, Object> params) {
		showLoading(false);
		RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class).updateFreightTemplate(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
			.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.ADD_TEMPLATES.tagName) {
			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
				if (!isFinishing()) {
					hideLoading();
				}
			}

			@Override
			public void onSuccess(String bean) {
				if (isFinishing()) {
					return;
				}
				hideLoading();
				UiUtil.showToast("\u6a21\u677f\u4fee\u6539\u6210\u529f");
				EventBusHelper.post(new FreightUpdateEvent());
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * 获取模板
	 */
	private void loadTemplate(int freightId) {
		showLoading(false, true);
		HashMap<String, Object> param = new HashMap<>();
		param.put("freightId", freightId);

		RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class).getFreightTemplateById(param).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
			.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<FreightDetailBean>(AppConstants.RequestTag.GET_TOPIC_LIST.tagName) {
			@Override
			public void onSuccess(FreightDetailBean bean) {
				if (isFinishing()) {
					return;
				}
				hideLoading();
				if (bean != null) {
					// Only all-free templates keep their whole-country flag; every other mode has
					// regionRange reset to 0 before binding.
					if (bean.getPostage() != POSTAGE_ALL)
						bean.setRegionRange(0);
					// Server values are in grams and cents, so they are turned into kg and yuan
					// before the adapter shows them.
					convertDetailUnits(false, bean.getValuation(), bean.getDetails());
					bindFreight(bean);
				} else {
					UiUtil.showToast("");
					CreateFreightTemplateActivity.this.finish();
				}
			}

			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
				if (!isFinishing()) {
					hideLoading();
					CreateFreightTemplateActivity.this.finish();
				}
			}
		});
	}

	/**
	 * 绑定运费信息
	 */
	private void bindFreight(FreightDetailBean freight) {
		freightDetail = freight;
		//没有运费详情时使用默认运费
		if (freight.getDetails() == null || freight.getDetails().isEmpty()) {
			freightDetail.setValuation(0);//运费计算方式-默认
		}
		// Gray regions are the ones outside delivery; the adapter gets them as regions already
		// claimed.
		detailAdapter.setAddRegions(freightDetail.getGrayRegions());
		if (freight.getArrivalRegions() != null) {
			arrivalDetail = new FreightDetailBean();
			// Uses filterData false so rebinding the arrival text does not wipe the rows just
			// loaded.
			arrivalDetail.setRegions(freight.getArrivalRegions());
			refreshArrivalAreaText(false);
		}
		//不支持配送的地区
		if (freightDetail.getGrayRegions() != null && freightDetail.getGrayRegions().size() > 0) {
			// Server gray regions replace arrivalRegions, so coverage checks and pickers exclude
			// them.
			arrivalRegions = freightDetail.getGrayRegions();
			unsupportedAreaLayout.setVisibility(View.VISIBLE);
			unsupportedAreaTv.setText(AreaFormatter.joinAreaNames(freightDetail.getGrayRegions()));
		} else
			unsupportedAreaLayout.setVisibility(View.GONE);
		//全部包邮则没有指定地区商议，
		bargainContainer.setVisibility(freightDetail.getPostage() == POSTAGE_ALL ? View.GONE : View.VISIBLE);
		if (freightDetail.getPostage() != POSTAGE_ALL) {
			// Negotiation counts as answered: yes when the template has negotiated regions, no
			// otherwise.
			negotiateFlagValue = freightDetail.getNegotiateRegionsSize() > 0;
			HnUIRoundButton button;
			if (negotiateFlagValue) {
				button = bargainButton;
				bargainLayout.setVisibility(View.VISIBLE);
				bargainTv.setText(AreaFormatter.joinAreaNames(freightDetail.getNegotiateRegions()));
			} else {
				button = nothingButton;
			}
			styleBargainButton(button, true);
		}
		//标题
		titleEdit.setText(StringUtils.toStr((Object) freightDetail.getTitle()));
		// Puts the cursor after the restored title.
		titleEdit.setSelection(titleEdit.getText().toString().length());
		// Also syncs postageType and postageLabel with the loaded postage and refreshes the
		// free-area text.
		refreshPostageLabel();
		// Label chosen by valuation code 1 or 2; any other value leaves it empty.
		String type = freightDetail.getValuation() == 1 ? "" : "";
		type = freightDetail.getValuation() == 2 ? "" : type;
		typeTv.setText(type);
		detailAdapter.setUnit(freightDetail.getValuation() == 1 ? "" : "", freightDetail.getRegionRange());
		detailAdapter.setRegions(freightDetail.getRegions());
		detailAdapter.setNegotiateRegions(freightDetail.getNegotiateRegions());
		detailAdapter.setNewData(freightDetail.getDetails());
		refreshFooterVisibility();
		//已选计价方式时显示计价方式区域
		noPostageContainer.setVisibility(freightDetail.getValuation() == 1 || freightDetail.getValuation() == 2 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 转换数据单位
	 *
	 * @param toServer  true为转换成发送给服务器的数据，例如：千克转为克，元转为分；false反之
	 * @param valuation
	 * @param list
	 */
	private void convertDetailUnits(boolean toServer, int valuation, ArrayList<FreightDetailBean.DetailsBean> list) {
		if (list != null && list.size() > 0)
			try {
				for (FreightDetailBean.DetailsBean detailsBean : list) {
					if (toServer) {
						detailsBean.setFirstHeavy("" + Integer.valueOf(detailsBean.getFirstHeavy()) * 1000);//千克转成克
						detailsBean.setFirstHeavyMoney("" + Double.valueOf(Double.valueOf(detailsBean.getFirstHeavyMoney()) * 100).intValue());//元化分
						detailsBean.setContinuedHeavy("" + Integer.valueOf(detailsBean.getContinuedHeavy()) * 1000);
						detailsBean.setContinuedHeavyMoney("" + Double.valueOf(Double.valueOf(detailsBean.getContinuedHeavyMoney()) * 100).intValue());
					} else {
						detailsBean.setFirstHeavy("" + Integer.valueOf(detailsBean.getFirstHeavy()) / 1000);//克转成千克
						detailsBean.setFirstHeavyMoney("" + Double.valueOf(detailsBean.getFirstHeavyMoney()) / 100);//分化元
						detailsBean.setContinuedHeavy("" + Integer.valueOf(detailsBean.getContinuedHeavy()) / 1000);
						detailsBean.setContinuedHeavyMoney("" + Double.valueOf(detailsBean.getContinuedHeavyMoney()) / 100);
					}

					// The threshold value is scaled by its type: type 1 (amount) like money, type
					// 2 (weight) like weights; other types are left as they are.
					if (detailsBean.getAttainType() == 1) {//按金额
						if (toServer)
							detailsBean.setAttainValue("" + Double.valueOf(Double.valueOf(detailsBean.getAttainValue()) * 100).intValue());
						else
							detailsBean.setAttainValue("" + Double.valueOf(detailsBean.getAttainValue()) / 100);
					} else if (detailsBean.getAttainType() == 2) {//按重量
						if (toServer)
							detailsBean.setAttainValue("" + Integer.valueOf(detailsBean.getAttainValue()) * 1000);
						else
							detailsBean.setAttainValue("" + Integer.valueOf(detailsBean.getAttainValue()) / 1000);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * 显示运费是否包邮选项
	 *
	 * @param options       选项
	 * @param defaultOption 默认选中
	 */
	private void showPostageOptionsDialog(final List<String> options, String defaultOption) {
		final BottomSheetDialog dialog = new BottomSheetDialog(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple_layout, null);
		dialog.setContentView(view);
		((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

		final BaseQuickAdapter2<String, BaseViewHolder2> popupAdapter = new SimpleStringAdapter(options, defaultOption);
		RecyclerView popUpRv = (RecyclerView) view.findViewById(R.id.recyclerview_id);
		View titleView = view.findViewById(R.id.title_view);
		TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
		View closeIv = view.findViewById(R.id.close_iv);
		titleView.setVisibility(View.VISIBLE);

		popUpRv.setLayoutManager(new LinearLayoutManager(this));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) popUpRv.getLayoutParams();
		// Fixes the list height at four 44dp rows.
		params.height = UiUtil.dpToPx(44.0F) * 4;
		popUpRv.setLayoutParams(params);
		popupAdapter.setNewData(options);

		popUpRv.setAdapter(popupAdapter);
		titleTv.setText("\u5230\u8d27\u5730\u533a\u662f\u5426\u5305\u90ae");
		dialog.show();
		closeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		popupAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
			@Override
			public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
				String item = adapter.getItem(position);
				// Any choice discards the current free regions, valuation and rows by starting a
				// fresh bean.
				freightDetail = new FreightDetailBean();
				if (POSTAGE_ALL_LABEL.equals(item)) {
					// All free: hides the free-region row, valuation and negotiation;
					// setBargainSection(false) leaves the negotiate flag null.
					postageType = POSTAGE_ALL;
					postageContainer.setVisibility(View.GONE);
					noPostageContainer.setVisibility(View.GONE);
					setBargainSection(false);
				} else if (POSTAGE_NONE_LABEL.equals(item)) {
					// None free: setBargainSection(true) preselects "no negotiation" and shows an
					// empty valuation section.
					postageType = POSTAGE_NONE;
					postageContainer.setVisibility(View.GONE);
					defaultContainer.setVisibility(View.VISIBLE);
					noPostageContainer.setVisibility(View.GONE);
					defaultContainer.setVisibility(View.GONE);
					setBargainSection(true);
				} else {
					// Partial: shows the free-region row and clears its text so save demands a new
					// pick.
					postageType = POSTAGE_PARTIAL;
					postageContainer.setVisibility(View.VISIBLE);
					defaultContainer.setVisibility(View.GONE);
					noPostageContainer.setVisibility(View.GONE);
					setBargainSection(false);
					addressesTv.setText("");
				}
				detailAdapter.setRegions(null);
				detailAdapter.setNewData(freightDetail.getDetails());
				footerView.setVisibility(View.GONE);
				dialog.dismiss();
				// Remembered so the dialog preselects this option next time.
				postageLabel = item;
				shippingTv.setText(StringUtils.toStr((Object) item));
			}
		});
	}

	/**
	 * 计价方式修改时提示重新设置
	 */
	private void showValuationResetDialog() {
		ButtonDialog.createTwoButtonFull(this, "",
			"\u8ba1\u4ef7\u65b9\u5f0f\u4fee\u6539\u9700\u8981\u91cd\u65b0\u8bbe\u7f6e\u8fd0\u9001\u65b9\u5f0f",
			"", "", new ButtonDialog.EmptyTwoButtonListener() {
			@Override
			public void onClickRightButton() {
				super.onClickRightButton();
				showValuationPicker();
			}
		}).show();
	}

	/**
	 * 显示运费计算方式选项
	 */
	private void showValuationPicker() {
		List<CommChooseItemBean> items = new ArrayList<>();
		CommChooseItemBean item = new CommChooseItemBean();
		item.setItemName("");
		item.setItemValue("1");
		if (freightDetail.getValuation() == 1) {
			item.setChecked(true);
		}
		items.add(item);
		CommChooseItemBean item2 = new CommChooseItemBean();
		item2.setItemName("");
		item2.setItemValue("2");
		if (freightDetail.getValuation() == 2) {
			item2.setChecked(true);
		}
		items.add(item2);
		CommChooseItemOnBottomPopupWindow commonPopUpView = new CommChooseItemOnBottomPopupWindow(this, getWindow().getDecorView(), items, new ChooseCallBack() {
			@Override
			public void onChoosed(CommChooseItemBean data) {
				if (data != null && !TextUtils.isEmpty(data.getItemValue())) {
					int valuation = StringUtils.toInt((Object) data.getItemValue());
					// Switching valuation replaces all rows with one blank row and shows the add
					// footer; picking the same value keeps the rows.
					if (valuation != freightDetail.getValuation()) {
						freightDetail.setDetails(createDefaultDetails());
						detailAdapter.setNewData(freightDetail.getDetails());
						footerView.setVisibility(View.VISIBLE);
					}
					defaultContainer.setVisibility(View.VISIBLE);
					freightDetail.setValuation(valuation);
					// Unit text is chosen by valuation code 1 versus any other value, and passed
					// with the current region range.
					detailAdapter.setUnit(valuation == 1 ? "" : "", freightDetail.getRegionRange());
					setTypeLabel(data.getItemName());
				}
			}
		}, "");
		commonPopUpView.show(0);
	}

	/**
	 * 获取默认模板数据
	 */
	private ArrayList<FreightDetailBean.DetailsBean> createDefaultDetails() {
		ArrayList<FreightDetailBean.DetailsBean> list = new ArrayList<>();
		FreightDetailBean.DetailsBean bean = new FreightDetailBean.DetailsBean();
		list.add(bean);
		return list;
	}

	/**
	 * 刷新包邮地区的文本显示
	 */
	private void refreshSaleAreaText() {
		ArrayList<FreightDetailBean.DetailsBean> list = createDefaultDetails();
		StringBuilder sb;
		if (freightDetail.getRegions() != null && freightDetail.getRegions().size() > 0) {
			sb = new StringBuilder();
			for (FreightDetailBean.DetailsBean.RegionsBean bean : freightDetail.getRegions()) {
				if (bean.getChildren() == null) {
					sb.append(bean.getAreaName());
					sb.append(",");
				} else {
					ArrayList<AreaBean> temps = DaoUtils.getAreaDbManager().getCitys(StringUtils.toStr(Integer.valueOf(bean.getAreaId())));
					if (temps != null && bean.getChildren() != null && temps.size() == bean.getChildren().size()) {
						sb.append(bean.getAreaName());
						sb.append(",");
					} else {
						sb.append(bean.getAreaName());
						sb.append("");
					}
				}
			}
			String areaText = sb.toString();
			addressesTv.setText(areaText.substring(0, areaText.length() - 1));
		} else if (freightDetail.getRegionRange() == 1) {
			addressesTv.setText("\u5168\u56fd\uff08\u5305\u542b\u6e2f\u6fb3\u53f0\u5730\u533a\uff09");
			list.clear();
		} else {
			addressesTv.setText("");
		}
	}

	/**
	 * 刷新配送方式文本
	 */
	private void refreshPostageLabel() {
		postageType = freightDetail.getPostage();
		if (postageType == POSTAGE_ALL) {
			shippingTv.setText(POSTAGE_ALL_LABEL);
		} else if (postageType == POSTAGE_NONE) {
			shippingTv.setText(POSTAGE_NONE_LABEL);
		} else if (postageType == POSTAGE_PARTIAL) {
			shippingTv.setText(POSTAGE_PARTIAL_LABEL);
		}
		postageLabel = shippingTv.getText().toString();
		postageContainer.setVisibility(freightDetail.getPostage() == POSTAGE_PARTIAL ? View.VISIBLE : View.GONE);
		refreshSaleAreaText();
	}

	/**
	 * 刷新指定地区商议文本
	 */
	private void refreshNegotiateText() {
		StringBuilder sb;
		if (freightDetail.getNegotiateRegions() != null && freightDetail.getNegotiateRegions().size() == RegionUtils.getProvinceRegions().size()) {
			bargainTv.setText("\u5168\u56fd\uff08\u5305\u542b\u6e2f\u6fb3\u53f0\u5730\u533a\uff09");
		} else if (freightDetail.getNegotiateRegions() != null && freightDetail.getNegotiateRegions().size() > 0) {
			sb = new StringBuilder();
			for (FreightDetailBean.DetailsBean.RegionsBean bean : freightDetail.getNegotiateRegions()) {
				if (bean.getChildren() == null) {
					sb.append(bean.getAreaName());
					sb.append(",");
				} else {
					ArrayList<AreaBean> temps = DaoUtils.getAreaDbManager().getCitys(StringUtils.toStr(Integer.valueOf(bean.getAreaId())));
					if (temps != null && bean.getChildren() != null && temps.size() == bean.getChildren().size()) {
						sb.append(bean.getAreaName());
						sb.append(",");
					} else {
						sb.append(bean.getAreaName());
						sb.append("");
					}
				}
			}
			String areaText = sb.toString();
			bargainTv.setText(areaText.substring(0, areaText.length() - 1));
		} else {
			bargainTv.setText("");
		}
	}

	/**
	 * 刷新选择配送地区后
	 */
	private void refreshArrivalAreaText(boolean filterData) {
		ArrayList<FreightDetailBean.DetailsBean> list = createDefaultDetails();
		StringBuilder sb;
		if (arrivalDetail.getRegions() != null && arrivalDetail.getRegions().size() > 0) {
			sb = new StringBuilder();
			for (FreightDetailBean.DetailsBean.RegionsBean bean : arrivalDetail.getRegions()) {
				if (bean.getChildren() == null) {
					sb.append(bean.getAreaName());
					sb.append(",");
				} else {
					ArrayList<AreaBean> temps = DaoUtils.getAreaDbManager().getCitys(StringUtils.toStr(Integer.valueOf(bean.getAreaId())));
					if (temps != null && bean.getChildren() != null && temps.size() == bean.getChildren().size()) {
						sb.append(bean.getAreaName());
						sb.append(",");
					} else {
						sb.append(bean.getAreaName());
						sb.append("");
					}
				}
			}
			String areaText = sb.toString();
			supportedAreaTv.setText(areaText.substring(0, areaText.length() - 1));
		} else if (arrivalDetail.getRegionRange() == 1) {
			supportedAreaTv.setText("\u5168\u56fd\uff08\u5305\u542b\u6e2f\u6fb3\u53f0\u5730\u533a\uff09");
			noPostageContainer.setVisibility(View.GONE);
			list.clear();
		} else {
			supportedAreaTv.setText("");
		}
		if (filterData) {
			list.clear();
			freightDetail.setDetails(list);
			detailAdapter.setNewData(freightDetail.getDetails());
		}
	}

	/**
	 * 根据是否包邮，刷新底部的“添加地区计价方式”
	 */
	private void refreshFooterVisibility() {
		boolean isChooseAll = freightDetail.getPostage() == POSTAGE_ALL;//全部包邮或所有地区都已设置时隐藏
		if (!isChooseAll) {

			ArrayList<FreightDetailBean.DetailsBean.RegionsBean> all = RegionUtils.getProvinceRegions();
			ArrayList<FreightDetailBean.DetailsBean.RegionsBean> dists = new ArrayList<>();

			// Server gray regions take precedence; otherwise the locally computed unsupported
			// regions are used.
			if (freightDetail != null && freightDetail.getGrayRegions() != null)
				AreaFormatter.mergeRegions(dists, freightDetail.getGrayRegions());
			else
				AreaFormatter.mergeRegions(dists, arrivalRegions);//不可配送地区
			AreaFormatter.mergeRegions(dists, freightDetail.getNegotiateRegions());
			boolean isDetailChooseAll = false;
			if (freightDetail.getDetails() != null) {
				for (FreightDetailBean.DetailsBean bean : freightDetail.getDetails()) {
					if (bean.getRegionRange() == 1) {
						isDetailChooseAll = true;
						break;
					}
					if (bean.getRegions() != null && bean.getType() != 1)
						AreaFormatter.mergeRegions(dists, bean.getRegions());
				}
			}
			/*
			 * 运费计算没有支持全国时，
			 * 已选地区都没有子级且与全国列表的size相等，则已全部设置
			 */
			if (isDetailChooseAll) {
				isChooseAll = true;
			} else {
				if (freightDetail.getRegions() != null)
					AreaFormatter.mergeRegions(dists, freightDetail.getRegions());
				AreaFormatter.normalizeRegions(dists);
				boolean paramCompat = true;
				for (FreightDetailBean.DetailsBean.RegionsBean n : dists)
					if (n.getChildrenSize() > 0) {
						paramCompat = false;
						break;
					}
				if (paramCompat && dists.size() == all.size()) {
					isChooseAll = true;
				}
			}
		}
		footerView.setVisibility(isChooseAll ? View.GONE : View.VISIBLE);
	}

	/**
	 * Finds the header views and wires their handlers; in edit mode with existing rows, each area
	 * or type change is confirmed first, because it resets the fee rows.
	 */
	private void bindViews(View itemView) {
		typeLayout = (HnUIRoundLinearLayout) itemView.findViewById(R.id.ll_type);
		typeTv = (TextView) itemView.findViewById(R.id.tv_type);
		addressesTv = (TextView) itemView.findViewById(R.id.tv_addresses);
		shippingTv = (TextView) itemView.findViewById(R.id.tv_shipping);
		unsupportedAreaTv = (TextView) itemView.findViewById(R.id.unsupported_area_tv);
		titleEdit = (EditText) itemView.findViewById(R.id.edt_title);
		postageContainer = itemView.findViewById(R.id.ll_postage_container);
		shippingContainer = itemView.findViewById(R.id.ll_shipping_container);
		noPostageContainer = itemView.findViewById(R.id.ll_no_postage_container);
		bargainContainer = itemView.findViewById(R.id.ll_bargain_container);
		supportedAreaLayout = itemView.findViewById(R.id.supported_area_ll);
		defaultContainer = itemView.findViewById(R.id.ll_default_container);
		unsupportedAreaLayout = itemView.findViewById(R.id.unsupported_area_ll);
		supportedAreaTv = (TextView) itemView.findViewById(R.id.tv_supported_area_ll);
		modeOneView = (CheckedTextView) itemView.findViewById(R.id.rbtn_1);
		modeTwoView = (CheckedTextView) itemView.findViewById(R.id.rbtn_2);
		modeOneView.setOnClickListener(this);
		modeTwoView.setOnClickListener(this);
		// The valuation section stays hidden until a postage or negotiation choice reveals it.
		noPostageContainer.setVisibility(View.GONE
		);
		postageContainer.setOnClickListener(new NoRepeatClickListener() {
			@Override
			protected void onNoRepeatClick(View v) {
				if (freightId > 0 && freightDetail.getDetails() != null && freightDetail.getDetails().size() > 0) {
					ButtonDialog.createTwoButtonWithContent(CreateFreightTemplateActivity.this, "",
						"\u5730\u533a\u4fee\u6539\u540e\uff0c\u8fd0\u8d39\u5185\u5bb9\u9700\u91cd\u65b0\u8bbe\u7f6e", new ButtonDialog.TwoButtonListener() {
						@Override
						public void onClickRightButton() {
							launchSaleAreaPicker();
						}

						@Override
						public void onCancel() {
						}

						@Override
						public void onClickLeftButton() {
						}
					}).show();
				} else {
					launchSaleAreaPicker();
				}

			}
		});

		supportedAreaLayout.setOnClickListener(new NoRepeatClickListener() {
			@Override
			protected void onNoRepeatClick(View v) {
				if (freightId > 0 && freightDetail.getDetails() != null && freightDetail.getDetails().size() > 0) {
					ButtonDialog.createTwoButtonWithContent(CreateFreightTemplateActivity.this, "",
						"\u5230\u8d27\u5730\u533a\u4fee\u6539\u540e\uff0c\u8fd0\u8d39\u5185\u5bb9\u9700\u91cd\u65b0\u8bbe\u7f6e", new ButtonDialog.TwoButtonListener() {
						@Override
						public void onClickRightButton() {
							// Request code 2 opens the arrival picker with the current arrival
							// regions, an empty extra list and the current range.
							startActivityForResult(MultiselectAreaActivity.createIntent(CreateFreightTemplateActivity.this, "", arrivalDetail.getRegions(), new ArrayList<FreightDetailBean.DetailsBean.RegionsBean>(), arrivalDetail.getRegionRange()), 2);
						}

						@Override
						public void onCancel() {
						}

						@Override
						public void onClickLeftButton() {
						}
					}).show();
				} else {
					startActivityForResult(MultiselectAreaActivity.createIntent(CreateFreightTemplateActivity.this, "", arrivalDetail.getRegions(), new ArrayList<FreightDetailBean.DetailsBean.RegionsBean>(), arrivalDetail.getRegionRange()), 2);
				}
			}
		});
		typeLayout.setOnClickListener(new NoRepeatClickListener() {
			@Override
			protected void onNoRepeatClick(View v) {
				//若修改模板已有运费详情，则需要提示重置
				if (freightId > 0 && freightDetail.getDetails() != null && freightDetail.getDetails().size() > 0) {
					ButtonDialog.createTwoButtonWithContent(CreateFreightTemplateActivity.this, "",
						"\u8ba1\u8d39\u7c7b\u578b\u4fee\u6539\uff0c\u5176\u4ed6\u7c7b\u578b\u9700\u8981\u91cd\u7f6e\u54e6", new ButtonDialog.TwoButtonListener() {
						@Override
						public void onClickRightButton() {
							showValuationPicker();
						}

						@Override
						public void onCancel() {
						}

						@Override
						public void onClickLeftButton() {
						}
					}).show();
				} else {
					showValuationPicker();
				}
			}
		});
		shippingContainer.setOnClickListener(new NoRepeatClickListener() {
			@Override
			protected void onNoRepeatClick(View v)  {
				//修改模板时切换包邮类型需要提示重置
				if (freightId > 0 && freightDetail.getDetails() != null && freightDetail.getDetails().size() > 0) {
					ButtonDialog.createTwoButtonWithContent(CreateFreightTemplateActivity.this,
						"", "\u5230\u8d27\u5730\u533a\u5305\u90ae\u7c7b\u578b\u4fee\u6539\u540e\uff0c\u5176\u4ed6\u7c7b\u578b\u9700\u8981\u91cd\u7f6e\u54e6",
						new ButtonDialog.TwoButtonListener() {
							@Override
							public void onClickRightButton() {
								showPostageOptions();
							}

							@Override
							public void onCancel() {
							}

							@Override
							public void onClickLeftButton() {
							}
						}).show();
				} else {
					showPostageOptions();
				}
			}
		});
		// A blank value only clears the label; setTypeLabel seeds rows only for a non-blank value.
		setTypeLabel("");
		bargainTv = (TextView) itemView.findViewById(R.id.tv_bargain);
		bargainLayout = (LinearLayout) itemView.findViewById(R.id.ll_bargain);
		nothingButton = (HnUIRoundButton) itemView.findViewById(R.id.btn_nothing);
		bargainButton = (HnUIRoundButton) itemView.findViewById(R.id.btn_bargain);
		nothingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "No negotiation" clears negotiated regions and shows a fresh, empty valuation
				// section.
				negotiateFlagValue = false;
				setBargainMode(false);
				resetValuationState(true);
			}
		});
		bargainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reset happens only when no region has been negotiated yet, so tapping again
				// keeps the existing picks; the picker always opens.
				negotiateFlagValue = true;
				if (bargainTv.getText().toString().isEmpty()) {
					setBargainMode(true);
					resetValuationState(false);
				}
				launchNegotiateAreaPicker();
			}
		});
		bargainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchNegotiateAreaPicker();
			}
		});
	}

	/**
	 * On the first valuation pick, when the label is still empty and the new value is not blank,
	 * it seeds one blank row; for example "" to "x" seeds a row, while "x" to "y" does not.
	 */
	private void setTypeLabel(String value) {
		if (typeTv.getText().toString().isEmpty()) {
			if (!StringUtils.isBlank(value)) {
				ArrayList<FreightDetailBean.DetailsBean> list = new ArrayList<>();
				FreightDetailBean.DetailsBean bean = new FreightDetailBean.DetailsBean();
				list.add(bean);
				freightDetail.setDetails(list);
				detailAdapter.setNewData(freightDetail.getDetails());
			}
		}
		typeTv.setText(value);
	}

	/**
	 * Unstyles both buttons, highlights the chosen one and clears negotiated regions; the region
	 * row shows only for "negotiate".
	 */
	private void setBargainMode(boolean selected) {
		styleBargainButton(nothingButton, false);
		styleBargainButton(bargainButton, false);
		styleBargainButton(selected ? bargainButton : nothingButton, true);
		resetNegotiateRegions(selected);
	}

	/**
	 * 是否显示商议
	 */
	private void setBargainSection(boolean show) {
		negotiateFlagValue = null;
		styleBargainButton(nothingButton, false);
		styleBargainButton(bargainButton, false);
		resetNegotiateRegions(false);
		bargainContainer.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			negotiateFlagValue = false;
			setBargainMode(false);
			resetValuationState(true);
		}
	}

	/**
	 * 重置指定地区商议
	 */
	private void resetNegotiateRegions(boolean visible) {
		bargainTv.setText("");
		bargainLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (freightDetail != null) {
			freightDetail.setNegotiateRegions(null);
		}
		detailAdapter.setNegotiateRegions(null);
	}

	/**
	 * 重置运费计算方式
	 */
	private void resetValuationState(boolean visible) {
		setTypeLabel("");
		freightDetail.setValuation(0);
		freightDetail.setDetails(null);
		detailAdapter.setNewData(freightDetail.getDetails());
		noPostageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		defaultContainer.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Pill style with a 15dp radius and 0.5dp stroke; selected uses a green fill, stroke and text,
	 * unselected uses white with grey.
	 */
	private void styleBargainButton(HnUIRoundButton button, boolean selected) {
		ViewUtils.setBackground(button,
			RoundButtonStyle.createDrawable(this, UiUtil.dpToPx(15.0F), UiUtil.dpToPx(0.5F), selected ? "#E8F8F1" : "#FFFFFF", selected ? "#00B578" : "#DDDDDD"));
		button.setTextColor(Color.parseColor(!selected ? "#333333" : "#00B578"));
	}

	@Override
	public void onClick(View v) {
		// Only modeOneView and modeTwoView are wired to this listener in bindViews.
		final CheckedTextView view = (CheckedTextView) v;
		// Tapping the already checked mode does nothing; switching from a checked mode asks for
		// confirmation first.
		if (view.isChecked())
			return;
		if (modeOneView.isChecked() || modeTwoView.isChecked()) {
			ButtonDialog.createTwoButtonWithContent(this, "", "\u8ba1\u8d39\u7c7b\u578b\u4fee\u6539\uff0c\u5176\u4ed6\u7c7b\u578b\u9700\u8981\u91cd\u7f6e\u54e6", new ButtonDialog.TwoButtonListener() {
				@Override
				public void onClickRightButton() {
					selectRuleMode(view);
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onClickLeftButton() {
				}
			}).show();
		} else
			selectRuleMode(view);
	}

	/**
	 * Maps rbtn_1 to 1 and the other to 2 and compares that with freightDetail's postage. For
	 * example, postage 1 and a tap on rbtn_2 gives 2 ≠ 1, which resets the model, rows, labels,
	 * free-area text and title.
	 */
	private void selectRuleMode(CheckedTextView view) {
		int mode = view.getId() == R.id.rbtn_1 ? 1 : 2;
		modeOneView.setChecked(false);
		modeTwoView.setChecked(false);
		view.setChecked(true);
		noPostageContainer.setVisibility(View.VISIBLE);
		if (mode != freightDetail.getPostage()) {
			freightDetail = new FreightDetailBean();
			detailAdapter.setRegions(null);
			detailAdapter.setNewData(freightDetail.getDetails());
			setTypeLabel("");
			addressesTv.setText("");
			titleEdit.setText("");
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Edit mode always opens the free-region picker with range 2, ignoring the stored range;
	 * request code 1 brings the result back.
	 */
	private void launchSaleAreaPicker() {
		long stamp = System.currentTimeMillis();
		int range = freightDetail.getRegionRange();
		range = freightId > 0 ? 2 : range;
		startActivityForResult(MultiselectAreaActivity.createIntent(CreateFreightTemplateActivity.this, "set", freightDetail.getRegions(), arrivalRegions, range, stamp), 1);
	}
	//获得指定地区商议地区
	private void launchNegotiateAreaPicker() {
		selectedRegions = new ArrayList<>();
		selectedRegions = AreaFormatter.mergeRegions(selectedRegions, arrivalRegions);
		selectedRegions = AreaFormatter.mergeRegions(selectedRegions, freightDetail.getRegions());
		AreaFormatter.normalizeRegions(selectedRegions);
		long stamp = System.currentTimeMillis();
		startActivityForResult(MultiselectAreaActivity.createIntent(CreateFreightTemplateActivity.this, "set", freightDetail.getNegotiateRegions(), selectedRegions, 0, stamp), 3);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; the regionRange extra reads as -1 when absent.
		if (resultCode == RESULT_OK)
			if (requestCode == 2) {//选完到货地区
				if (data != null) {
					// Arrival picks come back through the static
					// MultiselectAreaActivity.selectedRegions rather than the intent.
					arrivalDetail = new FreightDetailBean();
					arrivalDetail.setRegionRange(data.getIntExtra("regionRange", -1));
					arrivalDetail.setRegions(MultiselectAreaActivity.selectedRegions);
					// Order matters: the text refresh clears rows, refreshArrivalAreas recomputes
					// unsupported regions, and only then is the model replaced, so later pickers
					// exclude the new unsupported set.
					refreshArrivalAreaText(true);
					refreshArrivalAreas();
					freightDetail = new FreightDetailBean();
					addressesTv.setText("");
					footerView.setVisibility(View.GONE);
					// Sections are restored by postageType: none free brings back negotiation,
					// partial brings back the free-region row, others hide both; create mode also
					// clears the type label for none free.
					if (freightId > 0) {
						if (postageType == POSTAGE_NONE) {
							noPostageContainer.setVisibility(View.GONE);
							defaultContainer.setVisibility(View.GONE);
							setBargainSection(true);
						} else if (postageType == POSTAGE_PARTIAL) {
							postageContainer.setVisibility(View.VISIBLE);
							noPostageContainer.setVisibility(View.GONE);
							setBargainSection(false);
						} else {
							noPostageContainer.setVisibility(View.GONE);
							setBargainSection(false);
						}
					} else {
						if (postageType == POSTAGE_NONE) {
							setTypeLabel("");
							defaultContainer.setVisibility(View.GONE);
							noPostageContainer.setVisibility(View.GONE);
							setBargainSection(true);
						} else {
							noPostageContainer.setVisibility(View.GONE);
							setBargainSection(false);
						}
					}
				}
			} else
				if (requestCode == 1) {
					// A free-region pick starts a fresh model with the returned range and the
					// static selectedChildRegions, then refreshBargainState decides whether
					// negotiation is still needed.
					freightDetail = new FreightDetailBean();
					freightDetail.setRegionRange(data.getIntExtra("regionRange", -1));//地区范围
					freightDetail.setRegions(MultiselectAreaActivity.selectedChildRegions);
					refreshSaleAreaText();
					detailAdapter.setRegions(freightDetail.getRegions());
					detailAdapter.setNewData(freightDetail.getDetails());
					refreshBargainState();//商议信息刷新
				} else if (requestCode == 3) {
					int range = data.getIntExtra("regionRange", -1);
					// Range 1 stores the full province list so refreshNegotiateText shows the
					// whole-country text.
					if (range == 1)
						freightDetail.setNegotiateRegions(RegionUtils.getProvinceRegions());
					else
						freightDetail.setNegotiateRegions(MultiselectAreaActivity.selectedChildRegions);
					detailAdapter.setNegotiateRegions(freightDetail.getNegotiateRegions());
					refreshNegotiateText();//刷新协商文本
					refreshNegotiateVisibility();//刷新计价方式模块的显示
				}
	}

	/**
	 * 显示运费是否包邮配置选项
	 */
	private void showPostageOptions() {
		//先选择收货地区的配送情况
		if (TextUtils.isEmpty(supportedAreaTv.getText().toString())) {
			UiUtil.showToast("\u8bf7\u5148\u9009\u62e9\u5230\u8d27\u5730\u533a");
			return;
		}
		List<String> options = new ArrayList<>();
		options.add(POSTAGE_ALL_LABEL);
		options.add(POSTAGE_PARTIAL_LABEL);
		options.add(POSTAGE_NONE_LABEL);
		showPostageOptionsDialog(options, postageLabel);
	}

	/**
	 * 刷新不支持配送的区域文本显示
	 */
	private void refreshArrivalAreas() {
		if (arrivalRegions != null)
			arrivalRegions.clear();
		defaultRegions = RegionUtils.getProvinceRegions();
		ArrayList<FreightDetailBean.DetailsBean.RegionsBean> selectedArrivalRegions = new ArrayList<>();

		if (arrivalDetail != null && arrivalDetail.getRegionRange() == 1) {
			unsupportedAreaLayout.setVisibility(View.GONE);
			return;
		}
		AreaFormatter.mergeRegions(selectedArrivalRegions, arrivalDetail.getRegions());
		arrivalRegions = AreaFormatter.subtractRegions(defaultRegions, selectedArrivalRegions);
		unsupportedAreaLayout.setVisibility(arrivalRegions.isEmpty() ? View.GONE : View.VISIBLE);
		StringBuilder sb;
		if (arrivalRegions.size() > 0) {
			sb = new StringBuilder();
			for (FreightDetailBean.DetailsBean.RegionsBean bean : arrivalRegions) {
				if (bean.getChildren() == null) {
					sb.append(bean.getAreaName());
					sb.append(",");
				} else {
					sb.append(bean.getAreaName());
					sb.append("");
				}
			}
			String areaText = sb.toString();
			unsupportedAreaTv.setText(areaText.substring(0, areaText.length() - 1));
		}
		detailAdapter.setAddRegions(arrivalRegions);
	}

	/**
	 * 选择包邮地区后刷新指定地区商议
	 */
	private void refreshBargainState() {
		int regionRange = freightDetail.getRegionRange();
		boolean show = false;
		if (regionRange != 1) {
			ArrayList<FreightDetailBean.DetailsBean.RegionsBean> range = RegionUtils.getProvinceRegions();
			ArrayList<FreightDetailBean.DetailsBean.RegionsBean> selectedArrivalRegions = AreaFormatter.mergeRegions(
				AreaFormatter.mergeRegions(new ArrayList<FreightDetailBean.DetailsBean.RegionsBean>(), arrivalRegions), freightDetail.getRegions());
			AreaFormatter.normalizeRegions(selectedArrivalRegions);
			//还有未覆盖的地区时显示指定区域商议
			show = AreaFormatter.subtractRegions(range, selectedArrivalRegions).size() > 0;
		}
		setBargainSection(show);
		if (!show)
			resetValuationState(false);
	}

	/**
	 * 选择商议地区后，刷新计价方式模块的显示
	 */
	private void refreshNegotiateVisibility() {
		boolean showValuation = false;
		//全部包邮且支持全国时，隐藏计价选项
		if (freightDetail.getPostage() != POSTAGE_ALL || freightDetail.getRegionRange() != 1) {
			ArrayList<FreightDetailBean.DetailsBean.RegionsBean> all = RegionUtils.getProvinceRegions();
			ArrayList<FreightDetailBean.DetailsBean.RegionsBean> dists = AreaFormatter.mergeRegions(
				AreaFormatter.mergeRegions(
					AreaFormatter.mergeRegions(new ArrayList<FreightDetailBean.DetailsBean.RegionsBean>(), arrivalRegions),//不可配送地区
					freightDetail.getNegotiateRegions()),
				freightDetail.getRegions());
			AreaFormatter.normalizeRegions(dists);
			if (AreaFormatter.subtractRegions(all, dists).size() > 0) {
				showValuation = true;
			}
		}
		resetValuationState(showValuation);
	}

}
