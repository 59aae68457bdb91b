/*
 * Shows the logged-in user's profile and a five-button grid of account actions, and handles
 * logout. Profile fields are read once from the app-wide UserInfo in onCreate; onResume asks for
 * the unread message count, and iHandler writes it into the badge on grid item 3. Grid clicks
 * reach mHandler as the item position from ImageButtonAdpter. The buyer-to-seller check (Who 1)
 * and the certification preload (Who 2) both reply to mNetHandler, which decides the next screen
 * from the JSON. BuyerActivity is started for result with request code 1, and onActivityResult
 * opens SellerInfoActivity when it returns index 1.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.bean.UserInfo;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.service.LoginService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Descriptions: 个人信息页面
 */
public class BuyerInfoActivity extends BaseActivity implements View.OnClickListener {

	Button bt_personal_info = null;// 个人资料
	Button bt_Exit_login = null;// 退出登录
	TextView txt_buyer_user = null;
	TextView txt_buyer_name = null;
	TextView txt_buyer_phone = null;
	TextView txt_buyer_address = null;
	TextView txt_user_type=null;
	/**
	 * Shows "certified" only when attestation is "2"; any other value shows "not certified".
	 */
	TextView txt_buyer_Unautherized = null;
	TextView txt_seller = null;
	private ProgressDialog progressDialog = null;
	private GridView gridView;
	ImageButtonAdpter imgAdpter;
	/**
	 * The order sets the grid positions that mHandler switches on: 0 purchases, 1 favourites, 2
	 * certification, 3 message centre (the badge item), 4 password change.
	 */
	private int[] images = new int[] { R.drawable.wdqg_imagebutton_bg,
			R.drawable.wdsc_imagebutton_bg, R.drawable.smrz_imagebutton_bg,
			R.drawable.xxzx_imagebutton_bg,
			R.drawable.xgmm_imagebutton_bg
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyer_info_activity);
		txt_buyer_user = (TextView) findViewById(R.id.txt_buyer_user);
		txt_buyer_name = (TextView) findViewById(R.id.txt_buyer_name);
		txt_buyer_phone = (TextView) findViewById(R.id.txt_buyer_phone);
		txt_buyer_address = (TextView) findViewById(R.id.txt_buyer_address);
		txt_user_type=(TextView) findViewById(R.id.txt_user_type);
		txt_buyer_Unautherized = (TextView) findViewById(R.id.txt_buyer_Unautherized);
		bt_Exit_login = (Button) findViewById(R.id.bt_Exit_login);
		bt_personal_info = (Button) findViewById(R.id.bt_personal_info);
		bt_personal_info.setOnClickListener(this);
		bt_Exit_login.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gridView2);
		// The adapter posts each click's position to mHandler, not to onClick.
		imgAdpter = new ImageButtonAdpter(this, mHandler, images);
		gridView.setAdapter(imgAdpter);
		
		// Called only here, so profile fields changed elsewhere are not re-read when the screen
		// resumes.
		SetUserInfo();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; iHandler acts only on a reply whose Who is 15 and whose replyCode
		// is "0".
		getUnreadMsg(iHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Identity "12" shows buyer and any other value shows seller, so "11", set after the phone
	 * check, shows seller.
	 */
	private void SetUserInfo() {
		UserInfo tmpUi = HnApplicationLike.getInstance().userInfo;

		txt_buyer_user.setText(tmpUi.getloginName());
		txt_buyer_name.setText(tmpUi.getname());
		txt_buyer_phone.setText(tmpUi.gettelephone());
		if (tmpUi.getidentity().equals("12")||tmpUi.getidentity()=="12") {
			txt_user_type.setText("买家");
		} else {
			txt_user_type.setText("卖家");
		}
		txt_buyer_address.setText(tmpUi.getaddress());
		if (tmpUi.getattestation().equalsIgnoreCase("2")) {
			txt_buyer_Unautherized.setText("已认证");
		} else {
			txt_buyer_Unautherized.setText("未认证");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_personal_info) {
			// The dialog is dismissed by mNetHandler when the buyer-to-seller reply arrives.
			progressDialog = ProgressDialog.createDialog(this,
					R.layout.customprogressdialog);
			progressDialog.setOnDismissListener(this);
			progressDialog.setMessage(getStr(R.string.doing_info));
			progressDialog.show();

			UserInfo userInfo = HnApplicationLike.getInstance().userInfo;
			// Who 1 routes the reply to the isTelValidate branch in mNetHandler.
			netFunction = new NetFunction(mContext, mNetHandler, 1);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userInfo.getUserId());
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction
					.postStringRequest(NetRequest.buyer2seller, params);

		} else if (v.getId() == R.id.bt_Exit_login) {
			// Logout stops LoginService, clears the login flag, removes ten profile keys and
			// finishes; other keys in sharedPrefs stay.
			Intent intent = new Intent(mContext,
					LoginService.class);
			stopService(intent);
			HnApplicationLike.getInstance().setLogin(false);
			SharedPreferences.Editor edit = sharedPrefs.edit();
			edit.remove("name");
			edit.remove("telephone");
			edit.remove("address");
			edit.remove("identity");
			edit.remove("attestation");
			edit.remove("userId");
			edit.remove("token");
			edit.remove("operateModel");
			edit.remove("unReadNum");
			edit.remove("shopId");
			// commit writes the removals before the activity finishes.
			edit.commit();
			finish();
		}
	}

	/**
	 * Handles both Who 1 and Who 2 replies and dismisses the dialog first. With no isNetError
	 * check, a reply that is not JSON goes to the catch and shows the parse-failure toast.
	 */
	private Handler mNetHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Bundle bundle = msg.getData();
			try {
				int who = bundle.getInt("Who");
				String returnString = bundle.getString("string");
				JSONObject jsonObject = new JSONObject(returnString);
				String replyCode = jsonObject.getString("replyCode");
				// The value is unused, but reading it makes a reply without replyMsg throw into
				// the catch.
				jsonObject.getString("replyMsg");
				// Any replyCode other than "0" is ignored with no message.
				if ("0".equalsIgnoreCase(replyCode)) {
					switch (who) {
					case 1:
					{
						// "Y" goes straight to seller info and "N" opens the phone check for a
						// result; any other value does nothing.
						String isTelValidate=jsonObject.getJSONObject("ResultData").getString("isTelValidate");
						
						if("Y".equalsIgnoreCase(isTelValidate))
						{
							//跳转到卖家入驻页面
							BuyerInfoActivity.this.finish();
							// finish() only queues the close, so the identity change and
							// startActivity below still run.
							HnApplicationLike.getInstance().userInfo.setidentity("11");
							startActivity(new Intent(BuyerInfoActivity.this,SellerInfoActivity.class));
						}else if("N".equalsIgnoreCase(isTelValidate)){
							//跳转到买家验证页面
						Intent intent=new Intent(BuyerInfoActivity.this,BuyerActivity.class);
						// Request code 1 is the value onActivityResult checks.
						startActivityForResult(intent, 1);
						}
						
					}
						break;
					case 2:
					{
						String messageString;
						// The list holds values without their keys, so their order is the only
						// thing that tells them apart.
						ArrayList<String> aList = new ArrayList<String>();
						Intent intent=new Intent(BuyerInfoActivity.this,AttestationActivity.class);
						// operateModel "2" sends flag 1 with 13 company values; "1" sends flag 2
						// with 10 personal values. Any other value sends no flag and an empty
						// list.
						if("2".equalsIgnoreCase(HnApplicationLike.getInstance().userInfo.getOperateModel()))//企业认证
						{
							intent.putExtra("flag", 1);
							
							// Every getString throws if its key is missing, so one absent field
							// cancels the whole navigation and shows the parse-failure toast.
							String tmpCmd=jsonObject.getJSONObject("ResultData").getString("companyName");
							messageString = tmpCmd;
							aList.add(messageString);
							String tmpuserName=jsonObject.getJSONObject("ResultData").getString("userName");
							messageString = tmpuserName;
							aList.add(messageString);
							
							String tmpmobilephone=jsonObject.getJSONObject("ResultData").getString("mobilephone");
							messageString = tmpmobilephone;
							aList.add(messageString);
							
							String tmpagrIds=jsonObject.getJSONObject("ResultData").getString("agrIds");
							messageString = tmpagrIds;
							aList.add(messageString);
							
							String tmpbusLicenseNumber=jsonObject.getJSONObject("ResultData").getString("busLicenseNumber");
							messageString = tmpbusLicenseNumber;
							aList.add(messageString);
							
							String tmporganizationCode=jsonObject.getJSONObject("ResultData").getString("organizationCode");
							messageString = tmporganizationCode;
							aList.add(messageString);
							
							String tmpaddress=jsonObject.getJSONObject("ResultData").getString("address");
							messageString = tmpaddress;
							aList.add(messageString);
							
							String tmpprovince=jsonObject.getJSONObject("ResultData").getString("province");
							messageString = tmpprovince;
							aList.add(messageString);
							String tmpcity=jsonObject.getJSONObject("ResultData").getString("city");
							messageString = tmpcity;
							aList.add(messageString);
							String tmpregion=jsonObject.getJSONObject("ResultData").getString("region");
							messageString = tmpregion;
							aList.add(messageString);
							String tmpbusLicenseNumberPath=jsonObject.getJSONObject("ResultData").getString("busLicenseNumberPath");
							messageString = tmpbusLicenseNumberPath;
							aList.add(messageString);
							String tmporganizationCodePath=jsonObject.getJSONObject("ResultData").getString("organizationCodePath");
							messageString = tmporganizationCodePath;
							aList.add(messageString);
							String tmprealnameAuthStatus=jsonObject.getJSONObject("ResultData").getString("realnameAuthStatus");
							messageString = tmprealnameAuthStatus;
							aList.add(messageString);
						}else if("1".equalsIgnoreCase(HnApplicationLike.getInstance().userInfo.getOperateModel()))//个人认证页面
						{
							intent.putExtra("flag", 2);
							
							String tmpuserName=jsonObject.getJSONObject("ResultData").getString("userName");
							messageString = tmpuserName;
							aList.add(messageString);
							
							String tmpmobilephone=jsonObject.getJSONObject("ResultData").getString("mobilephone");
							messageString = tmpmobilephone;
							aList.add(messageString);
							
							String tmpagrIds=jsonObject.getJSONObject("ResultData").getString("agrIds");
							messageString = tmpagrIds;
							aList.add(messageString);
							String tmpaddress=jsonObject.getJSONObject("ResultData").getString("address");
							messageString = tmpaddress;
							aList.add(messageString);
							String tmpprovince=jsonObject.getJSONObject("ResultData").getString("province");
							messageString = tmpprovince;
							aList.add(messageString);
							String tmpcity=jsonObject.getJSONObject("ResultData").getString("city");
							messageString = tmpcity;
							aList.add(messageString);
							String tmpregion=jsonObject.getJSONObject("ResultData").getString("region");
							messageString = tmpregion;
							aList.add(messageString);
							String tmpidentityCardPath=jsonObject.getJSONObject("ResultData").getString("identityCardPath");
							messageString = tmpidentityCardPath;
							aList.add(messageString);
							String identityCard=jsonObject.getJSONObject("ResultData").getString("identityCard");
							messageString = identityCard;
							aList.add(messageString);
							String tmprealnameAuthStatus=jsonObject.getJSONObject("ResultData").getString("realnameAuthStatus");
							messageString = tmprealnameAuthStatus;
							aList.add(messageString);
						
						}
					
						// Both branches fall through to here, so the screen opens even when
						// neither operateModel matched.
						intent.putStringArrayListExtra("aList", aList);
						startActivity(intent);
					
					}
						break;

					default:
						break;
					}
				}

			} catch (Exception e) {
				// Parse errors and missing keys from either Who end here with a toast, after the
				// dialog is already closed.
				e.printStackTrace();
				showLongToast("数据解析失败，请稍后重试");
				return;
			}
		}

	};

	/**
	 * Updates the stored unread count and the badge on the message-centre grid item.
	 */
	private Handler iHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			try {
				String checkResponse = bundle.getString("string");
				JSONObject jsonObject = new JSONObject(checkResponse);
				String code = jsonObject.getString("replyCode");
				int who = bundle.getInt("Who");
				// 更新消息中心的未读消息数
				if (who == 15 && "0".equals(code)) {
					// getInt then String.valueOf turns 5 into "5", so the "0" check below is a
					// plain text comparison.
					String newNum = String.valueOf(jsonObject.getJSONObject(
							"ResultData").getInt("unReadNum"));
					if (!"0".equals(newNum)) {
						HnApplicationLike.getInstance().userInfo
								.setUnReadNum(newNum);
						// getChildAt(3) counts only the views the grid has laid out; if there is
						// no fourth child it returns null and the exception is caught, leaving the
						// badge unchanged.
						TextView msgCount = (TextView) (gridView
								.getChildAt(3)
								.findViewById(R.id.textView_ItemText));
						msgCount.setVisibility(View.VISIBLE);
						msgCount.setText(newNum);
					} else {
						HnApplicationLike.getInstance().userInfo
								.setUnReadNum(newNum);
						TextView msgCount = (TextView) (gridView
								.getChildAt(3)
								.findViewById(R.id.textView_ItemText));
						// A count of zero is still stored and the badge is hidden, not shown as
						// "0".
						msgCount.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!isNetError(msg)) {
				// 与指定的item 对应.
				int index = Integer.parseInt(String.valueOf(msg.obj));
				switch (index) {
				case 0:
					startActivity(new Intent(BuyerInfoActivity.this,
							MyBuyActivity.class));
					break;
				case 1:
					startActivity(new Intent(BuyerInfoActivity.this,
							MyEnshrineActivity.class));
					break;
				case 2:
					UserInfo ui = HnApplicationLike.getInstance().userInfo;
					
					// The request is built for every tap on item 2 but posted only when
					// attestation is "3"; its reply comes back as Who 2.
					netFunction = new NetFunction(mContext, mNetHandler, 2);
					RequestParams params = new RequestParams();
					Map<String, String> map = new HashMap<String, String>();
					map.put("userId", ui.getUserId());
					String reqStr = netFunction.getRegReqJsonStr(map);
					params.put("requestJsonStr", reqStr);
						// Attestation "2" means approved and "1" under review, both only a toast.
						// "0" opens a blank certification form with flag 0, and "3" loads saved
						// data first. Any other value does nothing.
						if ("2".equalsIgnoreCase(ui.getattestation()))// 已实名认证
						{
							showLongToast("您的实名验证审核已通过，无需再次实名认证！");
						} else if ("0".equalsIgnoreCase(ui.getattestation())) {
							Intent intent=new Intent(BuyerInfoActivity.this,AttestationActivity.class);
							
							intent.putExtra("flag", 0);
							
							startActivity(intent);
						} else if ("3".equalsIgnoreCase(ui.getattestation())) {
							
							
							// The company or personal preload is chosen by operateModel; any other
							// operateModel sends nothing.
							if("2".equalsIgnoreCase(ui.getOperateModel()))//跳转到企业认证前的预加载
							{
								netFunction.postStringRequest(
										NetRequest.companyAuthPre, params);
							}else if("1".equalsIgnoreCase(ui.getOperateModel()))//跳转到个人认证前预加载
							{
								netFunction.postStringRequest(
										NetRequest.personalAuthPre, params);
							}
						} else if ("1".equalsIgnoreCase(ui.getattestation())) {
							showLongToast("实名认证正在审核中。。。");
						}
					
					break;
				case 3:
					startActivity(new Intent(BuyerInfoActivity.this,
							MessageCenterActivity.class));
					break;
				 case 4:
				 startActivity(new Intent(BuyerInfoActivity.this,
				 ModifyPasswordActivity.class));
				 break;

				default:
					break;
				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when BuyerActivity closes without setting a result, e.g. on back, so only a
		// successful submit gets past this check.
		if (1==requestCode&&null!=data) {
			int index=0;
			// Defaults to 0, so a result intent without "index" opens nothing.
			index=data.getIntExtra("index", index);
			 if(1==index){
				 HnApplicationLike.getInstance().userInfo.setidentity("11");
					startActivity(new Intent(BuyerInfoActivity.this,SellerInfoActivity.class));
					finish();
			 }
		}
		
	}
	
}
