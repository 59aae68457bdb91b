/*
 * Shows one chat or phone evaluation, loaded by id from the intent extras, and in reply mode lets
 * the user write and submit a reply to it. onCreate binds the views and then calls initView.
 * initView reads the extras, sets the title and which views show, and calls loadDetail, whose
 * result bindEvaluation renders. A reply click checks that the text is not empty, then runs
 * checkBlackWords; that check either blocks the reply with a toast or hands off to submitReply,
 * which posts a SubmitEvent and finishes. The toolbar back button and the back key both go through
 * confirmExit, and onDestroy unbinds the views and cancels all three requests by tag.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.event.SubmitEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListChatUserInfoBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.HnMarkColorEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatEvaluationDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by newIntent, which writes them, and initView, which reads them back.
     */
    private static final String EXTRA_ID = "ID";
    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_IS_REPLY = "IS_REPLY";
    private Unbinder unbinder;
    /**
     * Set once from the intent. It decides the title, whether the reply box and button show,
     * whether leaving asks first, and whether a refuse reason may be shown.
     */
    private boolean isReply;
    /**
     * Kept so the reply submitted later targets the same evaluation that loadDetail fetched.
     */
    private String evaluationId;

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_chat_name)
    TextView tvChatName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_evaluate_man)
    TextView tvEvaluateMan;
    @BindView(R.id.tv_evaluation_content)
    TextView tvEvaluationContent;
    @BindView(R.id.tv_publish_evaluation_time)
    TextView tvPublishEvaluationTime;
    @BindView(R.id.tv_respond_content)
    TextView tvRespondContent;
    @BindView(R.id.tv_respond_time)
    TextView tvRespondTime;
    @BindView(R.id.lay_response)
    LinearLayout layResponse;
    @BindView(R.id.btn_reply)
    TextView btnReply;
    @BindView(R.id.edit_reply)
    HnMarkColorEditText editReply;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;

    /**
     * Must run after ButterKnife.bind, since it uses the bound editReply, btnReply and toolbar.
     */
    private void initView() {
        initHnToolbar();
        //设置emoji过滤器
        editReply.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // With no intent, only the toolbar and emoji filter are set up: nothing is loaded and the
        // reply button gets no listener.
        if (getIntent() == null) {
            return;
        }
        evaluationId = getIntent().getStringExtra(EXTRA_ID);
        // Type defaults to 0. The two branches test different constants, so a type matching
        // neither gets the phone title in reply mode but the chat title in detail mode.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        isReply = getIntent().getBooleanExtra(EXTRA_IS_REPLY, false);
        if (isReply) {
            if (baseHnToolbar != null) {
                baseHnToolbar.setTitleText(getString(type == EvaluationType.CHAT.getType() ? R.string.reply_chat_evaluation_title : R.string.reply_tel_evaluation_title));
            }
            editReply.setVisibility(View.VISIBLE);
            btnReply.setVisibility(View.VISIBLE);
        } else {
            if (baseHnToolbar != null) {
                baseHnToolbar.setTitleText(getString(type == EvaluationType.TEL.getType() ? R.string.tel_evaluation_detail_title : R.string.chat_evaluation_detail_title));
            }
        }
        loadDetail(evaluationId);
        btnReply.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // The loading view is shown before the empty check, so the empty path must hide it
                // again. On the other path it stays up through the word check.
                showLoading(false, true);
                if (StringUtils.isEditTextEmpty(editReply)) {
                    //内容为空，不可提交
                    UiUtil.showToast("请输入回复内容");
                    hideLoading();
                    return;
                }
                // Only the word check gets this text; submitReply reads editReply again when it
                // sends.
                checkBlackWords(editReply.getText().toString());
            }
        });
    }

    /**
     * In reply mode, only the dialog's left button finishes the activity. Outside reply mode,
     * leaving needs no confirmation.
     */
    private void confirmExit() {
        if (isReply) {
            ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), "是否放弃回复评价", "放弃", "继续发布",
                    new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    /**
     * Sends the text with a fixed business code and waits for the list of matched keywords the
     * server returns.
     */
    private void checkBlackWords(String text) {
        final Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        params.put("business", "4");
        RequestManager.getInstance().createRequestService(ApiService.class)
                .checkBlackWord(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<BlackWordBean>>(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName) {
                    // A failed check does not block the reply: it goes straight on to submit.
                    @Override
                    public void onFail(int code, String msg) {
                        //检测失败，允许提交
                        submitReply(evaluationId);
                    }

                    @Override
                    public void onSuccess(List<BlackWordBean> data) {
                        hideLoading();
                        // Loading is hidden before this check, so an activity already closing is
                        // left with no spinner and does nothing more.
                        if (isFinishing()) {
                            return;
                        }
                        List<String> blackWords = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            for (BlackWordBean bean : data) {
                                blackWords.add(bean.keyword);
                            }
                        }
                        // A reply is blocked only when the list is non-empty and applyMarks
                        // returns true; otherwise it is submitted. For matches "a" and "b" the
                        // toast reads the prefix followed by 【a】【b】.
                        editReply.addPatterns(blackWords);
                        if (blackWords.size() != 0 && editReply.applyMarks()) {
                            //出现违禁词，不能提交
                            StringBuilder toastBuilder = new StringBuilder("回复内容包含违禁词");
                            for (String s : blackWords) {
                                toastBuilder.append("【");
                                toastBuilder.append(s);
                                toastBuilder.append("】");
                            }
                            UiUtil.showToast(toastBuilder.toString());
                        } else {
                            //无违禁词可以发布
                            submitReply(evaluationId);
                        }
                    }
                });
    }

    /**
     * Fetches the evaluation body by id on the io scheduler and handles the result on the main
     * thread. A null body hides the loading view but leaves the views as the layout set them.
     */
    private void loadDetail(String id) {
        showLoading(false, true);
        final Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getChatEvaluationDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<EvaluationListBean>(AppConstants.RequestTag.GET_CHAT_EVALUATION_DETAIL.tagName) {
                    @Override
                    public void onSuccess(EvaluationListBean bean) {
                        hideLoading();
                        if (bean == null) {
                            return;
                        }
                        bindEvaluation(bean);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }
                });
    }

    /**
     * Posts the id and the current text of the edit box. On success it posts a SubmitEvent through
     * EventBusHelper, shows a toast and finishes; on failure it only hides the loading view.
     */
    private void submitReply(String id) {
        showLoading(false, false);
        if (isFinishing()) {
            return;
        }
        final Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("reply", editReply.getText().toString());
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .replyChatEvaluation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.REPLY_CHAT_EVALUATION.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        hideLoading();
                        EventBusHelper.post(new SubmitEvent());
                        UiUtil.showToast("回复成功");
                        finish();
                    }
                });
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // Routes the toolbar back button through the same confirmation as the back key.
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        };
        // Left blank here; initView sets the real title once it knows the mode and type.
        baseHnToolbarConfig.titleStr = "";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_evaluation_detail);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Each request is cancelled by the tag its observer was created with, one per request this
        // screen makes.
        RequestManager rm = RequestManager.getInstance();
        rm.cancelRequest(AppConstants.RequestTag.GET_CHAT_EVALUATION_DETAIL.tagName);
        rm.cancelRequest(AppConstants.RequestTag.REPLY_CHAT_EVALUATION.tagName);
        rm.cancelRequest(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to confirmExit, and super is not called for it, so in reply mode the
        // dialog decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the intent carrying exactly the three extras that initView reads.
     */
    public static Intent newIntent(Activity context, String id, int type, boolean isReply) {
        Intent intent = new Intent(context, ChatEvaluationDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_IS_REPLY, isReply);
        return intent;
    }

    private void bindEvaluation(EvaluationListBean bean) {
        if (bean == null) {
            return;
        }
        // The refuse reason shows only when it is non-empty and not in reply mode; otherwise the
        // view keeps its layout visibility.
        String refuseReason = StringUtils.toStringSafe((Object) bean.getTurnDownResean());
        if (!StringUtils.isEmpty(refuseReason) && !isReply) {
            tvRefuseReason.setVisibility(View.VISIBLE);
            tvRefuseReason.setText("驳回原因：" + refuseReason);
        }
        EvaluationListChatUserInfoBean userInfoBean = bean.getUserInfo();
        if (userInfoBean != null) {
            tvEvaluateMan.setText(StringUtils.toStringSafe((Object) userInfoBean.getLinkMan()));
        }
        EvaluationListChatUserInfoBean toUserInfoBean = bean.getToUserInfo();
        if (toUserInfoBean != null) {
            ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) toUserInfoBean.getHeadPic()), imgIcon);
            tvChatName.setText(StringUtils.toStringSafe((Object) toUserInfoBean.getLinkMan()));
            String industryStr = "";
            List<DictEntity> identityEntities = toUserInfoBean.getIdentityTag();
            // Each tag name is followed by one space, so tags "A" and "B" give "A B " with a
            // trailing space; null or empty tags give "".
            if (identityEntities != null && identityEntities.size() > 0) {
                for (int i = 0; i < identityEntities.size(); i++) {
                    industryStr = industryStr + StringUtils.toStringSafe((Object) identityEntities.get(i).getName()) + " ";
                }
            }
            tvIndustry.setText(industryStr);
        }
        int ratingInt = bean.getRating();
        ratingBar.setRating(ratingInt);
        String detailStr = StringUtils.toStringSafe((Object) bean.getDetail());
        String tagStr = StringUtils.toStringSafe((Object) bean.getLabelsName());
        // With tags "X" and detail "Y" the text is "X。补充：Y"; with tags only it is "X。"; with no
        // tags it is just the detail.
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(tagStr)) {
            sb.append(tagStr);
            sb.append("。");
            if (!StringUtils.isEmpty(detailStr)) {
                sb.append("补充：");
            }
        }
        sb.append(detailStr);
        tvEvaluationContent.setText(sb);
        tvPublishEvaluationTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bean.getCreateTime()));
        // Only a value of exactly 1 shows the reply block; any other value hides it.
        if (bean.getIsReply() == 1) {
            layResponse.setVisibility(View.VISIBLE);
            tvRespondContent.setText("回复：" + StringUtils.toStringSafe((Object) bean.getReply()));
            tvRespondTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bean.getReplyTime()));
        } else {
            layResponse.setVisibility(View.GONE);
        }

    }
}
