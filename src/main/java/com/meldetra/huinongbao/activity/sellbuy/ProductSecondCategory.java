/*
 * Shows the second-level product groups of one category code as a list, where each row expands
 * into a four-column grid of its child categories, and sends a tap on a grid cell to a listing,
 * sell-release or buy-release screen. onCreate reuses the groups cached for the code in the static
 * seconds map, or else posts a request whose reply goes to mHandler. mHandler parses the reply,
 * replaces the static map of grid children keyed by group id, caches the groups and refreshes the
 * list. onResume asks the server about the user's release count, and countHandler stores the
 * answer in isOut, which the grid's click handler reads for unverified sellers.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.bean.Category;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.util.CategoryParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品二级分类页面
 */
public class ProductSecondCategory extends BaseActivity {

	private ListView listView;
	private ItemAdapter mAdapter;
	/**
	 * Set in onCreate from the catCode extra; it is both the code sent in the request and the key
	 * of the seconds cache.
	 */
	String catCode = "";
	/**
	 * Holds the last parsed reply; its result field is the status that mHandler checks.
	 */
	private Category category = new Category();

	/**
	 * Static, so it outlives this activity; ItemAdapter.getView reads a row's grid children from
	 * it by group id.
	 */
	private static Map<String, ArrayList<Category>> map;
	/**
	 * Static cache of group lists keyed by category code, so opening the screen again for a code
	 * already fetched skips the request; the shown code only adds entries.
	 */
	private static Map<String, List> seconds = new HashMap<String, List>();

	private ImageView secondNavBtn;
	private LinearLayout loading;
	private boolean isSell = true;
	private boolean isFromHome = false;

	/**
	 * Stays false until countHandler gets a reply with replyCode "0", so taps made before that
	 * reply are not blocked.
	 */
	private boolean isOut = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		// 设置布局文件
		setContentView(R.layout.productthirdcategory);
		isSell = intent.getBooleanExtra("isSell", true);
		isFromHome  = intent.getBooleanExtra("isFromHome", false);
		catCode = intent.getStringExtra("catCode");
		// Looked up before the views are built so that a cache hit can fill the list at once, with
		// no request.
		List<Category> cats = seconds.get(catCode);
		// Must run before initializeView, which binds mAdapter to the list view.
		initializeAdapter();
		initializeView(intent);
		if (null != cats) {
			mAdapter.setItems(cats);
			loading.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			// The reply to this request is delivered to mHandler, which fills the list.
			netFunction = new NetFunction(mContext, mHandler, 0);
			RequestParams params = new RequestParams();
			Map map = new HashMap<String, String>();
			map.put("code", catCode);
			map.put("token", String.valueOf(System.currentTimeMillis()));

			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(
					NetRequest.getLevelsByTwoLevel, params);
		}
	}

	/**
	 * Sets the title from the catTxt extra and binds the list to mAdapter, so mAdapter must
	 * already exist.
	 */
	public void initializeView(Intent intent) {
		super.initializeView();
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		titleTxt.setText(intent.getStringExtra("catTxt"));
		listView = (ListView) findViewById(R.id.thirdCatContent);
		listView.setAdapter(mAdapter);
		listView.setFadingEdgeLength(0);
	}

	private void initializeAdapter() {
		// The list starts empty, so getCount is 0 and no row is built until setItems runs.
		List<Category> cats = new ArrayList<Category>();
		mAdapter = new ItemAdapter(cats);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//判断用户是否是未认证用户  以及他已经产品是否已经大于10条

		netFunction = new NetFunction(mContext, countHandler, 1);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginName", HnApplicationLike.getInstance().userInfo.getloginName());
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.validateProductIsOut, params);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	// 四宫格的适配器
	public class GridAdapter extends BaseAdapter {
		/**
		 * ItemAdapter pads this list with blank Category objects, so its size is always a multiple
		 * of four: one full grid row per four cells.
		 */
		List<Category> cats;

		public GridAdapter(List<Category> Cates) {
			this.cats = Cates;
		}

		public int ROW_NUMBER = 5;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.category_gridview_item, null);
				holder = new ViewHolder();
				holder.txtView = (TextView) convertView
						.findViewById(R.id.hangqing_ItemText);
				holder.fourCode = (TextView) convertView
						.findViewById(R.id.fourCode);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txtView.setText(cats.get(position).getName());
			holder.fourCode.setText(cats.get(position).getId());
			// Only a cell whose trimmed text is non-empty gets a click listener.
			String txt = holder.txtView.getText().toString().trim();
			if (!"".equals(txt) && null != txt) {
				holder.txtView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// From the home screen a tap opens the listing for the category; otherwise
						// it opens a release screen, sell or buy by isSell.
						if(isFromHome){
							Intent intent = new Intent(ProductSecondCategory.this,SellBuyListActivity.class);
							intent.putExtra("catName",cats.get(position).getName());
							intent.putExtra("catCode", cats.get(position).getId());
							intent.putExtra("isSell", isSell);
							startActivity(intent);
						} else{
							//不是主界面过来才进行认证和发布量的检查
							if(isSell){

								// Any attestation value other than "2" counts as unverified, and
								// such a user is stopped with a toast only when isOut is true.
								if(!"2".equals(HnApplicationLike.getInstance().userInfo.getattestation())){
									if(isOut) {
										showLongToast("未认证用户最多只能发布10条供应信息");
									}else {
										Intent intent = new Intent(ProductSecondCategory.this, SellReleaseActivity.class);
										intent.putExtra("catCode", cats.get(position).getId());
										intent.putExtra("catName", cats.get(position).getName());
										startActivity(intent);
									}
								}else{
									//2 是已认证的   其他都是未认证
									Intent intent = new Intent(ProductSecondCategory.this, SellReleaseActivity.class);
									intent.putExtra("catCode", cats.get(position).getId());
									intent.putExtra("catName", cats.get(position).getName());
									startActivity(intent);
								}
							}else{
								Intent intent = new Intent(ProductSecondCategory.this, BuyReleaseActivity.class);
								intent.putExtra("mybuy", "mybuy");
								intent.putExtra("catCode", cats.get(position).getId());
								intent.putExtra("catName", cats.get(position).getName());
								// Request code 11 is the one onActivityResult checks.
								startActivityForResult(intent, 11);
							}
						}

					}
				});
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return cats.size();
		}

		@Override
		public Object getItem(int position) {
			// getView reads items by position from cats, so only the index is returned here.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			private TextView txtView, fourCode;
		}

		/**
		 * Does not notify the view; a caller must call notifyDataSetChanged for the grid to
		 * redraw.
		 */
		public void setItems(List<Category> items) {
			this.cats = items;
		}
	}

	/**
	 * Each row is a group header with a collapsible grid of that group's children, built from the
	 * static map.
	 */
	class ItemAdapter extends BaseAdapter {

		List<Category> imgItems;

		public ItemAdapter(List<Category> imgs) {
			this.imgItems = imgs;
		}

		@Override
		public int getCount() {
			return imgItems.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.thirdcategory_item, parent, false);
				holder = new ViewHolder();
				holder.secondNavTxt = (TextView) convertView
						.findViewById(R.id.secondNavTxt);
				holder.secondNavBtn = (ImageView) convertView
						.findViewById(R.id.secondNavBtn);
				holder.navContent = (ProductGridview) convertView
						.findViewById(R.id.navContent);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 设置为初始状态
			holder.isOpen = false;
			// A recycled row may have been left open, so every row starts collapsed with the up
			// icon.
			holder.secondNavBtn.setBackgroundResource(R.drawable.icon_gray_up);
			holder.navContent.setVisibility(View.GONE);

			holder.secondNavTxt.setText(imgItems.get(position).getName());
			// 构造ProductGriview中的GridViewAdapter适配器
			ArrayList<Category> categrys = map.get(imgItems.get(position).getId());
			// The padding below goes into this copy, so the list in map never grows; map must hold
			// an entry for each group id shown, or this copy gets a null list.
			ArrayList<Category> data = new ArrayList<Category>(categrys);
			// Example: 10 children give heiSize 10/4 = 2 with remainder 2, so two blanks are added
			// (12 cells) and heiSize becomes 3; 8 children need no padding, and 3 children get one
			// blank with heiSize 1.
			int size = categrys.size();
			int heiSize = 1;
			if (size > 4) {
				heiSize = size / 4;
				int yushu = size % 4;
				if (yushu != 0) {
					for (int i = 0; i < (4 - yushu); i++) {
						Category cat = new Category();
						data.add(cat);
					}
					heiSize++;
				}
			} else {
				for (int i = 0; i < (4 - size); i++) {
					Category cat = new Category();
					data.add(cat);
				}
			}

			int lt = (int) (40 * 2 * heiSize + (heiSize * 2.5));
			if (getScreenHeight() <= 800) {
				lt = heiSize * 80;
			} else if (getScreenHeight() > 800) {
				lt = heiSize * 105;
			}
			if (getScreenHeight() == 1280) {
				lt = heiSize * 115;
			}
			// A new grid adapter is made each time a row is bound, so its cells always belong to
			// the current group.
			GridAdapter gridAdapter = new GridAdapter(data);
			holder.navContent.setAdapter(gridAdapter);
			LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			holder.navContent.setLayoutParams(wrapParams);
			LinearLayout.LayoutParams collapsedParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0);
			holder.navContent.setLayoutParams(collapsedParams);

			// The anonymous listener below can only refer to a final local, so the holder is
			// copied into one.
			final ViewHolder rowHolder = holder;
			// A tap on the row toggles the grid: up icon and GONE when closed, down icon and
			// VISIBLE when open.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (rowHolder.isOpen) {
						rowHolder.secondNavBtn
								.setBackgroundResource(R.drawable.icon_gray_up);
						rowHolder.navContent.setVisibility(View.GONE);
						rowHolder.isOpen = false;
					} else {
						rowHolder.secondNavBtn
								.setBackgroundResource(R.drawable.icon_gray_down);
						rowHolder.navContent.setVisibility(View.VISIBLE);
						rowHolder.isOpen = true;
					}
				}
			});

			return convertView;
		}

		/**
		 * Does not notify; mHandler calls notifyDataSetChanged after this.
		 */
		public void setItems(List<Category> items) {
			this.imgItems = items;
		}

		private class ViewHolder {
			/**
			 * The open state belongs to the reused row view, not to a position, which is why
			 * getView resets it.
			 */
			private boolean isOpen = false;
			private TextView secondNavTxt;
			private ImageView secondNavBtn;
			public ProductGridview navContent;
		}
	}

	/**
	 * 响应ListView中选项的点击事件
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long arg3) {
			TextView itemTextView = (TextView) view
					.findViewById(R.id.hangqing_ItemText);
			TextView fourCodeView = (TextView) view.findViewById(R.id.fourCode);
		}
	}

	class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long arg3) {
			// With an item selected, child views may take focus first; with nothing selected, the
			// list takes focus before its children.
			parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		}
	}

	/**
	 * On a network error or a non-"0" result it only hides the loading view, so the list stays as
	 * it was (empty on first load).
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isNetError(msg)) {
				loading.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				Bundle bunde = msg.getData();
				String json = bunde.getString("string");
				category = CategoryParser.getLevelsByTwoLevelCode(json);
				String code = category.result;
				if ("0".equals(code)) {
					// The shared map holds the groups of every response parsed so far.
					map = CategoryParser.getFourHashMap();
					List<Category> cats = category.getChilds();
					// Cached under the requested code so that later openings skip the network.
					seconds.put(catCode, cats);
					mAdapter.setItems(cats);
					loading.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					mAdapter.notifyDataSetChanged();
				} else {
					loading.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	private Handler countHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(!isNetError(msg)){
				Bundle bunde = msg.getData();
				try {
					String message = bunde.getString("string");
					logInfo(message);
					JSONObject jsonObject = new JSONObject(message);
					String replyCode = jsonObject.getString("replyCode");
					// Only a Who of 1 updates isOut, and only when replyCode is "0"; a parse
					// failure is printed and leaves isOut unchanged.
					switch (bunde.getInt("Who")){
						case 1:
							if("0".equals(replyCode)){
								isOut = jsonObject.getBoolean("result");
							}
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes success of the buy release (request 11) back to this screen's caller; the result
		// data is not forwarded, and this screen stays open.
		if( requestCode == 11 && resultCode == RESULT_OK ){
			setResult(RESULT_OK);
		}
	}
}
