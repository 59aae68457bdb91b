/*
 * Lets the user publish a supply product or, when started with isEdit, load and update an existing
 * one. The form gathers name, total, unit, validity, location and priced quantity tiers, each tier
 * added as a row through a dialog. The location comes from the area picker or from a GPS broadcast
 * looked up through sendGpsInfo. Publishing uploads the chosen images one at a time: each upload
 * reply on mHandler or editHandler starts the next upload or, after the last, sends the add or
 * update request. That request is built from the form, the uploaded paths in imgs and the rows in
 * priceLayout. The update relies on editHandler having first filled oid, imgsIds, detailId and the
 * row tags from the loaded product.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.SelectAreaActivity;
import com.meldetra.huinongbao.activity.more.personal.BuyerActivity;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.net.UploadThread;
import com.meldetra.huinongbao.service.GpsService;
import com.meldetra.huinongbao.util.PictureHelper;
import com.meldetra.huinongbao.util.Util;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 供应发布
 * 
 */
public class SellReleaseActivity extends BaseActivity {

	private Button uploadBtn;

	/**
	 * Preview of the first selected image that decodes; it is kept between photo picks and only
	 * replaced when slot 0 decodes or the field is still null.
	 */
	private Bitmap bitmap;
	/**
	 * One dialog reused for every tier: addPrice replaces its content each time, and its confirm
	 * and cancel buttons report back to this activity's onClick.
	 */
	private Dialog dialog;
	private String catName;// 类目名称
	private String catCode;	
	private Button delPrice, gpsBtn;
	/**
	 * Request code for the photo picker, matched in onActivityResult.
	 */
	private int SELPHO = 2222;
	private Button addPrice, confirmRea;
	private EditText proNameTxt, proCountTxt, proCatName, streetAdd;
	/**
	 * minCount, maxCount and price point into the current add-price dialog and are reassigned each
	 * time addPrice opens it; the confirmBtn case reads them.
	 */
	private EditText detailTxt, selectLoc, minCount, maxCount, price;
	private ImageView proImage;
	private LinearLayout priceLayout;
	private String areaId;
	private Spinner spinner;
	private Spinner validateTime;
	private LinearLayout loading;
	private ScrollView mainContent;
	/**
	 * The image arrays are indexed by slot 0 to 2. selPaths holds local files picked for upload,
	 * imgs the server paths sent in requests, and relativePath, fullPath and imgsIds the values
	 * loaded in edit mode.
	 */
	String[] relativePath = { "", "", "" };
	String[] imgsIds = { "", "", "" };
	/**
	 * oid is the product OID taken from the loaded product and sent by sendEditRequset; idEdit is
	 * the isEdit extra.
	 */
	String oid;
	boolean idEdit;
	String[] imgs = { "", "", "" };
	String[] fullPath = { "", "", "" };
	String[] selPaths = { "", "", "" };
	/**
	 * OIDs of loaded tier rows, also stored as each row view's tag.
	 */
	String[] priceIds={"","",""};

	/**
	 * Spinner position i is sent as keys[i]; editHandler maps a loaded totalType back to a
	 * position by equality, so the spinner may have at most these 22 entries.
	 */
	String[] keys = { "PRODUCT_MEASURE_UNIT_001", "PRODUCT_MEASURE_UNIT_002",
			"PRODUCT_MEASURE_UNIT_003", "PRODUCT_MEASURE_UNIT_004",
			"PRODUCT_MEASURE_UNIT_005", "PRODUCT_MEASURE_UNIT_006",
			"PRODUCT_MEASURE_UNIT_007", "PRODUCT_MEASURE_UNIT_008",
			"PRODUCT_MEASURE_UNIT_009", "PRODUCT_MEASURE_UNIT_010",
			"PRODUCT_MEASURE_UNIT_011", "PRODUCT_MEASURE_UNIT_012",
			"PRODUCT_MEASURE_UNIT_013", "PRODUCT_MEASURE_UNIT_014",
			"PRODUCT_MEASURE_UNIT_015", "PRODUCT_MEASURE_UNIT_016",
			"PRODUCT_MEASURE_UNIT_017", "PRODUCT_MEASURE_UNIT_018",
			"PRODUCT_MEASURE_UNIT_019", "PRODUCT_MEASURE_UNIT_020",
			"PRODUCT_MEASURE_UNIT_021", "PRODUCT_MEASURE_UNIT_022" };

	/**
	 * Validity choices in hours, indexed by the validateTime spinner position for both sending and
	 * restoring.
	 */
	int[] times = new int[6];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sellrelease);
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		mainContent = (ScrollView) findViewById(R.id.mainContent);
		// finish() only schedules closing, so onCreate keeps running the rest of its setup after
		// isSeller rejects the user.
		isSeller();
		Intent intent = getIntent();
		catName = intent.getStringExtra("catName");
		catCode = intent.getStringExtra("catCode");
		initializeView();
		// 有效期选项，以小时计
		Calendar ca = Calendar.getInstance();
		// Calendar.add clamps the day to the new month's length and each add builds on the last,
		// so starting on 31 January gives 28 or 29 February, then a date in late March rather than
		// the 31st.
		Date date1 = new Date();
		ca.setTime(date1);
		long t1 = date1.getTime();
		ca.add(Calendar.MONTH, 1);
		Date date2 = ca.getTime();
		long t2 = date2.getTime();
		// Whole hours, truncated: a 30-day month is 2,592,000,000 ms, which becomes 720 hours, and
		// a month that loses an hour to a clock change gives 719.
		int oneMonthHours = (int) ((t2 - t1) / 1000 / 3600);
		ca.add(Calendar.MONTH, 1);
		Date date3 = ca.getTime();
		long t3 = date3.getTime();
		int twoMonthHours = (int) ((t3 - t1) / 1000 / 3600);
		ca.add(Calendar.MONTH, 1);	
		Date date4 = ca.getTime();
		long t4 = date4.getTime();
		int threeMonthHours = (int) ((t4 - t1) / 1000 / 3600);
		// Adds three more months on top of the three already added, so sixMonthHours covers six months.
		ca.add(Calendar.MONTH, 3);
		Date date5 = ca.getTime();
		long t5 = date5.getTime();
		int sixMonthHours = (int) ((t5 - t1) / 1000 / 3600);
		// 240 and 480 hours are 10 and 20 days; the others depend on the current date.
		times[0] = 240;
		times[1] = 480;
		times[2] = oneMonthHours;
		times[3] = twoMonthHours;
		times[4] = threeMonthHours;
		times[5] = sixMonthHours;
		
		// While the activity exists, broadcasts with ACTION_GPS_SMS reach gpsReceiver; onDestroy
		// unregisters it and stops the service started from gpsIntent.
		gpsIntent = new Intent(this, GpsService.class);
		gpsReceiver = new GpsReceiver();
		registerReceiver(gpsReceiver, new IntentFilter(ACTION_GPS_SMS));
		
		/** 编辑 */
		idEdit=intent.getBooleanExtra("isEdit", false);
		// The form stays hidden until editHandler handles the product reply, which fills the
		// fields, image arrays and tier rows.
		if (idEdit) {
			loading.setVisibility(View.VISIBLE);
			mainContent.setVisibility(View.GONE);
			netFunction = new NetFunction(mContext, editHandler, 0);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("loginName", HnApplicationLike.getInstance().userInfo
					.getloginName());
			map.put("productId", intent.getStringExtra("productId"));
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(
					NetRequest.getMobileEditProduct, params);
		}			
	}

	/**
	 * Sends a logged-in user whose identity equals "12" (ignoring case) to BuyerActivity and
	 * closes this screen.
	 */
	private void isSeller() {
		if (HnApplicationLike.getInstance().isLogin()
				&& HnApplicationLike.getInstance().userInfo.getidentity()
						.equalsIgnoreCase("12")) {
			showShortToast("成为卖家才能发布供应产品！");
			startActivity(new Intent(getApplicationContext(),
					BuyerActivity.class));
			finish();
		}
	}

	@Override
	protected void initializeView() {
		super.initializeView();
		uploadBtn = (Button) findViewById(R.id.uploadBtn);
		uploadBtn.setOnClickListener(this);
		proImage = (ImageView) findViewById(R.id.proImgBtn);
		dialog = new Dialog(this, R.style.CommonDialog);
		dialog.setCanceledOnTouchOutside(true);
		gpsBtn=(Button)findViewById(R.id.gpsBtn);
		gpsBtn.setOnClickListener(this);	
		addPrice = (Button) findViewById(R.id.addPrice);
		addPrice.setOnClickListener(this);
		confirmRea = (Button) findViewById(R.id.confirmRea);
		confirmRea.setOnClickListener(this);
		proNameTxt = (EditText) findViewById(R.id.proNameTxt);
		proCatName = (EditText) findViewById(R.id.proCatName);
		// In edit mode this text is replaced by cellTypeName from the loaded product.
		proCatName.setText(catName);
		proCountTxt = (EditText) findViewById(R.id.proCountTxt);
		// A five-character total keeps the largest typed value at 99999, which Integer.parseInt
		// handles within int range.
		proNameTxt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		proCountTxt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		streetAdd = (EditText) findViewById(R.id.streetAdd);
		detailTxt = (EditText) findViewById(R.id.detailTxt);
		spinner = (Spinner) this.findViewById(R.id.dws);
		validateTime = (Spinner) this.findViewById(R.id.validateTime);
		priceLayout = (LinearLayout) findViewById(R.id.layoutPrice);
		selectLoc = (EditText) findViewById(R.id.selectLoc);
		// Both a click and gaining focus open SelectAreaActivity; the chosen county comes back in
		// onActivityResult under SELECTAREA.
		selectLoc.setInputType(InputType.TYPE_NULL);// 禁止键盘输入
		selectLoc.setOnClickListener(this);
		selectLoc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Intent intent = new Intent(SellReleaseActivity.this,
							SelectAreaActivity.class);
					startActivityForResult(intent, SELECTAREA);
				}
			}
		});
		titleTxt.setText(R.string.my_sell);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on resume unless an upload dialog is still showing, so the upload messages keep
		// using the dialog that is on screen.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.createDialog(mContext,
					R.layout.customprogressdialog);
			progressDialog.setOnDismissListener(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		turnGPSOff();
		unregisterReceiver(gpsReceiver); 
		stopService(gpsIntent);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Validates the dialog's values against the last row and the total, then adds them as a
		// new row.
		case R.id.confirmBtn: {// 确认
			LayoutInflater mInflater = LayoutInflater.from(this);
			// Child 0 of priceLayout is never a tier row, so lastInt stays 0 until at least one
			// row exists.
			View priceView = priceLayout.getChildAt(priceLayout.getChildCount() - 1);
			int lastInt = 0;
			if (priceLayout.getChildCount() > 1) {
				TextView lastMin = (TextView) priceView.findViewById(R.id.maxCountTxt);
				String lastMinValue = lastMin.getText().toString();
				lastInt = Integer.parseInt(lastMinValue);
			}
			final String minValue = minCount.getText().toString();
			final String maxValue = maxCount.getText().toString();
			if (Util.isEmpty(minValue) || Util.isEmpty(maxValue)) {
				showShortToast("订货量不能为空");
				break;
			}
			if (Util.isEmpty(price.getText().toString())) {
				showShortToast("单价不能为空");
				break;
			}
			int minInt =Integer.parseInt(minValue);
			int maxInt=Integer.parseInt(maxValue);
			// Tiers must not overlap downward: after a row 1–100, a new minimum of 100 passes and
			// 99 is rejected. The total and max-over-min checks come next, in that order.
			if (minInt < lastInt) {
				showShortToast("订货量最小值不能小于上一级价格最大值");
				break;
			}
			// addPrice refuses to open the dialog while the total is blank, so this text is set
			// when the value is read here.
			int proCount=Integer.parseInt(proCountTxt.getText().toString().trim());
			if (proCount < maxInt) {
				showShortToast("订货量最大值不能大于总数量");
				break;
			}
			if(maxInt<minInt){
				showShortToast("订货量最大值不能小于最小值");
				break;
			}
			// Rows are appended after child 0; sendRequset and sendEditRequset read them back in
			// layout order.
			final View view = mInflater.inflate(R.layout.price_item, null);
			priceLayout.addView(view);
			// The field ends up holding only the newest row's button; each listener captures its
			// own row view.
			delPrice = (Button) view.findViewById(R.id.delPrice);
			delPrice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing a row shifts the later rows down by one index, which changes their
					// seqNum in sendEditRequset.
					priceLayout.removeView(view);
				}
			});
			TextView minCountTxt = (TextView) view.findViewById(R.id.minCountTxt);
			TextView maxCountTxt = (TextView) view.findViewById(R.id.maxCountTxt);
			TextView priceTxt = (TextView) view.findViewById(R.id.priceTxt);
			minCountTxt.setText(minValue);
			maxCountTxt.setText(maxValue);
			priceTxt.setText(price.getText().toString());
			// The dialog closes only when every check passes, so rejected input stays in its
			// fields for correction.
			dialog.dismiss();
			break;
		}
		case R.id.cancelBtn:// 取消
			dialog.dismiss();
			break;		
		case R.id.selectLoc:
			Intent intent = new Intent(mContext, SelectAreaActivity.class);
			startActivityForResult(intent, SELECTAREA);
			break;
			
		case R.id.gpsBtn:
			// The location arrives later through gpsReceiver and sendGpsInfo, not from this call.
			turnGpsOn();
			showLongToast("正在GPS定位,请稍后…");
			startService(gpsIntent);	
			break;
		case R.id.uploadBtn:// 上传照片
			Intent step = new Intent(this, PhotoSelectListActivity.class);
			// fullPath is filled only by an edit-mode load; for a new product it is three empty
			// strings.
			step.putExtra("paths", fullPath);
			startActivityForResult(step, SELPHO);
			break;
		case R.id.addPrice:// 添加价格
			// Four children means child 0 plus three tiers, so the button does nothing once three
			// tiers exist.
			if (priceLayout.getChildCount() != 4) {
				if(proCountTxt.getText().toString().trim().equals("")){
					showShortToast("请先输入总数量！");
					break;
				}
				// Setting the content again creates new input fields, so each opening starts with
				// empty values.
				dialog.setContentView(R.layout.layout_addprice);
				dialog.setCanceledOnTouchOutside(true);
				Button confirmBtn = (Button) dialog.findViewById(R.id.confirmBtn);
				confirmBtn.setOnClickListener(this);
				Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
				cancelBtn.setOnClickListener(this);
				minCount = (EditText) dialog.findViewById(R.id.minCount);
				maxCount = (EditText) dialog.findViewById(R.id.maxCount);
				price = (EditText) dialog.findViewById(R.id.price);
				dialog.show();
			}
			break;
		case R.id.confirmRea:// 发布
			// Checks run in form order and the first failure stops the publish with its toast.
			if (Util.isEmpty(proNameTxt.getText().toString().trim())) {
				showShortToast("产品名称不能为空！");
				break; 
			}
			String proCount = proCountTxt.getText().toString().trim();
			if (Util.isEmpty(proCount)) {
				showShortToast("数量不能为空！");
				break;
			}
			// A count of 1 means only child 0, i.e. no tier row yet.
			if (priceLayout.getChildCount() == 1) {
				showShortToast("请输入单价！");
				break;
			}
			if (Util.isEmpty(streetAdd.getText().toString().trim())) {
				showShortToast("街道地址不能为空！");
				break;
			}
			if (Util.isEmpty(selectLoc.getText().toString().trim())) {
				showShortToast("所在地不能为空！");
				break;
			}	
			// An edit uploads only if slot 0 holds a newly picked file; otherwise it sends the
			// update with the loaded image paths in imgs.
			if (idEdit) {				
				if(!Util.isEmpty(selPaths[0])){
					progressDialog.setMessage("正在上传第一张图片...");
					progressDialog.show();
					UploadThread upThread = new UploadThread(mContext,editHandler,selPaths[0],"0", "1", Constants.GY);
					upThread.start();
				}else {
					sendEditRequset();
				}
			} else {
				// A new product needs at least one picked image; uploading always begins with slot
				// 0 and continues through mHandler.
				if (Util.isEmpty(selPaths[0]) && Util.isEmpty(selPaths[1])
						&& Util.isEmpty(selPaths[2])) {
					showShortToast("请选择图片！");
					break;
				}
				progressDialog.setMessage("正在上传第一张图片...");
				progressDialog.show();
				UploadThread upThread = new UploadThread(mContext, mHandler,
						selPaths[0], "0", "1", Constants.GY);
				upThread.start();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The nested if chain is the whole body, so any result other than RESULT_OK is ignored.
		if (resultCode == RESULT_OK)
			if (requestCode == SELECTAREA) {
				String countyName = data.getStringExtra("name");
				areaId = data.getStringExtra("countyId");
				selectLoc.setText(countyName);
			} else if (requestCode == SELPHO) {
				try {
					selPaths[0] = data.getStringExtra("img1");
					selPaths[1] = data.getStringExtra("img2");
					selPaths[2] = data.getStringExtra("img3");
					if (!Util.isEmpty(selPaths[0])) {
						// Drops the first five characters, so "file:/sdcard/a.jpg" becomes
						// "/sdcard/a.jpg".
						if (selPaths[0].startsWith("file")) {
							selPaths[0] = selPaths[0].substring(5);
						}
						bitmap = PictureHelper.getBitmap(selPaths[0]);
						if (bitmap != null) {
							BitmapDrawable bd = new BitmapDrawable(bitmap);
							proImage.setBackgroundDrawable(bd);
						}
					}
					if (!Util.isEmpty(selPaths[1])) {
						if (selPaths[1].startsWith("file")) {
							selPaths[1] = selPaths[1].substring(5);
						}
						// Later slots only set the preview when no earlier slot produced a bitmap.
						if (bitmap == null) {
							bitmap = PictureHelper.getBitmap(selPaths[1]);
							if (bitmap != null) {
								BitmapDrawable bd = new BitmapDrawable(bitmap);
								proImage.setBackgroundDrawable(bd);
							}
						}
					}
					if (!Util.isEmpty(selPaths[2])) {
						if (selPaths[2].startsWith("file")) {
							selPaths[2] = selPaths[2].substring(5);
						}
						if (bitmap == null) {
							bitmap = PictureHelper.getBitmap(selPaths[2]);
							if (bitmap != null) {
								BitmapDrawable bd = new BitmapDrawable(bitmap);
								proImage.setBackgroundDrawable(bd);
							}
						}
					}
				} catch (Exception e) {
					// On an exception the slots keep whatever values were set before it.
					logError(e.toString());
				}
			}
	}

	@Override
	protected void onPause() {	
		super.onPause();
		// Closes the add-price dialog whenever the screen leaves the foreground.
		dialog.dismiss();
	}
	
	/**
	 * Builds the add request from the form, the uploaded paths in imgs and the tier rows; the
	 * reply goes to mHandler with 0 as the value passed to NetFunction.
	 */
	private void sendRequset() {
		loading.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
		netFunction = new NetFunction(mContext, mHandler, 0);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
		map.put("shopId", HnApplicationLike.getInstance().userInfo.getShopId());
		map.put("productName", proNameTxt.getText().toString());
		map.put("cellType", catCode);
		map.put("total", proCountTxt.getText().toString());
		// Spinner position indexes keys, giving the unit key sent as totalType.
		map.put("totalType", keys[spinner.getSelectedItemPosition()]);
		map.put("locationId", areaId);
		map.put("locationDetial", streetAdd.getText().toString().trim());
		// The sent value is the number of hours, not the spinner position.
		map.put("effectiveDate", String.valueOf(times[validateTime
				.getSelectedItemPosition()]));
		map.put("detail", keys[spinner.getSelectedItemPosition()]);		
		// Always a three-element string array; slots without an upload are sent as "".
		map.put("imagePath", "[\"" + imgs[0] + "\",\"" + imgs[1] + "\",\""
				+ imgs[2] + "\"]");
		String price = "[";
		// Skips child 0; these values are inserted unquoted, so they go into the JSON as typed.
		for (int i = 0; i < priceLayout.getChildCount(); i++) {
			if (i != 0) {
				View view = priceLayout.getChildAt(i);
				TextView minCountTxt = (TextView) view
						.findViewById(R.id.minCountTxt);
				TextView maxCountTxt = (TextView) view
						.findViewById(R.id.maxCountTxt);
				TextView priceTxt = (TextView) view
						.findViewById(R.id.priceTxt);
				price = price + "{\"maxRequire\":" + maxCountTxt.getText().toString()
						+", \"minRequire\":" + minCountTxt.getText().toString()
						+ ", \"price\":" + priceTxt.getText().toString() + " },";
			}
		}
		// confirmRea requires at least one row, so this always removes the trailing comma. Two
		// rows 1–100 at 5 and 100–500 at 4 give [{"maxRequire":100, "minRequire":1, "price":5
		// },{"maxRequire":500, "minRequire":100, "price":4 }].
		price = price.substring(0, price.length() - 1);
		price = price + "]";
		map.put("priceAround", price);
		// Putting detail again replaces the unit key put above, so the description text is what
		// gets sent.
		map.put("detail", detailTxt.getText().toString().trim());
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.addProduct,
				params);
	}
	
	/**
	 * Builds the update request; it needs oid and detailId from the edit load, and its reply
	 * reaches mHandler with 1 as the NetFunction value.
	 */
	private void sendEditRequset() {
		loading.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
		netFunction = new NetFunction(mContext, mHandler, 1);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("OID",  oid);
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
		map.put("shopId", HnApplicationLike.getInstance().userInfo.getShopId());
		map.put("productName", proNameTxt.getText().toString());
		map.put("cellType", catCode);
		map.put("total", proCountTxt.getText().toString());
		map.put("totalType", keys[spinner.getSelectedItemPosition()]);
		map.put("locationId", areaId);
		map.put("locationDetial", streetAdd.getText().toString().trim());
		map.put("effectiveDate", String.valueOf(times[validateTime
				.getSelectedItemPosition()]));
		map.put("detail", keys[spinner.getSelectedItemPosition()]);	
		String images = "[";
		// Always sends three entries with main equal to the slot index. A slot re-uploaded during
		// this edit pairs its loaded OID from imgsIds with the new path in imgs.
		for (int i = 0; i < imgs.length; i++) {
			images += "{\"OID\":\"" + imgsIds[i] + "\", \"relativePath\":\"" + imgs[i] + "\", \"main\":\"" + i + "\" },";
		}
		images = images.substring(0, images.length() - 1);
		images = images + "]";
		map.put("imagePath", images);
		String price = "[";
		for (int i = 0; i < priceLayout.getChildCount(); i++) {
			if (i != 0) {
				View view = priceLayout.getChildAt(i);
				TextView minCountTxt = (TextView) view.findViewById(R.id.minCountTxt);
				TextView maxCountTxt = (TextView) view.findViewById(R.id.maxCountTxt);
				TextView priceTxt = (TextView) view.findViewById(R.id.priceTxt);
				// Each row is sent with the OID stored on its view when it was loaded. Unlike
				// the add request, all values here are quoted strings and carry a seqNum.
				price = price + "{\"OID\":\"" + (view.getTag() == null ? "" : view.getTag()) + "\",\"maxRequire\":\""+ maxCountTxt.getText().toString()
						+"\", \"minRequire\":\"" + minCountTxt.getText().toString()+"\", \"price\":\""
						+ priceTxt.getText().toString()+ "\", \"seqNum\":\"" + i +"\"},";
			}
		}
		// Rows loaded in edit mode or added by confirmBtn must remain, or the substring cuts the
		// opening bracket.
		price = price.substring(0, price.length() - 1);
		price = price + "]";
		map.put("priceAround", price);
		map.put("detail", detailTxt.getText().toString().trim());
		// detailId is only set by the product reply in editHandler.
		map.put("detailId", detailId);
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.updateMobileProduct, params);
	}

	String detailId;

	/**
	 * Receives both the edit-mode upload messages and the product detail reply.
	 */
	private Handler editHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On a network error the form is shown again with no message from here.
			if (isNetError(msg)) {
				loading.setVisibility(View.GONE);
				mainContent.setVisibility(View.VISIBLE);				
			} else {
				Bundle bundle = msg.getData();
				// what 10, 11 and 12 are upload messages from UploadThread; any other what is the
				// JSON reply of the product request.
				if (msg.what == 10) {
					bundle.getString("videoid");
				} else if (msg.what == 11) {
					NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(UploadThread.notification_id);
					String url = bundle.getString("url");
					// url 末位为图片序号
					String flag = url.substring((url.length() - 1));
					if ("0".equals(flag)) {
						// Removing the last two characters drops the index digit and the character
						// before it, leaving the path stored in imgs.
						imgs[0] = url.substring(0, url.length() - 2);
						// Uploads stop at the first empty slot: with slot 1 empty, the update is
						// sent even if slot 2 holds a file.
						if (Util.isEmpty(selPaths[1])) {
							sendEditRequset();
						}else {
							progressDialog.setMessage("正在上传第二张图片...");
							UploadThread upThread = new UploadThread(mContext,editHandler, selPaths[1], "1", "1", Constants.GY);							
							upThread.start();
						}						
					} else if ("1".equals(flag)) {
						imgs[1] = url.substring(0, url.length() - 2);
						if (Util.isEmpty(selPaths[2])) {
							sendEditRequset();
						}else {
							progressDialog.setMessage("正在上传第三张图片...");
							UploadThread upThread = new UploadThread(mContext,editHandler, selPaths[2], "2", "1", Constants.GY);
							upThread.start();
						}						
					} else {
						imgs[2] = url.substring(0, url.length() - 2);
						sendEditRequset();
					}			
				}else if (msg.what == 12) {
					NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(UploadThread.notification_id);
					progressDialog.dismiss();
					loading.setVisibility(View.GONE);
					mainContent.setVisibility(View.VISIBLE);
					showShortToast(getStr(R.string.publishfail));
				} else {
					// The JSON-reply branch handles the product detail request made in onCreate.
					String jsonStr = msg.getData().getString("string");
					logInfo(jsonStr);				
					try {
						JSONObject jsonObject = new JSONObject(jsonStr);
						String replyCode = jsonObject.getString("replyCode");
						jsonObject.getString("replyMsg");
						if ("0".equals(replyCode)) {
							showShortToast("获取产品信息成功");							
							String OID = jsonObject.getJSONObject("result").getString("OID");
							String productName = jsonObject.getJSONObject("result").getString("productName");
							catCode = jsonObject.getJSONObject("result").getString("cellType");
							String cellTypeName = jsonObject.getJSONObject("result").getString("cellTypeName");
							String effectiveDate = jsonObject.getJSONObject("result").getString("effectiveDate");
							String locationDetial = jsonObject.getJSONObject("result").getString("locationDetial");
							String locationId = jsonObject.getJSONObject("result").getString("locationId");
							String total = jsonObject.getJSONObject("result").getString("total");
							String totalType = jsonObject.getJSONObject("result").getString("totalType");
							String detail = jsonObject.getJSONObject("result").getString("detail");
							detailId= jsonObject.getJSONObject("result").getString("detailId");
							jsonObject.getJSONObject("result").getString("totalTypeName");
							String locationName = jsonObject.getJSONObject("result").getString("locationName");
							
							JSONArray paths = jsonObject.getJSONObject("result").getJSONArray("imagePath");
							JSONArray prices = jsonObject.getJSONObject("result").getJSONArray("priceAround");
							selectLoc.setText(locationName);
							areaId=locationId;
							oid=OID;
							proNameTxt.setText(productName);
							proCatName.setText(cellTypeName);
							proCountTxt.setText(total);
							streetAdd.setText(locationDetial);
							detailTxt.setText(detail);
							
							// The arrays hold three slots, so at most three images are read from
							// imagePath.
							for (int i = 0; i < paths.length(); i++) {
								relativePath[i]=((JSONObject)paths.get(i)).getString("relativePath");
								imgs[i]=relativePath[i];
								fullPath[i]=((JSONObject)paths.get(i)).getString("fullPath");
								imgsIds[i]=((JSONObject)paths.get(i)).getString("OID");
							}							
							// The preview shows the first loaded image's full path.
							imageLoader.displayImage(fullPath[0], proImage, options);
							
							LayoutInflater mInflater = LayoutInflater.from(mContext);
							// Loaded tiers become rows after child 0, each tagged with its OID so
							// sendEditRequset can send it back.
							for (int i = 0; i < prices.length(); i++) {
								JSONObject price=(JSONObject)prices.get(i);
								final View view = mInflater.inflate(R.layout.price_item, null);
								priceLayout.addView(view);
								TextView minCountTxt = (TextView) view.findViewById(R.id.minCountTxt);
								TextView maxCountTxt = (TextView) view.findViewById(R.id.maxCountTxt);
								TextView priceTxt = (TextView) view.findViewById(R.id.priceTxt);
								
								minCountTxt.setText(price.getString("minRequire"));
								maxCountTxt.setText(price.getString("maxRequire"));
								priceTxt.setText(price.getString("price"));
								priceIds[i]=price.getString("OID");
								view.setTag(priceIds[i]);
								delPrice = (Button) view.findViewById(R.id.delPrice);
								delPrice.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										priceLayout.removeView(view);
									}
								});
							}
							
							// A saved value of 480 selects position 1; a value matching no entry
							// leaves the default. The loop indexes times, so the spinner may have
							// at most six entries.
							for (int i = 0; i < validateTime.getCount(); i++) {
								if (Integer.parseInt(effectiveDate)==times[i]) {
									validateTime.setSelection(i);;
								}
							}
							for (int i = 0; i < spinner.getCount(); i++) {
								if (totalType.equals(keys[i])) {
									spinner.setSelection(i);
								}
							}
						} else {
							showLongToast("获取产品信息失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
						showLongToast("获取产品信息失败");
					} finally {
						loading.setVisibility(View.GONE);
						mainContent.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	};
	
	/**
	 * Drives the add-mode upload chain and handles the final add or update reply.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isNetError(msg)) {
				loading.setVisibility(View.GONE);					
				mainContent.setVisibility(View.VISIBLE);				
			} else {
				Bundle bundle = msg.getData();
				if (msg.what == 10) {
					bundle.getString("videoid");
				} else if (msg.what == 11) {
					NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(UploadThread.notification_id);
					String url = bundle.getString("url");
					// Same chain as editHandler, but the last step calls sendRequset.
					String flag = url.substring((url.length() - 1));
					if ("0".equals(flag)) {
						imgs[0] = url.substring(0, url.length() - 2);
						if (Util.isEmpty(selPaths[1])) {
							sendRequset();
						}else {
							progressDialog.setMessage("正在上传第二张图片...");
							UploadThread upThread = new UploadThread(mContext,mHandler, selPaths[1], "1", "1", Constants.GY);							
							upThread.start();
						}						
					} else if ("1".equals(flag)) {
						imgs[1] = url.substring(0, url.length() - 2);
						if (Util.isEmpty(selPaths[2])) {
							sendRequset();
						}else {
							progressDialog.setMessage("正在上传第三张图片...");
							UploadThread upThread = new UploadThread(mContext,mHandler, selPaths[2], "2", "1", Constants.GY);
							upThread.start();
						}						
					} else {
						imgs[2] = url.substring(0, url.length() - 2);
						sendRequset();
					}			
				}else if (msg.what == 12) {
					NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(UploadThread.notification_id);
					progressDialog.dismiss();
					showShortToast(getStr(R.string.publishfail));
				} else {
					String jsonStr = msg.getData().getString("string");
					logInfo(jsonStr);
					// Who is compared with 0 for the add reply and 1 for the update reply, the
					// values sendRequset and sendEditRequset pass to NetFunction.
					int who = bundle.getInt("Who");
					try {
						JSONObject jsonObject = new JSONObject(jsonStr);
						String replyCode = jsonObject.getString("replyCode");
						jsonObject.getString("replyMsg");
						if ("0".equals(replyCode)) {
							if (who == 0) {
								showShortToast("发布成功");
							} else if (1 == who) {
								showShortToast("更新成功");
							}	
							// A successful add or update closes the screen.
							finish();
						} else {
							progressDialog.dismiss();
							if (who == 0) {
								showShortToast("发布失败");
							} else if (1 == who) {
								showShortToast("更新失败");
							}
						}
					} catch (Exception e) {
						// Any parse error is reported as a publish failure, even for an update.
						showLongToast("发布失败");
					} finally {
						loading.setVisibility(View.GONE);					
						mainContent.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	};
	
	GpsReceiver gpsReceiver = null;
	/**
	 * Action the receiver is registered for in onCreate.
	 */
	static final String ACTION_GPS_SMS = "com.huinong.gps";
	Intent gpsIntent = null;
	
	/**
	 * Turns a broadcast position into an address lookup through sendGpsInfo.
	 */
	class GpsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				double dlat = 0.0;
				double dlon = 0.0;
				// Missing extras fall back to 0.0, so a broadcast without coordinates still sends
				// "0.0,0.0".
				dlat = intent.getDoubleExtra("dlat", dlat);
				String lon = String.valueOf(intent.getDoubleExtra("dlon", dlon));
				String lat = String.valueOf(dlat);
				sendGpsInfo(lat, lon);
			}
		}
	}
	
	// 根据GPS坐标查询所在地
	private Handler locationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isNetError(msg)) {
				loading.setVisibility(View.GONE);
				mainContent.setVisibility(View.VISIBLE);				
			} else {
				// Reply to sendGpsInfo: on success it sets areaId and the location text as if the
				// area picker had been used.
				String jsonStr = msg.getData().getString("string");
				logInfo(jsonStr);
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					String replyCode = jsonObject.getString("replyCode");
					if ("0".equals(replyCode)) {
						// Replacing areaId means the next publish sends the located county.
						areaId= jsonObject.getJSONObject("ResultData").getString("COUNTY_ID");
						// 获取地址
						String provice = jsonObject.getJSONObject("ResultData")
								.getString("PROVINCE_NAME");
						String city = jsonObject.getJSONObject("ResultData")
								.getString("CITY_NAME");
						String county = jsonObject.getJSONObject("ResultData")
								.getString("COUNTY_NAME");
						// Names are joined with no separator.
						String address = provice + city + county;
						selectLoc.setText(address);
						showLongToast(address);
					} else {
						showLongToast("定位失败");						
					}
				} catch (Exception e) {
					showLongToast("定位失败");
				} finally {
					loading.setVisibility(View.GONE);
					mainContent.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	/**
	 * Posts the coordinates to the address service with code 5 and handles the reply in
	 * locationHandler.
	 */
	public void sendGpsInfo(String latitude, String longitude) {
		if (latitude == null || longitude == null) {
			showLongToast("定位失败，请手动选择地址 ");
			return;
		}		
		netFunction = new NetFunction(mContext, locationHandler, 5);
		RequestParams params = new RequestParams();
		params.put("ak", "YOUR_MAP_API_KEY");
		// Sent as "latitude,longitude", in that order.
		params.put("location", latitude + "," + longitude);
		params.put("output", "json");
		netFunction.sendStringRequest(NetRequest.getAddressInfo, params);
	}
}
