/*
 * Lets a buyer file an appeal against one order and submit it with proof media. onCreate reads the
 * order and product from the intent, fills the order and product rows, and asks the presenter for
 * appeal types; the presenter answers through showAppealTypeOptions and showAppealReasonOptions.
 * Picking a type sets selectedAppealType, clears reasons when the type changes, and loads that
 * type's reasons, whose presence sets hasReasons and shows the reason row. Every input change
 * re-runs updateSubmitState. On submit, validateAndUpload checks the fields, uploads the media,
 * and only then submitComplaint posts the form and shows the success dialog.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.contract.AppealOptionsContract;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TapEvent;
import com.meldetra.huinongbao.mine.model.bean.AppealReasonBean;
import com.meldetra.huinongbao.mine.model.bean.AppealResponseBean;
import com.meldetra.huinongbao.mine.model.bean.AppealTypeBean;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.mine.presenter.AppealPresenter;
import com.meldetra.huinongbao.scenegoods.model.OfflineGoodsDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.misc.WrappedGridView;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import app.ui.widget.option.OptionDialog;
import app.ui.widget.option.OptionItem;
import app.ui.input.DensityUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComplainActivity extends BaseMVPActivity<AppealPresenter> implements AppealOptionsContract.AppealOptionsView {


    /**
     * 订单ID
     */
    private static final String EXTRA_ORDER_ID = "ORDER_ID";

    /**
     * 订单号
     */
    private static final String EXTRA_ORDER_NO= "ORDER_NO";

    /**
     * 订单金额
     */
    private static final String EXTRA_ORDER_AMOUNT = "ORDER_AMOUNT";

    /**
     * 卖家用户ID
     */
    private static final String EXTRA_SALER_USER_ID = "SALER_USER_ID";

    /**
     * 是否为购买方
     */
    private static final String EXTRA_IS_BUYER = "IS_BUYER";


    /**
     * 订单商品信息
     */
    private static final String EXTRA_PRODUCT = "PRODUCT";

    /**
     * 订单详情
     */
    private static final String EXTRA_ORDER = "ORDER";

    /**
     * Extra key under which createOfflineGoodsIntent stores the offline goods detail bean.
     */
    private static final String EXTRA_OFFLINE_GOODS_DETAIL = "offline_goods_detail";

    /**
     * Extra key under which createOfflineGoodsIntent stores its see-goods flag.
     */
    private static final String EXTRA_IS_OFFLINE_SEE_GOODS = "is_offline_see_goods";


    @BindView(R.id.iv_product)
    RoundedImageView ivProduct;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.edt_complain_text)
    EditText edtComplainText;
    @BindView(R.id.gv_pic_video)
    WrappedGridView gvPicVideo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_cnt)
    TextView tvCnt;
    @BindView(R.id.tv_complain_type)
    TextView tvComplainType;
    @BindView(R.id.tv_complain_reason)
    TextView tvComplainReason;
    @BindView(R.id.v_reason_line)
    View vLineReason;
    @BindView(R.id.ll_complain_type)
    LinearLayout llComplainType;
    @BindView(R.id.tv_label_reason)
    TextView tvLabelReason;
    @BindView(R.id.ll_complain_reason)
    LinearLayout llComplainReason;


    /**
     * The order fields below are filled only when EXTRA_ORDER is present; otherwise they keep
     * null, 0 or 0.0.
     */
    private String orderNo;
    private Long orderId;
    private double orderAmount;
    private Long saleUserId;
    private OrderSupplyDetailBean product;
    private OrderDetailBean order;
    /**
     * Sent to loadAppealTypes as a string, so a state of 3 becomes "3", and "0" when no order was
     * passed.
     */
    private int orderState;

    /**
     * Created in initView; a submit needs at least one picked media item, which is then uploaded
     * as proof.
     */
    PhotoVideoGridAdapter mediaPicker;

    /**
     * Cache filled by showAppealTypeOptions; onClickComplainType reuses it while non-empty and
     * reloads from the presenter only when it is empty.
     */
    private List<AppealTypeBean> appealTypes = new ArrayList<>();
    /**
     * Null until the user picks a type; validateAndUpload rejects null, and its id is sent as
     * "type".
     */
    private AppealTypeBean selectedAppealType;
    private MediaItemConverter proofHelper = new MediaItemConverter();

    /**
     * Replaced by a new list on each confirm of the reason dialog and cleared when the type
     * changes; the ids are joined for "reason".
     */
    private List<AppealReasonBean> selectedReasons = new ArrayList<>();
    /**
     * True only when the latest reason load returned a non-empty list; validateAndUpload then
     * requires at least one selected reason.
     */
    private boolean hasReasons = false;

    /**
     * get data from intent
     */
    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        // Only the order extra drives this; without it the product is not read and every order
        // field keeps its default.
        order = (OrderDetailBean) intent.getSerializableExtra(EXTRA_ORDER);
        if (order != null) {
            orderNo = order.getOrderCode();
            orderId = order.getId();
            orderAmount = order.getTotalAmount();
            saleUserId = order.getSaleUserId();

            product = (OrderSupplyDetailBean) intent.getSerializableExtra(EXTRA_PRODUCT);
            orderState=order.getState();

        }

    }

    private void initData() {
        // popDialog is false, so the types are cached silently at start and the chooser opens only
        // on a later tap.
        mPresenter.loadAppealTypes(false, orderNo, String.valueOf(orderState));
    }

    private void initView() {
        initHnToolbar();
        edtComplainText.setFilters(new InputFilter[]{
                new LengthFilter(500)
        });

        // The grid is configured here, before any listener can call updateSubmitState, which reads
        // mediaPicker.
        mediaPicker = new PhotoVideoGridAdapter(this, 8);
        mediaPicker.setVideoMaxSecond(30);
        mediaPicker.configureGridView(gvPicVideo, 5, DensityUtils.dp2px(this, 10.0F));
        // Media is one of the submit conditions, so adding or removing an item re-checks the
        // button.
        mediaPicker.setOnSelectionChangedListener(new PhotoVideoGridAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<LocalMedia> media) {
                updateSubmitState();
            }
        });
        // The tap goes through validateAndUpload, which shows the first missing field as a toast
        // instead of submitting.
        tvSubmit.setOnClickListener(new NoRepeatClickListener() {

            @Override
            protected void onNoRepeatClick(View view) {
                validateAndUpload();
            }

        });

        // A missing order number is shown as an empty string, not "null".
        tvOrderId.setText(getString(R.string.tip_order_id, StringUtils.nullToEmpty((Object) orderNo)));
        tvOrderAmount.setText(getString(R.string.tip_order_amount, orderAmount));

        // setup product info
        if (product != null) {
            tvProductTitle.setText(StringUtils.nullToEmpty((Object) product.getProductName()));
            ImageLoadUtil.displayImage(StringUtils.nullToEmpty((Object) product.getProductImg()), ivProduct);
            String spec = StringUtils.nullToEmpty((Object) product.getSpecName());
            // An empty spec leaves the row blank; otherwise the spec is shown after the "规格："
            // label, e.g. "规格：5kg".
            String specShow = StringUtils.isEmpty(spec) ? "" : "规格：" + spec;
            tvSpec.setText(specShow);

        }
        // setFilters replaces the whole array, so this pair, emoji filter plus length filter, is
        // what stays in effect on the field.
        edtComplainText.setFilters(new InputFilter[]{
                new EmojiInputFilter(),
                new LengthFilter(500)
        });
        edtComplainText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Shows the current length against the limit, e.g. 12 typed characters give
                // "12/500".
                tvCnt.setText(text.length() + "/500");
                updateSubmitState();
            }
        });



    }

    /**
     * 正式开始提交
     */
    private void submitComplaint(List<UploadFileUtil.UploadItem> items) {

        // Reached only after every upload succeeded; validateAndUpload has already made sure
        // selectedAppealType is non-null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("beHnUserId", saleUserId);
        // The appeal is always filed from the buyer side, against saleUserId as the other party.
        params.put("userFlag", "buyer");
        params.put("type", selectedAppealType.id);
        // Reason ids are comma-joined, e.g. ids 3 and 7 give "3,7"; with no reasons the value is
        // "".
        StringBuilder reason = new StringBuilder();
        for(AppealReasonBean bean : selectedReasons) {
            if (reason.length() > 0) reason.append(",");
            reason.append(bean.id);
        }
        params.put("reason", reason.toString());
        params.put("description", edtComplainText.getText().toString());

        List<HashMap<String, Object>> proofList = new ArrayList<>();
        for (UploadFileUtil.UploadItem item: items) {
            HashMap<String, Object> img = new HashMap<>();
            img.put("path", item.url);
            // Each uploaded item becomes {path, type}, with type 1 when isJpeg is set and 2
            // otherwise.
            img.put("type", item.isJpeg ? 1 : 2);
            proofList.add(img);
        }
        params.put("proofs", proofList);

        RequestManager.getInstance()
                .createRequestService(MineNewApiService.class)
                .saveAppeal(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<AppealResponseBean>(AppConstants.RequestTag.SAVE_APPEAL.tagName) {

                    @Override
                    public void onSuccess(AppealResponseBean data) {
                        // The response can arrive after the activity began finishing; then no UI
                        // is touched and no event is posted.
                        if(isFinishing()) return;
                        hideLoading();
                        // The success dialog is shown first; the TapEvent is posted right after,
                        // whatever the user does in the dialog.
                        showSubmitSuccess(data);
                        //发送申诉成功事件
                        EventBusHelper.post(new TapEvent());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The base observer's failure handling runs before the finishing check, so
                        // it happens even when the screen is closing.
                        super.onFail(code, msg);
                        if(isFinishing()) return;
                        hideLoading();
                    }
                });
    }

    /**
     * Builds a single-choice list in which the current type, matched by id, is pre-checked and
     * types reporting disabled() cannot be picked.
     */
    private void showComplaintTypeDialog(@io.reactivex.annotations.NonNull List<AppealTypeBean> appealTypes) {
        List<OptionItem> items = new ArrayList<>();
        for (AppealTypeBean appealTypeBean : appealTypes) {
            OptionItem item = new OptionItem(appealTypeBean.name, appealTypeBean);
            if (selectedAppealType != null && selectedAppealType.id == appealTypeBean.id)
                item.checked = true;
            item.disabled = appealTypeBean.disabled();
            items.add(item);
        }

        new OptionDialog(this, true)
                .setTitleRes(R.string.choose_complaint_type)
                .setSingleChoice()
                .setOptions(items)
                .setOnSelectedListener(new OptionDialog.OptionSelectedListener() {
                    @Override
                    public void onSelected(List<OptionItem> items) {
                        if (items != null && items.size() > 0) {
                            OptionItem item = items.get(0);
                            tvComplainType.setText(StringUtils.nullToEmpty((Object) item.label));
                            AppealTypeBean newType = (AppealTypeBean) item.data;
                            // Reasons belong to a type, so they are cleared when the id differs or
                            // either side is null; re-picking the same type keeps them.
                            if (selectedAppealType == null || newType == null || !(selectedAppealType.id == newType.id)) {
                                selectedReasons.clear();
                                tvComplainReason.setText("");
                            }
                            // updateSubmitState runs before the new reasons arrive, so the button
                            // reflects the cleared reason text at once.
                            selectedAppealType = newType;
                            updateSubmitState();

                            // load reasons
                            if (selectedAppealType != null)
                                mPresenter.loadAppealReasons(selectedAppealType.id, true);
                        }
                    }
                })
                .show();
    }

    private void updateSubmitState() {
        // Looser than validateAndUpload: a hidden reason row counts as satisfied and any non-empty
        // text passes, e.g. "abc" enables the button but is later rejected for being under 10
        // characters.
        boolean allValid = !tvComplainType.getText().toString().isEmpty() &&
                (llComplainReason.getVisibility() != View.VISIBLE || tvComplainReason.getText().toString().length() > 0) &&
                !edtComplainText.getText().toString().isEmpty();
        allValid = allValid && !mediaPicker.getMediaList().isEmpty();
        tvSubmit.setEnabled(allValid);
    }

    private void validateAndUpload() {
        String desc = edtComplainText.getText().toString();
        List<LocalMedia> medias = mediaPicker.getMediaList();
        // Zero means no problem found; the chain keeps only the first failing check in the order
        // type, description, length, media.
        int tip = 0;
        if (selectedAppealType == null) {
            tip = R.string.please_choose_complain_type_tip;
        } else if (TextUtils.isEmpty(desc)) {
            tip = R.string.please_write_appeal_description;
        } else if (desc.length() < 10) {
            tip = R.string.complaint_desc_invalid_tip;
        } else if (medias == null || medias.isEmpty()) {
            tip = R.string.please_upload_complaint_proof_tip;
        }

        // Runs after the chain, so a missing reason overrides any tip chosen above.
        if (this.hasReasons && this.selectedReasons.isEmpty()) {
            tip = R.string.please_choose_complain_reason_tip;
        }

        if (tip != 0) {
            UiUtil.showToast(tip);
            return;
        }

        // 先上传图片
        showLoading(false);
        // Converts the picked media into upload items; result.items from the upload are what
        // submitComplaint sends.
        List<UploadFileUtil.UploadItem> list = proofHelper.toMediaItems(medias);
        UploadFileUtil.uploadImages(list).subscribe(new Consumer<UploadFileUtil.UploadResult>() {
            @Override
            public void accept(UploadFileUtil.UploadResult result) throws Exception {

                // A partial upload submits nothing: the loader is hidden and a failure toast is
                // shown instead.
                if (result.allUploaded)
                    submitComplaint(result.items);
                else {
                    hideLoading();
                    UiUtil.showToast(R.string.upload_appeal_proof_failed);
                }
            }
        });
    }


    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "填写申诉内容";
        super.initHnToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded only once initView has created the picker.
        if (mediaPicker != null)
            mediaPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.ll_complain_reason)
    public void onClickComplainReason() {
        // Each tap reloads the reasons for the chosen type with popDialog true, so the list is
        // never cached here.
        if (selectedAppealType != null)
            mPresenter.loadAppealReasons(selectedAppealType.id, true);
        else
            UiUtil.showToast(R.string.please_choose_appeal_type);
    }

    @OnClick(R.id.ll_complain_type)
    public void onClickComplainType() {
        // An empty cache triggers a reload with popDialog true, so the chooser opens once the
        // types arrive.
        if (appealTypes.isEmpty())
            mPresenter.loadAppealTypes(true, orderNo, String.valueOf(orderState));
        else
            showComplaintTypeDialog(appealTypes);
    }

////////////////////// activity life cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        // Views must be bound before initView fills them, and the intent must be read before
        // initView and initData use the order fields.
        ButterKnife.bind(this);

        fetchDataFromIntent();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected AppealPresenter generatePresenter() {
        return new AppealPresenter();
    }

    @Override
    public void showAppealReasonOptions(List<AppealReasonBean> reasonBeanList, boolean popDialog) {
        // A null or empty list hides the reason row and its divider and clears hasReasons, so
        // neither updateSubmitState nor validateAndUpload asks for a reason.
        if (reasonBeanList == null || reasonBeanList.size() == 0) {
            llComplainReason.setVisibility(View.GONE);
            vLineReason.setVisibility(View.GONE);
            hasReasons = false;
            return;
        }

        hasReasons = true;
        llComplainReason.setVisibility(View.VISIBLE);
        vLineReason.setVisibility(View.VISIBLE);

        List<OptionItem> optionItems = new ArrayList<>();
        if (reasonBeanList != null && reasonBeanList.size() > 0) {
            for (AppealReasonBean reason: reasonBeanList) {
                OptionItem item = new OptionItem(reason.reasonName, reason);
                // Reasons chosen earlier are pre-checked by matching ids.
                if (isReasonSelected(reason))
                    item.checked = true;
                optionItems.add(item);

            }
        }


        new OptionDialog(this).setTitleRes(R.string.choose_complaint_reason)
                .setOptions(optionItems)
                .setMultiSelect(true)
                .setOnSelectedListener(new OptionDialog.OptionSelectedListener() {
                    @Override
                    public void onSelected(List<OptionItem> items) {
                        List<AppealReasonBean> selectedItems = new ArrayList<>();
                        if (items != null && items.size() > 0) {
                            StringBuilder complaintReason = new StringBuilder();
                            // Items with a null label are skipped entirely; the others are
                            // comma-joined for display, e.g. picks "A" and "B" show "A,B".
                            for(OptionItem item : items) {
                                if (item.label != null) {
                                    if (complaintReason.length() > 0) complaintReason.append(",");
                                    complaintReason.append(item.label);
                                    if (item.data instanceof AppealReasonBean)
                                        selectedItems.add((AppealReasonBean) item.data);
                                }
                            }

                            tvComplainReason.setText(complaintReason.toString());
                            updateSubmitState();

                        } else {
                            tvComplainReason.setText("");
                            updateSubmitState();
                        }

                        // selectedReasons now refers to the freshly built list; confirming with
                        // nothing checked leaves it empty.
                        selectedReasons.clear();
                        selectedReasons = selectedItems;

                    }
                })
                .show();

    }

    /**
     * Matches by the long value of the ids; a null id on either side never counts as selected.
     */
    private boolean isReasonSelected(AppealReasonBean bean) {
        boolean selected = false;
        for(AppealReasonBean selectedBean : selectedReasons) {
            if (selectedBean.id == null)
                continue;
            if (bean.id != null && bean.id.longValue() == selectedBean.id.longValue()) {
                selected = true;
                break;
            }
        }

        return selected;
    }

    /**
     * Both extras are Serializable beans read back by fetchDataFromIntent; the product is used
     * only when the order is present too.
     */
    public static Intent createOrderIntent(
            Context context, OrderSupplyDetailBean product, OrderDetailBean order) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        intent.putExtra(EXTRA_PRODUCT, product);


        return intent;
    }

    /**
     * Stores only the offline goods bean and the see-goods flag, under their own keys.
     */
    public static Intent createOfflineGoodsIntent(Context context, OfflineGoodsDetailBean offlineGoodsDetailBean, boolean isSeeGoods) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra(EXTRA_OFFLINE_GOODS_DETAIL, offlineGoodsDetailBean);
        intent.putExtra(EXTRA_IS_OFFLINE_SEE_GOODS, isSeeGoods);

        return intent;
    }

    private void showSubmitSuccess(AppealResponseBean data) {

        ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(this,
                "提示",
                "申诉已提交，预计3天内客服介入，还请耐心等待",
                "我知道了",
                new ButtonDialog.EmptySingleButtonListener() {
                    @Override
                    public void onClickButton() {
                        super.onClickButton();
                        // With a response, it opens the complaint detail for data.id and sets
                        // RESULT_OK with "complain_id"; the screen finishes either way.
                        if (data != null) {

                            startActivity(ComplaintDetailActivity.createIntent(
                                    ComplainActivity.this, data.id, orderNo, true));
                            Intent intent = new Intent();
                            intent.putExtra("complain_id", data.id);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                });

        // The dialog is not shown once the activity is finishing.
        if (!isFinishing())
            dialog.show();
    }

    @Override
    public void showAppealTypeOptions(List<AppealTypeBean> appealTypeBeenList, boolean popDialog)
    {
        // A non-empty list replaces the cache, and the chooser opens only when popDialog is set; a
        // null or empty list shows a server error toast and leaves the cache unchanged.
        if(null != appealTypeBeenList && appealTypeBeenList.size()>0)
        {
            appealTypes.clear();
            appealTypes.addAll(appealTypeBeenList);
            if(popDialog) showComplaintTypeDialog(this.appealTypes);
        } else {
            UiUtil.showToast(R.string.server_error_tip);
        }
    }

}
