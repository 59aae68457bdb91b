/*
 * Shows a two-tab market screen: a paged grid of category names fetched from the server, and the
 * user's saved subscriptions read from a local DAO. A load posts PageIndex and PageSize through
 * netFunction, and mHandler parses the reply into rows of three names, appends them to lstItem and
 * advances pageIndex. Pulling at the list's end requests the next page until an empty page sets
 * isLoadOver. Switching to the "dingzhi" tab picks a login hint, a subscribe hint or the
 * subscription list. Tapping a category cell or a subscription opens MarketHangQingActivity with a
 * "source" extra naming which path started it.
 */
package com.meldetra.huinongbao.activity.hangqing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.bean.DingZhiInfo;
import com.meldetra.huinongbao.bean.HangQingCategoryInfo;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshBase.Mode;
import com.meldetra.huinongbao.view.PullToRefreshBase.OnRefreshListener;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行情信息类
 * 
 */
public class HangQingActivity extends BaseActivity
{
	private PullToRefreshListView listview;

	private LinearLayout loading;

	/**
	 * Next page to request; starts at 1 and advances only after a page that returned at least one
	 * item.
	 */
	private int pageIndex = 1;

	/**
	 * Static, so it is shared by every instance and replaced in initializeView; each entry is one
	 * grid row holding up to three category names.
	 */
	private static List<HangQingCategoryInfo> lstItem;

	private BaseAdapter categoryAdapter;

	/**
	 * Set once a page comes back empty; after that a pull only closes the refresh indicator and
	 * sends no request.
	 */
	private boolean isLoadOver = false;

	private BaseAdapter dingzhiadapter;

	TabHost tabhost;

	private ListView dingzhiList;

	private TextView tv_hLine;

	/**
	 * Replaced by a fresh DAO query each time the subscription tab shows entries, and read by
	 * DingZhiAdapter and the item click handler.
	 */
	public static List<DingZhiInfo> dingzhiinfo;

	private String productName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hangqing);
		// Built with mHandler, so every server reply for this screen is delivered to mHandler.
		netFunction = new NetFunction(mContext, mHandler, 0);
		initializeView();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		tabhost.setCurrentTab(0);
		// Loads only when nothing is cached yet, so pages already fetched survive a pause and
		// resume.
		if (lstItem.size() == 0)
		{
			loadData();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void initializeView()
	{
		super.initializeView();
		tabhost = (TabHost) findViewById(android.R.id.tabhost);
		listview = (PullToRefreshListView) findViewById(R.id.gridview);
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		// setup() is required before addTab when the TabHost is found by id rather than hosted by
		// a TabActivity.
		tabhost.setup();
		tabhost.addTab(tabhost
				.newTabSpec("product")
				.setIndicator(
						createTabView(getResources().getString(
								R.string.producthangqing))).setContent(R.id.tab1));
		tabhost.addTab(tabhost
				.newTabSpec("dingzhi")
				.setIndicator(
						createTabView(getResources().getString(
								R.string.mydingzhi))).setContent(R.id.tab2));
		// Colors the starting tab; later changes are recolored by tabChangeListener.
		updateTabStyle(tabhost);
		tabhost.setOnTabChangedListener(tabChangeListener);

		dingzhiList = (ListView) findViewById(R.id.dingzhilist);
		dingzhiList.setOnItemClickListener(dingzhiListItemClick);

		lstItem = new ArrayList<HangQingCategoryInfo>();
		categoryAdapter = new CategoryAdapter();
		listview.setAdapter(categoryAdapter);
		listview.setOnRefreshListener(refreshListener);
		// Pulling from the bottom fetches the next page instead of reloading from the top.
		listview.setMode(Mode.PULL_FROM_END);
		ListView actualListView = listview.getRefreshableView();
		actualListView.setAdapter(categoryAdapter);
		actualListView.setCacheColorHint(getResources().getColor(
				R.color.transparent));
		actualListView.setFadingEdgeLength(0);
		actualListView.setDrawingCacheEnabled(false);
		actualListView.setDivider(null);
		
		dingzhiinfo = new ArrayList<DingZhiInfo>();
		// This adapter is attached to dingzhiList only when the subscription tab finds saved
		// entries.
		dingzhiadapter = new DingZhiAdapter();
	}

	/**
	 * Paints each tab indicator: the current tab light green, every other tab dark gray.
	 */
	private void updateTabStyle(TabHost mTabHost)
	{
		TabWidget tabWidget = mTabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++)
		{
			View tabView = tabWidget.getChildTabViewAt(i);
			if (mTabHost.getCurrentTab() == i)
			{
				tabView.setBackgroundColor(getResources().getColor(
						R.color.lightgreen));
			}
			else
			{
				tabView.setBackgroundColor(getResources().getColor(
						R.color.darkgray));
			}
		}
	}

	private void loadData()
	{
		// The full-screen spinner is shown only for the first page; later pages keep the list
		// visible while loading.
		if(lstItem.size()==0){
			this.loading.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}else{
			this.loading.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}
		RequestParams params = new RequestParams();
		params.put("PageIndex", Integer.toString(pageIndex));
		params.put("PageSize", Integer.toString(Constants.HANGQINGPAGESIZE));
		netFunction.postInfoServiceRequest(NetRequest.MARKET_QUO_TYPES, params);
		logInfo(NetRequest.MARKET_QUO_TYPES);
	}

	OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>()
	{

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView)
		{
			// While pages remain, a pull requests the next one and mHandler ends the refresh
			// indicator when the reply arrives.
			if (!isLoadOver)
			{
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						getRefreshLable());
				loadData();
			}
			else
			{
				if (isLoadOver)
				{
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
							getRefreshLable());
					// Completion is posted through refreshHandler so it runs on a later pass of the
					// main loop rather than inside this onRefresh call.
					Message msg = new Message();
					msg.what = 1;
					refreshHandler.sendMessage(msg);
				}
			}
		}
	};

	private Handler refreshHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			if (msg.what == 1)
			{
				listview.onRefreshComplete();
			}
		}
	};

	/**
	 * Hides the spinner and ends the refresh before checking for errors, so a failed request never
	 * leaves either showing. Only replyCode "0" is parsed; any other code leaves the list as it
	 * was.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			loading.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			listview.onRefreshComplete();
			boolean isError = isNetError(msg);
			if (isError)
			{
				return;
			}
			else
			{
				Bundle bundle = msg.getData();
				boolean isSuccess = bundle.getBoolean("isSuccess", false);
				if (isSuccess)
				{
					try
					{
						String reply = bundle.getString("string");
						String jsonText = format2JsonStr(reply);
						JSONObject json = new JSONObject(jsonText);
						String replyCode = json.optString("replyCode");
						if ("0".equals(replyCode))
						{
							analysisMarketQuoTypes(json);
							categoryAdapter.notifyDataSetChanged();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	};

	/**
	 * Keeps the text from the first '{' to the last '}' inclusive, e.g. "x{\"a\":1}y" gives
	 * "{\"a\":1}". With no braces the indices are -1 and 0, substring throws, and mHandler's catch
	 * absorbs it.
	 */
	public static String format2JsonStr(String in)
	{
		StringBuilder builder = new StringBuilder(in);
		logInfo("服务器返回：\n" + builder.toString());

		String result = builder.substring(builder.indexOf("{"),
				builder.lastIndexOf("}") + 1);
		logInfo(result);
		return result;
	}

	public void analysisMarketQuoTypes(JSONObject json)
	{
		try
		{
			JSONObject resultData = json.optJSONObject("ResultData");
			JSONArray jArray = resultData.optJSONArray("DataList");
			// The value is not kept, but a missing Pagination or TotalPages throws here and skips
			// the whole page before any row is added.
			resultData.getJSONObject("Pagination").getInt("TotalPages");
			int len = jArray.length();
			int rowCount;
			// Rounds up to whole rows of three: 7 items give 7 / 3 + 1 = 3 rows, the last holding
			// only item 6.
			if (len % 3 == 0)
			{
				rowCount = len / 3;
			}
			else
			{
				rowCount = len / 3 + 1;
			}
			for (int i = 0; i < rowCount; i++)
			{
				HangQingCategoryInfo row = new HangQingCategoryInfo();
				// optJSONObject returns null past the end of the array, so unused cells in the
				// last row stay unset.
				JSONObject jObj = jArray.optJSONObject(i * 3);
				if (jObj != null)
				{
					row.setCategory1(jObj.getString("mName"));
				}
				jObj = jArray.optJSONObject(i * 3 + 1);
				if (jObj != null)
				{
					row.setCategory2(jObj.getString("mName"));
				}
				jObj = jArray.optJSONObject(i * 3 + 2);
				if (jObj != null)
				{
					row.setCategory3(jObj.getString("mName"));
				}
				lstItem.add(row);
			}
			
			// pageIndex moves only when items arrived; an empty page instead marks loading
			// finished. A parse exception leaves both unchanged, so the next pull asks for the
			// same page.
			if(len>0){
				pageIndex++;
			}
			if (len == 0)
			{
				isLoadOver = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	OnItemClickListener dingzhiListItemClick = new OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id)
		{
			// position maps straight to dingzhiinfo because dingzhiList is a plain ListView with
			// no header rows.
			productName = dingzhiinfo.get(position).getProductName();
			Intent intent = new Intent();
			intent.putExtra("source", "dingzhi");
			intent.putExtra("productName", productName);
			intent.setClass(HangQingActivity.this, MarketHangQingActivity.class);
			startActivity(intent);
		}
	};

	OnTabChangeListener tabChangeListener = new OnTabChangeListener()
	{
		@Override
		public void onTabChanged(String tabId)
		{
			updateTabStyle(tabhost);
			final TextView tv_dingzhi = (TextView) findViewById(R.id.dingzhi_tick);
			tv_hLine = (TextView) findViewById(R.id.hblackline);
			if (tabId.equals("dingzhi"))
			{
				try
				{
					// Three states: not logged in, logged in with no saved entries, and logged in
					// with entries.
					if (!application.isLogin())
					{
						dingzhiList.setVisibility(View.GONE);
						SpannableString loginHint = new SpannableString(
								getResources().getString(R.string.pleaselogin));
						loginHint.setSpan(
								new ClickableSpan()
								{
									@Override
									public void onClick(View widget)
									{
										Intent intent = new Intent(
												HangQingActivity.this,
												LoginActivity.class);
										startActivity(intent);
									}
								}, 7, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv_dingzhi.setText(loginHint);
						tv_dingzhi.setMovementMethod(LinkMovementMethod
								.getInstance());
						tv_hLine.setVisibility(View.GONE);
						tv_dingzhi.setVisibility(View.VISIBLE);
					}
					else if (application.isLogin()
							&& getDingZhiDao().countOf() == 0)
					{
						SpannableString dingzhiHint = new SpannableString(
								getResources().getString(R.string.pleasedingzhi));
						dingzhiHint.setSpan(
								new ClickableSpan()
								{
									@Override
									public void onClick(View widget)
									{
										tabhost.setCurrentTab(0);
									}
								}, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv_dingzhi.setText(dingzhiHint);
						tv_dingzhi.setMovementMethod(LinkMovementMethod
								.getInstance());
						tv_hLine.setVisibility(View.GONE);
						tv_dingzhi.setVisibility(View.VISIBLE);
					}
					else if (application.isLogin()
							&& getDingZhiDao().countOf() > 0)
					{
						tv_dingzhi.setVisibility(View.GONE);
						tv_hLine.setVisibility(View.VISIBLE);
						dingzhiList.setVisibility(View.VISIBLE);
						// Re-queried on every switch to this tab, so entries added elsewhere
						// appear without restarting the screen.
						dingzhiinfo = getDingZhiDao().queryForAll();
						dingzhiList.setAdapter(dingzhiadapter);
						dingzhiadapter.notifyDataSetChanged();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			if (tabId.equals("product"))
			{
				// A visible spinner marks a first-page request still pending, so this avoids
				// sending a duplicate request.
				if(lstItem.size()==0 && loading.getVisibility() != View.VISIBLE){
					loadData();
				}
			}
		}
	};

	OnClickListener ItemClickListener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Every category cell is a TextView, and its trimmed text is sent as "itemname".
			TextView tv = (TextView) v;
			Intent intent = new Intent();
			intent.putExtra("source", "hangqing");
			intent.putExtra("itemname", tv.getText().toString().trim());
			intent.setClass(HangQingActivity.this, MarketHangQingActivity.class);
			startActivity(intent);
		}
	};

	class CategoryAdapter extends BaseAdapter
	{
		LayoutInflater inflater;

		public CategoryAdapter()
		{
			inflater = (LayoutInflater) HangQingActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return lstItem.size();
		}

		@Override
		public Object getItem(int position)
		{
			return lstItem.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A fresh holder is built on every call but discarded when a recycled view already
			// carries one in its tag.
			CategoryViewHold cvh = new CategoryViewHold();
			if (convertView == null)
			{
				convertView = inflater.inflate(
						R.layout.hangqing_gridview_item, null);
				cvh.Text_category1 = (TextView) convertView
						.findViewById(R.id.hangqing_ItemText1);
				cvh.Text_category2 = (TextView) convertView
						.findViewById(R.id.hangqing_ItemText2);
				cvh.Text_category3 = (TextView) convertView
						.findViewById(R.id.hangqing_ItemText3);
				convertView.setTag(cvh);
			}
			else
			{
				cvh = (CategoryViewHold) convertView.getTag();
			}
			cvh.Text_category1.setText(lstItem.get(position).getCategory1());
			cvh.Text_category2.setText(lstItem.get(position).getCategory2());
			cvh.Text_category3.setText(lstItem.get(position).getCategory3());
			// All three cells share one listener; the clicked view's own text tells which category
			// was chosen.
			cvh.Text_category1.setOnClickListener(ItemClickListener);
			cvh.Text_category2.setOnClickListener(ItemClickListener);
			cvh.Text_category3.setOnClickListener(ItemClickListener);
			return convertView;
		}
	}

	static class CategoryViewHold
	{
		TextView Text_category1;
		TextView Text_category2;
		TextView Text_category3;
	}

	class DingZhiAdapter extends BaseAdapter
	{
		LayoutInflater inflater;

		public DingZhiAdapter()
		{
			inflater = (LayoutInflater) HangQingActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return dingzhiinfo.size();
		}

		@Override
		public Object getItem(int position)
		{
			return dingzhiinfo.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHold vh = new ViewHold();
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.layout_dingzhi_item,
						null);
				vh.tvName = (TextView) convertView.findViewById(R.id.textView1);
				vh.tvPublishtime = (TextView) convertView
						.findViewById(R.id.textView2);
				vh.bt_cancelDingzhi = (TextView) convertView
						.findViewById(R.id.button1);

				convertView.setTag(vh);
			}
			else
			{
				vh = (ViewHold) convertView.getTag();
			}
			// The row position is stored on the button so the click handler, created per bind,
			// reads the current position at click time.
			vh.bt_cancelDingzhi.setTag(position);
			DingZhiInfo info = dingzhiinfo.get(position);
			vh.tvName.setText(info.getProductName());
			vh.tvPublishtime.setText(info.getPublishTime());
			vh.bt_cancelDingzhi.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					try
					{
						int position = Integer.parseInt(v.getTag().toString());
						// Removing the last entry also hides the divider line above the list.
						if(dingzhiinfo.size()==1){
							tv_hLine.setVisibility(View.GONE);
						}
						// The DAO delete runs first; if it throws, the in-memory list and the
						// screen stay unchanged.
						getDingZhiDao().delete(dingzhiinfo.get(position));
						dingzhiinfo.remove(position);
						dingzhiadapter.notifyDataSetChanged();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			return convertView;
		}
	}

	static class ViewHold
	{
		TextView tvName;
		TextView tvPublishtime;
		TextView bt_cancelDingzhi;
	}

	/**
	 * A span that switches the host to the tab tagged "product" when clicked.
	 */
	public class IntentSpan extends ClickableSpan
	{
		@Override
		public void onClick(View widget)
		{
			tabhost.setCurrentTabByTag("product");
		}
	}

	@Override
	public void onDismiss(DialogInterface arg0)
	{
		super.onDismiss(arg0);
	}

}
