/*
 * Screen for writing and saving the chat welcome message and for switching whether it is sent.
 * onCreate binds the views. It then calls getIntentData to fill the editor, switch and review tip
 * from the extras made by buildIntent or buildFullIntent, calls initView to attach listeners, and
 * calls markRedPointRead to report the red point as read. Saving posts the text, an optional id
 * and the close flag through IMNewApiService, while the switch posts only the close flag. Both
 * requests use one request tag, which onDestroy cancels. A successful save either finishes the
 * screen or, for a new message, offers to continue to question-reply setup.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.view.fragment.OnlineMessageUserListFragment;
import com.meldetra.huinongbao.event.CancelEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天 - 欢迎语设置界面
 */
public class IMWelcomeSpeechSettingActivity extends BaseActivity
{
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.signature_desc)
    HnMarkColorEditText signatureDesc;
    @BindView(R.id.signature_count)
    TextView signatureCount;
    @BindView(R.id.tv_applyTemplateDemo)
    TextView tvApplyTemplateDemo;
    @BindView(R.id.tv_templateDemo)
    TextView tvTemplateDemo;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_is_open)
    RelativeLayout rlIsOpen;
    @BindView(R.id.is_open)
    CheckBox checkBoxOpen;

    /**
     * Extra keys shared by the two intent builders and getIntentData; KEY_IS_CLOSE carries 1 for
     * closed and 0 for open.
     */
    private static final String KEY_SPEECH_ID = "welcome_speech_id";
    private static final String KEY_SPEECH_VALUE = "welcome_speech_value";
    private static final String KEY_IS_CLOSE = "welcome_isclose";
    private static final String KEY_STATE = "welcome_state";
    private static final String KEY_REASON = "welcome_reason";
    private static final String KEY_QUESTION_REPLY_NULL = "questionReplyIsNull";
    /**
     * Filled from the extras. A non-empty speechId means an existing message is being edited: the
     * switch is shown, id is added to the save request, and a successful save finishes the screen.
     */
    private String speechId;
    private String speechValue;
    private String speechReason;

    /**
     * Close is fixed at 1 and no state is put, so getIntentData falls back to state 1 and hides
     * the tip. When speechId is non-empty, the switch therefore starts unchecked.
     */
    public static Intent buildIntent(final Context context, final String speechId, final String speech){
        Intent intent = new Intent(context,IMWelcomeSpeechSettingActivity.class);
        intent.putExtra(KEY_SPEECH_ID,speechId);
        intent.putExtra(KEY_SPEECH_VALUE,speech);
        intent.putExtra(KEY_IS_CLOSE,1);
        return intent;
    }

    /**
     * Carries every value getIntentData reads: state 2 shows the rejection reason, state 3 shows
     * the review notice, and any other state hides the tip.
     */
    public static Intent buildFullIntent(final Context context, final String speechId, final String speech,
                                         final int isClose, final int state, final String reason, boolean questionReplyIsNull){
        Intent intent = new Intent(context,IMWelcomeSpeechSettingActivity.class);
        intent.putExtra(KEY_SPEECH_ID,speechId);
        intent.putExtra(KEY_SPEECH_VALUE,speech);
        intent.putExtra(KEY_IS_CLOSE,isClose);
        intent.putExtra(KEY_STATE,state);
        intent.putExtra(KEY_REASON,reason);
        intent.putExtra(KEY_QUESTION_REPLY_NULL, questionReplyIsNull);
        return intent;
    }

    private void getIntentData(){
        // Defaults used when the intent is null or an extra is absent: closed, and state 1, which
        // hides the tip.
        int isClose = 1;
        int state = 1;
        String reason = "";
        if(getIntent() != null){
            speechId = getIntent().getStringExtra(KEY_SPEECH_ID);
            speechValue = getIntent().getStringExtra(KEY_SPEECH_VALUE);
            isClose = getIntent().getIntExtra(KEY_IS_CLOSE, 1);
            state = getIntent().getIntExtra(KEY_STATE, 1);
            reason = getIntent().getStringExtra(KEY_REASON);
        }

        // Prefills the editor and sets the counter and the green save background directly, because
        // the TextWatcher is only added later in initView. For example, a four-character message
        // shows 4/200.
        if(!StringUtils.isEmpty(speechValue)){
            signatureDesc.setText(speechValue);
            int len = signatureDesc.length();
            signatureCount.setText(len+"/200");
            tvSave.setBackgroundResource(R.drawable.radius_green_39bf3e_360);
        }

        // The switch only applies to a message that already has an id, so it is hidden without
        // one. Checked means open, matching isClose 0.
        if(StringUtils.isEmpty(speechId)){
            rlIsOpen.setVisibility(View.GONE);
        }else {
            rlIsOpen.setVisibility(View.VISIBLE);
            // Setting the check here posts nothing, because the change listener is attached only
            // afterwards in initView.
            checkBoxOpen.setChecked(isClose == 0);
        }

        if(state == 2 || state == 3){
            llTip.setVisibility(View.VISIBLE);
            if(state == 2){
                tvTips.setText("被驳回，原因："+reason);
            }else {
                tvTips.setText("该欢迎语目前正在审核中，请耐心等待");
            }
        }else {
            llTip.setVisibility(View.GONE);
        }
    }

    private void initView(){
        InputSanitizer.keepSelectionOnInvalid(signatureDesc);
        signatureDesc.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The counter shows the current length over 200. The save background turns green
                // for any text and gray when the field is empty, but saveSpeech still checks for
                // empty text itself.
                int len = s.length();
                signatureCount.setText(len+"/200");
                if(len > 0){
                    tvSave.setBackgroundResource(R.drawable.radius_green_39bf3e_360);
                }else {
                    tvSave.setBackgroundResource(R.drawable.gray_btn_radius_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });


        // Every toggle by the user posts the new close state at once, without waiting for the save
        // button.
        checkBoxOpen.setOnCheckedChangeListener((buttonView, isChecked) -> saveCloseState(isChecked));
    }

    private void saveCloseState(boolean isOpen){
        showLoading(true);
        Map<String, Object> map = new HashMap<>();
        // Inverts the checkbox: unchecked sends close 1 and checked sends close 0.
        map.put("close", !isOpen ? 1:0);
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .changeWelcomeOpenState(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_GET_WELCOME_SAVE_UPDATE.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // On failure the checkbox keeps the user's new state; only the toast
                        // reports the failure.
                        UiUtil.showToast("设置失败");
                        hideLoading();
                        super.onFail(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Posts a CancelEvent on the event bus for other subscribers, then clears
                        // the loading state.
                        EventBusHelper.post(new CancelEvent());

                        hideLoading();
                        UiUtil.showToast("设置成功");

                    }
                });
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "欢迎语设置";
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        // The right toolbar text opens the example image screen.
        baseHnToolbarConfig.rightText = "查看示例";
        baseHnToolbarConfig.rightClicklistener = v -> {
            startActivity(IMDemoImageActivity.buildIntent(IMWelcomeSpeechSettingActivity.this));
        };
        super.initHnToolbar();
    }

    private void markRedPointRead(){
        // Reports the welcome red point as read each time the screen is created; both success and
        // failure are ignored.
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .setWelcomeRedPointRead()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_SET_WELCOME_MSG_REDPOINT_READ.tagName + OnlineMessageUserListFragment.class.getSimpleName()) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen.
        UiUtil.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_im_welcome_speech_setting);
        ButterKnife.bind(this);
        // Order matters here. Views must be bound before the toolbar and the extras touch them,
        // and the extras must be applied before initView attaches listeners, so that prefilling
        // fires no request.
        initHnToolbar();
        getIntentData();
        initView();
        markRedPointRead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager requestManager = RequestManager.getInstance();
        // Cancels pending requests by their tags; the save request and the switch request share
        // the first tag.
        requestManager.cancelRequest(AppConstants.RequestTag.IM_GET_WELCOME_SAVE_UPDATE.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.IM_SET_WELCOME_MSG_REDPOINT_READ.tagName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, waits 300 ms, then focuses the editor and asks the input method to show
        // the keyboard for it.
        signatureDesc.postDelayed(new Runnable() {
            @Override
            public void run() {
                signatureDesc.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(signatureDesc, 0);
            }
        }, 300);
    }

    @OnClick({R.id.tv_applyTemplateDemo, R.id.tv_save})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_applyTemplateDemo://应用范本
                // Copying the template text passes through the TextWatcher, so the counter and the
                // save button update as well.
                signatureDesc.setText(tvTemplateDemo.getText());
                break;
            case R.id.tv_save://保存
                // The keyboard is hidden right after the request starts, not after it returns.
                saveSpeech(signatureDesc.getText().toString());
                hideKeyboard();
                break;
            default:
        }
    }

    private void saveSpeech(String speech){
        // Loading is shown before validation, so the empty-text branch must hide it again before
        // returning.
        showLoading(true);
        if (StringUtils.isEmpty(speech)) {
            UiUtil.showToast("请输入欢迎语");
            hideLoading();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Without an id the save creates a new message. The close flag comes from the checkbox
        // with the same inversion as saveCloseState.
        if(!StringUtils.isEmpty(speechId)){
            map.put("id", speechId);
        }
        map.put("close", !checkBoxOpen.isChecked() ? 1:0);
        map.put("welcomeStr", StringUtils.valueOf((Object) speech));
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .saveWelcomeMsg(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_GET_WELCOME_SAVE_UPDATE.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        hideLoading();
                        super.onFail(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(String data) {
                        EventBusHelper.post(new CancelEvent());

                        hideLoading();
                        UiUtil.showToast("设置成功");
                        // Editing an existing message ends the screen here; a newly created one
                        // offers to continue with question-reply setup.
                        if(!StringUtils.isEmpty(speechId)){
                            finish();
                        }else {
                            showContinueSetupDialog();
                        }

                    }
                });
    }

    private void showContinueSetupDialog(){
        // The left button just finishes. The right button opens IMQuestionReplySettingActivity
        // with empty arguments and then finishes. Dismissing the dialog does nothing, so this
        // screen stays open.
        ButtonDialog.createTwoButtonFull(this,
                getString(R.string.tip),
                "是否继续设置常用问答？",
                getString(R.string.cancel),
                "继续设置",
                new ButtonDialog.TwoButtonListener()
                {
                    @Override
                    public void onClickLeftButton()
                    {
                        finish();
                    }

                    @Override
                    public void onClickRightButton()
                    {
                        startActivity(IMQuestionReplySettingActivity.buildIntent(IMWelcomeSpeechSettingActivity.this, "", "", "",""));
                        finish();
                    }

                    @Override
                    public void onCancel()
                    {
                    }
                }).show();
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }
}
