/*
 * Lets the payer record an offline bank transfer for an order. On create it reads the main order
 * code, amount and order code from the launching intent, fetches the receiving accounts for that
 * order and amount, and shows one selected account together with any payer name and voucher images
 * already on record. The user can copy the account name or number, switch accounts through a
 * dialog and edit the voucher grid. Submitting validates the form, uploads every image first and
 * only then sends the proof with the "|"-joined URLs. On success it may open the confirmation
 * page, then closes the pay page and this one.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.transaction.model.bean.OfflineTransactionProofBean;
import com.meldetra.huinongbao.transaction.model.bean.SubmitTransProofResponseBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.widget.ChooseOfflinePayReceiveAccountDialog;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：提交付款凭证
 */
public class SubmitPayProofActivity extends BaseActivity {

    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.btn_copy_bank_account)
    TextView btnCopyBankAccount;
    @BindView(R.id.btn_copy_bank_id)
    TextView btnCopyBankId;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_branch)
    TextView tvBankBranch;
    @BindView(R.id.tv_bank_id)
    TextView tvBankId;
    @BindView(R.id.tv_trans_amt)
    TextView tvTransAmt;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    /**
     * Main order number, sent as mainOrderNo in both the payee lookup and the proof submission;
     * when empty, the lookup is skipped.
     */
    private String mainOrderCode;
    /**
     * Read with a default of 0 when the extra is absent, and a value of exactly 0 also skips the
     * payee lookup.
     */
    private double transactionAmount;
    private ClipboardManager clipboardManager;
    /**
     * Latest payee lookup response, null until it arrives; it supplies the account list the dialog
     * edits and the payer name and voucher list that refreshPayeeView reads.
     */
    private OfflineTransactionProofBean transProofBean;
    /**
     * Account currently shown and copied; its account number is what gets submitted.
     */
    private OfflineTransactionProofBean.TransactionPayee selectedPayee;
    /**
     * Created only in refreshPayeeView, so it stays null until a lookup returns at least one
     * account; the submit check treats null as having no images.
     */
    private PhotoVideoGridAdapter pictureAdapter;
    /**
     * Null-safe account number of the selected payee, sent as accno.
     */
    private String accountNo;
    /**
     * Replaced at the start of every upload and filled with the uploaded URLs, so submitProof must
     * only run after uploadVouchers has completed its loop.
     */
    private StringBuilder voucherBuilder;
    /**
     * Extra keys shared by buildIntent and init; a caller that bypasses buildIntent must use the
     * same keys or the page starts with no order and a zero amount.
     */
    private static final String KEY_MAIN_ORDER_CODE = "main_order_code";
    private static final String KEY_TRANSACTION_AMT = "transaction_amt";
    private static final String KEY_ORDER_CODE = "order_code";
    @BindView(R.id.iv_bank)
    RoundedImageView ivBank;
    @BindView(R.id.gridView)
    GridViewExt gridView;
    /**
     * Replaced with a new list on every refresh, so the grid is rebuilt from the server's vouchers
     * alone.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Only decides whether the success page is opened after submission.
     */
    private String orderCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_pay_proof);
        // Views must be bound before init runs, because init writes to the amount view and the
        // name field straight away.
        unbinder = ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, "提交凭证");
        init();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 1f).keyboardEnable(true).init();
    }

    private void init() {
        // Payer name input rejects emoji and is capped at 20 characters.
        edtAccount.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(20)});
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        Intent intent = getIntent();
        // Without an intent, nothing is read, no lookup happens and no grid is created.
        if (intent != null) {
            mainOrderCode = intent.getStringExtra(KEY_MAIN_ORDER_CODE);
            orderCode = intent.getStringExtra(KEY_ORDER_CODE);
            transactionAmount = intent.getDoubleExtra(KEY_TRANSACTION_AMT, 0);
            tvTransAmt.setText(StringUtils.safeString(transactionAmount));
            loadPayeeInfo();
        }

        //提交
        tvRelease.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                if (StringUtils.isEmptyInput(edtAccount)) {
                    UiUtil.showToast("请输入付款户名");
                    return;
                }
                if (!StringUtils.isValidName(edtAccount.getText().toString())) {
                    UiUtil.showToast("付款户名只能包含中英文().·");
                    return;
                }
                if (pictureAdapter == null || pictureAdapter.getMediaList() == null
                        || pictureAdapter.getMediaList().size() == 0) {
                    UiUtil.showToast("至少上传一张凭证");
                    return;
                }

                uploadVouchers();
            }
        });
    }

    /**
     * 获取线下交易收款账户信息
     */
    private void loadPayeeInfo() {
        // Either a missing order number or a zero amount leaves every account field blank and the
        // grid unbound.
        if (StringUtils.isEmpty(mainOrderCode) || transactionAmount == 0) {
            return;
        }
        // The loading indicator is hidden again on both success and failure.
        showLoading(false, true);
        final Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("mainOrderNo", mainOrderCode);
        queryParam.put("transAmt", transactionAmount);
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .getOfflineTransPayeeInfo(queryParam)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OfflineTransactionProofBean>(this) {
                    @Override
                    public void onSuccess(OfflineTransactionProofBean data) {
                        SubmitPayProofActivity.this.hideLoading();
                        // A null body only hides the loading indicator and leaves the page empty.
                        if (data == null) {
                            return;
                        }
                        transProofBean = data;
                        if (transProofBean != null && transProofBean.getCreditAccountList() != null &&
                                !transProofBean.getCreditAccountList().isEmpty()) {
                            // Every payee flagged select triggers its own refresh, so if several
                            // are flagged, the last one in the list ends up selected.
                            for (OfflineTransactionProofBean.TransactionPayee payee : transProofBean.getCreditAccountList()) {
                                if (payee.select) {
                                    selectedPayee = payee;
                                    refreshPayeeView();
                                }
                            }
                            //默认选择第一个
                            if (selectedPayee == null) {
                                selectedPayee = transProofBean.getCreditAccountList().get(0);
                                refreshPayeeView();
                            }
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String msg) {
                        super.onFail(resultCode, msg);
                        SubmitPayProofActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Used after the lookup and after each dialog pick. It requires transProofBean to be non-null,
     * which both callers ensure. Because the grid is rebuilt from the server's voucher list,
     * switching accounts discards any images the user added since.
     */
    private void refreshPayeeView() {
        selectedMedia = new ArrayList<>();
        if (selectedPayee != null) {
            ImageLoadUtil.displayImage(StringUtils.safeString(selectedPayee.url), ivBank,
                    R.drawable.common_photo, R.drawable.common_photo,
                    R.drawable.common_photo);
            accountNo = StringUtils.safeString(selectedPayee.accountNo);
            tvBankAccount.setText(StringUtils.safeString(selectedPayee.accountName));
            tvBankId.setText(accountNo);
            tvBankName.setText(StringUtils.safeString(selectedPayee.bankName));
            tvBankBranch.setText(StringUtils.safeString(selectedPayee.accountOpenBranch));
        }
        if (!StringUtils.isEmpty(transProofBean.getPayerName())) {
            edtAccount.setText(StringUtils.safeString(transProofBean.getPayerName()));
            // Moves the cursor to the end of the prefilled name.
            edtAccount.setSelection(StringUtils.safeString(transProofBean.getPayerName()).length());
        }
        if (!StringUtils.isEmpty(transProofBean.getVouchList())) {
            // The stored voucher string is split on "|", e.g. "a.jpg|b.jpg" gives two pieces; each
            // piece is turned into a full URL by FilePrefixUtil and added as an image item.
            String[] temparray = transProofBean.getVouchList().split("\\|");
            for (int i = 0; i < temparray.length; i++) {
                String imgPath = FilePrefixUtil.getImageUrl(temparray[i]);
                selectedMedia.add(new LocalMedia(imgPath, 0L, PictureMimeType.ofImage(),
                        PictureMimeType.createImageType(imgPath)));
            }
        }
        // The adapter's media list, not selectedMedia, is what the submit check validates and what
        // gets uploaded.
        pictureAdapter = new PhotoVideoGridAdapter(this, selectedMedia,
                8, PictureMimeType.ofAll());
        pictureAdapter.bindToGridView(gridView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding twice throws, so the reference is cleared after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.btn_copy_bank_account, R.id.btn_copy_bank_id, R.id.lay_receive_account_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy_bank_account:
                // Both copy buttons do nothing until a payee has been selected.
                if (selectedPayee != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", StringUtils.safeString(selectedPayee.accountName)));
                    UiUtil.showToast("已复制到剪切板");
                }
                break;
            case R.id.btn_copy_bank_id:
                if (selectedPayee != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", StringUtils.safeString(selectedPayee.accountNo)));
                    UiUtil.showToast("已复制到剪切板");
                }
                break;
            case R.id.lay_receive_account_info:
                // The dialog is not offered until a lookup has returned at least one account.
                if (transProofBean == null || transProofBean.getCreditAccountList() == null
                        || transProofBean.getCreditAccountList().isEmpty()) {
                    return;
                }
                // Ticks only the entry whose account number equals the selected one and clears all
                // others, so the dialog opens with the current account checked.
                for (int i = 0; i < transProofBean.getCreditAccountList().size(); i++) {
                    OfflineTransactionProofBean.TransactionPayee tmpPayee = transProofBean.getCreditAccountList().get(i);
                    if (selectedPayee == null || tmpPayee == null
                            || !StringUtils.safeString(tmpPayee.accountNo).equals(selectedPayee.accountNo)) {
                        transProofBean.getCreditAccountList().get(i).isChecked = false;
                    } else {
                        transProofBean.getCreditAccountList().get(i).isChecked = true;
                    }
                }
                // The dialog receives the same list instance, and a pick replaces the selection
                // and refreshes the page.
                ChooseOfflinePayReceiveAccountDialog.newInstance((ArrayList) transProofBean.getCreditAccountList())
                        .setPayeeSelectedListener(new ChooseOfflinePayReceiveAccountDialog.OnPayeeSelectedListener() {
                            @Override
                            public void onPayeeSelected(OfflineTransactionProofBean.TransactionPayee payee) {
                                selectedPayee = payee;
                                refreshPayeeView();
                            }
                        }).show(getSupportFragmentManager(), "ChooseOfflinePayReceiveAccountDialog");
                break;
            default:
                break;
        }
    }

    /**
     * 2. 提交付款凭证
     **/
    private void submitProof() {
        // Second step, reached only from a fully successful upload. The payer name is read from
        // the field at this moment rather than when the submit button was tapped.
        showLoading(false, true);
        final Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("accno", accountNo);
        queryParam.put("mainOrderNo", mainOrderCode);
        queryParam.put("payerName", edtAccount.getText().toString());
        queryParam.put("transAmt", transactionAmount);
        queryParam.put("voucher", voucherBuilder.toString());
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .submitPayProof(queryParam)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SubmitTransProofResponseBean>(this) {
                    @Override
                    public void onSuccess(SubmitTransProofResponseBean data) {
                        SubmitPayProofActivity.this.hideLoading();
                        // The success page opens only when an order code was passed in; either way
                        // the pay page is closed and this page finishes.
                        if (!StringUtils.isEmpty(orderCode)) {
                            // The server's system time from the response becomes the submit time
                            // shown on the success page.
                            startActivity(new Intent(SubmitPayProofSuccessActivity.buildIntent(SubmitPayProofActivity.this, orderCode, data.getSystemTime())));
                        }
                        // The pay page is closed on every success, whether or not the success page
                        // was opened.
                        ActivityStackManager.getInstance().finishActivity(HnPayActivity.class);
                        finish();
                    }

                    @Override
                    public void onFail(int resultCode, String msg) {
                        super.onFail(resultCode, msg);
                        // On failure the page stays open; a new submit re-uploads every image,
                        // because the URL builder is recreated.
                        SubmitPayProofActivity.this.hideLoading();
                    }
                });
    }

    /**
     * 1. 上传付款凭证到文件服务器
     **/
    private void uploadVouchers() {
        // First step: uploads the adapter's current media and, once every file has been uploaded,
        // calls submitProof.
        showLoading(false, true);
        List<LocalMedia> localMediaList = pictureAdapter.getMediaList();
        voucherBuilder = new StringBuilder();
        UploadFileUtil.uploadFiles(new MediaItemConverter().toMediaItems(localMediaList))
                .subscribe(new Consumer<UploadFileUtil.UploadResult>() {
                    @Override
                    public void accept(UploadFileUtil.UploadResult result) throws Exception {
                        // If not every file was uploaded, the user gets a toast and nothing is
                        // submitted.
                        if (result.allUploaded) {
                            List<UploadFileUtil.UploadItem> files = result.items;
                            if (files != null && files.size() > 0) {
                                for (int i = 0; i < files.size(); i++) {
                                    UploadFileUtil.UploadItem item = files.get(i);
                                    if (item == null) {
                                        return;
                                    }
                                    voucherBuilder.append(StringUtils.safeString(item.url));
                                    // The separator goes only between items, e.g. u1, u2, u3 gives
                                    // "u1|u2|u3", the same format that refreshPayeeView splits.
                                    if (i != files.size() - 1) {
                                        voucherBuilder.append("|");
                                    }
                                }

                            }
                            // When the item list is null or empty, submitProof still runs with an
                            // empty voucher string.
                            submitProof();
                        } else {
                            hideLoading();
                            UiUtil.showToast("上传失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed to the picture adapter, whatever its request code.
        pictureAdapter.handleActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Builds the launch intent with the keys init reads; an empty orderCode means no success page
     * is shown after submission.
     */
    public static Intent buildIntent(Context context, String mainOrderCode, double transactionAmount, String orderCode) {
        Intent intent = new Intent(context, SubmitPayProofActivity.class);
        intent.putExtra(KEY_MAIN_ORDER_CODE, mainOrderCode);
        intent.putExtra(KEY_TRANSACTION_AMT, transactionAmount);
        intent.putExtra(KEY_ORDER_CODE, orderCode);
        return intent;
    }
}
