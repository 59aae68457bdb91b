/*
 * Shows paged market price quotes for one product in a list that loads more when pulled from the
 * bottom. onCreate takes the product name from the launching intent. onResume requests the first
 * page while the list is empty. loadData posts the request, and mnHandler receives the reply:
 * format2JsonStr cuts out the JSON array, analysisMarketQuoInfos appends the rows, advances
 * pageIndex and sets isLoadOver, and the adapter redraws. initializeView must run before onResume,
 * because it creates list and the adapter. The subscribe button saves the product to the local
 * subscription table once quotes have loaded.
 */
package com.meldetra.huinongbao.activity.hangqing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.bean.DingZhiInfo;
import com.meldetra.huinongbao.bean.MarketHangQingInfo;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketHangQingActivity extends BaseActivity {
	private TextView hqCategory;
	private PullToRefreshListView hangqinglistview;
	private ListView actualListView;
	private List<MarketHangQingInfo> list;
	private String proName;
	private Button dzBtn, goback;
	private LinearLayout loading;
	/**
	 * Becomes true when a page returns fewer than 10 rows. From then on, pulls only end the
	 * spinner and send no request.
	 */
	private boolean isLoadOver = false;
	boolean isAdapterCreated = false;
	/**
	 * The 1-based page sent as PageIndex. It advances only after a non-empty page, so the next
	 * pull asks for the following page.
	 */
	private int pageIndex = 1;
	private HangQingBaseAdapter adapter = null;

	/**
	 * While pages remain, a pull sends a request, and mnHandler ends the spinner when the reply
	 * arrives. Once isLoadOver is set no request goes out, so refreshHandler must end the spinner
	 * instead or it would never stop.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (!isLoadOver) {
				loadData();
				refreshView
						.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								MarketHangQingActivity.this.getRefreshLable());
			}
			if (isLoadOver) {
				refreshView
						.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								MarketHangQingActivity.this.getRefreshLable());
				// Completion goes through the handler, so it runs on a later pass of the message
				// loop rather than inside this refresh callback.
				Message msg = new Message();
				msg.what = 1;
				refreshHandler.sendMessage(msg);
			}
		}

	};

	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				hangqinglistview.onRefreshComplete();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mackethangqing);

		initializeView();
		Intent intent = this.getIntent();
		String source = intent.getStringExtra("source");
		// "dingzhi" hides the subscribe button, and "hangqing" shows it and wires its click. The
		// two sources read the product name from different extras. Any other value leaves proName
		// unset.
		if (source.equals("dingzhi")) {

			proName = intent.getStringExtra("productName");
			hqCategory.setText(proName + getResources().getString(R.string.danwei));
			pageIndex = 1;
			dzBtn.setVisibility(View.GONE);
		} else
			if (source.equals("hangqing")) {
			proName = intent.getStringExtra("itemname").toString();
			hqCategory.setText(proName + getResources().getString(R.string.danwei));
			pageIndex = 1;
			dzBtn.setVisibility(View.VISIBLE);
			dzBtn.setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty list means nothing has loaded yet, so the loading panel covers the list until
		// mnHandler replies. Returning with rows already present keeps them without a new request.
		if (list.size() == 0) {
			hangqinglistview.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);
			loadData();
		} else {
			hangqinglistview.setVisibility(View.VISIBLE);
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void initializeView() {
		super.initializeView();
		loading = (LinearLayout) this.findViewById(R.id.loadingMsg);

		dzBtn = (Button) findViewById(R.id.dingzhiBtn);
		dzBtn.setText(getResources().getString(R.string.dingzhi));
		dzBtn.setVisibility(View.VISIBLE);
		goback = (Button) findViewById(R.id.goBack);

		hqCategory = (TextView) this.findViewById(R.id.titleTxt);
		hangqinglistview = (PullToRefreshListView) this
				.findViewById(R.id.listView_hangqqing);
		hangqinglistview.setOnRefreshListener(refreshListener);
		// Only a pull at the bottom of the list fires refreshListener, which makes the gesture
		// mean "load next page" rather than "reload".
		hangqinglistview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		goback.setOnClickListener(this);

		actualListView = hangqinglistview.getRefreshableView();
		actualListView.setFadingEdgeLength(0);
		actualListView.setDrawingCacheEnabled(false);
		actualListView.setDivider(null);

		// Each instance of this screen holds its own list. It must exist before onResume reads
		// its size.
		list = new ArrayList<MarketHangQingInfo>();
		adapter = new HangQingBaseAdapter();
		actualListView.setAdapter(adapter);
		registerForContextMenu(actualListView);
	}

	private void loadData() {
		// The reply is delivered to mnHandler, which parses it and appends to list.
		NetFunction fun = new NetFunction(mContext, mnHandler, 0);
		
		RequestParams params = new RequestParams();
		params.put("MarketName", proName);
		params.put("PageIndex", Integer.toString(pageIndex));
		// analysisMarketQuoInfos treats any page of fewer than 10 rows as the last.
		params.put("PageSize", Integer.toString(Constants.PAGESIZE));
			fun.postInfoServiceRequest(
					NetRequest.MARKET_QUO_DETAIL, params);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 订制
		case R.id.dingzhiBtn:

			// A user who is not logged in gets a toast and the login screen, and nothing is saved.
			if (!application.isLogin()) {
				showShortToast(getStr(R.string.pleaselogin));
				Intent intent = new Intent(MarketHangQingActivity.this,
						LoginActivity.class);
				startActivity(intent);
			} else {

				boolean isExist = false;
				DingZhiInfo info = new DingZhiInfo();
				info.setProductName(proName);
				// A subscription is saved only when at least one quote has loaded, because its
				// publish time comes from the first row. With an empty list the click does nothing
				// visible.
				if (list != null && !list.isEmpty()) {
					info.setPublishTime(list.get(0).getDateTime());
					try {
						// Refreshes the shared static HangQingActivity.dingzhiinfo with every
						// saved subscription before scanning it for this product name.
						HangQingActivity.dingzhiinfo = getDingZhiDao()
								.queryForAll();
						for (int i = 0; i < HangQingActivity.dingzhiinfo
								.size(); i++) {
							if (proName.equals(HangQingActivity.dingzhiinfo
									.get(i).getProductName())) {
								isExist = true;
								break;
							}
						}
						// The success toast appears whether the record is new or was already
						// there. A database error skips the toast.
						if (!isExist) {
							getDingZhiDao().createIfNotExists(info);
						}
						showShortToast(getResources().getString(
								R.string.dingzhisuccess));
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			break;

		default:
			break;
		}
	}

	private Handler mnHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, failed or not, hides the loading panel and ends the pull spinner, so
			// the list never stays stuck in loading.
			loading.setVisibility(View.GONE);
			hangqinglistview.setVisibility(View.VISIBLE);
			hangqinglistview.onRefreshComplete();
			if (!isNetError(msg)) {
				try {
					Bundle bundle = msg.getData();
					boolean isSuccess = bundle.getBoolean("isSuccess", false);
					// 解析网络返回值
					if (isSuccess) {
						// The raw reply text is stored under "string", next to the isSuccess flag.
						String code = bundle.getString("string");

						String result = MarketHangQingActivity.this
								.format2JsonStr(code);
						// An empty result leaves list, pageIndex and isLoadOver unchanged, so the
						// next pull asks for the same page again.
						if (!"".equals(result)) {
							MarketHangQingActivity.this
									.analysisMarketQuoInfos(result);
							adapter.notifyDataSetChanged();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	

	public void analysisMarketQuoInfos(String jsonStr) {

		try {
			JSONArray jArray = new JSONArray(jsonStr);
			int JSONlen = jArray.length();
			// Elements that are not objects give null and are skipped, but they still count toward
			// JSONlen, which drives the paging checks below.
			for (int i = 0; i < JSONlen; ++i) {
				JSONObject jObj = jArray.optJSONObject(i);
				if (jObj != null) {
					MarketHangQingInfo info = new MarketHangQingInfo();
					info.setAvgPrice(jObj.optString("AverAge"));
					info.setDateTime(jObj.optString("CollectTime"));
					info.setMaxPrice(jObj.optString("MaxPrice"));
					info.setMinPrice(jObj.optString("MinPrice"));
					info.setArea(jObj.optString("Collect"));
					list.add(info);
				}
			}
			// For example, 10 rows move pageIndex from 1 to 2. An empty array leaves it at 1.
			if (JSONlen > 0) {
				pageIndex++;
			}

			// For example, 7 rows set isLoadOver true, while exactly 10 rows keep paging. JSONlen
			// is never negative, so the second test always holds.
			if (JSONlen < 10 && JSONlen >= 0) {
				isLoadOver = true;
			} else {
				isLoadOver = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text from the first '[' to the last ']' inclusive, with every backslash removed.
	 * For example, a reply of "[{\"A\":\"1\"}]" becomes [{"A":"1"}]. It returns "" when the reply
	 * contains the error marker or has no '['.
	 */
	private String format2JsonStr(String in) {

		String json = "";
		if (in.indexOf("error:000X1") != -1) {
			return json;
		} else if (in.indexOf('[') == -1) {
			return json;
		} else {
			json = in.substring(in.indexOf('['), in.lastIndexOf(']') + 1);
			logInfo("服务器返回：\n" + in);
			json = json.replace("\\", "");
			logInfo(json);
		}
		return json;
	}

	/**
	 * Reads the activity's list directly, so notifyDataSetChanged must follow every change to that
	 * list.
	 */
	class HangQingBaseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * One holder field is reused across calls and reassigned on each call, so it is only valid
		 * within a single getView.
		 */
		private ViewHold hold;

		@Override
		public View getView(int i, View view, ViewGroup parent) {
			// A recycled row already carries its holder in its tag, so the lookups by id run once
			// per inflated row.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.layout_hangqing_item, parent, false);
				hold = new ViewHold();
				hold.tvTime = (TextView) view.findViewById(R.id.tv_time);
				hold.tvMaxPrice = (TextView) view.findViewById(R.id.price_highest);
				hold.tvMinPrice = (TextView) view.findViewById(R.id.price_lowest);
				hold.tvAvgPrice = (TextView) view.findViewById(R.id.price_average);
				hold.tvArea = (TextView) view.findViewById(R.id.tv_area);
				view.setTag(hold);
			} else {
				hold = (ViewHold) view.getTag();
			}
			MarketHangQingInfo info = list.get(i);
			hold.tvTime.setText(info.getDateTime());
			hold.tvArea.setText(info.getArea());
			// Prices are shown as the raw strings from the reply with a ¥ prefix.
			hold.tvMinPrice.setText("¥"+info.getMinPrice());
			hold.tvMaxPrice.setText("¥"+info.getMaxPrice());
			hold.tvAvgPrice.setText("¥"+info.getAvgPrice());
			return view;
		}
		class ViewHold {
			TextView tvTime;
			TextView tvMaxPrice;
			TextView tvMinPrice;
			TextView tvAvgPrice;
			TextView tvArea;
		}
	}

}
