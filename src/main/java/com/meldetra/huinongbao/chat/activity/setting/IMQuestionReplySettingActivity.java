/*
 * Edits one saved question-and-answer auto reply and up to five short keywords, then creates,
 * updates or deletes it through IMNewApiService. onCreate binds views first, then getIntentData
 * fills the fields and keyword tags from the Intent, then the toolbar is set up from whether an id
 * was passed, then initView attaches the counters and may insert the add button. The FlexboxLayout
 * and keywordList are kept in step: keyword tags follow list order, and an optional add button may
 * sit at child 0, recognised by a non-null root tag, which shifts keyword indexes by one. Back
 * navigation goes through confirmExit, which may prompt to save; a successful save or delete posts
 * a QuestionReplyChangedEvent and closes the screen.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.QuestionReplyBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.common.event.QuestionReplyChangedEvent;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.EditTextDialog;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑问题回复
 */
public class IMQuestionReplySettingActivity extends BaseActivity {
    /**
     * Intent extra keys written by buildIntent and read back by getIntentData; the source key
     * carries the caller's simple class name.
     */
    private static final String SOURCE_ACTIVITY_KEY = "INTENT_SOURCE_ACTIVITY";
    private static final String VALUE_KEY = "question_reply_value";
    private static final String ID_KEY = "question_reply_id";
    private static final String REJECT_REASON_KEY = "reject_reason";
    private static final String KEYWORDS_KEY = "keywords";

    @BindView(R.id.edit_question)
    HnMarkColorEditText editQuestion;
    @BindView(R.id.edit_reply)
    HnMarkColorEditText editReply;
    @BindView(R.id.flexboxLayoutList)
    FlexboxLayout flexboxLayoutList;
    @BindView(R.id.question_count)
    TextView questionCount;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.reply_count)
    TextView replyCount;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Compared in saveQuestionReply against IMSettingActivity's simple name to decide whether auto
     * reply is also switched on.
     */
    private String sourceActivity;

    /**
     * Empty for a new entry; it chooses the toolbar labels, update versus create in
     * saveQuestionReply, and whether the right toolbar button deletes.
     */
    String questionReplyId;
    /**
     * Original content parsed from the Intent, null for a new entry; confirmExit compares the
     * edited text against it.
     */
    QuestionReplyBean.ContentBean replyContent;
    /**
     * Original comma-separated keyword string as received, kept so confirmExit can compare the
     * joined current list with it.
     */
    String keywords;
    /**
     * Current keywords in display order: keyword i is flexbox child i, or child i + 1 while the
     * add button occupies index 0.
     */
    List<String> keywordList = new ArrayList<>();
    /**
     * Inflated once by addAddTagButton and then moved in and out of the flexbox; its root tag is
     * set to true to mark it.
     */
    View addTagView;
    TextView addTagText;
    /**
     * Created on first use in showKeywordDialog and reused afterwards.
     */
    EditTextDialog keywordDialog;

    /**
     * 获取传递的信息
     */
    private void getIntentData() {
        if (getIntent() != null) {
            sourceActivity = getIntent().getStringExtra(SOURCE_ACTIVITY_KEY);
            questionReplyId = getIntent().getStringExtra(ID_KEY);

            //内容
            String value = getIntent().getStringExtra(VALUE_KEY);
            //驳回原因
            String rejectReason = getIntent().getStringExtra(REJECT_REASON_KEY);
            //关键词
            keywords = getIntent().getStringExtra(KEYWORDS_KEY);
            // Text is set here before initView attaches the watchers, so the counters are filled
            // by hand; a 10-character question shows "10/50".
            if (!StringUtils.isEmpty(value)) {
                replyContent = JsonUtil.fromJson(value, QuestionReplyBean.ContentBean.class);
                if (replyContent != null) {
                    editQuestion.setText(StringUtils.toSafeString(replyContent.getQ()));
                    questionCount.setText(StringUtils.toSafeString(replyContent.getQ().length() + "/50"));

                    editReply.setText(StringUtils.toSafeString(replyContent.getA()));
                    replyCount.setText(StringUtils.toSafeString(replyContent.getA().length() + "/200"));
                }
            }

            // "a,b" becomes ["a", "b"]; a string with no comma becomes a single keyword.
            if (!StringUtils.isEmpty(keywords)) {
                if (keywords.contains(",")) {
                    String[] split = keywords.split(",");
                    keywordList.addAll(Arrays.asList(split));
                } else {
                    keywordList.add(keywords);
                }
            }

            // The flexbox is still empty at this point, so ensureAddTagButton adds nothing;
            // initView inserts the add button later when there are fewer than five keywords.
            if (keywordList != null && keywordList.size() > 0) {
                ensureAddTagButton();
                for (String keyWord : keywordList) {
                    View keywordTag = createKeywordTag(keyWord);
                    flexboxLayoutList.addView(keywordTag);
                }
            }
        }
    }

    private void initView() {

        // 输入问题
        InputSanitizer.apply(editQuestion);
        // Each edit refreshes the character counter and re-evaluates whether save is enabled.
        editQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                questionCount.setText(length + "/50");
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 输入回答内容
        InputSanitizer.apply(editReply);
        editReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                replyCount.setText(length + "/200");
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Inserts the add button at index 0 only while another keyword can still be added.
        if (keywordList.size() < 5) {
            addAddTagButton();
        }

    }

    /**
     * Requires a question of at least 3 characters and a reply of at least 5. The check order
     * depends on focus, so the focused field's message wins: with the reply focused, question "ab"
     * and reply "abcd", the reply message is shown.
     */
    private boolean validateInput() {
        if (editReply.isFocused()) {
            if (editReply.getText().toString().length() < 5) {
                ToastUtils.show(this, "回复设置得太短，再多点描述吧");
                return false;
            } else if (editQuestion.getText().toString().length() < 3) {
                ToastUtils.show(this, "问题设置得太短，再多点描述吧");
                return false;
            }

        } else {
            if (editQuestion.getText().toString().length() < 3) {
                ToastUtils.show(this, "问题设置得太短，再多点描述吧");
                return false;
            } else if (editReply.getText().toString().length() < 5) {
                ToastUtils.show(this, "回复设置得太短，再多点描述吧");
                return false;
            }
        }


        return true;
    }

    /**
     * 添加关键词
     */
    private View createKeywordTag(String tag) {
        // Returns null for an empty keyword. The root view's tag stays null, which
        // isFirstChildKeyword uses to tell keyword tags from the add button; the keyword itself is
        // stored on the delete view's tag so the click handler can find it.
        if (StringUtils.isEmpty(tag)) {
            return null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_im_question_reply_tag, null, false);
        TextView tvName = view.findViewById(R.id.tv_value);
        View tvDelete = view.findViewById(R.id.tv_delete);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvName.getLayoutParams();
        layoutParams.rightMargin = UiUtil.dp2px(10.0F);
        tvName.setLayoutParams(layoutParams);
        tvDelete.setTag(tag);
        tvName.setText(tag);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }

                if (keywordList != null && keywordList.size() > 0) {
                    // With list [a, b] and the add button present, deleting b gives index 1, so
                    // child 2 is removed before the list entry.
                    int index = keywordList.indexOf(v.getTag().toString());

                    // 删除时判断是否存在添加按钮集合里
                    boolean firstChildKeyword = isFirstChildKeyword();
                    flexboxLayoutList.removeViewAt(firstChildKeyword ? index + 1 : index);
                    keywordList.remove(index);
                    // After a removal the count may have dropped below five, so the add button is
                    // put back at index 0 if it is missing.
                    ensureAddTagButton();
                    updateSaveButton();
                }
            }
        });

        return view;
    }

    /**
     * @return true 包含添加按钮
     */
    private boolean isFirstChildKeyword() {
        // True when child 0 has a non-null tag, which only the add button carries.
        if (flexboxLayoutList != null && flexboxLayoutList.getChildCount() > 0) {
            View firstView = flexboxLayoutList.getChildAt(0);
            if (firstView.getTag() == null) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断是否加入添加按钮
     */
    private void ensureAddTagButton() {
        // Needs at least one child to inspect; on an empty container it adds nothing.
        if (keywordList.size() < 5 && flexboxLayoutList.getChildCount() > 0) {
            View firstView = flexboxLayoutList.getChildAt(0);
            if (firstView.getTag() == null) {
                // 第一个不是添加按钮，重新加入
                addAddTagButton();
            }
        }

    }

    /**
     * Sends the isAutoReply setting as a separate request; both callbacks are empty, so its result
     * is ignored.
     */
    private void enableAutoReply() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", "isAutoReply");
        params.put("value", true);

        RequestManager.getInstance().createRequestService(IMNewApiService.class).saveSettings(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_SETTING_VALUE.tagName) {
                    @Override
                    public void onFail(int code, String message) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                });
    }


    /**
     * Save is enabled once both fields hold at least one character; the minimum lengths are
     * checked later by validateInput on click.
     */
    private void updateSaveButton() {
        if (editQuestion == null || editReply == null) {
            tvSave.setEnabled(false);
            tvSave.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_btn_radius_bg));
            return;
        }
        if (editQuestion.getText().length() > 0 && editReply.getText().length() > 0) {
            tvSave.setEnabled(true);
            tvSave.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_green_39bf3e_360));
        } else {
            tvSave.setEnabled(false);
            tvSave.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_btn_radius_bg));
        }

    }

    /**
     * 显示输入关键词的dialog
     */
    private void showKeywordDialog() {
        // Built once; later calls only show it again.
        if (keywordDialog == null) {
            keywordDialog = EditTextDialog.createEditDialogWithTitle(this, "请输入关键词", "", new EditTextDialog.EditDialogListener() {
                @Override
                public void onLeftClick(String content) {

                }

                @Override
                public void onRightClick(String content) {
                    // Input is trimmed, then rejected in turn for being empty, longer than 6
                    // characters, a duplicate, or containing special characters.
                    content = content.trim();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.show(IMQuestionReplySettingActivity.this, "请输入关键词");
                        return;
                    }

                    // A 7-character keyword is rejected here.
                    if (content.length() > 6) {
                        ToastUtils.show(IMQuestionReplySettingActivity.this, "最多6个字");
                        return;
                    }

                    if (keywordList != null && keywordList.size() > 0) {
                        if (keywordList.contains(content)) {
                            ToastUtils.show(IMQuestionReplySettingActivity.this, "不能设置相同关键字");
                            return;
                        }
                    }

                    if (!StringUtils.hasNoSpecialChars(content)) {
                        ToastUtils.show(IMQuestionReplySettingActivity.this, "不能输入特殊符号");
                        return;
                    }
                    //添加关键词
                    View view = createKeywordTag(content);
                    // Appended at the end, so the list and child order stay aligned behind the add
                    // button.
                    flexboxLayoutList.addView(view);
                    keywordList.add(content);

                    // 此时达到5个，且有添加按钮，删除添加
                    if (keywordList.size() >= 5) {
                        boolean isRemove = isFirstChildKeyword();
                        if (isRemove) {
                            flexboxLayoutList.removeViewAt(0);
                        }

                    }

                    keywordDialog.dismissWithKeyboard();
                    updateSaveButton();
                }

                @Override
                public void onCancel() {

                }
            });
        }

        keywordDialog.showWithKeyboard();
    }

    /**
     * 检查是否要保存
     */
    private void confirmExit() {
        // Joined the same way the original was, so opening with "a,b", then deleting and re-adding
        // b, yields "a,b" and counts as unchanged.
        String keywordStr = StringUtils.join(",", keywordList);
        if (replyContent != null
                && editQuestion.getText().toString().equals(StringUtils.toSafeString(replyContent.getQ()))
                && editReply.getText().toString().equals(StringUtils.toSafeString(replyContent.getA()))
                && keywordStr.equals(StringUtils.toSafeString(keywords))) {
            hideKeyboard();
            finish();
            return;
        }
        // A new entry left completely empty closes without asking.
        if (StringUtils.isTextEmpty(editQuestion) && StringUtils.isTextEmpty(editReply) && keywordList.size() <= 0) {
            hideKeyboard();
            finish();
            return;
        }
        hideKeyboard();


        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), "是否要保存本次编辑？", "不保存", getString(R.string.save), new ButtonDialog.TwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {
                // Saving goes through onViewClicked, so the same null check and validation apply;
                // if validation fails, the screen stays open.
                onViewClicked(tvSave);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * 添加按钮
     */
    private void addAddTagButton() {
        // The delete view is made INVISIBLE rather than GONE so it still takes space and the
        // button lines up with the keyword tags.
        if (addTagView == null) {
            addTagView = LayoutInflater.from(this).inflate(R.layout.item_im_question_reply_tag, null, false);
            addTagView.setTag(true);

            View viewById = addTagView.findViewById(R.id.tv_delete);
            viewById.setVisibility(View.INVISIBLE);

            addTagText = addTagView.findViewById(R.id.tv_value);
            addTagText.setBackgroundResource(R.drawable.radius_green_39bf3e_border_white_360);
            addTagText.setTextColor(ContextCompat.getColor(this, R.color.green_39bf3e));
            addTagText.setText("+添加");

            addTagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeywordDialog();
                }
            });

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) addTagText.getLayoutParams();
            layoutParams.width = UiUtil.dp2px(80.0F);
            layoutParams.height = UiUtil.dp2px(30.0F);
            layoutParams.rightMargin = UiUtil.dp2px(10.0F);
            addTagText.setLayoutParams(layoutParams);

        }

        // Always inserted at index 0; callers first check that it is not already there.
        flexboxLayoutList.addView(addTagView, 0);
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // Reads questionReplyId, so it must run after getIntentData.
        if (StringUtils.isEmpty(questionReplyId)) {
            baseHnToolbarConfig.rightText = "查看示例";
            baseHnToolbarConfig.titleStr = "常用问答";
        } else {
            baseHnToolbarConfig.rightText = "删除";
            baseHnToolbarConfig.titleStr = "编辑常用问题";
        }
        baseHnToolbarConfig.backClicklistener = view -> confirmExit();
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(questionReplyId)) {
                    // The stored id string is sent to the delete request as a long.
                    deleteQuestionReply(Long.parseLong(questionReplyId));
                } else {
                    startActivity(IMDemoImageActivity.buildIntent(IMQuestionReplySettingActivity.this));
                }
            }
        };
        super.initHnToolbar();
    }

    /**
     * The question and answer are sent as one JSON string under "content"; keywords are joined
     * with commas, or sent as "" when there are none.
     */
    public void saveQuestionReply() {
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        QuestionReplyBean.ContentBean content = new QuestionReplyBean.ContentBean();
        content.setQ(editQuestion.getText().toString());
        content.setA(editReply.getText().toString());
        String str = JsonUtil.toJson(content);
        params.put("content", str);


        //关键词
        if (keywordList != null && keywordList.size() > 0) {
            String keywordStr = StringUtils.join(",", keywordList);
            params.put("keywords", keywordStr);
        } else {
            params.put("keywords", "");
        }
        IMNewApiService imNewApiService = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        Observable<BaseHttpResult<String>> observable;
        // An existing id means update and is sent along with the data; otherwise a new entry is
        // created.
        if (!StringUtils.isEmpty(questionReplyId)) {
            // 修改
            params.put("id", questionReplyId);
            observable = imNewApiService.updateAutoMsg(params);
        } else {
            // 新增
            if (StringUtils.toSafeString(sourceActivity).equals(IMSettingActivity.class.getSimpleName())) {
                //从常规设置跳转到
                enableAutoReply();
            }

            observable = imNewApiService.saveAutoMsg(params);
        }

        // On success the list screen is opened only if it is not already in the activity stack, so
        // finishing this screen returns to a list either way.
        observable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_DEIT_QUESTION_REPLY.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        IMQuestionReplySettingActivity.this.hideLoading();
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(String data) {
                        IMQuestionReplySettingActivity.this.hideLoading();
                        EventBusHelper.post(new QuestionReplyChangedEvent());
                        UiUtil.showToast("保存成功");
                        IMQuestionReplySettingActivity.this.hideKeyboard();
                        if (!ActivityStackManager.getInstance().hasActivity(IMQuestionReplyListActivity.class)) {
                            IMQuestionReplySettingActivity.this.startActivity(IMQuestionReplyListActivity.buildIntent(IMQuestionReplySettingActivity.this));
                        }
                        IMQuestionReplySettingActivity.this.finish();
                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_question_reply_setting);
        // Views must be bound before getIntentData, which writes into them.
        ButterKnife.bind(this);
        getIntentData();
        initHnToolbar();
        initView();
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels only requests tagged for saving; the delete and auto-reply setting requests use
        // other tags.
        super.onDestroy();
        hideKeyboard();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_DEIT_QUESTION_REPLY.tagName);
    }

    //拦截物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by confirmExit and the superclass handler is skipped, so leaving
        // may wait for the save prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Views are null once the binding has been cleared.
                if (editQuestion == null || editReply == null) {
                    ToastUtils.show(this, "保存失败");
                    return;
                }

                if (validateInput()) {
                    saveQuestionReply();
                }

                break;
        }
    }

    /**
     * content is the JSON form of ContentBean and keywords is comma-separated; an empty
     * questionReplyId opens the screen in create mode.
     */
    public static Intent buildIntent(Context from, String questionReplyId, String content, String rejectReason, String keywords) {
        Intent intent = new Intent(from, IMQuestionReplySettingActivity.class);
        intent.putExtra(SOURCE_ACTIVITY_KEY, from.getClass().getSimpleName());
        intent.putExtra(ID_KEY, questionReplyId);
        intent.putExtra(VALUE_KEY, content);
        intent.putExtra(REJECT_REASON_KEY, rejectReason);
        intent.putExtra(KEYWORDS_KEY, keywords);
        return intent;
    }

    /**
     * 删除常用问答
     */
    private void deleteQuestionReply(long id) {
        // On success it posts the change event and closes the screen; failures are passed to the
        // base observer.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestManager.getInstance().createRequestService(IMNewApiService.class).removeAutoMsg(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_DELETE_QUESTION_REPLY.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(String data) {
                        EventBusHelper.post(new QuestionReplyChangedEvent());
                        UiUtil.showToast("删除成功");
                        IMQuestionReplySettingActivity.this.hideKeyboard();
                        IMQuestionReplySettingActivity.this.finish();
                    }
                });
    }
}
