/*
 * Shows the signed-in user's messages in a pull-to-refresh list that is fetched a page at a time
 * from the server, and lets the user open or delete a message. getMessageFromNet,
 * readMessageFromNet and deleteMessageFromNet each post a request through a NetFunction tagged
 * with a request code. The single mHandler picks its branch by that code: list replies append to
 * lstMessageHolder, a read reply opens MessageContentActivity, and a delete reply clears the list
 * and reloads page 1. The adapter holds the same list by reference, so rows change on screen only
 * after notifyDataSetChanged.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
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

public class MessageCenterActivity extends BaseActivity implements OnClickListener {

	Button btSend = null;
	Button btRetrieve = null;
	EditText edtPhone = null;
	EditText edtSecurity = null;
	/**
	 * Total message count the server reports in "allNo"; the handler turns it into a page count.
	 */
	private static int total;
	/**
	 * These codes are handed to NetFunction and come back as "Who" in the reply bundle, which
	 * selects the handler branch.
	 */
	private static final int GETMESSAGELIST = 0;
	/**
	 * Request code for startActivityForResult; onActivityResult reloads only when this code
	 * returns with RESULT_OK.
	 */
	private static final int REQUEST_READ_MESSAGE = 12;
	private static final int READMESSAGE = 1;
	private static final int DELETEMESSAGE = 2;
	MessageAdapter msgAdapter;
	/**
	 * Backing list shared with MessageAdapter; each list reply appends to it, while a delete or a
	 * return from reading clears it.
	 */
	private List<MessageHolder> lstMessageHolder = Collections.synchronizedList(new ArrayList<MessageHolder>());
	/**
	 * Set by a row tap and read by the handler once the read reply succeeds, so the content screen
	 * gets the tapped message's text.
	 */
	private static String messageTitle = "";
	private static String messageContent = "";
	PullToRefreshListView lstMsg = null;
	/**
	 * 1-based page number sent with each list request; the refresh listener moves it, and the
	 * handler steps it back when a page comes back empty.
	 */
	private int pageNo = 1;
	private ListView actualListView;
	private LinearLayout loading;
	private Button goBack;
	/**
	 * Last refresh direction recorded by refreshListener; the handler asks the list for its
	 * current mode instead of reading this.
	 */
	private Mode mode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_activity);
		goBack = (Button) this.findViewById(R.id.goBack);
		goBack.setOnClickListener(this);
		lstMsg = (PullToRefreshListView) this.findViewById(R.id.lstMessageCenter);
		initializeView();
		loading = (LinearLayout) this.findViewById(R.id.loadingMsg);
		titleTxt.setText(R.string.message_center);
		@SuppressWarnings("deprecation")
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.loading_bg);
		lstMsg.getLoadingLayoutProxy().setLoadingDrawable(drawable);
		lstMsg.setOnRefreshListener(refreshListener);
		// Only pulling from the bottom is enabled, so each pull asks for the next page.
		lstMsg.setMode(Mode.PULL_FROM_END);
		actualListView = lstMsg.getRefreshableView();
		msgAdapter = new MessageAdapter(this, mHandler, lstMessageHolder);
		actualListView.setAdapter(msgAdapter);
		// On the first load the loading view stands in for the list until the handler's first
		// reply swaps them back.
		if (pageNo == 1) {
			loading.setVisibility(View.VISIBLE);
			lstMsg.setVisibility(View.GONE);
		}
		getMessageFromNet();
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
	 * 获取消息列表
	 */
	private void getMessageFromNet() {
		// A new NetFunction is made for each request and overwrites netFunction; its code lets the
		// handler tell this reply apart from read and delete replies.
		netFunction = new NetFunction(mContext, mHandler, GETMESSAGELIST);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
		logError("我的消息列表请求：pageNo : " + pageNo);
		map.put("pageNo", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(Constants.PAGESIZE));
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.queryIsmMessages, params);
	}

	/**
	 * 返回网络处理结果调用的Handler
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, failed or not, first hides the loading view, shows the list and ends
			// the refresh animation.
			loading.setVisibility(View.GONE);
			lstMsg.setVisibility(View.VISIBLE);
			lstMsg.onRefreshComplete();
			// When isNetError reports a failure, the reply is not parsed at all.
			if (!isNetError(msg)) {
				Bundle data = msg.getData();
				try {
					String strResult = data.getString("string");
					JSONObject json = new JSONObject(strResult);
					String replyCode = json.getString("replyCode");
					if (data.getInt("Who") == GETMESSAGELIST) {
						if ("0".equals(replyCode)) {
							JSONObject resultData = json.getJSONObject("ResultData");
							JSONArray jsonArray = (JSONArray) resultData.get("messageItem");
							// A non-numeric "allNo" throws here and ends in the catch below with
							// the load-failure toast.
							total = Integer.valueOf(resultData.getString("allNo"));
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jso = (JSONObject) jsonArray.get(i);
								String title = jso.getString("title");
								String readState = jso.getString("readState");
								String id = jso.getString("id");
								String content = jso.getString("content");
								String time = jso.getString("messDate");
								MessageHolder msgHolder = new MessageHolder(id, title, time, content, readState);
								// Items are appended, so each new page extends the list rather
								// than replacing it.
								lstMessageHolder.add(msgHolder);
							}
							// The page count rounds up: with a page size of 10, a total of 25
							// gives 2 with remainder 5, so count becomes 3.
							int count = total / Constants.PAGESIZE;
							int weishu = total % Constants.PAGESIZE;
							if (weishu != 0) {
								count = count + 1;
							}
							// An empty page means there is no more data: the label is refreshed
							// and pageNo steps back. For example, an empty reply for page 4
							// returns pageNo to 3, so the next pull asks for page 4 again.
							if (jsonArray.length() == 0) {
								// 显示没有更多了的情况
								msgAdapter.notifyDataSetChanged();
								lstMsg.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
								if (pageNo > 1) {
									pageNo = pageNo - 1;
								}
							} else {
								Mode mode = lstMsg.getCurrentMode();
								if (mode == Mode.PULL_FROM_END) {
									// 获取更多
									if (count >= pageNo) {
										msgAdapter.notifyDataSetChanged();
									}
								} else if (mode == Mode.PULL_FROM_START) {
									// 下拉刷新
									msgAdapter.notifyDataSetChanged();
								}
							}
							// With rows the list gets a white background; with none, the not-found
							// drawable shows through the empty list.
							if (lstMessageHolder.size() > 0) {
								actualListView.setBackgroundColor(getResources().getColor(R.color.white));
							} else {
								actualListView.setBackgroundResource(R.drawable.not_found);
							}
						} else {
							showShortToast(getStr(R.string.get_message_info_fail));
						}
					}
					if (data.getInt("Who") == READMESSAGE) {
						if ("0".equals(replyCode)) {
							// The list stays hidden while the content screen is open; the result
							// comes back through onActivityResult.
							lstMsg.setVisibility(View.GONE);
							Intent intent = new Intent(MessageCenterActivity.this, MessageContentActivity.class);
							intent.putExtra("title", messageTitle);
							intent.putExtra("content", messageContent);
							startActivityForResult(intent, REQUEST_READ_MESSAGE);
						} else {
							showShortToast(getStr(R.string.read_message_info_fail));
						}
					}
					if (data.getInt("Who") == DELETEMESSAGE) {
						if ("0".equals(replyCode)) {
							// After a delete, the list is emptied and page 1 is fetched again, so
							// the rows and their positions match the server.
							lstMessageHolder.clear();
							pageNo = 1;
							getMessageFromNet();
							showShortToast(getStr(R.string.delete_message_info_success));
						} else {
							showShortToast(getStr(R.string.delete_message_info_fail));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast(getStr(R.string.get_message_info_fail));
				}
			}
		}
	};

	/**
	 * 阅读指定消息内容
	 * 
	 * @param messageID
	 */
	private void readMessageFromNet(String messageID) {
		// The loading view covers the list until the handler's reply restores it.
		loading.setVisibility(View.VISIBLE);
		lstMsg.setVisibility(View.GONE);
		netFunction = new NetFunction(mContext, mHandler, READMESSAGE);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
		map.put("messId", messageID);
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.readIsmMessage, params);
	}

	/**
	 * 删除指定消息
	 * 
	 * @param messageID
	 */
	private void deleteMessageFromNet(String messageID) {
		// Same request pattern as reading, but tagged DELETEMESSAGE, so the handler clears and
		// reloads on success.
		loading.setVisibility(View.VISIBLE);
		lstMsg.setVisibility(View.GONE);
		netFunction = new NetFunction(mContext, mHandler, DELETEMESSAGE);
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
		map.put("messId", messageID);
		String reqStr = netFunction.getRegReqJsonStr(map);
		params.put("requestJsonStr", reqStr);
		netFunction.postStringRequest(NetRequest.deleteIsmMessage, params);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btSecurity) {

		} else if (v.getId() == R.id.btretrieve) {
			new NetFunction(mContext, mHandler, 1);
		} else if (v.getId() == R.id.goBack) {
			finish();
		}
	}

	/**
	 * Holds one message's fields as strings, built from a list item's id, title, messDate, content
	 * and readState.
	 */
	class MessageHolder implements Parcelable {

		/**
		 * Reads the five strings back in the order writeToParcel writes them; changing one order
		 * without the other would mix up the fields.
		 */
		public final Parcelable.Creator<MessageHolder> creator = new Parcelable.Creator<MessageHolder>() {

			public MessageHolder[] newArray(int size) {
				return new MessageHolder[size];
			}

			public MessageHolder createFromParcel(Parcel source) {
				return new MessageHolder(source.readString(), source.readString(), source.readString(), source
						.readString(), source.readString());
			}
		};
		public String txt_msg_id;
		public String txt_msg_Title;
		public String txt_msg_Time;
		public String txt_msg_Content;
		/**
		 * Read state string from "readState"; the adapter shows the green icon for "0" and the
		 * blue one otherwise.
		 */
		public String txt_msg_IsOpen;

		public MessageHolder(String id, String txt_msg_Title, String txt_msg_Time, String txt_msg_Content,
				String txt_msg_IsOpen) {
			this.txt_msg_id = id;
			this.txt_msg_Title = txt_msg_Title;
			this.txt_msg_Time = txt_msg_Time;
			this.txt_msg_Content = txt_msg_Content;
			this.txt_msg_IsOpen = txt_msg_IsOpen;
		}

		public String getTxt_msg_id() {
			return txt_msg_id;
		}

		public void setTxt_msg_id(String txt_msg_id) {
			this.txt_msg_id = txt_msg_id;
		}

		public String gettxt_msg_Title() {
			return txt_msg_Title;
		}

		public void settxt_msg_Title(String txt_msg_Title) {
			this.txt_msg_Title = txt_msg_Title;
		}

		public String gettxt_msg_Time() {
			return txt_msg_Time;
		}

		public void settxt_msg_Time(String txt_msg_Time) {
			this.txt_msg_Time = txt_msg_Time;
		}

		public String gettxt_msg_Content() {
			return txt_msg_Content;
		}

		public void settxt_msg_Content(String txt_msg_Content) {
			this.txt_msg_Content = txt_msg_Content;
		}

		public String gettxt_msg_IsOpen() {
			return txt_msg_IsOpen;
		}

		public void settxt_msg_IsOpen(String txt_msg_IsOpen) {
			this.txt_msg_IsOpen = txt_msg_IsOpen;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(txt_msg_id);
			dest.writeString(txt_msg_Title);
			dest.writeString(txt_msg_Time);
			dest.writeString(txt_msg_Content);
			dest.writeString(txt_msg_IsOpen);
		}
	}

	/**
	 * 下拉刷新实现
	 */
	OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {

		// Records the direction, updates the label and moves pageNo before fetching. Pulling up
		// from page 2 requests page 3; pulling down steps back but never below 1.
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			mode = refreshView.getCurrentMode();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
			refreshView.setFadingEdgeLength(0);
			refreshView.setDrawingCacheEnabled(false);
			if (mode == Mode.PULL_FROM_START) {
				if (pageNo > 1) {
					pageNo--;
				}
			} else if (mode == Mode.PULL_FROM_END) {
				pageNo++;
			}
			// The request is sent on every pull, even when pageNo stays at 1.
			getMessageFromNet();
		}
	};

	/**
	 * Binds rows from the shared message list and reuses item views through a HolderControl tag;
	 * each row gets a tap handler and a delete handler.
	 */
	public class MessageAdapter extends BaseAdapter {
		List<MessageHolder> iLstMessageHolder;
		LayoutInflater inflater;
		/**
		 * 要显示adapt的Activity上下文
		 */
		Context context;
		private Handler MyHandler = null;
		int pt = 0;

		public MessageAdapter(Context context, Handler handler, List<MessageHolder> lstMessageHolder) {
			MyHandler = handler;
			this.context = context;
			this.iLstMessageHolder = lstMessageHolder;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return iLstMessageHolder.size();
		}

		public Object getItem(int i) {
			return iLstMessageHolder.get(i);
		}

		/**
		 * The row position doubles as the item id.
		 */
		public long getItemId(int i) {
			return i;
		}

		public View getView(final int position, View itemView, ViewGroup parent) {
			final HolderControl control;
			// A recycled view already carries the HolderControl set below, so findViewById runs
			// only when a row is first inflated.
			if (itemView != null) {
				control = (HolderControl) itemView.getTag();
			} else {
				control = new HolderControl();
				itemView = inflater.inflate(R.layout.message_center_item, null);
				control.txt_msg_Time = (TextView) itemView.findViewById(R.id.txt_MsgTime);
				control.txt_msg_Title = (TextView) itemView.findViewById(R.id.txt_MsgTitle);
				control.Bt_msg_Delete = (Button) itemView.findViewById(R.id.bt_MsgDelete);
				control.img_msg = (ImageView) itemView.findViewById(R.id.img_MsgImage);
				itemView.setTag(control);
			}
			// Listeners are replaced on every bind, so a recycled view always acts on the message
			// now at this position.
			final MessageHolder tmpDel = iLstMessageHolder.get(position);
			control.txt_msg_Time.setText(tmpDel.gettxt_msg_Time());
			control.txt_msg_Title.setText(tmpDel.gettxt_msg_Title());
			// A readState of "0" shows the green icon; any other value shows the blue one.
			if (tmpDel.gettxt_msg_IsOpen().equals("0") || tmpDel.gettxt_msg_IsOpen() == "0") {
				control.img_msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_msg_green));
			} else {
				control.img_msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_msg_blue));
			}
			control.Bt_msg_Delete.setText("删除");
			OnClickListener listener = new OnClickListener() {
				public void onClick(View v) {
					if (v == control.Bt_msg_Delete) {
						// Delete asks first in a dialog built from the phone_question layout, with
						// its call button relabelled as confirm; only confirm sends the delete
						// request.
						final Dialog dialog = new Dialog(MessageCenterActivity.this, R.style.CommonDialog);
						dialog.setContentView(R.layout.phone_question);
						TextView textContent = (TextView) dialog.findViewById(R.id.telephoneask);
						Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
						Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
						textContent.setText(R.string.delete_tip);
						callBtn.setText(R.string.sure);
						cancelBtn.setText(R.string.cancel);
						callBtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								deleteMessageFromNet(tmpDel.getTxt_msg_id());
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

			};
			control.Bt_msg_Delete.setTag(position);
			control.Bt_msg_Delete.setOnClickListener(listener);
			// A row tap stores the title and content for the handler and then asks the server to
			// mark the message read. The content screen opens only after a successful reply.
			itemView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					messageTitle = tmpDel.gettxt_msg_Title();
					messageContent = tmpDel.gettxt_msg_Content();
					readMessageFromNet(tmpDel.getTxt_msg_id());
				}
			});
			return itemView;
		}

		/**
		 * Caches one row's child views, kept as that row's tag.
		 */
		class HolderControl {
			public TextView txt_msg_Time;
			public TextView txt_msg_Title;
			public Button Bt_msg_Delete;
			public ImageView img_msg;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Coming back with RESULT_OK clears the list and reloads from page 1, so the rows reflect
		// the server's current data.
		if (requestCode == REQUEST_READ_MESSAGE && resultCode == RESULT_OK) {
			lstMessageHolder.clear();
			pageNo = 1;
			getMessageFromNet();
		}
	}
}
