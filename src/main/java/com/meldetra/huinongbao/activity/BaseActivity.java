/*
 * A base screen that other activities extend, supplying shared setup and helpers. onCreate
 * prepares the OrmLite helper, image display options, preferences, a refresh time label and the
 * log tag, and it must run before any helper because mContext, dBManager and imm are only set
 * there. Subclasses call initializeView after their layout is set, to wire whichever title-bar
 * buttons that layout has. The remaining methods cover request helpers that hand a caller's
 * Handler to NetFunction, province, city and county lookups from a SQLite database, GPS and update
 * prompts, toasts and input control. The database handle and the log tag are static, so every
 * instance shares them.
 */
package com.meldetra.huinongbao.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.hangqing.HangQingActivity;
import com.meldetra.huinongbao.activity.more.MoreMainActivity;
import com.meldetra.huinongbao.activity.shop.ShopListActivity;
import com.meldetra.huinongbao.bean.City;
import com.meldetra.huinongbao.bean.County;
import com.meldetra.huinongbao.bean.DingZhiInfo;
import com.meldetra.huinongbao.bean.MemberModel;
import com.meldetra.huinongbao.bean.Province;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.db.DatabaseHelper;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.push.ServiceManager;
import com.meldetra.huinongbao.util.DBManager;
import com.meldetra.huinongbao.util.LogUtil;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.j256.ormlite.dao.Dao;
import com.mobclick.android.MobclickAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.common.Log;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends OrmLiteBaseActivity<DatabaseHelper> implements View.OnClickListener, DialogInterface.OnDismissListener {
	/**
	 * Request code given to NetFunction by both collect helpers, so one handler cannot tell a shop
	 * collect from a product collect by this code alone.
	 */
	public final static int COLLECTCOM = 0x10;
	public final static int GETUNREADMSG = 15;
	protected Context mContext;

	/**
	 * Static, so all activities share one open handle; one activity closing it affects the others
	 * until a lookup reopens it.
	 */
	private static SQLiteDatabase database;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	
	/**
	 * Static and overwritten in each onCreate, so the static log helpers use the tag of the most
	 * recently created activity.
	 */
	private static String TAG="";

	protected NetFunction netFunction;
	private DBManager dBManager;
	/**
	 * Public and not final, unlike the request codes above it.
	 */
	public static int SELECTAREA = 1111;
	public String addInfo;
	private DatabaseHelper dbHelper;
	private Handler mHandler;

	protected SharedPreferences sharedPrefs;// 缓存
	private Dao<MemberModel, Integer> memberDao;
	private Dao<DingZhiInfo, Integer> dingZhiDao;

	public Button btnBack;
	protected TextView titleTxt;
	public Button areaBtn;
	public Button searchBtn;
	protected View search = null;
	protected ProgressDialog progressDialog = null;// 请求提示框
	protected HnApplicationLike application;
	protected String refreshLabel = "";
	InputMethodManager imm;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dbHelper = getHelper();
		mContext = this;
		dBManager = new DBManager(mContext);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The same drawable is used as placeholder, empty-URI image and failure image. RGB_565
		// stores 2 bytes per pixel instead of 4, halving bitmap memory at the cost of
		// transparency.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.company_img)
				.showImageForEmptyUri(R.drawable.company_img).showImageOnFail(R.drawable.company_img).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

		// Called for its side effect of filling sharedPrefs before any subclass reads that field.
		getSharedPreferences();

		// Captures the creation time once; getRefreshLable returns this value and does not
		// recompute it.
		refreshLabel = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		 TAG=LogUtil.makeLogTag(getClass().getSimpleName());
		 application =HnApplicationLike.getInstance(); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, and commit writes synchronously, so the flag
		// is false once any screen has been shown.
		setIsFirst();
		MobclickAgent.onResume(mContext);// 统计时长

	}

	/**
	 * Needs the layout already set, since findViewById returns null otherwise. The null checks let
	 * layouts that lack a back, area or search button still use this method.
	 */
	protected void initializeView() {
		btnBack = (Button) findViewById(R.id.goBack);
		if (btnBack != null) {
			btnBack.setOnClickListener(this);

		}
		titleTxt = (TextView) findViewById(R.id.titleTxt); // 获取各页面的标题
		areaBtn = (Button) findViewById(R.id.areaBtn);

		if (areaBtn != null) {
			areaBtn.setOnClickListener(this);
		}
		searchBtn = (Button) findViewById(R.id.searchBtn);
		if (searchBtn != null) {
			searchBtn.setOnClickListener(this);
			searchBtn.setOnFocusChangeListener(new FocusChangeListener());
		}
		//创建加载进度条
		progressDialog = ProgressDialog.createDialog(mContext,R.layout.customprogressdialog);
		progressDialog.setOnDismissListener(this);
		Window dialogWindow = progressDialog.getWindow();
		dialogWindow.getAttributes();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
	}
	/**
	 * Colours only the first character of each view red. Every text must be at least one character
	 * long, because the span always covers index 0 to 1.
	 */
	protected void SetTextColor(ArrayList<TextView>txt_Al)
	{
		for(int i=0;i<txt_Al.size();i++)
		{
			Spannable styledText =  new SpannableString(txt_Al.get(i).getText().toString());
			styledText.setSpan( new ForegroundColorSpan(Color.RED),0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
		    txt_Al.get(i).setText(styledText); 
		}
	   
	}
	/**
	 * Size in pixels of the default display, read through the window manager.
	 */
	protected int getScreenHeight() {
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		return display.getHeight();
	}

	protected int getScreenWidth() {
		Display display = this.getWindow().getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * Opens the search panel when the search button gains focus; the layout must contain
	 * R.id.search or findViewById returns null here.
	 */
	class FocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				findViewById(R.id.search).setVisibility(View.VISIBLE);
			}

		}

	}

	protected void getUnreadMsg(Handler iHandler) {
		// Does nothing for a user without an id, so a logged-out user sends no request.
		if (HnApplicationLike.getInstance().userInfo.getUserId() != null) {
			 netFunction = new NetFunction(this.mContext, iHandler, GETUNREADMSG);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
			// The map is turned into one JSON string and sent as the single form field
			// requestJsonStr; the collect helpers below use the same pattern.
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(NetRequest.queryUnReadMessageNum, params);
		}

	}

	protected void collectCompany(Handler iHandler, String shopId, String shopName) {
		netFunction = new NetFunction(this.mContext, iHandler, COLLECTCOM);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		// User id and login name come from preferences and may be null when nobody has logged in.
		map.put("userId", getSharedPreferences().getString("userId", null));
		map.put("shopId", shopId);
		map.put("shopName", shopName);
		map.put("loginName", getSharedPreferences().getString("username", null));
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.addShopCollect, params);

	}

	protected void collectProduct(Handler iHandler, String shopId, String shopName) {
		// Builds a new progress dialog each call and shows it before the request starts, replacing
		// the one from initializeView.
		progressDialog = ProgressDialog.createDialog(mContext,R.layout.customprogressdialog);
		progressDialog.setMessage(mContext.getString(R.string.doing_info));
		progressDialog.show();
		netFunction = new NetFunction(this.mContext, iHandler, COLLECTCOM);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", getSharedPreferences().getString("userId", null));
		// The shopId argument is sent under the productId key.
		map.put("productId", shopId);
		map.put("loginName", getSharedPreferences().getString("username", null));
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.addProductCollect, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBack:
			finish();
			break;
		case R.id.areaBtn:
			Intent intent = new Intent(this, SelectAreaActivity.class);
			// Opens region selection; its result returns to this activity with request code 0.
			startActivityForResult(intent, 0);
			break;
		case R.id.searchBtn:
			search = findViewById(R.id.search);
			search.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Looked up on every touch, because the search panel may not exist or may have been shown
		// since the last event.
		View search = findViewById(R.id.search);
		if (search != null) {
			float ey = event.getY();
			int[] location = new int[2];
			search.getLocationOnScreen(location);
			// A touch more than 70 pixels below the panel's top hides it. For a panel top at 200,
			// a touch at y 300 exceeds 270 and hides the panel, while y 250 leaves it visible.
			int y = location[1] + 70;
			if (ey > y) {
				search.setVisibility(View.GONE);
			}
		}
		// The event is always passed on, so hiding the panel never swallows the touch.
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The three item ids are matched one by one in onOptionsItemSelected and must stay in step
		// with it.
		menu.add(0, 20129999, 1, R.string.about).setIcon(R.drawable.menu_about);
		menu.add(0, 20128888, 1, R.string.setting).setIcon(R.drawable.menu_settings);
		menu.add(0, 20127777, 1, R.string.exitApplication).setIcon(R.drawable.systemexit_nor);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 20129999) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				// The version is appended straight after the app name with no separator.
				String title = mContext.getResources().getString(R.string.app_name) + versionName;
				builder.setTitle(title);
				// The whole asset file is read into one buffer and decoded as UTF-8 for the dialog
				// body; on a missing package or a read error the stack trace is printed and no
				// dialog appears.
				InputStream ins = getAssets().open("version.txt");
				int size = ins.available();
				byte[] buffer = new byte[size];
				ins.read(buffer);
				ins.close();
				String message = new String(buffer, "UTF-8");
				builder.setMessage(message);
				builder.show();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (item.getItemId() == 20127777) {
			logInfo( "exit application enter ");
			HnApplicationLike.getInstance().exitAll();
			logInfo( "exit application after ");
		} else if (item.getItemId() == 20128888) {
			ServiceManager.viewNotificationSettings(mContext);
		}

		// Every branch falls through to the default handling, so the return value comes from the
		// superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared static handle, so a screen still running reopens it through the lookup
		// methods on its next query.
		closeDataBase();
	}

	protected void openDataBase() {
		database = dBManager.openDatabase();
	}

	protected void closeDataBase() {
		if (database != null) {
			database.close();
		}
	}

	private void setIsFirst() {
		SharedPreferences pre = HnApplicationLike.getInstance().getSharedPreferences();
		SharedPreferences.Editor editFalse = pre.edit();
		editFalse.putBoolean("isFirst", false);
		editFalse.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnBoolean = true;
		// The back key. On the tab root screens it sends the user to the home screen instead
		// of finishing the activity, and returns true so the key counts as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((mContext instanceof TabSellBuyActivity) || (mContext instanceof MoreMainActivity)
					|| (mContext instanceof HangQingActivity) || (mContext instanceof ShopListActivity)) {
				// 把程序挂在后台
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				home.addCategory(Intent.CATEGORY_HOME);
				startActivity(home);
			} else {
				// Back on any screen other than the tab roots gets the default handling.
				returnBoolean = super.onKeyDown(keyCode, event);
			}
		} else {
			returnBoolean = super.onKeyDown(keyCode, event);
		}
		return returnBoolean;
	}

	/**
	 * Fetched from the helper once per activity instance and cached in the field; later calls
	 * reuse it.
	 */
	public Dao<DingZhiInfo, Integer> getDingZhiDao() throws SQLException {
		if (dingZhiDao == null) {
			dingZhiDao = dbHelper.getDao(DingZhiInfo.class);
		}
		return dingZhiDao;
	}

	public Dao<MemberModel, Integer> getMemberDao() throws SQLException {
		if (memberDao == null) {
			memberDao = dbHelper.getDao(MemberModel.class);
		}

		return memberDao;
	}

	/**
	 * Opens the shared database if it is missing or closed. Returns an empty list when the table
	 * has no rows and null if reading fails; rows come back ordered by province id.
	 */
	protected ArrayList<Province> getProvinces() {
		ArrayList<Province> list = null;
		if (database == null || !database.isOpen()) {
			openDataBase();
		}
		Cursor cur = database.rawQuery("SELECT PROVINCE_ID, PROVINCE_NAME from ddc_province order BY province_id", null);
		if (cur != null) {
			try {
				int num = cur.getCount();
				list = new ArrayList<Province>(num);
				if (cur.moveToFirst()) {
					do {
						String name = cur.getString(cur.getColumnIndex("PROVINCE_NAME"));
						String id = cur.getString(cur.getColumnIndex("PROVINCE_ID"));
						Province province = new Province();
						province.setProvinceId(id);
						province.setProvinceName(name);
						list.add(province);
					} while (cur.moveToNext());
				}
			} catch (Exception e) {
				logError(e.toString());
				list = null;
			} finally {
				cur.close();
			}
		}else{
			cur.close();
		}
		return list;
	}

	protected ArrayList<City> getCitys(String provinceId) {
		ArrayList<City> list = null;
		if (database == null || !database.isOpen()) {
			openDataBase();
		}
		// The id is bound as a query argument rather than concatenated into the SQL text.
		Cursor cur = database.rawQuery("SELECT CITY_ID, CITY_NAME from ddc_city where province_id = ?",
				new String[] { String.valueOf(provinceId) });
		if (cur != null) {
			try {
				int num = cur.getCount();
				list = new ArrayList<City>(num);
				if (cur.moveToFirst()) {
					do {
						String name = cur.getString(cur.getColumnIndex("CITY_NAME"));
						String id = cur.getString(cur.getColumnIndex("CITY_ID"));
						City city = new City();
						city.setCityId(id);
						city.setCityName(name);
						list.add(city);
					} while (cur.moveToNext());
				}
			} catch (Exception e) {
				logError(e.toString());
				list = null;
			} finally {
				cur.close();
			}
		}else{
			cur.close();
		}
		return list;
	}

	protected ArrayList<County> getCountys(String cityId) {
		ArrayList<County> list = null;
		if (database == null || !database.isOpen()) {
			openDataBase();
		}
		// Each county row also carries its city and province names and codes, so one query fills
		// the whole record.
		Cursor cur = database.rawQuery("SELECT COUNTY_ID, COUNTY_NAME,CITY_NAME,CITY_ID,PROVINCE_ID,PROVINCE_NAME from ddc_county where city_id = ?",
				new String[] { String.valueOf(cityId) });
		if (cur != null) {
			try {
				int num = cur.getCount();
				list = new ArrayList<County>(num);
				if (cur.moveToFirst()) {
					do {
						String name = cur.getString(cur.getColumnIndex("COUNTY_NAME"));
						String id = cur.getString(cur.getColumnIndex("COUNTY_ID"));
						String city = cur.getString(cur.getColumnIndex("CITY_NAME"));
						String province = cur.getString(cur.getColumnIndex("PROVINCE_NAME"));
						String city_code = cur.getString(cur.getColumnIndex("CITY_ID"));
						String province_code = cur.getString(cur.getColumnIndex("PROVINCE_ID"));
						County county = new County();
						county.setCountyId(id);
						county.setCountyName(name);
						county.setCityName(city);
						county.setProvinceName(province);
						county.setCidyCode(city_code);
						county.setProvinceCode(province_code);
						list.add(county);
					} while (cur.moveToNext());
				}
			} catch (Exception e) {
				logError(e.toString());
				list = null;
			} finally {
				cur.close();
				// Unlike the province and city lookups, this one closes the shared database after
				// every query, so the next lookup must reopen it.
				closeDataBase();
			}
		}else{
			cur.close();
			closeDataBase();
		}
		return list;
	}

	public String getStr(int resId) {
		return mContext.getResources().getString(resId);
	}

	public void showLongToast(String message) {
		Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}

	public void showShortToast(String message) {
		Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}

	protected View createTabView(String tabName) {
		// Inflated with no parent; the tab name is trimmed, so leading or trailing spaces in the
		// label are dropped.
		View view = LayoutInflater.from(this).inflate(R.layout.tab_tv, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_tab);
		tv.setText(tabName.trim());
		return view;
	}

	/**
	 * A no-argument overload of the framework method; it refreshes sharedPrefs from the
	 * application on every call.
	 */
	public SharedPreferences getSharedPreferences() {
		sharedPrefs = HnApplicationLike.getInstance().getSharedPreferences();
		return sharedPrefs;
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param view
	 */
	public void hideInput(View view) {
		// imm is set in onCreate, so these input helpers do nothing if called before it.
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void showInput(View view) {
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}

	}

	/**
	 * Location callbacks: a new fix starts an address lookup, a status change is only logged, and
	 * provider enable or disable is ignored.
	 */
	class gpsLocation implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			updateToNewLocation(location);

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			logInfo(String.valueOf(status));
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

	}

	public boolean isNetError(Message msg) {
		return Constants.NETERROR == msg.what;
	}

	public boolean isPhoneNumber(String phoneNumber) {
		// matches() needs the whole string to fit: 11 digits starting with 1. For example
		// 13800000000 passes while 1380000000 with ten digits fails. The argument must not be
		// null.
		String regExp = "^1[0-9]{10}";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(phoneNumber);
		return m.matches();
	}

	public boolean isEmpty(String str) {
		// True for null or the empty string; a string of spaces counts as not empty.
		return "".equals(str) || str == null;
	}

	/**
	 * 自动开启GPS
	 */
	public void turnGpsOn() {
		Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
		intent.putExtra("enabled", true);
		mContext.sendBroadcast(intent);
		// The allowed providers setting is a comma-separated list; if gps is not in it, the
		// location settings screen is opened instead.
		String provider = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (!provider.contains("gps")) {
			Intent intent11 = new Intent();
			// NEW_TASK is set because the intent may be started from a non-activity context.
			intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent11.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
			startActivity(intent11);
		}
	}

	/**
	 * 自动关闭GPS
	 */
	public void turnGPSOff() {
		// Only sends the broadcast and does not check whether GPS actually turned off.
		Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
		intent.putExtra("enabled", false);
		mContext.sendBroadcast(intent);
	}

	private void updateToNewLocation(Location location) {

		if (location != null) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			// make a get net
			netFunction = new NetFunction(mContext, mHandler, 0);
			RequestParams params = new RequestParams();
			params.put("ak", "YOUR_MAP_API_KEY");
			// Coordinates are sent as latitude then longitude joined by a comma, for example
			// 30.5,114.3.
			params.put("location", latitude + "," + longitude);
			params.put("output", "json");
			netFunction.sendStringRequest(NetRequest.getAddressInfo, params);
		} else {
			// A null location shows a toast asking the user to choose the address by hand.
			showLongToast("定位失败，请手动选择地址 ");
		}

	}

	/**
	 * Static flags shared by every activity.
	 */
	public static boolean wifiConnected = false;
	public static boolean mobileConnected = false;

	public void updateApp() {
		Log.LOG = false;
		// Allows update checks on any network and turns off the automatic prompt, so the listener
		// below decides whether to show the dialog.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Only status 0 shows a dialog; every other status is ignored.
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
					break;
				}
			}
		});
		UmengUpdateAgent.update(mContext);
	}

	public void connectPushServer() {
		// When the user is logged in this only writes a log line; nothing else happens here.
		if (HnApplicationLike.getInstance().isLogin()) {
			logInfo("ServiceManager push started");
		}
	}

	public String getRefreshLable() {
		return refreshLabel;
	}

	/**
	 * Static, so any code can log; both helpers use the shared TAG described above.
	 */
	public static void logError(String msg) {
		LogUtil.e(TAG,msg);
	}
	
	public static void logInfo(String msg){
		LogUtil.i(TAG,msg);
	}
}
