/*
 * Shows the signed-in user's own purchase-request listings in a pull-to-refresh list, page by
 * page, and lets them publish, edit or delete one. Each request goes out through a new NetFunction
 * tagged GETINFO, DELETEINFO or GETINFONUM. Every reply comes back to mHandler, which tells them
 * apart by the Bundle's "Who" value and updates the shared lstHolder list that myAdapter renders.
 * pageNo holds the paging state: refreshListener moves it before each fetch, mHandler steps it
 * back when a page comes back empty, and a delete or a return from the edit or publish screen
 * resets it to 1 and clears the list before refetching. Publishing first checks the user's
 * attestation status and, for users whose status is not "2", how many requests they have already
 * published.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.sellbuy.BuyReleaseActivity;
import com.meldetra.huinongbao.activity.sellbuy.ProductCategoryActivity;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshBase.Mode;
import com.meldetra.huinongbao.view.PullToRefreshBase.OnRefreshListener;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的求购页面
 * 
 */
public class MyBuyActivity extends BaseActivity implements OnClickListener {

	Button btPublis = null;// 发布求购
	EditText edtPhone = null;
	EditText edtSecurity = null;
	PullToRefreshListView lst = null;// 求购列表
	myAdapter myadapter = null;// 适配器
	private LinearLayout loading = null;// 提示信息
	/**
	 * Page sent with the next list request; refreshListener moves it before each fetch and
	 * mHandler steps it back after an empty page, so it stays at the last page that returned rows.
	 */
	private int pageNo = 1;// 设置要加载的当前页
	private static final int GETINFO = 0;// 获取信息
	private static final int DELETEINFO = 1;// 删除信息
	private boolean isOut = false;// 是否已退出
	/**
	 * Static, so the last total from either the list reply ("total") or the count reply ("allNo")
	 * is shared by every instance of this screen.
	 */
	private static int total;// 返回的条数
	private Holder holder = null;// 存储每一条求购信息
	/**
	 * Synchronized list shared by reference with myAdapter; mHandler appends rows to it and the
	 * reload paths clear it, each followed by notifyDataSetChanged so the ListView picks up the
	 * change.
	 */
	private List<Holder> lstHolder = Collections
			.synchronizedList(new ArrayList<Holder>());// 保存每条信息的容器
	private Handler msgHandler = new Handler() {// 接收适配器的信息
		@Override
		public void handleMessage(Message msg) {
			// When arg1 is 1, the row at index arg2 is removed; arg2 is an int, so
			// List.remove(int) removes by position rather than by value, then the list is redrawn.
			switch (msg.arg1) {// 获取操作标记,1为删除操作
			case 1:// 删除信息
				lstHolder.remove(msg.arg2);
				myadapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Request code shared by the publish and edit screens, so a RESULT_OK return from either
	 * reloads the list from page 1 in onActivityResult.
	 */
	public static final int EDITINFO = 11;
	private static final int GETINFONUM = 4;
	private ListView actualListView;
	private Mode mode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_buy_activity);
		initializeView();
		myadapter = new myAdapter(this, msgHandler, lstHolder);
		actualListView.setAdapter(myadapter);
		// Starts the first load through the same path as a user pull, so pageNo is adjusted from
		// the list's current mode before getInfoFromNet runs.
		refreshListener.onRefresh(lst);
		titleTxt.setText(R.string.my_buy);
		// The loading view stays up until mHandler handles the reply.
		loading.setVisibility(View.VISIBLE);
	}

	@Override
	public void initializeView() {
		super.initializeView();
		loading = (LinearLayout) findViewById(R.id.loadingMsg);// 获取提示信息
		lst = (PullToRefreshListView) findViewById(R.id.lstMyBuy);// 获取求购列表
		btPublis = (Button) findViewById(R.id.btPublis);// 发布求购
		btPublis.setOnClickListener(this);
		lst.setOnRefreshListener(refreshListener);
		// Only pull-up is enabled, so a user pull goes through the PULL_FROM_END branch of
		// refreshListener, which advances pageNo.
		lst.setMode(Mode.PULL_FROM_END);
		actualListView = lst.getRefreshableView();

		holder = new Holder();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clearing before the refetch keeps page 1 from being appended after the old rows; the
		// empty check skips a needless redraw.
		if (requestCode == EDITINFO && resultCode == RESULT_OK) {
			pageNo = 1;
			if (lstHolder != null && !lstHolder.isEmpty()) {
				lstHolder.clear();
				myadapter.notifyDataSetChanged();
			}
			getInfoFromNet();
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

	/**
	 * 获取网络信息
	 * 
	 */
	private void getInfoFromNet() {
		// Each request replaces netFunction; mHandler matches the tag passed here against the
		// reply's "Who" value to pick its branch.
		netFunction = new NetFunction(mContext, mHandler, GETINFO);// 从网络获取信息
		RequestParams params = new RequestParams();// 参数列表
		Map<String, String> map = new HashMap<String, String>(); // 存放系统参数

		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());// 获取用户ID
		this.logInfo("我的求购请求：pageNo : " + pageNo);
		map.put("pageNo", String.valueOf(pageNo));// 传入要请求的页数
		map.put("pageSize", String.valueOf(Constants.PAGESIZE));// 传入每页显示信息总数
		// The map is wrapped into one JSON string and sent as the single "requestJsonStr" form
		// parameter; the delete and count requests use the same envelope.
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.queryMyRequireList, params);
	}

	/**
	 * 删除我的求购信息
	 * 
	 * @param regiId
	 *            主键
	 */
	private void deleteInfo(String regiId) {
		// The list is hidden while the delete runs; mHandler shows it again on any reply,
		// including a network error.
		loading.setVisibility(View.VISIBLE);
		lst.setVisibility(View.GONE);

		netFunction = new NetFunction(mContext, mHandler, DELETEINFO);// 从网络删除信息
		RequestParams params = new RequestParams();// 参数列表
		Map<String, String> map = new HashMap<String, String>(); // 存放系统参数
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());// 获取用户ID
		map.put("infoId", regiId);// 主键id
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.deleteMyRequireInfo, params);
	}

	/**
	 * 获取发布的求购信息的个数
	 * 
	 */
	private void getInfoNumFromNet() {
		loading.setVisibility(View.VISIBLE);
		lst.setVisibility(View.GONE);

		// The reply to this count query decides in mHandler whether the publish screen opens.
		netFunction = new NetFunction(mContext, mHandler, GETINFONUM);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();

		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());// 获取用户ID
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.queryMyRequireNum, params);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btPublis:// 发布求购
			String attentionStatus = HnApplicationLike.getInstance().userInfo
					.getattestation();
			// A null status does nothing; "2" opens the category picker directly, and any other
			// value first asks the server how many requests are published, with the limit applied
			// in mHandler.
			if (attentionStatus != null) {
				// 非"2"时先查询已发布的求购条数
				if (!attentionStatus.trim().equals("2")) {
					getInfoNumFromNet();
				} else {
					Intent tmpIntent = new Intent(this,
							ProductCategoryActivity.class);
					tmpIntent.putExtra("isSell", false);
					startActivityForResult(tmpIntent, EDITINFO);

				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * 记录产品信息
	 * 
	 */
	class Holder implements Parcelable {
		/**
		 * Display strings for one row, filled from one requireItem entry in mHandler;
		 * textView_InfoId is the server id that delete and edit send back.
		 */
		public String textView_Product_Name;// 农产品名称
		public String textView_Examine_State;// 审核状态
		public String textView_Efficacious_Time;// 有效时间
		public String textView_Person_Number;// 报价人数
		public String textView_InfoId;// 求购信息的id

		public Holder() {
			super();
		}

		public Holder(String textView_Product_Name,
				String textView_Examine_State,
				String textView_Efficacious_Time,
				String textView_Person_Number, String infoId) {
			super();
			this.textView_Product_Name = textView_Product_Name;
			this.textView_Examine_State = textView_Examine_State;
			this.textView_Efficacious_Time = textView_Efficacious_Time;
			this.textView_Person_Number = textView_Person_Number;
			this.textView_InfoId = infoId;
		}

		public String getTextView_InfoId() {
			return textView_InfoId;
		}

		public void setTextView_InfoId(String textView_InfoId) {
			this.textView_InfoId = textView_InfoId;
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

		public void setTextView_Examine_State(String textView_Examine_State) {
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
		}

		// 实现系统的接口
		public final Creator<Holder> creator = new Creator<Holder>() {

			@Override
			public Holder[] newArray(int size) {
				return new Holder[size];
			}

			@Override
			public Holder createFromParcel(Parcel source) {
				return new Holder(source.readString(), source.readString(),
						source.readString(), source.readString(),
						source.readString());
			}
		};
	}

	/**
	 * 
	 * 适配器,用于显示发布后的信息
	 * 
	 */
	public class myAdapter extends BaseAdapter {

		private Handler MyHandler = null;
		private List<Holder> listHold = null;
		int pt = 0;
		Context context;
		LayoutInflater inflater;

		public myAdapter(Context context, Handler handler, List<Holder> ilstHoldr) {
			MyHandler = handler;
			this.context = context;
			this.listHold = ilstHoldr;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return listHold.size();
		}

		public Object getItem(int position) {

			return listHold.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// View-holder pattern: a new row inflates the layout and caches its child views in a
			// HolderControl stored as the tag, while a recycled convertView reuses that tag, so
			// every field below must be set on every call or the previous row's data would show.
			HolderControl holderControl;
			if (convertView == null) {
				holderControl = new HolderControl();
				convertView = inflater
						.inflate(R.layout.mybuy_item_list_image, null);
				holderControl.textView_Efficacious_Time = (TextView) convertView
						.findViewById(R.id.txt_effective_time);// 有效时间
				holderControl.textView_Examine_State = (TextView) convertView
						.findViewById(R.id.txt_examine_state);// 审核状态
				holderControl.textView_Person_Number = (TextView) convertView
						.findViewById(R.id.textView_Person_Number);// 报价人数
				holderControl.textView_Product_Name = (TextView) convertView
						.findViewById(R.id.txt_product_Name);// 产品名称
				holderControl.Img_Delete = (ImageButton) convertView
						.findViewById(R.id.imgBt_delete);// "删除"按钮
				holderControl.Img_Edit = (ImageButton) convertView
						.findViewById(R.id.imgBt_edit);// "编辑"按钮
				convertView.setTag(holderControl);
			} else {
				holderControl = (HolderControl) convertView.getTag();
			}

			// Reads the activity's lstHolder directly, which is the same list object handed to the
			// adapter in onCreate.
			final Holder tmpDel = lstHolder.get(position);// 获取一条信息
			holderControl.Img_Delete
					.setBackgroundResource(R.drawable.mybuy_del_imagebutton_bg);
			holderControl.Img_Edit
					.setBackgroundResource(R.drawable.mybuy_edit_imagebutton_bg);
			holderControl.textView_Efficacious_Time
					.setText(getResources().getString(R.string.end_date)
							+ tmpDel.getTextView_Efficacious_Time());
			holderControl.textView_Examine_State
					.setText(String
							.format(getResources().getString(
									R.string.examine_state),
									tmpDel.getTextView_Examine_State()));
			holderControl.textView_Person_Number
					.setText(String
							.format(getResources().getString(
									R.string.offer_people_num),
									tmpDel.getTextView_Person_Number()));
			holderControl.textView_Product_Name
					.setText(getResources().getString(R.string.product_name)
							+ tmpDel.getTextView_Product_Name());

			// The state check uses the rendered text, the examine_state format with the server's
			// infoStateCN filled in, so the substring tests work whatever text surrounds the state
			// word.
			final String examineState = holderControl.textView_Examine_State
					.getText().toString().trim();
			// The contains tests already cover the equals and combined cases, so a row is red when
			// its text contains 审核中 or 未通过 and green otherwise.
			if (examineState.equals("审核中")
					|| examineState.contains("审核中")
					|| examineState.contains("未通过")
					|| examineState.equals("未通过")
					|| (examineState.contains("审核中") && examineState
							.contains("未通过"))) {
				holderControl.textView_Examine_State.setTextColor(getResources()
						.getColorStateList(R.color.red));// 审核中或审核未通过显示为红色
			} else {
				holderControl.textView_Examine_State.setTextColor(getResources()
						.getColorStateList(R.color.darkgreen));// 其他显示为绿色
			}

			// 删除按钮监听事件
			holderControl.Img_Delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rows under review cannot be deleted; rejected (未通过) rows can, since only 审核中
					// blocks the action.
					if (examineState.contains("审核中")) {
						showShortToast(getResources().getString(
								R.string.examining_cannot));
					} else {
						// The confirmation dialog reuses the phone_question layout and relabels
						// its call button as the confirm button.
						final Dialog dialog = new Dialog(MyBuyActivity.this,
								R.style.CommonDialog);
						dialog.setContentView(R.layout.phone_question);
						TextView textContent = (TextView) dialog
								.findViewById(R.id.telephoneask);
						Button callBtn = (Button) dialog
								.findViewById(R.id.callBtn);
						Button cancelBtn = (Button) dialog
								.findViewById(R.id.cancelBtn);
						textContent.setText(R.string.delete_tip);
						callBtn.setText(R.string.sure);
						cancelBtn.setText(R.string.cancel);
						callBtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The result arrives in mHandler's DELETEINFO branch, which
								// reloads from page 1 on success.
								deleteInfo(tmpDel.getTextView_InfoId());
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
			});
			// 编辑按钮监听事件
			holderControl.Img_Edit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (examineState.contains("审核中")) {
						showShortToast(getResources().getString(R.string.examining_cannot));
					} else {
						Intent intent = new Intent(MyBuyActivity.this,
								BuyReleaseActivity.class);
						// The edit screen gets only infoId; a RESULT_OK return triggers the reload
						// in onActivityResult.
						intent.putExtra("infoId", tmpDel.getTextView_InfoId());
						startActivityForResult(intent, EDITINFO);
					}

				}
			});

			holderControl.Img_Delete.setTag(position);
			holderControl.Img_Edit.setTag(position);

			return convertView;
		}

		class HolderControl {
			public TextView textView_Product_Name;// 农产品名称
			public TextView textView_Examine_State;// 审核状态
			public TextView textView_Efficacious_Time;// 有效时间
			public TextView textView_Person_Number;// 报价人数
			public ImageButton Img_Delete;// "删除"按钮
			public ImageButton Img_Edit;// "编辑"按钮
		}
	}

	/**
	 * 页面返回数据时的处理
	 * 
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Runs before any parsing, so every reply, success or failure, hides the loading view,
			// restores the list and ends the pull animation.
			loading.setVisibility(View.GONE);// 设置提示信息不可见
			lst.setVisibility(View.VISIBLE);
			lst.onRefreshComplete();
			if (isNetError(msg)) {// 如果网络错误则返回
				return;
			}
			Bundle data = msg.getData(); // 获取Bundle对象
			try {
				String message = data.getString("string");
				JSONObject jsonObject = new JSONObject(message);
				String replyCode = jsonObject.getString("replyCode");
				JSONObject jsonRd = null;
				if (data.getInt("Who") == GETINFO) {// 获取求购信息
					if ("0".equals(replyCode)) {
						jsonRd = jsonObject.getJSONObject("ResultData");
						JSONArray jsonArray = (JSONArray) jsonRd
								.get("requireItem");// 获取数组

						// total is the server's count of all rows, used below to work out the
						// number of pages.
						total = Integer.valueOf(jsonRd.getString("total"));// 获取返回条数
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = (JSONObject) jsonArray.get(i);// 获取第几位的求购信息
							String endDate = object.getString("endDate");// 有效时间
							String infoId = object.getString("infoId");// 求购信息的id
							String infoStateCN = object
									.getString("infoStateCN");// 审核信息的当前状态
							String infoTitle = object.getString("infoTitle");// 标题
							String offerNum = object.getString("offerNum");// 报价数量
							holder = new Holder(infoTitle, infoStateCN, endDate,
									offerNum, infoId);
							lstHolder.add(holder);
						}

						// If the list is still empty after merging, the not_found image replaces
						// the white background.
						if (lstHolder.size() > 0) {
							actualListView.setBackgroundColor(getResources()
									.getColor(R.color.white));
						} else {
							actualListView.setBackgroundResource(R.drawable.not_found);
						}
						// Ceiling division: with a page size of 10 and a total of 23, count is 2
						// with a remainder of 3, so it becomes 3 pages.
						int count = total / Constants.PAGESIZE;// 总条数除每页显示条数
						int weishu = total % Constants.PAGESIZE;// 总条数除每页显示条数的余数
						if (weishu != 0) {
							count += 1;
						} 
						// An empty page undoes the increment made by refreshListener, so the next
						// pull-up asks for the same page again instead of skipping ahead.
						if (jsonArray.length() == 0) {
							lst.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
							pageNo = pageNo - 1;
						} else {
							Mode mode = lst.getCurrentMode();
							if (mode == Mode.PULL_FROM_END) {// 上拉刷新
								// On pull-up the list is redrawn only while pageNo is within the
								// computed page count.
								if (count >= pageNo) {
									myadapter.notifyDataSetChanged();
								}
							} else if (mode == Mode.PULL_FROM_START) {
								myadapter.notifyDataSetChanged();
							}
						}
					}
					// 操作不成功，弹出提示信息
					else {
						// org.json's getString throws on a missing replyMsg key, which drops into
						// the catch block and its generic failure toast.
						if (jsonObject.getString("replyMsg") != null) {
							showShortToast(jsonObject.getString("replyMsg"));
						} else {
							showShortToast(getStr(R.string.get_mybuy_info_fail));
						}
					}
				}
				if (data.getInt("Who") == DELETEINFO) {// 删除求购信息
					if ("0".equals(replyCode)) {
						showShortToast(getStr(R.string.delete_mybuy_info_success));
						// The deleted row may sit on any loaded page, so the whole list is
						// reloaded from page 1 instead of one row being removed locally.
						pageNo = 1;
						lstHolder.clear();
						getInfoFromNet();
						myadapter.notifyDataSetChanged();
					}
					// 操作不成功，弹出提示信息
					else {
						if (jsonObject.getString("replyMsg") != null) {
							showShortToast(jsonObject.getString("replyMsg"));
						} else {
							showShortToast(getStr(R.string.delete_mybuy_info_fail));
						}
					}

				}
				if (data.getInt("Who") == GETINFONUM) {// 获取的求购的条数
					if ("0".equals(replyCode)) {
						jsonRd = jsonObject.getJSONObject("ResultData");
						total = Integer.valueOf(jsonRd.getString("allNo"));// 获取返回条数
						// With 10 or more published requests the user gets a limit tip instead of
						// the publish screen.
						if (total >= 10) {
							showLongToast(getStr(R.string.mybuy_product_tip));
						} else {
							Intent tmpIntent = new Intent(MyBuyActivity.this,
									ProductCategoryActivity.class);
							tmpIntent.putExtra("isSell", false);
							startActivityForResult(tmpIntent, EDITINFO);
						}
					} else {
						showShortToast("获取错误，请重试！");
					}
				}
			} catch (Exception e) {
				// Any JSON parse failure or missing key lands here and shows the generic
				// load-failure toast, whichever request the reply belonged to.
				e.printStackTrace();
				showShortToast(getStr(R.string.get_mybuy_info_fail));
			}
		}
	};
	OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>()
    {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        	 // Stores the pull direction, which decides the paging step below.
        	 mode=refreshView.getCurrentMode();
				 
			refreshView.getLoadingLayoutProxy()
			.setLastUpdatedLabel(getRefreshLable());
	refreshView.setFadingEdgeLength(0);
	refreshView.setDrawingCacheEnabled(false);
	// Pull-down steps back one page but never below 1, pull-up advances one page, and the request
	// then uses the new pageNo; for example, after page 2 a pull-up asks for page 3, and if that
	// page is empty mHandler sets pageNo back to 2.
	if (mode == Mode.PULL_FROM_START) {
		if(pageNo>1){
			pageNo--;
		}
	} else if (mode == Mode.PULL_FROM_END) {
		pageNo++;
	}	
	getInfoFromNet();// 获取发布信息
                 
        }
    };
}
