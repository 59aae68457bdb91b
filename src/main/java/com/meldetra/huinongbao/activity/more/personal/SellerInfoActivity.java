/*
 * Shows the logged-in user's stored profile, a grid of eight image buttons and a logout button.
 * ImageButtonAdpter is given mHandler, which turns msg.obj into an index and opens the matching
 * screen. For index 4 it may instead post a pre-authentication request, and the reply, tagged 2,
 * reaches iHandler. iHandler also handles the unread-message reply (tag 15) requested in onResume,
 * updating the shared userInfo and the badge on grid child 5. Logout stops LoginService and
 * removes the saved login keys from sharedPrefs.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.annotation.SuppressLint;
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
import com.meldetra.huinongbao.activity.shop.ShopInfoActivity;
import com.meldetra.huinongbao.bean.UserInfo;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.service.LoginService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SellerInfoActivity  extends BaseActivity implements View.OnClickListener {
	
	private  GridView gridView;
	/**
	 * Built with mHandler and the images array; mHandler is where grid indexes 0 to 7 are acted
	 * on.
	 */
	private ImageButtonAdpter  imgAdpter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_info_activity);
        //退出登陆
        bt_Exit_login =(Button)findViewById(R.id.bt_Exit_login);
        //买家用户名
        txt_buyer_user =(TextView)findViewById(R.id.txt_seller_user);
        //买家姓名
        txt_buyer_name =(TextView)findViewById(R.id.txt_seller_name);
        //买家电话
        txt_buyer_phone =(TextView)findViewById(R.id.txt_seller_phone);
        txt_user_type = (TextView)findViewById(R.id.txt_user_type);
        //买家地址 
        txt_buyer_address =(TextView)findViewById(R.id.txt_seller_address);
        // Shows 已认证 or 未认证 as SetUserInfo derives it from the attestation value.
        txt_buyer_Unautherized =(TextView)findViewById(R.id.txt_seller_Unautherized);
    	bt_Exit_login.setOnClickListener(this);
    	gridView = (GridView) findViewById(R.id.gridView2);
    	imgAdpter = new ImageButtonAdpter(this, mHandler, images);
    	gridView.setAdapter(imgAdpter);
        // Must run after every view lookup above, because it writes into these TextViews.
        SetUserInfo();
    }
	
	@Override 
	protected void onResume(){
		super.onResume(); 
		// The reply is handled by iHandler under tag 15, so the badge refreshes each time the
		// screen returns to the front.
		getUnreadMsg(iHandler);
    }
	
	
	
    @Override
	protected void onPause() {
		super.onPause();
	}
    
    
    /*adapter里面用*/
	private int[] images = { R.drawable.wdqg_imagebutton_bg, R.drawable.wdhy_imagebutton_bg, R.drawable.wdsc_imagebutton_bg,
			R.drawable.wddp_imagebutton_bg, R.drawable.smrz_imagebutton_bg,
			R.drawable.xxzx_imagebutton_bg,R.drawable.dpsz_imagebutton_bg,R.drawable.xgmm_imagebutton_bg};
    
    
    Button bt_Exit_login = null;//退出
    TextView txt_buyer_user = null;//用户名
    TextView txt_buyer_name= null;//昵称
    TextView txt_buyer_phone= null;//电话
    TextView txt_buyer_address = null;//地址
    TextView txt_buyer_Unautherized =null;//认证状态
    TextView txt_seller=null;
    /**
     * Shows 买家 or 卖家, chosen from the identity value.
     */
    private TextView txt_user_type;  
    
    @SuppressLint("HandlerLeak")
	private Handler iHandler = new Handler(){
   	@Override
    public void handleMessage(Message msg) { 
   		super.handleMessage(msg);
   		Bundle data = msg.getData();
   		try{
			String message = data.getString("string");
			JSONObject jsonObject = new JSONObject(message);
			String replyCode = jsonObject.getString("replyCode");
   			int who = data.getInt("Who");
   			if(who==15){
   				if("0".equals(replyCode)){
   					JSONObject resultData = jsonObject.getJSONObject("ResultData");
   					// The count becomes text so one value feeds both userInfo and the badge; for
   					// unReadNum 3 the badge reads "3", and for 0 it is hidden.
   					String unReadNum =String.valueOf(resultData.getInt("unReadNum"));
   					if("0".equals(unReadNum)){
	   					HnApplicationLike.getInstance().userInfo.setUnReadNum(unReadNum);
   						// The badge view sits inside grid child 5, the sixth image button.
   						TextView view = (TextView) gridView.getChildAt(5).findViewById(R.id.textView_ItemText);
       					view.setVisibility(View.GONE);
   					}else{
	   					HnApplicationLike.getInstance().userInfo.setUnReadNum(unReadNum);
       					TextView view = (TextView) gridView.getChildAt(5).findViewById(R.id.textView_ItemText);
       					view.setVisibility(View.VISIBLE);
       					view.setText(unReadNum);
   					}
   				}
   			}else if(who == 2){
   				// Opens AttestationActivity once the pre-auth reply arrives, whatever its
   				// replyCode.
   				ArrayList<String> aList = new ArrayList<String>();
       			Intent intent = new Intent(SellerInfoActivity.this,AttestationActivity.class);
       			// With operateModel "2" the screen gets flag 1 and 13 values starting with
       			// companyName. With "1" it gets flag 2 and 10 values starting with userName. Any
       			// other value sends no flag and an empty list. The values carry no keys, only
       			// positions, so the order and the flag must change together with the reading side.
       			if("2".equalsIgnoreCase(HnApplicationLike.getInstance().userInfo.getOperateModel())){
       				intent.putExtra("flag", 1);
       				/*企业名称*/
           			final String tmpCmd = jsonObject.getJSONObject("ResultData").getString("companyName");
           			aList.add(tmpCmd);
           			/*用户名*/
           			final String tmpuserName = jsonObject.getJSONObject("ResultData").getString("userName");
           			aList.add(tmpuserName);
           			/*联系电话*/
           			final String tmpmobilephone = jsonObject.getJSONObject("ResultData").getString("mobilephone");
           			aList.add(tmpmobilephone);
           			/*经营版块*/
               		final String tmpagrIds = jsonObject.getJSONObject("ResultData").getString("agrIds");
               		aList.add(tmpagrIds);
           			final String tmpbusLicenseNumber = jsonObject.getJSONObject("ResultData").getString("busLicenseNumber");
           			aList.add(tmpbusLicenseNumber);
           			final String tmporganizationCode = jsonObject.getJSONObject("ResultData").getString("organizationCode");
           			aList.add(tmporganizationCode);
           			final String tmpaddress = jsonObject.getJSONObject("ResultData").getString("address");
           			aList.add(tmpaddress);
           			/*省*/
           			final String tmpprovince = jsonObject.getJSONObject("ResultData").getString("province");
           			aList.add(tmpprovince);
           			/*市*/
           			final String tmpcity = jsonObject.getJSONObject("ResultData").getString("city");
           			aList.add(tmpcity);
           			/*区*/
           			final String tmpregion = jsonObject.getJSONObject("ResultData").getString("region");
           			aList.add(tmpregion);
           			/*营业执照路径*/
           			final String tmpbusLicenseNumberPath = jsonObject.getJSONObject("ResultData").getString("busLicenseNumberPath");
           			aList.add(tmpbusLicenseNumberPath);
           			/*组织机构代码*/
           			final String tmporganizationCodePath = jsonObject.getJSONObject("ResultData").getString("organizationCodePath");;
           			aList.add(tmporganizationCodePath);
           			/*实名认证状态*/
           			final String tmprealnameAuthStatus = jsonObject.getJSONObject("ResultData").getString("realnameAuthStatus");
           			aList.add(tmprealnameAuthStatus);
       			}else if("1".equalsIgnoreCase(HnApplicationLike.getInstance().userInfo.getOperateModel())){
       				intent.putExtra("flag", 2);
       				/*用户名*/
           			final String tmpuserName = jsonObject.getJSONObject("ResultData").getString("userName");
           			aList.add(tmpuserName);
           			/*联系电话*/
           			final String tmpmobilephone = jsonObject.getJSONObject("ResultData").getString("mobilephone");
           			aList.add(tmpmobilephone);
           			/*经营版块*/
               		final String tmpagrIds = jsonObject.getJSONObject("ResultData").getString("agrIds");
               		aList.add(tmpagrIds);
           			/*地址*/
           			final String tmpaddress = jsonObject.getJSONObject("ResultData").getString("address");
           			aList.add(tmpaddress);
           			/*省*/
           			final String tmpprovince = jsonObject.getJSONObject("ResultData").getString("province");
           			aList.add(tmpprovince);
           			/*市*/
           			final String tmpcity = jsonObject.getJSONObject("ResultData").getString("city");
           			aList.add(tmpcity);
           			/*区*/
           			final String tmpregion = jsonObject.getJSONObject("ResultData").getString("region");
           			aList.add(tmpregion);
           			final String tmpidentityCardPath = jsonObject.getJSONObject("ResultData").getString("identityCardPath");
           			aList.add(tmpidentityCardPath);
           			final String identityCard = jsonObject.getJSONObject("ResultData").getString("identityCard");
           			aList.add(identityCard);
           			/*实名认证状态*/
           			final String tmprealnameAuthStatus = jsonObject.getJSONObject("ResultData").getString("realnameAuthStatus");
           			aList.add(tmprealnameAuthStatus);
       			}
       			// The list is attached even when it is empty.
       			intent.putStringArrayListExtra("aList", aList);
       			startActivity(intent);
   			}
   		}catch(Exception e){
   			e.printStackTrace();
   		}
   	}
   };

	/**
	 * 设置用户信息
	 */

	private void SetUserInfo() {
		//取出用户信息
		UserInfo tmpUi = HnApplicationLike.getInstance().userInfo;
		//用户名
		txt_buyer_user.setText(tmpUi.getloginName());
		//昵称
		txt_buyer_name.setText(tmpUi.getname());
		//电话
		txt_buyer_phone.setText(tmpUi.gettelephone());
		// Identity "12" shows 买家; any other value, including an empty one, shows 卖家.
		if (tmpUi.getidentity() == "12" || tmpUi.getidentity().equals("12")) {
			txt_user_type.setText("买家");
		} else {
			txt_user_type.setText("卖家");
		}
		//地址
		txt_buyer_address.setText(tmpUi.getaddress());
		//是否认证
		String attestation = "";
			// Only attestation "2" shows 已认证; "0", "1", "3" and any other value show 未认证.
			if("2".equalsIgnoreCase(tmpUi.getattestation())){
				attestation="已认证";
			}else{
				attestation="未认证";
			}
		txt_buyer_Unautherized.setText(attestation);
		
	}
	 @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
	    	@Override
	        public void handleMessage(Message msg) { 
	    		super.handleMessage(msg);
	    		int index = Integer.parseInt(String.valueOf(msg.obj));
	    		switch(index){
	    		case 0:
	    			Intent intent = new Intent(SellerInfoActivity.this, MyBuyActivity.class);
		    		startActivity(intent);
	    			break;
	    		case 1:
	    			Intent mySellIntent = new Intent(SellerInfoActivity.this,MySellActivity.class);
	    			// The same "from" value "myshop" is also passed to ShopInfoActivity in case 3.
	    			mySellIntent.putExtra("from", "myshop");
	    			startActivity(mySellIntent);
	    			break;
	    		case 2:
	    			Intent enshrineIntent = new Intent(SellerInfoActivity.this,MyEnshrineActivity.class);
					startActivity(enshrineIntent);
	    			break;
	    		case 3:
	    			Intent shopInfoIntent = new Intent(SellerInfoActivity.this,ShopInfoActivity.class);
	    			shopInfoIntent.putExtra("from", "myshop");
	    			startActivity(shopInfoIntent);
	    			break;
	    		case 4:
	    			UserInfo ui = HnApplicationLike.getInstance().userInfo;
	    			// The request is built before the state check but posted only in the "3"
	    			// branch, with tag 2 so the reply goes to iHandler.
	    			netFunction = new NetFunction(mContext, iHandler, 2);
	    			RequestParams params = new RequestParams();
	                String reqStr;
	    			Map<String, String> map = new HashMap<String, String>();
	    			map.put("userId", ui.getUserId());
	    			reqStr = netFunction.getRegReqJsonStr(map);
	    			params.put("requestJsonStr", reqStr);
	    			// attestation "2" and "1" only show a toast; "0" opens AttestationActivity
	    			// with flag 0 and no prior request; "3" first loads the existing details; any
	    			// other value does nothing.
	    			if("2".equalsIgnoreCase(ui.getattestation())){
	    				showLongToast("您的实名验证审核已通过，无需再次实名认证！");
	    			}else if("0".equalsIgnoreCase(ui.getattestation())){
	    				Intent attestationIntent = new Intent(SellerInfoActivity.this, AttestationActivity.class);
	    				attestationIntent.putExtra("flag", 0);
	    				startActivity(attestationIntent);
	    			}else if("3".equalsIgnoreCase(ui.getattestation())){
	    				// The endpoint depends on operateModel: "2" posts to companyAuthPre, "1"
	    				// to personalAuthPre, and other values post nothing.
	    				if("2".equalsIgnoreCase(ui.getOperateModel())){
	    					netFunction.postStringRequest(NetRequest.companyAuthPre, params);
	    				}else if("1".equalsIgnoreCase(ui.getOperateModel())){
	    					netFunction.postStringRequest(NetRequest.personalAuthPre, params);
	    				}
	    			}else if("1".equalsIgnoreCase(ui.getattestation())){
	    				showLongToast("实名认证正在审核中。。。");
	    			}
	    			break;
	    		case 5:
	    			Intent messageCenterIntent = new Intent(SellerInfoActivity.this, MessageCenterActivity.class);
					startActivity(messageCenterIntent);
	    			break;
	    		case 6:
	    			startActivity(new Intent(SellerInfoActivity.this, StoreSetActivity.class));
	    			break;
	    		case 7:
	    			startActivity(new Intent(SellerInfoActivity.this, ModifyPasswordActivity.class));
	    			break;
	    		}
	    	}
	 };
	@Override
	public void onClick(View v) {
		// 如果是退出登陆
		if (v.getId() == R.id.bt_Exit_login) {
			Intent intent = new Intent(mContext, LoginService.class);
			stopService(intent);
			//注销之前将登陆标识置为false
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
			// commit writes synchronously, so the keys are gone before the screen closes.
			edit.commit();
			finish();
		}
	}

	
}
