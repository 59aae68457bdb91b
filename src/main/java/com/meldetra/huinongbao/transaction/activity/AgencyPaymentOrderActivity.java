/*
 * Builds an agent charge slip from intent extras (agent id, buyer id, unit, title, buyer name)
 * plus a quantity and fee typed by the user, and posts it to createAgentOrder.
 * createAttachmentIntent reuses createIntent and adds quantity and fee, so the form opens
 * prefilled from an AgentOrderRejectAttachment. submit reads the ids, title and unit straight from
 * getIntent() again rather than from fields. On success it shows a toast and finishes; on failure
 * it hides loading and defers to BaseHttpObserver.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.AgentOrderRejectAttachment;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 代办付款单: the agent fills in quantity and service fee for a buyer's purchase and sends the
 * charge slip; a slip the buyer turned down opens here again with its old values.
 */
public class AgencyPaymentOrderActivity extends BaseActivity {

    /**
     * Extra keys shared by both factory methods, onCreate and submit; the qty and fee keys are set
     * only by createAttachmentIntent.
     */
    private static final String KEY_AGENT_ID = "agentId";
    private static final String KEY_BUY_USER_ID = "buyUserId";
    private static final String KEY_UNIT = "unit";
    private static final String KEY_TITLE = "purchaseTitle";
    private static final String KEY_BUYER_NAME = "buyerName";
    private static final String KEY_QTY = "qty";
    private static final String KEY_FEE = "feeTotal";

    private EditText editQty;
    private EditText editFee;

    public static Intent createIntent(Context context, long agentId, long buyUserId, String unit,
                                      String purchaseTitle, String buyerName) {
        Intent intent = new Intent(context, AgencyPaymentOrderActivity.class);
        intent.putExtra(KEY_AGENT_ID, agentId);
        intent.putExtra(KEY_BUY_USER_ID, buyUserId);
        intent.putExtra(KEY_UNIT, unit);
        intent.putExtra(KEY_TITLE, purchaseTitle);
        intent.putExtra(KEY_BUYER_NAME, buyerName);
        return intent;
    }

    /**
     * The attachment holds ids that StringUtils.toLong converts to the long extras read by submit.
     */
    public static Intent createAttachmentIntent(Context context, AgentOrderRejectAttachment attachment) {
        Intent intent = createIntent(context, StringUtils.toLong(attachment.getAgentId()), StringUtils.toLong(attachment.getPayerId()),
                attachment.getUnit(), attachment.getPurchaseTitle(), attachment.getPayerName());
        // onCreate reads this back with getIntExtra, so it prefills the field only when an int
        // above zero was stored.
        intent.putExtra(KEY_QTY, attachment.getQty());
        intent.putExtra(KEY_FEE, attachment.getFeeTotal());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_payment_order);
        ToolbarHelper.initHnToolbar(this, getString(R.string.agency_payment_order_title));
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_purchase_title)).setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_TITLE)));
        ((TextView) findViewById(R.id.tv_buyer_name)).setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_BUYER_NAME)));
        ((TextView) findViewById(R.id.tv_unit)).setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_UNIT)));
        editQty = findViewById(R.id.edit_qty);
        editFee = findViewById(R.id.edit_fee);
        // A missing or zero quantity leaves the field empty instead of showing 0.
        if (intent.getIntExtra(KEY_QTY, 0) > 0) {
            editQty.setText(String.valueOf(intent.getIntExtra(KEY_QTY, 0)));
        }
        // The fee extra exists only for intents from createAttachmentIntent; otherwise
        // toSafeString supplies the text.
        editFee.setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_FEE)));
        findViewById(R.id.btn_commit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Quantity goes through StringUtils.toLong and any result of 0 or less is rejected; the
        // fee is only checked for being non-empty and is sent as the typed text, such as "12.5".
        long qty = StringUtils.toLong(editQty.getText().toString().trim());
        String fee = editFee.getText().toString().trim();
        if (qty <= 0 || StringUtils.isEmpty(fee)) {
            UiUtil.showToast(getString(R.string.agency_payment_order_incomplete));
            return;
        }
        Intent intent = getIntent();
        Map<String, Object> params = new HashMap<>();
        // Ids fall back to 0 if the launch intent lacks them.
        params.put("agentId", intent.getLongExtra(KEY_AGENT_ID, 0));
        params.put("buyUserId", intent.getLongExtra(KEY_BUY_USER_ID, 0));
        params.put("purchaseTitle", intent.getStringExtra(KEY_TITLE));
        params.put("unit", intent.getStringExtra(KEY_UNIT));
        params.put("qty", qty);
        params.put("feeTotal", fee);
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).createAgentOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onSuccess(String orderCode) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        UiUtil.showToast(getString(R.string.agency_payment_order_sent));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        super.onFail(code, msg);
                    }
                });
    }
}
