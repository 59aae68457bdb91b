/*
 * Bottom sheet for editing the live room title. A text watcher keeps the trimmed input in title.
 * The keyboard's Done action validates it to between 5 and 20 characters, posts it as a LiveEvent
 * with code 32, and closes the dialog. The keyboard opens 200 ms after the dialog is created and
 * is hidden 200 ms after it is dismissed.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.ToastUtils;

/**
 * @apiNote 修改直播标题弹窗
 */
public class TitleChangeDialog extends Dialog {

    /**
     * 直播间名称
     */
    private String title;

    /**
     * Bound in onCreate by ButterKnife.bind; null before the dialog is first shown.
     */
    @BindView(R.id.edit_search)
    ClearableSearchIconEditText editSearch;
    /**
     * Cast to Activity in dismiss, so it must be an Activity.
     */
    private Context context;

    public TitleChangeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    protected TitleChangeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Checks run in order and toast only the first failure. Nothing typed yet leaves title null,
     * which counts as empty. Length counts chars after trimming: four chars are too short,
     * twenty-one too long, and five to twenty pass.
     */
    private boolean isTitleValid() {
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(context, "标题不可为空");
            return false;
        }
        if (title.length() < 5) {
            ToastUtils.show(context, "标题字数不能少于5个字");
            return false;
        }
        if (title.length() > 20) {
            ToastUtils.show(context, "标题字数不能多于20个字");
            return false;
        }
        return true;
    }

    private void initListeners() {

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed on every change, so "  abcd  " is stored as "abcd" and fails the
                // five-char minimum.
                title = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A valid title is posted and the dialog dismissed, and the method then returns
                // false. An invalid one returns true, marking the action handled so the dialog
                // stays open for correction.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //设置标题
                    if (isTitleValid()) {
                        LiveEvent liveEvent = new LiveEvent(32);
                        liveEvent.content = title;
                        EventBusHelper.post(liveEvent);
                        dismiss();
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
        //自动弹出键盘
        editSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtil.showSoftInput(editSearch);
            }
        }, 200);
    }


    @Override
    public void dismiss() {
        //隐藏键盘
        editSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtil.hideKeyboard((Activity) context);
            }
        }, 200);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_titlechange);
        ButterKnife.bind(this);
        //初始化视图
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);
        //去除Theme样式产生的微小边距
        window.setWindowAnimations(R.style.dialogBottomWindowAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Runs once per dialog creation, after the views are bound and the window is set up.
        initListeners();
    }

    public TitleChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


}
