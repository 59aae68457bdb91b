/*
 * Shows the detail page of a received price quotation. onCreate reads the offer id from the
 * intent, shows a loading mask and asks the presenter to load the details. The view callbacks
 * showPriceDetails and showPurchaseUser then store the supply, purchase and quotation beans and
 * fill the bound views. The click handlers read those stored beans: the supply row opens the
 * supply detail, the left button starts a phone call, the right button opens an IM chat with a
 * quote-link card, and the info row opens the seller's home page. ButterKnife binds the views in
 * onCreate and unbinds them in onDestroy.
 */
package com.meldetra.huinongbao.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.NicknameHolder;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.contract2.PriceDetailsContract;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.home.presenter2.PriceDetailsPresenterImpl;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 报价详情
 */
public class ObtainPriceDetailsActivity extends BaseMVPActivity<PriceDetailsPresenterImpl> implements PriceDetailsContract.PriceDetailsView {
    @BindView(R.id.image_ic)
    RoundedImageView imageIc;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tv_cate)
    TextView cateTv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.ly_left)
    LinearLayout lyLeft;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ly_right)
    LinearLayout rightLy;
    @BindView(R.id.info_right_iv)
    View info_right_iv;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_unit)
    TextView priceUnit;
    @BindView(R.id.details_rl_name)
    RelativeLayout detailsRlName;
    @BindView(R.id.obtain_time)
    TextView obtain_time;
    @BindView(R.id.obtain_address)
    TextView obtain_address;
    @BindView(R.id.obtain_dese)
    TextView obtain_dese;
    @BindView(R.id.supply_stauts)
    TextView supply_stauts;
    @BindView(R.id.ll_bc)
    LinearLayout ll_bc;
    @BindView(R.id.ll_bc_line)
    View ll_bc_line;
    Unbinder unbinder;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    /**
     * These three beans stay null until showPriceDetails runs. Each click branch first checks
     * supplyInfo or quotationInfo, so a tap that comes before the data loads does nothing.
     */
    private PriceDetailsDTO.SupplyInfoBean supplyInfo;
    private PriceDetailsDTO.PurchaseInfoBean purchaseInfo;
    private PriceDetailsDTO.QuotationInfoBean quotationInfo;
    private String offerId;
    /**
     * Starts empty and is overwritten in refreshViews with the supply's main picture.
     * sendPriceLinkMessage reuses it as the chat card icon.
     */
    private String supplyImageUrl = "";

    @OnClick({R.id.details_rl_name, R.id.ly_left, R.id.ly_right, R.id.rl_info})
    public void setOnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.details_rl_name:
                // A supply id of zero or less means no linked supply, so the row does nothing.
                if (supplyInfo != null && supplyInfo.getSupplyId() > 0) {
                    SupplyUtil.gotoSupplyDetail(this, StringUtils.toSafeString(supplyInfo.getSupplyId()));
                }
                break;
            case R.id.ly_left:
                if (quotationInfo != null) {
                    String phone = StringUtils.toSafeString(purchaseInfo.getTelPhone());
                    // Stops the call when the logged-in user's id equals the id of the user who
                    // created the quotation.
                    if (HnUserInfoManager.getUserId() != null && HnUserInfoManager.getUserId().equals(quotationInfo.getCreateUserId())) {
                        UiUtil.showToast("您不能给自己打电话");
                        return;
                    }
                    // An empty phone string shows the tel_error toast and returns before any call
                    // or contact request is made.
                    if ("".equals(phone)) {
                        UiUtil.showToast(R.string.tel_error);
                        return;
                    }
                    // The DTO carries the quotation id as the business id, the OFFERRECEIVEDDETAIL
                    // page code, the purchase phone and the quotation creator's id for
                    // CallPhoneHelper.
                    CallPhoneDTO callPhoneDTO = new CallPhoneDTO();
                    callPhoneDTO.setBusinessId(quotationInfo.getId() + "");
                    callPhoneDTO.setBusinessType(PageType.OFFERRECEIVEDDETAIL.getCode());
                    callPhoneDTO.setMobile(phone);
                    callPhoneDTO.setHnUserId(quotationInfo.getCreateUserId() + "");

                    // The separately passed number uses the quotation's own contact phone when it
                    // is non-empty and otherwise falls back to the quotation's general phone.
                    new CallPhoneHelper(this, callPhoneDTO, TextUtils.isEmpty(quotationInfo.getQuotationTelPhone()) ? quotationInfo.getTelPhone() : quotationInfo.getQuotationTelPhone()).start();

                    // After the call starts, contact type 1 is reported for this purchase.
                    // onSuccess is empty, so the response is not used.
                    Map<String, Object> params = new HashMap<>();
                    params.put("purchaseId", StringUtils.toSafeString(purchaseInfo.getId()));
                    params.put("contactType", 1);
                    RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).setQuotationContact(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<Object>(this) {
                        @Override
                        public void onSuccess(Object data) {
                        }
                    });
                }
                break;
            case R.id.ly_right:
                if(quotationInfo != null) {
                    // A seller id of zero or less cannot be chatted with, so the consult_error
                    // toast shows instead.
                    long sellerid = quotationInfo.getSaleUserId();
                    if (sellerid > 0) {
                        sendPriceLinkMessage(sellerid);
                        // Analytics payload for the chat_click event: the source label, the
                        // purchase category name when the purchase is loaded, and the target
                        // seller id.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("from", "收到的报价");
                        if (purchaseInfo != null) {
                            map.put("cate_id", purchaseInfo.getCateName());
                        }
                        map.put("targetUser", StringUtils.toSafeString(sellerid));
                        StatisticsHelper.sendEventWithMap("chat_click", map);
                    } else {
                        UiUtil.showToast(R.string.consult_error);
                    }
                }
                break;
            case R.id.rl_info:
                if (quotationInfo != null && quotationInfo.getSaleUserId() > 0) {
                    // The home page URL is the base URL with the seller id appended, and it is
                    // shown in the shared web view activity.
                    intent = new Intent(this, BaseWebViewActivity.class);
                    intent.putExtra("url", ServerUrls.USER_HOME_PAGE_URL + quotationInfo.getSaleUserId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

        }
    }

    private BaseLocationListener locationCallback = new BaseLocationListener() {
        @Override
        public void onLocationCallBack(AMapLocation amapLocation) {
            Logger.debug(TAG, "地位成功");
            if (amapLocation.getErrorCode() == 0) {
                BDLocationToAddressUtil.toAddressDto(amapLocation);
            } else {
                LocationManager2.getInstance().getLastLocation();
            }
        }
    };


    /**
     * 发送链接消息
     */
    private void sendPriceLinkMessage(Long toAccount) {
        // Returns before any request or message when the account text is empty after trimming or
        // when no quotation has been loaded.
        if ("".equals(StringUtils.toSafeString(toAccount).trim())) {
            return;
        }
        if (quotationInfo == null) {
            return;
        }
        // Reports contact type 2 for the chat. The response is ignored, just like the type 1
        // report in the call branch.
        Map<String, Object> params = new HashMap<>();
        params.put("purchaseId", StringUtils.toSafeString(toAccount));
        params.put("contactType", 2);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).setQuotationContact(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<Object>(this) {
            @Override
            public void onSuccess(Object data) {
            }
        });
        // Builds the quote card from the page state: the quote id comes from offerId, and the
        // price, seller id, buyer id and creation time come from the quotation.
        QuotePriceLinkAttachment attachment = new QuotePriceLinkAttachment();
        attachment.setQuoteId(StringUtils.toSafeString(offerId));
        attachment.setPrice(quotationInfo.getPrice());
        attachment.setSellerId(StringUtils.toSafeString(quotationInfo.getSaleUserId()));
        attachment.setBuyerId(StringUtils.toSafeString(quotationInfo.getBuyUserId()));
        // With a supply loaded, the card gets the main picture URL (passed through
        // FilePrefixUtil), the supply title and the supply unit. Without one, only the purchase
        // unit is set, so the icon and title stay unset.
        if (supplyInfo != null) {
            attachment.setSupplyIcon(FilePrefixUtil.getImageUrl(StringUtils.toSafeString(supplyImageUrl)));
            attachment.setSupplyTitle(StringUtils.toSafeString(supplyInfo.getTitle()));
            attachment.setUnit(StringUtils.toSafeString(supplyInfo.getUnit()));
        } else {
            if (purchaseInfo != null) {
                attachment.setUnit(StringUtils.toSafeString(purchaseInfo.getUnit()));
            }
        }
        attachment.setJumpPage("obtainPriceDetail");
        attachment.setCreateTime(quotationInfo.getCreateTime());
        // The IM account is the prefix plus the trimmed seller id. For example, seller 1024 gives
        // the prefix followed by "1024".
        String accountId = ServerUrls.IM_ACCOUNT_PREFIX + StringUtils.toSafeString(toAccount).trim();
        IMMessage message = MessageBuilder.createCustomMessage(accountId, SessionTypeEnum.P2P, attachment);
        //自定义消息的内容
        message.setContent("welcome_tips_unReadPrice");
        // The chat is opened with the raw seller id, not the prefixed account, together with the
        // prepared card message and a source label.
        ImSessionHelper.startConsultFrom(ObtainPriceDetailsActivity.this, String.valueOf(toAccount), message, "收到的报价详情");
    }


    @Override
    protected void initHnToolbar() {
        // The config is filled before super.initHnToolbar so that the base class builds the
        // toolbar with this title and the menu dot.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "报价详情";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the details only for request code 3300 with RESULT_OK. The login started in
        // onCreate uses 45380, so its result does not trigger a reload here.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            mPresenter.loadPriceDetails(ObtainPriceDetailsActivity.this, offerId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obtain_price_details);
        unbinder = ButterKnife.bind(this);
        initHnToolbar();
        // When the extra is missing, offerId stays null and is still passed to loadPriceDetails.
        if (getIntent() != null && getIntent().hasExtra("offerId")) {
            offerId = getIntent().getStringExtra("offerId");
        }

        // The login screen is started but not awaited, so loading continues at once below.
        if (!HnUserInfoManager.isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 45380);
        }
        showLoadingMask();
        mPresenter.loadPriceDetails(ObtainPriceDetailsActivity.this, offerId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only once, and nulling the field prevents a second unbind. The shared location
        // manager is destroyed whenever this page is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // 释放定位资源
        LocationManager2.getInstance().destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showPriceDetails(PriceDetailsDTO data) {
        // Each response replaces all three beans. The views are refreshed only when a quotation is
        // present, so a response without one leaves the old text on screen.
        supplyInfo = data.getSupplyInfo();
        purchaseInfo = data.getPurchaseInfo();
        quotationInfo = data.getQuotationInfo();
        PriceDetailsDTO.ShopUserLevelDomain shopUserLevelDomain = data.getShopUserLevelDomain();

        if (quotationInfo != null) {
            // 刷新界面显示
            refreshViews();
            // Posts the quotation id wrapped in a NicknameHolder on the event bus, once per loaded
            // quotation.
            EventBusHelper.post(new NicknameHolder(StringUtils.toSafeString(quotationInfo.getId())));
        }

        // The grade badge shows only when the level domain, its grade info and a non-empty file
        // name all exist. Its icon URL is the grade icon base plus that file name.
        if (shopUserLevelDomain != null && shopUserLevelDomain.getShopGradeInfoDomain() != null && !TextUtils.isEmpty(shopUserLevelDomain.getShopGradeInfoDomain().getCurrentGradeFileName())) {
            ratingIv.setVisibility(View.VISIBLE);

            ImageLoadUtil.displayImage(ServerUrls.SHOP_GRADE_ICON_URL + shopUserLevelDomain.getShopGradeInfoDomain().getCurrentGradeFileName(), ratingIv);
        } else {
            //如果没有星级/信用等级配置，则隐藏占位
            ratingIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected PriceDetailsPresenterImpl generatePresenter() {
        return new PriceDetailsPresenterImpl();
    }

    @BindView(R.id.img_icon_id)
    CircleImageView imgIconId;

    @BindView(R.id.tv_name_id)
    TextView tvNameId;

    @BindView(R.id.tv_name_person)
    TextView tvNamePerson;

    @BindView(R.id.cert_company)
    ImageView imgCertCompany;

    @BindView(R.id.img_cert_person)
    ImageView imgCertPerson;

    @BindView(R.id.buyer_protection)
    View imgBuyerProtection;

    @BindView(R.id.user_rating)
    ImageView ratingIv;

    @BindView(R.id.cert_area)
    View imgCertArea;

    @Override
    public void showPurchaseUser(HnUserBean userBean) {
        //用户头像
        if (StringUtils.isEmpty(userBean.getHeadPic())) {
            // Without a head picture the default photo is set directly. Otherwise the prefixed URL
            // is loaded, with the same default used as the placeholder and error image.
            imgIconId.setImageResource(R.drawable.default_member_photo);
        } else {
            ImageLoadUtil.displayImage(ServerUrls.HEAD_PIC_PREFIX + userBean.getHeadPic(), imgIconId, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        }

        //用户名称
        tvNameId.setText(userBean.getLinkMan());


        //个人名片展示的身份
        List<DictEntity> identityList = userBean != null ? userBean.getIdentityTag() : null;
        // Joins the identity tag names with slashes and then drops the trailing slash. For
        // example, names A and B give "A/" then "A/B/", which ends as "A/B". An empty or null list
        // leaves the text empty.
        String identity = "";
        if (identityList != null && identityList.size() > 0) {
            for (DictEntity identityModel : identityList) {
                identity += String.format("%s/", identityModel.getName());
            }
            if (!TextUtils.isEmpty(identity)) {
                identity = identity.substring(0, identity.length() - 1);
            }
        }
        tvNamePerson.setText(identity);


        //认证信息
        List<Integer> certInfo = userBean.getCertificationInfo();
        if (certInfo != null && certInfo.size() > 0) {
            // The checks run in priority order 11, then 12, then 10, so only one badge is chosen.
            // If none of these codes is present, the view keeps its current visibility.
            if (certInfo.contains(11)) {
                //企业高级认证
                imgCertCompany.setVisibility(View.VISIBLE);
                imgCertCompany.setImageResource(R.drawable.company_advanced_cert);
            } else if (certInfo.contains(12)) {
                //个人企业高级认证
                imgCertCompany.setVisibility(View.VISIBLE);
                imgCertCompany.setImageResource(R.drawable.person_company_advanced_cert);
            } else if (certInfo.contains(10)) {
                //个人高级认证
                imgCertCompany.setVisibility(View.VISIBLE);
                imgCertCompany.setImageResource(R.drawable.person_advanced_cert);
            }
        }

        //实名认证
        imgCertPerson.setVisibility(CertificationHelper.getInstance().hasRealNameCertification(certInfo) ? View.VISIBLE : View.GONE);

        //买家保护
        imgBuyerProtection.setVisibility(userBean.isSafeguard() ? View.VISIBLE : View.GONE);

    }

    private void refreshViews() {
        // Resets the defaults first: the category label is hidden and the address shows
        // nationwide. This way, a refresh without supply data does not keep stale values.
        cateTv.setVisibility(View.GONE);
        obtain_address.setText("全国");
        if (supplyInfo != null) {
            detailsRlName.setVisibility(View.VISIBLE);
            if (supplyInfo.getSupplyPictureList() != null) {
                List<PriceDetailsDTO.SupplyInfoBean.SupplyPictureListBean> supplyPictureList = supplyInfo.getSupplyPictureList();
                // A picture type of 1 marks a main picture, and the last match wins. If there is
                // no match, supplyImageUrl keeps its earlier value, which is empty on the first
                // load.
                for (PriceDetailsDTO.SupplyInfoBean.SupplyPictureListBean bean : supplyPictureList) {
                    if (bean.getPictureType() == 1) {    //1.是主图
                        supplyImageUrl = bean.getUrlOrg();
                    }
                }
                ImageLoadUtil.displayImage(supplyImageUrl, imageIc, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
            } else {
                imageIc.setImageResource(R.drawable.common_photo);
            }

            // The title is the category and breed names joined by a space, for example "Apple
            // Fuji".
            String supplyTitle = String.format("%s %s", StringUtils.toSafeString(supplyInfo.getCateName()), StringUtils.toSafeString(supplyInfo.getBreedName()));
            titleTv.setText(StringUtils.toSafeString(supplyTitle));
            //供应对应的标签字段
            if (!TextUtils.isEmpty(supplyInfo.getAutoTitle())) {
                cateTv.setVisibility(View.VISIBLE);
                cateTv.setText(supplyInfo.getAutoTitle());
            } else {
                List<PriceDetailsDTO.SupplyInfoBean.SupplySpecifListBean> supplySpecifBeanList = supplyInfo.getSupplySpecifList();
                if (supplySpecifBeanList != null) {
                    StringBuilder labeles = new StringBuilder();
                    for (PriceDetailsDTO.SupplyInfoBean.SupplySpecifListBean supplySpecif : supplySpecifBeanList) {
                        labeles.append(supplySpecif.getField()).append(" ");
                    }
                    if (!StringUtils.isEmpty(StringUtils.toSafeString(labeles.toString()))) {
                        cateTv.setVisibility(View.VISIBLE);
                        cateTv.setText(labeles);
                    }
                } else {
                    cateTv.setVisibility(View.GONE);
                }
            }
            //供应地区
            String address = StringUtils.toSafeString(quotationInfo.getProvinceName() + quotationInfo.getCityName());
            if (!TextUtils.isEmpty(address)) {
                obtain_address.setText(address);
            } else {
                obtain_address.setText("全国");
            }
            //供应停用状态
            if (supplyInfo.getState() != 0) {
                detailsRlName.setClickable(false);
                detailsRlName.setEnabled(false);
                supply_stauts.setText("已截止");
                info_right_iv.setVisibility(View.GONE);
            } else {
                detailsRlName.setClickable(true);
                detailsRlName.setEnabled(true);
                supply_stauts.setText("销售中");
                info_right_iv.setVisibility(View.VISIBLE);
            }
        } else {
            detailsRlName.setVisibility(View.GONE);
        }

        // When the formatted price is empty, the price shows 面议 and the unit is hidden. Otherwise
        // the unit is the quotation unit, falling back first to the purchase measure unit and then
        // to the supply unit when no purchase is loaded.
        if (quotationInfo != null && TextUtils.isEmpty(StringUtils.toSafeString(NumberFormatUtil.formatFixed(quotationInfo.getPrice())))) {
            price.setText("面议");
            priceUnit.setVisibility(View.GONE);
        } else if (purchaseInfo != null && quotationInfo != null) {
            price.setText(StringUtils.toSafeString(NumberFormatUtil.formatFixed(quotationInfo.getPrice())));
            String quotationUnit = TextUtils.isEmpty(quotationInfo.quotationUnit) ? StringUtils.toSafeString(purchaseInfo.getMeasureUnit()) : quotationInfo.quotationUnit;
            priceUnit.setText(String.format("元/%s", quotationUnit));
        } else if (quotationInfo != null && supplyInfo != null) {
            price.setText(StringUtils.toSafeString(NumberFormatUtil.formatFixed(quotationInfo.getPrice())));
            String quotationUnit = TextUtils.isEmpty(quotationInfo.quotationUnit) ? StringUtils.toSafeString(supplyInfo.getUnit()) : quotationInfo.quotationUnit;
            priceUnit.setText(String.format("元/%s", quotationUnit));
        }
        if (quotationInfo != null) {
            // The quotation creation time is shown to the minute, for example 2020-01-02 03:04.
            obtain_time.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", quotationInfo.getCreateTime()));
            // The supplementary block and its divider are shown only when the quotation has
            // content text.
            if (TextUtils.isEmpty(quotationInfo.getQuotationContent())) {
                ll_bc.setVisibility(View.GONE);
                ll_bc_line.setVisibility(View.GONE);
            } else {
                ll_bc.setVisibility(View.VISIBLE);
                ll_bc_line.setVisibility(View.VISIBLE);
                obtain_dese.setText(StringUtils.toSafeString(quotationInfo.getQuotationContent()));
            }
        }

    }

}
