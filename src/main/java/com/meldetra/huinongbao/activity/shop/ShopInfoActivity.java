/*
 * Shows one shop's page: a header of shop details from one request, and below it a product list
 * that grows page by page as the user pulls up past its end. onCreate works out shopId from the
 * intent extras or the stored preferences, then sends the shop-info request, answered on mHandler,
 * and the first product page request, answered on iHandler. Both handlers hide the loading view,
 * parse the reply JSON and act only when replyCode is "0". Products pile up in sellsList, which
 * ProductAdapter reads directly. pageNo moves before each page request and is stepped back when a
 * pull-up brings nothing.
 */
package com.meldetra.huinongbao.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.activity.sellbuy.SellInfoActivity;
import com.meldetra.huinongbao.bean.SellItem;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshBase.Mode;
import com.meldetra.huinongbao.view.PullToRefreshBase.OnRefreshListener;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides the two loads, the page offers a collect-shop link, built in onResume, whose reply also
 * lands on mHandler with a Who value of 16.
 */
public class ShopInfoActivity extends BaseActivity {
	/**
	 * shopId and shopName belong to this instance, so each shop page keeps its own values for
	 * its requests and item clicks.
	 */
	private String shopId;
	private ProductAdapter productAdapter;
	private ListView productList;
	/**
	 * Static, so one value is shared by every instance of this page; each successful product reply
	 * overwrites it with the server's total item count.
	 */
	private static int total;
	private ImageView companyImage;
	private TextView cmpNameTxt;
	private TextView isAttentionTxt;
	private TextView sellModeTxt;
	private TextView registerName;// 用户名
	private TextView contactPeopleTxt;// 联系人
	private TextView telTxt;// 电话
	private TextView mobilePhoneTxt;// 手机号
	private TextView locationTxt;// 地址
	private TextView homePageTxt;// 主页
	private TextView shop_intro_txt; // 查看商铺介绍
	/**
	 * True when the shown shop is the user's own shop. It hides the collect link and makes product
	 * clicks pass "from"="myshop" on to SellInfoActivity.
	 */
	private boolean fromFlag = false;
	private String shopName;
	// 收藏商户
	private TextView collComp;
	private TabHost tabHost;
	private LinearLayout mainContent;
	private LinearLayout loading;
	private Animation animation;
	/**
	 * Passed to NetFunction as the request id; the handlers compare the reply bundle's "Who" int
	 * against these values.
	 */
	private static final int GETSHOPINFO = 0;// 获取商店基本信息
	private static final int GETPRODUCTLIST = 1;// 获取商品列表

	/** 当前页码 默认为1 **/
	private int pageNo = 1;
	/** 存放产品信息 **/
	private List<SellItem> sellsList = Collections
			.synchronizedList(new ArrayList<SellItem>());
	PullToRefreshListView lstProduct = null;
	/**
	 * Direction of the last pull. It stays null until the user first pulls, so a failed first load
	 * never rolls pageNo back.
	 */
	private Mode mode = null;
	OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			mode = refreshView.getCurrentMode();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					getStr(R.string.isloading));
			refreshView.setFadingEdgeLength(0);
			refreshView.setDrawingCacheEnabled(false);
			// Pulling from the start steps back one page but never below 1 (3 becomes 2, 1 stays
			// 1); pulling from the end asks for the next page. Either way the reply is appended to
			// sellsList.
			if (mode == Mode.PULL_FROM_START) {
				if (pageNo > 1) {
					pageNo = pageNo - 1;
				}
			} else if (mode == Mode.PULL_FROM_END) {
				pageNo = pageNo + 1;
			}
			// pageNo changes before the request is sent. iHandler steps it back when the page it
			// asked for comes back empty or the request fails.
			getProductListFromNet();
		}
	};

	/**
	 * Handles two reply kinds: shop details (Who GETSHOPINFO) and the collect-shop result (Who
	 * 16). Any dialog is dismissed whatever the outcome.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loading.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);
			if (progressDialog != null)
				progressDialog.dismiss();
			if (isNetError(msg) == true) {
				if (progressDialog != null)
					progressDialog.dismiss();
			} else {
				Bundle bundle = msg.getData();
				String resultData = null;
				String replyCode = null;
				try {
					// The raw reply JSON arrives in the message bundle under the key "string".
					resultData = bundle.getString("string");
					JSONObject response = new JSONObject(resultData);
					replyCode = response.getString("replyCode");
					if (bundle.getInt("Who") == GETSHOPINFO) {// 获取商家基本信息
						if ("0".equals(replyCode)) {
							JSONObject resultDataJson = response
									.getJSONObject("ResultData");

							String iconImg = resultDataJson
									.getString("introPicPath");
							imageLoader.displayImage(iconImg, companyImage,
									options);
							String cmpName = resultDataJson
									.getString("companyName");// 公司名
							cmpNameTxt.setText(cmpName);
							String isAttention = resultDataJson
									.getString("realnameAuthStatus");// 实名认证状态
							// Only status "2" shows as verified, in red. "0", "1" and "3" show as
							// unverified, and any other code is shown as it came, e.g. "[ 5 ]".
							if (isAttention.equals("0")) {
								isAttention = "未认证";
							} else if (isAttention.equals("1")) {
								isAttention = "未认证";
							} else if (isAttention.equals("2")) {
								isAttentionTxt
										.setTextColor(mContext
												.getResources()
												.getColorStateList(R.color.red));
								isAttention = "已认证";
							} else if (isAttention.equals("3")) {
								isAttention = "未认证";
							}
							isAttentionTxt.setText("[ " + isAttention + " ]");
							String sellMode = resultDataJson
									.getString("operateModel");// 营销模式
							// "1" maps to personal operation and "2" to enterprise; any other
							// value is displayed raw.
							if (sellMode.equals("1")) {
								sellMode = "个人经营";
							} else if (sellMode.equals("2")) {
								sellMode = "企业经营";
							}
							sellModeTxt.setText(sellMode);
							String registerTime = resultDataJson
									.getString("userName");// 用户名
							registerName.setText(registerTime);
							String address = resultDataJson.getString("address");// 所在地
							locationTxt.setText(address);
							// No separate contact field is read: the contact line repeats the
							// userName value.
							String contact = registerTime;// 联系人
							contactPeopleTxt.setText(contact);
							// Phone numbers are filled in only for a logged-in user; otherwise
							// both fields show a fixed mask and the values from the reply are not
							// used.
							if (HnApplicationLike.getInstance().isLogin()) {// 登录
								String phone = resultDataJson.getString("tel");// 固定电话
								telTxt.setText(phone);
								String mobile = resultDataJson
										.getString("mobilephone");// 手机
								mobilePhoneTxt.setText(mobile);
							} else {// 未登录
								telTxt.setText("**********");
								mobilePhoneTxt.setText("**********");
							}

							String web = resultDataJson.getString("shopHomepage");// 官网地址
							homePageTxt.setText(web);
						} else {
							String replyMsg = response.getString("replyMsg");
							showShortToast(replyMsg);
						}
					}

					// Reply to collectCompany, sent from the span in onResume. On success it shows
					// a small confirmation dialog that a touch outside closes.
					if (bundle.getInt("Who") == 16) {// 收藏公司
						if ("0".equals(replyCode)) {
							final Dialog dialog = new Dialog(
									ShopInfoActivity.this, R.style.CommonDialog);
							dialog.setContentView(R.layout.layout_coll_success);
							dialog.setCanceledOnTouchOutside(true);
							Window dialogWindow = dialog.getWindow();
							WindowManager.LayoutParams lp = dialogWindow.getAttributes();
							lp.y = 200;
							dialog.show();
						} else {
							String replyMsg = response.getString("replyMsg");
							showShortToast(replyMsg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast("获取商铺信息失败");
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_shopinfo);

		lstProduct = (PullToRefreshListView) findViewById(R.id.productList);

		Drawable drawable = mContext.getResources().getDrawable(
				R.drawable.loading_bg);
		lstProduct.getLoadingLayoutProxy().setLoadingDrawable(drawable);

		lstProduct.setOnRefreshListener(refreshListener);
		// 设置拉动模式：仅上拉加载
		lstProduct.setMode(Mode.PULL_FROM_END);
		productList = lstProduct.getRefreshableView();

		initializeView();
		// The adapter is attached before shopId is known; it shows nothing until iHandler fills
		// sellsList.
		productAdapter = new ProductAdapter(sellsList);
		productList.setAdapter(productAdapter);
		String userShopId = getSharedPreferences().getString("shopId", null);
		// An explicit shopId extra wins. If it matches the shopId stored for this user, the page
		// treats the shop as the user's own.
		if (getIntent().getStringExtra("shopId") != null) {// 从其他页面跳转过来
			shopId = getIntent().getStringExtra("shopId");
			shopName = getIntent().getStringExtra("shopName");
			if (userShopId != null
					&& (shopId == userShopId
							|| shopId.equals(userShopId))) {
				fromFlag = true;
				collComp.setVisibility(View.GONE);
			}
		}
		// A "from"="myshop" extra replaces shopId with the stored one, even when a shopId extra
		// was also given.
		if (getIntent().getStringExtra("from") != null
				&& (getIntent().getStringExtra("from").equals("myshop") || getIntent()
						.getStringExtra("from") == "myshop")) {
			fromFlag = true;
			collComp.setVisibility(View.GONE);
			shopId = userShopId;
		}

		// Shop details are requested first, then product page 1; the two replies can arrive in
		// either order on separate handlers.
		getShopBaseInfoFromNet();
		getProductListFromNet();
	}

	@Override
	protected void initializeView() {
		super.initializeView();
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		mainContent = (LinearLayout) findViewById(R.id.mainContent);
		titleTxt.setText(R.string.shopInfo);

		// Registered with this activity's onClick, which ignores this id; the working click comes
		// from the span set in onResume.
		collComp = (TextView) findViewById(R.id.collComp);
		collComp.setOnClickListener(this);
		// Two tabs: the product list and the shop introduction/contact panel. updateTabStyle
		// colours them now and again on every change.
		tabHost = (TabHost) findViewById(R.id.customer_tabhost);
		tabHost.setup();
		tabHost.addTab(tabHost
				.newTabSpec("tab_1")
				.setIndicator(createTabView(mContext.getString(R.string.productList)))
				.setContent(R.id.tabProduct));
		tabHost.addTab(tabHost
				.newTabSpec("tab_2")
				.setIndicator(
						createTabView(mContext.getString(R.string.shop_introduce)))
				.setContent(R.id.tabContact));

		updateTabStyle(tabHost);
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				updateTabStyle(tabHost);
			}
		});
		companyImage = (ImageView) findViewById(R.id.company_img);
		cmpNameTxt = (TextView) findViewById(R.id.cmpNameTxt);
		isAttentionTxt = (TextView) findViewById(R.id.isAttentionTxt);
		sellModeTxt = (TextView) findViewById(R.id.sellModeTxt);
		registerName = (TextView) findViewById(R.id.registerName);
		locationTxt = (TextView) findViewById(R.id.locationTxt);
		contactPeopleTxt = (TextView) findViewById(R.id.contantPersonTxt);
		telTxt = (TextView) findViewById(R.id.telTxt);
		mobilePhoneTxt = (TextView) findViewById(R.id.mobliePhoneTxt);
		homePageTxt = (TextView) findViewById(R.id.homePageTxt);
		shop_intro_txt = (TextView) findViewById(R.id.shop_intro_txt);
	}

	private void getProductListFromNet() {
		// Each call replaces the shared netFunction field. The reply goes to iHandler tagged
		// GETPRODUCTLIST.
		netFunction = new NetFunction(mContext, iHandler, GETPRODUCTLIST);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		// This endpoint takes "shopID", while the shop-info request uses "shopId"; keep each key
		// as it is. The token is just the current time in milliseconds.
		map.put("shopID", shopId);
		map.put("token", String.valueOf(System.currentTimeMillis()));
		map.put("currentPage", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(Constants.PAGESIZE));
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		// 向服务器发请求
		netFunction.postStringRequest(NetRequest.getProductByShopID, params);// 通过商铺id获取商品

	}

	/**
	 * Handles product page replies. It always ends the pull-refresh animation first, so the list
	 * is never left spinning, even on error.
	 */
	private Handler iHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loading.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);
			lstProduct.onRefreshComplete();

			if (!isNetError(msg)) {
				Bundle bundle = msg.getData();
				String resultData = null;
				String replyCode = null;
				try {
					resultData = bundle.getString("string");
					JSONObject response = new JSONObject(resultData);
					replyCode = response.getString("replyCode");

					if (bundle.getInt("Who") == GETPRODUCTLIST
							&& "0".equals(replyCode)) {
						JSONObject resultDataJson = response
								.getJSONObject("ResultData");
						JSONArray moreProduct = (JSONArray) resultDataJson
								.get("ShopItems");
						// total is read from the top level of the response, not from ResultData.
						total = Integer.valueOf(response.getString("total"));
						// 将请求到的values赋予adapter的物品values
						for (int i = 0; i < moreProduct.length(); i++) {
							JSONObject onsell = (JSONObject) moreProduct.get(i);
							String quesCount = onsell.getString("offerNum");
							String imgPath = onsell.getString("picUrl");
							String productId = onsell.getString("productID");
							String product_name = onsell
									.getString("productName");
							String price = onsell.getString("price");
							SellItem item = new SellItem(product_name, imgPath,
									productId, price, quesCount);

							sellsList.add(item);
						}
						// With no items at all, the list background becomes the not-found image;
						// otherwise it is plain white.
						if (sellsList.size() > 0) {// 加载商品
							lstProduct.setBackgroundColor(getResources().getColor(R.color.white));
						} else {// 没有商品
							lstProduct.setBackgroundResource(R.drawable.no_found2);
						}
						// 最大页数
						int maxPage = total / Constants.PAGESIZE;
						int yu = total % Constants.PAGESIZE;
						if (yu != 0) {
							maxPage += 1;
						}
						// An empty page means the end was passed. pageNo steps back, e.g. a pull
						// to page 6 that returns nothing resets it to 5, so the next pull asks for
						// page 6 again.
						if (moreProduct.length() == 0) {// 到达底部
							lstProduct
									.getLoadingLayoutProxy()
									.setLastUpdatedLabel(
											getStr(R.string.loading_comp));
							pageNo = pageNo - 1;
							return;
						} else {
							Mode currentMode = lstProduct.getCurrentMode();
							if (currentMode == Mode.PULL_FROM_END) {

								// The list is refreshed only while the requested page is within
								// maxPage.
								if (maxPage >= pageNo) {
									productAdapter.notifyDataSetChanged();
								}

							} else if (currentMode == Mode.PULL_FROM_START) {
								productAdapter.notifyDataSetChanged();
							}
						}

					} else if (mode == Mode.PULL_FROM_END) {
						pageNo = pageNo - 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast("获取产品信息异常");
				}
			} else if (mode == Mode.PULL_FROM_END) {
				pageNo = pageNo - 1;
			}
		}
	};

	private void getShopBaseInfoFromNet() {
		// Without a shop id nothing is requested; the page shows a toast and closes itself.
		if (shopId == null) {
			showShortToast(getStr(R.string.shopid_null));
			this.finish();
		} else {
			// The content stays hidden behind the loading view until a handler receives a reply.
			loading.setVisibility(View.VISIBLE);
			mainContent.setVisibility(View.GONE);
			netFunction = new NetFunction(mContext, mHandler, GETSHOPINFO);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("token", String.valueOf(System.currentTimeMillis()));
			map.put("shopId", shopId);
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			// 向服务器发请求
			netFunction.postStringRequest(NetRequest.getShopBaseInfo, params);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The clickable span covers the first four characters of colCompStr and is rebuilt on
		// every resume.
		SpannableString sp = new SpannableString(getResources().getString(R.string.colCompStr));
		sp.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				// A logged-in user gets a collect request, answered on mHandler. Anyone else gets
				// a toast and is sent to LoginActivity, and the progress dialog is closed first.
				progressDialog.setMessage(mContext.getString(R.string.doing_info));
				progressDialog.show();
				if (HnApplicationLike.getInstance().isLogin()) {
					collectCompany(mHandler, shopId, shopName);

				} else {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					showShortToast(getStr(R.string.nologin));
					startActivity(new Intent(ShopInfoActivity.this,
							LoginActivity.class));

				}
			}

		}, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		collComp.setText(sp);
		// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
		// the link would do nothing.
		collComp.setMovementMethod(LinkMovementMethod.getInstance());
		
		SpannableString introText = new SpannableString(getResources().getString(R.string.look_shop_introduce_txt));
		// This span covers the first six characters of the intro text.
		introText.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
			}

		}, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		shop_intro_txt.setText(introText);
		shop_intro_txt.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Renders sellsList rows through a view holder. Clicking a row opens SellInfoActivity for that
	 * product.
	 */
	class ProductAdapter extends BaseAdapter {

		/** 存放产品信息 **/
		List<SellItem> sellItems;

		public ProductAdapter(List<SellItem> sellItems) {
			super();
			this.sellItems = sellItems;
		}

		@Override
		public int getCount() {
			return sellItems.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the SellItem; callers needing the item read
			// sellItems.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = convertView;
			// A new row view is inflated only when none is recycled; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.company_product_item, parent, false);
				holder = new ViewHolder();

				holder.img = (ImageView) view.findViewById(R.id.img);
				holder.sellHint = (TextView) view.findViewById(R.id.sellHint);
				holder.price = (TextView) view.findViewById(R.id.price);
				holder.quesCount = (TextView) view.findViewById(R.id.quesCount);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			final SellItem item = sellItems.get(position);
			imageLoader.displayImage(item.getImgPath(), holder.img, options);
			holder.sellHint.setText(item.getProductName());
			holder.price.setText(item.getPrice());
			// The offer count is put into the productlist_count format string.
			holder.quesCount.setText(String.format(
					getStr(R.string.productlist_count), item.getCount()));

			// The listener captures this row's item, so a recycled view always opens the product
			// currently bound to it.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ShopInfoActivity.this, SellInfoActivity.class);
					intent.putExtra("pId", item.getProductId());
					if (fromFlag) {
						intent.putExtra("from", "myshop");
					}
					intent.putExtra("shopId", shopId);
					intent.putExtra("shopName", shopName);
					startActivity(intent);
				}
			});
			return view;
		}

		/** 向列表中添加一项 **/
		public void addNewsItem(SellItem newsitem) {
			sellItems.add(newsitem);
		}

		/** 设置列表 **/
		public void setItems(List<SellItem> sellItems) {
			// Replaces the list reference. After this the adapter no longer reads sellsList, so
			// items iHandler adds to it would not appear.
			this.sellItems = sellItems;
		}

		private class ViewHolder {
			public ImageView img;
			public TextView sellHint;
			public TextView price;
			public TextView quesCount;
		}
	}

	/** 当选项卡被点击时改变选项卡的样式 **/
	private void updateTabStyle(TabHost mTabHost) {
		// Colours each tab: light green for the current tab and dark gray for the rest. It relies
		// on every tab view being a LinearLayout.
		TabWidget tabWidget = mTabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			LinearLayout tabView = (LinearLayout) mTabHost.getTabWidget()
					.getChildAt(i);
			if (mTabHost.getCurrentTab() == i) {
				// 选中
				tabView.setBackgroundColor(getResources().getColor(R.color.lightgreen));
			} else {
				// 不选中
				tabView.setBackgroundColor(getResources().getColor(R.color.darkgray));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBack:
			finish();
			break;

		default:
			break;
		}
	}

}
