/*
 * Shows a paged list of shops fetched from the server, filterable by category, with pull-down to
 * step back a page and pull-up to step forward, and taps opening shop details or a search screen.
 * loadData posts a request built from catId and pageIndex through netFunction, whose reply arrives
 * in mHandler; on reply code "0" getDataFromNet parses it, sets maxPage and replaces shopList,
 * which ShopAdapter reads directly. The refresh listener, category listener and error path all
 * move pageIndex before or after a request, so those three must stay in step with each other.
 * refreshFlag records which direction the last paging request took.
 */
package com.meldetra.huinongbao.activity.shop;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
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

public class ShopListActivity extends BaseActivity {
	
	/**
	 * Tiled, dithered bitmap used as the list divider; built once in initializeView.
	 */
	private BitmapDrawable drawable;
	private LinearLayout loading;
	//加载更多的listView
	private PullToRefreshListView listView;
	/**
	 * Reads shopList directly, so anything that changes shopList must call notifyDataSetChanged to
	 * redraw.
	 */
	private ShopAdapter mAdapter;
	private EditText serarchTxt;
	private Button serBtn;
	//分类菜单
	private RadioGroup radioGroup = null;
	//分类ID
	private int catId = 1000;
	//页数
	private int pageIndex = 1;
	//选择区域的ID
	private String countyId = null;
	//zuida页数
	private int maxPage = 0;
	
	/**
	 * Holds exactly one page of results at a time; each non-empty reply replaces its contents
	 * rather than appending.
	 */
	private List<ShopListInfo> shopList = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shoplist);
		initializeView();
		
		// The first page is requested as soon as the views and netFunction exist, since loadData
		// needs both.
		loadData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void initializeView() {
		super.initializeView();
		loading = (LinearLayout)findViewById(R.id.loadingMsg);
		shopList = new ArrayList<ShopListInfo>();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.drwable_xuxian_hr);
		drawable = new BitmapDrawable(bitmap);
		drawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
		drawable.setDither(true);
		mAdapter = new ShopAdapter();
		listView = (PullToRefreshListView) findViewById(R.id.rightNav);
		listView.setOnItemClickListener(new ItemClickListener());
		listView.setOnRefreshListener(refreshListener);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setAdapter(mAdapter);
		actualListView.setCacheColorHint(getResources().getColor(R.color.transparent));
		actualListView.setFadingEdgeLength(0);
		actualListView.setDrawingCacheEnabled(false);
		actualListView.setDivider(drawable);
		
		serarchTxt = (EditText) findViewById(R.id.serarchTxt);
		serBtn = (Button) findViewById(R.id.serBtn);
		serBtn.setOnClickListener(this);
		
		areaBtn.setVisibility(View.VISIBLE);
		searchBtn.setVisibility(View.VISIBLE);
		btnBack.setVisibility(View.INVISIBLE);
		areaBtn.setText(R.string.area); 
		searchBtn.setText(R.string.search);
		titleTxt.setText(R.string.shop_list);
		// mHandler receives every reply to loadData; the activity's own onClick is also registered
		// here for serBtn.
		netFunction = new NetFunction(mContext, mHandler, 0);
		
		//菜单的点击事件
		radioGroup = (RadioGroup)findViewById(R.id.catGroup);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored; on success the chosen county is passed
		// straight on to the search screen instead of reloading this list.
		if(resultCode==Activity.RESULT_OK){
			countyId = data.getStringExtra("countyId");
			//跟换区域 需要更换区域ID
			Intent intent = new Intent(this, ShopSearchActivity.class);
			intent.putExtra("countyId", countyId);
			startActivity(intent);
		}
	}
	
	private void loadData(){
		Map<String,String> map	=	new HashMap<String, String>();
		RequestParams params = new RequestParams();
		//更具分类ID发送请求
		if(catId!=1000){
			map.put("productCatLvOneCode",Integer.toString(catId));
		}
		map.put("currentPage",Integer.toString(pageIndex));
		map.put("pageSize", Integer.toString(Constants.PAGESIZE));
		// The token is the current time in milliseconds, so each request carries a different
		// value.
		map.put("token", String.valueOf(System.currentTimeMillis()));
		String reqStr =	netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr",reqStr);
		netFunction.postStringRequest(NetRequest.getShopList,params);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.serBtn:
			//点击查找
			View search = findViewById(R.id.search);
			TextView serarchTxt = (TextView)findViewById(R.id.serarchTxt);
			String searchContent = serarchTxt.getText().toString().trim();
			// An empty trimmed query only shows a toast; anything else hides the search view and
			// opens the search screen with the query.
			if("".equals(searchContent)||""==searchContent||searchContent==null){
				showShortToast(getResources().getString(R.string.notNUll));
			}else{
				//text  不为空的时候
				search.setVisibility(View.GONE);
				Intent intent = new Intent(this, ShopSearchActivity.class);
				intent.putExtra("searchTxt", searchContent);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	protected List<ShopListInfo> getDataFromNet(JSONObject jsonObject){
		//商品列表
		List<ShopListInfo> list = null;
		try {
			JSONArray ListItems = jsonObject.getJSONObject("ResultData").getJSONArray("ShopItems");
			String count = jsonObject.getJSONObject("ResultData").getString("total").trim();
			int total = Integer.parseInt(count);
			//页数
			maxPage = total%Constants.PAGESIZE == 0? total/Constants.PAGESIZE:(total/Constants.PAGESIZE)+1;
			int lenth = ListItems.length();
			list = new ArrayList<ShopListInfo>();
			for(int i = 0; i < lenth; i++){
				JSONObject shopInfo = ListItems.getJSONObject(i);
				ShopListInfo info = new ShopListInfo();
				info.setShopId(shopInfo.get("shopID").toString());
				info.setAdrress(shopInfo.get("address").toString());
				info.setAuthState(shopInfo.get("realNameAuthStatus").toString());
				info.setShopName(shopInfo.get("shopName").toString());
				list.add(info);
			}
			// An empty page undoes the pull-up that asked for it, so pageIndex points back at the
			// page still shown and the old items stay visible.
			if(list.size()==0){
				pageIndex--; 
				return list;
			}else{
				shopList.clear();
				shopList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any missing key or number that fails to parse lands here and returns null, leaving
			// shopList and pageIndex unchanged.
			list = null;
		}
		return list;
	} 
	
	class ShopAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return shopList.size();
		}

		@Override
		public Object getItem(int position) {
			return shopList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			
			if(convertView == null){
				view = getLayoutInflater().inflate(R.layout.shop_item, parent, false);
				holder = new ViewHolder();
				holder.shopName = (TextView) view.findViewById(R.id.shopName);
				holder.auth = (TextView) view.findViewById(R.id.auth);
				holder.areaTxt = (TextView) view.findViewById(R.id.areaTxt);
				holder.auth.setTextColor(getResources().getColor(R.color.red));
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			ShopListInfo info = shopList.get(position);
			holder.shopName.setText(info.getShopName());
			holder.areaTxt.setText(info.getAdrress());
			String authText = "";
			// Status "2" is shown as verified in red; every other value is shown as unverified in
			// light green. The colour is set on both branches because recycled rows keep the last
			// colour.
			if(info.getAuthState().equals("2")){
				holder.auth.setTextColor(getResources().getColor(R.color.red));
				authText = "【已认证】";
			} else{
				authText = "【未认证】";
				holder.auth.setTextColor(getResources().getColor(R.color.lightgreen));
			}
			holder.auth.setText(authText);
			return view;
		}

		//增加一个新的item
		public void addNewsItem(ShopListInfo newsitem){
			shopList.add(newsitem);
		}
		//设置items
		public void setItems(List<ShopListInfo> items){
			// Swaps the list object itself, so the activity and adapter go on sharing whichever
			// list was set last.
			shopList = items;
		}

		private class ViewHolder{
			public TextView shopName;
			public TextView auth;
			public TextView areaTxt;
		}
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
			Intent intent = new Intent(ShopListActivity.this, ShopInfoActivity.class);
			// The clicked position is one ahead of the data index, so row 1 maps to shopList index
			// 0.
			intent.putExtra("shopId", shopList.get(arg2-1).getShopId());
			
			intent.putExtra("shopName", shopList.get(arg2-1).getShopName());
			startActivity(intent);
		}
	}
	
	/**
	 * True after a pull-up or category switch, false after a pull-down; read only when a request
	 * fails, to decide which way to restore pageIndex.
	 */
	private boolean refreshFlag = true;
	private boolean isLoadOver = false;
	
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			//判断刷新的方向
			if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
				// On the first page there is nothing earlier to load, so the pull-down just ends
				// the refresh animation without a request.
				if(pageIndex == 1) {
					Message msg = new Message();
					msg.what = 1;
					refreshHandler.sendMessage(msg);
				} else {
					//下拉刷新
					listView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
					refreshFlag = false;
					if(pageIndex > 1) {
						pageIndex--;
					} 
					loadData();
				}
			} else if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
				//上拉刷新
				++pageIndex;
				// Example: with maxPage 3 and pageIndex 3, the increment gives 4, which is rolled
				// back to 3 and the refresh ends without a request.
				if (pageIndex > maxPage) {
					//已是最后一页，页数恢复
					pageIndex--;
					Message msg = new Message();
					msg.what = 1;
					refreshHandler.sendMessage(msg);
				} else {
					listView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
					refreshFlag = true;
					loadData();
				}
			}
		}
	};

	//结束刷新状态
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what ==1 ) {
				// Only message code 1 is handled, and it only ends the refresh animation; no data
				// is touched.
				listView.onRefreshComplete();
			}
		}
	};
	
	//分类菜单切换
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The list is cleared before the new request and the loading view hides the list until
			// mHandler answers; an unknown button id keeps the previous catId.
			shopList.clear();
			switch (checkedId) {
			case R.id.category_all:
				catId = 1000;
				break;
			case R.id.category_1:
				catId = 1001;
				break;
			case R.id.category_2:
				catId = 1002;
				break;
			case R.id.category_3:
				catId = 1003;
				break;
			case R.id.category_4:
				catId = 1004;
				break;
			case R.id.category_5:
				catId = 1005;
				break;
			case R.id.category_6:
				catId = 1006;
				break;
			default:
				break;
			}
			// A new category always restarts at page 1, and refreshFlag true makes a failure here
			// leave pageIndex at 1.
			pageIndex = 1;
			refreshFlag = true;
			loading.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadData();
			mAdapter.notifyDataSetChanged();
		}
	};
	
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message mMessage) {
			super.handleMessage(mMessage);
			// The loading view and refresh animation are cleared before the reply is examined, so
			// they end on errors and failures too.
			loading.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.onRefreshComplete();
			//先判断是否有网
			if(isNetError(mMessage)){
				// After a network error pageIndex is restored, so a failed pull-up or pull-down leaves
				// it on the page still shown.
				if(!refreshFlag){
					pageIndex++;
				}else if(pageIndex > 1){
					pageIndex-- ;
				}
			}
			//获取结果
			else{
				Bundle bundle = mMessage.getData();
				boolean isSuccess = bundle.getBoolean("isSuccess");
				if(isSuccess){
					try {
						String code = bundle.getString("string");
						logInfo(code);
						JSONObject jsonObject = new JSONObject(code);
						String replyCode = jsonObject.getString("replyCode");
						//获取数据
						if("0".equals(replyCode)){
							getDataFromNet(jsonObject);
						}
					} catch (Exception e) {
						e.printStackTrace();
						showShortToast(getStr(R.string.shopListfail));
						return;
					}
				}
			}
		}
	}; 
}
