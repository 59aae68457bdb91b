/*
 * Shows two paged lists for one product category in two tabs: supply offers and purchase requests.
 * The user can narrow the current tab by keyword or by a picked area, page further by pulling up,
 * open an item's detail, or call its contact. Each list has its own page counter, backing list,
 * adapter, request builder and Handler. A pull or filter change sets the counter, sendSellRequest
 * or sendBuyRequest posts the query, and the matching Handler appends the returned rows and rolls
 * the counter back when nothing usable came. The filter in force lives in key, areaId and catCode,
 * checked in that order on each pull, and login state sampled in onResume decides whether phones
 * show and whether quote buttons open the call dialog or the login screen.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.bean.BuyItem;
import com.meldetra.huinongbao.bean.SellItem;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.util.Util;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshBase.Mode;
import com.meldetra.huinongbao.view.PullToRefreshBase.OnRefreshListener;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellBuyListActivity extends BaseActivity {

	private TabHost tabHost;
	/**
	 * Either "tab_1" (supply) or "tab_2" (purchase), or null before onCreate sets it; the refresh
	 * listener, search and area handling all branch on it, and the tab listener updates it only
	 * after reloading the tab being left.
	 */
	private String tabId;
	private PullToRefreshListView sellList, buyList;
	private ListView actualSellList, actualBuyList;
	private SellAdapter sellAdapter;
	private BuyAdapter buyAdapter;
	private Dialog dialog;
	private Button sellBtn, buyBtn;
	/**
	 * Number the call dialog dials; a quote button sets it from its content description just
	 * before opening the dialog.
	 */
	String phoneNum;
	/**
	 * Both page counters are 1-based and hold the page last requested: a pull from the end raises
	 * one before sending, and the Handlers lower it again on network error, a failure reply code
	 * or an empty page.
	 */
	private int buypageNo = 1;
	private int sellpageNo = 1;
	private String catCode;
	private String catName;
	/**
	 * After any filter action at most one of areaId and key is non-empty, because setting one
	 * clears the other; an empty string means that filter is off.
	 */
	private String areaId = "";
	private String key = "";
	private Button serBtn;
	private TextView serarchTxt;
	private LinearLayout loading;
	private RelativeLayout mainContent;
	/**
	 * Filled from the validateProductIsOut reply in countHandler and stays false until that reply
	 * arrives.
	 */
	private boolean isOut = false; // 是否超过限制
	/**
	 * Snapshot taken in onResume; the adapters read this instead of asking the application on each
	 * bind, so masking changes only after a resume and a redraw.
	 */
	private boolean isLogin = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_sellbuylist);
		Intent intent = getIntent();
		// Without the isSell extra the supply tab opens; both lists are still loaded from page 1
		// by category whichever tab is shown.
		boolean isSell = intent.getBooleanExtra("isSell", true);
		catName = intent.getStringExtra("catName");
		catCode = intent.getStringExtra("catCode");
		initializeView();
		if (isSell) {
			tabHost.setCurrentTab(0);
			tabId = "tab_1";
		} else {
			// This fires the tab listener while tabId is still null and the adapters don't exist
			// yet; it leaves the lists alone only because key and areaId are still empty, and
			// tabId is then set explicitly below.
			tabHost.setCurrentTab(1);
			tabId = "tab_2";
		}
		// Requests go out before initializeAdapter creates sells and buys; the replies arrive as
		// Handler messages, which the main looper runs only after onCreate returns, so the lists
		// exist by then.
		sendSellRequest(catCode, "", "");
		sendBuyRequest(catCode, "", "");
		initializeAdapter();

		actualSellList.setAdapter(sellAdapter);
		actualBuyList.setAdapter(buyAdapter);
	}

	protected void initializeView() {
		// Called first because titleTxt, searchBtn and areaBtn used below are inherited and set up
		// there.
		super.initializeView();
		tabHost = (TabHost) this.findViewById(R.id.customer_tabhost);
		// setup() must run before addTab when the TabHost is not hosted by a TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost
				.newTabSpec("tab_1")
				.setIndicator(createTabView(mContext.getString(R.string.supplyBuy)))
				.setContent(R.id.tabSell));
		tabHost.addTab(tabHost
				.newTabSpec("tab_2")
				.setIndicator(createTabView(mContext.getString(R.string.releaseBuy)))
				.setContent(R.id.tabBuy));

		// 默认Tab样式
		updateTabStyle(tabHost);

		// Switching tabs drops the search key and area on purpose, so the next pull on the new tab
		// falls back to the category filter. If one was set, the title shows the category again and
		// the tab left, whose rows it found, is reloaded by category from page 1; otherwise page
		// numbers and loaded rows stay as they were.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			public void onTabChanged(String id) {
				if (!Util.isEmpty(key) || !Util.isEmpty(areaId)) {
					titleTxt.setText(catName);
					if ("tab_1".equals(tabId)) {
						sellpageNo = 1;
						sells.clear();
						sellAdapter.notifyDataSetChanged();
						sendSellRequest(catCode, "", "");
					} else if ("tab_2".equals(tabId)) {
						buypageNo = 1;
						buys.clear();
						buyAdapter.notifyDataSetChanged();
						sendBuyRequest(catCode, "", "");
					}
				}
				tabId = id;
				updateTabStyle(tabHost);
				key = "";
				areaId = "";
			}
		});

		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		mainContent = (RelativeLayout) findViewById(R.id.mainContent);
		sellList = (PullToRefreshListView) findViewById(R.id.sellList);
		buyList = (PullToRefreshListView) findViewById(R.id.buyList);
		// Both lists share one listener that branches on tabId, and only pulls from the end are
		// enabled, so each pull asks for the next page.
		buyList.setOnRefreshListener(refreshListener);
		sellList.setOnRefreshListener(refreshListener);
		buyList.setMode(Mode.PULL_FROM_END);
		sellList.setMode(Mode.PULL_FROM_END);

		actualBuyList = buyList.getRefreshableView();
		actualSellList = sellList.getRefreshableView();

		sellBtn = (Button) findViewById(R.id.supplyBtn);
		buyBtn = (Button) findViewById(R.id.buyBtn);

		sellBtn.setOnClickListener(this);
		buyBtn.setOnClickListener(this);

		// One dialog serves both tabs; each quote button swaps its question text before showing
		// it.
		dialog = new Dialog(this, R.style.CommonDialog);
		dialog.setContentView(R.layout.phone_question);
		Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
		Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
		callBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		searchBtn.setVisibility(View.VISIBLE);
		areaBtn.setVisibility(View.VISIBLE);
		areaBtn.setText(R.string.area);
		searchBtn.setText(R.string.search);
		titleTxt.setText(catName);
		serBtn = (Button) findViewById(R.id.serBtn);
		serBtn.setOnClickListener(this);
		serarchTxt = (TextView) findViewById(R.id.serarchTxt);
	}

	/**
	 * The adapters hold the very list objects the Handlers append to and the filters clear, so
	 * notifyDataSetChanged alone shows changes; setItems would break that sharing.
	 */
	private void initializeAdapter() {
		sells = new ArrayList<SellItem>();
		sellAdapter = new SellAdapter(sells);
		buys = new ArrayList<BuyItem>();
		buyAdapter = new BuyAdapter(buys);
	}

	OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {

		// Adjusts the visible tab's counter, then resends with one filter chosen by precedence:
		// keyword, else area, else category. With key "apple" and an area both set, only the
		// keyword is sent; the Handler reverts the counter if the page fails.
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					getRefreshLable());
			refreshView.setFadingEdgeLength(0);
			refreshView.setDrawingCacheEnabled(false);
			Mode mode = refreshView.getCurrentMode();

			if ("tab_2".equals(tabId)) {
				if (mode == Mode.PULL_FROM_START) {
					if (buypageNo > 1) {
						--buypageNo;
					}
				} else if (mode == Mode.PULL_FROM_END) {
					++buypageNo;
				}
				if (!Util.isEmpty(key)) {
					sendBuyRequest("", "", key);
				} else if (!Util.isEmpty(areaId)) {
					sendBuyRequest("", areaId, "");
				} else {
					sendBuyRequest(catCode, "", "");
				}
			} else if ("tab_1".equals(tabId)) {
				if (mode == Mode.PULL_FROM_START) {
					if (sellpageNo > 1) {
						--sellpageNo;
					}
				} else if (mode == Mode.PULL_FROM_END) {
					++sellpageNo;
				}
				if (!Util.isEmpty(key)) {
					sendSellRequest("", "", key);
				} else if (!Util.isEmpty(areaId)) {
					sendSellRequest("", areaId, "");
				} else {
					sendSellRequest(catCode, "", "");
				}
			}
		}
	};

	public void onClick(View v) {
		// BaseActivity handles its own ids first; this switch adds the ones laid out here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.supplyBtn:
			if (!HnApplicationLike.getInstance().isLogin()) {
				showShortToast("登陆之后才能发布供应，请先登陆");
				Intent intent = new Intent(mContext, LoginActivity.class);
				// Login is started for a result (11 supply, 10 purchase) so onActivityResult can
				// continue into the release screen once logged in.
				startActivityForResult(intent, 11);
			} else {
				// The release cap applies only when attestation is not "2", and isOut reflects the
				// last check made in onResume.
				if (!"2".equals(HnApplicationLike.getInstance().userInfo
						.getattestation()) && isOut) {
					showLongToast("未认证用户最多只能发布10条供应信息");
					return;
				}
				Intent intent = new Intent(this, SellReleaseActivity.class);
				intent.putExtra("catName", catName);
				intent.putExtra("catCode", catCode);
				startActivity(intent);
			}
			break;
		case R.id.buyBtn:
			if (!HnApplicationLike.getInstance().isLogin()) {
				showShortToast("登陆之后才能发布求购，请先登陆");
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivityForResult(intent, 10);
			} else {
				Intent intent = new Intent(this, BuyReleaseActivity.class);
				intent.putExtra("catName", catName);
				intent.putExtra("catCode", catCode);
				intent.putExtra("mybuy", "mybuy");
				startActivity(intent);
			}
			break;
		case R.id.cancelBtn:
			dialog.dismiss();
			break;
		case R.id.serBtn:
			// The search panel hides before the empty check, so an empty keyword leaves key "" and
			// returns without reloading anything.
			key = serarchTxt.getText().toString().trim();
			View sarchView = findViewById(R.id.search);
			sarchView.setVisibility(View.GONE);
			if (Util.isEmpty(key)) {
				showShortToast("关键字不能为空");
				return;
			}
			// The loading view covers the content until the reply's Handler swaps them back,
			// whatever the outcome.
			loading.setVisibility(View.VISIBLE);
			mainContent.setVisibility(View.GONE);
			titleTxt.setText(key);
			// Only the current tab is reset and reloaded; the other tab keeps its category rows.
			areaId = "";
			if ("tab_1".equals(tabId)) {
				sellpageNo = 1;
				sells.clear();
				sendSellRequest("", "", key);
			} else if ("tab_2".equals(tabId)) {
				buypageNo = 1;
				buys.clear();
				sendBuyRequest("", "", key);
			}
			break;
		case R.id.callBtn:
			// ACTION_CALL dials at once and needs the CALL_PHONE permission granted; phoneNum
			// comes from the last quote button tapped.
			Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneNum));
			startActivity(call);
			break;
		case R.id.searchBtn:
			View searchView = findViewById(R.id.search);
			searchView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and after returning from login or detail screens; redrawing both
		// lists makes phones and quote buttons follow the fresh login snapshot.
		super.onResume();
		isLogin = HnApplicationLike.getInstance().isLogin();
		buyAdapter.notifyDataSetChanged();
		sellAdapter.notifyDataSetChanged();
		// Replaces the shared netFunction; the third argument 1 tags this request, and
		// countHandler acts only on a reply whose Who value is 1.
		netFunction = new NetFunction(mContext, countHandler, 1);
		RequestParams params = new RequestParams();
		Map<String, String> param = new HashMap<String, String>();
		param.put("loginName", HnApplicationLike.getInstance().userInfo
				.getloginName());
		String reqStr = netFunction.getRegReqJsonStr(param);
		params.put("requestJsonStr", reqStr);
		netFunction
				.postStringRequest(NetRequest.validateProductIsOut, params); // 请求后台
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (HnApplicationLike.getInstance().isLogin() || (10 != requestCode && 11 != requestCode)) {
			if (10 == requestCode) {
				Intent intent = new Intent(this, BuyReleaseActivity.class);
				intent.putExtra("catName", catName);
				intent.putExtra("catCode", catCode);
				intent.putExtra("mybuy", "mybuy");
				startActivity(intent);
			} else if (11 == requestCode) {
				Intent intent = new Intent(this, SellReleaseActivity.class);
				intent.putExtra("catName", catName);
				intent.putExtra("catCode", catCode);
				startActivity(intent);
			} else {
				key = "";
				// A null data, as from a cancelled pick, throws on getStringExtra and lands in the
				// catch; key is already cleared by then and nothing reloads.
				try {
					areaId = data.getStringExtra("countyId");
					String name = data.getStringExtra("name");
					titleTxt.setText(name);
					loading.setVisibility(View.VISIBLE);
					mainContent.setVisibility(View.GONE);
					if ("tab_1".equals(tabId)) {
						sellpageNo = 1;
						sells.clear();
						sendSellRequest("", areaId, "");
					} else if ("tab_2".equals(tabId)) {
						buypageNo = 1;
						buys.clear();
						sendBuyRequest("", areaId, "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The parameters shadow the fields of the same names; callers pass exactly one non-empty
	 * filter. The page comes from buypageNo, the token is the current time per call, and the reply
	 * goes to mBuyHandler.
	 */
	private void sendBuyRequest(String catCode, String areaId, String key) {
		netFunction = new NetFunction(mContext, mBuyHandler, 0);
		RequestParams params = new RequestParams();
		Map<String, String> param = new HashMap<String, String>();
		param.put("pageNo", String.valueOf(buypageNo));
		param.put("pageSize", String.valueOf(Constants.PAGESIZE));
		param.put("infoType", catCode);
		param.put("infoCity", areaId);
		param.put("infoName", key);
		param.put("token", String.valueOf(System.currentTimeMillis()));
		String reqStr = netFunction.getRegReqJsonStr(param);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.queryRequireInfoList, params); // 请求后台
	}

	/**
	 * Same shape as sendBuyRequest but with the product search's own names (currentPage,
	 * productTypeCode, locationId, title); the reply goes to mSellHandler.
	 */
	private void sendSellRequest(String catCode, String areaId, String key) {
		netFunction = new NetFunction(mContext, mSellHandler, 0);
		RequestParams params = new RequestParams();
		Map<String, String> param = new HashMap<String, String>();
		param.put("currentPage", String.valueOf(sellpageNo));
		param.put("pageSize", String.valueOf(Constants.PAGESIZE));
		param.put("productTypeCode", catCode);
		param.put("locationId", areaId);
		param.put("title", key);
		param.put("token", String.valueOf(System.currentTimeMillis()));
		String reqStr = netFunction.getRegReqJsonStr(param);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.searchProduct, params); // 请求后台
	}

	/**
	 * Created in initializeAdapter; the Handlers append each page and the filter actions clear
	 * them.
	 */
	List<SellItem> sells;
	List<BuyItem> buys;
	private Handler mBuyHandler = new Handler() {
		// Runs for every reply, so it ends the pull animation and restores the content view before
		// deciding anything else.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			buyList.onRefreshComplete();
			loading.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);
			if (isNetError(msg)) {
				if (buypageNo > 1) {
					buypageNo--;
				}
				return;
			}
			Bundle b = msg.getData();
			String repMsg = "";
			try {
				String respStr = b.getString("string");
				JSONObject jsonResp = new JSONObject(respStr);
				String replyCode = jsonResp.getString("replyCode");
				repMsg = jsonResp.getString("replyMsg");

				// Reply code "0" is success; any other code keeps the rows and lowers the counter
				// when above 1.
				if ("0".equals(replyCode)) {
					JSONArray jsonResult = jsonResp.getJSONObject("ResultData")
							.getJSONArray("requireItem");
					for (int i = 0; i < jsonResult.length(); i++) {
						BuyItem s = new BuyItem();
						JSONObject tmp = jsonResult.getJSONObject(i);
						s.setInfoId(tmp.getString("infoId"));
						s.setInfoName(tmp.getString("infoName"));
						s.setInfoNum(tmp.getString("infoNum"));
						// An empty price or one starting with "0/" shows the negotiable label; any
						// other value gets the price prefix.
						if (Util.isEmpty(tmp.getString("infoPrice"))
								|| tmp.getString("infoPrice").startsWith("0/")) {
							s.setInfoPrice("单价:面议");
						} else {
							s.setInfoPrice("单价:" + tmp.getString("infoPrice"));
						}
						// Phones are masked when rows are shown, according to the login state at
						// that time.
						s.setInfoUserMobile(tmp.getString("infoUserMobile"));
						s.setOffnum(tmp.getString("offerNum"));
						buys.add(s);
					}

					// The background reflects the whole list, not just this page: white with any
					// rows, the not-found image when empty.
					if (buys.size() > 0) {
						buyList.setBackgroundColor(getResources().getColor(
								R.color.white));
					} else {
						buyList.setBackgroundResource(R.drawable.not_found);
					}
					int allCount = Integer.parseInt(jsonResp.getJSONObject(
							"ResultData").getString("showNum"));
					// Ceiling division: were PAGESIZE 10 and showNum 25, 25/10 gives 2 with
					// remainder 5, so pageCount becomes 3.
					int pageCount = allCount / Constants.PAGESIZE;
					int remain = allCount % Constants.PAGESIZE;
					if (remain != 0) {
						pageCount++;
					}

					// An empty page means the pull went past the end, so the counter drops back
					// and the next pull asks that page again; requesting page 4 of 3 leaves the
					// counter at 3.
					if (jsonResult.length() == 0) {
						// 判断size，如果为零，则控制标签页显示到指定的页数
						buyList.getLoadingLayoutProxy().setLastUpdatedLabel(
								getRefreshLable());
						buypageNo--;
					} else {
						Mode mode = buyList.getCurrentMode();
						if (mode == Mode.PULL_FROM_END) {
							if (pageCount >= buypageNo) {
								buyAdapter.notifyDataSetChanged();
							}
						} else if (mode == Mode.PULL_FROM_START) {
						}
					}
					buyAdapter.notifyDataSetChanged();
				} else if (buypageNo > 1) {
					buypageNo--;
				}
			} catch (Exception e) {
				// Any missing key or non-numeric showNum ends here; the toast shows replyMsg if it
				// was read before the failure, else an empty text.
				logError(e.getMessage());
				showShortToast(repMsg);
			}
		};
	};

	private Handler mSellHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			sellList.onRefreshComplete();
			loading.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);
			if (isNetError(msg)) {
				if (sellpageNo > 1) {
					sellpageNo--;
				}
				return;
			}
			Bundle b = msg.getData();
			try {
				String respStr = b.getString("string");
				JSONObject jsonResp = new JSONObject(respStr);
				String replyCode = jsonResp.getString("replyCode");
				respStr = jsonResp.getString("replyMsg");
				if ("0".equals(replyCode)) {
					JSONArray jsonResult = jsonResp.getJSONObject("result")
							.getJSONArray("rows");
					int allCount = Integer.parseInt(jsonResp.getJSONObject(
							"result").getString("total"));
					for (int i = 0; i < jsonResult.length(); i++) {
						SellItem s = new SellItem();
						JSONObject tmp = jsonResult.getJSONObject(i);
						s.setImgPath(tmp.getString("RELATIVEPATH"));
						s.setProductName(tmp.getString("PRODUCTNAME"));
						s.setStatus(tmp.getString("AUTHSTATUS"));
						// Phones are masked when rows are shown, as for purchases.
						s.setPhone(tmp.getString("MOBILEPHONE"));
						s.setDetail(tmp.getString("CONTENTTEXT"));
						s.setCount(tmp.getString("INQUIRYCOUNT"));
						s.setProductId(tmp.getString("PRODUCTID"));

						// Only a PRICE of exactly "0" shows the negotiable label; anything else
						// shows as price/unit.
						if ("0".equals(tmp.getString("PRICE"))) {
							s.setPrice("单价:面议");
						} else {
							s.setPrice(tmp.getString("PRICE") + "/"
									+ tmp.getString("UNIT"));
						}

						s.setProductId(tmp.getString("PRODUCTID"));

						sells.add(s);
					}

					if (sells.size() > 0) {
						sellList.setBackgroundColor(getResources().getColor(
								R.color.white));
					} else {
						sellList.setBackgroundResource(R.drawable.not_found);
					}
					int pageCount = allCount / Constants.PAGESIZE;
					int remain = allCount % Constants.PAGESIZE;
					if (remain != 0) {
						pageCount++;
					}

					if (jsonResult.length() == 0) {
						// 判断size，如果为零，则控制标签页显示到指定的页数
						sellList.getLoadingLayoutProxy().setLastUpdatedLabel(
								getRefreshLable());
						sellpageNo--;
					} else {
						Mode mode = sellList.getCurrentMode();
						if (mode == Mode.PULL_FROM_END) {
						} else if (mode == Mode.PULL_FROM_START) {
							sellAdapter.notifyDataSetChanged();
						}
					}
					sellAdapter.notifyDataSetChanged();
				} else if (sellpageNo > 1) {
					sellpageNo--;
				}
			} catch (Exception e) {
				// Unlike the purchase Handler, failures here show no toast.
				logError(e.getMessage());
			}
		}
	};

	/**
	 * Reuses rows through ViewHolder; the quote listener is set once at inflate and reads the
	 * number from its button's content description, so it stays right after the row is recycled.
	 */
	class SellAdapter extends BaseAdapter {
		List<SellItem> sellItems;

		public SellAdapter(List<SellItem> items) {
			this.sellItems = items;
		}

		private class ViewHolder {
			public TextView sellHint;
			public TextView sellConfirm; // 认证状况
			public TextView price;
			public TextView phone;
			public TextView quesCount;
			public ImageView img;
			public Button quesBtn;
		}

		@Override
		public int getCount() {
			return sellItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.sell_item,
						parent, false);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.sellHint = (TextView) convertView
						.findViewById(R.id.sellHint);
				holder.sellConfirm = (TextView) convertView
						.findViewById(R.id.sellConfirm);
				holder.phone = (TextView) convertView.findViewById(R.id.phone);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.quesCount = (TextView) convertView
						.findViewById(R.id.quesCount);
				holder.quesBtn = (Button) convertView
						.findViewById(R.id.quesSellBtn);
				holder.quesBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isLogin) {
							showShortToast("您还未登陆系统，请先登陆才能报价");
							Intent intent = new Intent(SellBuyListActivity.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							// Reached only when logged in, so the content description holds the
							// real phone rather than the mask.
							phoneNum = v.getContentDescription().toString();
							dialog.setCanceledOnTouchOutside(true);
							((TextView) dialog.findViewById(R.id.telephoneask))
									.setText(R.string.questionSellDetail);
							Window dialogWindow = dialog.getWindow();
							WindowManager.LayoutParams lp = dialogWindow
									.getAttributes();
							lp.y = 120; // 新位置Y坐标
							dialog.show();
						}
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every field is rebound on each call, since a recycled row still carries the previous
			// item's values.
			holder.sellHint.setText(sellItems.get(position).getProductName());
			holder.price.setText(sellItems.get(position).getPrice());
			holder.quesCount.setText("被询价"
					+ sellItems.get(position).getCount() + "次");

			holder.phone.setText("电话:"
					+ (isLogin ? sellItems.get(position).getPhone() : "***********"));
			holder.sellConfirm.setText("["
					+ sellItems.get(position).getStatus() + "]");
			// The phone rides on the button so the single listener set at inflate knows which row
			// it belongs to.
			holder.quesBtn.setContentDescription(isLogin ? sellItems.get(position)
					.getPhone() : "***********");

			imageLoader.displayImage(sellItems.get(position).getImgPath(),
					holder.img, options);

			// A fresh listener on each bind captures the current position.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SellBuyListActivity.this,
							SellInfoActivity.class);
					// The same product id is sent as both pId and shopId.
					intent.putExtra("pId", sellItems.get(position)
							.getProductId());
					intent.putExtra("shopId", sellItems.get(position)
							.getProductId());
					startActivity(intent);
				}
			});
			return convertView;
		}

		public void addNewsItem(SellItem newsitem) {
			sellItems.add(newsitem);
		}

		public void setItems(List<SellItem> items) {
			this.sellItems = items;
		}
	}

	/**
	 * Mirrors SellAdapter for purchase rows, adding the info id column and no image.
	 */
	class BuyAdapter extends BaseAdapter {
		List<BuyItem> buyItems;

		public BuyAdapter(List<BuyItem> items) {
			this.buyItems = items;
		}

		private class ViewHolder {
			public TextView buyid;
			public TextView buyHint;
			public TextView buyCount;
			public TextView price;
			public TextView phone;
			public TextView quesCount;
			public Button quesBtn;
		}

		@Override
		public int getCount() {
			return buyItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.buy_item,
						parent, false);
				holder = new ViewHolder();
				holder.buyid = (TextView) convertView.findViewById(R.id.buyid);
				holder.buyCount = (TextView) convertView
						.findViewById(R.id.buyCount);
				holder.buyHint = (TextView) convertView
						.findViewById(R.id.buyHint);
				holder.phone = (TextView) convertView.findViewById(R.id.phone);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.quesCount = (TextView) convertView
						.findViewById(R.id.quesCount);
				holder.quesBtn = (Button) convertView
						.findViewById(R.id.quesBuyBtn);
				holder.quesBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isLogin) {
							showShortToast("您还未登陆系统，请先登陆才能询价");
							Intent intent = new Intent(SellBuyListActivity.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							phoneNum = v.getContentDescription().toString();
							dialog.setCanceledOnTouchOutside(true);
							((TextView) dialog.findViewById(R.id.telephoneask))
									.setText(R.string.questionBuyDetail);
							Window dialogWindow = dialog.getWindow();
							WindowManager.LayoutParams lp = dialogWindow
									.getAttributes();
							lp.y = 120; // 新位置Y坐标
							dialog.show();
						}
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Views are looked up again from the row on every bind, overwriting the holder's
			// references with the same views.
			holder.buyCount = (TextView) convertView
					.findViewById(R.id.buyCount);
			holder.buyHint = (TextView) convertView
					.findViewById(R.id.buyHint);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.quesCount = (TextView) convertView
					.findViewById(R.id.quesCount);
			holder.quesBtn = (Button) convertView
					.findViewById(R.id.quesBuyBtn);
			
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SellBuyListActivity.this,
							BuyInfoActivity.class);
					intent.putExtra("id", buyItems.get(position).getInfoId());
					startActivity(intent);
				}
			});

			holder.buyCount.setText("采购数量:"
					+ buyItems.get(position).getInfoNum());
			holder.buyHint.setText(buyItems.get(position).getInfoName());
			holder.phone.setText("联系电话:"
					+ (isLogin ? buyItems.get(position).getInfoUserMobile() : "***********"));
			holder.price.setText(buyItems.get(position).getInfoPrice());
			holder.quesCount.setText("已有"
					+ buyItems.get(position).getOffnum() + "人报价");
			// The info id is also shown on the row.
			holder.buyid.setText(buyItems.get(position).getInfoId());
			holder.quesBtn.setContentDescription(isLogin ? buyItems.get(position)
					.getInfoUserMobile() : "***********");
			return convertView;
		}

		public void addNewsItem(BuyItem newsitem) {
			buyItems.add(newsitem);
		}

		public void setItems(List<BuyItem> items) {
			this.buyItems = items;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen closes the call dialog so it does not reappear over a later screen.
		dialog.dismiss();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View sarchView = findViewById(R.id.search);
		float ey = ev.getY();
		int[] location = new int[2];
		sarchView.getLocationOnScreen(location);
		int topY = location[1] + 70;
		if (ey > topY) {
			sarchView.setVisibility(View.GONE);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Paints the current tab light green and the rest dark gray; the cast requires every tab
	 * indicator view to be a LinearLayout.
	 */
	private void updateTabStyle(TabHost mTabHost) {
		TabWidget tabWidget=mTabHost.getTabWidget();
		for(int i=0;i< tabWidget.getChildCount();i++){
			LinearLayout tabView=(LinearLayout)mTabHost.getTabWidget().getChildAt(i);
			if(mTabHost.getCurrentTab()==i){
				tabView.setBackgroundColor(getResources().getColor(R.color.lightgreen));
			}else{
				tabView.setBackgroundColor(getResources().getColor(R.color.darkgray));
			}
		}
	}
	
	 /**
	  * Handles the validateProductIsOut reply; isOut changes only on a success code, so a network
	  * error or failure keeps the previous value.
	  */
	 private Handler countHandler = new Handler() {
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            if (isNetError(msg)) {
	                return;
	            }
	            Bundle b = msg.getData();
	            try {
	                String respStr = b.getString("string");
	                logInfo(respStr);
	                JSONObject jsonResp = new JSONObject(respStr);
	                String replyCode = jsonResp.getString("replyCode");
	                int who = b.getInt("Who");
	                if (who == 1) {
	                    // 检查是否已经发布超过10条供应信息
	                    if ("0".equals(replyCode)) {
	                        isOut = jsonResp.getBoolean("result");
	                    }
	                } 
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    };
}
