/*
 * Shows a two-level product category browser: a radio group of top-level categories and a list of
 * their subcategories, with each row naming its own children. The category tree is fetched through
 * NetFunction and parsed in mHandler into the static map, then flattened into the static cats
 * list. Both are static, so they outlive this instance, and a later screen with a successful
 * cached result skips the request. The catId extra picks the first tab through switchCatId, and
 * tapping a row opens ProductSecondCategory with the sell/buy and home flags passed along.
 */
package com.meldetra.huinongbao.activity.sellbuy;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.bean.Category;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.util.CategoryParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductCategoryActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * 全部分类
	 */
	private static List<Category> cats = new ArrayList<Category>();
	/**
	 * 二级分类与名称对应表
	 */
	private static Map<String, ArrayList<Category>> map;

	private LinearLayout loading;

	private RadioGroup catGroup;
	private ListView listView;
	private ItemAdapter mAdapter;

	/**
	 * Top-level category code from the catId extra, such as 1003; it stays 0 when the extra is
	 * absent, and switchCatId treats 0 as all categories.
	 */
	private int catId;

	/**
	 * Last parsed response. Its result is "0" only after a successful load, and because the field
	 * is static that success carries over to later instances and stops further requests.
	 */
	private static Category category = new Category();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.productcategory);
		Intent intent = getIntent();
		String id = intent.getStringExtra("catId");

		// A non-numeric extra makes parseInt throw NumberFormatException here.
		if (id != null)
			catId = Integer.parseInt(id);

		initializeAdapter();
		initializeView(intent);

		netFunction = new NetFunction(mContext, mHandler, 0);
		RequestParams params = new RequestParams();
		// Any result other than "0" means no successful load has happened yet in this process.
		String code = category.result;
		initializeAdapter();
		initializeView(intent);
		if (!"0".equals(code)) {
			Map<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("token", String.valueOf(System.currentTimeMillis()));
			String reqStr = netFunction.getRegReqJsonStr(requestParams);
			params.put("requestJsonStr", reqStr);
			// The reply comes back through mHandler, which fills map and cats and then calls
			// switchCatId.
			netFunction.postStringRequest(NetRequest.getLevelsByOneLevel, params);
		} else {
			// The tree is already cached, so the tab is selected and the list shown at once,
			// without waiting for the network.
			switchCatId();
			loading.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	public void initializeView(Intent intent) {
		super.initializeView();

		listView = (ListView) findViewById(R.id.rightNav);
		listView.setAdapter(mAdapter);
		loading = (LinearLayout) findViewById(R.id.loadingMsg);

		// The divider bitmap is tiled in both directions so it repeats across each row instead of
		// stretching.
		Bitmap b = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.drwable_xuxian_hr);

		BitmapDrawable bd = new BitmapDrawable(b);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		bd.setDither(true);
		listView.setDivider(bd);
		catGroup = (RadioGroup) findViewById(R.id.catGroup);
		// With this listener registered, every later catGroup.check call, including those in
		// switchCatId, also runs onCheckedChanged.
		catGroup.setOnCheckedChangeListener(this);
		listView.setOnItemClickListener(new ItemClickListener());

	}


	@SuppressWarnings("unchecked")
	private void initializeAdapter()
	{
		// The adapter keeps a reference to the static cats list itself, so the handler's refills
		// show up after notifyDataSetChanged.
		mAdapter = new ItemAdapter(cats);
	}

	/**
	 * Binds each subcategory to a row showing its name, the names of its children and its code.
	 */
	class ItemAdapter extends BaseAdapter {


		List<Category> catItems;


		public ItemAdapter(List<Category> cats) {

			super();

			catItems = cats;
		}

		public int getCount() {
			return catItems.size();
		}

		public Object getItem(int position) {
			// Returns the position rather than the Category, so the click listener reads the row's
			// text instead.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.rightnavitem, parent,
						false);
				holder = new ViewHolder();

				holder.secondCatText = (TextView) view.findViewById(R.id.secondCat);

				holder.thirdCatText = (TextView) view.findViewById(R.id.thirdCat);
				holder.codeCatText = (TextView) view.findViewById(R.id.codeCat);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			Category cat = catItems.get(position);
			holder.secondCatText.setText(cat.getName());
			ArrayList<Category> cats = cat.getChilds();
			// A slash goes only between names: children A, B and C give "A/B/C", and no children
			// give an empty string.
			String childNames = "";
			for (int i = 0; i < cats.size(); i++) {
				if (i != 0)
					childNames += "/";
				childNames += cats.get(i).getName();
			}
			holder.thirdCatText.setText(childNames);
			holder.codeCatText.setText(cat.getId());

			return view;
		}

		/**
		 * Appends to whatever list the adapter currently holds, which may be the shared static
		 * cats list.
		 */
		public void addNewsItem(Category newsitem) {
			catItems.add(newsitem);
		}

		private class ViewHolder {
			public TextView secondCatText;
			public TextView thirdCatText;
			public TextView codeCatText;

		}

		/**
		 * Swaps the backing list without notifying the view; callers must call
		 * notifyDataSetChanged or rely on a following onCheckedChanged.
		 */
		public void setItems(List<Category> cats) {
			catItems = cats;
		}
	}

	/**
	 * Opens the next category level for the tapped row, taking its name and code from the row's
	 * text views rather than from the adapter.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView txtV1 = (TextView) view.findViewById(R.id.secondCat);
			TextView txtV2 = (TextView) view.findViewById(R.id.codeCat);

			Intent intent = new Intent(ProductCategoryActivity.this,
					ProductSecondCategory.class);
			intent.putExtra("isSell",
					getIntent().getBooleanExtra("isSell", true));
			intent.putExtra("isFromHome",
					getIntent().getBooleanExtra("isFromHome", false));
			intent.putExtra("catTxt", txtV1.getText());
			intent.putExtra("catCode", txtV2.getText());
			// In buy mode the next screen is started for a result with request code 11, so
			// onActivityResult can pass its confirmation back; in sell mode it is started plainly.
			if (!getIntent().getBooleanExtra("isSell", true)) {
				startActivityForResult(intent, 11);
			} else {
				startActivity(intent);
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	private Handler mHandler = new Handler() {


		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On a network error nothing changes and the loading view stays shown.
			if(!isNetError(msg)){


				Bundle b = msg.getData();
				String str = b.getString("string");
				// Overwrites the static category, so a "0" result here stops later instances and
				// tab changes from requesting again.
				category = CategoryParser.getLevelsByOneLevelCode(str);
				String code = category.result;

				if ("0".equals(code))
				{

					map = CategoryParser.getSecondHashMap();
					Set<String> keys = map.keySet();
					// The list is cleared before refilling so a repeated reply adds no duplicate
					// rows; rows follow the map's key order, then each list's own order.
					cats.clear();
					Iterator<String> inter = keys.iterator();
					while (inter.hasNext()) {
						List<Category> cates = map.get(inter.next());
						for (int j = 0; j < (cates.size()); j++) {
							Category item = cates.get(j);
							cats.add(item);
						}

					}

					loading.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					mAdapter.notifyDataSetChanged();
					// Runs after the lists are filled so the chosen tab shows the new data.
					switchCatId();
				}else {
					// A non-zero result hides the spinner and shows the list as it stands, which
					// on a first load is empty.
					loading.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	/**
	 * Selects the tab and list for catId. Codes 1001 to 1006 use the same string as the map key,
	 * and any other value, including 0, shows all categories. Does nothing until map exists.
	 */
	private void switchCatId() {
		if (map != null) {
			switch (catId) {
			case 1001: {
				catGroup.check(R.id.category_1);
				List<Category> cats = map.get("1001");
				mAdapter.setItems(cats);
				titleTxt.setText(R.string.category1);
			}
				break;
			case 1002: {
				catGroup.check(R.id.category_2);
				List<Category> cats = map.get("1002");
				titleTxt.setText(R.string.category2);
				mAdapter.setItems(cats);
			}
				break;
			case 1003: {
				List<Category> cats = map.get("1003");
				mAdapter.setItems(cats);
				titleTxt.setText(R.string.category3);
				catGroup.check(R.id.category_3);
			}
				break;
			case 1004: {
				List<Category> cats = map.get("1004");
				mAdapter.setItems(cats);
				titleTxt.setText(R.string.category4);
				catGroup.check(R.id.category_4);

			}
				break;
			case 1005: {
				List<Category> cats = map.get("1005");
				mAdapter.setItems(cats);
				titleTxt.setText(R.string.category5);
				catGroup.check(R.id.category_5);
			}
				break;
			case 1006: {
				List<Category> cats = map.get("1006");
				mAdapter.setItems(cats);
				titleTxt.setText(R.string.category6);
				catGroup.check(R.id.category_6);
			}
				break;
			default: {
				mAdapter.setItems(cats);
				titleTxt.setText(R.string.allCategory);
				catGroup.check(R.id.category_all);
			}
				break;
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 11 is the buy-mode launch from ItemClickListener; an OK result is handed up to
		// whatever started this screen.
		if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		RequestParams params = new RequestParams();
		// Each tab change sends a new request while no successful load is cached; the reply then
		// rebuilds the lists in mHandler.
		String code = category.result;
		if (!"0".equals(code))
		{
			Map<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("token", String.valueOf(System.currentTimeMillis()));
			String reqStr = netFunction.getRegReqJsonStr(requestParams);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(NetRequest.getLevelsByOneLevel, params);

		}
		// Without the map, a tab change only moves the radio button, and the list waits for the
		// reply.
		if (map != null) {
			if (checkedId == R.id.category_1) {
				List<Category> cat = map.get("1001");
				mAdapter.setItems(cat);
				titleTxt.setText(R.string.category1);
			}
			if (checkedId == R.id.category_2) {
				List<Category> cat = map.get("1002");
				mAdapter.setItems(cat);
				titleTxt.setText(R.string.category2);
			}
			if (checkedId == R.id.category_3) {
				List<Category> cat = map.get("1003");
				mAdapter.setItems(cat);
				titleTxt.setText(R.string.category3);
			}
			if (checkedId == R.id.category_4) {
				List<Category> cat = map.get("1004");
				mAdapter.setItems(cat);
				titleTxt.setText(R.string.category4);
			}
			if (checkedId == R.id.category_5) {
				List<Category> cat = map.get("1005");
				mAdapter.setItems(cat);
				titleTxt.setText(R.string.category5);
			}
			if (checkedId == R.id.category_6) {
				List<Category> cat = map.get("1006");
				mAdapter.setItems(cat);
				titleTxt.setText(R.string.category6);
			}
			if (checkedId == R.id.category_all) {
				mAdapter.setItems(cats);
				titleTxt.setText(R.string.allCategory);
			}
			// Needed because setItems does not notify the list itself.
			mAdapter.notifyDataSetChanged();
		}

	}
}
