/*
 * Shows the expert question-and-answer list in four categories, paged from the server, and sends
 * the consult, search and phone buttons to other screens. A category button resets that category's
 * paging state and asks for page 1, either through loadData or an equivalent inline request.
 * Pulling at the list end asks for page PageIndex. Every reply reaches mHandler, which parses it
 * with analysisQuestionAnswerTypes into listitem; selectRefresh then appends those rows to
 * ItemsString, which ItemAdapter reads directly. PageIndex and the four LoadOver flags carry
 * paging state between these steps, and a flag stops further requests for its category once a
 * short page has arrived.
 */
package com.meldetra.huinongbao.activity.more.consultation;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.activity.hangqing.HangQingActivity;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.bean.QuestionAnswerInfo;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专家咨询的界面
 */
public class ConsultMainActivity extends BaseActivity {
	/**
	 * Current category, 1 to 4. It is sent as the typeName and is also the value mHandler compares
	 * with each reply's Who field.
	 */
	private int whichchecked = PlantSelected;
	private static final int PlantSelected = 1;// 种植类提问
	private static final int GrantSelected = 2;// 养殖类提问
	private static final int ArtSelected = 3;// 面授类提问
	private static final int TecnologySelected = 4;// 科技成果类提问
	private static final int questionSelected = 1001;// 题目类型
	private static final int photoSelected = 1002;// 图片类型
	private static final int vedioSelected = 1003;// 视频类型
	/**
	 * Static, so it is shared by every instance of this screen. It is only written just before it
	 * is passed to QuestionConsultActivity as the whichselected extra.
	 */
	private static int whichselected = questionSelected;
	private LinearLayout loading;
	private LinearLayout listView_content;

	/**
	 * Set once a category returns a page shorter than Constants.PAGESIZE; while it is set, pulling
	 * up in that category only closes the indicator. Each flag is cleared again when its category
	 * button is tapped.
	 */
	private boolean plantLoadOver = false;
	private boolean grantLoadOver = false;
	private boolean artLoadOver = false;
	private boolean techLoadOver = false;

	private ListView actualListView;// 显示问答列表

	private ItemAdapter Adapter;

	/**
	 * Rows shown by ItemAdapter, with pages appended in arrival order; cleared on each category
	 * switch.
	 */
	private List<QuestionAnswerInfo> ItemsString;
	/**
	 * Static holder for the most recently parsed page, handed from mHandler to selectRefresh.
	 */
	private static List<QuestionAnswerInfo> listitem;
	private PullToRefreshListView listview;

	/**
	 * Next page to request, counting from 1. It is static, so it persists across instances, and it
	 * is reset to 1 on a category switch or when onResume finds the list empty.
	 */
	private static int PageIndex = 1;
	private EditText txt_search;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expertconsult);
		initializeView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume, or a resume after the rows were cleared, reloads; coming back
		// from a detail screen keeps the rows and the paging position.
		if (ItemsString.size() == 0) // 如果已经有数据了，就不再重复加载；
		{
			PageIndex = 1;
			loadData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void initializeView() {
		super.initializeView();
		txt_search = (EditText) findViewById(R.id.serarchTxt);
		Button bt_plantquestion = (Button) findViewById(R.id.plant);
		Button bt_grantquestion = (Button) findViewById(R.id.grant);
		Button bt_artquestion = (Button) findViewById(R.id.grant_art);
		Button bt_technologyproduct = (Button) findViewById(R.id.technology);
		Button bt_questionSearch = (Button) findViewById(R.id.serBtn);
		bt_plantquestion.setOnClickListener(this);
		bt_grantquestion.setOnClickListener(this);
		bt_artquestion.setOnClickListener(this);
		bt_technologyproduct.setOnClickListener(this);
		bt_questionSearch.setOnClickListener(this);
		Button bt_questionconsult = (Button) findViewById(R.id.questionconsult);
		Button bt_photoonconsult = (Button) findViewById(R.id.photoconsult);
		Button bt_vedioconsult = (Button) findViewById(R.id.veioconsult);
		Button bt_telephone = (Button) findViewById(R.id.telephoneconsult);

		Button bt_answersearch = (Button) findViewById(R.id.answersearch);
		bt_questionconsult.setOnClickListener(this);
		bt_photoonconsult.setOnClickListener(this);
		bt_vedioconsult.setOnClickListener(this);
		bt_telephone.setOnClickListener(this);
		bt_answersearch.setOnClickListener(this);// 答案搜索

		loading = (LinearLayout) findViewById(R.id.loading);
		listView_content = (LinearLayout) findViewById(R.id.listView_content);
		ItemsString = new ArrayList<QuestionAnswerInfo>();
		Adapter = new ItemAdapter();
		listview = (PullToRefreshListView) findViewById(R.id.questionlist);
		listview.setOnItemClickListener(itemlistener);
		listview.setOnRefreshListener(refreshListener);
		// Only pulling from the bottom is enabled, so every refresh loads the next page rather
		// than reloading the first.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		actualListView = listview.getRefreshableView();
		actualListView.setAdapter(Adapter);
		actualListView.setFadingEdgeLength(0);
		actualListView.setDrawingCacheEnabled(false);
		actualListView.setDivider(null);// 去掉分隔线
		registerForContextMenu(actualListView);// ContextMenu
		// All requests from this screen, first page and later pages alike, report to mHandler,
		// tagged with the category they were sent for.
		netFunction = new NetFunction(mContext, mHandler, whichchecked);
	}

	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// && binds tighter than ||, so each pair tests one category's flag only while that
			// category is current.
			if (plantLoadOver && whichchecked == PlantSelected || grantLoadOver && whichchecked == GrantSelected || artLoadOver && whichchecked == ArtSelected
					|| techLoadOver && whichchecked == TecnologySelected) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
				// 加载完毕无更多数据
				Message msg = new Message();
				// Completion is posted through refreshHandler, so onRefreshComplete runs in a
				// later message after this callback has returned; 1 is the only value
				// refreshHandler acts on.
				msg.what = 1;
				refreshHandler.sendMessage(msg);
			} else {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
				RequestParams params = new RequestParams();
				switch (whichchecked) {
				case PlantSelected:
					// These literals equal Integer.toString(whichchecked), the form loadData uses.
					params.put("typeName", "1");
					break;
				case GrantSelected:
					params.put("typeName", "2");
					break;
				case ArtSelected:
					params.put("typeName", "3");
					break;
				case TecnologySelected:
					params.put("typeName", "4");
					break;
				default:
					break;
				}
				// PageIndex was already advanced by selectRefresh after the previous page, so this
				// asks for the following one.
				params.put("pageIndex", Integer.toString(PageIndex));
				params.put("pageSize", Integer.toString(Constants.PAGESIZE));
				netFunction.postInfoServiceRequest(NetRequest.Question_Consult, params);
			}
		}
	};

	// 上拉加载无更多数据时结束刷新
	private Handler refreshHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				listview.onRefreshComplete();
			}
		}
	};

	// listener
	AdapterView.OnItemClickListener itemlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			// The clicked position is one ahead of the ItemsString index, so row 1 opens item 0.
			intent.putExtra("questionId", ItemsString.get(position - 1).getQuestionID());
			// QuestionActivity reads source and, for "main", fetches the question by the
			// questionId extra.
			intent.putExtra("source", "main");// 来源
			intent.setClass(ConsultMainActivity.this, QuestionActivity.class);
			ConsultMainActivity.this.startActivity(intent);
		}
	};

	/**
	 * Requests page PageIndex for the current category. The list stays hidden behind the loading view
	 * until mHandler gets the reply.
	 */
	private void loadData() {
		loading.setVisibility(View.VISIBLE);
		listView_content.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		// The category number goes out as text, "1" to "4", matching the literals used by
		// refreshListener and onClick.
		params.put("typeName", Integer.toString(whichchecked));
		params.put("pageIndex", Integer.toString(PageIndex));
		params.put("pageSize", Integer.toString(Constants.PAGESIZE));
		netFunction.postInfoServiceRequest(NetRequest.Question_Consult, params);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// A reply for a category the user has since left is dropped.
			if (msg.getData().getInt("Who") != whichchecked) {
				return;
			}
			// Both the pull indicator and the loading view are cleared for every other reply,
			// including network errors and failed parses.
			listview.onRefreshComplete();
			loading.setVisibility(View.GONE);
			listView_content.setVisibility(View.VISIBLE);
			// On a network error or isSuccess false nothing is appended and PageIndex stays put,
			// so the same page is requested next time.
			if (!isNetError(msg)) {
				Bundle bundle = msg.getData();
				boolean isSuccess = bundle.getBoolean("isSuccess");
				if (isSuccess) {
					String code = bundle.getString("string");
					// Replaced before parsing. selectRefresh is reached only when replyCode is
					// "0", so with any other code the rows and PageIndex stay as they were.
					listitem = new ArrayList<QuestionAnswerInfo>();
					try {
						code = HangQingActivity.format2JsonStr(code);
						JSONObject json = new JSONObject(code);
						if ("0".equals(json.optString("replyCode"))) {
							JSONObject resultData = json.optJSONObject("ResultData");
							listitem = analysisQuestionAnswerTypes(resultData);
							selectRefresh();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.plant:
			whichchecked = PlantSelected;
			// A new NetFunction tagged with the new category, so replies still pending for the old
			// category fail the Who check in mHandler.
			netFunction = new NetFunction(mContext, mHandler, whichchecked);
			plantLoadOver = false;
			// Emptying the rows also makes onResume reload page 1 if the user leaves and returns
			// before this request fills them.
			ItemsString.clear();
			PageIndex = 1;
			loadData();
			break;
		case R.id.grant:
			whichchecked = GrantSelected;
			netFunction = new NetFunction(mContext, mHandler, whichchecked);
			grantLoadOver = false;
			ItemsString.clear();
			PageIndex = 1;
			// Same steps as loadData, with typeName written as a literal.
			loading.setVisibility(View.VISIBLE);
			listView_content.setVisibility(View.GONE);
			RequestParams params = new RequestParams();
			params.put("typeName", "2");
			params.put("pageIndex", Integer.toString(PageIndex));
			params.put("pageSize", Integer.toString(Constants.PAGESIZE));
			netFunction.postInfoServiceRequest(NetRequest.Question_Consult, params);
			break;
		case R.id.grant_art:
			whichchecked = ArtSelected;
			netFunction = new NetFunction(mContext, mHandler, whichchecked);
			artLoadOver = false;
			ItemsString.clear();
			PageIndex = 1;
			loading.setVisibility(View.VISIBLE);
			listView_content.setVisibility(View.GONE);
			RequestParams paramsart = new RequestParams();
			paramsart.put("typeName", "3");
			paramsart.put("pageIndex", Integer.toString(PageIndex));
			paramsart.put("pageSize", Integer.toString(Constants.PAGESIZE));
			netFunction.postInfoServiceRequest(NetRequest.Question_Consult, paramsart);
			break;
		case R.id.technology:
			whichchecked = TecnologySelected;
			netFunction = new NetFunction(mContext, mHandler, whichchecked);
			techLoadOver = false;
			ItemsString.clear();
			PageIndex = 1;
			loading.setVisibility(View.VISIBLE);
			listView_content.setVisibility(View.GONE);
			RequestParams paramstech = new RequestParams();
			paramstech.put("typeName", "4");
			paramstech.put("pageIndex", Integer.toString(PageIndex));
			paramstech.put("pageSize", Integer.toString(Constants.PAGESIZE));
			netFunction.postInfoServiceRequest(NetRequest.Question_Consult, paramstech);
			break;
		case R.id.questionconsult:
			// Each consult button opens its screen only when logged in; otherwise it shows a toast
			// and opens LoginActivity instead.
			if(application.isLogin()){
			whichselected = questionSelected;
			Intent intent = new Intent();
			// The mode code, 1001 to 1003, is the only extra passed to QuestionConsultActivity.
			intent.putExtra("whichselected", whichselected);
			intent.setClass(this, QuestionConsultActivity.class);
			startActivity(intent);}
			else{
				showLongToast("目前您未登录系统，请登录系统进入专家咨询界面！");
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.photoconsult:
			if(application.isLogin()){
			whichselected = photoSelected;
			Intent intent = new Intent();
			intent.putExtra("whichselected", whichselected);
			intent.setClass(this, QuestionConsultActivity.class);
			startActivity(intent);}
			else{
				showLongToast("目前您未登录系统，请登录系统进入专家咨询界面！");
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.veioconsult:
			if(application.isLogin()){
			whichselected = vedioSelected;
			Intent intent = new Intent();
			intent.putExtra("whichselected", whichselected);
			intent.setClass(this, QuestionConsultActivity.class);
			startActivity(intent);}
			else{
				showLongToast("目前您未登录系统，请登录系统进入专家咨询界面！");
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.telephoneconsult:
			if (application.isLogin()) {
				dialog = new Dialog(this, R.style.CommonDialog);
				dialog.setContentView(R.layout.phone_question);
				TextView tv_callText = (TextView) dialog.findViewById(R.id.telephoneask);
				tv_callText.setText(R.string.callConsult);
				Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
				Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
				callBtn.setText(R.string.call);
				cancelBtn.setText(R.string.cancel);
				// The dialog's buttons reuse this onClick and land in the cancelBtn and callBtn
				// cases below.
				callBtn.setOnClickListener(this);
				cancelBtn.setOnClickListener(this);
				dialog.show();
			} else {
				showLongToast("目前您未登录系统，请登录系统进入专家咨询界面！");
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.answersearch:
			if (application.isLogin()) {
				Intent intent_search = new Intent();
				intent_search.setClass(this, AnswerSearchActivity.class);
				startActivity(intent_search);
			} else {
				showLongToast("目前您未登录系统，请登录系统再进入专家咨询界面！");
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.cancelBtn:
			// dialog is assigned only in the telephoneconsult case, which is the only place these
			// two buttons get this listener.
			dialog.dismiss();
			break;
		case R.id.serBtn:
			// Only an exactly empty string is refused; text made of spaces alone is sent as the
			// query.
			if (txt_search.getText().toString().equals("")) {
				showShortToast(getResources().getString(R.string.search_content));
			} else {
				// 问答搜索
				Intent intent_search = new Intent(this, QuestionSearchActivity.class);
				intent_search.putExtra("searchContent", txt_search.getText().toString());
				startActivity(intent_search);
			}
			break;
		case R.id.callBtn:
			// ACTION_CALL dials at once without the dialer asking first, which Android permits
			// only when the app holds the CALL_PHONE permission.
			Intent call = new Intent("android.intent.action.CALL", Uri.parse("tel:" + getResources().getString(R.string.agricultural_expert_pho_tel)));
			startActivity(call);
			dialog.cancel();
			break;
		}
	}

	// 刷新方法
	private void selectRefresh() {
		// Example: with PageIndex 1 and ten rows returned, the rows are appended and PageIndex
		// becomes 2, while an empty page leaves PageIndex unchanged.
		ItemsString.addAll(listitem);
		if (listitem.size() > 0) {
			PageIndex += 1;
		}
		Adapter.notifyDataSetChanged();
	}

	/**
	 * Builds one QuestionAnswerInfo per DataList entry and marks the current category finished
	 * when the page is short. Any exception is printed and the rows parsed so far are returned. A
	 * missing DataList throws at length(), which yields an empty list without setting a flag.
	 */
	protected List<QuestionAnswerInfo> analysisQuestionAnswerTypes(JSONObject resultData) {

		List<QuestionAnswerInfo> list = new ArrayList<QuestionAnswerInfo>();
		try {
			JSONArray jArray = resultData.optJSONArray("DataList");
			int len = jArray.length();
			for (int i = 0; i < len; i++) {
				QuestionAnswerInfo info = new QuestionAnswerInfo();
				JSONObject jObj = jArray.optJSONObject(i);
				info.setQuestionContent(jObj.getString("QuesContent"));
				// An empty answer or the literal text "null" becomes the not-yet-answered
				// placeholder.
				if (!"".equals(jObj.getString("Answer")) && (jObj.getString("Answer") != null) && !jObj.getString("Answer").equals("null")) {
					info.setAnswer(jObj.getString("Answer"));
				} else {
					info.setAnswer("暂未答复");
				}
				info.setQuestionID(jObj.getString("QuestionId"));
				list.add(info);
			}
			// 返回条数不足一页时，说明该分类已无更多数据
			if (len >= 0 && len < Constants.PAGESIZE) {
				// whichchecked here is the category the reply was tagged with, since mHandler
				// drops replies for any other.
				switch (whichchecked) {
				case PlantSelected:
					plantLoadOver = true;
					break;
				case GrantSelected:
					grantLoadOver = true;
					break;
				case ArtSelected:
					artLoadOver = true;
					break;
				case TecnologySelected:
					techLoadOver = true;
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads ItemsString directly, so after it changes notifyDataSetChanged must be called, as
	 * selectRefresh does.
	 */
	class ItemAdapter extends BaseAdapter {

		private class ViewHolder {
			public TextView questionText;
			public TextView answerText;
		};

		@Override
		public int getCount() {
			return ItemsString.size();
		}

		@Override
		public Object getItem(int position) {
			return ItemsString.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.layout_listview_item_consult, parent, false);
				holder = new ViewHolder();
				holder.questionText = (TextView) convertView.findViewById(R.id.question_text);
				holder.answerText = (TextView) convertView.findViewById(R.id.answer_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.questionText.setText("问：" + ItemsString.get(position).getQuestionContent());
			holder.answerText.setText("答：" + ItemsString.get(position).getAnswer());

			return convertView;
		}

	}
}
