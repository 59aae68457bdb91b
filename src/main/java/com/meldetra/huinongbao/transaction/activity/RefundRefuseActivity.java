package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import app.ui.input.EmojiInputFilter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 拒绝退款: the seller turns down a refund request with a reason; the refund pages reload.
 */
public class RefundRefuseActivity extends BaseActivity {

    private static final String KEY_ORDER_CODE = "orderCode";

    private String orderCode;
    private EditText editReason;

    public static Intent newIntent(Activity activity, String orderCode) {
        Intent intent = new Intent(activity, RefundRefuseActivity.class);
        intent.putExtra(KEY_ORDER_CODE, orderCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_refuse);
        ToolbarHelper.initHnToolbar(this, getString(R.string.refund_refuse_title));
        orderCode = getIntent().getStringExtra(KEY_ORDER_CODE);
        editReason = findViewById(R.id.edit_refuse_reason);
        editReason.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(200)});
        findViewById(R.id.btn_commit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String reason = editReason.getText().toString().trim();
        if (StringUtils.isEmpty(reason)) {
            UiUtil.showToast(getString(R.string.refund_refuse_reason_empty));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("refuseReason", reason);
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).refuseRefund(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        EventBusHelper.post(new FlagEvent(true));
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
