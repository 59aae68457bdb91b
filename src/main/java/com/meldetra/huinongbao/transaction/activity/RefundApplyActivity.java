/*
 * Lets a buyer apply for a refund or an after-sale return on an order. The order arrives either as
 * a serialized bean or as an order number that gets fetched; it fills the amount and tips, then
 * the refund reasons are loaded from the server. The user picks a received-goods state, a reason
 * and optional detail reasons through dialogs, and enters an amount, a remark and photos or
 * videos. Every change re-runs refreshCommitButton, so submit is enabled only when the required
 * fields that are showing are filled. Submitting validates the amount, may show a confirm dialog,
 * uploads any media and posts the request, finishing the screen on success.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.transaction.util.OrderAmounts;
import com.meldetra.huinongbao.transaction.util.RefundReasonUtils;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.bean.ChooseItemBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundReasonBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundVoucherEntity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.view.widget.MultipleChoiceDialog;
import com.meldetra.huinongbao.transaction.view.widget.RefundAffirmDialog;
import com.meldetra.huinongbao.transaction.view.widget.SingleChoiceDialog;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.CustomViewDialog;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;
import com.dalvetro.widget.photovideo.util.PhotoVideoCallback;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundApplyActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the two newIntent factories and init; each key string, spaces
     * included, must stay identical between where it is written and where it is read.
     */
    private static final String ORDER_DETAIL_KEY = "orderDetailBean ";
    private static final String BACK_TYPE_KEY = "back_type";
    private static final String ORDER_NO_KEY = "ORDER_NO";
    /**
     * On a RESULT_OK result, onActivityResult treats this request code as a signal to upload the
     * vouchers and submit.
     */
    private static final int REQUEST_CODE_PICK_VOUCHER = 1;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_commit_apply_id)
    Button btnCommitApplyId;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_reason_title)
    TextView tvRefundReasonTitle;
    @BindView(R.id.tv_refund_reason_id)
    TextView tvRefundReasonId;
    @BindView(R.id.tv_detail_reason)
    TextView tvDetailReason;
    @BindView(R.id.edit_refund_money)
    EditText editRefundAmt;
    @BindView(R.id.tv_refund_des_tip)
    TextView tvRefundDesTip;
    @BindView(R.id.iv_refund_des)
    TextView ivRefundDes;
    @BindView(R.id.iv_refund_pic)
    TextView ivRefundPic;
    @BindView(R.id.edit_refund_des)
    EditText editRefundDes;
    @BindView(R.id.tv_number_of_words_id)
    TextView tvNumberOfWordsId;
    @BindView(R.id.lay_refund_type)
    RelativeLayout layIsReceiveGoods;
    @BindView(R.id.lay_detail_reason)
    RelativeLayout layDetailReason;
    @BindView(R.id.tv_max_refund)
    TextView tvMaxRefund;
    @BindView(R.id.gridView)
    GridViewExt gridView;
    @BindView(R.id.lay_btn)
    LinearLayout layBtn;
    @BindView(R.id.tv_un_edit_refund_amt_tip)
    TextView tvUnEditRefundAmtTip;
    @BindView(R.id.tv_refund_amt_lb)
    TextView tvRefundAmtLb;
    /**
     * Backing list passed to the picker adapter; uploadVouchersThenSubmit replaces it with the
     * adapter's current media list before uploading.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private PhotoVideoGridAdapter photoPicker;
    private OrderDetailBean orderDetail;
    private Unbinder butterKnifeUnbinder;
    /**
     * Stays null until loadRefundReasons succeeds; the RefundReasonUtils builders receive it as it
     * is.
     */
    private List<RefundReasonBean> refundReasons;

    /**
     * Request kind read from the intent, defaulting to 1; a value of 2 selects the return-goods
     * tips and refund type code 3.
     */
    private int backType = 1;
    /**
     * 0 means no received-goods choice has been made yet; the type dialog sets it to the chosen
     * item's id, which is the array position plus one.
     */
    private int receiveGoodsType = 0;
    /**
     * True when the order state is UN_RECEIVE_GOODS; it switches the titles, labels and toolbar to
     * after-sale wording.
     */
    private boolean isAfterSale = false;
    private ChooseItemBean selectedRefundReason;
    /**
     * Options for the chosen reason, each carrying its own checked flag; they are kept so that
     * reopening the dialog shows the earlier picks.
     */
    private ArrayList<ChooseItemBean> selectedDetailReasons;
    /**
     * Joined contents of the checked detail options; picking a new main reason resets it to null.
     */
    private String detailReasonText;

    /**
     * The background is swapped together with the enabled flag, so the button's look always
     * follows its state.
     */
    private void setCommitButtonState(boolean isEnabled) {
        btnCommitApplyId.setEnabled(isEnabled);
        btnCommitApplyId.setBackgroundResource(isEnabled ? R.drawable.green_btn_radius_bg : R.drawable.gray_btn_radius_bg);
    }

    /**
     * A positive platform coupon total overrides the argument and locks the amount. A locked field
     * and its unit turn gray and cannot take focus; an editable one turns red and takes focus.
     */
    private void updateRefundAmountStyle(boolean canEdit) {
        if (orderDetail != null && OrderAmounts.getPlatformCouponTotal(orderDetail) > 0) {
            canEdit = false;
        }
        editRefundAmt.setTextColor(ContextCompat.getColor(this, canEdit ? R.color.red_call_FF442F : R.color.color_gray_909090));
        ((TextView) findViewById(R.id.tv_unit)).setTextColor(ContextCompat.getColor(this, canEdit ? R.color.red_call_FF442F : R.color.color_gray_909090));
        editRefundAmt.setFocusable(canEdit);
        editRefundAmt.setFocusableInTouchMode(canEdit);
        if (canEdit) {
            editRefundAmt.requestFocus();
        }
    }

    /**
     * In comment mode the remark and picture marks show and the plain remark tip is hidden;
     * refreshCommitButton treats those marks as making the remark and media required.
     */
    private void setRefundDescVisibility(boolean commentMode) {
        ivRefundDes.setVisibility(commentMode ? View.VISIBLE : View.GONE);
        tvRefundDesTip.setVisibility(commentMode ? View.GONE : View.VISIBLE);
        ivRefundPic.setVisibility(commentMode ? View.VISIBLE : View.GONE);
    }

    /**
     * The checks run in order and the first one that fails disables the button: the received-goods
     * choice when that row shows, a reason with a nonzero id, detail text when that row shows, a
     * non-empty amount, and the remark and media when their marks show.
     */
    private void refreshCommitButton() {
        if (layIsReceiveGoods.getVisibility() == View.VISIBLE && receiveGoodsType == 0) {
            setCommitButtonState(false);
            return;
        }
        if (selectedRefundReason == null || selectedRefundReason.getId() == 0) {
            setCommitButtonState(false);
            return;
        }
        if (layDetailReason.getVisibility() == View.VISIBLE && StringUtils.isEmpty(detailReasonText)) {
            setCommitButtonState(false);
            return;
        }
        if (StringUtils.isEditTextEmpty(editRefundAmt)) {
            setCommitButtonState(false);
            return;
        }
        if (ivRefundDes.getVisibility() == View.VISIBLE && editRefundDes.getText().toString().trim().length() == 0) {
            setCommitButtonState(false);
            return;
        }
        if (ivRefundPic.getVisibility() == View.VISIBLE && (photoPicker == null || photoPicker.getMediaList().size() == 0)) {
            setCommitButtonState(false);
            return;
        }
        // Type code 3 needs both a remark of at least 10 trimmed characters and at least one media
        // item, whatever the marks show; for example, a 9-character remark keeps the button
        // disabled.
        if (getRefundTypeCode() == 3
                && (editRefundDes.getText().toString().trim().length() < 10
                || photoPicker == null || photoPicker.getMediaList().size() == 0)) {
            setCommitButtonState(false);
            return;
        }
        setCommitButtonState(true);
    }

    private void validateAndCommit() {
        // The 10-character minimum applies whenever the remark field is non-empty, and also when
        // the remark mark is showing even if nothing was typed.
        if (((StringUtils.isEditTextEmpty(editRefundDes) != true) && (editRefundDes.getText().toString().trim().length() < 10)) ||
                (ivRefundDes.getVisibility() == View.VISIBLE && editRefundDes.getText().toString().trim().length() < 10)) {
            UiUtil.showToast("补充说明不少于10个字");
            return;
        }
        if (orderDetail == null) {
            return;
        }
        // When there is no main order, payAmt stays 0, so any nonzero amount is reported as over
        // the limit.
        double refundAmt = StringUtils.parseDouble(editRefundAmt.getText().toString().trim());
        OrderDetailMainCodeBean mainOrderTemp = orderDetail.getMainOrder();
        double payAmt = 0;
        if (mainOrderTemp != null) {
            payAmt = mainOrderTemp.getPayAmount();
        }
        if (refundAmt == 0) {
            UiUtil.showToast("退款金额不能为0");
            return;
        }
        if (payAmt < refundAmt) {
            UiUtil.showToast("退款金额超限");
            return;
        }
        // Only a full refund goes straight to upload and submit: the amount must equal the paid
        // amount, with no grain tickets and no coupon name. For example, paid 50.00 and entered
        // 50.00 with neither submits directly, while entered 30.00 shows the confirm dialog first.
        if (!(refundAmt < payAmt) && !(OrderAmounts.getGrainTicketTotal(orderDetail) > 0) && StringUtils.isEmpty(orderDetail.getCouponName())) {
            uploadVouchersThenSubmit();
        } else {
            showRefundConfirmDialog(refundAmt);
        }
    }

    /**
     * backType 1 with 0 or 1 gives 1, backType 1 with 2 gives 2, backType 2 gives 3, and anything
     * else gives 0; under backType 1, an unmade receive choice counts the same as 1.
     */
    private int getRefundTypeCode() {
        // 根据退款类型和收货状态得出提交用的退款类型
        if(backType==1 && (receiveGoodsType == 0 || receiveGoodsType == 1)){
            return 1;
        } else if (backType == 1 && receiveGoodsType == 2) {
            return 2;
        } else if (backType == 2) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Without an order, only the toolbar is built. Otherwise isAfterSale must be set before
     * initHnToolbar, because the toolbar title reads it.
     */
    private void bindOrderDetail() {
        if (orderDetail == null) {
            initHnToolbar();
            return;
        }
        isAfterSale = orderDetail.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus();
        tvRefundReasonTitle.setText(isAfterSale ? "售后原因" : "退款原因");
        tvRefundAmtLb.setText(isAfterSale ? "售后金额" : "退款金额");
        tvTips.setText(getString(isAfterSale ? (backType == 2 ? R.string.apply_return_goods_tips : R.string.apply_after_service_tips) : R.string.apply_refund_tips));
        initHnToolbar();
        OrderDetailMainCodeBean mainOrder = orderDetail.getMainOrder();
        double payAmt = 0;
        if (mainOrder != null) {
            payAmt = mainOrder.getPayAmount();
        }
        orderDetail.getOrderAmtDiffDetail();
        tvUnEditRefundAmtTip.setVisibility(OrderAmounts.getPlatformCouponTotal(orderDetail) > 0 ? View.VISIBLE : View.GONE);
        // In after-sale mode the amount starts empty unless a platform coupon applies. Because
        // isAfterSale already implies that state, the inner check comes down to the coupon total:
        // with a coupon, the full paid amount is prefilled and locked.
        editRefundAmt.setText(isAfterSale && !(orderDetail.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus() && OrderAmounts.getPlatformCouponTotal(orderDetail) > 0) ? "" : StringUtils.toText(payAmt));
        editRefundAmt.setSelection(editRefundAmt.getText().length());
        // Paid 12.5 gives the text with 12.50 between the full-width colon and the first 元. The
        // grain-ticket sentence contains no 元, so lastIndexOf in the span still ends just after
        // the amount, and only "12.50" is colored.
        StringBuffer orderMoneyString = new StringBuffer("最多可申请退款金额：" + new DecimalFormat("0.00").format(payAmt) + "元。");
        if (OrderAmounts.getGrainTicketTotal(orderDetail) > 0) {
            orderMoneyString.append("申请部分退款，抵用粮票不退还。");
        }
        SpannableStringBuilder style = new SpannableStringBuilder(orderMoneyString);
        //设置文字的前景色
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF442F")), orderMoneyString.indexOf("：") + 1, orderMoneyString.lastIndexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMaxRefund.setText(style);
        // The amount is editable in every state except UN_SEND_GOODS, subject to the coupon lock
        // inside updateRefundAmountStyle.
        updateRefundAmountStyle(orderDetail.getState() != OrderStatus.UN_SEND_GOODS.getStatus());
        // The received-goods row is made visible only for after-sale orders requested with
        // backType 1.
        if (orderDetail.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus() && backType == 1) {
            layIsReceiveGoods.setVisibility(View.VISIBLE);
        }
        // A return-goods request (code 3) marks the remark and photos as required from the start.
        if (getRefundTypeCode() == 3) {
            setRefundDescVisibility(true);
        }
        refreshCommitButton();
    }

    /**
     * Does nothing until a main reason that has extra options is chosen. The confirmed list
     * replaces the stored one, and its checked contents become detailReasonText.
     */
    private void showDetailReasonDialog() {
        if (selectedDetailReasons == null || selectedDetailReasons.size() == 0) {
            return;
        }
        MultipleChoiceDialog.newInstance(selectedDetailReasons)
                .setChoiceListener(new MultipleChoiceDialog.OnChoiceConfirmListener() {
                    @Override
                    public void onConfirm(List<ChooseItemBean> results) {
                        selectedDetailReasons = (ArrayList<ChooseItemBean>) results;
                        detailReasonText = RefundReasonUtils.joinCheckedContents(selectedDetailReasons);
                        tvDetailReason.setTextColor(ContextCompat.getColor(RefundApplyActivity.this, R.color.color_black_222222));
                        tvDetailReason.setText(detailReasonText);
                        refreshCommitButton();
                    }
                }).show(getSupportFragmentManager(), "MultipleChoiceDialog");
    }

    /**
     * Items get ids 1 to n from the string array, so the first entry maps to receiveGoodsType 1
     * and the second to 2; the current choice is pre-checked.
     */
    private void showRefundTypeDialog() {
        String[] refundTypes = getResources().getStringArray(R.array.apply_refund_type_content);
        ArrayList<ChooseItemBean> typeItems = new ArrayList<>();
        for (int i = 0; i < refundTypes.length; i++) {
            ChooseItemBean chooseItemBean = new ChooseItemBean(i + 1, refundTypes[i]);
            chooseItemBean.setChecked(receiveGoodsType == chooseItemBean.getId());
            typeItems.add(chooseItemBean);
        }
        if (typeItems.size() == 0) {
            return;
        }
        SingleChoiceDialog.newInstance(typeItems, getString(R.string.choose_is_receive_goods_title))
                .setOnChoiceListener(new SingleChoiceDialog.OnItemChosenListener() {
                    @Override
                    public void onItemChosen(ChooseItemBean chosenItem) {
                        tvRefundType.setText(chosenItem.getContent());
                        tvRefundType.setTextColor(ContextCompat.getColor(RefundApplyActivity.this, R.color.color_black_222222));
                        // The chosen reason is cleared because the reason list offered depends on
                        // the received-goods state.
                        selectedRefundReason = null;
                        tvRefundReasonId.setText("");
                        receiveGoodsType = (int) chosenItem.getId();
                        // Id 2 marks the remark and photos as required and id 1 hides those marks;
                        // any other id leaves them as they were.
                        if (receiveGoodsType == 2) {
                            setRefundDescVisibility(true);
                        } else if (receiveGoodsType == 1) {
                            setRefundDescVisibility(false);
                        }
                        refreshCommitButton();
                    }
                }).show(getSupportFragmentManager(), "SingleChoiceDialog_receive_goods");
    }

    /**
     * The reason list depends on the receive state: 0 uses the general builder, 1 the not-received
     * builder and anything else the received builder. selectName lets the builder mark the current
     * pick.
     */
    private void showRefundReasonDialog() {
        if (layIsReceiveGoods.getVisibility() == View.VISIBLE && receiveGoodsType == 0) {
            UiUtil.showToast("请先选择是否收到货");
            return;
        }
        List<ChooseItemBean> reasonItems = new ArrayList<>();
        String selectName = selectedRefundReason == null ? "" : StringUtils.toText(selectedRefundReason.getContent());
        if (receiveGoodsType == 0) {
            reasonItems = RefundReasonUtils.buildReasonItems(refundReasons, selectName);
        } else if (receiveGoodsType == 1) {
            reasonItems = RefundReasonUtils.buildUnreceivedReasonItems(refundReasons, selectName);
        } else {
            reasonItems = RefundReasonUtils.buildReceivedReasonItems(refundReasons, selectName);
        }
        if (reasonItems == null || reasonItems.size() == 0) {
            return;
        }
        SingleChoiceDialog.newInstance((ArrayList<ChooseItemBean>) reasonItems, getString(R.string.choose_refund_reason_dialog_title))
                .setOnChoiceListener(new SingleChoiceDialog.OnItemChosenListener() {
                    @Override
                    public void onItemChosen(ChooseItemBean chosenItem) {
                        // A new reason drops any earlier detail text and loads its extra options.
                        // The detail row shows only when there are options, which also makes
                        // detail text required in refreshCommitButton.
                        selectedRefundReason = chosenItem;
                        detailReasonText = null;
                        tvDetailReason.setText("");
                        tvRefundReasonId.setText(chosenItem.getContent());
                        tvRefundReasonId.setTextColor(ContextCompat.getColor(RefundApplyActivity.this, R.color.color_black_222222));
                        selectedDetailReasons = RefundReasonUtils.getExtraReasonItemsById(refundReasons, chosenItem.getId());
                        layDetailReason.setVisibility((selectedDetailReasons == null || selectedDetailReasons.size() <= 0) ? View.GONE : View.VISIBLE);
                        refreshCommitButton();
                    }
                }).show(getSupportFragmentManager(), "SingleChoiceDialog_apply");
    }

    /**
     * The loading indicator stays up through submitRefund, whose callbacks hide it. With no media
     * the request is submitted with null vouchers; otherwise every item is uploaded first.
     */
    private void uploadVouchersThenSubmit() {
        showLoading(false, true);

        selectedMedia = photoPicker.getMediaList();

        if (selectedMedia == null || selectedMedia.size() == 0) {
            submitRefund(null);
        } else {
            final List<RefundVoucherEntity> vouchers = new ArrayList<>();
            // 上传 PhotoVideoGridAdapter.getMediaList() 中的所有文件
            UploadFileUtil.uploadImages(new MediaItemConverter().toMediaItems(selectedMedia)).subscribe(new Consumer<UploadFileUtil.UploadResult>() {
                @Override
                public void accept(UploadFileUtil.UploadResult uploadResult) throws Exception {
                    // Upload results that arrive after the screen starts finishing are dropped
                    // without submitting.
                    if (isFinishing()) {
                        return;
                    }
                    // Vouchers are built only when every upload succeeded: JPEG results fill the
                    // picture and all other results fill the video URL. A partial failure hides
                    // the loading indicator and submits nothing.
                    if (uploadResult.allUploaded) {
                        List<UploadFileUtil.UploadItem> uploadItems = uploadResult.items;
                        if (uploadItems != null && uploadItems.size() > 0) {
                            for (UploadFileUtil.UploadItem uploadItem : uploadItems) {
                                RefundVoucherEntity refundVoucherEntity = new RefundVoucherEntity();
                                if (uploadItem.isJpeg) {
                                    refundVoucherEntity.setPicture(uploadItem.url);
                                } else {
                                    refundVoucherEntity.setVideoUrl(uploadItem.url);
                                }
                                vouchers.add(refundVoucherEntity);
                            }
                        }
                        submitRefund(vouchers);
                    } else {
                        hideLoading();
                        UiUtil.showToast("上传失败");
                    }
                }
            });
        }
    }

    /**
     * Shown when submit fails with one of the account codes; the right button opens
     * MyChequesAccountActivity and the left button has no action of its own.
     */
    public void showBindAccountDialog() {
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this, "提示", "申请退款前,请先绑定收款账号，以便能及时收到退款", "取消", "绑定收款账号", new ButtonDialog.EmptyTwoButtonListener() {

            @Override
            public void onClickRightButton() {
                Intent intent = new Intent(RefundApplyActivity.this, MyChequesAccountActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickLeftButton() {

            }
        });
        dialog.show();
    }

    /**
     * Must run after ButterKnife.bind, because it configures bound views. Every media pick re-runs
     * refreshCommitButton, so required photos unlock the button as soon as they are added.
     */
    public void init() {
        photoPicker = new PhotoVideoGridAdapter(this, selectedMedia, 8, PictureMimeType.ofAll());
        photoPicker.setSelectionListener(new PhotoVideoCallback() {
            @Override
            public void onMediaSelected(LocalMedia media) {
                refreshCommitButton();
            }

            @Override
            public void onRetry() {}

            @Override
            public void onCancel() {}

            @Override
            public void onStartRecord() {}

            @Override
            public void onStopRecord() {}
        });
        photoPicker.bindToGridView(gridView);
        // The remark passes the emoji filter and then a 100-character limit, which matches the
        // "/100" counter updated by the watcher.
        editRefundDes.setFilters(new InputFilter[] {new EmojiInputFilter(), new LengthFilter(100)});

        addInputWatchers(editRefundAmt);
        addInputWatchers(editRefundDes);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The order bean extra takes precedence over the order number; an empty order number loads
        // nothing and leaves the form unbound.
        backType = intent.getIntExtra(BACK_TYPE_KEY, 1);
        if (intent.hasExtra(ORDER_DETAIL_KEY)) {
            orderDetail = (OrderDetailBean) intent.getSerializableExtra(ORDER_DETAIL_KEY);
            bindOrderDetail();
            loadRefundReasons();
        } else if (intent.hasExtra(ORDER_NO_KEY)) {
            String orderNo = intent.getStringExtra(ORDER_NO_KEY);
            if (!StringUtils.isEmpty(orderNo)) {
                loadOrderDetailByNo(orderNo);
            }
        }
    }

    /**
     * Called from bindOrderDetail after isAfterSale is set, so the title reads 申请售后 for after-sale
     * orders and 申请退款 otherwise.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = isAfterSale ? "申请售后" : "申请退款";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;

        super.initHnToolbar();
    }

    /**
     * The amount and remark are sent as raw field text. backDetailReason and refundVoucherList are
     * added only when they are non-empty.
     */
    public void submitRefund(List<RefundVoucherEntity> vouchers) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderDetail.getOrderCode());
        params.put("backType", getRefundTypeCode());
        params.put("backReasonType", selectedRefundReason.getId());
        params.put("backRemark", editRefundDes.getText().toString());
        params.put("amount", editRefundAmt.getText().toString());
        if (!StringUtils.isEmpty(detailReasonText)) {
            params.put("backDetailReason", detailReasonText);
        }
        if (vouchers != null && vouchers.size() > 0) {
            params.put("refundVoucherList", vouchers);
        }
        RequestManager.getInstance()
            .createRequestService(OrderNewApiService.class)
            .createRefund(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<RefundDetailBean>(this) {
                    @Override
                    public void onSuccess(RefundDetailBean response) {
                        hideLoading();
                        // The FlagEvent is posted before finishing, so subscribers learn that a
                        // refund was created.
                        EventBusHelper.post(new FlagEvent(true));
                        UiUtil.showToast("已提交申请，待卖家处理");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        hideLoading();
                        // These two codes open the bind-account prompt instead of the base error
                        // handling.
                        if (code == 714074 || code == 700000) {
                            showBindAccountDialog();
                        } else {
                            super.onFail(code, msg);
                        }
                    }
                });
    }

    /**
     * backType 2 omits receiveGoods. The call happens right after binding, while receiveGoodsType
     * is still 0, and the shown code does not repeat it when the receive choice changes; the local
     * builders split the list instead.
     */
    public void loadRefundReasons() {
        if (orderDetail == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("backType", backType);
        if (backType != 2) {
            params.put("receiveGoods", receiveGoodsType);
        }
        params.put("orderCode", orderDetail.getOrderCode());
        params.put("userType", 1);

        showLoading(false, true);
        RequestManager.getInstance()
            .createRequestService(OrderNewApiService.class)
            .getRefundReason(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<RefundReasonBean>>(this) {
            @Override
            public void onFail(int code, String msg) {
                hideLoading();
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(List<RefundReasonBean> response) {
                // A null response keeps any earlier list, so the reason dialog may still have
                // nothing to show.
                if (response != null) {
                    refundReasons = response;
                }
                hideLoading();
            }
        });
    }

    /**
     * Runs on the request thread pool under a request tag instead of this activity. Callbacks that
     * arrive after finishing are ignored, and a non-null result follows the same bind-then-load
     * path as the bean extra.
     */
    public void loadOrderDetailByNo(String orderNo) {
        if (isFinishing()) {
            return;
        }
        showLoading(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderNo);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getOrderDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDetailBean>(AppConstants.RequestTag.GET_ORDER_DETAIL_REFUND.tagName) {
            @Override
            public void onSuccess(OrderDetailBean response) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (response != null) {
                    orderDetail = response;
                    bindOrderDetail();
                    loadRefundReasons();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                super.onFail(code, msg);
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each one goes to the picker so picked media reach
        // the grid, and then the button state is re-evaluated.
        if (resultCode == RESULT_OK) {
            // The voucher request code also starts upload and submit, before the picker sees the
            // result.
            if (requestCode == REQUEST_CODE_PICK_VOUCHER) {
                uploadVouchersThenSubmit();
            }
            photoPicker.handleActivityResult(requestCode, resultCode, data);
            refreshCommitButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply);
        butterKnifeUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }
    }

    @OnClick({R.id.btn_commit_apply_id, R.id.lay_refund_type, R.id.lay_detail_reason, R.id.lay_refund_reason, R.id.edit_refund_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_refund_type:
                showRefundTypeDialog();
                break;
            case R.id.lay_refund_reason:
                showRefundReasonDialog();
                break;
            case R.id.lay_detail_reason:
                showDetailReasonDialog();
                break;
            case R.id.btn_commit_apply_id:
                validateAndCommit();
                break;
            // Tapping an amount that a platform coupon has locked on an after-sale order explains
            // why, and the right button offers to dial support.
            case R.id.edit_refund_money:
                if (orderDetail != null && orderDetail.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus() && OrderAmounts.getPlatformCouponTotal(orderDetail) > 0) {
                    ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), getString(R.string.apply_refund_amt_click_tips), "我知道了", "联系客服", new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            NavigationUtils.dialDefaultPhone(RefundApplyActivity.this);
                        }

                        @Override
                        public void onClickLeftButton() {}
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * init reads this bean back with getSerializableExtra, so it must go through the extra as a
     * Serializable.
     */
    public static Intent newIntentWithOrder(Activity activity, OrderDetailBean orderDetail, int backType) {
        Intent intent = new Intent(activity, RefundApplyActivity.class);
        intent.putExtra(ORDER_DETAIL_KEY, orderDetail);
        intent.putExtra(BACK_TYPE_KEY, backType);
        return intent;
    }

    /**
     * No back type is written here, so init falls back to 1.
     */
    public static Intent newIntentWithOrderNo(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, RefundApplyActivity.class);
        intent.putExtra(ORDER_NO_KEY, orderNo);
        return intent;
    }

    /**
     * One watcher type serves both fields and branches on the view id; every edit ends in
     * refreshCommitButton.
     */
    public void addInputWatchers(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (editText.getId() == editRefundAmt.getId()) {
                    String refundAmt = sequence.toString();
                    // Both positions are the first dot in the text.
                    int fontPos = refundAmt.indexOf(".");
                    int lastPos = refundAmt.indexOf(".");
                    // A leading dot clears the whole field.
                    if (fontPos == 0) {
                        ((Editable) sequence).delete(0, refundAmt.length());
                    }
                    // A leading zero followed by anything other than a dot is dropped, so "05"
                    // becomes "5" while "0.5" is kept.
                    if (refundAmt.length() >= 2 && refundAmt.substring(0, 1).equals("0") && !refundAmt.substring(1, 2).equals(".")) {
                        ((Editable) sequence).delete(0, 1);
                        return;
                    }
                    // Decimals beyond two are cut, so "1.234" becomes "1.23"; a second dot right
                    // after the first is removed, so "1.." becomes "1.".
                    if (fontPos > 0) {
                        if (refundAmt.substring(lastPos + 1, refundAmt.length()).length() > 2) {
                            ((Editable) sequence).delete(lastPos + 3, refundAmt.length());
                        }
                        if (refundAmt.length() >= (lastPos + 2) && refundAmt.substring(lastPos + 1, lastPos + 2).equals(".")) {
                            ((Editable) sequence).delete(lastPos + 1, lastPos + 2);
                        }
                    }
                }
            }

            @Override public void afterTextChanged(Editable editable) {
                if (editText.getId() == editRefundDes.getId()) {
                    tvNumberOfWordsId.setText(editable.length() + "/100");
                }
                if (editText.getId() == editRefundAmt.getId()) {
                    double currentAmt = StringUtils.parseDouble(editRefundAmt.getText().toString().trim());
                    // The maximum-refund hint shows only while the entered amount is below the
                    // paid amount: with 50 paid, typing 20 shows it and typing 50 hides it.
                    tvMaxRefund.setVisibility((orderDetail != null && orderDetail.getMainOrder() != null && orderDetail.getMainOrder().getPayAmount() > currentAmt) ? View.VISIBLE : View.GONE);
                }
                refreshCommitButton();
            }
        });
    }

    /**
     * RefundAffirmDialog supplies the body, built from the amount and the order, and only the
     * right button goes on to upload and submit. The isFinishing check keeps the dialog from
     * showing on a finishing activity.
     */
    private void showRefundConfirmDialog(double refundAmt){
        if(orderDetail == null){
            return;
        }
        RefundAffirmDialog refundAffirmDialog = new RefundAffirmDialog(this,refundAmt,orderDetail);
        CustomViewDialog customViewDialog = CustomViewDialog.createDoubleButton(this,
                getString(R.string.refund_confirm_dialog_title),
                getString(R.string.refund_confirm_dialog_left_btn), getString(R.string.refund_confirm_dialog_right_btn),
                new CustomViewDialog.EmptyCustomDialogListener() {

                    @Override
                    public void onRightClick(Object content) {
                        uploadVouchersThenSubmit();
                    }
                },refundAffirmDialog);
        if (isFinishing()) {
            return;
        }

        customViewDialog.show();

    }
}
