/*
 * Shows paged search results of questions and expert answers for a keyword taken from the
 * launching intent. onResume sends the first page request through netFunction, and each reply
 * reaches mHandler. mHandler parses the JSON page, appends rows to ItemsString, advances pageIndex
 * and sets isLoadOver when a short page comes back. Until then, pulling at the list's end asks for
 * the next page, and tapping a row opens QuestionActivity for that question. ItemsString is the
 * one list shared by the handler, the adapter and the click listener.
 */
package com.meldetra.huinongbao.activity.more.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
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

public class QuestionSearchActivity extends BaseActivity {
	/**
	 * 问答搜索列表
	 */
	private PullToRefreshListView questionlist;
	private ListView actualListView;
	private LinearLayout loadingMsg;
	private LinearLayout list_content;
	/**
	 * The 1-based page number of the next request. It only advances after a reply parses without
	 * an exception, so a failed parse asks for the same page again on the next pull.
	 */
	private int pageIndex = 1;
	/**
	 * Set once a page shorter than Constants.PAGESIZE arrives. After that, pulls close the spinner
	 * without sending a request.
	 */
	private boolean isLoadOver = false;
	private ItemAdapter Adapter;
	private List<QuestionAnswerInfo> ItemsString;

	private String searchContent;
	private TextView SearchContent;
	private TextView count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_question_search);
		initialize();
	}

	private void initialize() {
		super.initializeView();
		SearchContent = (TextView) findViewById(R.id.titleTxt);
		count = (TextView) findViewById(R.id.totalCount);
		questionlist = (PullToRefreshListView) findViewById(R.id.questionlist);
		//成员初始化
		netFunction = new NetFunction(mContext, mHandler, 0);
		ItemsString = new ArrayList<QuestionAnswerInfo>();
			questionlist.setOnRefreshListener(refreshListener);
			// Only pulling up from the bottom triggers refreshListener, so the gesture means "load
			// the next page" rather than "reload".
			questionlist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			actualListView = questionlist.getRefreshableView();
			Adapter = new ItemAdapter();
			actualListView.setAdapter(Adapter);
			actualListView.setFadingEdgeLength(0);
			actualListView.setDrawingCacheEnabled(false);
			actualListView.setDivider(null);
			registerForContextMenu(actualListView);
			questionlist.setOnItemClickListener(itemClickListener);
			loadingMsg = (LinearLayout) findViewById(R.id.loadingMsg);
			list_content = (LinearLayout) findViewById(R.id.list_content);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loads only while nothing has been fetched, so coming back from a question's detail
		// screen keeps the pages already loaded.
		if (ItemsString.size() == 0) {
			//获取搜索内容
			searchContent = getIntent().getStringExtra("searchContent");
			SearchContent.setText(searchContent);
			loadingMsg.setVisibility(View.VISIBLE);
			loadData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, whether it succeeded or failed, stops the pull spinner and swaps the
			// loading panel for the list.
			questionlist.onRefreshComplete();
			loadingMsg.setVisibility(View.GONE);
			list_content.setVisibility(View.VISIBLE);
			if (!isNetError(msg)) {
				Bundle bundle = msg.getData();
				boolean isSuccess = bundle.getBoolean("isSuccess");
				if (isSuccess) {
					String code = bundle.getString("string");
					try {
						// Keeps only the text from the first '{' to the last '}', dropping
						// anything around the JSON. If either brace is missing, substring throws
						// and the catch leaves ItemsString and pageIndex unchanged.
						code = code.substring(code.indexOf("{"), code.lastIndexOf("}") + 1);
						logInfo(code);
						JSONObject json = new JSONObject(code)
								.optJSONObject("ResultData");

						// The total label takes its number from Pagination.TotalPages in the
						// reply.
						count.setText("共计"
								+ json.getJSONObject("Pagination").getInt("TotalPages") + "条");
						JSONArray jsonarray = json.getJSONArray("DataList");
						int len = jsonarray.length();
						for (int i = 0; i < len; i++) {
							QuestionAnswerInfo info = new QuestionAnswerInfo();
							info.setQuestionContent(jsonarray.getJSONObject(i).getString("QuesContent"));
							// org.json's getString returns the text "null" for a JSON null, so
							// unanswered questions get a placeholder saying no expert has replied
							// yet.
							if ("null".equals(jsonarray.getJSONObject(i).getString("Answer"))) {
								info.setAnswer("专家暂未解答。");
							} else {
								info.setAnswer(jsonarray.getJSONObject(i).getString("Answer"));
							}
							info.setQuestionID(jsonarray.getJSONObject(i).getString("QuestionId"));
							ItemsString.add(info);
						}
						// A page with fewer rows than requested is treated as the last one. With a
						// page size of 10, a reply of 7 rows sets isLoadOver, while exactly 10
						// rows leaves pulling enabled until a later page comes back with fewer,
						// even with none.
						if (len < Constants.PAGESIZE && len >= 0) {
							isLoadOver = true;
						}
						pageIndex++;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs even after a parse failure, so any rows added before the exception are
					// still shown.
					Adapter.notifyDataSetChanged();
				}
			}

		}
	};

	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// With nothing left to fetch, the refresh is ended through refreshHandler instead of a
			// request, so the spinner still closes.
			if (isLoadOver) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
				Message msg = new Message();
				msg.what = 1;
				refreshHandler.sendMessage(msg);
			} else {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
				loadData();
			}
		}
	};

	private Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				questionlist.onRefreshComplete();
				return;
			}
		}
	};

	private void loadData() {
		RequestParams params = new RequestParams();
		// The server pages by pageIndex and pageSize, and the reply is handled in mHandler.
		params.put("keyWord", searchContent);
		params.put("pageIndex", Integer.toString(pageIndex));
		params.put("pageSize", Integer.toString(Constants.PAGESIZE));
		netFunction.postInfoServiceRequest(NetRequest.Search_Answer, params);
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(
				AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(QuestionSearchActivity.this, QuestionActivity.class);
			// id is used as the index into ItemsString because getItemId returns the data
			// position, while position may also count header views the list adds.
			intent.putExtra("questionId", ItemsString.get((int) id).getQuestionID());
			intent.putExtra("source", "main");
			startActivity(intent);
		}
	};

	/**
	 * Renders ItemsString rows with question and answer labels prefixed. It reuses inflated rows
	 * through the ViewHolder stored as each row view's tag, so findViewById runs only when a row
	 * is first inflated.
	 */
	class ItemAdapter extends BaseAdapter {
		public int getCount() {
			return ItemsString.size();
		}

		public Object getItem(int position) {
			return ItemsString.get(position);
		}

		/**
		 * Returning the position makes the click listener's id a direct index into ItemsString.
		 */
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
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

		private class ViewHolder {
			public TextView questionText;
			public TextView answerText;
		}
	}

}
