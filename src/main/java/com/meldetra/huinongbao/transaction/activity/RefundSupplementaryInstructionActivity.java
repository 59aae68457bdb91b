package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.transaction.model.bean.RefundVoucherEntity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import app.ui.input.EmojiInputFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 补充说明: buyer or seller adds a description and photos/videos to an open refund; on success
 * the refund detail page reloads.
 */
public class RefundSupplementaryInstructionActivity extends BaseActivity {

    private static final String KEY_ORDER_CODE = "orderCode";
    private static final String KEY_IS_BUYER = "isBuyer";
    private static final int MAX_WORDS = 200;

    @BindView(R.id.edit_refund_des) EditText editRefundDes;
    @BindView(R.id.tv_number_of_words_id) TextView tvNumberOfWordsId;
    @BindView(R.id.gv_img_platform_bill_detail) GridViewExt gridView;
    @BindView(R.id.btn_commit) Button btnCommit;

    private String orderCode;
    private boolean isBuyer;
    private PhotoVideoGridAdapter photoPicker;

    public static Intent newIntent(Activity activity, String orderCode, boolean isBuyer) {
        Intent intent = new Intent(activity, RefundSupplementaryInstructionActivity.class);
        intent.putExtra(KEY_ORDER_CODE, orderCode);
        intent.putExtra(KEY_IS_BUYER, isBuyer);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_supplementary_instruction);
        ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, getString(R.string.refund_supplementary_instruction_title));
        orderCode = getIntent().getStringExtra(KEY_ORDER_CODE);
        isBuyer = getIntent().getBooleanExtra(KEY_IS_BUYER, true);
        photoPicker = new PhotoVideoGridAdapter(this, new ArrayList<>(), 6, PictureMimeType.ofAll());
        photoPicker.bindToGridView(gridView);
        editRefundDes.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(MAX_WORDS)});
        tvNumberOfWordsId.setText(String.format(Locale.US, "0/%d", MAX_WORDS));
        editRefundDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNumberOfWordsId.setText(String.format(Locale.US, "%d/%d", s.length(), MAX_WORDS));
            }
        });
        btnCommit.setOnClickListener(v -> uploadThenSubmit());
    }

    private void uploadThenSubmit() {
        List<LocalMedia> media = photoPicker.getMediaList();
        if (StringUtils.isEmpty(editRefundDes.getText().toString()) && (media == null || media.isEmpty())) {
            UiUtil.showToast(getString(R.string.refund_supplementary_instruction_empty));
            return;
        }
        showLoading(false, true);
        if (media == null || media.isEmpty()) {
            submit(null);
            return;
        }
        UploadFileUtil.uploadImages(new MediaItemConverter().toMediaItems(media)).subscribe(result -> {
            if (isFinishing()) {
                return;
            }
            if (!result.allUploaded) {
                hideLoading();
                UiUtil.showToast("上传失败");
                return;
            }
            List<RefundVoucherEntity> vouchers = new ArrayList<>();
            for (UploadFileUtil.UploadItem item : result.items) {
                RefundVoucherEntity voucher = new RefundVoucherEntity();
                if (item.isJpeg) {
                    voucher.setPicture(item.url);
                } else {
                    voucher.setVideoUrl(item.url);
                }
                vouchers.add(voucher);
            }
            submit(vouchers);
        });
    }

    private void submit(List<RefundVoucherEntity> vouchers) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("remark", editRefundDes.getText().toString());
        params.put("userType", isBuyer ? 1 : 2);
        if (vouchers != null) {
            params.put("refundVoucherList", vouchers);
        }
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).supplementaryVoucher(params)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }
}
