package com.meldetra.huinongbao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.activity.more.personal.MessageCenterActivity;
import com.meldetra.huinongbao.activity.sellbuy.ProductCategoryActivity;
import com.meldetra.huinongbao.listener.OnViewChangeListener;
import com.meldetra.huinongbao.view.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TabSellBuyActivity extends BaseActivity implements
		OnViewChangeListener, View.OnClickListener {

	private ScrollLayout mScrollLayout;
	private LinearLayout pointLLayout;
	private int count;
	private ImageView[] imgs;
	private int currentItem;
	private Dialog dialog;
	private Button btnLogin;
	private Button btnSupply;

	private ItemAdapter mAdapter;
	private GridView gridview;
	
	private String[] catIds = {"1001","1002","1004","1003","1005","1006"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_index);
		Intent mIntent = getIntent();
		boolean isSell = mIntent.getBooleanExtra("isSell", true);
		mIntent.putExtra("isSell", isSell);
		initializeAdapter();
		initializeView(mIntent);
		getUnreadMsg(mHandler);
	}
	@Override
	protected void onResume() {
		super.onResume();
		boolean isLogin = HnApplicationLike.getInstance().isLogin();
		if(isLogin){
			btnSupply.setVisibility(View.VISIBLE);
			btnLogin.setVisibility(View.GONE);
		}else{
			btnSupply.setVisibility(View.GONE);
			btnLogin.setVisibility(View.VISIBLE);
		}
		if(mScrollLayout!=null){
			setAdPictureSize(mScrollLayout);
		}
		if (!application.isForceUpdate()) {
			application.setForceUpdate(true);
			updateApp();
		}
	}
	public void initializeView(Intent mIntent) {
		mScrollLayout = (ScrollLayout) findViewById(R.id.scrollLayout);
		pointLLayout = (LinearLayout) findViewById(R.id.llayout);

		count = mScrollLayout.getChildCount();
		imgs = new ImageView[count];
		for (int i = 0; i < count; i++) {
			imgs[i] = (ImageView) pointLLayout.getChildAt(i);
			imgs[i].setEnabled(true);
			imgs[i].setTag(i);
		}

		currentItem = 0;
		imgs[currentItem].setEnabled(false);
		mScrollLayout.SetOnViewChangeListener(this);
		
		btnLogin = (Button) findViewById(R.id.login);
		btnLogin.setOnClickListener(this);
		
		btnSupply = (Button) findViewById(R.id.supply);
		btnSupply.setOnClickListener(this);
		
		gridview = (GridView) findViewById(R.id.gridContent);
		gridview.setAdapter(mAdapter);
		gridview.setOnItemClickListener(new ItemClickListener());
		
		dialog = new Dialog(TabSellBuyActivity.this,R.style.CommonDialog);
		dialog.setContentView(R.layout.dialog_layout);
		dialog.setCanceledOnTouchOutside(true);
		Button supplyBtn = (Button) dialog.findViewById(R.id.supplyBtn);
		Button buyBtn = (Button) dialog.findViewById(R.id.buyBtn);
		supplyBtn.setOnClickListener(this);
		buyBtn.setOnClickListener(this);
	}
	private void setAdPictureSize(ScrollLayout scrollLayout) {
		Display currDisplay = getWindow().getWindowManager().getDefaultDisplay();
		int Height =currDisplay.getHeight();
		int nAdvLayoutH = (Height - 100) / 4;

		ViewGroup.LayoutParams linearParams = scrollLayout.getLayoutParams();
		linearParams.height = nAdvLayoutH;
		scrollLayout.setLayoutParams(linearParams);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(101 == requestCode){
			boolean isLogin = HnApplicationLike.getInstance().isLogin();
			if(RESULT_OK == resultCode&&isLogin){
				btnSupply.setVisibility(View.VISIBLE);
	    		btnLogin.setVisibility(View.GONE);
			}
		}
	}

	public void OnViewChange(int view) {
		setcurrentPoint(view);
	}

	private void setcurrentPoint(int newLocation) {
		if (newLocation < 0 || newLocation > count - 1
				|| currentItem == newLocation) {
			return;
		}
		imgs[currentItem].setEnabled(true);
		imgs[newLocation].setEnabled(false);
		currentItem = newLocation;
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.supplyBtn:
			intent = new Intent(this, ProductCategoryActivity.class);
			intent.putExtra("isSell", true);
			startActivity(intent);
			break;
		case R.id.buyBtn:
			intent = new Intent(this, ProductCategoryActivity.class);
			intent.putExtra("isSell", false);
			startActivity(intent);
			break;
		case R.id.login:
			intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 101);
			break;
		case R.id.supply:
			Button btn = (Button) findViewById(R.id.supply);
			
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			lp.gravity = Gravity.TOP | Gravity.RIGHT;
			dialog.show();
			break;
		}
	}
	@Override
    protected void onPause() {
		super.onPause();
		dialog.dismiss();
	}
	
	private void initializeAdapter(){
		List<Integer> data = new ArrayList<Integer>();
		data.add(R.drawable.home1);
		data.add(R.drawable.home2);
		data.add(R.drawable.home3);
		data.add(R.drawable.home4);
		data.add(R.drawable.home5);
		data.add(R.drawable.home6);
		mAdapter = new ItemAdapter(data);
	}
	
	class ItemAdapter extends BaseAdapter {
		public ItemAdapter(List<Integer> imgs){ 
			this.imgItems = imgs;
		}
		private List<Integer> imgItems;
		public int getCount() {
			return imgItems.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position,  View convertView,ViewGroup parent) {
			ViewHolder vh = null;
			if(convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.layout_index_item, parent, false);
				vh = new ViewHolder();
				vh.itemImage = (ImageView)convertView.findViewById(R.id.itemImage);
				vh.catId = (TextView)convertView.findViewById(R.id.catId);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder)convertView.getTag();
			}
			
			if(gridview != null){ 
				AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, gridview.getHeight() / 3 - 2);
				convertView.setLayoutParams(param);
				if(getScreenHeight()>800){
					AbsListView.LayoutParams largeScreenParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, gridview.getHeight() / 3 - 5);
					convertView.setLayoutParams(largeScreenParams);
				}
			}
			int imgId = imgItems.get(position);
			vh.itemImage.setBackgroundResource(imgId);
			vh.catId.setText(catIds[position]);
			return convertView;
		}

		private class ViewHolder {  
			public ImageView itemImage;  
			public TextView catId;
		}
	} 
	
	class ItemClickListener implements AdapterView.OnItemClickListener{
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) { 
			Intent intent = new Intent(TabSellBuyActivity.this, ProductCategoryActivity.class);
			TextView catIdTv = (TextView)view.findViewById(R.id.catId);
			String categoryId=catIdTv.getText().toString().trim();
			intent.putExtra("catId",categoryId);
			intent.putExtra("isFromHome",true);
			startActivity(intent); 
		}
	}
	
	private Handler mHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		Bundle data = msg.getData();
    		try {
    			String netJson = data.getString("string");
    			JSONObject jsonObject = new JSONObject(netJson);
    			String replyCode = jsonObject.getString("replyCode");
    			int who = data.getInt("Who");
    			if( who == 15){
    				if("0".equals(replyCode)){
    					JSONObject result =jsonObject.getJSONObject("ResultData");
    					String unReadNum = String.valueOf(result.getInt("unReadNum"));
    					HnApplicationLike.getInstance().userInfo.setUnReadNum(unReadNum);
    					if(result.getInt("unReadNum")>0){
    						showTipDialog(unReadNum);
    					}
    				}
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	/**
    	 * 提示未读消息数
    	 * @param unReadNum
    	 */
    	private void showTipDialog(String unReadNum){
    		final Dialog dialog = new Dialog(TabSellBuyActivity.this,R.style.CommonDialog);
    		dialog.setContentView(R.layout.phone_question);
    		TextView textContent = (TextView) dialog.findViewById(R.id.telephoneask);
    		Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
    		Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
    		textContent.setText(String.format(getResources().getString(R.string.unread_msg_tip), unReadNum));
    		callBtn.setText(R.string.sure);
    		cancelBtn.setText(R.string.cancel);
    		callBtn.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
					startActivity(new Intent(TabSellBuyActivity.this,MessageCenterActivity.class));
    				dialog.dismiss();
    			}
    		});
    		cancelBtn.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				dialog.cancel();
    			}
    		});
    		dialog.show();
    	}
    };
}
