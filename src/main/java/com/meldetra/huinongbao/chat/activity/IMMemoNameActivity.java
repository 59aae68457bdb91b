/*
 * Edits the remark name the current user gives to another user. The launching intent supplies that
 * user's id and the current name, which prefills a field filtered to drop invalid characters and
 * capped at 10 characters. Saving happens from the save button or from the dialog that the back
 * key and toolbar back open. It sends the current user id, the remark and the target id to
 * saveHnUserRemark, and on success returns the name under the extra "name" with RESULT_OK and
 * finishes. onDestroy cancels the request by the tag it was sent with.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 备注名称
 */

public class IMMemoNameActivity extends BaseActivity {
    /**
     * Extra keys shared by buildIntent and getIntentData.
     */
    private static String SESSION_ID_KEY = "session_id";
    private static String USER_NAME_KEY = "user_name";
    @BindView(R.id.edid_name)
    EditText edidName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private String sessionId;

    public static Intent buildIntent(Context context, String account,String userName) {
        Intent intent = new Intent(context, IMMemoNameActivity.class);
        intent.putExtra(SESSION_ID_KEY, account);
        intent.putExtra(USER_NAME_KEY,userName);
        return intent;
    }

    private void getIntentData() {
        // sessionId is the account passed to buildIntent, and it becomes toHnUserId in the save
        // request.
        sessionId = getIntent().getStringExtra(SESSION_ID_KEY);
        edidName.setText(getIntent().getStringExtra(USER_NAME_KEY));
        // Puts the cursor after the prefilled name.
        edidName.setSelection(edidName.getText().toString().length());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_name_layout);
        ButterKnife.bind(this);
        initHnToolbar();
        initView();
        // Runs after initView, so the input filters already apply when setText prefills the name,
        // cutting a longer name to 10 characters.
        getIntentData();
    }

    private void initView() {
        tvSave.setBackgroundResource(R.drawable.radius_green_39bf3e_360);
        // Filters run in array order, so invalid characters are removed before the 10-character
        // limit counts what remains.
        InputFilter[] emojiFilters = {createNameFilter(), new InputFilter.LengthFilter(10)}; //最大字符限制
        edidName.setFilters(emojiFilters);
    }

    /**
     * The left button leaves without saving, the right button saves the current text, and
     * cancelling keeps the user on the screen.
     */
    private void showSaveDialog() {
        ButtonDialog.createTwoButtonFull(this, this.getString(R.string.tip),
                "是否要保存本次编辑？",
                "不保存", this.getString(R.string.save), new ButtonDialog
                        .TwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {
                // The text is sent as typed, with no trimming.
                String trim = edidName.getText().toString();
                saveRemarkName(trim);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    private void saveRemarkName(final String remarkName) {
        // The loading indicator is hidden again in both onSuccess and onFail.
        showLoading(true);
        Map<String, Object> maps = new HashMap<>();
        maps.put("hnUserId", HnUserInfoManager.getUserId());//用户huinnongbaoID
        maps.put("remarkName", remarkName);//备注名称
        maps.put("toHnUserId", StringUtils.nullToEmpty((Object) sessionId));//被备注用户id
        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .saveHnUserRemark(maps)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_GET_WELCOME_SAVE_UPDATE.tagName) {
                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        UiUtil.showToast("设置成功");
                        //将user_name回调
                        Intent intent = getIntent();
                        intent.putExtra("name", remarkName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        // After hiding the loader, failure handling is left to the base observer.
                        super.onFail(errCode, errMsg);
                    }
                });
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        String trim = edidName.getText().toString();
        saveRemarkName(trim);
    }


    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "修改备注";
        // Toolbar back asks whether to save instead of closing directly.
        baseHnToolbarConfig.backClicklistener = v -> showSaveDialog();
        super.initHnToolbar();
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    /**
     * 禁止不可见字符
     */
    public InputFilter createNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer filteredStringBuffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    final char currentChar = source.charAt(i);
                    // Surrogates count as invalid, so a character outside the Basic Multilingual
                    // Plane, such as an emoji, loses both halves: "a😀b" becomes "ab". Any other
                    // invalid char is dropped on its own.
                    if (isInvalidChar(currentChar)) {
                        // skip this character
                        continue;
                    }
                    filteredStringBuffer.append(currentChar);
                }

                // Spans are copied only when nothing was removed, because their offsets then still
                // match. After any removal, plain text is returned, so pasting a styled string
                // that contains one control character loses its styling.
                if (source instanceof Spanned && filteredStringBuffer.length() == end - start) {
                    SpannableString filteredSpannableString = new SpannableString(filteredStringBuffer);
                    TextUtils.copySpansFrom(
                            (Spanned) source,
                            start,
                            end,
                            null,
                            filteredSpannableString,
                            0
                    );
                    return filteredSpannableString;
                } else {
                    return filteredStringBuffer;
                }
            }
        };
    }

    /**
     * 检查字符的有效性。
     */
    public boolean isInvalidChar(final char currentChar) {
        // Returns true for characters to remove: controls below 0x20 except NUL, tab, line feed
        // and carriage return, the surrogates 0xD800 to 0xDFFF, and 0xFFFE and 0xFFFF. For
        // example, 0x1B is removed, while '\n' and 'A' are kept.
        return currentChar != 0x0
                && currentChar != 0x9
                && currentChar != 0xA
                && currentChar != 0xD
                && (currentChar < 0x20 || currentChar > 0xD7FF)
                && (currentChar < 0xE000 || currentChar > 0xFFFD)
                && (currentChar < 0x10000 || currentChar > 0x10FFFF);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only opens the dialog, and every other key is passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击了返回按钮
            showSaveDialog();
            return false;//不传递事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Cancels any pending save by the tag it was subscribed with.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_GET_WELCOME_SAVE_UPDATE.tagName);
    }
}
