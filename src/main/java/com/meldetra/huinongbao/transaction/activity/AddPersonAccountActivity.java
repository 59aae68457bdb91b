/*
 * Collects an account holder name and a bank card number, checks both locally, then asks the
 * transaction service for card details using only the first six digits. The reply is filled in
 * with the full number and the name. It is passed on to AddPersonBankInfoActivity only when the
 * service's expected number length matches the length typed. Views and click handlers are bound by
 * ButterKnife in onCreate and released in onDestroy, which also cancels the tagged card lookup.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.bean.BankInfoDTO;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 添加个人账户
 */

public class AddPersonAccountActivity extends BaseActivity {
    /**
     * Account holder name; initView installs an emoji-rejecting input filter on this field.
     */
    @BindView(R.id.edt_bank_account)
    EditText edtBankAccount;
    @BindView(R.id.edt_card_id)
    EditText edtCardId;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Kept from ButterKnife.bind so onDestroy can release the bindings; null until onCreate has
     * bound.
     */
    Unbinder unbinder;

    private void initView() {
        ToolbarHelper.initHnToolbar(this, R.string.add_person_account);
        // setFilters replaces any filters declared in the layout, so the emoji filter is the only
        // one on this field.
        edtBankAccount.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    /**
     * Tapping the account row moves the caret to the end of the existing text and focuses the
     * field, so the whole row acts as a touch target for it.
     */
    @OnClick(R.id.ll_account)
    void account() {
        edtBankAccount.setSelection(edtBankAccount.getText().length());
        edtBankAccount.requestFocus();
    }

    /**
     * Same focus behaviour as account(), for the card number row.
     */
    @OnClick(R.id.ll_card)
    void card() {
        edtCardId.setSelection(edtCardId.getText().length());
        edtCardId.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder looks views up in the window's
        // decor view.
        setContentView(R.layout.activity_add_person_account);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels a card lookup still carrying this tag, the same tag given to the observer in
        // submit().
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_BANK_CARD_INFO.tagName);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty name,
     * invalid name, empty card number, invalid card number.
     */
    @OnClick(R.id.tv_submit)
    void submit() {
        String name = edtBankAccount.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UiUtil.showToast(R.string.account_name_is_null_tip);
            return;
        }
        if (!StringUtils.isValidName(name)) {
            UiUtil.showToast(R.string.input_account_name_tip);
            return;
        }
        String cardId = edtCardId.getText().toString();
        if (TextUtils.isEmpty(cardId)) {
            UiUtil.showToast(R.string.bank_card_id_is_null_tip);
            return;
        }
        if (!StringUtils.isValidBankCardNumber(cardId)) {
            UiUtil.showToast(R.string.input_valid_bank_card_number_tip);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Only the first six characters go to the service, e.g. "1234567890123456" sends "123456".
        map.put("accno", cardId.substring(0, 6));
        // 显示加载进度
        showLoading(false);
        TransactionApiService service = RequestManager.getInstance().createRequestService(TransactionApiService.class);
        // The request runs on the IO scheduler and its result arrives on the main thread, so the
        // callbacks below may touch views.
        service.getBankCardInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BankInfoDTO>(AppConstants.RequestTag.GET_BANK_CARD_INFO.tagName) {
                    @Override
                    public void onSuccess(BankInfoDTO bankInfo) {
                        AddPersonAccountActivity.this.hideLoading();
                        if (bankInfo != null) {
                            // The service only saw the prefix, so the full number and the entered
                            // name are written back into the DTO before it is handed on.
                            bankInfo.setAccno(cardId);
                            bankInfo.setRealName(name);
                            // Moves on only when the typed length equals the length the service
                            // reports for this card; a reported length of 19 with 16 digits typed
                            // shows the invalid-number toast instead.
                            if (bankInfo.getNumlength() == cardId.length()) {
                                startActivity(AddPersonBankInfoActivity.buildIntent(AddPersonAccountActivity.this, bankInfo));
                            } else {
                                UiUtil.showToast(R.string.input_valid_bank_card_number_tip);
                            }
                        } else {
                            // A null reply body is treated as a failed submission.
                            UiUtil.showToast("提交失败，请重试");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        // Loading is hidden after the base failure handling, so the progress
                        // indicator never stays up after an error.
                        AddPersonAccountActivity.this.hideLoading();
                    }
                });
    }
}
