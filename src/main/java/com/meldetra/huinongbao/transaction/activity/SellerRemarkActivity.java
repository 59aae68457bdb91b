/*
 * Lets a seller enter or edit a remark of at most 50 characters for one order and save it to the
 * server. Callers start it with the intent from buildIntent, which carries the order code and any
 * existing remark. onCreate binds the views, wires the editor in initView, then fills in that
 * remark. submitRemark sends the text with the order code and, on success, posts a ShipInfo event
 * before closing.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event2.ShipInfo;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SellerRemarkActivity extends BaseActivity {

    private static final String ORDER_CODE_KEY = "order_code";
    private static final String REMARK_CONTENT_KEY = "remark_content";

    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.tv_number_of_words)
    TextView tvNumberOfWords;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    //订单编号
    private String orderCode;

    /**
     * Either value may be null: a null remark opens an empty editor, and a null order code stays
     * null in the request map.
     */
    public static Intent buildIntent(Context context, String orderCode, String remarkContent) {
        Intent intent = new Intent(context, SellerRemarkActivity.class);
        intent.putExtra(ORDER_CODE_KEY, orderCode);
        intent.putExtra(REMARK_CONTENT_KEY, remarkContent);
        return intent;
    }

    private void initView() {
        ToolbarHelper.initHnToolbar(this, getString(R.string.seller_remark));
        // Filters run in order, so emoji are removed before the length filter sees the text.
        editRemark.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(50)});
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit, for example 12/50. Locale.US keeps
                // the digits Western whatever the device language.
                tvNumberOfWords.setText(String.format(Locale.US, "%d/50", s.length()));
            }
        });
        btnCommit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                submitRemark();
            }
        });
    }

    private void submitRemark() {
        // When the field is reported empty, only a toast is shown and no request is sent.
        if (StringUtils.isEmpty(editRemark)) {
            UiUtil.showToast("请输入备注信息");
            return;
        }

        // Captured once here, so the remark posted in the success event matches the one sent, even
        // if the field changes while the request runs.
        final String remark = editRemark.getText().toString();
        showLoading(false, true);
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("remark", remark);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class).saveSellerRemark(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onFail(int code, String errorDes) {
                        // Callbacks that arrive after the screen began closing are dropped,
                        // skipping the base failure handling and hideLoading.
                        if (SellerRemarkActivity.this.isFinishing()) {
                            return;
                        }
                        super.onFail(code, errorDes);
                        SellerRemarkActivity.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (SellerRemarkActivity.this.isFinishing()) {
                            return;
                        }
                        SellerRemarkActivity.this.hideLoading();
                        UiUtil.showToast("保存成功");
                        //刷新上一个页面的数据
                        EventBusHelper.post(new ShipInfo(orderCode, 1, remark));
                        SellerRemarkActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_remark_layout);
        ButterKnife.bind(this);
        initView();
        // initView has already attached the watcher, so setting the stored remark here also
        // updates the counter. setText passes through the input filters too.
        if (getIntent() != null) {
            orderCode = getIntent().getStringExtra(ORDER_CODE_KEY);
            String remark = getIntent().getStringExtra(REMARK_CONTENT_KEY);
            editRemark.setText(StringUtils.nullToEmpty((Object) remark));
        }
    }
}
