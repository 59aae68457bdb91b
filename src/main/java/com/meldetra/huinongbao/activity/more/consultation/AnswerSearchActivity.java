/*
 * Shows the consultation questions and answers for the user name saved in shared preferences, in a
 * list that loads one page at a time. onResume loads the first page while the list is empty, and
 * pulling past the bottom calls loadData until isLoadOver is set. NetFunction posts each request
 * and hands the reply to mHandler. mHandler parses the JSON, appends the items to ItemsString,
 * advances pageIndex and refreshes the adapter. Tapping a row opens QuestionActivity for that
 * question.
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

/**
 * 解答查询
 */
public class AnswerSearchActivity extends BaseActivity {
    private PullToRefreshListView questionlist;
    private ListView actualListView;
    private ItemAdapter Adapter;
    private List<QuestionAnswerInfo> ItemsString;
    private LinearLayout loading;
    private LinearLayout list_content;
    private TextView count;
    /**
     * The page to request next, starting at 1. It is incremented only after a page is parsed
     * without an exception, so a failed parse requests the same page again on the next pull.
     */
    private int pageIndex = 1;
    /**
     * Becomes true once a page returns fewer than Constants.PAGESIZE items. After that, pulls only
     * close the indicator and send no request.
     */
    private boolean isLoadOver = false;
    private String userName = null;

    /**
     * Receives every NetFunction reply, since NetFunction is built with this handler. Whatever the
     * result, it ends the pull indicator and swaps the loading view for the list.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            questionlist.onRefreshComplete();
            loading.setVisibility(View.GONE);
            list_content.setVisibility(View.VISIBLE);
            // Parsing happens only when isNetError returns false and the bundle's isSuccess flag
            // is true. Otherwise the list stays as it was.
            if (!AnswerSearchActivity.this.isNetError(msg)) {
                Bundle bundle = msg.getData();
                boolean isSuccess = bundle.getBoolean("isSuccess");
                if (isSuccess) {
                    String code = bundle.getString("string");
                    try {
                        // Keeps only the text from the first "{" to the last "}" so that text
                        // around the JSON object is dropped. With no brace, indexOf gives -1 and
                        // substring throws, which the catch below absorbs.
                        code = code.substring(code.indexOf("{"),
                                code.lastIndexOf("}") + 1);
                        logInfo(code);
                        JSONObject json = new JSONObject(code)
                                .optJSONObject("Data");
                        // The label is built from Data.Pagination.TotalPages.
                        count.setText("共计"
                                + json.getJSONObject("Pagination").getInt("TotalPages")
                                + "条");

                        JSONArray jsonarray = json.getJSONArray("DataList");
                        int len = jsonarray.length();
                        for (int i = 0; i < len; i++) {
                            QuestionAnswerInfo info = new QuestionAnswerInfo();
                            info.setQuestionContent(jsonarray.getJSONObject(i).getString("Content"));
                            String status = jsonarray.getJSONObject(i).getString("Status");
                            // Status "1" or "2" gets fixed placeholder text, and "3" takes the
                            // Answer field. Any other status leaves the answer at
                            // QuestionAnswerInfo's default.
                            if ("1".equals(status) || "2".equals(status)) {
                                info.setAnswer("专家暂未解答。");
                            } else if ("3".equals(status)) {
                                info.setAnswer(jsonarray.getJSONObject(i).getString("Answer"));
                            }
                            info.setQuestionID(jsonarray.getJSONObject(i).getString("ID"));
                            info.setConsultType(jsonarray.getJSONObject(i).getString("ConsultType"));
                            // Items are appended rather than replaced, so pages build up in the
                            // order they were requested.
                            ItemsString.add(info);
                        }
                        // For example, if PAGESIZE were 10 and a page held 7 items, this would be
                        // treated as the last page. A full page of 10 keeps loading enabled.
                        if (len < Constants.PAGESIZE && len >= 0) {
                            isLoadOver = true;
                        }
                        pageIndex++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even after a parse exception, so any rows appended before the failure
                    // still appear.
                    Adapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Pulling from the end acts as "load more". It either requests the next page or, once all
     * pages are loaded, only updates the label and releases the indicator.
     */
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (!isLoadOver) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        getRefreshLable());
                loadData();
            } else {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        getRefreshLable());
                // Even with nothing left to load, the pull indicator must be released. It is
                // posted through refreshHandler, so onRefreshComplete runs only after onRefresh has
                // returned.
                Message msg = new Message();
                msg.what = 1;
                refreshHandler.sendMessage(msg);
            }
        }
    };
    /**
     * Reacts only to what == 1, the message sent when there is nothing left to load.
     */
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                questionlist.onRefreshComplete();
            }
        }
    };
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(AnswerSearchActivity.this, QuestionActivity.class);
            // getItemId returns the position, so id indexes ItemsString directly.
            intent.putExtra("ID", ItemsString.get((int) id).getQuestionID());
            intent.putExtra("ConsultType", ItemsString.get((int) id).getConsultType());
            intent.putExtra("source", "answer");
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_question_search);
        this.initialize();
    }

    /**
     * 为每个控件附上事件
     */
    private void initialize() {
        super.initializeView();
        TextView title = (TextView) findViewById(R.id.titleTxt);
        title.setText(R.string.my_consult);
        count = (TextView) findViewById(R.id.totalCount);
        // 用于展示提问列表
        questionlist = (PullToRefreshListView) findViewById(R.id.questionlist);
        // Binds replies to mHandler. It must exist before loadData runs, which holds because
        // onResume follows onCreate.
        netFunction = new NetFunction(mContext, mHandler, 0);
        ItemsString = new ArrayList<QuestionAnswerInfo>();
        questionlist.setOnRefreshListener(refreshListener);
        // Only a pull past the bottom triggers onRefresh, so pulling never reloads from the top.
        questionlist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        actualListView = questionlist.getRefreshableView();
        Adapter = new ItemAdapter();
        actualListView.setAdapter(Adapter);
        actualListView.setFadingEdgeLength(0);
        actualListView.setDrawingCacheEnabled(false);
        actualListView.setDivider(null);
        registerForContextMenu(actualListView);
        questionlist.setOnItemClickListener(itemClickListener);
        // May be null when no user name is stored. It is sent as-is in every request.
        userName = this.getSharedPreferences().getString("username", null);
        loading = (LinearLayout) findViewById(R.id.loadingMsg);
        list_content = (LinearLayout) findViewById(R.id.list_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while the list is empty, so returning from QuestionActivity neither reloads
        // nor duplicates rows.
        if (ItemsString.size() == 0) {
            loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sends the current pageIndex and page size. The reply arrives later in mHandler, which
     * advances pageIndex.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("pageIndex", Integer.toString(pageIndex));
        params.put("pageSize", Integer.toString(Constants.PAGESIZE));
        netFunction.postInfoServiceRequest(NetRequest.GetMyConsultList, params);
    }

    /**
     * Reads ItemsString live, so every change to the list must be followed by notifyDataSetChanged
     * on the main thread, as mHandler does.
     */
    class ItemAdapter extends BaseAdapter {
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
            // Inflates a row only when there is no recycled view. Recycled rows reuse the
            // TextViews cached in their ViewHolder tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.layout_listview_item_consult, parent, false);
                holder = new ViewHolder();
                holder.questionText = (TextView) convertView.findViewById(R.id.question_text);
                holder.answerText = (TextView) convertView.findViewById(R.id.answer_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Prefixes each question with "问：" and each answer with "答：".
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
