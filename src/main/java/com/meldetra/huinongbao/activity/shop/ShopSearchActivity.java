/*
 * Shows a paged list of shops returned by a search on shop name and/or area code, and opens a
 * shop's detail screen when a row is tapped. loadData posts a request for page pageIndex; the
 * answer arrives in mHandler, which parses it through getDataFromNet and swaps the shared buyItems
 * list that ShopAdapter draws. Pulling the list from the top or bottom moves pageIndex back or
 * forward one page and reloads. A new search from the edit box or a new area from onActivityResult
 * clears the list and starts again at page 1.
 */
package com.meldetra.huinongbao.activity.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.bean.ShopListInfo;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopSearchActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private ShopAdapter mAdapter;
	/**
	 * Shared with ShopAdapter: its constructor assigns this field, so initializeAdapter must run
	 * before anything reads it.
	 */
	private List<ShopListInfo> buyItems;
	private BitmapDrawable drawable;
	/**
	 * Search text passed in by the launching screen; the edit-box text below takes priority when
	 * both are set.
	 */
	private String searchTxtFromIntent=null;
	private String searchTxtFromEditText = null;	
	private Button serBtn;
	private EditText searchedit;
	private FrameLayout content;
	private LinearLayout loadingMsg;
	private String countyId=null;
	/**
	 * Page being requested; changed before each load and reset from shownPage in mHandler if the
	 * reply is not a success.
	 */
	private int pageIndex=1;
	/**
	 * Page count derived from the server's total in getDataFromNet; pulling past it is refused.
	 */
	private int maxPage=1;
	/**
	 * Page whose rows are currently displayed; set only when a page came back non-empty.
	 */
	private int shownPage=1;
	private boolean isrefresh=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_searchcompany);
		// Must come before initializeView, which hands mAdapter to the list and starts the first
		// load.
		initializeAdapter();
		initializeView();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void initializeView() {
		super.initializeView();
		Bitmap bitmap;
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.drwable_xuxian_hr);
		drawable = new BitmapDrawable(bitmap);
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		drawable.setDither(true);
		listView = (PullToRefreshListView) findViewById(R.id.rightNav);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new ItemClickListener());
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(refreshListener);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setAdapter(mAdapter);
		actualListView.setCacheColorHint(getResources().getColor(R.color.transparent));
		actualListView.setFadingEdgeLength(0);
		actualListView.setDrawingCacheEnabled(false);
		actualListView.setDivider(drawable);
		searchBtn.setVisibility(View.VISIBLE);
		areaBtn.setVisibility(View.VISIBLE);
		areaBtn.setText(R.string.area);
		searchBtn.setText(R.string.search);
		
		serBtn=(Button) findViewById(R.id.serBtn);
		serBtn.setOnClickListener(this);
		searchedit=(EditText) findViewById(R.id.serarchTxt);
		titleTxt.setText(R.string.search_end);
		loadingMsg = (LinearLayout)findViewById(R.id.loadingMsg);
		content = (FrameLayout)findViewById(R.id.content);
		Intent intent = getIntent();	
		if(intent.getStringExtra("searchTxt")!=null){
			searchTxtFromIntent = intent.getStringExtra("searchTxt");			
		}
		
		if(intent.getStringExtra("countyId")!=null){
			
			countyId=intent.getStringExtra("countyId");		
		}
		
		// Replies to every request are delivered to mHandler.
		netFunction = new NetFunction(mContext, mHandler, 0);
		
		if(pageIndex ==1 ){
			loadData();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Builds the query map, wraps it as one JSON string under requestJsonStr and posts it; the
	 * loading panel is shown only for page 1.
	 */
	private void loadData(){
		if(pageIndex == 1)loadingMsg.setVisibility(View.VISIBLE);
		Map<String, String> map = new HashMap<String, String>();
		RequestParams params = new RequestParams();
		if(countyId!=null){
			map.put("areaCode", countyId);
		}
		
		if(searchTxtFromIntent!=null){
			map.put("shopName", searchTxtFromIntent);			
		}
		
		// Put after the intent text under the same key, so a typed search replaces the passed-in
		// one.
		if(searchTxtFromEditText!=null){
			map.put("shopName", searchTxtFromEditText);
		}

		map.put("currentPage", Integer.toString(pageIndex));
		map.put("pageSize", Integer.toString(Constants.PAGESIZE));
		// The current time in milliseconds is sent as the token value.
		map.put("token",String.valueOf(System.currentTimeMillis()));
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr",reqStr);
		netFunction.postStringRequest(NetRequest.getShopList, params);
		logInfo(NetRequest.getShopList);
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Any request code is accepted; a returned area replaces both search texts and restarts
        // from page 1.
        if(resultCode == RESULT_OK){
        	countyId= data.getStringExtra("countyId");
        	buyItems.clear();
        	mAdapter.notifyDataSetChanged();
        	pageIndex=shownPage=1;
        	searchTxtFromIntent=null;
        	searchTxtFromEditText = null;
    		loadData();
        }
    }
	

	private void initializeAdapter() {
		List<ShopListInfo> items = new ArrayList<ShopListInfo>();
		mAdapter = new ShopAdapter(items);
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId())
		{
		    case R.id.serBtn:
		    	View search=findViewById(R.id.search);
		    	TextView serarchTxt=(TextView) findViewById(R.id.serarchTxt);
		    	searchTxtFromEditText=serarchTxt.getText().toString().trim();
		    	// Text is trimmed first, so input of only spaces also counts as empty and only
		    	// shows the toast.
		    	if(("".equals(searchTxtFromEditText))||(""==searchTxtFromEditText)||(searchTxtFromEditText==null)){
		    		showShortToast(getResources().getString(R.string.notNUll));
		    	}else{
		    	  search.setVisibility(View.GONE);
		    	  pageIndex=shownPage=1;
		    	  // A typed search drops the area filter, so name and area are never both sent
		    	  // from here.
		    	  countyId=null;
		    	  buyItems.clear();
		    	  mAdapter.notifyDataSetChanged();
		    	  loadData();
		    	}
		    	break;

		}
	}
	
	
	/**
	 * The spinner and loading panel are stopped on every reply, including network errors, so the
	 * pull gesture never stays stuck.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			listView.onRefreshComplete();
			loadingMsg.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
			int requestedPage=pageIndex;
			// Falls back to the shown page first; only a reply with replyCode "0" restores the
			// requested page, so a failed page move leaves pageIndex matching what is on screen.
			pageIndex=shownPage;
			if(!isNetError(msg)){
				Bundle bundle = msg.getData();
				boolean isSuccess=bundle.getBoolean("isSuccess");
				if(!isSuccess){return;}
				String code = bundle.getString("string");
				logInfo(code);
				try {
					JSONObject jsonObject = new JSONObject(code);
					String replyCode = jsonObject.getString("replyCode");
					String replyMsg = jsonObject.getString("replyMsg");
					if("0".equals(replyCode)){
						pageIndex=requestedPage;
						if(!isrefresh){
						buyItems.clear();
						}
						getDataFromNet(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast(getStr(R.string.shopListfail));
				}
			}
		}
	};
	
	/**
	 * Pulling from the top loads the previous page and pulling from the bottom the next; rows are
	 * replaced, not appended.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
				if (pageIndex == 1) {
					showShortToast("已经到第一页！");
					Message msg=new Message();
					msg.what=1;
					// Ends the pull animation through refreshHandler, so it runs after this callback
					// returns.
					refreshHandler.sendMessage(msg);
				} else {
					listView.getLoadingLayoutProxy().setLastUpdatedLabel(
							getResources().getString(R.string.isloading));
					if(pageIndex>1){
					pageIndex = pageIndex - 1;}
					loadData();
				}
			} else if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
				// Advances first and undoes it if that passes maxPage; with maxPage 3, a pull on
				// page 3 tries 4, goes back to 3 and shows the last-page toast.
				pageIndex=pageIndex + 1;
				if(pageIndex>maxPage){
					pageIndex=pageIndex - 1;
					Message msg=new Message();
					msg.what=1;
					refreshHandler.sendMessage(msg);
					showShortToast("已经到最后一页！");
				}else{
				listView.getLoadingLayoutProxy().setLastUpdatedLabel(getResources().getString(R.string.isloading));
				loadData();
				}
			}
		}
	};
	
	
	private  Handler refreshHandler=new Handler(){
		 public void handleMessage(android.os.Message msg) {
			 if(msg.what==1){
				 listView.onRefreshComplete();
			 }
		 }
	};
	
	/**
	 * 解析店铺列表数据并刷新界面
	 */

	protected   List<ShopListInfo> getDataFromNet(JSONObject jsonObject){
		// Returns the parsed rows, or null if any field is missing or malformed.
		List<ShopListInfo> list = null;
		int total;
		int totalPage;
		try {
			JSONArray ListItems =jsonObject.getJSONObject("ResultData").getJSONArray("ShopItems");
			String count=jsonObject.getJSONObject("ResultData").getString("total").trim();
	        total=Integer.parseInt(count);
			// Rounds the page count up: if PAGESIZE were 10, a total of 25 gives 25/10 = 2 with
			// remainder 5, so 3 pages, while 20 gives exactly 2.
			if(total%Constants.PAGESIZE==0){
				totalPage=total/Constants.PAGESIZE;
			}else{
				totalPage=total/Constants.PAGESIZE+1;
			}
			maxPage=totalPage;
			int lenth = ListItems.length();
			list = new ArrayList<ShopListInfo>();
			for (int i = 0; i < lenth; i++) {
				JSONObject shopInfo = ListItems.getJSONObject(i);
				ShopListInfo info = new ShopListInfo();
				info.setShopId(shopInfo.get("shopID").toString());
				info.setAdrress(shopInfo.get("address").toString());
				info.setAuthState(shopInfo.get("realNameAuthStatus").toString());
				info.setShopName(shopInfo.get("shopName").toString());
				list.add(info);
			}
			// An empty page clears both search texts and the edit box, steps pageIndex back one,
			// and shows the not-found background while the old rows stay in the list.
			if(list.size()==0){
				searchTxtFromIntent=null;
				searchTxtFromEditText=null;
				searchedit.setText("");
				pageIndex--;
				listView.setBackgroundResource(R.drawable.not_found);
			}else{
				listView.setBackgroundColor(getResources().getColor(R.color.white));
				// Only a non-empty page becomes the shown page, so the next pull counts from here.
				shownPage=pageIndex;
				// Clears and refills the same list object, because the adapter reads buyItems
				// directly.
				buyItems.clear();
				buyItems.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		
		return list;
	}
	
	
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent=new Intent(ShopSearchActivity.this,ShopInfoActivity.class);
			// One is subtracted from the click position before indexing buyItems, so the first
			// data row must arrive here as position 1.
			intent.putExtra("shopId", buyItems.get(position-1).getShopId());
			intent.putExtra("shopName", buyItems.get(position-1).getShopName());
			startActivity(intent);
		}

	}
	
	class ShopAdapter extends BaseAdapter {

		public ShopAdapter(List<ShopListInfo> items) {
			// Makes the activity's buyItems the given list, so the activity and adapter work on
			// one shared list.
			buyItems = items;
		}

		@Override
		public int getCount() {
			return buyItems.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the row object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;			
			ViewHolder holder;
			// Inflates a row only when no recycled view is given, and caches its text views in a
			// ViewHolder tag so recycled rows skip the lookups.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.shop_item, parent,
						false);
				holder = new ViewHolder();
				holder.shopName = (TextView) view.findViewById(R.id.shopName);
				holder.auth = (TextView) view.findViewById(R.id.auth);
				holder.areaTxt = (TextView) view.findViewById(R.id.areaTxt);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.shopName.setText(buyItems.get(position).getShopName());
			String authText;
			// An auth state of exactly "2" is shown as verified in red; every other value,
			// including unknown ones, as unverified in light green.
			if(buyItems.get(position).getAuthState().equals("2")){
				holder.auth.setTextColor(getResources().getColor(R.color.red));
				authText="【已认证】";
			}else{
				authText="【未认证】";
				holder.auth.setTextColor(getResources().getColor(R.color.lightgreen));
			}
			holder.auth.setText(authText);
			holder.areaTxt.setText(buyItems.get(position).getAdrress());
			return view;
		}

		/**
		 * Adds to the shared list without calling notifyDataSetChanged, so the caller must notify.
		 */
		public void addNewsItem(ShopListInfo newsitem) {
			buyItems.add(newsitem);
		}

		/**
		 * Rebinds buyItems on the activity as well, since it writes the same field.
		 */
		public void setItems(List<ShopListInfo> items) {
			buyItems = items;
		}
		
		private class ViewHolder {
			public TextView shopName;
			public TextView auth;
			public TextView areaTxt;
			public TextView xuxian;
		}
	}
	
}
