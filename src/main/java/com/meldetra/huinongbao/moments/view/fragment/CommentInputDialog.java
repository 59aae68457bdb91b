/*
 * Runs a bottom dialog for writing a comment made of text, one optional sticker, @-mentions and a
 * share flag, and hands them to a callback. initView sets up the dialog window, creates the
 * Handler, reads the arguments and then wires the views. The soft keyboard and the sticker panel
 * replace each other: each switch hides one input at once and shows the other through a Handler
 * runnable posted 200 ms later. Publish is enabled only when the trimmed text or the chosen
 * sticker is non-empty. Mentions are picked in a separate activity whose result is passed on to
 * AitManager.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiActionListener;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiManager;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiPanel;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.model.bean.EvaluationKeyonClicklEvent;
import com.meldetra.huinongbao.moments.mvvm.SearchContactsListAct;
import com.meldetra.huinongbao.moments.view.widget.CommentDialogHelper;
import com.meldetra.huinongbao.widget.LengthFilter;

import app.dialog.BaseBottomDialog;

public class CommentInputDialog extends BaseBottomDialog {

    /**
     * Code for the contact picker launch; onActivityResult passes every result, with its code, on
     * to AitManager.
     */
    private static final int REQUEST_CODE_AIT = 34;

    private static final int dialogStyle = R.style.bottomDialogStyle;
    /**
     * Delay used by both switch methods and by the first keyboard show, so hiding one input and
     * showing the other happen 200 ms apart.
     */
    private static final int SHOW_DELAY_MS = 200;

    private EditText commentInput;
    private Context context;
    /**
     * Read from the "isShare" argument. It decides whether the share row is visible and forces the
     * share flag to false on publish when it is off.
     */
    private boolean shareEnabled;
    /**
     * Read from the "replay" argument; the value 1 pre-checks the share box and any other value
     * leaves it unchecked.
     */
    private int replyMode;
    private FrameLayout emotionLayout;
    private LinearLayout emotionBottomLayout;
    private FrameLayout emotionShowLayout;
    private ImageView emotionShowImage;
    private ImageView emotionDeleteButton;
    private ViewPager emotionPager;
    private ImageView emotionButton;
    private ImageView aitButton;
    private TextView publishButton;
    private TextView cancelButton;
    private CheckBox shareCheckBox;
    private View shareView;
    private EmojiPanel emotionPanel;
    /**
     * Sticker name with ".png" stripped. Null or empty means no sticker. It counts as content for
     * publishing, so a sticker alone can be sent.
     */
    private String selectedEmotion;
    private AitManager aitManager;
    private Handler handler;
    private CommentDialogHelper.CommentCallback listener;
    private String hint;
    /**
     * Starts true, so the first keyboard show leaves the cursor alone. hideKeyboard clears it, and
     * the next showKeyboard moves the cursor to the end and sets it back.
     */
    private boolean selectionPending = true;

    /**
     * Opens the sticker panel. switchToEmotion posts it, and hideEmotionPanel removes it if it is
     * still pending.
     */
    private Runnable hideEmotionRunnable = new Runnable() {
        @Override
        public void run() {
            showEmotionPanel();
        }

    };

    /**
     * Posted by initViews and switchToKeyboard. hideKeyboard removes it so a pending show cannot
     * reopen the keyboard after the user switched to stickers.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            showKeyboard(commentInput);
        }
    };

    /**
     * 显示评论框
     *
     * @param activity      所在的Activity
     */
    public void show(FragmentActivity activity){

        // With a null activity nothing is shown; the simple class name is used as the fragment
        // tag.
        if (activity != null) {


            show(activity.getSupportFragmentManager(), CommentInputDialog.class.getSimpleName());
        }
    }



    /**
     * Called after every text change and after a sticker is picked or deleted. Example: input "
     * " with no sticker trims to empty, so the button turns grey and unclickable; adding a sticker
     * makes it green again.
     */
    private void updatePublishButtonState() {
        if (TextUtils.isEmpty(commentInput.getText().toString().trim()) &&
                TextUtils.isEmpty(selectedEmotion)) {
            publishButton.setClickable(false);
            int color = context.getResources().getColor(R.color.color_edit_hint);
            publishButton.setTextColor(color);
        } else {
            publishButton.setClickable(true);
            int color = context.getResources().getColor(R.color.color_green_main);
            publishButton.setTextColor(color);
        }
    }

    /**
     * 显示表情包预览
     *
     * @param emotionPath 表情包地址
     */
    private void showEmotionPreview(String emotionPath) {
        // The preview becomes visible before loading finishes. The placeholder shows meanwhile and
        // the same image is shown on failure. Nothing is written to the disk cache.
        emotionShowLayout.setVisibility(View.VISIBLE);
        Glide.with(context).load(emotionPath)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .error(R.drawable.default_member_photo)
                        .placeholder(R.drawable.default_member_photo)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(emotionShowImage);
    }

    /**
     * 显示表情面板
     */
    private void showEmotionPanel() {
        emotionLayout.setVisibility(View.VISIBLE);
        // The panel is built on first use and kept; later calls only show it again.
        if (emotionPanel == null) {
            emotionPanel = new EmojiPanel(context, new EmojiActionListener() {
                @Override
                public void onStickerSelected(String category, String emotion) {
                    if (!TextUtils.isEmpty(emotion)) {
                        //去掉.png
                        selectedEmotion = emotion.replace(".png", "");
                        String emojiPath = EmojiManager.getInstance().getStickerPath(category, selectedEmotion);
                        showEmotionPreview(emojiPath);
                        updatePublishButtonState();
                    }
                }

                @Override
                public void onEmojiSelected(String key) {

                }

                @Override
                public void onCategoryChanged(String category) {

                }
            }, emotionPager, emotionBottomLayout);

            emotionPanel.setCategory(null);
        }

        emotionPanel.show(0, true);
    }

    /**
     * 隐藏表情面板
     */
    private void hideEmotionPanel() {
        // Cancelling here stops a panel opening still pending from a switchToEmotion call less
        // than 200 ms earlier.
        handler.removeCallbacks(hideEmotionRunnable);
        if (emotionLayout != null) {
            emotionLayout.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        // Marks that the next keyboard show should place the cursor at the end of the text.
        selectionPending = false;
        handler.removeCallbacks(showKeyboardRunnable);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        commentInput.clearFocus();
    }

    private void initViews() {
        commentInput = (EditText) rootView.findViewById(R.id.input_comment);
        // Created with this fragment and the input, so mention results arriving in
        // onActivityResult can be applied to the text.
        aitManager = new AitManager(this, commentInput);
        // A press on the input brings the keyboard back and closes the sticker panel. Returning
        // false lets the EditText still handle the touch itself.
        commentInput.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                switchToKeyboard();
            }
            return false;
        });
        commentInput.setHint(hint);
        commentInput.setFilters(new InputFilter[]{new LengthFilter(500)});
        emotionShowLayout = (FrameLayout) rootView.findViewById(R.id.fl_emotion_show);
        emotionShowImage = (ImageView) rootView.findViewById(R.id.iv_emotion_show);
        emotionDeleteButton = (ImageView) rootView.findViewById(R.id.iv_emotion_delete);
        // Deleting the preview drops the chosen sticker, then rechecks whether publishing is still
        // allowed.
        emotionDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emotionShowLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(selectedEmotion)) {
                    emotionShowImage.setImageDrawable(null);
                    selectedEmotion = null;
                }
                updatePublishButtonState();
            }
        });
        emotionLayout = (FrameLayout) rootView.findViewById(R.id.fl_emotion);
        emotionBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_emotion_bottom);
        emotionPager = (ViewPager) rootView.findViewById(R.id.vp_emotion);
        emotionButton = (ImageView) rootView.findViewById(R.id.iv_emotion);
        emotionButton.setOnClickListener((v) -> switchToEmotion());
        aitButton = (ImageView) rootView.findViewById(R.id.iv_ait);
        aitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchContactsListAct.class);
                // Started from the fragment, so the picker's result arrives in this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_AIT);
            }
        });

        publishButton = (TextView) rootView.findViewById(R.id.btn_publish_comment);
        // The input is empty at this point, so publishing starts disabled until
        // updatePublishButtonState allows it.
        publishButton.setClickable(false);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener((v) -> dismiss());
        shareView=rootView.findViewById(R.id.comment_share_view);
        if (shareEnabled) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
        shareCheckBox=(CheckBox) rootView.findViewById(R.id.share_comment);
        // The box's background drawable is set by hand to match its checked state, here and in
        // both click listeners.
        if (replyMode==1){
            shareCheckBox.setChecked(true);
            shareCheckBox.setBackgroundResource(R.drawable.green_checked);
        }
        else {
            shareCheckBox.setChecked(false);
            shareCheckBox.setBackgroundResource(R.drawable.unchecked_grey);
        }
        // Tapping the row toggles the box and its background. The box's own listener below only
        // updates the background, since the CheckBox has already toggled itself.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!shareCheckBox.isChecked()){
                    shareCheckBox.setChecked(true);
                    shareCheckBox.setBackgroundResource(R.drawable.green_checked);
                }else{
                    shareCheckBox.setChecked(false);
                    shareCheckBox.setBackgroundResource(R.drawable.unchecked_grey);
                }
            }
        });
        shareCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareCheckBox.isChecked()){
                    shareCheckBox.setBackgroundResource(R.drawable.green_checked);
                }else{
                    shareCheckBox.setBackgroundResource(R.drawable.unchecked_grey);
                }
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click does nothing and the dialog stays open.
                if (listener!=null) {
                    boolean isShare=shareCheckBox.isChecked();
                    // A hidden share row means no sharing, even if "replay" pre-checked the box.
                    if (!shareEnabled) {
                        isShare=false;
                    }
                    String content = commentInput.getText().toString();
                    // Repeats the emptiness rule so a click with only whitespace and no sticker
                    // shows a toast instead of publishing.
                    if (content.trim().equals("") && TextUtils.isEmpty(selectedEmotion)) {
                        Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Disabled before the callback so a second click before dismissal cannot
                    // publish twice.
                    publishButton.setClickable(false);
                    // The content is passed untrimmed, and selectedEmotion may be null when only
                    // text was written.
                    listener.onComment(content, selectedEmotion, isShare, aitManager.getAitMembers());
                    hideKeyboard();
                    dismiss();
                }

            }
        });
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updatePublishButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // First keyboard show after the views are built. selectionPending is still true here, so
        // the cursor is not moved.
        handler.postDelayed(showKeyboardRunnable, SHOW_DELAY_MS);
    }

    //初始化参数
    private void initData(){
        // Missing arguments leave the defaults: no share row, a null hint and replyMode 0.
        Bundle bundle=getArguments();
        if (bundle!=null){
            shareEnabled=bundle.getBoolean("isShare",false);
            hint=bundle.getString("hint","");
            replyMode=bundle.getInt("replay",0);
        }
    }

    public void switchToEmotion() {
        // Hiding the keyboard first also cancels any pending keyboard show; the panel then opens
        // 200 ms later.
        hideKeyboard();
        handler.postDelayed(hideEmotionRunnable, SHOW_DELAY_MS);
    }

    public void switchToKeyboard() {
        // Mirrors switchToEmotion: the panel closes at once and the keyboard is requested after
        // the delay.
        hideEmotionPanel();
        handler.postDelayed(showKeyboardRunnable, SHOW_DELAY_MS);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_moment_input_comment;
    }

    @Override
    public void initView(){
        setStyle(STYLE_NORMAL, dialogStyle);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the first press of Back posts the event, not key repeats or the release.
                // Returning false leaves the dialog's normal Back handling in place.
                if (keyCode==KeyEvent.KEYCODE_BACK&&keyEvent.getAction() == KeyEvent.ACTION_DOWN&&keyEvent.getRepeatCount() == 0){
                    EventBusHelper.post(new EvaluationKeyonClicklEvent(""));
                }
                return false;
            }
        });
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Dims the content behind the dialog to half strength.
        layoutParams.dimAmount = 0.5f;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Created before initViews, which posts the first keyboard show to it. The no-argument
        // constructor binds it to the current thread's looper.
        handler = new Handler();
        // Must run before initViews, which reads shareEnabled, hint and replyMode.
        initData();
        initViews();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // aitManager is null only before initViews has run. Every result is passed on whatever its
        // request code, and the keyboard is brought back afterwards.
        if (aitManager != null) {
            aitManager.onActivityResult(requestCode, resultCode, data);
            switchToKeyboard();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for resources, Glide loads and the input method service used throughout the dialog.
        this.context = context;
    }

    //设置事件回调
    public void setListener(CommentDialogHelper.CommentCallback listener) {
        this.listener = listener;
    }

    /**
     * Same as show(FragmentActivity) but with a tag chosen by the caller.
     */
    public void showDialog(FragmentActivity activity, String tag) {
        if (activity != null) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }
    private void showKeyboard(EditText view) {
        view.requestFocus();
        // Moves the cursor to the end only on the first show after hideKeyboard, then re-arms the
        // flag.
        if (!selectionPending) {
            view.setSelection(view.getText().length());
            selectionPending = true;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
