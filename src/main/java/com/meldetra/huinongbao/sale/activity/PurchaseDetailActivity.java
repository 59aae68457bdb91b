/*
 * Shows one purchase request (a buyer's want-to-buy post) and lets the viewer quote on it, contact
 * the publisher or manage it if they own it. onCreate binds views, registers for bus events, wires
 * the recommendation list and call button in findViews, then init reads the login ticket and
 * purchaseId and asks the presenter for the detail through finishPurchase. The presenter answers
 * through the PurchaseDetailView callbacks: showPurchaseDetail stores purchaseDetail, purchase and
 * hasQuoted and then binds the page, and showPriceInfo fills the quotation card and priceDetails.
 * Contact actions first ask loadPurchaseStatus with a type string, and onActionSuccess routes by
 * that type. Later reloads go through refreshDetail, driven by login results and bus events.
 */
package com.meldetra.huinongbao.sale.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.LabelPair;
import com.meldetra.huinongbao.event.PairEvent;
import com.meldetra.huinongbao.event.Sentinel;
import com.meldetra.huinongbao.event.ToggleState;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.helper.ContactDialogs;
import com.meldetra.huinongbao.home.model.bean.PurchaseWebEntity;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.mine.activity.CertificationActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.mvvm.utils.SpanUtils;
import com.meldetra.huinongbao.contract2.PurchaseDetailContract;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.home.presenter2.PurchasePresenter;
import com.meldetra.huinongbao.adapter2.PurchaseListAdapter;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseCheckVipBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDetailResponseDTO45;
import com.meldetra.huinongbao.sale.model.bean.PurchaseQuotationStaffBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseSpeciListBean;
import com.meldetra.huinongbao.sale.model.bean.QuotationStaffBean;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.TipNavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.InputDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.misc.CircleImageView;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PurchaseDetailActivity extends BaseMVPActivity<PurchasePresenter> implements View.OnClickListener, PurchaseDetailContract.PurchaseDetailView {
    /**
     * On RESULT_OK this code sets pendingQuote and reloads with the loading view, so the next
     * bindPurchaseDetail submits the quote the user started before logging in; showStepIndex and
     * handleQuoteClick start login with it.
     */
    private static final int REQUEST_LOGIN = 123;
    /**
     * On RESULT_OK onActivityResult reloads the detail without the loading view.
     */
    private static final int REQUEST_REFRESH = 125;
    private static final int REQUEST_CODE_126 = 126;
    private static final int REQUEST_CODE_127 = 127;

    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.btn_tel) LinearLayout mBtnTel;
    @BindView(R.id.btn_online_msg) LinearLayout mBtnOnlineMsg;
    @BindView(R.id.ll_purchase_id) LinearLayout ll_purchase_id;
    @BindView(R.id.ll_purchase_name) LinearLayout ll_purchase_name;
    @BindView(R.id.ll_purchase_num) LinearLayout ll_purchase_num;
    @BindView(R.id.ll_purchase_address) LinearLayout ll_purchase_address;
    @BindView(R.id.ll_specification_id) LinearLayout llSpecification;
    @BindView(R.id.add_content) TextView descTv;
    @BindView(R.id.title_user_name) TextView mTextUserName;
    @BindView(R.id.address) TextView mTextAddress;
    @BindView(R.id.goods_name) TextView mTextGoodsName;
    @BindView(R.id.purchase_address) TextView mTextGoodsAddress;
    @BindView(R.id.goods_specification) TextView mTextGoodsSpecification;
    @BindView(R.id.lay_btn) LinearLayout mLayBtn;
    @BindView(R.id.lay_btn_c) LinearLayout mLayBtnC;
    @BindView(R.id.tv_quote_btn) TextView tvQuoteBtnStr;
    @BindView(R.id.lay_user_info) ConstraintLayout mLayPublisherInfo;
    @BindView(R.id.icon) CircleImageView mImgHeader;
    @BindView(R.id.tv_num_id) TextView tvNumId;
    @BindView(R.id.obtain_time) TextView obtain_time;
    @BindView(R.id.tv_price_unit) TextView tv_price_unit;
    @BindView(R.id.tv_price_c) TextView tv_price_c;
    @BindView(R.id.tv_purchase_address) TextView purchaseAddress;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_userName) TextView tv_userName;
    @BindView(R.id.tv_distance) TextView tvDistance;
    @BindView(R.id.btn_right) HnUIRoundLinearLayout btn_right;
    @BindView(R.id.btn_left) HnUIRoundLinearLayout btn_left;
    @BindView(R.id.purchase_status) TextView purchase_status;
    @BindView(R.id.right_image) ImageView right_image;
    @BindView(R.id.right_tv) TextView right_tv;
    @BindView(R.id.tvUserTitle) TextView tvUserTitle;
    @BindView(R.id.send_price_details) View sendPriceDetails;
    @BindView(R.id.left_image) ImageView left_image;
    @BindView(R.id.fl_content_t) FrameLayout flcontent;
    @BindView(R.id.linear_recommend) LinearLayout linear_recommend;
    @BindView(R.id.left_tv) TextView left_tv;
    @BindView(R.id.supply_name) TextView supply_name;
    @BindView(R.id.image_ic) ImageView imageIc;
    @BindView(R.id.details_rl_name) ConstraintLayout detailsRlName;
    @BindView(R.id.purchase_id) TextView purchase_id;
    @BindView(R.id.is_vip_no_data) View is_vip_no_data;
    @BindView(R.id.item_title) TextView item_title;
    @BindView(R.id.supply_cate) TextView supplyCate;
    @BindView(R.id.purchase_detail_item) View purchase_detail_item;
    @BindView(R.id.no_vip_tips) TextView no_vip_tips;
    @BindView(R.id.show_all) TextView show_all;
    @BindView(R.id.purchase_teacher) View purchase_teacher;
    @BindView(R.id.supply_stauts) TextView supply_stauts;
    @BindView(R.id.img_cert_area) ImageView imgCertArea;
    @BindView(R.id.img_cert_company) ImageView imgCertCompany;
    @BindView(R.id.img_cert_iv) ImageView imgCertPersonIv;
    @BindView(R.id.tv_identity) TextView tvIdentity;
    @BindView(R.id.img_buyer_protection) ImageView imgBuyerProtection;
    @BindView(R.id.tv_join_hn_day) TextView tvJoinHnDay;

    private Unbinder unbinder;


    /**
     * Read from the "purchaseId" intent extra in init; the recommendation list starts new
     * instances of this screen with that same extra. It keys every presenter request, share, chat
     * card and statistics event.
     */
    public String purchaseId;

    /**
     * Taken from detail.getQuotationAdvice on each load; its isShow flag picks the branch in
     * bindQuotationAdvice, and openQuotationList sets it to true.
     */
    private PurchaseQuotationStaffBean quotationAdvice;
    /**
     * Holds recommended purchases pushed in by showWebEntities; a tap on an item opens another
     * detail screen.
     */
    PurchaseListAdapter recommendAdapter;

    /**
     * The purchase DTO of purchaseDetail; null until the first showPurchaseDetail. Click handlers
     * and binders read it directly.
     */
    PurchaseDTO purchase;

    /**
     * Set only in showPriceInfo; startChat passes it to sendChatMessage, which returns early when
     * it is still null.
     */
    PriceDetailsDTO priceDetails;

    /**
     * Whole response from the last showPurchaseDetail; replaced on every reload, and source of
     * quotation id, server time, register days and badge flags.
     */
    public PurchaseDetailResponseDTO45 purchaseDetail;
    /**
     * Cleared in init; set by a ToggleState event, and when set onStop posts the purchase as a
     * LabelPair "4" event.
     */
    private boolean needsRefresh;
    /**
     * Province plus city text set in bindPublisherInfo; updateDistance adds the distance text
     * after it, so it must be set before the location callback arrives.
     */
    private String address;
    /**
     * Filled from the quotation's supply info in showPriceInfo; the details_rl_name click opens
     * that supply.
     */
    private String supplyId;
    /**
     * Login ticket read once in init and passed to each presenter request that takes one.
     */
    private String sessionToken;
    private int count;
    /**
     * Copied from purchaseDetail.isQuotation on every load; it switches the quote button, the call
     * and chat buttons, shop access and what handleQuoteClick does.
     */
    private boolean hasQuoted = false;
    private long clickTime = 0L;
    /**
     * Set when login returns RESULT_OK; the next non-owner bind then submits the quote without
     * another tap.
     */
    private boolean pendingQuote = false;
    /**
     * Set true when the purchase has a positive offerCount or the advice has a user entry; the
     * show_all click needs it before asking the presenter.
     */
    private boolean hasQuotes = false;

    /**
     * Builds a quote card from the quotation details and the purchase, then opens a one-to-one
     * chat with the publisher that carries the card. Returns without effect when the detail, its
     * purchase DTO or dto2 is missing.
     */
    public void sendChatMessage(PriceDetailsDTO dto2) throws Exception {
        if (purchaseDetail == null || purchaseDetail.getPurchaseDto() == null || dto2 == null) {
            return;
        }
        final PurchaseDTO dto = purchaseDetail.getPurchaseDto();
        if (dto == null) {
            return;
        }
        QuotePriceLinkAttachment attachment = new QuotePriceLinkAttachment();

        //供需信息
        PriceDetailsDTO.SupplyInfoBean supplyInfoBean = dto2.getSupplyInfo();
        if (supplyInfoBean != null) {
            // Title is category and breed joined by one space, for example cate "apple" and breed
            // "fuji" give "apple fuji".
            String productTitle = String.format("%s %s", StringUtils.toSafeString((Object) supplyInfoBean.getCateName()), StringUtils.toSafeString((Object) supplyInfoBean.getBreedName()));
            attachment.setSupplyTitle(productTitle);
            if (supplyInfoBean.getSupplyPictureList() != null
                    && supplyInfoBean.getSupplyPictureList().size() > 0) {
                // Only the first picture's url400 is used, passed through
                // FilePrefixUtil.getImageUrl to get the icon address.
                String iconUrl = FilePrefixUtil.getImageUrl(
                        StringUtils.toSafeString((Object) supplyInfoBean.getSupplyPictureList().get(0).
                                getUrl400()));
                attachment.setSupplyIcon(iconUrl);
            }
            attachment.setUnit(StringUtils.toSafeString((Object) supplyInfoBean.getUnit()));
        }

        //报价信息
        if (dto2.getQuotationInfo() != null) {
            // The boxed quotation id becomes a string id on the card; price and create time are
            // copied as they are.
            attachment.setQuoteId(StringUtils.toSafeString(Long.valueOf(dto2.getQuotationInfo().getId())));
            attachment.setPrice(dto2.getQuotationInfo().getPrice());
            attachment.setCreateTime(dto2.getQuotationInfo().getCreateTime());
        }

        // The publisher of the purchase is the buyer and the current user, who sent the quotation,
        // is the seller.
        attachment.setBuyerId(StringUtils.toSafeString(dto.getHnUserId()));
        attachment.setSellerId(HnUserInfoManager.getUserId());
        attachment.setJumpPage("sendPriceDetail");
        attachment.setPurchaseId(purchaseId);
        String tid = StringUtils.toSafeString(dto.getHnUserId());
        // A blank publisher id opens no chat and logs no chat_click event.
        if (!"".equals(tid.trim())) {
            // The IM account is ServerUrls.IM_ACCOUNT_PREFIX followed by the publisher id; the
            // message content is a fixed key, and the card rides as the custom attachment.
            IMMessage message = MessageBuilder.createCustomMessage(ServerUrls.IM_ACCOUNT_PREFIX + tid, SessionTypeEnum.P2P, attachment);
            message.setContent("welcome_tips_purchase");
            ImSessionHelper.openChatWithMessage(this, tid, message);
            HashMap<String, String> params = new HashMap<>();
            params.put("from", "采购详情");
            params.put("purchase_id", purchaseId);
            params.put("targetUser", tid);
            StatisticsHelper.sendEventWithMap("chat_click", params);
        }
    }

    /**
     * Opens the publisher's shop page in the web view, or shows a toast that the user has no home
     * page when there is no publisher id above zero.
     */
    private void gotoSellerHome() {
        if (this.purchaseDetail == null || this.purchaseDetail.getPurchaseDto() == null || this.purchaseDetail.getPurchaseDto().getHnUserId() == null || this.purchaseDetail.getPurchaseDto().getHnUserId() <= 0) {
            UiUtil.showToast("该用户暂未开通主页");
            return;
        }
        Intent shop = new Intent(this, BaseWebViewActivity.class);
        // A viewer who has not quoted gets "&showcall=1" after the id; for publisher id 42 that is
        // HNB_USER_SHOP_INDEX + "42&showcall=1", while a quoted viewer gets HNB_USER_SHOP_INDEX +
        // "42".
        shop.putExtra("url", this.purchaseDetail.isQuotation() ? ServerUrls.HNB_USER_SHOP_INDEX + StringUtils.toSafeString(this.purchaseDetail.getPurchaseDto().getHnUserId()) :
                ServerUrls.HNB_USER_SHOP_INDEX + StringUtils.toSafeString(this.purchaseDetail.getPurchaseDto().getHnUserId()) + "&showcall=1");
        startActivity(shop);
    }

    /**
     * Reports the publisher: a known id goes to the tip page, otherwise a dialog offers to phone
     * customer service.
     */
    @SuppressLint("CheckResult")
    private void reportUser() {
        if (purchase == null) {
            return;
        }
        // String.valueOf on a null wrapper gives "null", so both a null id and a zero id fall
        // through to the phone dialog.
        String hnUserId = String.valueOf(purchase.getHnUserId());
        if (!hnUserId.equals("null") && !hnUserId.equals("0")) {
            TipNavigationUtils.openTipIfNeeded(this, TipNavigationUtils.SOURCE_3, purchaseId);//发布者ID不为空
            return;
        }
        // The dialog shows the service number from ServerConfig as read-only text, and its confirm
        // button dials it.
        InputDialog dialog = InputDialog.createWithSpannedAndColor(this,
                "您可以向客服举报该用户",
                (Spanned) null,
                "确定拨打",
                "",
                ServerConfig.getServiceNum(HnApplicationLike.getAppContext()),
                0,
                new InputDialog.InputValidator() {
                    @Override
                    public boolean validate(String phone) {
                        // The validator dials the shown number and returns false.
                        NavigationUtils.dialPhone(PurchaseDetailActivity.this, phone);
                        return false;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.setEditable(false);
        dialog.show();
    }


    /**
     * Asks for the location permission group; when granted it starts LocationManager2 with
     * locationCallback, and rationale and denial are handled by PermissionHelper for the location
     * type. bindPublisherInfo calls it on every bind.
     */
    private void requestLocationPermission() {
        AndPermission.with(getApplicationContext()).runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)
                .onGranted(list -> LocationManager2.getInstance().startLocation(this, locationCallback))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(list -> PermissionHelper.handleDenied(this, list, ApplyPermissionType.PERMISSION_LOCATION))
                .start();
    }

    /**
     * Gets a location fix for the distance label: error code 0 converts the fix to a LocationDTO,
     * any other code falls back to the manager's last location, and a null result leaves the label
     * as is.
     */
    private BaseLocationListener locationCallback = new BaseLocationListener() {
        @Override
        public void onLocationCallBack(AMapLocation aMapLocation) {
            Logger.debug(PurchaseDetailActivity.this.TAG, "地位成功");
            LocationDTO dto = null;
            if (aMapLocation.getErrorCode() == 0) {
                dto = BDLocationToAddressUtil.toAddressDto(aMapLocation);
            } else {
                dto = LocationManager2.getInstance().getLastLocation();
            }
            if (dto != null) {
                updateDistance(dto);
            }
        }
    };

    /**
     * Binds a stopped purchase: shows the stopped status, loads similar purchases, and hides the
     * scope and specification rows.
     */
    private void bindStoppedPurchase() {
        purchase_status.setText("本条采购已停止");
        ll_purchase_num.setVisibility(View.VISIBLE);
        ll_purchase_name.setVisibility(View.VISIBLE);
        if (purchase != null) {
            mPresenter.loadRecommendByPurchaseId(sessionToken, StringUtils.toSafeString((Object) purchaseId));
            purchase_id.setText(StringUtils.toSafeString((Object) purchaseId));
            bindPublisherInfo();
            String result_buyTitle = StringUtils.toSafeString((Object) purchase.getBuyTitle());
            // Breed name is appended to the title only when non-blank, for example title "Buy "
            // and breed "fuji" give "Buy fuji".
            String result_breedName = StringUtils.toSafeString((Object) purchase.getBreedName()).trim().length() > 0 ? result_buyTitle + StringUtils.toSafeString((Object) purchase.getBreedName()) : result_buyTitle;
            mTextGoodsName.setText(result_breedName);
            if (purchase.getQty() > 0) {
                // Frequency text already ends in a space and the format adds one more, so daily
                // frequency, quantity 500 and unit "kg" give "每天 " + " " + the formatted 500 +
                // "kg"; no frequency leaves one leading space.
                tvNumId.setText(String.format("%s %s%s", formatFrequency(purchase), NumberFormatUtil.format(purchase.getQty()), StringUtils.toSafeString((Object) purchase.getMeasureUnit())));
            } else {
                tvNumId.setText("面议");
            }
        } else {
            ll_purchase_num.setVisibility(View.GONE);
            ll_purchase_name.setVisibility(View.GONE);
        }

        ll_purchase_address.setVisibility(View.GONE);
        llSpecification.setVisibility(View.GONE);
    }

    /**
     * Needs both purchase and purchaseDetail to be set. Fills name, identity, origin and join
     * days, stores the address for the distance label, then requests location.
     */
    private void bindPublisherInfo() {
        // Avatar and badges are bound only for a publisher id above zero, so an unknown publisher
        // keeps the layout defaults.
        if (purchase.getHnUserId() != null && purchase.getHnUserId() > 0) {
            bindPublisherAvatar(purchaseDetail);
        }
        // The contact name is preferred, with the publisher field used when it is empty.
        mTextUserName.setText(!TextUtils.isEmpty(purchase.getLinkName()) ? purchase.getLinkName() : purchase.getPublisher());
        String tradeType = StringUtils.toSafeString((Object) purchaseDetail.getTradeTypeStr());
        // A non-empty trade type is wrapped in full-width brackets; an empty one clears the text.
        tvIdentity.setText(tradeType.isEmpty() ? "" : "（" + tradeType + "）");
        String address = String.format("%s%s", StringUtils.toSafeString((Object) purchase.getPlaceProvinceName()), StringUtils.toSafeString((Object) purchase.getPlaceCityName()));
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(address)) {
            // Province "Shandong", city "Yantai" and registerDay 0 give "来自 ShandongYantai |
            // 加入惠农网1天"; an empty address drops the "来自 … | " part, and any day count of zero or
            // less is shown as 1.
            builder.append("来自 ").append(address).append(" | ");
        }
        builder.append("加入惠农网")
                .append(StringUtils.toSafeString(Integer.valueOf(purchaseDetail.getRegisterDay() > 0 ? purchaseDetail.getRegisterDay() : 1)))
                .append("天");
        tvJoinHnDay.setText(builder.toString());
        this.address = address;
        if (TextUtils.isEmpty(address)) {
            mTextAddress.setVisibility(View.GONE);
        } else {
            mTextAddress.setVisibility(View.VISIBLE);
            mTextAddress.setText(address);
        }
        // Called after this.address is set, because the location callback builds the distance
        // label on top of it.
        requestLocationPermission();
    }

    /**
     * Opens PublishPriceActivity with the purchase's price text, quantity text, units, id,
     * publisher id and category.
     */
    @Override
    public void onCloseSuccess() {
        PurchaseDTO purchaseDto = purchaseDetail.getPurchaseDto();
        String priceunit = StringUtils.toSafeString((Object) purchaseDto.getPriceunit());
        String measureunit = StringUtils.toSafeString((Object) purchaseDto.getMeasureUnit());
        Intent intent = new Intent(this, PublishPriceActivity.class);
        //价格
        double minPrice = purchaseDto.getMinPrice() == null ? 0 : purchaseDto.getMinPrice();
        double maxPrice = purchaseDto.getMaxPrice() == null ? 0 : purchaseDto.getMaxPrice();
        String price = "";
        // Both bounds zero give the b01_string_19 text with no unit. One zero bound gives the
        // other bound, and equal bounds give one value. Otherwise it is a range: min 2.5, max 3.0
        // and unit "kg" give "2.5-3.0元/kg", because a double prints with ".0".
        if (minPrice == 0 && maxPrice == 0) {
            price = getResources().getString(R.string.b01_string_19);
        } else {
            if (minPrice == 0) {
                price = maxPrice + "元";
            } else if (maxPrice == 0) {
                price = minPrice + "元";
            } else {
                if (minPrice == maxPrice) {
                    price = maxPrice + "元";
                } else {
                    price = minPrice + "-" + maxPrice + "元";
                }
            }
            if (StringUtils.toSafeString((Object) purchaseDto.getMeasureUnit()).trim().length() > 0) {
                price = price + "/" + StringUtils.toSafeString((Object) purchaseDto.getMeasureUnit());
            }
        }
        //采购数量
        String qty = null;
        // Quantities not above 1e-7 count as missing. Others use the default-locale number format
        // with at most two fraction digits, so 1234.567 with unit "kg" becomes "1,234.57kg" where
        // the locale groups with commas.
        if (purchaseDto.getQty() > 1e-7) {
            NumberFormat temp = NumberFormat.getNumberInstance();
            temp.setMaximumFractionDigits(2);
            qty = temp.format(purchaseDto.getQty());
        }
        if (qty == null) {
            qty = getResources().getString(R.string.b01_string_19);
        } else {
            qty = qty + StringUtils.toSafeString((Object) purchaseDto.getMeasureUnit());
        }
        intent.putExtra("price", price);
        intent.putExtra("qty", qty);
        intent.putExtra("priceunit", priceunit);
        intent.putExtra("measureunit", measureunit);
        intent.putExtra("purchaseid", purchaseDto.getId());
        intent.putExtra("hnUserId", purchaseDto.getHnUserId());
        intent.putExtra("cateId", purchaseDto.getCateId());
        startActivity(intent);
    }

    /**
     * Hides the quotation card and its title.
     */
    @Override
    public void onFinishSuccess() {
        sendPriceDetails.setVisibility(View.GONE);
        tvUserTitle.setVisibility(View.GONE);
    }

    /**
     * Must run after ButterKnife.bind. Sets up the recommendation list and the call button's
     * checks.
     */
    public void findViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The list sits inside the page's own scroll, so nested scrolling is off and the list does
        // not take focus.
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        recommendAdapter = new PurchaseListAdapter();
        mRecyclerView.setAdapter(recommendAdapter);

        //推荐相似商品事件
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item's purchase id is sent as a string extra, the same form init reads.
            PurchaseWebEntity entity = adapter.getItem(position);
            Intent it = new Intent(this, PurchaseDetailActivity.class);
            it.putExtra("purchaseId", String.valueOf(entity.getPurchaseId()));
            startActivity(it);
        });

        // NoRepeatClickListener absorbs repeated taps; the checks below reject closed or rejected
        // purchases before the presenter is asked.
        mBtnTel.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {

                // State 5 shows the "purchase closed" toast and state 2 the "rejected for
                // violation" toast; neither contacts the publisher.
                if (purchase.getState() != null && purchase.getState().shortValue() == 5) {
                    UiUtil.showToast("采购已截止，无法联系对方");
                    return;
                }
                if (purchase.getState() != null && purchase.getState().shortValue() == 2) {
                    UiUtil.showToast("采购因违规被驳回，无法进行联系！");
                    return;
                }

                // Compares the server's currentTime with endTime, not the device clock; a zero on
                // either side skips the check. For example currentTime 1000 and endTime 900 block
                // the call.
                if (purchaseDetail.getCurrentTime() != 0 && purchase.getEndTime() != null &&
                        purchase.getEndTime() != 0 && purchaseDetail.getCurrentTime() >= purchase.getEndTime()) {
                    UiUtil.showToast("采购已截止，无法联系对方");
                    return;
                }
                String hnUserId = StringUtils.toSafeString(purchase.getHnUserId());
                if (!TextUtils.isEmpty(hnUserId)) {
                    // The "call" type comes back through onActionSuccess, which asks the presenter
                    // to go on with closePurchaseWithReason.
                    mPresenter.loadPurchaseStatus("call", hnUserId);
                }
            }
        });
        detailsRlName.setOnClickListener(this);
        show_all.setOnClickListener(this);
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    /**
     * Order matters: listeners first, then the session ticket and id, then the request, so the
     * response finds a ready page. With no purchaseId no request is sent and the page stays
     * unbound.
     */
    public void init() {
        needsRefresh = false;
        tvQuoteBtnStr.setOnClickListener(this);
        mBtnOnlineMsg.setOnClickListener(this);
        mLayPublisherInfo.setOnClickListener(this);
        sessionToken = HnUserInfoManager.readLoginTicket(this);

        if (getIntent().hasExtra("purchaseId")) {
            purchaseId = getIntent().getStringExtra("purchaseId");
        }
        if (!TextUtils.isEmpty(purchaseId)) {
            // The loading mask covers the page until the presenter answers.
            showLoadingMask();
            mPresenter.finishPurchase(sessionToken, purchaseId);
        }

        initHnToolbar();
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getResources().getString(R.string.purchase_detail);
        // 设置分享按钮
        baseHnToolbarConfig.rightIcon = R.drawable.title_share;
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        };
        // 设置弹出菜单
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarMorePopup popup = new ToolbarMorePopup(PurchaseDetailActivity.this);
                List<MenuItemType> types = new ArrayList<>();
                types.add(MenuItemType.CHAT);
                types.add(MenuItemType.HOME);
                types.add(MenuItemType.SELLER);
                // The report entry is offered only when a purchase id exists, since reportUser and
                // the tip page use it.
                if (purchaseId != null) {
                    types.add(MenuItemType.REPORT);
                }
                // Skips the popup while the activity is finishing.
                if (!isFinishing()) {
                    popup.showMenuWithListener(v, types, new ToolbarMorePopup.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(MenuItemType type) {
                            if (type == null) {
                                return;
                            }
                            // This listener acts only on REPORT and only for a logged-in user; the
                            // other entries are passed to the popup with no handling here.
                            if (type == MenuItemType.REPORT && HnUserInfoManager.isLoggedIn()) {
                                reportUser();
                            }
                        }
                    });
                }
            }
        };
        super.initHnToolbar();
    }

    @Override
    public void onRefresh() {
        PurchaseFlowHelper.showCertificationTips(this);
    }

    /**
     * Main binder for the detail page, run from showPurchaseDetail. It builds the name, scope,
     * quantity, specification and note rows, then picks owner controls or viewer buttons, and last
     * submits a pending quote.
     */
    public void bindPurchaseDetail() {
        ll_purchase_num.setVisibility(View.VISIBLE);
        ll_purchase_name.setVisibility(View.VISIBLE);
        if (purchase != null) {
            bindPublisherInfo();
            purchase_id.setText(StringUtils.toSafeString((Object) purchaseId));
            String result_buyTitle = StringUtils.toSafeString((Object) purchase.getBuyTitle());
            String result_breedName = StringUtils.toSafeString((Object) purchase.getBreedName()).trim().length() > 0 ? result_buyTitle + StringUtils.toSafeString((Object) purchase.getBreedName()) : result_buyTitle;
            mTextGoodsName.setText(result_breedName);
            List<ExpectAddressBean> expectAddressBeans = purchase.getScopeList();
            ll_purchase_address.setVisibility(View.VISIBLE);
            // A null scope list shows the nationwide text. Otherwise each entry is province plus
            // city, with the city left out when it equals the province, and entries are joined by
            // "/". [{Shandong, Yantai}, {Beijing, Beijing}] gives "ShandongYantai/Beijing", and an
            // all-empty result again shows nationwide.
            if (expectAddressBeans == null) {
                mTextGoodsAddress.setText(getResources().getString(R.string.nationwide));
            } else {
                String result_scropAddress = "";
                for (int i = 0; i < expectAddressBeans.size(); i++) {
                    ExpectAddressBean expectAddress = expectAddressBeans.get(i);
                    if (expectAddress != null) {
                        String provinceName = StringUtils.toSafeString((Object) expectAddress.getScopeProvinceName());
                        String cityName = StringUtils.toSafeString((Object) expectAddress.getScopeCityName());
                        String cityPart;
                        if (provinceName.equals(cityName)) {
                            cityPart = "";
                        } else {
                            cityPart = cityName;
                        }
                        String result = provinceName + cityPart;
                        if (!result.isEmpty()) {
                            result_scropAddress += (result_scropAddress.isEmpty() ? "" : "/") + result;
                        }
                    }
                }
                if (TextUtils.isEmpty(result_scropAddress)) {
                    mTextGoodsAddress.setText(getResources().getString(R.string.nationwide));
                } else {
                    mTextGoodsAddress.setText(result_scropAddress);
                }
            }

            if (purchase.getQty() > 0) {
                tvNumId.setText(String.format("%s %s%s", formatFrequency(purchase), NumberFormatUtil.format(purchase.getQty()), StringUtils.toSafeString((Object) purchase.getMeasureUnit())));
            } else {
                tvNumId.setText("面议");
            }
            llSpecification.setVisibility(View.VISIBLE);
            // Names are joined with a space after each, and the last space is then cut: ["A", "B"]
            // builds "A B " and shows "A B". A lone " " is left as it is, and an empty or null
            // list keeps the old text.
            if (purchase.getSpeciList() != null && purchase.getSpeciList().size() > 0) {
                String result_specDetail = "";
                for (PurchaseSpeciListBean purchaseSpeciListBean : purchase.getSpeciList()) {
                    if (purchaseSpeciListBean != null) {
                        result_specDetail = result_specDetail + purchaseSpeciListBean.getSpecificationName() + " ";
                    }
                }
                if (!TextUtils.isEmpty(result_specDetail) && !result_specDetail.equals(" ")) {
                    result_specDetail = result_specDetail.substring(0, result_specDetail.lastIndexOf(" "));
                }
                mTextGoodsSpecification.setText(result_specDetail);
            }
            if (!StringUtils.isBlank(purchase.getExplanation())) {
                descTv.setText(StringUtils.toSafeString((Object) purchase.getExplanation()));
            } else {
                // A blank explanation shows a default "phone/online chat" note.
                descTv.setText("电话/在线沟通");
            }
            // The publisher viewing their own purchase gets manage buttons instead of quote and
            // contact; both sides are compared as strings.
            if (HnUserInfoManager.isLoggedIn() && HnUserInfoManager.getUserId().equals(StringUtils.toSafeString(purchase.getHnUserId()))) {
                mLayBtn.setVisibility(View.GONE);
                mLayBtnC.setVisibility(View.VISIBLE);
                // State "1" offers stop and edit, "2" offers delete and edit, "5" offers delete
                // and re-list; any other state leaves the buttons as they were. Each bind sets new
                // click listeners, replacing the old ones.
                switch (StringUtils.toSafeString(purchase.getState()).trim()) {
                    case "1":
                        left_image.setImageResource(R.drawable.ic_purchase_down);
                        left_tv.setText("下架");
                        btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ButtonDialog.createTwoButtonWithContent(PurchaseDetailActivity.this,
                                        getResources().getString(R.string.tip),
                                        getResources().getString(R.string.my_purchase_stop_dialog_tips),
                                        new ButtonDialog.EmptyTwoButtonListener() {
                                            @Override
                                            public void onClickRightButton() {
                                                //停止采购
                                                mPresenter.sendPurchaseMessage(sessionToken, StringUtils.toSafeString(purchase.getId()));
                                            }
                                        }).show();
                            }
                        });
                        right_image.setImageResource(R.drawable.ic_purchase_update);
                        right_tv.setText("修改");
                        btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //修改采购
                                PurchaseFlowHelper.editPurchase(PurchaseDetailActivity.this, purchase);
                            }
                        });
                        break;
                    case "2":
                        left_image.setImageResource(R.drawable.ic_purchase_del);
                        left_tv.setText("删除");
                        btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ButtonDialog.createTwoButtonWithContent(PurchaseDetailActivity.this,
                                        getResources().getString(R.string.tip),
                                        getResources().getString(R.string.my_purchase_delete_dialog_tips),
                                        new ButtonDialog.EmptyTwoButtonListener() {
                                            @Override
                                            public void onClickRightButton() {
                                                //确认
                                                mPresenter.confirmPurchase(sessionToken, StringUtils.toSafeString(purchase.getId()));
                                            }
                                        }).show();
                            }
                        });
                        right_image.setImageResource(R.drawable.ic_purchase_update);
                        right_tv.setText("修改");
                        btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //修改
                                PurchaseFlowHelper.editPurchase(PurchaseDetailActivity.this, purchase);
                            }
                        });
                        break;
                    case "5":
                        left_image.setImageResource(R.drawable.ic_purchase_del);
                        left_tv.setText("删除");
                        btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ButtonDialog.createTwoButtonWithContent(PurchaseDetailActivity.this,
                                        getResources().getString(R.string.tip),
                                        getResources().getString(R.string.my_purchase_delete_dialog_tips),
                                        new ButtonDialog.EmptyTwoButtonListener() {
                                            @Override
                                            public void onClickRightButton() {
                                                //删除
                                                mPresenter.confirmPurchase(sessionToken, StringUtils.toSafeString(purchase.getId()));
                                            }
                                        }).show();
                            }
                        });
                        right_image.setImageResource(R.drawable.ic_purchase_up);
                        right_tv.setText("上架");
                        btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重新上架
                                mPresenter.loadPurchaseDetail(sessionToken, purchase.getId());
                            }
                        });
                        break;
                    default:
                        break;
                }
            } else {
                mLayBtn.setVisibility(View.VISIBLE);
                mLayBtnC.setVisibility(View.GONE);


                // Once quoted, the quotation detail is loaded, which reaches showPriceInfo, and
                // the quote button is hidden. Chat and call appear only for a known publisher.
                // Before quoting, only the quote button is shown.
                if (hasQuoted) { //已经报过价格
                    // A quotation id of 0 means no quotation to load, so showPriceInfo is not
                    // reached.
                    if (purchaseDetail != null && purchaseDetail.getQuotationId() != 0) {
                        mPresenter.loadQuotationDetail(this, StringUtils.toSafeString(Long.valueOf(purchaseDetail.getQuotationId())));
                    }
                    tvQuoteBtnStr.setText(getString(R.string.btn_quote_detail));
                    tvQuoteBtnStr.setVisibility(View.GONE);
                    if (purchase.getHnUserId() != null && purchase.getHnUserId() > 0) {
                        mBtnOnlineMsg.setVisibility(View.VISIBLE);
                        mBtnTel.setVisibility(View.VISIBLE);
                    } else {
                        mBtnOnlineMsg.setVisibility(View.GONE);
                        mBtnTel.setVisibility(View.GONE);
                    }
                } else {
                    tvQuoteBtnStr.setVisibility(View.VISIBLE);
                    tvQuoteBtnStr.setText(getString(R.string.btn_quote));
                    mBtnOnlineMsg.setVisibility(View.GONE);
                    mBtnTel.setVisibility(View.GONE);
                }
            }
            // Runs only after a login that began from a quote attempt. A quote already made shows
            // the "quote submitted, under review" toast, and the publisher's own purchase is
            // skipped; otherwise the quote is submitted just as handleQuoteClick would.
            if (pendingQuote) {
                if (hasQuoted) {
                    UiUtil.showToast(getResources().getString(R.string.quote_commited_checking));
                    return;
                }
                if (purchase.getHnUserId() != null && StringUtils.toSafeString(purchase.getHnUserId()).equals(HnUserInfoManager.getUserId())) {
                    return;
                }
                mPresenter.submitOffer(sessionToken, String.valueOf(purchase.getCateId()), purchase.getBreedId(), purchaseId);
                StatisticsHelper.sendEventWithKeyValue("quote_click", "purchase_id", "" + purchase.getPurchaseId());
            }
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        UMShareAPI.get(this).onActivityResult(i, i2, intent);
        if (i2 == RESULT_OK) {
            switch (i) {
                case REQUEST_LOGIN:
                    pendingQuote = true;
                    refreshDetail(true);
                    break;
                case REQUEST_REFRESH:
                    refreshDetail(false);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // tid stays empty while no purchase is loaded, which blocks the chat request below.
        String tid = "";
        if (purchase != null) {
            tid = StringUtils.toSafeString(purchase.getHnUserId());
        }
        switch (view.getId()) {
            case R.id.btn_online_msg:
                if (!TextUtils.isEmpty(tid)) {
                    mPresenter.loadPurchaseStatus("chat", tid);
                }
                break;
            case R.id.lay_user_info:
                String userId = HnUserInfoManager.getUserId();
                // The publisher opens their own shop directly. A viewer who has quoted goes
                // through the "shop" status check, and anyone else is told to quote first.
                if (!TextUtils.isEmpty(userId) && userId.equals(tid)) {
                    gotoSellerHome();
                } else if (hasQuoted) {
                    mPresenter.loadPurchaseStatus("shop", tid);
                } else {
                    UiUtil.showToast("请先进行报价");
                }
                break;
            case R.id.tv_quote_btn:
                handleQuoteClick();
                break;
            case R.id.details_rl_name:
                SupplyUtil.gotoSupplyDetail(this, supplyId);
                break;
            case R.id.show_all:
                // Without any known quotes a toast is shown and the presenter is not asked.
                if (!hasQuotes) {
                    showToast("此采购没有报价信息");
                    return;
                }
                mPresenter.cancelOffer(purchaseId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_purchase_detail_layout);
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        findViews();
        init();
    }

    @Override
    protected void onDestroy() {
        // The location manager is a shared instance, so it is destroyed here to stop updates to
        // this screen. Views are unbound after super and any request tagged GET_SHARE_CONFIG is
        // cancelled.
        LocationManager2.getInstance().destroy();
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);
    }

    @Subscribe
    public void onEvent(ToggleState toggleState) {
        if (toggleState.getEnabled()) {
            MainHandler.getHandler().postDelayed(() -> {
                needsRefresh = true;
                showQuoteSuccessDialog(toggleState);
                refreshDetail(false);
            }, 100);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (needsRefresh && purchase != null) {
            EventBusHelper.post(new LabelPair("4", JsonUtil.toJson(purchase)));
        }
    }

    @Override
    public void showTrack(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.send_purchase_limit);
        }
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this,
                getString(R.string.tip), msg,
                getString(R.string.no_quote),
                getString(R.string.buy_vip),
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        super.onClickLeftButton();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("from", "买家保障弹框");
                        params.put("btnKey", "left" + getString(R.string.no_quote));
                        StatisticsHelper.sendEventWithMap("dialog_click", params);
                    }

                    @Override
                    public void onClickRightButton() {
                        Intent shop = new Intent(PurchaseDetailActivity.this, BaseWebViewActivity.class);
                        shop.putExtra("url", ServerUrls.BUSINESS);
                        startActivity(shop);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("from", "买家保障弹框");
                        params.put("btnKey", "right" + getString(R.string.buy_vip));
                        StatisticsHelper.sendEventWithMap("dialog_click", params);
                    }
                });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                StatisticsHelper.sendEventWithKeyValue("dialog_show", "from", "买家保障弹框");
            }
        });
        dialog.show();
    }

    /**
     * Coin balance dialog; only the right button acts, opening the POPULARIZE_BUY web page.
     */
    public void showBalanceInsufficientDialog() {
        ButtonDialog.createTwoButtonFull(this, "农币余额不足",
                "您的农币余额不足，立马充值，享报价详情！", "取消",
                "去充值",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        RedirectActivityUtil.redirectActivity(PurchaseDetailActivity.this,
                                "web",
                                ServerUrls.POPULARIZE_BUY);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {

                    }
                }
        ).show();
    }

    /**
     * Upgrade dialog; the right button logs purchase_vip_join, with the source set by hasQuoted,
     * and opens the UPGRADE_VIP page.
     */
    public void showVipRequiredDialog() {
        ButtonDialog.createTwoButtonFull(this, "权限不足",
                "开通农批通铂金版，可无限次查看报价参谋", "取消",
                "去开通",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("from", hasQuoted ? "已报价采购详情" : "采购详情");
                        params.put("purchase_id", purchaseId);
                        StatisticsHelper.sendEventWithMap("purchase_vip_join", params);
                        RedirectActivityUtil.redirectActivity(PurchaseDetailActivity.this,
                                "web",
                                ServerUrls.UPGRADE_VIP);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {

                    }
                }
        ).show();
    }

    @Override
    public void showLoading() {
        super.showLoading(true);
    }

    @Override
    public void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UiUtil.showToast(text);
    }

    @Override
    public void onLoadingDone() {
        UiUtil.startActivity(this, LoginActivity.class);
    }

    /**
     * Runs from the delayed post in onEvent, so the finishing check keeps it from showing on a
     * closing screen.
     */
    private void showQuoteSuccessDialog(ToggleState toggleState) {
        if (isFinishing()) {
            return;
        }

        // Only a checked state shows the dialog. Both buttons post a QuotePriceSuccess event with
        // purchaseId; the left one calls the listener's own empty onCancel, and the right one
        // closes the screen.
        if (toggleState.getChecked()) {
            ButtonDialog.createTwoButtonFull(this, "发布成功！", "报价已经发送给客户，请静候佳音",
                    getString(R.string.known), getString(R.string.visitor_contact_tips_bt), new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            EventBusHelper.post(new PairEvent("QuotePriceSuccess", purchaseId));
                            onCancel();
                        }

                        @Override
                        public void onClickRightButton() {
                            EventBusHelper.post(new PairEvent("QuotePriceSuccess", purchaseId));
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show();
        }
    }

    /**
     * Shown after a re-list; the button posts LabelPair "1" and closes the screen.
     */
    @Override
    public void onOfferSubmitted(Long nSuccess) {
        ButtonDialog.createOneButtonWithTitle(this,
                "已上架成功！",
                getResources().getString(R.string.my_purchase_ing_dialog_tips),
                "我知道啦",
                new ButtonDialog.EmptySingleButtonListener() {
                    @Override
                    public void onClickButton() {
                        EventBusHelper.post(new LabelPair("1"));
                        finish();
                    }
                }).show();
    }

    @Override
    public void onActionFailed(String state, String data) {
        LabelPair event = new LabelPair(state);
        event.setNumber(data);
        EventBusHelper.post(event);
        finish();
    }

    @Override
    public void showStepIndex(int code) {
        UiUtil.startActivityForResult2(this, LoginActivity.class, REQUEST_LOGIN);
    }

    @Override
    protected PurchasePresenter generatePresenter() {
        return new PurchasePresenter(this);
    }


    @SuppressLint({"SetTextI18n", "CheckResult"})
    public void showConsumeCoinDialog(String coinNum) {
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("本条报价信息消耗")
                .setForegroundColor(ContextCompat.getColor(this, R.color.textColor_Gray1))
                .append(String.valueOf(coinNum))
                .setForegroundColor(ContextCompat.getColor(this, R.color.colorRed))
                .append("个农币，您要查看吗？")
                .setForegroundColor(ContextCompat.getColor(this, R.color.textColor_Gray1))
                .appendLine()
                .appendLine()

                .append("升级铂金版享无限次数查看,")
                .setForegroundColor(ContextCompat.getColor(this, R.color.textColor_Gray1))
                .setFontSize(12, true)
                .append("了解详情>>")
                .setFontSize(12, true)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RedirectActivityUtil.redirectActivity(PurchaseDetailActivity.this,
                                "web",
                                ServerUrls.TRADE_USER);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(PurchaseDetailActivity.this, R.color.colorGreen));
                    }
                })
                .create();
        // The dialog is built with empty content, and the styled text is set on it just after
        // show().
        final ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this, "农批通铂金版特权", "", "取消",
                "确认查看", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        mPresenter.refreshPurchase(purchaseId);
                    }

                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show();
        dialog.setSpannableContent(spannableStringBuilder);
    }

    @SuppressLint("CheckResult")
    @Override
    public void showHint(String msg) {
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), msg,
                getString(R.string.no_quote), getString(R.string.to_verify),
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        UiUtil.startActivity(PurchaseDetailActivity.this, CertificationActivity.class);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("from", "发报价超3条");
                        StatisticsHelper.sendEventWithMap("certify_click", params);
                    }
                })
                .show();
    }

    /**
     * Reloads through the same finishPurchase request as init, so showPurchaseDetail rebinds
     * everything; the flag only decides whether the loading view is shown first.
     */
    public void refreshDetail(boolean withLoading) {
        if (withLoading) {
            showLoading();
        }

        mPresenter.finishPurchase(sessionToken, purchaseId);
    }

    @Subscribe
    public void onEvent(Sentinel nSentinel) {
        // Any non-null Sentinel event acts like a tap on the quote button.
        if (nSentinel != null)
            handleQuoteClick();
    }

    public void openQuotationList() {
        // Marking the advice as shown before rebinding switches its section from the teaser to the
        // preview, and the full list screen then opens with hasQuoted.
        if (quotationAdvice != null) {
            quotationAdvice.setShow(true);
        }
        bindQuotationAdvice();
        Intent intent = QuotationStaffListActivity.createIntent(this, purchaseId, hasQuoted);
        startActivity(intent);
        HashMap<String, String> params = new HashMap<>();
        params.put("from", hasQuoted ? "已报价采购详情" : "采购详情");
        params.put("purchase_id", purchaseId);
        StatisticsHelper.sendEventWithMap("purchase_all", params);
    }

    /**
     * Three paths. Logged out goes to login for a result. Not yet quoted runs the same closed and
     * rejected checks as the call button and then submits the quote. Quoted opens
     * SendPriceDetailsActivity when a quotation id exists. The middle path needs purchaseDetail to
     * be loaded.
     */
    private void handleQuoteClick() {
        if (!HnUserInfoManager.isLoggedIn()) {
            UiUtil.startActivityForResult2(this, LoginActivity.class, REQUEST_LOGIN);
        } else if (!hasQuoted) {
            PurchaseDTO dto = purchaseDetail.getPurchaseDto();
            if (dto.getState() != null &&
                    dto.getState().shortValue() == 5) {
                UiUtil.showToast("采购已截止，无法进行报价");
                return;
            }
            if (dto.getState() != null &&
                    dto.getState().shortValue() == 2) {
                UiUtil.showToast("采购因违规被驳回，无法进行报价！");
                return;
            }
            // Same server-time deadline rule as the call button: both values must be non-zero and
            // currentTime at or past endTime.
            if (purchaseDetail.getCurrentTime() != 0 && dto.getEndTime() != null &&
                    dto.getEndTime() != 0 && purchaseDetail.getCurrentTime() >= dto.getEndTime()) {
                UiUtil.showToast("采购已截止，无法进行报价");
                return;
            }
            mPresenter.submitOffer(sessionToken, String.valueOf(dto.getCateId()), dto.getBreedId(), purchaseId);
            StatisticsHelper.sendEventWithKeyValue("quote_click", "purchase_id", "" + dto.getPurchaseId());
        } else if (purchaseDetail.getQuotationId() != 0) {
            Intent detail = SendPriceDetailsActivity.buildIntent(this, StringUtils.toSafeString(Long.valueOf(purchaseDetail.getQuotationId())));
            startActivity(detail);
        }
    }

    public void bindQuotationAdvice() {
        // Shown with a user entry gives a one-quote preview and marks hasQuotes. Shown with no
        // entry gives the empty view and hides show_all. Not shown gives the teaser with show_all
        // reading "view now".
        if (quotationAdvice != null && quotationAdvice.isShow()) {
            show_all.setVisibility(View.VISIBLE);
            if (quotationAdvice.getUserInfo() != null) {
                hasQuotes = true;
                QuotationStaffBean userInfo = quotationAdvice.getUserInfo();
                purchase_detail_item.setVisibility(View.VISIBLE);
                no_vip_tips.setVisibility(View.GONE);
                is_vip_no_data.setVisibility(View.GONE);
                tv_userName.setText(userInfo.getSaleUserName());
                // The price is formatted then joined to "元/" and the unit, for example price 3.5
                // with unit "kg" gives the formatted 3.5 followed by "元/kg".
                tv_price.setText(NumberFormatUtil.format(Double.valueOf(userInfo.getPrice())) + "元/" + StringUtils.toSafeString((Object) userInfo.getUnit()));
                tv_time.setText(StringUtils.toSafeString((Object) userInfo.getReleaseTime()));
            } else {
                is_vip_no_data.setVisibility(View.VISIBLE);
                purchase_detail_item.setVisibility(View.GONE);
                no_vip_tips.setVisibility(View.GONE);
                show_all.setVisibility(View.GONE);
            }
        } else {
            show_all.setText("立即查看");
            no_vip_tips.setVisibility(View.VISIBLE);
            is_vip_no_data.setVisibility(View.GONE);
            purchase_detail_item.setVisibility(View.GONE);

        }
    }

    /**
     * 7000 carries a PurchaseCheckVipBean from the VIP check. Result code 716416 shows the upgrade
     * dialog, 716417 asks to spend coins, and any other code opens the list. 7001 opens the list
     * directly. Any other value of state does nothing.
     */
    @Override
    public void showOfferState(int state, Object data) {
        if (state == 7000) {
            // For state 7000, data must be a PurchaseCheckVipBean, or the cast throws.
            PurchaseCheckVipBean offerVipBean = (PurchaseCheckVipBean) data;
            if (offerVipBean.getResultCode() == 716416) {
                showVipRequiredDialog();
            } else if (offerVipBean.getResultCode() == 716417) {
                showConsumeCoinDialog(String.valueOf(offerVipBean.getConsumeCoin()));
            } else {
                openQuotationList();
            }
        } else if (state == 7001) {
            openQuotationList();
        }
    }

    private void share() {
        // Sharing needs a purchase id and a loaded purchase; otherwise the tap does nothing.
        if (purchaseId != null && purchaseDetail != null && purchaseDetail.getPurchaseDto() != null) {
            ShareLauncher.requestShareConfig(1, purchaseId, new ShareResultListener() {
                @Override
                public void onSuccess(ShareBean shareBean) {
                    // The config arrives by callback, so a closing screen skips the panel.
                    if (isFinishing()) {
                        return;
                    }

                    PurchaseDTO purchase = purchaseDetail.getPurchaseDto();
                    if (shareBean != null && purchase != null) {
                        // The content URL from the config is replaced with purchaseDetailShareUrl
                        // plus the purchase id before the panel opens.
                        String shareUrl = ServerUrls.purchaseDetailShareUrl
                                + purchase.getPurchaseId();
                        shareBean.setShareContentUrl(shareUrl);

                        new CustomSharePanel.Builder(shareBean)
                                .addDefaultItems()
                                .build()
                                .show(getSupportFragmentManager());

                        StatisticsHelper.sendEventWithKeyValue("share_click", "from", shareUrl);
                    }
                }

                @Override
                public void onFail(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void showPurchaseDetail(PurchaseDetailResponseDTO45 detail) {
        if (detail != null) {
            Logger.error("dove", "采购详情bean:" + JsonUtil.toJson(detail));
            this.purchaseDetail = detail;
            this.hasQuoted = this.purchaseDetail.isQuotation();
            this.purchase = this.purchaseDetail.getPurchaseDto();
            if (this.purchase != null) {
                bindPurchaseDetail();
                this.flcontent.setVisibility(View.VISIBLE);
                this.linear_recommend.setVisibility(View.GONE);
                // offerCount is a string here; a positive parsed value marks the purchase as
                // having quotes.
                if (!TextUtils.isEmpty(this.purchase.getOfferCount()) && Integer.parseInt(this.purchase.getOfferCount()) > 0) {
                    this.hasQuotes = true;
                }
            }
            this.quotationAdvice = detail.getQuotationAdvice();
            // The three advice views are reset first, and the advisor section appears only for a
            // logged-in user with advice present.
            this.is_vip_no_data.setVisibility(View.GONE);
            this.purchase_detail_item.setVisibility(View.GONE);
            this.no_vip_tips.setVisibility(View.GONE);
            if (this.quotationAdvice == null || !HnUserInfoManager.isLoggedIn()) {
                this.purchase_teacher.setVisibility(View.GONE);
            } else {
                this.purchase_teacher.setVisibility(View.VISIBLE);
                bindQuotationAdvice();
            }
        }
        // Every loaded purchase is recorded in the local browsing history.
        if (detail != null) {
            if (detail.getPurchaseDto() != null) {
                mPresenter.closePurchase(detail.getPurchaseDto());
            }
        }
    }

    /**
     * Maps the frequency code D, W or M to daily, weekly or monthly text, each ending with a
     * space; any other value, or no purchase, gives "".
     */
    private String formatFrequency(PurchaseDTO purchase) {
        if (purchase == null) {
            return "";
        }
        String frequent = StringUtils.toSafeString((Object) purchase.getFrequent());
        String frequency = "";
        if (frequent.equals("D")) {
            frequency = "每天 ";
        } else if (frequent.equals("W")) {
            frequency = "每周 ";
        } else if (frequent.equals("M")) {
            frequency = "每月 ";
        }
        return frequency;
    }

    @Override
    public void onActionSuccess(String type, String targetId) {
        switch (type) {
            case "shop":
                gotoSellerHome();
                return;
            case "call":
                mPresenter.closePurchaseWithReason(this.purchase, this.purchaseId);
                return;
            case "chat":
                startChat();
                return;
            default:
                return;
        }
    }

    @Override
    public void showPriceInfo(PriceDetailsDTO details) {
        HnToolbar toolbar = this.baseHnToolbar;
        if (toolbar != null) {
            toolbar.setTitleText("已报价采购详情");
        }
        sendPriceDetails.setVisibility(View.VISIBLE);
        tvUserTitle.setVisibility(View.VISIBLE);
        PriceDetailsDTO.SupplyInfoBean supplyInfo = details.getSupplyInfo();
        PriceDetailsDTO.PurchaseInfoBean purchaseInfo = details.getPurchaseInfo();
        PriceDetailsDTO.QuotationInfoBean quotationInfo = details.getQuotationInfo();
        priceDetails = details;
        if (supplyInfo != null) {
            supplyId = "" + supplyInfo.getSupplyId();
            // Supply state 0 reads "on sale"; any other value reads "closed".
            if (supplyInfo.getState() != 0) {
                supply_stauts.setText("已截止");
            } else {
                supply_stauts.setText("销售中");
            }
            supply_name.setText(String.format("%s %s", StringUtils.toSafeString((Object) supplyInfo.getCateName()),
                    StringUtils.toSafeString((Object) supplyInfo.getBreedName())));
            // The auto title wins. Otherwise the spec fields are joined with spaces and shown only
            // when non-blank; a blank join leaves the label's visibility as it was, and a null
            // list hides it.
            if (!TextUtils.isEmpty(supplyInfo.getAutoTitle())) {
                supplyCate.setVisibility(View.VISIBLE);
                supplyCate.setText(supplyInfo.getAutoTitle());
            } else {
                List<PriceDetailsDTO.SupplyInfoBean.SupplySpecifListBean> supplySpecifList = supplyInfo.getSupplySpecifList();
                if (supplySpecifList != null) {
                    StringBuilder builder = new StringBuilder();
                    for (PriceDetailsDTO.SupplyInfoBean.SupplySpecifListBean bean : supplySpecifList) {
                        builder.append(bean.getField());
                        builder.append(" ");
                    }
                    if (!StringUtils.isBlank(StringUtils.toSafeString((Object) builder.toString()))) {
                        supplyCate.setVisibility(View.VISIBLE);
                        supplyCate.setText(builder);
                    }
                } else {
                    supplyCate.setVisibility(View.GONE);
                }
            }
            if (supplyInfo.getSupplyPictureList() != null && supplyInfo.getSupplyPictureList().size() > 0) {
                ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) supplyInfo.getSupplyPictureList()
                                .get(0).getUrlOrg()), imageIc, R.drawable.common_photo, R.drawable.common_photo,
                        R.drawable.common_photo);
            }
        }
        if (quotationInfo != null) {
            if (quotationInfo.getPrice() > 0) {
                // The unit comes from the quotation's own unit, else the supply's unit, else the
                // purchase's measure unit when there is no supply info.
                String unit = StringUtils.toSafeString((Object) quotationInfo.quotationUnit);
                if (TextUtils.isEmpty(unit)) {
                    if (supplyInfo != null) {
                        unit = supplyInfo.getUnit();
                    } else if (purchaseInfo != null) {
                        unit = StringUtils.toSafeString((Object) purchaseInfo.getMeasureUnit());
                    }
                }
                // With a unit, price 3.5 and unit "kg" show the formatted 3.5 and "元/kg" in
                // separate labels. Without one, the price and "元" share one label, and a price of
                // zero or less shows "negotiable".
                if (TextUtils.isEmpty(unit)) {
                    tv_price_c.setText(String.format("%s元", NumberFormatUtil.format(Double.valueOf(quotationInfo.getPrice()))));
                } else {
                    tv_price_c.setText(NumberFormatUtil.format(Double.valueOf(quotationInfo.getPrice())));
                    tv_price_unit.setText(String.format("元/%s", StringUtils.toSafeString((Object) unit)));
                }
            } else {
                tv_price_c.setText("面议");
            }
            // This is the same row that bindPurchaseDetail shows for the purchase scope, so a
            // quotation without a place name hides it.
            if (TextUtils.isEmpty(StringUtils.toSafeString((Object) quotationInfo.getPlaceName()))) {
                ll_purchase_address.setVisibility(View.GONE);
            } else {
                ll_purchase_address.setVisibility(View.VISIBLE);
                purchaseAddress.setText(StringUtils.toSafeString((Object) quotationInfo.getPlaceName()));
            }
            obtain_time.setText(DateUtils2.format("yyyy-MM-dd HH:mm:ss", quotationInfo.getCreateTime()));
        }
    }

    /**
     * Adds a distance to the publisher's address label. Any missing or non-positive coordinate
     * skips it, and so do the viewer's own purchase, a closing screen and an unbound view. Errors
     * are caught and printed so the location callback cannot crash the screen.
     */
    private void updateDistance(LocationDTO dto) {
        try {
            if (this.purchase == null ||
                    this.purchase.getLat() <= 0 ||
                    this.purchase.getLng() <= 0 ||
                    dto == null ||
                    dto.getLat() <= 0 || dto.getLng() <= 0) {
                return;
            }
            if (HnUserInfoManager.getUserId().equals(StringUtils.toSafeString(this.purchase.getHnUserId()))) {
                return;
            }
            if (isFinishing() || mTextAddress == null) {
                return;
            }
            // The distance is cut to an int, so 12.8 becomes 12 and shows "(距您12公里)". Anything
            // under 1 becomes 0 and is not shown.
            int distance = (int) BDLocationToAddressUtil.getDistance(this.purchase.getLat(), this.purchase.getLng(),
                    dto.getLat(), dto.getLng());
            Logger.debug("定位距离：" + distance + ("线程：" + Thread.currentThread().getName()));
            if (distance <= 0) {
                return;
            }

            String distanceText = String.format("(距您%d公里)", distance);
            if (!TextUtils.isEmpty(this.address)) {
                // With a known address the distance follows it in one span, using gray colour and
                // size 13; otherwise the distance text alone replaces the label.
                SpanUtils builder = new SpanUtils()
                        .append(this.address)
                        .append(distanceText)
                        .setForegroundColor(ContextCompat.getColor(this, R.color.textColor_Gray1))
                        .setFontSize(13, true);
                mTextAddress.setText(builder.create());

            } else {
                mTextAddress.setText(distanceText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWebEntities(List<PurchaseWebEntity> entityList) {
        linear_recommend.setVisibility(View.VISIBLE);
        flcontent.setVisibility(View.GONE);
        item_title.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        recommendAdapter.setNewData(entityList);
    }

    @Override
    public void showTextResult(String phone, String userId) {
        ContactDialogs.showContactPermissionDialog(this, phone, userId, 2);
    }

    @Override
    public void showExtra(String tag, Object value) {
        if (tag == AppConstants.RequestTag.PURCHASE_BUY_PURCHASE_QUOTATION.tagName) {
            showBalanceInsufficientDialog();
        }
    }

    @Override
    public void showCount(String msg, int code) {
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), msg, getString(R.string.no_quote),
                getString(R.string.publish_goods), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        BreedDTO breed = new BreedDTO();
                        breed.setCateId(purchase.getCateId());
                        breed.setCateName(purchase.getCateName());
                        if (purchase.getBreedId() != null && purchase.getBreedId() > 0 && code == 716274) {
                            breed.setBreedId(purchase.getBreedId());
                            if (!StringUtils.isBlank(purchase.getBreedName())) {
                                breed.setName(purchase.getBreedName());
                            }
                        }
                        SupplyUtil.getInstance().releaseBefore504(PurchaseDetailActivity.this, breed, true);
                        String json = JSON.toJSONString(purchase);
                        PrefsUtils2.putString(PurchaseDetailActivity.this, "save_purchase_bean", json);
                        Logger.debug("dove", "保存待报价的数据：" + json);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("from", "报价引导");
                        StatisticsHelper.sendEventWithMap("supply_click", params);
                    }
                }).show();
    }

    /**
     * vip_dialog is logged in both cases. When toMemberCentre is true, the dialog links to the member centre.
     * When toMemberCentre is false, it links to the pay page and logs vip_join.
     */
    @SuppressLint("CheckResult")
    @Override
    public void showFlag(String msg, boolean toMemberCentre) {
        StatisticsHelper.sendEventWithKeyValue("vip_dialog", "from", "采购详情");
        if (toMemberCentre) {
            ButtonDialog.createTwoButtonFull(this, "提示", msg, "关闭", "会员中心", new ButtonDialog.EmptyTwoButtonListener() {
                @Override
                public void onClickRightButton() {
                    RedirectActivityUtil.redirectActivity(PurchaseDetailActivity.this, "web",
                            ServerUrls.TRADE_USER);
                }
            }).show();
        } else {
            ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), msg, "残忍拒绝", "立即开通", new ButtonDialog.EmptyTwoButtonListener() {
                @Override
                public void onClickRightButton() {
                    RedirectActivityUtil.redirectActivity(PurchaseDetailActivity.this, "web",
                            ServerUrls.TRADE_PAY);
                    StatisticsHelper.sendEventWithKeyValue("vip_join", "from", "采购详情");
                }
            }).show();
        }
    }

    /**
     * A blank purchaseId sends nothing. priceDetails is set only by showPriceInfo, so a chat
     * card is sent only once a quotation has loaded.
     */
    private void startChat() {
        if (StringUtils.toSafeString((Object) purchaseId).trim().isEmpty()) {
            return;
        }

        try {
            sendChatMessage(priceDetails);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the avatar with the default member photo for every fallback, and shows each badge only
     * when its flag in the response is true.
     */
    private void bindPublisherAvatar(PurchaseDetailResponseDTO45 member) {
        if (member == null) {
            return;
        }

        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) member.getUserPic()),
                mImgHeader,
                R.drawable.default_member_photo,
                R.drawable.default_member_photo,
                R.drawable.default_member_photo);
        imgCertPersonIv.setVisibility(member.isAdvancedCer() ? View.VISIBLE : View.GONE);
        imgCertCompany.setVisibility(member.isCompanyCer() ? View.VISIBLE : View.GONE);
        imgCertArea.setVisibility(member.isSpotAuthCer() ? View.VISIBLE : View.GONE);
        imgBuyerProtection.setVisibility(member.isSafeguard() ? View.VISIBLE : View.GONE);
    }
}
