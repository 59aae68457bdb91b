/*
 * Shows the details of one quote the user has sent for a purchase request, and offers follow-up
 * actions: re-quoting, calling or messaging the buyer, opening the buyer's shop, and opening the
 * purchase and supply pages. The quote id arrives as an intent extra. onCreate and every enabled
 * ToggleFlags event ask the presenter to load it, and results come back through the
 * PurchaseOrderView callbacks. showOrderPrice stores the shared priceDetails, quotationInfo and
 * purchaseInfo fields, binds the purchase, supply and quote sections, and requests the buyer's
 * member data when the purchase has a buyer id; that data is bound when showBuyerInfo is called.
 * Click handlers read those shared fields, and the call, chat and shop actions first go through
 * updateOrderStatus with a key string that matches the cases onStatusChanged handles.
 */
package com.meldetra.huinongbao.sale.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.contract2.PurchaseOrderContract;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ToggleFlags;
import com.meldetra.huinongbao.helper.ContactDialogs;
import com.meldetra.huinongbao.home.presenter2.SendPriceDetailsPresenter;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.activity.CertificationActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.CircleImageView;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for one sent quote; it implements PurchaseOrderContract.PurchaseOrderView, whose
 * callbacks below are how loaded data and action results enter the screen.
 */
@Deprecated
public class SendPriceDetailsActivity extends BaseMVPActivity<SendPriceDetailsPresenter>
        implements PurchaseOrderContract.PurchaseOrderView {
    /**
     * Key shared by buildIntent, which writes the quote id, and onCreate, which reads it back;
     * both must use it or the id is lost.
     */
    private static final String EXTRA_QUOTE_ID = "quote_id";

    /**
     * Operation panel, shown only when the quote's state is 1; showOrderPrice toggles it together
     * with the re-quote button.
     */
    @BindView(R.id.ll_op)
    LinearLayout commonly;
    @BindView(R.id.desc)
    TextView descTv;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.ll_bc)
    LinearLayout ll_bc;
    @BindView(R.id.obtain_time)
    TextView obtain_time;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_purchase_address)
    LinearLayout ll_purchase_address;

    @BindView(R.id.left_image)
    ImageView leftImage;

    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.left_tv)
    TextView leftTv;

    @BindView(R.id.right_view)
    ImageView right_view;

    @BindView(R.id.right_image)
    ImageView rightImage;

    @BindView(R.id.supply_stauts)
    TextView supply_stauts;

    @BindView(R.id.supply_name)
    TextView supply_name;

    @BindView(R.id.supply_cate)
    TextView supplyCate;

    @BindView(R.id.image_ic)
    ImageView imageIc;
    /**
     * Bound to btn_stop, the phone consultation button.
     */
    @BindView(R.id.btn_stop)
    HnUIRoundLinearLayout rightLy;
    /**
     * Bound to btn_xg, the in-app message button; bindMemberInfo hides it when the purchase
     * carries no buyer id.
     */
    @BindView(R.id.btn_xg)
    HnUIRoundLinearLayout leftLy;
    @BindView(R.id.purchase_stauts)
    TextView purchase_stauts;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.img_icon_id)
    CircleImageView imgIconId;

    @BindView(R.id.tv_name_id)
    TextView tvNameId;

    @BindView(R.id.tv_name_person)
    TextView tvNamePerson;

    @BindView(R.id.tv_cate_s)
    TextView tvCateS;

    @BindView(R.id.tv_price_c)
    TextView tv_price_c;

    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.purchase_title)
    TextView purchase_title;
    @BindView(R.id.image_purchase_back)
    ImageView image_purchase_back;
    /**
     * Re-quote button; showOrderPrice hides it for quote state 1 and for purchase states 2 and 5.
     */
    @BindView(R.id.btn_replyPrice)
    HnUIRoundLinearLayout btn_replyPrice;

    /**
     * Supply row; bindPurchaseDetails hides it until supply info is present and disables it when
     * that supply is not in state 0.
     */
    @BindView(R.id.details_rl_name)
    RelativeLayout detailsRlName;
    @BindView(R.id.details_name_tv)
    RelativeLayout detailsNametv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.fragment_op)
    FrameLayout fragment_op;
    @BindView(R.id.img_cert_person)
    ImageView imgCertPerson;
    @BindView(R.id.img_cert_company)
    ImageView imgCertCompany;
    @BindView(R.id.img_cert_area)
    ImageView imgCertArea;
    @BindView(R.id.img_buyer_protection)
    ImageView imgBuyerProtection;

    /**
     * Read once from the intent in onCreate and reused for every reload triggered by ToggleFlags.
     */
    private String quoteId;

    /**
     * These three are assigned together only in showOrderPrice; quotationInfo and purchaseInfo are
     * the nested parts of priceDetails and stay null until the first load reports back.
     */
    private PriceDetailsDTO priceDetails;// 报价详情实体
    private PriceDetailsDTO.PurchaseInfoBean purchaseInfo;// 采购信息
    private PriceDetailsDTO.QuotationInfoBean quotationInfo;// 报价信息

    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy; setting it to null there
     * makes a second destroy skip unbind.
     */
    private Unbinder unbinder;
    //会员店数据
    private HnUserBean hnUser;

    private static final String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    /**
     * Builds the launch intent; the quote id goes in under EXTRA_QUOTE_ID and is not checked here
     * or in onCreate before reaching the presenter.
     */
    public static Intent buildIntent(Context context, String quoteId) {
        Intent intent = new Intent(context, SendPriceDetailsActivity.class);
        intent.putExtra(EXTRA_QUOTE_ID, quoteId);
        return intent;
    }

    @Override
    protected void initHnToolbar() {
        // A fresh config is filled in before super.initHnToolbar runs: the title, and a menu shown
        // with its dot.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "发出报价详情";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_price_details);
        // Views are bound before any load is requested, because the presenter callbacks write
        // straight into the bound fields.
        unbinder = ButterKnife.bind(this);
        // Registering lets onEvent reload the quote; it is paired with the unregister in
        // onDestroy.
        EventBusHelper.register(this);
        initHnToolbar();
        // Without an intent no load is requested and the layout keeps its defaults; with an intent
        // but no extra, quoteId is null and is still passed to loadOrder.
        if (getIntent() != null) {
            quoteId = getIntent().getStringExtra(EXTRA_QUOTE_ID);
            mPresenter.loadOrder(this, quoteId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps ToggleFlags events from reaching a destroyed screen; unbinding
        // afterwards drops the view references.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe
    public void onEvent(ToggleFlags toggleFlags) {
        // Only an enabled flag reloads the same quoteId; a disabled one is ignored. A reload
        // passes through showOrderPrice again, so every section is rebound from the fresh data.
        boolean enabled = toggleFlags.getEnabled();
        if (enabled) {
            mPresenter.loadOrder(this, quoteId);
        }
    }

    private void resetPending() {
    }

    @OnClick({R.id.btn_replyPrice, R.id.btn_stop, R.id.btn_xg,
              R.id.details_name_tv, R.id.details_rl_name, R.id.rl_info})
    public void setOnClick(View view) {
        // Each case reads fields filled by showOrderPrice, and some also read hnUser, which is
        // filled by showBuyerInfo.
        switch (view.getId()) {
            case R.id.btn_replyPrice://重新报价
                // When both the purchase end time and the quote's current time are positive, the
                // purchase must be in state 1 and not yet past its end. For example, end 1000 and
                // current 900 give left 100, so the order is submitted; current 1100 gives -100
                // and the invalid-purchase dialog. If either time is zero or less, only state 1 is
                // checked.
                if (purchaseInfo.getEndTime() > 0 && quotationInfo.getCurrentTime() > 0) {
                    long left = purchaseInfo.getEndTime() - quotationInfo.getCurrentTime();
                    if (purchaseInfo.getState() == 1 && left > 0) {
                        mPresenter.submitOrder(this, priceDetails);
                    } else {
                        showInvalidPurchaseDialog();
                    }
                } else {
                    if (purchaseInfo.getState() == 1) {
                        mPresenter.submitOrder(this, priceDetails);
                    } else {
                        showInvalidPurchaseDialog();
                    }
                }
                break;
            case R.id.btn_stop: // 电话咨询
                // Calling needs a non-empty phone on the purchase and loaded member data; the
                // request carries the member's id, and the key "call" selects the branch in
                // onStatusChanged that starts the call.
                if (quotationInfo != null) {
                    if (!"".equals(StringUtils.valueOf(purchaseInfo.getTelPhone())) && hnUser != null) {
                        mPresenter.updateOrderStatus("call", hnUser.getHnUserId());
                    } else {
                        UiUtil.showToast(R.string.tel_error);
                    }
                }
                break;
            case R.id.btn_xg: // 站内信
                // Chat targets the purchase's buyer id; an id of zero or less shows a toast
                // instead, and "chat" selects the branch in onStatusChanged that sends the quote
                // message.
                if (purchaseInfo != null) {
                    long hnUserId = purchaseInfo.getHnUserId();
                    if (hnUserId > 0) {
                        mPresenter.updateOrderStatus("chat", hnUserId);
                    } else {
                        UiUtil.showToast(R.string.consult_error);
                    }
                }
                break;
            case R.id.details_name_tv: //查看采购详情
                // Purchase detail opens only for state 1, or for state 5 when the purchase is not
                // deleted; the id is passed as a string under "purchaseId".
                if (purchaseInfo != null && (purchaseInfo.getState() == 1 || (purchaseInfo.getState() == 5 && purchaseInfo.getIsdeleted() == 0))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("purchaseId", String.valueOf(purchaseInfo.getId()));
                    UiUtil.startActivityWithExtras(this, PurchaseDetailActivity.class, bundle);
                }
                break;
            case R.id.details_rl_name:
                // Supply detail needs supply info with a positive id; bindPurchaseDetails also
                // disables this row when the supply is not in state 0.
                if (priceDetails != null && priceDetails.getSupplyInfo() != null && priceDetails.getSupplyInfo().getSupplyId() > 0) {
                    SupplyUtil.gotoSupplyDetail(this, StringUtils.valueOf(priceDetails.getSupplyInfo().getSupplyId()));
                }
                break;
            case R.id.rl_info: //进入会员店
                // Needs member data with a positive id; "shop" selects the branch in
                // onStatusChanged that opens the shop page.
                if (hnUser != null && hnUser.getHnUserId() > 0) {
                    mPresenter.updateOrderStatus("shop", hnUser.getHnUserId());
                }
                break;
        }
    }

    @Override
    protected SendPriceDetailsPresenter generatePresenter() {
        return new SendPriceDetailsPresenter();
    }

    @Override
    public void showBuyerInfo(HnUserBean hnUser) {
        // Stores the member data that the call and shop actions use, then rebinds the member
        // section with it.
        this.hnUser = hnUser;
        bindMemberInfo();
    }

    @Override
    public void showOrderDetail(PurchaseDTO purchaseDTO) {
        // The whole purchase is saved as JSON under "save_purchase_bean" before the supply release
        // flow starts.
        String putJson = JSON.toJSONString(purchaseDTO);
        PrefsUtils2.putValue(this, "save_purchase_bean", putJson);
        Logger.debug("devtag", "保存待报价的数据：" + putJson);
        // Category and breed come from this screen's purchaseInfo, not from the purchaseDTO
        // argument; the breed id is set only when positive, and the breed name only when it is
        // also non-empty.
        BreedDTO breedDTO = new BreedDTO();
        breedDTO.setCateId(purchaseInfo.getCateId());
        breedDTO.setCateName(purchaseInfo.getCateName());
        if (purchaseInfo.getBreedId() > 0) {
            breedDTO.setBreedId(purchaseInfo.getBreedId());
            if (!StringUtils.isEmpty(purchaseInfo.getBreedName())) {
                breedDTO.setName(purchaseInfo.getBreedName());
            }
        }
        SupplyUtil.getInstance().releaseBefore504(this, breedDTO, true);
        // 统计
        HashMap<String, String> map = new HashMap<>();
        // The supply_click event records the quote guide as where supply publishing was entered
        // from.
        map.put("from", "报价引导");
        StatisticsHelper.sendEventWithMap("supply_click", map);
    }

    @Override
    public void showOrderNote(String message) {
        // Two-button dialog showing the message it receives; only the right button has an action
        // here, opening certification and logging a certify_click event.
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip),
                message,
                getString(R.string.no_quote),
                getString(R.string.to_verify), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        UiUtil.startActivity(SendPriceDetailsActivity.this,
                                CertificationActivity.class);
                        // 统计
                        HashMap<String, String> map = new HashMap<>();
                        map.put("from", "发报价超3条");
                        StatisticsHelper.sendEventWithMap("certify_click", map);
                    }
                }).show();
    }

    @Override
    public void showOrderTip(String message) {
        // The message argument is not displayed; the text comes from send_purchase_limit. Only the
        // right button acts, opening the VIP purchase page in a web view.
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip),
                getString(R.string.send_purchase_limit),
                getString(R.string.no_quote),
                getString(R.string.buy_vip), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        Intent intent = new Intent(SendPriceDetailsActivity.this, BaseWebViewActivity.class);
                        intent.putExtra("url", ServerUrls.BUY_VIP_URL);
                        startActivity(intent);
                    }
                }).show();
    }

    @Override
    public void onOrderStart() {
        // Starts the login screen with no flags, so this screen stays on the back stack beneath
        // it.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onOrderEnd() {
        // The re-quote editor receives the quote id, its purchase id and the buyer id; nothing
        // opens before the first load has set priceDetails.
        if (priceDetails != null) {
            Intent intent = new Intent(this, PublishPriceActivity.class);
            intent.putExtra("quotationId", priceDetails.getQuotationInfo().getId());
            intent.putExtra("purchaseid", priceDetails.getQuotationInfo().getPurchaseInfoId());
            intent.putExtra("hnUserId", priceDetails.getQuotationInfo().getBuyUserId());
            startActivity(intent);
        }
    }

    @Override
    public void onStatusChanged(String message, long hnUserId) {
        // Switches on the same key strings that the click handlers pass to updateOrderStatus; any
        // other string does nothing.
        switch (message) {
            case "chat":
                sendPriceMessage(hnUserId);
                break;
            case "shop":
                // The shop URL is SHOP_URL with the member id appended, and the intent carries
                // FLAG_ACTIVITY_NEW_TASK.
                if (hnUser != null && hnUser.getHnUserId() > 0) {
                    Intent intent = new Intent(this, BaseWebViewActivity.class);
                    intent.putExtra("url", ServerUrls.SHOP_URL + hnUser.getHnUserId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case "call":
                // The call record ties the call to this quote (business id, plus the
                // SENDOFFERDETAIL page type) and to the purchase's buyer id and phone; the quote's
                // own phone is passed separately to CallPhoneHelper.
                if (quotationInfo == null) return;
                CallPhoneDTO phoneDTO = new CallPhoneDTO();
                phoneDTO.setBusinessId(quotationInfo.getId() + "");
                phoneDTO.setBusinessType(PageType.SENDOFFERDETAIL.getCode());
                phoneDTO.setHnUserId(purchaseInfo.getHnUserId() + "");
                phoneDTO.setMobile(purchaseInfo.getTelPhone());
                CallPhoneHelper mCallPhoneHelper = new CallPhoneHelper(this, phoneDTO, StringUtils.valueOf(quotationInfo.getTelPhone()));
                mCallPhoneHelper.start();
                resetPending();
                break;
        }
    }

    @Override
    public void showOrderMessage(String title, String message) {
        // Title and message go straight to the shared contact-permission dialog.
        ContactDialogs.showContactPermissionDialog(this, title, message, 2);
    }

    @Override
    public void showOrderPrice(PriceDetailsDTO priceDetails) {
        // All three shared fields are replaced before any binding, so the sections below read only
        // this load's details.
        this.priceDetails = priceDetails;
        quotationInfo = this.priceDetails.getQuotationInfo();
        purchaseInfo = this.priceDetails.getPurchaseInfo();
        // Quote state 1 shows the operation panel and removes the re-quote button together with
        // its click listener. Otherwise the panel hides, and re-quote shows unless the purchase
        // state is 2 or 5.
        if (quotationInfo.getState() == 1) {
            commonly.setVisibility(View.VISIBLE);
            btn_replyPrice.setVisibility(View.GONE);
            btn_replyPrice.setOnClickListener(null);
        } else {
            commonly.setVisibility(View.GONE);
            if (purchaseInfo.getState() == 2 || purchaseInfo.getState() == 5) {
                btn_replyPrice.setVisibility(View.GONE);
            } else {
                btn_replyPrice.setVisibility(View.VISIBLE);
            }
        }
        // With no buyer id, no member request is made and bindMemberInfo runs at once. On a first
        // load hnUser is still null, so it falls back to the purchase's link name.
        if (purchaseInfo.getHnUserId() == 0) {
            bindMemberInfo();
        } else {
            mPresenter.loadOrderDetail(purchaseInfo.getHnUserId());
        }
        // Purchase details are bound at once. Member info arrives later through showBuyerInfo.
        bindPurchaseDetails();
    }

    //绑定采购信息
    private void bindPurchaseDetails() {
        // The title joins the category and breed names with a space, each passed through
        // StringUtils.valueOf.
        String title = "";
        title = String.format("%s %s", StringUtils.valueOf(purchaseInfo.getCateName()), StringUtils.valueOf(purchaseInfo.getBreedName()));
        purchase_title.setText(title);
        // getPurchaseStatusText sets the badge visible as a side effect and is called here before
        // the GONE is applied, so an empty status still ends up hidden.
        if (TextUtils.isEmpty(getPurchaseStatusText())) {
            purchase_stauts.setVisibility(View.GONE);
        } else {
            purchase_stauts.setVisibility(View.VISIBLE);
            purchase_stauts.setText(getPurchaseStatusText());
        }
        if (purchaseInfo.getState() == 5 && purchaseInfo.getIsdeleted() == 1) {
            image_purchase_back.setVisibility(View.GONE);
            tvPrice.setVisibility(View.INVISIBLE);
        }
        // State 2 shows the rejection time and reason where other states show the update time and
        // the quality requirements.
        if (purchaseInfo.getState() == 2) {
            image_purchase_back.setVisibility(View.GONE);
            tvPrice.setVisibility(View.INVISIBLE);
            tvTime.setText(String.format("驳回时间：%s", DateUtils2.formatTime("yyyy-MM-dd HH:mm", purchaseInfo.getCheckTime())));
            tvCateS.setText(String.format("驳回原因：%s", StringUtils.valueOf(purchaseInfo.getAuditFailReason())));
        } else {
            image_purchase_back.setVisibility(View.VISIBLE);
            String specif = purchaseInfo.getSpecifications();
            String explanation = purchaseInfo.getExplanation();
            // Merges specifications and explanation: "A" and "B" become "A,B"; if only one is
            // present, that one is kept; if neither is, the result is empty and the placeholder
            // text below is used.
            if (StringUtils.isEmpty(specif) && !StringUtils.isEmpty(explanation)) {
                specif = explanation;
            } else if (!StringUtils.isEmpty(specif) && StringUtils.isEmpty(explanation)) {
                // 只有规格时保持不变
            } else if (!StringUtils.isEmpty(specif) && !StringUtils.isEmpty(explanation)) {
                specif += "," + explanation;
            } else {
                specif = "";
            }
            if (StringUtils.isEmpty(specif)) {
                tvCateS.setText("品质要求：电话/在线沟通");
            } else {
                tvCateS.setText(String.format("品质要求：%s", specif));
            }
            tvPrice.setVisibility(View.VISIBLE);
            // A positive quantity shows frequency, formatted quantity and unit: frequency "W" with
            // quantity 20 gives "每周采购 " followed by the formatted 20 and the unit. Zero or less
            // shows 面议.
            if (purchaseInfo.getQty() > 0) {
                tvPrice.setText(String.format("%s %s%s", getFrequencyText(), NumberFormatUtil.formatTrimmed(purchaseInfo.getQty()), StringUtils.valueOf(purchaseInfo.getMeasureUnit())));
            } else {
                tvPrice.setText("面议");
            }
            tvTime.setText(String.format("更新时间：%s", DateUtils2.getTimeAgo(purchaseInfo.getOperateTime())));
        }
        //供应信息
        PriceDetailsDTO.SupplyInfoBean supplyInfo = priceDetails.getSupplyInfo();
        // The row is hidden first, so a load without supply info clears a row left visible by an
        // earlier load.
        detailsRlName.setVisibility(View.GONE);
        if (supplyInfo != null) {
            detailsRlName.setVisibility(View.VISIBLE);
            String urlOrg = "";
            if (supplyInfo.getSupplyPictureList() != null) {
                // The last picture with type 1 wins; if there is none, urlOrg stays empty and only
                // IMAGE_HOST is requested, with common_photo as placeholder and error image.
                for (PriceDetailsDTO.SupplyInfoBean.SupplyPictureListBean pictureListBean : supplyInfo.getSupplyPictureList()) {
                    if (pictureListBean.getPictureType() == 1) {
                        urlOrg = pictureListBean.getUrlOrg();
                    }
                }
                ImageLoadUtil.displayImage(ServerUrls.IMAGE_HOST + urlOrg, imageIc, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
            } else {
                imageIc.setImageResource(R.drawable.common_photo);
            }
            supply_name.setText(String.format("%s %s", StringUtils.valueOf(supplyInfo.getCateName()), StringUtils.valueOf(supplyInfo.getBreedName())));
            List<PriceDetailsDTO.SupplyInfoBean.SupplySpecifListBean> sinfoList = supplyInfo.getSupplySpecifList();
            if (sinfoList != null) {
                StringBuilder sb = new StringBuilder();
                // Every spec field is followed by a space; a non-null but empty list leaves
                // supplyCate's visibility as it was.
                for (PriceDetailsDTO.SupplyInfoBean.SupplySpecifListBean specifListBean : sinfoList) {
                    sb.append(specifListBean.getField()).append(" ");
                }
                if (!StringUtils.isEmpty(StringUtils.valueOf(sb.toString()))) {
                    supplyCate.setVisibility(View.VISIBLE);
                    supplyCate.setText(sb);
                }
            } else {
                supplyCate.setVisibility(View.GONE);
            }
            // Any supply state other than 0 shows it as off the shelf, disables the row and hides
            // its arrow; state 0 shows it as on sale and re-enables the row.
            if (supplyInfo.getState() != 0) {
                detailsRlName.setEnabled(false);
                detailsRlName.setClickable(false);
                right_view.setVisibility(View.GONE);
                supply_stauts.setText("已下架");
            } else {
                detailsRlName.setEnabled(true);
                detailsRlName.setClickable(true);
                supply_stauts.setText("销售中");
                right_view.setVisibility(View.VISIBLE);
            }
        }
        //报价信息
        if (quotationInfo != null) {
            // The unit comes from the supply when supply info exists, otherwise from the
            // purchase's measure unit; with unit "斤" the text is the formatted price followed by
            // "元/斤", and with no unit just "元". A price of zero or less shows 面议.
            if (quotationInfo.getPrice() > 0) {
                if (purchaseInfo != null) {
                    String unit = "";
                    if (supplyInfo != null) {
                        unit = supplyInfo.getUnit();
                    } else {
                        if (purchaseInfo != null) {
                            unit = StringUtils.valueOf(purchaseInfo.getMeasureUnit());
                        }
                    }
                    if (TextUtils.isEmpty(unit)) {
                        tv_price_c.setText(String.format("%s元", NumberFormatUtil.formatTrimmed(quotationInfo.getPrice())));
                    } else {
                        tv_price_c.setText(String.format("%s元/%s", NumberFormatUtil.formatTrimmed(quotationInfo.getPrice()), StringUtils.valueOf(unit)));
                    }
                } else {
                    tv_price_c.setText("面议");
                }
            } else {
                tv_price_c.setText("面议");
            }
            // The address and supplementary note rows hide when their text is empty.
            if (TextUtils.isEmpty(StringUtils.valueOf(quotationInfo.getPlaceName()))) {
                ll_purchase_address.setVisibility(View.GONE);
            } else {
                ll_purchase_address.setVisibility(View.VISIBLE);
                addressTv.setText(StringUtils.valueOf(quotationInfo.getPlaceName()));
            }
            obtain_time.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", quotationInfo.getCreateTime()));
            if (TextUtils.isEmpty(StringUtils.valueOf(quotationInfo.getQuotationContent()))) {
                ll_bc.setVisibility(View.GONE);

            } else {
                ll_bc.setVisibility(View.VISIBLE);
                descTv.setText(StringUtils.valueOf(quotationInfo.getQuotationContent()));
            }
        }
    }

    // 得到采购状态描述信息
    private String getPurchaseStatusText() {
        // Maps the purchase state to a label: 1 is purchasing, 2 is not_pass, and 5 is split by
        // the deleted flag into invalided or deadline. Any other state gives an empty string,
        // which the caller uses to hide the badge.
        String state = "";
        purchase_stauts.setVisibility(View.VISIBLE);
        if (purchaseInfo.getState() == 1) {
            state = getResources().getString(R.string.purchasing);
        } else if (purchaseInfo.getState() == 2) {
            state = getResources().getString(R.string.not_pass);
        } else if (purchaseInfo.getState() == 5) {
            if (purchaseInfo.getIsdeleted() == 1) {
                state = getResources().getString(R.string.invalided);
            } else {
                state = getResources().getString(R.string.deadline);
            }
        }
        return state;
    }

    // 得到采购频率
    private String getFrequencyText() {
        // The frequency codes D, W and M map to daily, weekly and monthly labels; missing purchase
        // info or any other code gives plain "采购".
        if (purchaseInfo == null) return "采购";
        String frequency = StringUtils.valueOf(purchaseInfo.getFrequent());
        String frequencyText = "采购";
        if (frequency.equals("D")) {
            frequencyText = "每天采购";
        } else if (frequency.equals("W")) {
            frequencyText = "每周采购";
        } else if (frequency.equals("M")) {
            frequencyText = "每月采购";
        }
        return frequencyText;
    }

    @SuppressLint("DefaultLocale")
    private void bindMemberInfo() {
        // Without member data, only the purchase's link name is shown in the name field.
        if (hnUser != null) {
            // The chat button needs a buyer id on the purchase, the same id the btn_xg handler
            // checks.
            if (purchaseInfo.getHnUserId() > 0) {
                leftLy.setVisibility(View.VISIBLE);
            } else {
                leftLy.setVisibility(View.GONE);
            }
            ImageLoadUtil.displayImage(ServerUrls.IMAGE_HOST + hnUser.getHeadPic(), imgIconId, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
            String linkMan = "";
            if (!TextUtils.isEmpty(hnUser.getLinkMan())) {
                linkMan = hnUser.getLinkMan();
            }
            tvNameId.setText(linkMan);
            String names = "";
            // Identity tag names are joined with "/" and the trailing slash is dropped: tags A and
            // B give "A/B", shown as "（A/B）"; with no tags the field is blank.
            List<DictEntity> identityTag = hnUser.getIdentityTag();
            if (identityTag != null && identityTag.size() > 0) {
                for (DictEntity dictEntity : identityTag) {
                    names += dictEntity.getName() + "/";
                }
                if (!TextUtils.isEmpty(names)) {
                    names = names.substring(0, names.length() - 1);
                }
            } else {
                names = "";
            }
            tvNamePerson.setText(names.isEmpty() ? names : "（" + names + "）");
            Date regDate = new Date(hnUser.getCreateTime());
            Date nowDate = new Date(System.currentTimeMillis());
            DateUtils2.getDaysBetween(regDate, nowDate);
            hnUser.getCertificationInfo();
            // Each certification badge and the buyer-protection icon gets a fixed drawable.
            imgCertPerson.setImageResource(R.drawable.certification_shirencer);
            imgCertCompany.setImageResource(R.drawable.certified_company);
            imgCertArea.setImageResource(R.drawable.certified_area);
            imgBuyerProtection.setImageResource(R.drawable.icon_buyer_protection);
        } else {
            if (purchaseInfo != null) {
                tvNameId.setText(StringUtils.valueOf(purchaseInfo.getLinkName()));
            }
        }
    }

    /**
     * 发送报价信息（供应信息）
     */
    private void sendPriceMessage(Long hnUserId) {
        resetPending();
        // Returns early when the target id or the quote id renders as empty text, or when quote
        // info is missing.
        if (StringUtils.valueOf(hnUserId).trim().isEmpty()) {
            return;
        }
        if (quotationInfo == null) return;
        if (StringUtils.valueOf(quotationInfo.getId()).trim().isEmpty()) return;
        if ("".equals(StringUtils.valueOf(hnUserId).trim())) {
            return;
        }
        // The attachment carries the quote id, price and both user ids. Unit, title and icon come
        // from the supply when present; otherwise only the unit is taken, from the purchase.
        QuotePriceLinkAttachment attachment = new QuotePriceLinkAttachment();
        attachment.setQuoteId(StringUtils.valueOf(quotationInfo.getId()));
        attachment.setPrice(quotationInfo.getPrice());
        attachment.setBuyerId(StringUtils.valueOf(quotationInfo.getBuyUserId()));
        attachment.setSellerId(StringUtils.valueOf(quotationInfo.getSaleUserId()));
        if (priceDetails != null && priceDetails.getSupplyInfo() != null) {
            PriceDetailsDTO.SupplyInfoBean supplyInfo = priceDetails.getSupplyInfo();
            attachment.setUnit(StringUtils.valueOf(supplyInfo.getUnit()));
            attachment.setSupplyTitle(StringUtils.valueOf(supplyInfo.getTitle()));
            List<PriceDetailsDTO.SupplyInfoBean.SupplyPictureListBean> pictures = supplyInfo.getSupplyPictureList();
            if (pictures != null && pictures.size() > 0) {
                // The icon is the first picture's 400 URL, turned into a full address by
                // FilePrefixUtil.getImageUrl.
                attachment.setSupplyIcon(FilePrefixUtil.getImageUrl(StringUtils.valueOf(pictures.get(0).getUrl400())));
            }
        } else {//添加单位
            if (purchaseInfo != null) {
                attachment.setUnit(StringUtils.valueOf(purchaseInfo.getUnit()));
            }
        }
        // 构建消息跳转匹配id
        attachment.setJumpPage("sendPriceDetail");
        // The P2P custom message is addressed to IM_ACCOUNT_PREFIX plus the trimmed user id, and
        // the chat is opened with that message already attached.
        IMMessage impsMsg = MessageBuilder.createCustomMessage(ServerUrls.IM_ACCOUNT_PREFIX + StringUtils.valueOf(hnUserId).trim(),
                                                               SessionTypeEnum.P2P, attachment);
        impsMsg.setContent("welcome_tips_sendPrice");
        ImSessionHelper.openChatWithMessage(this, StringUtils.valueOf(hnUserId).trim(), impsMsg);
        // 统计
        HashMap<String, String> map = new HashMap<>();
        // chat_click records the source, the purchase's category name under "cate_id", and the
        // target user id.
        map.put("from", "发出的报价");
        if (purchaseInfo != null) {
            map.put("cate_id", purchaseInfo.getCateName());
        }
        map.put("targetUser", StringUtils.valueOf(hnUserId));
        StatisticsHelper.sendEventWithMap("chat_click", map);
    }

    //显示采购失效弹提示dialog
    private void showInvalidPurchaseDialog() {
        // Informational only: both callbacks are empty, so confirming or cancelling just closes
        // the dialog.
        ButtonDialog.createOneButtonWithTitle(this, "提示", "本条采购已失效，无法报价！", "确定", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onClickButton() {
            }
        }).show();
    }
}
