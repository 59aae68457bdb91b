/*
 * Bottom-anchored dialog for entering a new breed name under a given category: typed or pasted
 * emoji are undone as they arrive, the name is validated locally, then sent with the category id
 * to a server check. On success the name and the returned id are packed into a BreedDTO and posted
 * to the caller's Handler. onCreate sets the layout and window, then findViews wires the buttons
 * and attaches the text watcher. The watcher and onClick both use the edit field created there.
 */
package com.meldetra.huinongbao.common.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AddBreedDialog extends Dialog implements
        View.OnClickListener {
    private EditText mEditName;
    private Context context;
    private Handler handler;
    private String cateName;
    private String cateId;

    /**
     * The theme argument is not passed on, so every constructor ends up with R.style.Dialog_Full.
     */
    public AddBreedDialog(Context context) {
        this(context, 0);

    }


    public AddBreedDialog(Context context, Handler handler,
                          String cateName, String cateId) {

        // context, handler, cateName and cateId are assigned only here; the shorter constructors
        // leave them null.
        this(context);

        this.context = context;
        this.handler = handler;
        this.cateName = cateName;
        this.cateId = cateId;
    }

    /**
     * State shared between the watcher's callbacks: cursorPos is where the current change starts,
     * and inputAfterText holds the text as it was before that change. resetText marks that the
     * next callbacks come from the dialog's own setText.
     */
    private int cursorPos;
    private boolean resetText;
    private String inputAfterText;

    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            if (!resetText) {
                if (mEditName.isFocused()) {
                    cursorPos = start;

                } else {
                    cursorPos = start;
                }
                // This snapshot is what gets restored if the inserted characters contain emoji.
                inputAfterText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Editable e = null;
            if (!resetText) {
                if (count >= 2) {//表情符号的字符长度最小为2
                    // Ensures the inserted range lies inside the new text. For example, cursorPos
                    // 3 with count 2 needs a length of at least 5, giving subSequence(3, 5).
                    if (s.length() >= cursorPos + count) {
                        //获取从光标处含有表情符号的字符串
                        CharSequence input = s.subSequence(cursorPos, cursorPos + count);
                        //判断是否有表情符号
                        boolean emoji = StringUtils.containsEmoji(input.toString());
                        if (emoji) {
                            // The flag is raised before setText because setText re-enters this
                            // watcher. The nested beforeTextChanged then skips its snapshot, and
                            // the nested onTextChanged takes the else branch instead of checking
                            // the restored text again.
                            resetText = true;
                            if (mEditName.isFocused()) {
                                mEditName.setText(inputAfterText);
                                e = mEditName.getText();
                            } else {
                                mEditName.setText(inputAfterText);
                                e = mEditName.getText();
                            }

                            //设置新光标所在的位置
                            if (e instanceof Spannable) {
                                Spannable spanText = (Spannable) e;
                                // After restoring, the cursor is placed at the end of the text,
                                // since the old position may not fit the restored text.
                                Selection.setSelection(spanText, e.length());
                            }
                        }
                    }
                }
            } else {
                // Clears the flag on the callback caused by the restore, so the user's next edit
                // is checked normally.
                resetText = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };


    /**
     * Must run after setContentView, because every findViewById here would otherwise return null.
     */
    private void findViews() {
        findViewById(R.id.btn_close).setOnClickListener(this);
        TextView submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        ((TextView)findViewById(R.id.guideTv)).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("增加"
                + StringUtils.toSafeString((Object) cateName) + "的品种");
        mEditName = (EditText) findViewById(R.id.edit_name);
        // The watcher is attached only after mEditName is assigned, because its callbacks
        // dereference that field.
        mEditName.addTextChangedListener(watcher);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.guideTv:
                Intent intent=new Intent(context,BaseWebViewActivity.class);
                // The help page address is ServerUrls.helpUrl with "breed/android" appended,
                // opened in the web view activity.
                intent.putExtra("url", ServerUrls.helpUrl +"breed/android");
                context.startActivity(intent);
                break;

            case R.id.submit:
                // Checks run in order: an empty field stops with a toast, then the name must pass
                // isValidBreedName, and only then is the server check made.
                if(StringUtils.isEmpty(mEditName)){
                    UiUtil.showToast("品种不能为空");
                    break;
                }
                if (!StringUtils.isValidBreedName(mEditName.getText().toString())) {
                    UiUtil.showToast("品种名输入不正确，请重新输入");
                } else {
                    doCheck(mEditName.getText().toString());
                }


                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setContentView(R.layout.add_breed_dialog_layout);
        // 软键盘不自动弹出
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Zero decor padding together with MATCH_PARENT width lets the bottom-gravity dialog span
        // the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViews();

    }


    public AddBreedDialog(Context context, int theme) {
        super(context, R.style.Dialog_Full);
    }




    /**
     * The loading indicator is shown only when the context is a BaseActivity. The server's Long
     * result is taken as the new breed's id.
     */
    private void doCheck(final String name) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading(false);
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("breedName", name);
        map.put("cateId", cateId);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .checkBreedName(map).compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<Long>(AppConstants.RequestTag.BREED_NAME_CHECK.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        hideLoading();
                        // Errors are reported only if the dialog is still visible, so a dismissed
                        // dialog produces no message.
                        if (isShowing()) {
                            super.onFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Long result) {
                        hideLoading();
                        // If the dialog was dismissed during the request, the result is dropped
                        // and the handler is not notified.
                        if (!isShowing()) {
                           return;
                        }
                        Message msg = Message.obtain();
                        BreedDTO breedDTO = new BreedDTO();
                        breedDTO.setName(name);
                        breedDTO.setId(result);
                        // Receivers must match what 1001 and the Bundle key "breed" to read the
                        // BreedDTO.
                        msg.what = 1001;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("breed", breedDTO);
                        msg.setData(bundle);
                        // A dialog built without a handler completes the check but delivers
                        // nothing.
                        if (handler != null)
                            handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Skips hiding when the activity is finishing, and does nothing for contexts that are not a
     * BaseActivity.
     */
    private void hideLoading() {
        if (context instanceof BaseActivity) {
            if (!((BaseActivity) context).isFinishing()) {
                ((BaseActivity) context).hideLoading();
            }
        }
    }

}
