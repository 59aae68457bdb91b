/*
 * Collects a card number, bank name, bank address, mobile and SMS code, and posts them with the
 * account user id from the launch intent to the bankCardAuthentication endpoint. The fields start
 * from intent extras, and the bank and address labels can be replaced by the results of two picker
 * screens that onActivityResult tells apart by request code. The SMS code is fetched separately by
 * sendSmsCode before commit is tapped. Commit validates the fields, shows a loading state, and on
 * success posts a Shell event and closes the screen.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.ChoseAreaActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Shell;
import com.meldetra.huinongbao.mine.presenter.SmsRequests;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.model.bean.NetBankCardListBean;
import com.meldetra.huinongbao.transaction.model.bean.NetBankNameBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加提现银行卡: the card number, bank, bank city and reserved mobile with its SMS code are sent
 * for bank card authentication. Opened with a card's details, it authenticates that card.
 */
public class AddCashWithdrawalBankCardActivity extends BaseActivity {

    /**
     * Extra keys written by buildIntent and read back in onCreate, so both sides must use these
     * same constants.
     */
    private static final String KEY_CARD_NUM = "cardNum";
    private static final String KEY_BANK_NAME = "bankName";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_ACC_USER_ID = "accUserId";
    /**
     * Request codes that onActivityResult uses to tell the bank picker result from the area picker
     * result, so the two values must stay distinct.
     */
    private static final int REQUEST_CHOOSE_BANK = 1;
    private static final int REQUEST_CHOOSE_ADDRESS = 2;

    @BindView(R.id.edit_bank_code) ClearableEditText editBankCode;
    @BindView(R.id.tv_choose_bank) TextView tvChooseBank;
    @BindView(R.id.tv_bank_address) TextView tvBankAddress;
    @BindView(R.id.edit_mobile) ClearableEditText editMobile;
    @BindView(R.id.edit_msg_code) ClearableEditText editMsgCode;
    @BindView(R.id.btn_send_msg_code) TextView btnSendMsgCode;
    @BindView(R.id.btn_commit) HnUIRoundButton btnCommit;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_card_no) TextView tvCardNo;

    /**
     * Read once from the launch intent and sent unchanged as "accUserid" on commit; it stays null
     * when the caller passed no such extra.
     */
    private String accUserId;

    /**
     * Only puts the extras; onCreate wraps each value it reads in StringUtils.toSafeString before
     * setting it as text.
     */
    public static Intent buildIntent(Context context, String cardNum, String bankName, String province, String accUserId) {
        Intent intent = new Intent(context, AddCashWithdrawalBankCardActivity.class);
        intent.putExtra(KEY_CARD_NUM, cardNum);
        intent.putExtra(KEY_BANK_NAME, bankName);
        intent.putExtra(KEY_PROVINCE, province);
        intent.putExtra(KEY_ACC_USER_ID, accUserId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cash_withdrawal_bank_card);
        ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, getString(R.string.add_cash_withdrawal_bank_card_title));
        Intent intent = getIntent();
        accUserId = intent.getStringExtra(KEY_ACC_USER_ID);
        // The holder name comes from HnUserInfoManager.getLinkMan(), not from the intent.
        tvName.setText(StringUtils.toSafeString((Object) HnUserInfoManager.getLinkMan()));
        // The card number fills both the editable field, which commit reads, and the tvCardNo
        // label; later edits change only the field.
        editBankCode.setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_CARD_NUM)));
        tvCardNo.setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_CARD_NUM)));
        tvChooseBank.setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_BANK_NAME)));
        tvBankAddress.setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_PROVINCE)));
        // Only the commit button is wired here; the other clickable views are routed through
        // onViewClicked.
        btnCommit.setOnClickListener(v -> commit());
    }

    /**
     * Dispatches by view id: two pickers started for a result, the SMS request, a bank list screen
     * opened with createIntent(this, true), and a one-button dialog with the warning text; any
     * other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_choose_bank:
                startActivityForResult(new Intent(this, ChooseBankForCompanyActivity.class), REQUEST_CHOOSE_BANK);
                break;
            case R.id.tv_bank_address:
                startActivityForResult(ChoseAreaActivity.buildIntent(this, 2, true), REQUEST_CHOOSE_ADDRESS);
                break;
            case R.id.btn_send_msg_code:
                sendSmsCode();
                break;
            case R.id.tv_bank_link:
                // Started with startActivity, not for a result, so nothing picked there reaches
                // onActivityResult.
                startActivity(ChooseBankForCompanyActivity.createIntent(this, true));
                break;
            case R.id.iv_warn:
                ButtonDialog.createOneButton(this, getString(R.string.add_cash_withdrawal_bank_card_warn), null).show();
                break;
            default:
                break;
        }
    }

    /**
     * Only the length is checked: exactly 11 characters passes, while a 10-character entry shows
     * the error toast and sends no request; the characters themselves are not checked.
     */
    private void sendSmsCode() {
        String mobile = StringUtils.toSafeString((Object) editMobile.getText());
        if (mobile.length() != 11) {
            UiUtil.showToast(getString(R.string.add_cash_withdrawal_bank_card_mobile_error));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceChannel", "1");
        params.put("mobile", mobile);
        // The observer is built with a request tag instead of this activity; success shows a fixed
        // toast and failure shows the server's message.
        SmsRequests.subscribeSms(params, new BaseHttpObserver<String>(AppConstants.RequestTag.SEND_SMS_FOR_RECEIPT_ACCOUNT.tagName) {
            @Override
            public void onSuccess(String response) {
                UiUtil.showToast(R.string.sms_code_send_success);
            }

            @Override
            public void onFail(int code, String msg) {
                UiUtil.showToast(msg);
            }
        });
    }

    /**
     * Card number, bank name, mobile and SMS code must all be non-empty; the bank address is not
     * checked, so it can be sent as empty text.
     */
    private void commit() {
        String cardNo = StringUtils.toSafeString((Object) editBankCode.getText());
        String mobile = StringUtils.toSafeString((Object) editMobile.getText());
        String smsCode = StringUtils.toSafeString((Object) editMsgCode.getText());
        if (cardNo.isEmpty() || StringUtils.isEmpty(tvChooseBank.getText().toString()) || mobile.isEmpty() || smsCode.isEmpty()) {
            UiUtil.showToast(getString(R.string.add_cash_withdrawal_bank_card_incomplete));
            return;
        }
        // The map keys are the field names of the request; the bank name and address are read from
        // the labels, not from the picker beans.
        Map<String, Object> params = new HashMap<>();
        params.put("accNo", cardNo);
        params.put("bankName", tvChooseBank.getText().toString());
        params.put("receiveBankAddr", tvBankAddress.getText().toString());
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("accUserid", accUserId);
        // The loading state shown here is hidden in each callback, unless the activity is already
        // finishing.
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(TransactionApiService.class).bankCardAuthentication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<NetBankCardListBean>(this) {
                    @Override
                    public void onSuccess(NetBankCardListBean bean) {
                        // When the screen is already closing, no toast, event or finish call is
                        // made.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        UiUtil.showToast(getString(R.string.add_cash_withdrawal_bank_card_done));
                        // Shell is posted through EventBusHelper so that subscribers elsewhere can
                        // react to the new card; the response bean itself is not used.
                        EventBusHelper.post(new Shell());
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // After loading is hidden, the error goes to BaseHttpObserver's own onFail
                        // handling.
                        super.onFail(code, msg);
                    }
                });
    }

    /**
     * Results that were cancelled or carry no data are ignored, so the labels keep their earlier
     * text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_BANK) {
            // A missing bank extra leaves the current bank label unchanged.
            NetBankNameBean bank = (NetBankNameBean) data.getSerializableExtra(ChooseBankForCompanyActivity.EXTRA_BANK_NAME);
            if (bank != null) {
                tvChooseBank.setText(StringUtils.toSafeString((Object) bank.bankname));
            }
        } else if (requestCode == REQUEST_CHOOSE_ADDRESS) {
            // The list must hold at least two entries and only the first two are shown, joined by
            // a space: ["X","Y","Z"] gives "X Y"; with fewer entries the old text stays.
            ArrayList<String> addresses = data.getStringArrayListExtra("multiAddres");
            if (addresses != null && addresses.size() >= 2) {
                tvBankAddress.setText(addresses.get(0) + " " + addresses.get(1));
            }
        }
    }
}
