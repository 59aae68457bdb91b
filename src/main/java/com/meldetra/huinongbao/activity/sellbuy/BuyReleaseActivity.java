/*
 * Screen for creating or editing a purchase request. It collects product name, quantity, price,
 * unit, street, area and a start and end date, checks them, and posts them to the server. An
 * "infoId" extra loads an existing record and later sends an update; a "mybuy" extra switches to
 * publishing a new record, and for users whose attestation is not "2" it first asks how many
 * records exist. Every form request goes through a NetFunction that replies to mHandler, which
 * branches on the "Who" code. mapData holds server-side values (ids, type, area code) shared by
 * loading, area selection, GPS lookup and submission. The GPS button starts GpsService;
 * GpsReceiver gets the coordinates and sendGpsInfo turns them into an area through
 * locationHandler.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.SelectAreaActivity;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.service.GpsService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BuyReleaseActivity extends BaseActivity{
	private EditText productName, productCatagory, productNum, productPrice,
			productStreet, productDes, selectLoc, date1, date2;
	// 确定按钮
	private Button confirmBtn;
	private LinearLayout loading;
	private ScrollView mainContent;
	private Spinner spinner;
	/**
	 * Start and end dates as Calendars cleared to midnight, compared only in updateDisplay; null
	 * means not picked, or rejected, on this screen. Dates loaded from the server set only the
	 * text fields, so these stay null until the user picks a date.
	 */
	Calendar CanDate1;
	Calendar CanDate2;
	private Button gpsBtn;
	private String areaId = "";
	/**
	 * Date last picked or seeded, with a zero-based month as Calendar uses, so the displayed text
	 * adds 1 to mMonth.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Record count returned by the GETINFONUM request; 10 or more closes the screen.
	 */
	private static int total;
	/**
	 * Broadcast action that GpsReceiver is registered for in onCreate.
	 */
	static final String ACTION_GPS_SMS = "com.huinong.gps";
	// 请求关键字
	private static final int GETEDITINFO = 2;// 查询我的求购明细信息
	private static final int EDITINFO = 3;// 编辑求购信息
	private static final int GETINFONUM = 4;

	String catCode;
	String catName;
	/**
	 * Spinner position i is sent as keys[i], and a loaded unit code selects position i, so the
	 * spinner entries must follow this order and number no more than 22.
	 */
	String keys[] = new String[] { "PRODUCT_MEASURE_UNIT_001",
			"PRODUCT_MEASURE_UNIT_002", "PRODUCT_MEASURE_UNIT_003",
			"PRODUCT_MEASURE_UNIT_004", "PRODUCT_MEASURE_UNIT_005",
			"PRODUCT_MEASURE_UNIT_006", "PRODUCT_MEASURE_UNIT_007",
			"PRODUCT_MEASURE_UNIT_008", "PRODUCT_MEASURE_UNIT_009",
			"PRODUCT_MEASURE_UNIT_010", "PRODUCT_MEASURE_UNIT_011",
			"PRODUCT_MEASURE_UNIT_012", "PRODUCT_MEASURE_UNIT_013",
			"PRODUCT_MEASURE_UNIT_014", "PRODUCT_MEASURE_UNIT_015",
			"PRODUCT_MEASURE_UNIT_016", "PRODUCT_MEASURE_UNIT_017",
			"PRODUCT_MEASURE_UNIT_018", "PRODUCT_MEASURE_UNIT_019",
			"PRODUCT_MEASURE_UNIT_020", "PRODUCT_MEASURE_UNIT_021",
			"PRODUCT_MEASURE_UNIT_022" };
	/**
	 * Chooses the confirm action: true runs publishInfo, false (the default) runs
	 * editBuyInfoToNet.
	 */
	private boolean myPublishFlag = false;// 是否是求购发布标识

	/**
	 * Filled from the loaded record, from area selection and from the GPS lookup, and read back
	 * when the form is submitted.
	 */
	Map<String, String> mapData = new HashMap<String, String>();// 存储请求需要的上传参数
	/**
	 * The date field the open picker writes to; onPrepareDialog sets it before the picker can
	 * report a date.
	 */
	private EditText date;
	GpsReceiver gpsReceiver = null;
	Intent gpsIntent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_buyrelease);
		initializeView();
		titleTxt.setText(R.string.my_buy);
		spinner = (Spinner) findViewById(R.id.dws);
		gpsIntent = new Intent(this, GpsService.class);
		gpsReceiver = new GpsReceiver();
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(gpsReceiver, new IntentFilter(ACTION_GPS_SMS));
		// Edit mode: the category is locked because the record keeps its own type, and the form
		// stays hidden until the detail request answers.
		if (getIntent() != null && getIntent().getStringExtra("infoId") != null
				&& !getIntent().getStringExtra("infoId").toString().equals("")) {
			productCatagory.setEnabled(false);
			productCatagory.setClickable(false);
			// 获取我的求购明细
			String infoId = getIntent().getStringExtra("infoId");
			getBuyInfoFromNet(infoId);
		}
		// Checked separately from the edit branch, so if both extras arrive both requests run and
		// the confirm button publishes.
		if (getIntent() != null
				&& getIntent().getStringExtra("mybuy") != null) {
			myPublishFlag = true;
			catCode = getIntent().getStringExtra("catCode");
			productCatagory.setText(getIntent().getStringExtra("catName"));
			productCatagory.setEnabled(false);
			productCatagory.setClickable(false);
			logInfo("infotype : "
					+ getIntent().getStringExtra("catCode")
					+ " name : "
					+ getIntent().getStringExtra("catName"));
			// 发布时，如果不是认证用户，需要请求认证次数
			String attentionStatus = HnApplicationLike.getInstance().userInfo
					.getattestation();

			// A null attestation skips the count request, as does "2".
			if (attentionStatus != null
					&& !attentionStatus.trim().equals("2")) {// 未认证
				getInfoNumFromNet();
			}
		}
	}

	// 获取查询认证信息条数接口请求
	private void getInfoNumFromNet() {
		// The form stays hidden behind the loading view until mHandler answers, on success or on
		// network error.
		loading.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
		// netFunction is one shared field, reset by every request method here.
		netFunction = new NetFunction(mContext, mHandler, GETINFONUM);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.queryMyRequireNum, params);
	}

	// 请求网络，获取求购信息明细
	private void getBuyInfoFromNet(String infoId) {
		loading.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
		netFunction = new NetFunction(mContext, mHandler, GETEDITINFO);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("infoId", infoId);
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.queryMyRequireDetail, params);
	}

	@Override
	protected void onResume() {
		// Reseeds the picker date to today, so a picker opened after the activity resumes starts
		// on today rather than on the last picked date.
		super.onResume();
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes what the GPS button and onCreate started: GPS, the receiver and the service.
		turnGPSOff();
		unregisterReceiver(gpsReceiver);
		stopService(gpsIntent);
	}

	/**
	 * Returns true as soon as one check fails, after a toast with that check's message; later
	 * checks are not shown. Quantity must be a whole number from 1 to 99999, so "0" is rejected.
	 */
	public boolean isNull() {
		boolean isNull = false;
		if (isEmpty(productName.getText().toString())) {
			isNull = true;
			showShortToast(getStr(R.string.product_null));
			return isNull;
		}
		if (isEmpty(productNum.getText().toString())) {
			isNull = true;
			showShortToast(getStr(R.string.num_null));
			return isNull;
		}
		if (isEmpty(productPrice.getText().toString())) {
			isNull = true;
			showShortToast(getStr(R.string.price_null));
			return isNull;
		}
		if (isEmpty(productStreet.getText().toString())) {
			isNull = true;
			showShortToast(getStr(R.string.street_null));
			return isNull;
		}
		if (isEmpty(selectLoc.getText().toString())) {
			isNull = true;
			showShortToast(getStr(R.string.address_null));
			return isNull;
		}
		if (isEmpty(date1.getText().toString())) {
			isNull = true;
			showShortToast(getStr(R.string.data_null));
			return isNull;
		}
		if (isEmpty(date2.getText().toString())) {
			isNull = true;
			showShortToast(getStr(R.string.data_null));
			return isNull;
		}
		if (productName.getText().toString().length() > 30) {
			isNull = true;
			showShortToast(getStr(R.string.product_name_length_tip));
			return isNull;
		}
		if (Integer.valueOf(productNum.getText().toString()) > 99999
				|| Integer.valueOf(productNum.getText().toString()) < 1) {
			isNull = true;
			showShortToast(getStr(R.string.product_number_length_tip));
			return isNull;
		}
		return isNull;
	}

	@Override
	protected void initializeView() {
		super.initializeView();
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		mainContent = (ScrollView) findViewById(R.id.mainContent);
		productName = (EditText) findViewById(R.id.pro_name);
		productCatagory = (EditText) findViewById(R.id.product_catagory);
		productNum = (EditText) findViewById(R.id.product_num);
		productPrice = (EditText) findViewById(R.id.product_price);
		productStreet = (EditText) findViewById(R.id.street);
		productDes = (EditText) findViewById(R.id.product_des);
		date1 = (EditText) findViewById(R.id.date1);
		date2 = (EditText) findViewById(R.id.date2);
		// TYPE_NULL keeps the keyboard away from the date and area fields, which are filled only
		// by the picker and the area screen.
		date1.setInputType(InputType.TYPE_NULL);
		date2.setInputType(InputType.TYPE_NULL);
		date2.setOnClickListener(this);
		date1.setOnClickListener(this);
		// Listening for focus as well as clicks makes the picker open even when a tap only moves
		// focus to the field.
		date1.setOnFocusChangeListener(focusChangeListener);
		date2.setOnFocusChangeListener(focusChangeListener);
		gpsBtn = (Button) findViewById(R.id.gpsBtn);
		gpsBtn.setOnClickListener(this);
		selectLoc = (EditText) findViewById(R.id.selectLoc);
		selectLoc.setInputType(InputType.TYPE_NULL);
		selectLoc.setOnClickListener(this);
		selectLoc.setOnFocusChangeListener(focusChangeListener);
		confirmBtn = (Button) findViewById(R.id.confirm);
		confirmBtn.setOnClickListener(this);
		// 设置文字长度
		productNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		productPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
		productName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// SelectAreaActivity
		if (v.getId() == R.id.selectLoc) {
			Intent intent = new Intent(mContext, SelectAreaActivity.class);
			startActivityForResult(intent, SELECTAREA);
		}
		// 打开GPS
		else if (v.getId() == R.id.gpsBtn) {
			turnGpsOn();
			showLongToast("正在GPS定位,请稍后…");
			startService(gpsIntent);
		} else if (v.getId() == R.id.date1) {
			// Dialog id 1 targets date1 and 2 targets date2; onPrepareDialog makes that mapping.
			showDialog(1);
		} else if (v.getId() == R.id.date2) {
			showDialog(2);
		} else if (v.getId() == R.id.confirm) {
			// Only a form that passes every check in isNull is sent.
			if (!isNull()) {
				if (myPublishFlag) {
					publishInfo();
				} else {
					editBuyInfoToNet();
				}
			}
		} else if (v.getId() == R.id.goBack) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_OK like the goBack button, so the caller gets the same result either
		// way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 发布求购接口 */
	private void publishInfo() {
		loading.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
		netFunction = new NetFunction(mContext, mHandler, EDITINFO);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		// infoCity is set only by area selection or the GPS lookup; with neither the map holds
		// null for it.
		map.put("infoCity", mapData.get("infoCity"));
		map.put("infoDesc", productDes.getText().toString().trim());
		map.put("infoEndTime", date2.getText().toString().trim());
		map.put("infoName", productName.getText().toString().trim());
		map.put("infoNum", productNum.getText().toString().trim());
		map.put("infoPrice", productPrice.getText().toString().trim());
		map.put("infoStartTime", date1.getText().toString().trim());
		map.put("infoUnit", keys[spinner.getSelectedItemPosition()]);
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
		map.put("infoAddr", productStreet.getText().toString().trim());
		// The type comes from the catCode extra of publish mode, not from the category field.
		map.put("infoType",
				getIntent().getStringExtra("catCode"));
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.addMyRequireInfo, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SelectArea 返回结果
		if (requestCode == SELECTAREA && resultCode == RESULT_OK && data != null) {
			String countyId = data.getStringExtra("countyId");
			String cityName = data.getStringExtra("name");
			if (countyId != null && cityName != null) {
				mapData.put("infoCity", countyId);
				mapData.put("infoCityCN", cityName);
				selectLoc.setText(cityName);
			}
		}
	}

	/** 编辑求购信息接口 */
	private void editBuyInfoToNet() {
		loading.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
		netFunction = new NetFunction(mContext, mHandler, EDITINFO);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		// Record id, type and owner come from mapData, which the GETEDITINFO response fills, so an
		// update relies on that response having arrived.
		map.put("infoId", mapData.get("infoId"));
		map.put("infoCity", mapData.get("infoCity"));
		map.put("infoDesc", productDes.getText().toString().trim());
		map.put("infoEndTime", date2.getText().toString().trim());
		map.put("infoName", productName.getText().toString().trim());
		map.put("infoNum", productNum.getText().toString().trim());
		map.put("infoPrice", productPrice.getText().toString().trim());
		map.put("infoStartTime", date1.getText().toString().trim());
		map.put("infoType", mapData.get("infoType"));
		map.put("infoUnit", keys[spinner.getSelectedItemPosition()]);
		map.put("userId", mapData.get("userId"));
		map.put("infoAddr", productStreet.getText().toString().trim());
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.updateMyRequireInfo, params);
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Keeps the picked date so the next opening of the same dialog starts there, then
			// writes it to the target field.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Runs once per dialog id for managed dialogs, so later openings are seeded by
		// onPrepareDialog instead.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Any id other than 1 is treated as the end date.
		if (id == 1) {
			date = date1;
		} else {
			date = date2;
		}
		((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
	}

	/**
	 * Writes the picked date into the field chosen in onPrepareDialog, unless both dates are set
	 * and the end falls before the start. In that case the field just picked is cleared and its
	 * Calendar is reset to null, so an end date before the start clears the end field and the
	 * start is kept. Text is year-month-day without padding: a picked monthOfYear of 0 with day 5
	 * is shown with "-1-5".
	 */
	protected void updateDisplay() {
		if (date == date1) {
			if (CanDate1 == null) {
				CanDate1 = Calendar.getInstance();
			}
			// clear() drops the time of day, so two picks on the same day compare as equal and are
			// accepted.
			CanDate1.clear();
			CanDate1.set(mYear, mMonth, mDay);
		}
		if (date == date2) {
			if (CanDate2 == null) {
				CanDate2 = Calendar.getInstance();
			}
			CanDate2.clear();
			CanDate2.set(mYear, mMonth, mDay);
		}

		if (CanDate1 != null && CanDate2 != null) {
			if (CanDate2.before(CanDate1)) {
				showShortToast(getStr(R.string.datacompare_false));
				date.setText("");
				if (date == date1) {
					CanDate1 = null;
				} else {
					CanDate2 = null;
				}
			} else {
				date.setText(new StringBuilder().append(mYear).append("-")
						.append(mMonth + 1).append("-").append(mDay));

			}
		} else {
			date.setText(new StringBuilder().append(mYear).append("-")
					.append(mMonth + 1).append("-").append(mDay));

		}
		if (date1.getText().toString() == null
				|| date2.getText().toString() == null) {
			date.setText(new StringBuilder().append(mYear).append("-")
					.append(mMonth + 1).append("-").append(mDay));
		}

	}

	View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only gaining focus opens the picker or the area screen; losing it does nothing.
			if (hasFocus) {
				switch (v.getId()) {
				case R.id.date1:
					showDialog(1);
					break;
				case R.id.date2:
					showDialog(2);
					break;
				case R.id.selectLoc:
					Intent intent = new Intent(BuyReleaseActivity.this,
							SelectAreaActivity.class);
					startActivityForResult(intent, SELECTAREA);
				default:
					break;
				}
			}
		}
	};

	// 对来自handler的消息做出响应
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On a network error the form is shown again so the user can retry; no reply is
			// parsed.
			if (isNetError(msg)) {
				loading.setVisibility(View.GONE);
				mainContent.setVisibility(View.VISIBLE);
				return;
			}
			loading.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);
			Bundle b = msg.getData();
			try {
				String s = b.getString("string");
				JSONObject jbo = new JSONObject(s);
				String replyCode = jbo.getString("replyCode");
				// 查询条数接口返回
				if (b.getInt("Who") == GETINFONUM) {
					if ("0".equals(replyCode)) {
						JSONObject result = jbo.getJSONObject("ResultData");
						total = Integer.valueOf(result.getString("allNo"));
						if (total >= 10) {
							setResult(RESULT_OK);
							finish();
							showLongToast(getStr(R.string.mybuy_product_tip));
						}
					}
				}
				// Copies every field of the loaded record into the form and into mapData, which
				// editBuyInfoToNet later reads for id, type, owner and area.
				if (b.getInt("Who") == GETEDITINFO) {
					if ("0".equals(replyCode)) {
						loading.setVisibility(View.GONE);
						mainContent.setVisibility(View.VISIBLE);
						JSONObject result = jbo.getJSONObject("ResultData");
						JSONObject requireItem = result
								.getJSONObject("requireItem");
						mapData.put("userId", requireItem.getString("userId"));
						mapData.put("infoId", requireItem.getString("infoId"));
						String pname = requireItem.getString("infoName");
						productName.setText(pname);
						mapData.put("infoName", pname);
						String procata = requireItem.getString("infoTypeCN");
						productCatagory.setText(procata);
						mapData.put("infoTypeCN", procata);
						mapData.put("infoType", requireItem.getString("infoType"));
						String pnum = requireItem.getString("infoNum");
						productNum.setText(pnum);
						mapData.put("infoNum", requireItem.getString("infoNum"));
						String price = requireItem.getString("infoPrice");
						productPrice.setText(price);
						mapData.put("infoPrice",
								requireItem.getString("infoPrice"));
						String pstreet = requireItem.getString("infoAddr");
						productStreet.setText(pstreet);
						mapData.put("infoAddr",
								requireItem.getString("infoAddr"));
						String startDate = requireItem.getString("infoStartTime");
						date1.setText(startDate);
						mapData.put("infoStartTime", startDate);
						String endDate = requireItem.getString("infoEndTime");
						date2.setText(endDate);
						mapData.put("infoEndTime", endDate);
						String des = requireItem.getString("infoDesc");
						productDes.setText(des);
						mapData.put("infoDesc", des);
						String city = requireItem.getString("infoCityCN");
						selectLoc.setText(city);
						mapData.put("infoCityCN", city);
						mapData.put("infoCity",
								requireItem.getString("infoCity"));
						String unit = requireItem.getString("infoUnit");
						mapData.put("infoUnit", unit);
						logInfo("unit : " + unit);
						// Selects the spinner entry whose key matches the loaded unit; an unknown
						// unit leaves the spinner on its current item.
						for (int i = 0; i < keys.length; i++) {
							if (keys[i].equals(unit)) {
								spinner.setSelection(i);
							}
						}
					} else {
						showShortToast(getStr(R.string.get_mybuy_info_fail));
					}
				}
				// Shared by publish and update, since both use EDITINFO; success closes the screen
				// with RESULT_OK so the caller can refresh.
				if (b.getInt("Who") == EDITINFO) {
					if ("0".equals(replyCode)) {
						selectLoc.setText(mapData.get("infoCityCN"));
						showShortToast(getStr(R.string.publish_mybuy_info_success));
						setResult(RESULT_OK);
						finish();
					} else {
						showShortToast(getStr(R.string.publish_mybuy_info_fail));
					}
				}
			} catch (Exception e) {
				// Any parse error or missing key, for any request, ends here with the same
				// load-failure toast.
				e.printStackTrace();
				showShortToast(getStr(R.string.get_mybuy_info_fail));
			}
		}
	};

	/**
	 * 根据坐标获取地址信息
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	public void sendGpsInfo(String latitude, String longitude) {
		// Strings from GpsReceiver are never null, so a broadcast without coordinates still
		// arrives as "0.0" values and is sent.
		if (latitude != null && longitude != null) {
			netFunction = new NetFunction(mContext, locationHandler, 5);
			RequestParams params = new RequestParams();
			params.put("ak", "YOUR_MAP_API_KEY");
			// The lookup expects latitude first, as "lat,lon".
			params.put("location", new StringBuilder(String.valueOf(latitude))
					.append(",").append(longitude).toString());
			params.put("output", "json");
			netFunction.sendStringRequest(NetRequest.getAddressInfo, params);
		} else {
			showLongToast("定位失败，请手动选择地址 ");
		}
	}

	private Handler locationHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isNetError(msg)) {
				loading.setVisibility(View.GONE);
				return;
			}
			Bundle data = msg.getData();
			String jsonStr = data.getString("string");
			try {
				logInfo(jsonStr);
				JSONObject jo = new JSONObject(jsonStr);

				String replyCode = jo.getString("replyCode");
				// On success the county id becomes infoCity for submission, and the shown address
				// joins province, city and county names with no separator.
				if ("0".equals(replyCode)) {
					areaId = jo.getJSONObject("ResultData").getString(
							"COUNTY_ID");
					mapData.put("infoCity", areaId);
					String prov = jo.getJSONObject("ResultData").getString(
							"PROVINCE_NAME");
					String city = jo.getJSONObject("ResultData").getString(
							"CITY_NAME");
					String coun = jo.getJSONObject("ResultData").getString(
							"COUNTY_NAME");
					String address = prov + city + coun;
					selectLoc.setText(address);
					showLongToast(address);
				} else {
					showLongToast("定位失败");
				}

			} catch (Exception e) {
				showLongToast("定位失败");
			} finally {
				// Runs on success, on a failure reply and on a parse error, so the form never
				// stays hidden after a lookup.
				loading.setVisibility(View.GONE);
				mainContent.setVisibility(View.VISIBLE);
			}
		}
	};
	
	class GpsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "dlat" or "dlon" extra becomes 0 through the default values.
			if (intent != null) {
				double dlat = 0;
				double dlon = 0;
				dlat = intent.getDoubleExtra("dlat", dlat);
				String lon = String.valueOf(intent.getDoubleExtra("dlon", dlon));
				String lat = String.valueOf(dlat);
				sendGpsInfo(lat, lon);
			}
		}

	}
	
	/**
	 * toString returns only value, so an adapter that renders items through toString shows the
	 * value while key stays with the item.
	 */
	public class Pair {
		public String key;
		public String value;

		public Pair(String key, String value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}
	}
}
