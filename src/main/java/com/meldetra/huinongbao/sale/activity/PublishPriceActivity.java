/*
 * Lets a seller submit a new price quotation for a purchase request, or edit an existing one.
 * onCreate binds views, reads the intent and prefills the address. It then either loads the
 * quotation detail, whose callback fills the form and loads the seller's supply list, or loads the
 * supply list directly. Choosing a supply row sets supplyId, region ids, preset price and unit,
 * and fetches that category's unit options into unitCache. Submitting checks the selection and
 * price, then posts the quotation with the last location and finishes on success.
 */
package com.meldetra.huinongbao.sale.activity;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.analytics.CustomEventKeys;
import com.meldetra.huinongbao.analytics.EventIds;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ToggleFlags;
import com.meldetra.huinongbao.event.ToggleState;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.CommChooseItemBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseFirstSaveDTO;
import com.meldetra.huinongbao.sale.model.bean.QuotationDTO;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.adapter2.PublishPriceAdapter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.meldetra.huinongbao.widget.popupwindow.ChooseCallBack;
import com.meldetra.huinongbao.widget.popupwindow.CommChooseItemOnBottomPopupWindow;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布报价页面
 */
public class PublishPriceActivity extends BaseActivity implements OnClickListener {
	private String title;
	private HnToolbar toolbar;
	/**
	 * Kept after initBar so onResume can reuse its dot flags when refreshing the menu badge.
	 */
	ToolbarConfig toolbarConfig;
	
	/**
	 * Read from the "measureunit" extra and replaced by 斤 when empty or the literal text "null".
	 */
	private String measureUnit;//单位
	/**
	 * Sent as purchaseInfoId and as the analytics key on submit; the quotation detail callback
	 * overwrites it with the purchase info id.
	 */
	private long purchaseId;
	/**
	 * Sent as buyUserId when saving.
	 */
	private long hnUserId;
	private long cateId;
	private long breedId;
	private String priceText;
	private String qty;
	/**
	 * -1, the extra's default, marks a new quotation; any other value makes readIntent load the
	 * detail, and saveQuotation then sends it with detailId.
	 */
	private long quotationId;//报价id
	private long detailId;//报价详情id
	private long extraId;
	/**
	 * Stays 0 until a supply row with a positive supplyId is chosen or auto-selected; submitPrice
	 * refuses to post while it is 0.
	 */
	private long supplyId;// 选择的供应id
	/**
	 * Formatted price of the chosen supply, or empty when that price formats as a zero; the
	 * older-price view copies it into the price field.
	 */
	private String presetPrice;// 预填的价格
	
	private TextView listTitleView;
	private RecyclerView supplyRecyclerView;
	/**
	 * -1 means no row is checked; the item click handler uses it to uncheck the previous row.
	 */
	private int selectedIndex = -1;//选中下标

	private PublishPriceAdapter supplyAdapter;

	List<MySupplyItemBean> supplyItems;

	/**
	 * Region ids start empty, are set by fillAddress, and can be overridden later by the quotation
	 * detail or a chosen supply. The last value is sent with the quotation and saved to
	 * preferences on success.
	 */
	private String provinceId = "";
	private String cityId = "";
	private String quotationContent = "";
	//UI
	private TextView addressView;
	private TextView unitView,unitHintView;
	private TextView countView;
	private TextView nameView;
	private TextView priceView;//供应价格
	private TextView priceUnitView;//供应价格单位
	private TextView unitTextView;//单位选择卡片
	private LinearLayout unitLayout;

	private EditText qtyEdit;
	private EditText priceEdit;
	private HnMarkColorEditText descEdit;
	private Button submitButton;
	private LinearLayout priceLayout;

	private View olderPriceView;
	private ImageView unitArrow;

	/**
	 * Unit options per category id, so reopening the unit picker for the same category skips the
	 * network.
	 */
	private Map<Long, List<PublishSellPriceUnitBean>> unitCache = new HashMap<>();
	private QuotationDTO quotation = new QuotationDTO();

	private PriceDetailsDTO priceDetails;
	private PriceDetailsDTO.QuotationInfoBean quotationInfo;
	private PriceDetailsDTO.PurchaseInfoBean purchaseInfo;
	private String logTag="PublishPriceActivityTAG";
	/**
	 * priceValue is replaced in submitPrice by the parsed price field; qtyValue is 0 for a new
	 * quotation and comes from the quotation detail when editing.
	 */
	private double qtyValue, priceValue;

	private String reservedText1, reservedText2;
	/**
	 * Request code used to open the login page when saving returns the no-authorization code.
	 */
	public static final int LOGIN_REQUEST_CODE = 1999;
	/**
	 * Builds a toolbar with the quoting title, a menu and an unread dot.
	 */
	private void initBar() {
		toolbarConfig = new ToolbarConfig();
		toolbarConfig.titleStr = this.getResources().getString(R.string.quoting);
		toolbarConfig.isShowMenu = true;
		toolbarConfig.isShowMenuDot = true;
		toolbar = ToolbarHelper.initHnToolbar(this, toolbarConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_price);
		findViews();
		initBar();
		readIntent();
		fillAddress();
		init();
	}

	@Override
	protected boolean getKeyboardEnable() {
		return true;
	}

	public void findViews() {
		listTitleView = findViewById(R.id.tv_list_title_id);
		olderPriceView=findViewById(R.id.pubilsh_older_price);
		supplyRecyclerView = findViewById(R.id.recyclerview_id);
		unitView = findViewById(R.id.pubilsh_price_unit);
		unitHintView = findViewById(R.id.pubilsh_price_unit2);
		qtyEdit = findViewById(R.id.pubilsh_price_deliquty);// 供应数量
		priceEdit = findViewById(R.id.pubilsh_price);
		descEdit = findViewById(R.id.pubilsh_price_desc);
		addressView = findViewById(R.id.pubilsh_price_product_addres);// 供应地址
		priceLayout =  findViewById(R.id.pubilsh_price_ly);
		submitButton =  findViewById(R.id.pubilsh_price_btn);// 确认报价
		countView = findViewById(R.id.publish_price_count);

		nameView =  findViewById(R.id.tv_list_title_name);// 供应名字
		priceView =  findViewById(R.id.tv_list_title_price);// 供应价格
		priceUnitView = findViewById(R.id.tv_list_title_price_unit);// 供应价格单位
		unitLayout=findViewById(R.id.ll_unit);
		unitTextView = findViewById(R.id.tv_unit);
		unitArrow = findViewById(R.id.iv_unit);
		// The unit card only acts when a supply row is checked; see onClickUnit.
		unitLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickUnit();
			}
		});
	}

	public void init() {
		submitButton.setOnClickListener(this);
		olderPriceView.setOnClickListener(this);
		InputSanitizer.keepSelectionOnInvalid(descEdit);
		supplyRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

		supplyAdapter = new PublishPriceAdapter();
		supplyRecyclerView.setAdapter(supplyAdapter);
		// Binding lets the adapter report item and child clicks for this list.
		supplyAdapter.bindToRecyclerView(supplyRecyclerView);
		bindTextWatchers();
		supplyAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MySupplyItemBeanNew>() {
			@Override
			public void onItemClick(BaseQuickAdapter2<MySupplyItemBeanNew, ? extends BaseViewHolder2> adapter, View view, int position) {
				MySupplyItemBeanNew myItemBean = adapter.getItem(position);
				if (myItemBean != null) {
					// Tapping the row that is already selected changes nothing.
					if (selectedIndex != position) {
						// The previous row is unchecked before the new one is checked, so only one
						// row carries the checked flag.
						if (selectedIndex != -1) {
							adapter.getItem(selectedIndex).checked = false;
							adapter.notifyItemChanged(selectedIndex);
						}
						
						selectedIndex = position;
						adapter.getItem(selectedIndex).checked = true;
						adapter.notifyItemChanged(selectedIndex);

						long _supplyId = myItemBean.supplyId;
						// A row with a non-positive supplyId still becomes checked, but supplyId
						// and the form keep their old values.
						if (_supplyId > 0) {
							supplyId = _supplyId;
							provinceId = StringUtils.toSafeString(myItemBean.provinceId);
							cityId = StringUtils.toSafeString(myItemBean.cityId);
							priceValue = myItemBean.price;
							String price_string = NumberFormatUtil.formatTrimmed(priceValue);
							// qty is the intent extra; zero variants are blanked. A zero supply
							// price likewise leaves presetPrice empty rather than "0".
							if("0".equals(qty) || "0.0".equals(qty) || "0.00".equals(qty)){
								qty="";
							}
							if("0".equals(price_string) || "0.0".equals(price_string) || "0.00".equals(price_string)){
								price_string="";
							}
							presetPrice =price_string;
							String title = myItemBean.title;
							if (!TextUtils.isEmpty(title)) {
								// Only the first space-separated word of the title is shown, e.g.
								// "Apple Red 5kg" shows "Apple".
								String[] titleArray = title.split(" ");
								if (titleArray.length>0){
									nameView.setText(titleArray[0]);
								}
							}else {
								nameView.setText(myItemBean.title);
							}
							// A range is shown when the max price is higher, e.g. price 2.0 and
							// maxPrice 3.5 show "2.0—3.5"; otherwise only the price is shown.
							if (myItemBean.maxPrice > myItemBean.price) {
								priceView.setText(myItemBean.price + "—" + myItemBean.maxPrice);
							} else {
								priceView.setText(StringUtils.toSafeString(myItemBean.price));
							}

							// The supply's own unit shows at once. The unit-option fetch without a
							// popup then keeps it only if it matches one of the category's
							// options.
							setUnit(myItemBean.unit);
							loadUnitOptions(myItemBean.cateId, false);
						}
					}
				}

			}
		});

		supplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MySupplyItemBeanNew>() {
			@Override
			public void onItemChildClick(BaseQuickAdapter2<MySupplyItemBeanNew, ? extends BaseViewHolder2> adapter, View view, int position) {
				MySupplyItemBeanNew myItemBean = adapter.getItem(position);
                int viewId = view.getId();
				// Tapping the name or the price opens the supply detail page without changing the
				// selection.
				switch (viewId) {
					case R.id.item_name_id:
					case R.id.item_price_id: {
						if (myItemBean != null) {
							long _supplyId = myItemBean.supplyId;
							if (_supplyId > 0) {
								SupplyUtil.gotoSupplyDetail(PublishPriceActivity.this, StringUtils.toDisplayString(_supplyId));
							}
						}
					}
					break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Installs the description counter and the numeric filters for price and quantity.
	 */
	private void bindTextWatchers() {
		descEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				int length = charSequence.length();
				// Shows the current length over 200, e.g. "35/200"; the watcher only displays the
				// count and does not limit it.
				countView.setText(length + "/200");
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable cs) {}
		});

		//对报价进行过滤
		priceEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// The watcher edits the Editable from inside onTextChanged, which fires it again
				// with the new text. A leading dot clears the field, e.g. ".5" becomes empty. A
				// leading zero before a digit is removed, e.g. "05" becomes "5". The return after
				// that delete leaves the rest to the re-entrant call. "12.345" is cut to "12.34".
				// Without a dot, text over 7 characters is cut to 7 with a toast, e.g. "12345678"
				// becomes "1234567". With a dot, text over 10 characters only shows the toast.
				String limitMessage = getResources().getString(R.string.pls_input_re_price_limited);
				String str = charSequence.toString();
				 int index_1 = str.indexOf(".");
				 int index_2 = str.indexOf(".");
				if(index_1 == 0){
					((Editable) charSequence).delete(0, str.length());//以小数点开头则清空
				}
				//如果以0开头且后面不是小数点，则删除开头的0
				if(str.length()>=2 && str.substring(0, 1).equals("0")
						&& !str.substring(1, 2).equals(".")){
					((Editable) charSequence).delete(0, 1);
					return;
				}
				//如果小数点后位数超2位，则删除多余的位数
				if(str.indexOf(".")>0
						&& str.substring(index_2+1,str.length()).length()>2){
					((Editable) charSequence).delete(index_2+1+2, str.length());
				}
				if(str.contains(".")){//如果有小数点
					if(str.length()>10){//且长度大于10
						UiUtil.showToast(limitMessage);
					}
				}else {
					if (str.length() > 7) {//且长度大于7
						UiUtil.showToast(limitMessage);
						((Editable) charSequence).delete(7, str.length());
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable edit) {
			}
		});
		qtyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Applies the same rules as the price field, with the supply-quantity limit
				// message.
				String limitMessage = getResources().getString(R.string.pls_input_re_supply_limited);
				String str = charSequence.toString();
				int index_1 = str.indexOf(".");
				int index_2 = str.indexOf(".");
				if(index_1 == 0){
					((Editable) charSequence).delete(0, str.length());//以小数点开头则清空
				}
				//如果以0开头且后面不是小数点，则删除开头的0
				if(str.length()>=2 && str.substring(0, 1).equals("0")
						&& !str.substring(1, 2).equals(".")){
					((Editable) charSequence).delete(0, 1);
					return;
				}
				//如果小数点后位数超2位，则删除多余的位数
				if(str.indexOf(".")>0
						&& str.substring(index_2+1,str.length()).length()>2){
					((Editable) charSequence).delete(index_2+1+2, str.length());
				}
				if(str.contains(".")){//如果有小数点
					if(str.length()>10){//且长度大于10
						UiUtil.showToast(limitMessage);
					}
				}else {
					if (str.length() > 7) {//且长度大于7
						UiUtil.showToast(limitMessage);
						((Editable) charSequence).delete(7, str.length());
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable edit) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The menu dot is refreshed on every return to the page, using the sum of the shared
		// unread message and order counts.
		if (toolbar != null && toolbarConfig != null) {
			toolbar.updateMenuDot(ToolbarMorePopup.unreadMessageCount + ToolbarMorePopup.unreadOrderCount,
					toolbarConfig.isShowMenuDot, toolbarConfig.isShowMenuDotNumber);
		}
	}

	private void submitPrice() {
		// The message depends on whether the list is hidden: loadMySupply hides it when the
		// request fails or returns nothing; otherwise the user has not chosen a row.
		if (supplyId == 0) {
			UiUtil.showToast(supplyRecyclerView.getVisibility() == View.GONE ? "供应获取失败，请稍后再试" : "请选择您的供应");
			return;
		}
		String price = priceEdit.getText().toString().trim();
		if (StringUtils.isEmpty(price)) {
			UiUtil.showToast(getResources().getString(R.string.pls_input_price));
			return;
		}
		// The watchers prevent a leading dot, so text like "5." parses as 5.0. Zero values such as
		// "0" or "0.00" are rejected by the next check.
		priceValue = Double.valueOf(price);
		if(priceValue<=0){
			UiUtil.showToast(getResources().getString(R.string.publish_price_price_zeroerr));
			return;
		}
		String desc = descEdit.getText().toString().trim();
		// Blank or whitespace-only descriptions are sent as an empty string.
		quotationContent = (!StringUtils.isEmpty(desc) ? desc : "");
		saveQuotation();
	}

	/**
	 * 填充地址信息，优先取本地保存的采购信息，否则取用户基本信息
	 */
	private void fillAddress() {
		// Address source order: a purchase JSON saved in preferences under "purchase" plus the
		// user id is used only if it parses and has an id. Otherwise the current user's province,
		// city and full address are used. If neither exists, both ids stay empty.
		long userId = StringUtils.toLong(HnUserInfoManager.getUserId());
		PurchaseFirstSaveDTO purchaseFirstSaveDTO = new PurchaseFirstSaveDTO();
		String purchaseStr = (String) PrefsUtils2.getValue(this, "purchase" + userId,
				"");
		if (!purchaseStr.equals("")) {
			purchaseFirstSaveDTO = JSON.parseObject(purchaseStr,
					PurchaseFirstSaveDTO.class);
		}
		if (purchaseFirstSaveDTO != null && purchaseFirstSaveDTO.getId() != null) {
			String placeFullName = purchaseFirstSaveDTO.getPlaceFullName();
			if(purchaseFirstSaveDTO.getPlaceProvinceId() != null)
				provinceId = purchaseFirstSaveDTO.getPlaceProvinceId().toString().trim();
			if (purchaseFirstSaveDTO.getPlaceCityId() != null)
				cityId = purchaseFirstSaveDTO.getPlaceCityId().toString().trim();
			addressView.setText(placeFullName);
			Logger.debug("priceInfo", "发采购 mProvinceId："+provinceId+",mCityId:"+cityId+",address:"+placeFullName);

		} else {
			HnUserBean bean = HnUserInfoManager.getCurrentUser();
			if (bean != null) {
				provinceId = String.valueOf(bean.getProvince());
				cityId = String.valueOf(bean.getCity());
				addressView.setText(StringUtils.toDisplayString(bean.getAddressFull()));
				Logger.debug("priceInfo", "用户 mProvinceId："+provinceId
						+",mCityId:"+cityId+",address:"+bean .getAddressFull());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case  R.id.pubilsh_price_btn:
			// The throttle drops rapid repeat taps. The analytics event is sent after submitPrice
			// even when validation stopped the submit.
			if (!ClickThrottle.isFastClick()) {
				submitPrice();
				StatisticsHelper.sendEventWithKeyValue("quote_confirm","purchase_id",String.valueOf(purchaseId));
			}
			break;
		case  R.id.pubilsh_older_price:
			// Restores the chosen supply's price into the price field.
			priceEdit.setText(presetPrice);
			break;
		}
	}

	/**
	 * 读取页面参数
	 */
	private void readIntent() {
		// Long extras default to 0 and string extras to null.
		Intent intent = getIntent();
		measureUnit = intent.getStringExtra("measureunit");
		purchaseId = intent.getLongExtra("purchaseid", 0);
		hnUserId = intent.getLongExtra("hnUserId", 0);
		cateId = intent.getLongExtra("cateId", 0);
		priceText = intent.getStringExtra("price");
		qty = intent.getStringExtra("qty");
		breedId = intent.getLongExtra("breedId", 0);
		
		if (TextUtils.isEmpty(measureUnit) || "null".equals(measureUnit)) {
			measureUnit = "斤";
		}
		
		quotationId = intent.getLongExtra("quotationId", -1);
		if(quotationId != -1){//编辑已有报价时加载报价详情

			// When editing, the supply list is loaded only after the detail arrives, so the list
			// is filtered by the category and breed ids taken from the purchase info.
			loadQuotation();
		}else {
			qtyValue=0;
			priceValue=0;

			// measureUnit already fell back to 斤 above, so the first branch is the one taken here.
			if (!TextUtils.isEmpty(measureUnit)){//处理进入页面的单位
				unitView.setText(StringUtils.toSafeString(measureUnit));
				unitHintView.setText("元/" + StringUtils.toSafeString(measureUnit));
			}else {
				unitView.setText(StringUtils.toSafeString("斤"));
				unitHintView.setText("元/" + StringUtils.toSafeString("斤"));
			}

			Logger.debug("priceInfo","qtyStr:"+qty+",priceStr:"+priceText+",measureUnit:"+measureUnit);
			loadMySupply();//获取供应列表
		}

	}

	private void loadMySupply() {
		// Requests the first page of up to 30 supplies; breedId is added only when positive, while
		// cateId is always sent even when 0.
		Map<String, String> params = new HashMap<>();
		params.put("pageNum", "1");
		params.put("pageSize", "30");
		if (breedId > 0) {
			params.put("breedId", String.valueOf(breedId));
		}
		params.put("cateId", String.valueOf(cateId));
		params.put("breedRelation", "1");
		params.put("states", "0");
		showLoading(true);
        RequestManager.getInstance().createRequestService(HomeNewApiService.class)
                .mySupplyInfoNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MySupplyItemBeanNew>>(AppConstants.RequestTag.GET_MY_SUPPLY_LIST.tagName) {

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
						hideLoading();
						super.onFail(errorCode, errorMsg);
						// Hiding the list makes submitPrice show the fetch-failed message instead
						// of asking the user to choose.
						supplyRecyclerView.setVisibility(View.GONE);
						listTitleView.setVisibility(View.GONE);
					}

                    @Override
                    public void onSuccess(final List<MySupplyItemBeanNew> listMySupplyData) {
						hideLoading();
						Logger.debug("priceList","response:"+listMySupplyData.toString());
						if (listMySupplyData == null || listMySupplyData.size() == 0) {
							supplyRecyclerView.setVisibility(View.GONE);
							listTitleView.setVisibility(View.GONE);
							return;
						}
						Logger.debug("priceList","listMySupplyData:"+listMySupplyData.size());
						// A single supply is checked and applied the same way a row click would
						// apply it. Unlike a click, this path sets the unit only when the supply
						// has one and does not fetch unit options. With two or more supplies,
						// nothing is chosen until the user taps a row.
						if (listMySupplyData.size() == 1) {
							selectedIndex = 0;
							listMySupplyData.get(0).checked = true;
							if (listMySupplyData.get(0).supplyId > 0) {
								supplyId = listMySupplyData.get(0).supplyId;
								provinceId = StringUtils.toSafeString(listMySupplyData.get(0).provinceId);
								cityId = StringUtils.toSafeString(listMySupplyData.get(0).cityId);
								priceValue=listMySupplyData.get(0).price;
								String s =NumberFormatUtil.formatTrimmed(priceValue);
								if("0".equals(qty) || "0.0".equals(qty) || "0.00".equals(qty)){
									qty="";
								}
								if("0".equals(s) || "0.0".equals(s) || "0.00".equals(s)){
									s="";
								}
								presetPrice =s;
								
								String name = listMySupplyData.get(0).title;
								
								if (!TextUtils.isEmpty(name)) {
									String[] ns = name.split(" ");
									nameView.setText(ns[0]);
								}
								
								if (!TextUtils.isEmpty(StringUtils.toSafeString(listMySupplyData.get(0).price)) && listMySupplyData.get(0).maxPrice > listMySupplyData.get(0).price) {
									priceView.setText(listMySupplyData.get(0).price + "—" + listMySupplyData.get(0).maxPrice);
								} else {
									priceView.setText(StringUtils.toSafeString(listMySupplyData.get(0).price));
								}
								if (!TextUtils.isEmpty(StringUtils.toSafeString(listMySupplyData.get(0).unit))) {
									setUnit(StringUtils.toSafeString(listMySupplyData.get(0).unit));
								}
							}
						}
						
						ViewGroup.LayoutParams params = supplyRecyclerView.getLayoutParams();
						// Height fits the rows: more than four rows caps it at 340dp; otherwise
						// rows times 80 plus 20, e.g. 3 rows give 260dp and 1 row gives 100dp.
						if (listMySupplyData.size() > 4) {
							params.height = UiUtil.dpToPx(340.0F);
						} else {
							params.height = UiUtil.dpToPx((float) (listMySupplyData.size() * 80 + 20));
						}
						supplyRecyclerView.setLayoutParams(params);
						supplyAdapter.setNewData(listMySupplyData);
					}
				});
	}

	/**
	 * 加载报价信息
	 */
	private void loadQuotation() {
		// No loading indicator is shown for this request; onDestroy cancels it by its tag.
		Map<String, Object> params = new HashMap<>();
		params.put("quotationId", String.valueOf(quotationId));//报价id

		RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
				.getQuotationDetail(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseHttpObserver<PriceDetailsDTO>
				(AppConstants.RequestTag.GET_QUOTATION_INFO.tagName) {

					@Override
					public void onSuccess(PriceDetailsDTO priceDetailsDTO) {
						if (priceDetailsDTO != null) {
							Logger.debug("priceInfo", "报价详情获取成功，PublishPriceActivity："  + priceDetailsDTO.toString());
							priceDetails=priceDetailsDTO;
							String remarkString=null;
							String unit=null;
							quotationInfo = priceDetails.getQuotationInfo();
							purchaseInfo = priceDetails.getPurchaseInfo();
							cateId = purchaseInfo.getCateId();
							if (purchaseInfo != null && purchaseInfo.getBreedId() > 0) {
								breedId = purchaseInfo.getBreedId();
							}
							
							//在获取到数据后，解析数据

							if (quotationInfo != null) {
								// Ids and region ids are replaced only by positive values.
								// Quantity and price fall back to 0 when not positive, and
								// fillQuotationForm shows a 0 as an empty field.
								if(quotationInfo.getId() > 0)
									quotationId=quotationInfo.getId();//更新报价id
								detailId =quotationInfo.getDetailId();//详情id
								if(quotationInfo.getQty()>0){//数量
									qtyValue=quotationInfo.getQty();
								}else {
									qtyValue=0;
								}if(quotationInfo.getPrice()>0){//价格
									priceValue=quotationInfo.getPrice();
								}else {
									priceValue=0;
								}
								if (!"".equals(StringUtils.toSafeString(quotationInfo.getQuotationContent()))){//补充信息
									remarkString=quotationInfo.getQuotationContent();
								}else {
									remarkString="";
								}
								if(quotationInfo.getCityId() > 0)//地址信息
									cityId = quotationInfo.getCityId() + "";
								if(quotationInfo.getProvinceId() > 0)//地址信息
									provinceId = quotationInfo.getProvinceId()+"";
							}
							
							if (purchaseInfo != null) {
								purchaseId = purchaseInfo.getId();
								Logger.debug("priceDebug", "发布报价 id: " + purchaseId);
								// The purchase's own unit is used when it has one; otherwise the
								// form falls back to 斤.
								if (!"".equals(StringUtils.toSafeString(purchaseInfo.getMeasureUnit()))){//采购有单位则使用，没有单位就用"斤"
									unit=StringUtils.toSafeString(purchaseInfo.getMeasureUnit());
								}else {//默认是斤
									unit="斤";
								}
							}
							
							fillQuotationForm(unit,qtyValue,priceValue,remarkString);
							loadMySupply();
						}
					}

					@Override
					public void onFail(int errorCode, String errorMsg) {
						super.onFail(errorCode, errorMsg);
						Logger.debug("priceInfo", "获取报价详情接口失败code：" + errorCode + ",msg:" + errorMsg);
						// Failures are reported to analytics as quote_result with the error code,
						// and the form stays empty.
						Map<String, String> map = new HashMap<>();
						map.put("result", "错误代码：" + errorCode);
						StatisticsHelper.sendEventWithMap("quote_result", map);
					}
				});
	}

	private void saveQuotation() {
		Map<String, Object> params = new HashMap<>();
		// Only an edit sends the quotation and detail ids; a new quotation omits both keys.
		if(quotationId != -1 ){
			params.put("detailId", detailId);//报价详情id
			params.put("id", quotationId);//报价id
		}
		params.put("buyUserId", hnUserId);//买家id
		params.put("categoryId", cateId);//分类id
		params.put("cityId", cityId);//地址市级
		params.put("provinceId", provinceId);//地址省级


		params.put("price",priceValue);
		params.put("ticket", HnUserInfoManager.readLoginTicket(this));
		params.put("purchaseInfoId", purchaseId);
		params.put("qty", qtyValue);
		params.put("quotationContent", quotationContent);
		params.put("saleUserId", HnUserInfoManager.getCurrentUser().getHnUserId());
		params.put("supplyId", supplyId);
		// quotationUnit comes from the unit card and is sent only when a unit has been set there.
		if(!TextUtils.isEmpty(unitTextView.getText().toString())){
			params.put("quotationUnit",unitTextView.getText().toString());
		}
		//提交报价

		LocationDTO location =LocationManager2.getInstance().getLastLocation();

		params.put("sourceType", 5);
		// Without a last known location, both coordinates are sent as the string "-1".
		params.put("lat", location == null ? "-1" : location.getLat());
		params.put("lng", location == null ? "-1" : location.getLng());

		RequestManager.getInstance()
				.createRequestService(PurchaseNewApiService.class)
				.insertQuotation(params)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseHttpObserver<Object>(
						AppConstants.RequestTag.SAVE_QUOTATION.tagName) {
					@Override
					public void onSuccess(Object object) {
						// The address text and region ids are saved to preferences only after the
						// server accepts the quotation.
						PrefsUtils2.putValue(PublishPriceActivity.this, "location",
									addressView.getText().toString());//记录地址
						PrefsUtils2.putValue(PublishPriceActivity.this, "mCityId", cityId);//市级地址
						PrefsUtils2.putValue(PublishPriceActivity.this, "mProvinceId", provinceId);//省级地址
						// An edit posts a checked ToggleFlags, while a new quotation posts
						// ToggleState(true, true). finish() runs before the analytics calls, which
						// still complete in this callback.
						if(quotationId != -1)
						{
							ToggleFlags singleton = new ToggleFlags(true);
							singleton.setChecked(true);
							EventBusHelper.post(singleton);
						}else
						{
							EventBusHelper.post(new ToggleState(true, true));
						}

						Logger.debug("priceDebug","quotationId: " + quotationId + ", id: " + purchaseId);
						finish();
						StatisticsHelper.sendEventWithKeyValue("quote_result","result","成功");
						Tracking.setEvent(EventIds.eventId8);
						AppLogHelper.onEvent(CustomEventKeys.customEvent8);
						MobclickAgentHelper.sendEventChecked(CustomEventKeys.customEvent8,true);
					}
					
					@Override
					public void onFail(int errorCode, String errorMsg) {
						// The button is re-enabled here so the user can retry after any failure.
						submitButton.setEnabled(true);//设置可点击
						if (errorCode == RESPONSE_NO_AUTHORIZATION) {
							// Opens login for a result with LOGIN_REQUEST_CODE, without showing
							// the default failure handling.
							UiUtil.startActivityForResult2(PublishPriceActivity.this, LoginActivity.class, LOGIN_REQUEST_CODE);
						} else if (errorCode == 716008) {//发布报价敏感词过滤
							// The default failure handling runs first; then the rejected words
							// from the message are highlighted in the description.
							super.onFail(errorCode, errorMsg);
							setMarkWords(errorMsg);
							
						} else {
							super.onFail(errorCode, errorMsg);
						}
					}
				});
	}
	
	/**
	 * Does nothing until a supply row is checked; otherwise it always opens the picker for that
	 * row's category.
	 */
	private void onClickUnit() {
		MySupplyItemBeanNew checkedItem = supplyAdapter.getCheckedItem();
		if (checkedItem != null) {
			loadUnitOptions(checkedItem.cateId, true);
		}
	}
	
	/**
	 * If the current unit text already matches an option, it returns with nothing changed,
	 * including the arrow and the card's enabled state. Otherwise the arrow shows and the card is
	 * clickable only when there is more than one option, and the first option is applied. For
	 * example, options [斤, 公斤] with current text "箱" set 斤 and show the arrow. A null or empty
	 * list changes nothing.
	 */
	private void autoSelectUnit(List<PublishSellPriceUnitBean> unitOptions) {
		if (unitOptions != null && unitOptions.size() > 0) {
			for (int i = 0; i < unitOptions.size(); i++) {
				PublishSellPriceUnitBean item = unitOptions.get(i);
				if (unitTextView.getText().toString().equals(item.getUnitName())) {
					return;
				}
			}
			unitArrow.setVisibility(unitOptions.size() > 1 ? View.VISIBLE : View.GONE);
			unitLayout.setEnabled(unitOptions.size() > 1);
			setUnit(unitOptions.get(0).getUnitName());
		}
	}

	/**
	 * Each option is shown pre-checked when its name equals the current unit text; choosing one
	 * applies it through setUnit, and a null choice is ignored.
	 */
	private void showUnitPicker(List<PublishSellPriceUnitBean> unitOptions) {
		List<CommChooseItemBean> datas = new ArrayList<>();
		for (int i = 0; i < unitOptions.size(); i++) {
			PublishSellPriceUnitBean item = unitOptions.get(i);
			CommChooseItemBean commChooseItemBean = new CommChooseItemBean();
			commChooseItemBean.setItemId(item.getUnitId());
			commChooseItemBean.setItemName(StringUtils.toSafeString(item.getUnitName()));
			commChooseItemBean.setChecked(StringUtils.isSameText(unitTextView.getText().toString(), commChooseItemBean.getItemName()));
			datas.add(commChooseItemBean);
		}
		CommChooseItemOnBottomPopupWindow popupWindow = new CommChooseItemOnBottomPopupWindow(this, getWindow().getDecorView()
				, datas, new ChooseCallBack() {
			
			@Override
			public void onChoosed(CommChooseItemBean item) {
				if (item == null) {
					return;
				}
				String unit = item.getItemName();
				setUnit(unit);
			}
		}, "选择单位");
		
		popupWindow.setHeight(UiUtil.dpToPx(250.0F));
		popupWindow.show(0);
	}
	
	/**
	 * Takes the text from index 12 up to, but not including, the last character, splits it at each
	 * "][" pair, and highlights each piece in the description. An empty message leaves the marks
	 * unchanged.
	 */
	private void setMarkWords(String errorMsg) {
		if (!TextUtils.isEmpty(errorMsg)) {
			String messages = errorMsg.substring(12, errorMsg.length() - 1);
			String[] contents = messages.split("]\\[");
			List<String> markList = new ArrayList<>();
			for (int i = 0; i < contents.length; i++) {
				markList.add(contents[i]);
			}
			descEdit.addPatterns(markList);
			descEdit.applyMarks();
		}
	}
	
	/**
	 * Null becomes a safe string; for unit 公斤 the labels read "公斤", "(元/公斤)" and "元/公斤", and the
	 * unit card becomes visible.
	 */
	private void setUnit(String unit){
		unit = StringUtils.toSafeString(unit);
		unitTextView.setText(unit);
		unitHintView.setText(String.format("(元/%s)",unit));
		priceUnitView.setText(String.format("元/%s", unit));
		unitLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The cateId parameter shadows the field and is the one captured by the callback. Only a
	 * non-empty cached list is reused. Any response, even an empty one, is stored, but a list with
	 * no options fails the size check, so the next call for that category goes to the network
	 * again.
	 */
	private void loadUnitOptions(long cateId, final boolean needPopup) {
		List<PublishSellPriceUnitBean> unitBeans = unitCache.get(cateId);
		if (unitBeans != null && unitBeans.size() > 0) {
			if (needPopup) {
				showUnitPicker(unitBeans);
			} else {
				autoSelectUnit(unitBeans);
			}
		} else {
			showLoading(false, true);
			Map<String, String> params = new HashMap<>();
			params.put("cateId", StringUtils.toSafeString(cateId));
			RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class).listSellPriceUnitsByCate(params)
					.compose(RxSchedulers.ioToMain())
					.subscribe(new BaseHttpObserver<List<PublishSellPriceUnitBean>>(AppConstants.RequestTag.CATEGORY_QUERY_UNITS.tagName + System.currentTimeMillis()) {
						
						@Override
						public void onFail(int code, String msg) {
							// Results that arrive after the page starts finishing are dropped
							// without touching views or the cache.
							if (isFinishing()) {
								return;
							}
							hideLoading();
							super.onFail(code, msg);
						}
						
						@Override
						public void onSuccess(List<PublishSellPriceUnitBean> publishSellPriceUnitBeans) {
							if (isFinishing()) {
								return;
							}
							hideLoading();
							unitCache.put(cateId, publishSellPriceUnitBeans);
							if (needPopup) {
								showUnitPicker(publishSellPriceUnitBeans);
							} else {
								autoSelectUnit(publishSellPriceUnitBeans);
							}
						}
					});
		}
		
	}
	
	/**
	 * 用报价详情填充表单
	 */
	private void fillQuotationForm(String unit,double qty,double price,String remark) {
		
		// Fills unitView and its hint, not the unit card used by saveQuotation.
		if (!TextUtils.isEmpty(unit)) {
			unitView.setText(StringUtils.toSafeString(unit));
			unitHintView.setText("元/" + StringUtils.toSafeString(unit));
		} else {
			unitView.setText(StringUtils.toSafeString("斤"));
			unitHintView.setText("元/" + StringUtils.toSafeString("斤"));
		}
		String qtyDisplay = NumberFormatUtil.formatTrimmed(qty);
		String priceDisplay = NumberFormatUtil.formatTrimmed(price);
		
		// A zero shows as an empty field, so the hint shows instead; text set here still passes
		// through the field watchers.
		if ("0".equals(qtyDisplay) || "0.0".equals(qtyDisplay) || "0.00".equals(qtyDisplay)) {
			qtyDisplay = "";
		}
		if ("0".equals(priceDisplay) || "0.0".equals(priceDisplay) || "0.00".equals(priceDisplay)) {
			priceDisplay = "";
		}
		
		qtyEdit.setText(qtyDisplay);

		priceEdit.setText(priceDisplay);
		descEdit.setText(StringUtils.toSafeString(remark));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the quotation detail request is cancelled here, by the tag loadQuotation uses.
		RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_QUOTATION_INFO.tagName);
		
	}

}
