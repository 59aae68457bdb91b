package com.meldetra.huinongbao.activity.more.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;

import org.json.JSONObject;

public class QuestionActivity extends BaseActivity {
	private LinearLayout loading;
	private ScrollView question_content;
	private TextView tv_title;
	private TextView tv_question;
	private TextView tv_answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_question_consult);

		initializeView();

		loading = (LinearLayout) findViewById(R.id.loading);
		question_content = (ScrollView) findViewById(R.id.question_content);
		tv_title = (TextView) findViewById(R.id.titleTxt);
		tv_question = (TextView) findViewById(R.id.question_question);
		tv_answer = (TextView) findViewById(R.id.question_answer);

		// Tag 0 is never checked, since mHandler here handles every reply it gets.
		netFunction = new NetFunction(mContext, mHandler, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request is sent on every resume, so returning to this screen fetches the question
		// again.
		Intent intent = getIntent();
		if ("answer".equals(intent.getStringExtra("source"))) {
			String consultId = intent.getStringExtra("ID").toString();
			String consultType = intent.getStringExtra("ConsultType");
			RequestParams params = new RequestParams();
			// Any other ConsultType, or any other source, sends nothing and the loading view stays
			// up.
			if ("T".equals(consultType)) {
				logInfo(consultId);
				params.put("consultId", consultId);
				netFunction.postInfoServiceRequest(NetRequest.GetTextConsultByID, params);
			} else if ("I".equals(consultType)) {
				logInfo(consultId);
				params.put("consultId", consultId);
				netFunction.postInfoServiceRequest(NetRequest.GetImageConsultByID, params);
			} else if ("V".equals(consultType)) {
				logInfo(consultId);
				params.put("consultId", consultId);
				netFunction.postInfoServiceRequest(NetRequest.GetVideoConsultByID, params);
			}
		} else if ("main".equals(intent.getStringExtra("source"))) {
			String questionID = intent.getStringExtra("questionId").toString();
			RequestParams params = new RequestParams();
			params.put("QuestionID", questionID);
			netFunction.postInfoServiceRequest(NetRequest.Question_ByID, params);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Loading is hidden and content shown for every reply, so a network error leaves empty
			// text views.
			loading.setVisibility(View.GONE);
			question_content.setVisibility(View.VISIBLE);
			if (!isNetError(msg)) {
				Bundle bundle = msg.getData();
				boolean isSuccess = bundle.getBoolean("isSuccess", false);
				if (isSuccess) {
					try {
						String code = bundle.getString("string");
						logInfo(code);

						// Keeps the text from the first { to the last }, both included, and drops
						// anything around the JSON object. A reply with no braces throws here and
						// shows the failure toast.
						code = code.substring(code.indexOf("{"), code.lastIndexOf("}") + 1);
						logInfo(code);

						JSONObject jObj = new JSONObject(code);
						if ("0".equals(jObj.getString("replyCode"))) {
							jObj = jObj.getJSONObject("ResultData");
							String title = "问题答案";
							// opt returns null for a missing key, so toString throws and the catch
							// shows the failure toast; a JSON null prints as "null" and is handled
							// below.
							String question = jObj.opt("QuesContent").toString();
							String answer = jObj.opt("Answer").toString();

							if ("null".equals(answer)) {
								answer = "专家暂未解答。";
							}

							tv_title.setText(title);
							tv_question.setText("问：" + question);
							tv_answer.setText("答：" + answer);
						} else {
							showShortToast(getStr(R.string.get_message_fail));
						}
					} catch (Exception e) {
						e.printStackTrace();
						showShortToast(getStr(R.string.get_message_fail));
					}
				}
			}
		}
	};
}
