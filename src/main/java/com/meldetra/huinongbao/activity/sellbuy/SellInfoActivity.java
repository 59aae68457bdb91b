/*
 * Shows the details of one product offered for sale, with buttons to open its shop, collect (save)
 * it or phone the seller. onCreate reads the product id, shop id and origin from the Intent and
 * compares the shop id with the one in shared preferences to set fromFlag. It then posts a
 * product-detail request through NetFunction. Replies come back on mHandler, which uses the "Who"
 * value to tell the detail reply (MYSUPLLY) from the collect reply. The detail reply fills the
 * images, the price table, the contact fields and the description link. The cached isLogin flag
 * decides whether phone numbers are shown and whether the call button dials.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.activity.shop.ShopInfoActivity;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.listener.OnViewChangeListener;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.util.Util;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellInfoActivity extends BaseActivity implements OnViewChangeListener{

	/**
	 * Request tag passed to the NetFunction constructor and compared with the "Who" int in each
	 * reply Bundle to pick out product-detail replies.
	 */
	private static int MYSUPLLY = 100;
	private LinearLayout LinearTable;
	private Button goShopBtn,collectBtn;
	private Button telCheckBtn;
	private LinearLayout	loading;
	private ScrollView	mainContent;
	private RelativeLayout	imgContent;
	private String pId;
	/**
	 * True when the product belongs to the user's own shop. The shop button then sends
	 * "from"="myshop", and collecting is refused.
	 */
	private boolean fromFlag;
/**
 * Starts from the Intent or from the stored user shop id, then is replaced by the shopId in the
 * detail reply; the shop button uses whichever value was set last.
 */
private	String shopId;
	private	String shopName;
	/**
	 * Both numbers stay empty until the detail reply sets them, so the call button has no number
	 * before that.
	 */
	private String shopTelNum = "";
	private String shopMobileNum = "";
	private TextView telphoneTv;
	//公司网址
	private TextView company_webTv;
	
	private int count;// 图片的数目
	private ImageView[] imgs;
private int currentItem;

	/**
	 * 第一张图片
	 */
	private ImageView proImg1 = null;
	/**
	 * 第二张图片
	 */
	private ImageView proImg2 = null;
	/**
	 * 第三张图片
	 */
	private ImageView proImg3 = null;

	/**
	 * 产品名称
	 */
	private TextView proName = null;


	/**
	 * 发布日期
	 */
	private TextView releaseTime = null;

	/**
	 *产地
	 */
	private TextView productDate = null;

	/**
	 * 库存/供应单位
	 */
	private TextView sellCount = null;

	/**
	 * 报价数
	 */
	private TextView totalXunjia = null;

	/**
	 * 订货量(单位)
	 */
	private TextView proPrice = null;

	/**
	 * 产品描述详细
	 */
	private TextView proDetail = null;

	/**
	 * 商家
	 */
	private TextView shopname = null;

	/**
	 * 联系人
	 */
	private TextView contactPeople = null;

	/**
	 * 电话
	 */
	private TextView telephne = null;

	/**
	 * Cached login state, refreshed on every onResume; controls phone masking and the call button.
	 */
	boolean isLogin=false;

	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_sellinfo);

		// Must run before loadData, because initializeView creates netFunction, which loadData
		// uses.
		initializeView();
// Null when no shop id has been stored for the user.
String userShopId=getSharedPreferences().getString("shopId",null);
		if(this.getIntent().getStringExtra("shopId")!=null){
		shopId=this.getIntent().getStringExtra("shopId");
		shopName=this.getIntent().getStringExtra("shopName");
		if(userShopId!=null&&(shopId==userShopId||shopId.equals(userShopId))){
			fromFlag=true;
		
		}
		}
		// Runs after the shopId branch, so "from"="myshop" wins: it sets fromFlag and replaces any
		// shopId extra with the user's own stored shop id.
		if(this.getIntent().getStringExtra("from")!=null&&(this.getIntent().getStringExtra("from").equals("myshop")||
			this.getIntent().getStringExtra("from")=="myshop")){
			fromFlag=true;
			 shopId = userShopId;
		}
		// pId is the only product key sent by loadData, so it must be set before that call.
		pId= this.getIntent().getStringExtra("pId");
		
		loadData();
	
	}
	
	protected void onResume() {
		super.onResume(); 
		// Read on every resume, so logging in on LoginActivity takes effect when the user returns.
		isLogin=HnApplicationLike.getInstance().isLogin();
	};
  
	protected void onPause() {
		super.onPause();
	}

	private void loadData() {
		progressDialog = ProgressDialog.createDialog(mContext,
				R.layout.customprogressdialog);
		// The dialog is stored in the inherited progressDialog field; onClick dismisses it if it
		// is showing when the user is not logged in.
		progressDialog.setOnDismissListener(this);
		RequestParams params = new com.meldetra.huinongbao.http.RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("pId", pId);
		// The token is just the current time in milliseconds.
		map.put("token",String.valueOf(System.currentTimeMillis()));
		// netFunction turns the map into a JSON string, sent as the single form field
		// requestJsonStr; the reply arrives on mHandler tagged with MYSUPLLY.
		String reqStr = netFunction.getRegReqJsonStr(map);

		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.queryProductDetail, params);

	}

	@Override
	protected void initializeView() {
		super.initializeView();
		titleTxt.setText(R.string.my_sell);
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		mainContent = (ScrollView) findViewById(R.id.scrollid);
		imgContent = (RelativeLayout) findViewById(R.id.imgLayout);
		LinearTable = (LinearLayout)findViewById(R.id.product_table);

		goShopBtn = (Button) findViewById(R.id.gotoshop);
		goShopBtn.setOnClickListener(this);
		
		collectBtn = (Button) findViewById(R.id.collection);
		collectBtn.setOnClickListener(this);
	
		
		telCheckBtn=(Button)findViewById(R.id.tel_check_price);
		
		telCheckBtn.setOnClickListener(this);
		telphoneTv=(TextView)findViewById(R.id.telphone_tv);
		company_webTv=(TextView)findViewById(R.id.company_web);
		company_webTv.setOnClickListener(this);
		proImg1 = (ImageView) findViewById(R.id.proImg1);
		proImg2 = (ImageView) findViewById(R.id.proImg2);
		proImg3 = (ImageView) findViewById(R.id.proImg3);

		proName = (TextView) findViewById(R.id.proName);


		releaseTime = (TextView) findViewById(R.id.releaseTime);

		productDate = (TextView) findViewById(R.id.productDate);
		sellCount = (TextView) findViewById(R.id.sellCount);
		totalXunjia = (TextView) findViewById(R.id.totalXunjia);
		proPrice = (TextView) findViewById(R.id.product_num_sell);
		proDetail =(TextView)findViewById(R.id.proDetail);
		shopname = (TextView) findViewById(R.id.shopName);
		contactPeople = (TextView) findViewById(R.id.contactPeople);
		telephne = (TextView) findViewById(R.id.telephne);
		// Binds network replies to mHandler with MYSUPLLY as their tag; loadData relies on this
		// field.
		netFunction = new NetFunction(mContext, mHandler, MYSUPLLY);

	}
	
	
	/**
	 * Inflates one table row holding a quantity range and a price and appends it to LinearTable;
	 * rows already present are kept.
	 */
	private void addProductTablRow(String productNum, String productPrice) {

		View addView = LinearLayout.inflate(mContext, R.layout.layout_sellinfo_table,
				null);
		addView.setBackgroundResource(R.drawable.table_bg2);
		TextView productNum_tv = (TextView) addView
				.findViewById(R.id.product_num);
		productNum_tv.setText(productNum);
		TextView productPrice_tv = (TextView) addView
				.findViewById(R.id.product_price);
		productPrice_tv.setText(productPrice);
		LinearTable.addView(addView);
	}

	

	@SuppressWarnings("null")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message, including a network error, hides the loading view and shows the
			// content.
			loading.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);
			imgContent.setVisibility(View.VISIBLE);
			
			if (!isNetError(msg)) {
		
				Bundle data = msg.getData();
				try {
					// The reply body is under "string"; the outer catch handles a missing key or
					// malformed JSON with a failure toast.
					String message = data.getString("string");
					logInfo(message);
					JSONObject jsonObject = new JSONObject(message);
					String replyCode = jsonObject.getString("replyCode");
					
					// 收藏结果
					if (data.getInt("Who") == 16) {
						if ("0".equals(replyCode)) {
							 
							Dialog dialog = new Dialog(SellInfoActivity.this,R.style.CommonDialog);
							dialog.setContentView(R.layout.layout_coll_success);
							
							dialog.setCanceledOnTouchOutside(true);
							Window dialogWindow = dialog.getWindow();
							WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						
							lp.y=200;
							
							dialog.show();
							
						} else {
							showShortToast(jsonObject.getString("replyMsg"));
						}
					}
					
					if (data.getInt("Who") == MYSUPLLY) {
						if ("0".equals(replyCode)) {
							// optJSONObject gives null when ResultData is missing; the next line
							// then throws, and the outer catch shows the failure toast.
							JSONObject resultData = jsonObject.optJSONObject("ResultData");
							JSONObject jsonItem=(JSONObject)resultData.get("productItem");
							JSONArray imgArray =jsonItem.getJSONArray("productImgList");
							JSONArray priceArray =jsonItem.getJSONArray("priceList");
							JSONObject object;

							// Each of the three image slots reads its own index, so a short list
							// only affects later slots. For example, with two images, slots 1 and
							// 2 get URLs and click-through, while index 2 throws and slot 3 gets
							// an empty URL and no listener.
							try {
								object = imgArray.getJSONObject(0);
								final String url = object.getString("imgUrl");
								imageLoader.displayImage(url, proImg1, options);
								proImg1.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												SellInfoActivity.this,
												ShowImageActivity.class);
										intent.putExtra("imgUrl", url);
										startActivity(intent);
									}
								});
							} catch (Exception e) {
								imageLoader
										.displayImage("", proImg1, options);
							}

							try {
								object = imgArray.getJSONObject(1);
								final String url = object.getString("imgUrl");
								imageLoader.displayImage(url, proImg2, options);
								proImg2.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												SellInfoActivity.this,
												ShowImageActivity.class);
										intent.putExtra("imgUrl", url);
										startActivity(intent);
									}
								});

							} catch (Exception e) {
								imageLoader
										.displayImage("", proImg2, options);
							}

							try {
								object = imgArray.getJSONObject(2);
								final String url = object.getString("imgUrl");
								imageLoader.displayImage(url, proImg3, options);
								proImg3.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												SellInfoActivity.this,
												ShowImageActivity.class);
										intent.putExtra("imgUrl", url);
										startActivity(intent);
									}
								});

							} catch (Exception e) {
								imageLoader
										.displayImage("", proImg3, options);
							}
						
						
							// getString throws on any missing key, which stops the rest of the
							// fill and ends in the failure toast.
							proName.setText(jsonItem.getString("productName"));
							
							addTableRow(priceArray);
							releaseTime.setText(jsonItem
									.getString("applyDate"));
							productDate.setText(jsonItem.getString("productAddr"));
							// Stock and supply unit are joined with no separator, e.g. "500" and
							// the unit name become "500" followed by the unit.
							sellCount.setText(jsonItem.getString("productStock")+
									jsonItem.getString("productSupplyTypeName"));
							totalXunjia.setText(jsonItem.getString("offerNum"));
							proPrice.setText("订货量(" + jsonItem.getString("productSupplyTypeName")
									+ ")");
							shopname.setText(jsonItem.getString("shopName"));
							contactPeople.setText(jsonItem
									.getString("shopLinkMan"));
							// The button is hidden only when both numbers are empty, and nothing
							// here makes it visible again.
							if(Util.isEmpty(jsonItem.getString("shopTel"))
							&&Util.isEmpty(jsonItem.getString("shopMobile"))){
								// 电话和手机都没有时隐藏拨号按钮
								telCheckBtn.setVisibility(View.GONE);
							}
							shopTelNum=jsonItem.getString("shopTel");
							shopMobileNum=jsonItem.getString("shopMobile");
							// Uses the cached flag, so a user who is not logged in sees masked
							// numbers even though both are stored for dialing.
							if(isLogin){
									telephne.setText(jsonItem.getString("shopTel"));
									telphoneTv.setText(jsonItem.getString("shopMobile"));
							}else{
								telephne.setText("*******");
								telphoneTv.setText("*******");
							}
							company_webTv.setText(jsonItem.getString("shopMainPage"));
							// Replaces the Intent-derived shop id, so the shop button opens the
							// shop named by the server.
							shopId=jsonItem.getString("shopId");
							// 写数据
							if(!Util.isEmpty(jsonItem.getString("productDesc"))){
							// MODE_PRIVATE overwrites detail.html on each reply. The link below
							// opens DetailInfoActivity with no extras.
							OutputStream os = openFileOutput("detail.html", MODE_PRIVATE);
							OutputStreamWriter osw = new OutputStreamWriter(os);     
							osw.write(jsonItem.getString("productDesc"));
							
							osw.close();
							os.close();
						String	str = "点击查看产品描述详细";
						SpannableString sp = new SpannableString(str);
						sp.setSpan(new ClickableSpan() {
						
						
						
							@Override
							public void onClick(View widget) {
								Intent intent = new Intent(mContext,
										DetailInfoActivity.class);
								SellInfoActivity.this.startActivity(intent);
							}
						}, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						proDetail.setText(sp);
						// Without LinkMovementMethod the ClickableSpan would not receive taps.
						proDetail.setMovementMethod(LinkMovementMethod
								.getInstance());
							}else{
								proDetail.setText("");
							}
						
						}
					}

					
					
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast("网络请求失败！");
				}
			}
		};
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Opens the shop page, adding "from"="myshop" for the user's own products and the shop id
		// only when it is non-null.
		if (v.getId() == R.id.gotoshop) {
		
			Intent intent = new Intent(this, ShopInfoActivity.class);
			if(fromFlag){
				intent.putExtra("from", "myshop");
			}
				if(shopId!=null){
					intent.putExtra("shopId", shopId);
				}
			
					startActivity(intent);
		} else if (v.getId() == R.id.collection) {
		
			//从我的供应通过的不能收藏该产品
			if(fromFlag){
				showShortToast(getStr(R.string.cant_collect_product));
			}else{
			// Uses a live login check rather than the cached isLogin.
			if (HnApplicationLike.getInstance().isLogin()) {
				collectProduct(mHandler,pId,shopName);
			} else {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				showShortToast(getStr(R.string.nologin));
				startActivity(new Intent(this, LoginActivity.class));
			}
			}
		} else if (v.getId() == R.id.tel_check_price) {
			
			 if(telphoneTv!=null){
				if(isLogin){
					//跳拨打电话，无手机号时用电话
					String phone=shopMobileNum;
					if(Util.isEmpty(phone)){
						phone=shopTelNum;
					}
					Uri uri= Uri.parse("tel:"+phone);
					// ACTION_CALL dials without user confirmation and needs the CALL_PHONE
					// permission.
					Intent it=new Intent(Intent.ACTION_CALL,uri);
					startActivity(it);
				}else{
					//未登陆不能询价，跳登陆
					showShortToast("您还未登陆系统，请先登陆才能报价");
					Intent intent = new Intent(SellInfoActivity.this, LoginActivity.class);
					startActivity(intent);
					}
				
			} 
		}
		
	}
	
	private void addTableRow(JSONArray priceArray) {
		// Uses default-locale formatting with at most two decimals, e.g. price "3.456" becomes
		// "3.46元" and min 10, max 50 becomes "10~50".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		for (int i = 0; i < priceArray.length(); i++) {
			// A row with a missing field or a non-numeric price is skipped, and later rows are
			// still added.
			try {
				double num = Double.parseDouble(priceArray.getJSONObject(i)
						.getString("price"));
				addProductTablRow(
						priceArray.getJSONObject(i).getString("min") + "~"
								+ priceArray.getJSONObject(i).getString("max"),
						nf.format(num) + "元");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void OnViewChange(int position) {

		setcurrentPoint(position);
	}

	private void setcurrentPoint(int position) {
		// The position must lie in 0..count-1 and differ from the current one; e.g. with count 3,
		// position 3 or a repeat of currentItem returns without change.
		if (position < 0 || position > count - 1 || currentItem == position) {
			return;
		}
		// Re-enables the old indicator and disables the new one, so the selected dot is always the
		// disabled one.
		imgs[currentItem].setEnabled(true);
		imgs[position].setEnabled(false);
		currentItem = position;
	}
	}
