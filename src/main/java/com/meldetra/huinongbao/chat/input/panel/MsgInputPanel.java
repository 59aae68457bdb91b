/*
 * Drives the chat input bar: it switches between text, voice, emoji and more-actions modes, sends
 * text, voice and sticker messages through the host proxy, posts quick replies on the event bus,
 * and routes activity results to actions. The constructor does all the setup, including the
 * subclass hook initSubLayout. Panel changes share one Handler: show steps are posted DELAY_MS
 * later so the keyboard can close first, and each hide removes the matching pending show. Voice
 * input runs from the record button's touch events to the AudioRecorder callbacks here, which
 * share the recording and startRecordPending flags.
 */
package com.meldetra.huinongbao.chat.input.panel;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.AutoReplyMessage;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiActionListener;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiTextHelper;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmoticonPickerView;
import com.meldetra.huinongbao.chat.kit.session.AttachmentProvider;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.chat.input.plugin.BaseAction;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.common.ui.dialog.DialogUtils;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.meldetra.huinongbao.im.kit.common.util.string.MessageStatusFormatter;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission.Group;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;
import java.util.List;

/**
 * Subclasses supply the two icon resources and initSubLayout. Returning 0 for an icon leaves the
 * emoji button background unchanged. sendTextMessage and sendQuickText can be overridden to send
 * text elsewhere.
 */
public abstract class MsgInputPanel implements EmojiActionListener, IAudioRecordCallback {

    // --------- View ----------//
    protected View rootView;                      // 根布局
    protected LinearLayout bottomLayout;        // 整个底部背景布局
    private LinearLayout timerTipContainer;     // 录音提示布局
    private TextView timerTipText;              // 录音提示文字
    private Chronometer recordTimer;            // 录音时的chronometer
    private List<BaseAction> actions;         // Action栏
    protected View emojiButton;                 // 表情栏开关按钮
    protected View textModeButton;              // 在录音模式中的键盘开关按钮
    protected View audioModeButton;             // 切换到语音输入的按钮
    protected View sendButton;                  // 发送消息按钮
    protected Button recordButton;              // 按住说话按钮
    protected View moreButton;                  // 更多开关按钮
    protected View textLayout;                  // 底部文本编辑、语音录入按钮所在布局
    protected FrameLayout switchLayout;         // “语音/文字”布局，转换才用的布局
    protected EditText inputText;               // 输入的编辑框
    protected TextView forbiddenText;           // 禁言时的文字提示
    protected FrameLayout errorLayout;          // 错误提示布局
    protected TextView errorText;               // 错误提示语
    protected View container;                   // 更多布局
    protected View playAudioLayout;             // 录音布局
    protected EmoticonPickerView emoticonPicker;// 表情布局

    // --------- var ----------//
    protected ChatPanelHost sessionContext;
    // --录播相关-- //
    protected AudioRecorder audioRecorder;
    /**
     * Set by onRecordStart and cleared by stopRecording. It gates cancel-tip updates and the
     * failure toast.
     */
    private boolean recording = false;          // 是否在录音中
    /**
     * Whether the finger is outside the record button. updateCancelState changes the tip only when
     * this flips.
     */
    private boolean cancelingRecord = false;
    /**
     * Set by ACTION_DOWN when permission is held and by each ACTION_MOVE, and cleared on UP or
     * CANCEL. onRecordStart shows the recording UI only while it is still set.
     */
    private boolean startRecordPending = false; //开始录音

    private boolean switchVisible = true; // 是否显示底部开关栏

    /**
     * When false, the next focusInput moves the cursor to the end of the text. hideKeyboard resets
     * it to false.
     */
    private boolean cursorInitialized = true; // 输入框光标是否已初始化
    /**
     * Set by disableAudioInput. Afterwards showTextInput and showForbiddenText leave the
     * text/voice mode buttons as they are.
     */
    private boolean keepAudioHidden = false; // 是否隐藏"文本/语音" 按钮

    /**
     * Set by showForbidden. It makes the text-mode button reveal the forbidden tip instead of the
     * edit field.
     */
    private boolean forbidden = false; // 是否禁言

    protected Handler handler;
    /**
     * Optional outside watcher. The panel's own watcher forwards every callback to it;
     * afterTextChanged is forwarded only after emoji spans and the length limit are applied.
     */
    private TextWatcher textWatcher;            // 外部文本监听
    private long lastActionTime = 0;
    private static final String LOG_TAG = "MsgSendLayout";
    private static final int DELAY_MS = 200; // 软键盘/更多面板切换过渡时长

    public MsgInputPanel(ChatPanelHost sessionContext, View anchor, List<BaseAction> actions) {
        // Defaults to showing the text/voice switch.
        this(sessionContext, anchor, actions, true);
    }

    /**
     * @param etc              会话容器
     * @param view             根布局
     * @param actions          更多面板中的操作项
     * @param isTextAudioSwitchShow 是否显示文字语音切换按钮
     */
    public MsgInputPanel(ChatPanelHost etc, View view, List<BaseAction> actions, boolean isTextAudioSwitchShow) {
        sessionContext = etc;
        rootView = view;
        this.actions = actions;
        // Bound to the thread that builds the panel. Every delayed show and hide step is posted on
        // it.
        handler = new Handler();
        // Must be set before initViews, because findViews reads it to show or hide switchLayout.
        switchVisible = isTextAudioSwitchShow;
        initViews();
    }

    private void initViews() {
        // findViews must run first, since every later step uses the views it looks up.
        findViews();
        setClickListeners();
        initInputBar();
        initAudioRecordButton();
        initActionsLayout();
        // 根据输入内容设置发送按钮状态
        resetInput(false);

        // 初始化输入面板中的action
        for (int i = 0; i < actions.size(); i++) {
            // Each action gets its list position as request seed and the host as container. The
            // list and its entries must be non-null. onActivityResult later looks actions up by
            // the same position.
            actions.get(i).setRequestSeed(i);
            actions.get(i).setContainer(sessionContext);
        }
    }

    private void initActionsLayout() {
        // Inflates the actions panel into bottomLayout only once. Until then container stays null,
        // which the toggle and hide methods check for.
        if (container == null) {
            View.inflate(sessionContext.activity, R.layout.nim_message_activity_actions_layout, bottomLayout);
            container = rootView.findViewById(R.id.actionsLayout);
            ActionsPanel.init(rootView, actions);
        }
    }

    private void initAudioRecordButton() {
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean outsize;
                // A press starts recording, but only if the camera, microphone and storage
                // permissions are already held.
                if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按住事件发生后执行代码的区域
                    // 按住录音
                    // 申请相应权限
                    startRecordingWithPermission();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // Finger lifted or gesture cancelled. Clearing the flag keeps a late
                    // onRecordStart from showing the recording UI.
                    startRecordPending = false;
                    // Skipped when no recorder exists yet, for example when permission was missing
                    // at the first press.
                    if (audioRecorder != null) {
                        // Releasing outside the button, as judged by isTouchOutsideBounds, cancels
                        // the recording instead of finishing it.
                        outsize = isTouchOutsideBounds(v, event);
                        stopRecording(outsize);// 停止录音
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Each move re-marks the press as pending and, while recording, swaps the tip
                    // text when the finger crosses the button bounds.
                    startRecordPending = true;
                    boolean isCancelled = isTouchOutsideBounds(v, event);
                    updateCancelState(isCancelled);
                }
                // Returns false so the button's own touch handling still runs.
                return false;
            }
        });
    }

    private void findViews(){
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.messageActivityBottomLayout);
        textLayout =  rootView.findViewById(R.id.textMessageLayout);
        textModeButton = rootView.findViewById(R.id.buttonTextMessage);
        audioModeButton = rootView.findViewById(R.id.buttonAudioMessage);
        moreButton = rootView.findViewById(R.id.buttonMoreFuntionInText);
        emojiButton = rootView.findViewById(R.id.emoji_button);
        sendButton = rootView.findViewById(R.id.buttonSendMessage);
        inputText = (EditText) rootView.findViewById(R.id.editTextMessage);
        forbiddenText = (TextView) rootView.findViewById(R.id.tv_forbidden);
        errorLayout = (FrameLayout) rootView.findViewById(R.id.fl_errorLayout);
        errorText = (TextView) rootView.findViewById(R.id.tv_error_msg);
        recordButton = (Button) rootView.findViewById(R.id.audioRecord);
        playAudioLayout = rootView.findViewById(R.id.layoutPlayAudio);
        recordTimer = (Chronometer) rootView.findViewById(R.id.timer);
        timerTipText = (TextView) rootView.findViewById(R.id.timer_tip);
        timerTipContainer = (LinearLayout) rootView.findViewById(R.id.timer_tip_container);
        emoticonPicker = (EmoticonPickerView) rootView.findViewById(R.id.emoticon_picker_view);

        // 默认为文字输入模式
        textModeButton.setVisibility(View.GONE);
        audioModeButton.setVisibility(View.VISIBLE);

        switchLayout = (FrameLayout) rootView.findViewById(R.id.switchLayout);
        if (switchVisible) {
            switchLayout.setVisibility(View.VISIBLE);
        } else {
            switchLayout.setVisibility(View.GONE);
        }
        // Called during the base constructor, so a subclass override runs before that subclass's
        // field initializers.
        initSubLayout();   // 子类去完成子布局的加载
    }

    protected void sendTextMessage() {
        IMMessage message = createTextMessage(inputText.getText().toString());
        // The field is cleared only when the proxy accepts the message, so rejected text stays in
        // place.
        if (sessionContext.proxy.sendMessage(message)) {
            resetInput(true);
        }
    }

    protected IMMessage createTextMessage(String text) {
        // Overridable builder used by sendTextMessage, addressed to the session's account and
        // type.
        return MessageBuilder.createTextMessage(
                sessionContext.account, // 聊天对象的ID，如果是单聊，为用户帐号，如果是群聊，为群组ID
                sessionContext.sessionType, // 聊天类型，单聊或群组
                text // 文本内容
        );
    }

    private void updateCancelState(boolean cancel) {
        // Ignored until onRecordStart has set recording, and ignored when the state is unchanged,
        // so the tip is only set on a real crossing.
        if (!recording) {
            return;
        }
        if (cancelingRecord == cancel) {
            return;
        }
        cancelingRecord = cancel;
        updateRecordingTip(cancelingRecord);
    }

    private void updateRecordingTip(boolean cancel) {
        if (cancel) {
            timerTipText.setText(R.string.recording_cancel_tip);
        } else {
            timerTipText.setText(R.string.recording_cancel);
        }
    }

    /**
     * **************************** 布局切换 **********************************
     */

    public void showTextInput(boolean showInputMethod) {
        // Closes the emoji and actions panels first, so only the text row remains.
        hideEmoticonPicker();
        hideActionsLayout();
        recordButton.setVisibility(View.GONE);
        inputText.setVisibility(View.VISIBLE);
        if (!keepAudioHidden) {
            textModeButton.setVisibility(View.GONE);
            audioModeButton.setVisibility(View.VISIBLE);
        }

        textLayout.setVisibility(View.VISIBLE);

        if (showInputMethod) {
            // The keyboard opens after DELAY_MS, once closing panels have finished. A hideKeyboard
            // before then cancels this pending focus.
            handler.postDelayed(focusInputRunnable, DELAY_MS);
        } else {
            hideKeyboard();
        }
    }

    /**
     * 缩进键盘,表情,更多布局<br>
     */
    public boolean hidePanelsIfShown(boolean immediate) {
        // Records whether the emoji or actions panel was open before the hide is scheduled, since
        // the hide may run later. The keyboard is not counted.
        boolean show = (emoticonPicker != null && emoticonPicker.getVisibility() == View.VISIBLE)
                || (container != null && container.getVisibility() == View.VISIBLE);
        scheduleHidePanels(immediate);
        return show;
    }

    private Runnable hidePanelsRunnable;

    private void scheduleHidePanels(boolean immediate) {
        // Built once and reused, so repeated calls post the same runnable.
        if (hidePanelsRunnable == null) {
            hidePanelsRunnable = new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                    hideActionsLayout();
                    hideEmoticonPicker();
                }
            };
        }
        // With immediate false, the hide waits ViewConfiguration's double-tap timeout instead of
        // running on the next loop.
        long delay = immediate ? 0 : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(hidePanelsRunnable, delay);
    }

    private void hideKeyboard() {
        // Makes the next focusInput put the cursor at the end of the text.
        cursorInitialized = false;
        // Cancels a pending focusInputRunnable; otherwise a delayed showTextInput would reopen the
        // keyboard after this hide.
        handler.removeCallbacks(focusInputRunnable);

        InputMethodManager imm = (InputMethodManager) sessionContext.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        inputText.clearFocus();
    }

    private void hideEmoticonPicker() {
        // Removes a pending delayed show, which would otherwise make the picker visible again
        // after this hide.
        handler.removeCallbacks(showEmoticonRunnable);
        if (emoticonPicker != null) {
            emoticonPicker.setVisibility(View.GONE);
            // A 0 resource from the subclass leaves the button background untouched.
            if (getEmojiIconRes() != 0) {
                emojiButton.setBackgroundResource(getEmojiIconRes());
            }
        }
    }

    public void hideActionsLayout() {
        if (moreButton != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(moreButton, "rotation", 0, 0);
            animator.setDuration(MsgInputPanel.DELAY_MS);
            animator.start();
        }

        // Drops a pending showActionsRunnable, so a panel requested less than DELAY_MS ago does
        // not appear after being hidden.
        handler.removeCallbacks(showActionsRunnable);


        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    private void resetInput(boolean clear) {
        if (clear) {
            inputText.setText("");
        }
        // Recomputes whether the send or the more button shows for the current text and focus.
        updateSendButton(inputText);
    }

    public void showEmoticonPicker() {
        // The keyboard and actions panel close and voice mode is left before the picker opens, so
        // only one bottom panel shows.
        hideKeyboard();
        hideActionsLayout();
        restoreTextInput();
        inputText.requestFocus();
        // The picker is also made visible right away just below. The delayed runnable sets
        // visibility and icon again after DELAY_MS.
        handler.postDelayed(showEmoticonRunnable, MsgInputPanel.DELAY_MS);
        emoticonPicker.setVisibility(View.VISIBLE);
        if (getTextIconRes() != 0) {
            emojiButton.setBackgroundResource(getTextIconRes());
        }
        // Registers this panel as listener, so picks arrive at onEmojiSelected and
        // onStickerSelected.
        emoticonPicker.show(this);
        // Tells the host the input area grew, as focusInput and showActionsLayout also do.
        sessionContext.proxy.onInputPanelExpand();
    }

    private void showActionsLayout() {
        hideEmoticonPicker();
        hideKeyboard();

        if (moreButton != null) {
            // Turns the more button to 135 degrees over DELAY_MS while the panel opens.
            ObjectAnimator animator = ObjectAnimator.ofFloat(moreButton, "rotation", 0, 135);
            animator.setDuration(MsgInputPanel.DELAY_MS);
            animator.start();
        }
        // The container appears only after DELAY_MS, giving the keyboard time to close.
        // hideActionsLayout removes this post if it runs first.
        handler.postDelayed(showActionsRunnable, MsgInputPanel.DELAY_MS);
        sessionContext.proxy.onInputPanelExpand();
    }

    public void showForbidden() {
        // Only sets the flag and swaps the edit field for the forbidden tip. The flag changes what
        // the text-mode button does later.
        forbidden = true;
        inputText.setVisibility(View.GONE);
        forbiddenText.setVisibility(View.VISIBLE);
    }

    public void showForbiddenText() {
        hideEmoticonPicker();
        hideActionsLayout();
        recordButton.setVisibility(View.GONE);
        inputText.setVisibility(View.GONE);
        forbiddenText.setVisibility(View.VISIBLE);
        if (!keepAudioHidden) {
            textModeButton.setVisibility(View.GONE);
            audioModeButton.setVisibility(View.VISIBLE);
        }


        textLayout.setVisibility(View.VISIBLE);
    }

    private void restoreTextInput() {
        // Acts only in voice mode, when the record button is showing; in text mode nothing
        // changes.
        if (recordButton.getVisibility() != View.GONE) {
            recordButton.setVisibility(View.GONE);
            inputText.setVisibility(View.VISIBLE);
            textModeButton.setVisibility(View.GONE);
            audioModeButton.setVisibility(View.VISIBLE);
        }
    }

    private void switchToAudioMode() {
        // Voice mode hides both the edit field and the forbidden tip, and closes every panel and
        // the keyboard.
        inputText.setVisibility(View.GONE);
        forbiddenText.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        hideKeyboard();     // 隐藏键盘
        hideEmoticonPicker();   // 隐藏表情布局
        hideActionsLayout();    // 隐藏更多布局

        audioModeButton.setVisibility(View.GONE);
        textModeButton.setVisibility(View.VISIBLE);
    }

    public void disableAudioInput() {
        // Kept so later text-mode switches leave the voice button hidden.
        keepAudioHidden = true;
        restoreTextInput();
        audioModeButton.setVisibility(View.GONE);
    }

    public void hideEmoticonButton() {
        hideEmoticonPicker();
        emojiButton.setVisibility(View.GONE);
    }

    private static boolean isTouchOutsideBounds(View view, MotionEvent event) {
        int[] location = new int[2]; // Stored as {left, top} coordinates
        view.getLocationOnScreen(location);

        // Outside means left or right of the view, or more than 40 px above its top; sliding below
        // still counts as inside. Example: with the view at screen left 100, top 800 and width
        // 200, a touch at x 320 (over 300) or at y 750 (under 760) is outside, while x 150, y 900
        // is inside.
        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    private Runnable showEmoticonRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPicker.setVisibility(View.VISIBLE);
            if (getTextIconRes() != 0) {
                emojiButton.setBackgroundResource(getTextIconRes());
            }
        }
    };

    private Runnable showActionsRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs DELAY_MS after showActionsLayout. container is set by then, since
            // initActionsLayout runs in the constructor.
            container.setVisibility(View.VISIBLE);
        }
    };
    private Runnable focusInputRunnable = new Runnable() {
        @Override
        public void run() {
            focusInput(inputText);
        }
    };

    private void focusInput(EditText input) {
        input.requestFocus();
        // The cursor moves to the end only on the first focus after a hideKeyboard; otherwise a
        // cursor the user placed is kept.
        if (!cursorInitialized) {
            input.setSelection(input.getText().length());
            cursorInitialized = true;
        }
        InputMethodManager imm = (InputMethodManager) sessionContext.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
        sessionContext.proxy.onInputPanelExpand();
    }

    private void initInputBar() {
        // Text class with the multi-line flag, so the field can hold several lines.
        inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field leaves voice or panel mode and opens the keyboard. Returning
                // false lets the EditText still take the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showTextInput(true);
                }
                return false;
            }
        });
        inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change, gained or lost, clears the hint and refreshes the buttons,
                // since the send button needs focus.
                inputText.setHint("");
                updateSendButton(inputText);
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {

            // Range of the latest onTextChanged, handed to updateEmojiSpans in afterTextChanged.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton(inputText);
                EmojiTextHelper.updateEmojiSpans(sessionContext.activity, s, this.start, this.count);
                // 超过5000长度时从光标处向前删除
                int selection = inputText.getSelectionEnd();
                // 修改文本前先移除监听，避免递归回调
                inputText.removeTextChangedListener(this);
                // Deletes one character before the cursor per pass until the byte length is at
                // most 5000 or the cursor reaches the start. Example: a paste leaving 5006 bytes
                // with the cursor at 120 deletes characters at 119, 118 and so on until the limit
                // holds. Text after the cursor is never trimmed.
                while (MessageStatusFormatter.getByteLength(s.toString()) > 5000 && selection > 0) {
                    s.delete(selection - 1, selection);
                    selection--;
                }
                // Restores the cursor at the trimmed position. The watcher is re-added only after
                // both edits, so they do not re-enter it.
                inputText.setSelection(selection);
                inputText.addTextChangedListener(this);

                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
    }

    private void updateSendButton(EditText editText) {
        String content = editText.getText().toString();
        // The send button replaces the more button only when normalizeText leaves something and
        // the field has focus; otherwise the more button shows.
        String filterSpace = MessageStatusFormatter.normalizeText(content);
        if (!TextUtils.isEmpty(filterSpace) && editText.hasFocus()) {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    private void setClickListeners() {
        textModeButton.setOnClickListener(clickListener);
        audioModeButton.setOnClickListener(clickListener);
        emojiButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        // One shared listener tells these views apart by identity.
        errorLayout.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In the forbidden state this button reveals the forbidden tip rather than the edit
            // field.
            if (v == textModeButton) {
                if (forbidden) {
                    showForbiddenText();
                } else {
                    showTextInput(true);
                }
            } else if (v == sendButton) {
                sendTextMessage();
            } else if (v == audioModeButton) {
                StatisticsHelper.onEvent("im_voice");
                switchToAudioMode();
            } else if (v == moreButton) {
                StatisticsHelper.onEvent("im_function_plus");
                toggleActionsLayout();
            } else if (v == emojiButton) {
                StatisticsHelper.onEvent("im_expression");
                toggleEmoticonPicker();
            } else if (v == errorLayout) {
                // 关闭当前页面
                if (sessionContext.activity != null)
                    sessionContext.activity.finish();
            }
        }
    };

    private void toggleActionsLayout() {
        // A null container counts as closed, so the first tap opens the panel.
        if (container == null || container.getVisibility() == View.GONE) {
            showActionsLayout();
        } else {
            hideActionsLayout();
        }
    }

    private void toggleEmoticonPicker() {
        if (emoticonPicker == null || emoticonPicker.getVisibility() == View.GONE) {
            showEmoticonPicker();
        } else {
            hideEmoticonPicker();
        }
    }

    public void dispatchActionTag(String tag) {
        // Delegates to ActionsPanel's static methods, as the other bind and select calls below do.
        ActionsPanel.dispatchActionTag(tag);
    }

    public BaseAction findActionByTag(String tag) {
        for (BaseAction action : actions) {
            // Returns the first action whose tag equals the argument, or null. Each action's tag
            // must be non-null, since equals is called on it.
            if (action.getTag().equals(tag)) {
                return action;
            }
        }
        return null;
    }

    public BaseAction getAction(int position) {
        return actions.get(position);
    }

    public List<BaseAction> getActions() {
        return actions;
    }

    public void bindActionTag(String tag, BaseAction action) {
        ActionsPanel.bindActionTag(tag, action);
    }

    public void bindActionAt(int index, BaseAction action) {
        ActionsPanel.bindActionAt(index, action);
    }

    public void selectActionAt(int index) {
        ActionsPanel.selectActionAt(index);
    }


    private void startRecordingWithPermission() {
        Activity act = sessionContext.activity;
        // With the camera, microphone and storage groups all granted, recording starts at once.
        // Otherwise only the request below runs, and nothing records for this press.
        if (AndPermission.hasPermissions(act, Group.CAMERA, Group.MICROPHONE, Group.STORAGE)) {
            startRecordPending = true;
            ensureAudioRecorder();
            startRecording();
            return;
        }

        // A denial goes to PermissionHelper. No grant callback is registered, so recording begins
        // on a later press after the grant.
        AndPermission.with(act.getApplicationContext())
                .runtime()
                .permission(Group.CAMERA, Group.MICROPHONE, Group.STORAGE)
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .onDenied(permissions -> PermissionHelper.handleDenied(sessionContext.activity, permissions, ApplyPermissionType.PERMISSION_CAMERA))
                .start();
    }

    private void ensureAudioRecorder() {
        // Created once on first use, with AAC format and this panel as callback, then reused.
        // onDestroy releases it.
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(sessionContext.activity, RecordType.AAC,
                    120, this);
        }
    }

    /**
     * 外部Activity，Fragment响应事件分发
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are routed to an action.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Bits 8 to 15 of the request code, minus one, give the action index; the low 8 bits are
        // the action's own code. Example: 0x0203 gives (0x02030000 >> 24) - 1 = 1, so action 1
        // receives 0x03. A code below 0x100 gives -1 and is ignored. With bit 15 set, the
        // arithmetic shift makes the index negative and it is logged as out of range.
        int index = (requestCode << 16 >> 24) - 1;
        // 请求码中没有 action 序号
        if (index == -1) {
            return;
        }
        if (index < 0 || index >= actions.size()) {
            LogUtils.warn(LOG_TAG, "request code out of actions' range");
            return;
        }

        BaseAction action = actions.get(index);
        if (action != null) {
            action.onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    public void onDestroy(){
        if (audioRecorder != null) {
            // Only releases a recorder that was actually created.
            audioRecorder.destroyAudioRecorder();
        }
    }

    private void startRecording() {
        // Keeps the screen on while recording. stopRecording clears the flag.
        sessionContext.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.startRecord();
        // Each recording starts in the not-cancelling state; ACTION_MOVE may flip it.
        cancelingRecord = false;
    }

    private void stopRecording(boolean cancel) {
        // Cleared first, so a later onRecordFail shows no toast and updateCancelState ignores
        // moves.
        recording = false;
        // Value 0 with the keep-screen-on mask clears only that flag.
        sessionContext.activity.getWindow().setFlags(0,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passes the cancel decision, taken from the release position or from onPause, to the
        // recorder.
        audioRecorder.completeRecord(cancel);
        recordButton.setText(R.string.record_audio);
        recordButton.setBackgroundResource(R.drawable.radius_white_ffffff_4);
        hideRecordingUi();
    }

    public void onPause() {
        if (audioRecorder != null) {
            // Leaving the screen cancels any recording rather than finishing it. A recorder must
            // exist, because stopRecording uses it.
            stopRecording(true);
        }
    }

    private void showRecordingUi() {
        playAudioLayout.setVisibility(View.VISIBLE);
        // The timer counts from now. hideRecordingUi stops it and resets the base so it reads
        // zero.
        recordTimer.setBase(SystemClock.elapsedRealtime());
        recordTimer.start();
    }

    private void hideRecordingUi() {
        playAudioLayout.setVisibility(View.GONE);
        recordTimer.stop();
        recordTimer.setBase(SystemClock.elapsedRealtime());
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        recording = true;
        // If the finger was already lifted, recording is still set but the recording UI is not
        // shown.
        if (!startRecordPending) {
            return;
        }
        recordButton.setText(R.string.record_audio_end);
        recordButton.setBackgroundResource(R.drawable.radius_gray_dddddd_4);
        updateRecordingTip(false);
        showRecordingUi();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // A length below 2000 only shows a too-short toast, and nothing is sent.
        if (audioLength < 2000) {
            UiUtil.showToast("说话时间太短");
        } else {
            // 发送语音消息
            IMMessage audioMessage = MessageBuilder.createAudioMessage(
                    sessionContext.account, // 聊天对象的ID，如果是单聊，为用户帐号，如果是群聊，为群组ID
                    sessionContext.sessionType, // 聊天类型，单聊或群组
                    audioFile, // 语音文件
                    audioLength // 语音时长
            );
            // Voice messages go to the same session as text, through the host proxy.
            sessionContext.proxy.sendMessage(audioMessage);
        }
    }

    @Override
    public void onRecordFail() {
        // Toasts only while recording is set, so failures after stopRecording stay silent.
        if (recording) {
            UiUtil.showToastFromResource(R.string.recording_error, 0);
        }
    }

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        // The timer UI closes at once. The recorder is told to end only when the dialog is
        // confirmed.
        hideRecordingUi();

        Activity activity = sessionContext.activity;
        DialogUtils.showDialog(activity,
                "",
                activity.getString(R.string.recording_max_time),
                false,
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Passes true and the reported maxTime back to the recorder's end handler.
                        audioRecorder.handleEndRecord(true, maxTime);
                    }

                    @Override
                    public void onCancel() {
                        // do nothing
                    }
                });
    }

    /**
     * Background for the emoji button while the picker shows; 0 skips the change.
     */
    protected abstract int getTextIconRes();

    /**
     * Background restored on the emoji button when the picker hides; 0 skips the change.
     */
    protected abstract int getEmojiIconRes();

    protected abstract void initSubLayout();

    public boolean isRecording() {
        // False before the first recorder exists.
        return audioRecorder != null && audioRecorder.isRecording();
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Replaces any earlier watcher; null stops forwarding.
        textWatcher = watcher;
    }

    
    /**
     * **************************** 表情 **********************************
     */

    private AttachmentProvider stickerProvider;

    public void setStickerProvider(AttachmentProvider provider) {
        stickerProvider = provider;
        // A null provider keeps the picker's current sticker setting, and onStickerSelected then
        // sends nothing.
        if (stickerProvider != null) {
            emoticonPicker.setWithSticker(provider.withSticker);
        }
    }


    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = inputText.getText();
        // The "/DEL" key sends a delete key press, so removal follows the EditText's normal
        // backspace handling.
        if (key.equals("/DEL")) {
            inputText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // Any other key replaces the current selection, or is inserted at the cursor when
            // nothing is selected. A negative start is clamped to 0.
            int start = inputText.getSelectionStart();
            int end = inputText.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String category, String item) {
        Log.i("InputPanel", "onStickerSelected, category =" + category + ", sticker =" + item);
        // Stickers are sent only when a provider is set, with "贴图消息" as the message content text.
        if (stickerProvider != null) {
            MsgAttachment attachment = stickerProvider.createStickerAttachment(category, item);
            IMMessage msg = MessageBuilder.createCustomMessage(sessionContext.account, sessionContext.sessionType, "贴图消息", attachment);
            sessionContext.proxy.sendMessage(msg);
        }
    }


    public void setSession(ChatPanelHost sessionContext,AttachmentProvider stickerProvider) {
        // Later sends use this host, while the actions keep the container given to them in
        // initViews.
        this.sessionContext = sessionContext;
        setStickerProvider(stickerProvider);
    }

    public void setErrorState(boolean isShow, String message) {
        // Showing the error hides the whole bottom bar. Tapping the error layout finishes the
        // activity, as handled in clickListener.
        if (isShow) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }

            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            if (errorLayout != null) {
                errorLayout.setVisibility(View.GONE);
            }
        }
        // The message is set in both cases, so a hide call still updates the error text.
        if (errorText != null) {
            errorText.setText(message);
        }
    }

    public void showDefaultError(boolean isDefault) {
        // Uses the default error string from resources.
        setErrorState(isDefault, sessionContext.activity.getString(R.string.nim_message_fragment_default_error));
    }

    public void sendQuickText(String content) {
        // Empty text, or no signed-in user, ends the call without sending.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if(ImKit.getCurrentUserInfo() == null){
            return;
        }
        // Builds a P2P message to the account formed from IM_ACCOUNT_PREFIX and the user's receive
        // id.
        IMMessage msg = MessageBuilder.createTextMessage(
                ServerUrls.IM_ACCOUNT_PREFIX + ImKit.getCurrentUserInfo().getReceiveId(),
                SessionTypeEnum.P2P,
                content
        );

        // Handed to subscribers as AutoReplyMessage rather than sent through the session proxy.
        EventBusHelper.post(new AutoReplyMessage(msg));
    }
}
