/*
 * Shows the signed-in user's own supply listings as a paged list that loads more when pulled from
 * its end, and lets the user publish, open, edit or delete a listing. Each fetch posts a JSON
 * request through a new NetFunction, and the reply comes back to mHandler, which turns the
 * productItem array into Holder rows in the shared lstHolder list that myAdapter draws from.
 * pageNo is the shared cursor: onResume and a successful delete reset it to 1 and clear the list,
 * and each reply that has rows moves it on. A second request in onResume goes to countHandler and
 * sets isOut, which onClick reads to decide whether publishing is allowed.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.sellbuy.ProductCategoryActivity;
import com.meldetra.huinongbao.activity.sellbuy.SellInfoActivity;
import com.meldetra.huinongbao.activity.sellbuy.SellReleaseActivity;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshBase.OnRefreshListener;
import com.meldetra.huinongbao.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySellActivity extends BaseActivity implements OnClickListener{
	private LinearLayout loading;
	private Button btPublis=null;
	private PullToRefreshListView lst=null;
	private ListView actualListView=null;
	private myAdapter myadapter=null;
	/**
	 * Rows drawn by myAdapter, where index i is adapter position i. Replies append to it and each
	 * reload from page 1 clears it first, so a reset without the clear would show duplicates.
	 */
	private List<Holder> lstHolder=Collections.synchronizedList(new ArrayList<Holder>());
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Page number sent with the next list request. It starts at 1 and goes up by one after each
	 * reply that returns at least one row.
	 */
	private int pageNo = 1;
	/**
	 * Set from the validateProductIsOut reply. While it is true, a user whose attestation is not
	 * "2" is refused when opening the publish flow.
	 */
	private boolean isOut=false;
	int total;
	/**
	 * Makes only the very first list request swap the list for the loading panel; later page loads
	 * keep the list on screen.
	 */
	private boolean isFirst=true;
	OnItemClickListener ItemClicklistener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(MySellActivity.this, SellInfoActivity.class);
			// The clicked position is taken as one ahead of the lstHolder index, so position 3
			// opens the row at lstHolder index 2.
			intent.putExtra("pId", lstHolder.get(position-1).getpId());
			intent.putExtra("from", "myshop");
			startActivity(intent);
		}
	};
	OnRefreshListener<ListView>refreshListener=new OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pulling from the end asks for the next page; the reply appends to lstHolder rather
			// than replacing it. The reply handler has already advanced pageNo after a full page.
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
			getInfoFromNet();
		}
	};
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				lst.onRefreshComplete();
			}
		};
	};
	private Handler countHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Handles only the reply tagged EDITINFO. A failed request or an unparsable body
			// leaves isOut at its previous value, which is false until a reply sets it.
			if(isNetError(msg)){
				return;
			}
			Bundle data = msg.getData();
			try {
				String result = data.getString("string");
				logInfo(result);
				JSONObject obj = new JSONObject(result);
				String replyCode = obj.getString("replyCode");
				switch (data.getInt("Who")) {
				case EDITINFO:
					if("0".equals(replyCode)){
						// The reply's boolean "result" decides whether the publish button is
						// blocked for users who are not attested.
						isOut=obj.getBoolean("result");	
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_sell_activity);
		super.initializeView();
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		lst=(PullToRefreshListView)findViewById(R.id.lstMySell);
		btPublis = (Button) findViewById(R.id.btPublis);
		btPublis.setOnClickListener(MySellActivity.this);
		titleTxt.setText(R.string.my_sell);
		lst.setOnRefreshListener(refreshListener);
		lst.setOnItemClickListener(ItemClicklistener);
		// Only pulling from the end triggers a refresh, so the gesture serves solely to fetch the
		// next page and never reloads the top.
		lst.setMode(com.meldetra.huinongbao.view.PullToRefreshBase.Mode.PULL_FROM_END);
		actualListView=lst.getRefreshableView();
		// The adapter is given msgHandler, and every delete or edit click in a row ends by posting
		// a message to it.
		myadapter=new myAdapter(MySellActivity.this,msgHandler);
		actualListView.setAdapter(myadapter);
		lst.setAdapter(myadapter);
		lst.setDrawingCacheEnabled(false);
		lst.setFadingEdgeLength(0);
		actualListView.setDivider(null);
	}
	@Override
	protected void onResume() {	
		super.onResume();	
		// Runs on every return to the screen, so both the product list and the publish limit flag
		// are refetched each time, the list from page 1.
		pageNo = 1;
		lstHolder.clear();
		myadapter.notifyDataSetChanged();
		getInfoFromNet();
		// The second request uses its own NetFunction with countHandler, so its reply updates
		// isOut and never touches the list. The netFunction field now points at this instance
		// rather than the list request's.
		netFunction = new NetFunction(mContext, countHandler, EDITINFO);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	// A result for request code 1 reloads the list from page 1. The list is emptied here, but the
	// adapter only learns of the change when the reply calls notifyDataSetChanged.
	if (requestCode == 1 && resultCode == RESULT_OK) {
			pageNo = 1;
			if (lstHolder != null && !(lstHolder.isEmpty())) {
				lstHolder.clear();
			}
			getInfoFromNet();
		}
	}
	/**
	 * Tag passed to NetFunction for list requests; mHandler reads it back from the "Who" bundle
	 * entry to choose the list branch.
	 */
	private final static int GETINFO = 0;
	private void getInfoFromNet(){
			// isFirst is cleared before the request, so even if this request fails, later calls
			// skip the loading panel.
			if(isFirst){
				isFirst=false;
				loading.setVisibility(View.VISIBLE);
				lst.setVisibility(View.GONE);
			}
			netFunction = new NetFunction(mContext,mHandler, GETINFO);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("loginName", HnApplicationLike.getInstance().userInfo.getloginName());
			// The server pages by pageNo and pageSize; with pageNo 2 it is asked for the second
			// block of Constants.PAGESIZE items.
			map.put("pageNo", String.valueOf(pageNo));
			map.put("pageSize", String.valueOf(Constants.PAGESIZE));
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(NetRequest.queryMyProductList, params);
	}
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The loading panel and the pull indicator are reset before the error check, so a
			// failed list or delete request still brings the list back rather than leaving the
			// spinner up.
			loading.setVisibility(View.GONE);
			lst.setVisibility(View.VISIBLE);
			lst.onRefreshComplete();
			if(isNetError(msg)){
				return;
			}
			Bundle data = msg.getData();
			try {
				String result = data.getString("string");
				logInfo(result);
				JSONObject obj = new JSONObject(result);
				String replyCode = obj.getString("replyCode");
				// "Who" holds the tag the request was sent with, so one handler serves both the
				// list and delete replies.
				switch (data.getInt("Who")) {
				// case 0为已发布的供应
				case GETINFO:
					if("0".equals(replyCode)){
						lst.onRefreshComplete();
						JSONObject RsData = obj.getJSONObject("ResultData");
						// Kept in the total field from each list reply.
						total = RsData.getInt("total");
						// If any item lacks a key read below, the exception skips the rest of this
						// branch, including the pageNo step and the adapter refresh, while rows
						// added before it stay in lstHolder.
						JSONArray proArray = (JSONArray) RsData.get("productItem");
						int len = proArray.length();
						for (int i = 0; i < len; i++) {
							JSONObject product = (JSONObject) proArray.get(i);
							String textView_Efficacious_Time = product.getString("pEndDate");
							String textView_Person_Number = product.getString("offerNum");
							String textView_Product_Name = product.getString("pName");
							product.getString("pState");
							String textView_Examine_State = product.getString("pStateCN");
							String img_path = product.getString("pImgUrl");
							String pId = product.getString("pId");
							String editType=product.getString("editType");
							Holder holder = new Holder(textView_Product_Name,
									textView_Examine_State, textView_Efficacious_Time,textView_Person_Number,
									img_path,pId,editType);
							lstHolder.add(holder);
						}
						// A page with rows advances the page number, so the next pull asks for the
						// page after it; an empty page leaves it unchanged.
						if(len>0){
							pageNo++;
						}
						myadapter.notifyDataSetChanged();
						// An empty result after the append means no listings at all, so the list
						// shows the not_found image as its background instead of white.
						if(lstHolder.size()==0){
							lst.setBackgroundResource(R.drawable.not_found);
						}else{
							lst.setBackgroundColor(getResources().getColor(R.color.white));
						}
					}
					break;
				//1为删除产品返回的信息
				case DELETEINFO:
					if("0".equals(replyCode)){
						showShortToast(getStr(R.string.delete_mysell_info_success));
						// After a delete the whole list is rebuilt from page 1. The refresh right
						// after the request shows an empty list until the new reply arrives.
						pageNo = 1;
						lstHolder.clear();
						getInfoFromNet();
						myadapter.notifyDataSetChanged();
					}else{
						showShortToast(getStr(R.string.delete_mysell_info_fail));
					}
					break;
					//其他请求返回的信息
				default:
					// Other replies show the server's replyMsg as a toast unless it contains
					// "SUCCESS!".
					if(!obj.getString("replyMsg").contains("SUCCESS!")){
						showShortToast(obj.getString("replyMsg"));
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBack:
			finish();
			break;
		case R.id.btPublis:
			// Publishing is refused only when both conditions hold: the user's attestation is not
			// "2" and the server has set isOut. The toast says unverified users may publish at
			// most 10 supply listings. Otherwise the category picker opens in sell mode.
			if(!"2".equals(HnApplicationLike.getInstance().userInfo.getattestation()) && isOut){
				showLongToast("未认证用户最多只能发布10条供应信息");
			}else{
				Intent tmpIntent = new Intent(MySellActivity.this, ProductCategoryActivity.class);
				tmpIntent.putExtra("isSell", true);
				startActivity(tmpIntent);
			}
			break;
		}
	}	
	/**
	 * One listing row as read from a productItem entry: display strings plus the pId used for
	 * open, edit and delete, and the editType that decides whether mobile editing is allowed.
	 */
	class Holder implements Parcelable{
		public String textView_Product_Name;
		public String textView_Examine_State;
		public String textView_Efficacious_Time;
		public String textView_Person_Number;
		public String img_path;
		public String pId;
		public String editType;

		public String getEditType() {
			return editType;
		}
		public void setEditType(String editType) {
			this.editType = editType;
		}

		/**
		 * The argument order is name, review state, end date, offer count, image URL, pId,
		 * editType. mHandler passes the JSON fields pName, pStateCN, pEndDate, offerNum, pImgUrl,
		 * pId and editType in that order.
		 */
		public Holder(String textView_Product_Name,
				String textView_Examine_State, String textView_Efficacious_Time,
				String textView_Person_Number,String img_path,String pId,String editType) {
			this.textView_Product_Name = textView_Product_Name;
			this.textView_Examine_State = textView_Examine_State;
			this.textView_Efficacious_Time = textView_Efficacious_Time;
			this.textView_Person_Number=textView_Person_Number;
			this.img_path=img_path;
			this.pId=pId;	
			this.editType=editType;
		}
		public String getImg_path() {
			return img_path;
		}
		public void setImg_path(String img_path) {
			this.img_path = img_path;
		}
		public String getpId() {
			return pId;
		}
		public void setpId(String pId) {
			this.pId = pId;
		}
		public String getImgPath() {
			return img_path;
		}
		public void setImgPath(String imgPath) {
			this.img_path = imgPath;
		}
		
		public String getTextView_Product_Name() {
			return textView_Product_Name;
		}
		public void setTextView_Product_Name(String textView_Product_Name) {
			this.textView_Product_Name = textView_Product_Name;
		}
		public String getTextView_Examine_State() {
			return textView_Examine_State;
		}
		public void setTextView_Examine_State(
				String textView_Examine_State) {
			this.textView_Examine_State = textView_Examine_State;
		}
		public String getTextView_Efficacious_Time() {
			return textView_Efficacious_Time;
		}
		public void setTextView_Efficacious_Time(
				String textView_Efficacious_Time) {
			this.textView_Efficacious_Time = textView_Efficacious_Time;
		}
		public String getTextView_Person_Number() {
			return textView_Person_Number;
		}
		public void setTextView_Person_Number(String textView_Person_Number) {
			this.textView_Person_Number = textView_Person_Number;
		}

		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(textView_Product_Name);
			dest.writeString(textView_Examine_State);
			dest.writeString(textView_Efficacious_Time);
			dest.writeString(textView_Person_Number);
			dest.writeString(img_path);
			dest.writeString(pId);
		}
		
		public final Creator<Holder> creator
				= new Creator<Holder>(){
					@Override
					public Holder[] newArray(int size) {
						return new Holder[size];
					}
					@Override
					public Holder createFromParcel(Parcel source) {
						 return new Holder(source.readString(), source.readString(), 
								source.readString(),source.readString(),
								source.readString(), source.readString(),source.readString());  
					}
				};
	}
	
	private static final int EDITINFO = 1;
	private static final int DELETEINFO = 1;
	/**
	 * Reads lstHolder directly, so its count and rows always follow the shared list. Callers must
	 * call notifyDataSetChanged after changing that list.
	 */
	public class myAdapter extends BaseAdapter{
		Context context;
		LayoutInflater inflater;
		private Handler MyHandler = null;
		int pt = 0;
		public myAdapter(Context context,Handler temp) {
			this.MyHandler = temp;
			this.context=context;
			inflater=LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return lstHolder.size();
		}
		@Override
		public Object getItem(int position) {
			return lstHolder.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderControl holderControl;
			if(convertView!=null){
				holderControl=(HolderControl)convertView.getTag();
			}else{
				holderControl=new HolderControl();
				convertView=inflater.inflate(R.layout.mysell_item_list_image, null);
				holderControl.textView_Efficacious_Time=(TextView)convertView.findViewById(R.id.txt_effective_time);
				holderControl.textView_Examine_State=(TextView)convertView.findViewById(R.id.txt_examine_state);
				holderControl.textView_Person_Number=(TextView)convertView.findViewById(R.id.textView_Person_Number);
				holderControl.textView_Product_Name=(TextView)convertView.findViewById(R.id.txt_product_Name);
				holderControl.Img_Delete=(ImageButton)convertView.findViewById(R.id.imgBt_delete);
				holderControl.Img_Edit=(ImageButton)convertView.findViewById(R.id.imgBt_edit);
				holderControl.Img_Product=(ImageView)convertView.findViewById(R.id.image);
				// Captures the layout's original text colors once per inflated row, so a recycled
				// row that was green can be set back when it shows a listing that is not approved.
				holderControl.defaultStateColors=holderControl.textView_Examine_State.getTextColors();
				convertView.setTag(holderControl);
			}				
			// Captured as final, so the click listeners below act on this row's listing even after
			// the view is recycled for another position.
			final Holder tmpDel = lstHolder.get(position);
			holderControl.Img_Delete.setBackgroundResource(R.drawable.mybuy_del_imagebutton_bg);
			holderControl.Img_Edit.setBackgroundResource(R.drawable.mybuy_edit_imagebutton_bg);
			holderControl.textView_Efficacious_Time.setText("有效期："+tmpDel.getTextView_Efficacious_Time());
			holderControl.textView_Examine_State.setText("【"+tmpDel.getTextView_Examine_State()+"】");
			// A review state containing "审核已通过" (approved) is shown in light green, and any other
			// state uses the saved default colors.
			if(tmpDel.getTextView_Examine_State().contains("审核已通过")){
				holderControl.textView_Examine_State.setTextColor(getResources().getColor(R.color.lightgreen));
			}else{
				holderControl.textView_Examine_State.setTextColor(holderControl.defaultStateColors);
			}
			holderControl.textView_Person_Number.setText("被询价"+tmpDel.textView_Person_Number+"次");
			holderControl.textView_Product_Name.setText(tmpDel.getTextView_Product_Name());
			imageLoader.displayImage(tmpDel.getImgPath(),holderControl.Img_Product, options);
			final String examineState = tmpDel.getTextView_Examine_State();
			final HolderControl control = holderControl;
			// A single listener serves both buttons and tells them apart by comparing the clicked
			// view with this row's delete and edit buttons.
			OnClickListener Listener = new OnClickListener(){
				@Override
				public void onClick(View v) {
					Message msg = new Message();
					// 删除
					if (v == control.Img_Delete) {
						// 如果信息为审核中，则不能删除
						if (examineState.contains("审核中")) {
							showShortToast(getResources().getString(R.string.examining_cannot));
						} else {
							final Dialog dialog = new Dialog(MySellActivity.this,
									R.style.CommonDialog);
							dialog.setContentView(R.layout.phone_question);
							TextView textContent = (TextView) dialog.findViewById(R.id.telephoneask);
							Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
							Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
							textContent.setText(R.string.delete_tip);
							callBtn.setText(R.string.sure);
							cancelBtn.setText(R.string.cancel);
							// 从网络端删除信息
							callBtn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									deleteInfo(tmpDel.getpId());
									logInfo(tmpDel.getpId());
									dialog.dismiss();
								}

							});
							cancelBtn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}
					// 修改供应信息
					if (v == control.Img_Edit) {
						// 如果信息为审核中，则不能修改
						if (examineState.contains("审核中")) {
							showShortToast(getResources().getString(R.string.examining_cannot));
						}else{
							// Only listings whose editType is "1" open SellReleaseActivity in edit
							// mode. Any other value shows a toast saying the product was edited on
							// the website and can't be edited on the phone.
							if("1".equals(tmpDel.getEditType())){
								Intent intent = new Intent(MySellActivity.this,SellReleaseActivity.class);
								intent.putExtra("productId",tmpDel.getpId());
								intent.putExtra("isEdit", true);
								startActivity(intent);
							}else{
								showShortToast("此产品已经被网站端编辑，不可以在手机端编辑");
							}
						}
					}
					// Every click, whatever branch it took, posts an empty Message to the handler
					// given at construction.
					MyHandler.sendMessage(msg);
				}
			};
			holderControl.Img_Delete.setTag(Integer.valueOf(position));
			holderControl.Img_Delete.setOnClickListener(Listener);
			holderControl.Img_Edit.setTag(Integer.valueOf(position));
			holderControl.Img_Edit.setOnClickListener(Listener);
			return convertView;
		}
		
		class HolderControl{
			public TextView textView_Product_Name;
			public TextView textView_Examine_State;
			public TextView textView_Efficacious_Time;
			public TextView textView_Person_Number;
			public ImageView Img_Product;
			public ImageButton Img_Delete;
			public ImageButton Img_Edit;
			public ColorStateList defaultStateColors;
		}
		}
	/**
	 * Shows the loading panel, then posts a delete for this pId tagged DELETEINFO to mHandler. The
	 * reply's handling hides the panel again and, on success, reloads page 1.
	 */
	private void deleteInfo(String pId){
		loading.setVisibility(View.VISIBLE);
		lst.setVisibility(View.GONE);
		netFunction = new NetFunction(mContext, mHandler, DELETEINFO);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginName", HnApplicationLike.getInstance().userInfo.getloginName());
		map.put("pId", pId);
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.deleteMyProductInfo, params);
	}
	/**
	 * Receives the message that every row button click posts, and only runs the isNetError check.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isNetError(msg)) {
				return;
			}
		}
	};
}
