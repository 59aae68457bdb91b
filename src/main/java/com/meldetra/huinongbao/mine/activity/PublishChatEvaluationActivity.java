/*
 * Runs a screen that cannot be left with the back key, where the user rates a chat or phone call
 * with another user. They give a star rating, pick labels offered for that rating and write
 * optional text. onCreate binds the views, configures them, then reads the Intent extras, and
 * reading the type extra starts the request that loads the label list. Each rating change filters
 * that list into selectedLabels and rebuilds the label chips, whose clicks flip each bean's
 * checked flag. The commit button validates the input, screens non-empty text against server
 * keywords, then sends a new evaluation or edits an existing one depending on editMode.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.ConfirmEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.helper.EvaluationStarHelper;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.mine.model.bean.CallEvaluationCheckBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationStar;
import com.meldetra.huinongbao.mine.model.bean.EvaluationStarLabelBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.mine.model.bean.PublishEvaluationRequestBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its view fields are filled by ButterKnife.bind in onCreate, so no view may be touched before
 * that call.
 */
public class PublishChatEvaluationActivity extends Activity {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_chat_name)
    TextView tvChatName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_evaluate_des)
    TextView tvEvaluateDes;
    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexBoxLayout;
    @BindView(R.id.edit_evaluate_content)
    HnMarkColorEditText editEvaluateContent;
    @BindView(R.id.btn_commit_evaluation)
    Button btnCommitEvaluation;

    @BindView(R.id.img_icon)
    CircleImageView imgIcon;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the view references
     * exactly once.
     */
    private Unbinder binding;
    /**
     * Chooses the submit path: true sends an edit of evaluationId, false publishes a new
     * evaluation to checkBean's user.
     */
    private boolean editMode = false;

    private static final String USER_INFO_EXTRA = "USER_INFO";
    private static final String TYPE_EXTRA = "TYPE";
    private static final String KEY_EDITOR_EXTRA = "KEY_EIDTOR";
    private static final String KEY_ID_EXTRA = "KEY_ID";

    /**
     * The other user's header data from the Intent, which supplies the avatar, name, identity tags
     * and the toUserId of a new evaluation.
     */
    private CallEvaluationCheckBean checkBean;
    /**
     * Labels currently shown as chips, which is a subset of starLabels chosen by the last rating,
     * and their checked flags are what gets submitted.
     */
    private List<EvaluationStarLabelBean> selectedLabels;
    /**
     * Full label list from the server for this type, stays null until loadStarLabels succeeds and
     * is only read when the rating changes.
     */
    private List<EvaluationStarLabelBean> starLabels;
    private int type;
    /**
     * Used only by the edit path and defaults to 0 when the Intent has no id.
     */
    private long evaluationId;

    /**
     * Keeps the description text and the label chips in step with the rating.
     */
    private void setupRatingListener() {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Rating values are compared exactly against each EvaluationStar value, so a
                // rating that matches none leaves the previous description in place.
                if (EvaluationStar.STAR_ZERO.getStar() == rating) {
                    tvEvaluateDes.setText(EvaluationStar.STAR_ZERO.getDes());
                } else if (EvaluationStar.STAR_ONE.getStar() == rating) {
                    tvEvaluateDes.setText(EvaluationStar.STAR_ONE.getDes());
                } else if (EvaluationStar.STAR_TWO.getStar() == rating) {
                    tvEvaluateDes.setText(EvaluationStar.STAR_TWO.getDes());
                } else if (EvaluationStar.STAR_THREE.getStar() == rating) {
                    tvEvaluateDes.setText(EvaluationStar.STAR_THREE.getDes());

                } else if (EvaluationStar.STAR_FOUR.getStar() == rating) {
                    tvEvaluateDes.setText(EvaluationStar.STAR_FOUR.getDes());

                } else if (EvaluationStar.STAR_FIVE.getStar() == rating) {
                    tvEvaluateDes.setText(EvaluationStar.STAR_FIVE.getDes());

                }
                // Old chips are removed before the new list is built, because each chip's click
                // handler indexes into the selectedLabels it was created with.
                flexBoxLayout.removeAllViews();
                // The float rating is truncated, so 3.5 stars filters as 3.
                selectedLabels = EvaluationStarHelper.filterByRating((int) rating, starLabels);

                for (int i = 0; i < selectedLabels.size(); i++) {
                    TextView textView = createLabelView(i);
                    flexBoxLayout.addView(textView);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_chat_evaluation);

        // Must run before setupViews and readIntentExtras, which both use the bound view fields.
        binding = ButterKnife.bind(this);

        setupViews();

        // Runs last because it sets the title and header views and needs type set before
        // loadStarLabels sends it.
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check plus reset ensures unbind is not called a second time, since a second
        // call would throw.
        if (null != binding) {
            binding.unbind();
            binding = null;
        }

        RequestManager requestManager = RequestManager.getInstance();

        // These four tags match the tags given to the observers of every request this screen
        // sends, so none can call back into a destroyed screen.
        requestManager.cancelRequest(AppConstants.RequestTag.PUBLISH_CHAT_EVALUATION.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_CHAT_EVALUATION_STAR_LABELS.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.PUBLISH_EVALUATION.tagName);
    }

    @OnClick({R.id.img_close, R.id.edit_evaluate_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                closeChatAndFinish();
                break;
            // The text field starts non-focusable (see setupViews), so a tap on it is what first
            // makes it focusable and gives it focus.
            case R.id.edit_evaluate_content:
                editEvaluateContent.setFocusable(true);
                editEvaluateContent.setFocusableInTouchMode(true);
                editEvaluateContent.requestFocus();
                break;
        }
    }

    /**
     * Ends the conversation as well when the screen below is a P2PMessageActivity, so the user
     * does not return to the chat.
     */
    private void closeChatAndFinish() {
        if (ActivityStackManager.getInstance().getPreviousActivity() instanceof P2PMessageActivity) {
            ActivityStackManager.getInstance().finishActivity(P2PMessageActivity.class);
        }
        finish();
    }

    private void submitEditedEvaluation() {

        List<PublishEvaluationRequestBean> evaluationBeans = new ArrayList<>();
        // The list is built before this check, so a finishing screen returns without sending
        // anything.
        if (isFinishing()) {
            return;
        }

        PublishEvaluationRequestBean evaluationBean = new PublishEvaluationRequestBean();
        // Identifies which stored evaluation the edit replaces.
        evaluationBean.setId(evaluationId);
        if (editEvaluateContent != null) {
            evaluationBean.setDetail(editEvaluateContent.getText().toString());
            // The rating is cast to int here, so 4.5 is sent as 4, unlike the new-evaluation path,
            // which sends the raw float.
            evaluationBean.setRating((int) ratingBar.getRating());
        }

        String labelStr = EvaluationStarHelper.joinCheckedIds(selectedLabels);

        // Labels are set only when at least one is checked, so an empty string is never sent on
        // this path.
        if (!TextUtils.isEmpty(labelStr)) {
            evaluationBean.setLabels(labelStr);
        }
        evaluationBeans.add(evaluationBean);

        Map<String, Object> request = new HashMap<>();
        // The edit endpoint takes a list under "commentList", and here it always holds one entry.
        request.put("commentList", evaluationBeans);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .editOrderEvaluation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.PUBLISH_EVALUATION.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Object result) {

                        // The ConfirmEvent lets other screens learn the edit succeeded, and this
                        // path calls plain finish rather than closeChatAndFinish.
                        ConfirmEvent event = new ConfirmEvent();
                        EventBusHelper.post(event);

                        UiUtil.showToast("修改评价成功");
                        finish();
                    }
                });
    }

    //加载评价标签
    private void loadStarLabels() {
        // The type sent here selects which label set the server returns, so type must already be
        // read from the Intent.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getChatEvaluationStarLabels(params)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<EvaluationStarLabelBean>>(AppConstants.RequestTag.GET_CHAT_EVALUATION_STAR_LABELS.tagName) {
                    @Override
                    public void onSuccess(List<EvaluationStarLabelBean> result) {
                        // Only stored, not shown, so chips appear when the rating next changes.
                        starLabels = result;
                    }

                    @Override
                    public void onFail(int code, String desc) {

                    }
                });

    }

    /**
     * With no super call, the system back key has no effect, and only the close icon or a
     * successful submit ends the screen.
     */
    @Override
    public void onBackPressed() {
        //禁止返回
    }

    private void readIntentExtras() {
        if (null == getIntent()) {
            return;
        }

        checkBean = (CallEvaluationCheckBean) getIntent().getSerializableExtra(USER_INFO_EXTRA);
        // -1 is the default when no type was passed, and since it is not the TEL type the title
        // then falls to the chat wording.
        type = getIntent().getIntExtra(TYPE_EXTRA, -1);
        // createIntent sets neither of these two extras, so screens opened with it fall back to
        // new-evaluation mode with id 0.
        editMode = getIntent().getBooleanExtra(KEY_EDITOR_EXTRA, false);
        evaluationId = getIntent().getLongExtra(KEY_ID_EXTRA, 0);
        tvMainTitle.setText(type == EvaluationType.TEL.getType() ?
                "请对本次通话作出评价" : "请对本次聊天作出评价");
        loadStarLabels();

        // Stays empty when checkBean is null, which leaves the industry line blank.
        String tagNameStr = "";
        if (null != checkBean) {
            ImageLoadUtil.displayImage(StringUtils.nullToEmpty(checkBean.getHeadPic()), imgIcon);
            tvChatName.setText(StringUtils.nullToEmpty(checkBean.getLinkMan()));

            List<DictEntity> list = checkBean.getIdentityTag();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Each name gets a trailing space, so tags A and B show as "A B ".
                    tagNameStr += StringUtils.nullToEmpty(list.get(i).getName()) + " ";
                }
            }

        }
        tvIndustry.setText(tagNameStr);
    }

    private void submitNewEvaluation() {

        // Stops when the screen is closing or the view bindings were already cleared by unbind.
        if (isFinishing() || editEvaluateContent == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Sends checkBean's user as the one being rated, and a null id goes out as an empty
        // string.
        params.put("toUserId", StringUtils.nullToEmpty(checkBean.getToUserId()));
        params.put("type", type);
        params.put("detail", editEvaluateContent.getText().toString());
        // The raw float rating is sent as is, and labels are always included even when
        // joinCheckedIds returns an empty string.
        params.put("rating", ratingBar.getRating());
        params.put("labels", EvaluationStarHelper.joinCheckedIds(selectedLabels));
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .publishChatEvaluation(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.PUBLISH_CHAT_EVALUATION.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        UiUtil.showToast("评价已提交");
                        // Success also closes the underlying chat when that is the screen below.
                        closeChatAndFinish();
                    }
                });
    }

    /**
     * Returns false after showing a toast when the input must not be sent.
     */
    private boolean validateInput() {
        // A rating of zero is refused, and the zero-star description is reused as the prompt.
        if (0 == ratingBar.getRating()) {
            UiUtil.showToast(EvaluationStar.STAR_ZERO.getDes());
            return false;
        }
        // Ratings of 3 or below need non-blank text, so 3 stars with only spaces is refused, while
        // 4 stars with no text passes.
        if (ratingBar.getRating() <= 3) {
            if (TextUtils.isEmpty(editEvaluateContent.getText().toString().trim())) {
                UiUtil.showToast("请补充评价");
                return false;
            }
        }

        return true;
    }

    /**
     * Opens the screen to publish a new evaluation of checkBean's user.
     */
    public static Intent createIntent(Context context, CallEvaluationCheckBean checkBean, int type) {
        Intent intent = new Intent(context, PublishChatEvaluationActivity.class);
        intent.putExtra(USER_INFO_EXTRA, checkBean);
        intent.putExtra(TYPE_EXTRA, type);
        return intent;
    }

    /**
     * Opens the screen to edit evaluation id when editor is true.
     */
    public static Intent createEditIntent(Context context, CallEvaluationCheckBean checkBean, int type, boolean editor, long id) {
        Intent intent = new Intent(context, PublishChatEvaluationActivity.class);
        intent.putExtra(USER_INFO_EXTRA, checkBean);
        intent.putExtra(TYPE_EXTRA, type);
        intent.putExtra(KEY_EDITOR_EXTRA, editor);
        intent.putExtra(KEY_ID_EXTRA, id);
        return intent;
    }

    public void setupViews() {
        // The text field starts non-focusable, so the keyboard does not open until the user taps
        // it.
        editEvaluateContent.setFocusable(false);
        editEvaluateContent.setFocusableInTouchMode(false);
        // Replaces any filters set in the layout with the emoji filter alone.
        editEvaluateContent.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // Shows the zero-star text until the user first picks a rating.
        tvEvaluateDes.setText(EvaluationStar.STAR_ZERO.getDes());

        setupRatingListener();
        btnCommitEvaluation.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // The content is read untrimmed, so text of only spaces that passed validation
                // still goes through the keyword check.
                String content = editEvaluateContent.getText().toString();
                if (!validateInput())
                    return;

                // Empty text skips the keyword check and submits directly on the path chosen by
                // editMode.
                if (StringUtils.isEmpty(content)) {
                    if (editMode) {
                        submitEditedEvaluation();
                    } else {
                        submitNewEvaluation();
                    }
                } else {
                    checkBlackWords(content);
                }
            }
        });
    }

    /**
     * Builds one clickable chip for selectedLabels at index, with sizes given in pixels.
     */
    private TextView createLabelView(int index) {
        final TextView textView = new TextView(PublishChatEvaluationActivity.this);
        textView.setText(StringUtils.nullToEmpty(selectedLabels.get(index).getName()));
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        textView.setPadding(20, 5, 20, 5);
        textView.setBackgroundResource(R.drawable.star_labels_un_checked_bg);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(PublishChatEvaluationActivity.this, R.color.dark_gray));
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20, 0, 20, 20);
        layoutParams.setMinWidth(100);
        textView.setLayoutParams(layoutParams);

        // The tag stores the chip's checked state, and it starts false to match the unchecked
        // background.
        textView.setTag(R.id.list_tag1, false);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the tag, the colours and the bean's checked flag together, so the
                // chip and the submitted labels stay in step.
                boolean isCheck = (boolean) v.getTag(R.id.list_tag1);
                if (isCheck) {
                    textView.setBackgroundResource(R.drawable.star_labels_un_checked_bg);
                    textView.setTextColor(ContextCompat.getColor(PublishChatEvaluationActivity.this, R.color.dark_gray));
                    textView.setTag(R.id.list_tag1, false);
                    selectedLabels.get(index).setChecked(false);
                } else {
                    textView.setBackgroundResource(R.drawable.star_labels_checked_bg);
                    textView.setTextColor(ContextCompat.getColor(PublishChatEvaluationActivity.this, R.color.white));
                    textView.setTag(R.id.list_tag1, true);
                    selectedLabels.get(index).setChecked(true);
                }
            }
        });

        return textView;
    }

    /**
     * Asks the server which keywords in text are banned and sends the evaluation only if none of
     * them appears in the field.
     */
    private void checkBlackWords(final String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        params.put("business", "4");
        RequestManager.getInstance().createRequestService(ApiService.class).checkBlackWord(params).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseHttpObserver<List<BlackWordBean>>(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName) {
                    @Override
                    public void onSuccess(List<BlackWordBean> result) {
                        if (isFinishing()) {
                            return;
                        } else {
                            List<String> patterns = new ArrayList<>();
                            if (result != null && result.size() > 0) {
                                for (BlackWordBean word : result) {
                                    patterns.add(word.keyword);
                                }
                            }
                            // The returned keywords are added to the field's patterns, and
                            // hasMatch then tests the field's text against them.
                            editEvaluateContent.addPatterns(patterns);
                            // Any match blocks the submit, and the toast lists every returned
                            // keyword, each in 【】, not only the ones that matched.
                            if (patterns.size() != 0 && editEvaluateContent.hasMatch()) {
                                StringBuilder builder = new StringBuilder();
                                builder.append("补充说明包含违禁词");
                                for (String s : patterns) {
                                    builder.append("【").append(s).append("】");
                                }
                                UiUtil.showToast(builder.toString());
                            } else {
                                if (editMode) {
                                    submitEditedEvaluation();
                                } else {
                                    submitNewEvaluation();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // When the check itself fails, the evaluation is still sent unless the
                        // screen is closing.
                        if (isFinishing()) {
                            return;
                        } else {
                            if (editMode) {
                                submitEditedEvaluation();
                            } else {
                                submitNewEvaluation();
                            }
                        }
                    }
                });
    }

}
