/*
 * Routes a request for an in-app page to the matching screen or flow. It accepts three input
 * shapes: a deeplink Uri, whose path is mapped to an internal page key and whose query supplies
 * the parameter; a JSON string holding "page" and "param"; or a page key with a parameter string.
 * Every shape ends in the private five-argument redirectActivity, which switches on the key. Each
 * case either builds an Intent, which is HomeActivity when nothing matches, or starts a flow
 * itself and clears the intent. getRedirectIntents then puts the login screen in place of the
 * target when the route needs login and nobody is logged in. For outside sources it also places
 * HomeActivity underneath when it is not already running, and the resulting intents start in one
 * call.
 */
package com.meldetra.huinongbao.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.helper.AccountDeleteHelper;
import com.meldetra.huinongbao.helper.QualificationGuard;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.activity.CallRecordsActivity;
import com.meldetra.huinongbao.chat.activity.IMMailListActivity;
import com.meldetra.huinongbao.chat.activity.ImPaymentOrderActivity;
import com.meldetra.huinongbao.chat.activity.MyNotificationsActivity;
import com.meldetra.huinongbao.chat.activity.OnlineUserActivity;
import com.meldetra.huinongbao.chat.activity.QuickMessageListActivity;
import com.meldetra.huinongbao.chat.activity.setting.IMQuestionReplyListActivity;
import com.meldetra.huinongbao.chat.activity.setting.IMSettingActivity;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.OnlineProductDetail;
import com.meldetra.huinongbao.common.model.bean.PicturePreviewBean;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.home.activity.GoodHallActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.activity.ZeroOrderCategoryActivity;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.livebroadcast.activity.PushJumpMiddlePagerActivity;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.fragment.LiveBaseFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.ReplayAnchorFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.ReplayAudienceFragment;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.mine.activity.BaseCertificationProcessActivity;
import com.meldetra.huinongbao.mine.activity.BrowsingHistoryActivity;
import com.meldetra.huinongbao.mine.activity.BuyerProtectActivity;
import com.meldetra.huinongbao.mine.activity.CompanyCertificationActivity;
import com.meldetra.huinongbao.mine.activity.ComplaintDetailActivity;
import com.meldetra.huinongbao.mine.activity.CustomerDetailsActivity;
import com.meldetra.huinongbao.mine.activity.CustomerManagementActivity;
import com.meldetra.huinongbao.mine.activity.EvaluationListActivity;
import com.meldetra.huinongbao.mine.activity.MyComplaintListActivity;
import com.meldetra.huinongbao.mine.activity.MyFavoriteActivity;
import com.meldetra.huinongbao.mine.activity.MyPurchaseListActivity;
import com.meldetra.huinongbao.mine.activity.MyQualificationsActivity;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.mine.activity.NewAdvancedCertificationActivity;
import com.meldetra.huinongbao.mine.activity.OpenPhoneSettingListActivity;
import com.meldetra.huinongbao.mine.activity.OpenSettingActivity;
import com.meldetra.huinongbao.mine.activity.UpLoadBusinessLicenseActivity;
import com.meldetra.huinongbao.mine.activity.WeChatBindingActivity;
import com.meldetra.huinongbao.mine.setting.PersonalActivity;
import com.meldetra.huinongbao.mine.setting.SettingFragmentContainerActivity;
import com.meldetra.huinongbao.mine.setting.SystemSettingActivity;
import com.meldetra.huinongbao.mine.setting.fragment.SettingMessageReceivedManagerFragment;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.circle.MomentCircleDetailsActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.circle.MomentSelectCircleActivity;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.mine.MomentMyPublishListActivity;
import com.meldetra.huinongbao.moments.topic.MomentTopicListActivity;
import com.meldetra.huinongbao.moments.topic.MomentsTopic1TabActivity;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.moments.visitorfollow.ContactListActivity;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.MerchantTaskCenterActivity;
import com.meldetra.huinongbao.sale.activity.NoviceSupporTaskListActivity;
import com.meldetra.huinongbao.sale.activity.ObtainPriceDetailsActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.activity.SaleAllToolsActivity;
import com.meldetra.huinongbao.sale.activity.SendPriceDetailsActivity;
import com.meldetra.huinongbao.sale.activity.ToolOrSignUpListActivity;
import com.meldetra.huinongbao.samples.activity.EditApplyRequestSampleActivity;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.activity.ShortVideoViewPagerActivity;
import com.meldetra.huinongbao.shortvideo.fragment.CommentContainerFragment;
import com.meldetra.huinongbao.shortvideo.fragment.TopicVideosFragment;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.transaction.activity.AccountCenterActivity;
import com.meldetra.huinongbao.transaction.activity.AgencyPaymentOrderActivity;
import com.meldetra.huinongbao.transaction.activity.BillDetailActivity;
import com.meldetra.huinongbao.transaction.activity.MyChequesAccountActivity;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.OrderLogisticDetailActivity;
import com.meldetra.huinongbao.transaction.activity.OrderRefundDetailActivity;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.CreateOrderSpecQtyBean;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.activity.MobileVerifyActivity;
import com.meldetra.huinongbao.user.mvvm_user.UserBusinessCardAct;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityListAct;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.utils.AppUtil;
import com.dalvetro.common.utils.EncryptUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.preview.PictureAndVideoPreviewActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.qiyukf.unicorn.api.customization.title_bar.OnTitleBarRightBtnClickListener;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no fields and only static members, so each call reads login state, the activity stack and
 * its arguments afresh.
 */
public class RedirectActivityUtil {

    /**
     * 解析deeplink跳转
     */
    public static void redirectActivity(Activity activity, Uri uri) {
        // The uri must not be null, because toString is called on it before any check.
        Log.i("dev---", "redirectActivity: uri : " + uri.toString());
        String path = uri.getPath();
        // A link without a path goes to the home page, tagged with source browser like every other
        // deeplink.
        if (StringUtils.isEmpty(path)) {
            redirectHome(activity, "browser");
            return;
        }
        // Only the leading slash is dropped, so "/supplyDetails" becomes "supplyDetails". A nested
        // path such as "/a/b" becomes "a/b", matches nothing below, takes its parameter from
        // "param" and later falls back to the home screen.
        String page = path.substring(1);
        String param;
        // Maps the external path names onto the internal page keys understood by the private
        // router, and picks the query parameter that carries the id for each.
        switch (page) {
            case "myPurchase":
                // The segment value is passed on untouched as the list screen's segment extra.
                param = uri.getQueryParameter("segment");
                page = "myPurchaseList";
                break;
            // Both names open a shop page; the hnUserId value is later appended directly to the
            // shop base URL.
            case "freeHomePages":
            case "supplierDetails":
                param = uri.getQueryParameter("hnUserId");
                page = "shop";
                break;
            case "buyOrderListDetails":
            case "sellOrderListDetails":
                // Packs the order id with a role flag into the JSON shape that the orderDetail
                // case reads back, e.g. sellOrderListDetails?orderId=42 gives
                // {"id":"42","notify":"seller"}.
                JSONObject orderObj = new JSONObject();
                orderObj.put("id", uri.getQueryParameter("orderId"));
                // Only the sell variant marks the seller; the other path reaching here is a buyer
                // order.
                if ("sellOrderListDetails".equals(page)) {
                    orderObj.put("notify", "seller");
                } else
                    orderObj.put("notify", "buyer");
                param = orderObj.toJSONString();
                page = "orderDetail";
                break;
            case "certificationList":
                // biz_content wins when present, and the generic param query value is only a
                // fallback for when it is absent or empty. The certification case parses whichever
                // value wins as JSON.
                param = uri.getQueryParameter("biz_content");
                if (TextUtils.isEmpty(param)) {
                    param = uri.getQueryParameter("param");
                }
                page = "certification";
                break;
            case "mySupply":
                param = uri.getQueryParameter("segment");
                page = "mySupplyList";
                break;
            // Both names become the plain web route, whose url query value is opened as given and
            // ignored if empty.
            case "zhuanti":
            case "website":
                param = uri.getQueryParameter("url");
                page = "web";
                break;
            case "supplyDetails":
                param = uri.getQueryParameter("supplyId");
                page = "supply";
                break;
            case "myOrderList":
                // Renames the query key state to status so the orderList case can read it. For
                // example, ?segment=sellGoods&state=2 yields {"segment":"sellGoods","status":"2"},
                // which opens the seller list filtered on status 2.
                JSONObject obj = new JSONObject();
                obj.put("segment", uri.getQueryParameter("segment"));
                obj.put("status", uri.getQueryParameter("state"));
                param = obj.toJSONString();
                page = "orderList";
                break;
            case "purchaseDetails":
                param = uri.getQueryParameter("purchaseId");
                page = "purchaseDetail";
                break;
            case "releasePriceDetailes":
                // The deeplink spelling releasePriceDetailes is matched exactly as written here.
                param = uri.getQueryParameter("offerId");
                page = "obtainPriceDetail";
                break;
            default:
                // Any other path keeps its own name as the page key and reads its parameter from
                // the param query value, so internal keys work as deeplinks without a case here.
                param = uri.getQueryParameter("param");
                break;
        }
        // Every deeplink is forwarded with source browser, which getRedirectIntents treats as an
        // outside entry when deciding whether HomeActivity must be stacked underneath.
        redirectActivity(activity, page, param, "browser");
    }

    public static void redirectHome(Context context, String from) {
        // A null param means the homePage case adds no scheme extra. Because the target is
        // HomeActivity, the source value never causes a second intent to be stacked.
        redirectActivity(context, "homePage", null, from);
    }

    public static void redirectActivity(Context context, String page) {
        // Expects JSON text such as the output of webJson; an empty string does nothing.
        if (StringUtils.isEmpty(page)) {
            return;
        }
        try {
            // Malformed text throws and is only logged, and text that parses to null is ignored.
            // The param value is read with getString, so downstream cases receive it as a string
            // and re-parse it where they expect JSON.
            JSONObject obj = JSON.parseObject(page);
            if (obj != null)
                redirectActivity(context, obj.getString("page"), obj.getString("param"));
        } catch (Exception e) {
            LogUtil.error("parse error: " + page);
        }
    }

    public static void redirectActivity(Context context, String page, String param) {
        // Internal calls use source app_internal, so no HomeActivity is stacked, and login is
        // required only when the chosen case asks for it.
        redirectActivity(context, page, param, "app_internal", false);
    }

    public static void redirectActivityNeedLogin(Context context, String page) {
        // Same JSON entry as redirectActivity(Context, String), but with login forced for every
        // case except where a case resets the flag itself.
        if (StringUtils.isEmpty(page)) {
            return;
        }
        try {
            JSONObject obj = JSON.parseObject(page);
            if (obj != null) {
                redirectActivityNeedLogin(context, obj.getString("page"), obj.getString("param"));
            }
        } catch (Exception e) {
            LogUtil.error("parse error: " + page);
        }
    }

    public static void redirectActivityNeedLogin(Context context, String page, String param) {
        // The true flag can still be overridden, as the systemSetting case sets it back to false.
        redirectActivity(context, page, param, "app_internal", true);
    }

    public static void redirectActivity(Context context, String page, String param, String from) {
        // Lets the caller pick the source tag while leaving the login decision to the case.
        redirectActivity(context, page, param, from, false);
    }

    private static ProductDetail getProductDetail(OnlineProductDetail detail) {
        // Copies title, description, note, picture and URL into the SDK's product card, each
        // through StringUtils.toStr. The card title comes from productTitle, not from the title
        // field that openServiceActivity uses as the session heading.
        ProductDetail productDetail = new ProductDetail.Builder().setTitle(StringUtils.toStr((Object) detail.productTitle)).setDesc(StringUtils.toStr((Object) detail.desc)).setNote(StringUtils.toStr((Object) detail.note)).setPicture(StringUtils.toStr((Object) detail.picture)).setUrl(StringUtils.toStr((Object) detail.url)).build();
        return productDetail;
    }

    /**
     * Opens a live room as a viewer. Only a positive liveId does anything, and a missing key reads
     * as 0 through getIntValue. Malformed param text throws here and is caught by the router's
     * catch. The router calls this only while HomeActivity is on the stack, yet both callbacks
     * read the stack again when they fire and start HomeActivity if it is gone.
     */
    @Nullable
    private static void goLivingRoom(Context context, String param) {
        JSONObject json = JSON.parseObject(param);
        if (json != null) {
            int liveId = json.getIntValue("liveId");
            if (liveId > 0) {
                //观众端
                LiveNavigator.playLiveWithCallback(context, Long.valueOf(liveId), 2,

                        new LiveNavigator.AudienceCallback() {
                            @Override
                            public void onFail() {
                                if (!ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
                                    Intent i = new Intent(context, HomeActivity.class);
                                    context.startActivity(i);
                                }
                            }

                            @Override
                            public void onSuccess(AudiencePlayBean result) {
                                if (!ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
                                    Intent i = new Intent(context, HomeActivity.class);
                                    context.startActivity(i);
                                }
                                // A successful call with a null result still restores HomeActivity
                                // but opens no player.
                                if (result != null)
                                    LiveNavigator.openAudiencePlay(context, result, null);
                            }
                        });
            }
        }
    }

    /**
     * Opens a replay for the anchor or the viewer, chosen by the fragment class the caller passes.
     * Whether HomeActivity is running is read before parsing and handed to openReplayTo. As with
     * live rooms, only a positive liveId proceeds.
     */
    @Nullable
    private static void goReplay(Context context, String param, Class<? extends LiveBaseFragment> clazz) {
        boolean isHasHome = ActivityStackManager.getInstance().hasActivity(HomeActivity.class);
        JSONObject json = JSON.parseObject(param);
        if (json != null) {
            int liveId = json.getIntValue("liveId");
            if (liveId > 0) {
                LiveNavigator.openReplayTo(context, liveId, isHasHome, clazz);
            }
        }
    }

    /**
     * Used when HomeActivity is not running. The original page key travels as pageflag and the raw
     * param as param to an intermediate screen. This intent starts directly, so it skips the login
     * gate, the sourceFrom extra and the NEW_TASK flag that getRedirectIntents applies.
     */
    private static void jumpLiveMiddlePager(Context context, String page, String param) {
        Intent intent = new Intent(context, PushJumpMiddlePagerActivity.class);
        intent.putExtra("pageflag", page);
        intent.putExtra("param", param);
        context.startActivity(intent);
    }

    /**
     * The core router. intent starts as a HomeActivity intent, so an unknown key, or a case that
     * breaks before assigning, lands on the home screen. Cases that start their own flow set
     * intent to null so nothing else is launched, and cases that return skip even the
     * order-confirmation checks below. A null page makes trim throw inside the try, and the catch
     * logs it before the home intent is still started.
     */
    private static void redirectActivity(Context context, String page, String param, String from, boolean needLogin) {

        LogUtil.debug("bad-boy", "page: " + page + ", param: " + param);
        // Stays null until getRedirectIntents fills it; a null result means nothing is started.
        Intent[] intents = null;
        //未匹配到的页面默认跳转首页
        Intent intent = new Intent(context, HomeActivity.class);
        try {
            // Keys are matched after trimming, so " web " and "web" route alike, but matching is
            // case-sensitive.
            switch (page.trim()) {
                case "postMoments":
                    //发表动态
                    intent = null;
                    // Starts the publish flow itself. With intent null, getRedirectIntents never
                    // sees this route, so this class applies no login redirect to it.
                    MomentsHelper2.ActivityLauncher.launchMomentPublish(context);
                    break;
                case "chatListForYX":
                    //聊天列表
                    intent = OnlineUserActivity.buildIntent(context);
                    break;
                case "farmersCircleHomepage":
                    //农梦圈主页
                    intent = PersonMomentsListActivity.buildIntent(context, param);
                    break;
                case "farmersCircle":
                    //农梦圈
                    String momentTab = "1";
                    String circleTab = "1";
                    int isShowPost = 0;
                    boolean isPostDialog = false;
                    try {
                        // The substring tests decide whether to parse at all, and they match the
                        // key text anywhere, including inside a value.
                        if (!TextUtils.isEmpty(param) && param.contains("homeMomentTab")) {
                            JSONObject json = JSON.parseObject(param);
                            if (json != null)
                                isShowPost = json.getIntValue("homeMomentTab");
                        }
                        // Both tab keys must appear for either tab to change, and isShowPostDialog
                        // is read only in that case. For example, {"selectTab":"2","tabIndex":"3"}
                        // gives tabs "2" and "3" with no dialog.
                        if (!TextUtils.isEmpty(param) && param.contains("selectTab") && param.contains("tabIndex")) {
                            JSONObject json = JSON.parseObject(param);
                            if (json != null) {
                                momentTab = json.getString("selectTab");
                                circleTab = json.getString("tabIndex");
                                if (param.contains("isShowPostDialog"))
                                    isPostDialog = json.getBoolean("isShowPostDialog");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent = MomentsHomeActivity.createHomeIntent(context, isShowPost, momentTab, circleTab, isPostDialog);
                    break;
                case "myMoments":
                    //我的动态
                    needLogin = true;
                    // Login is forced whatever entry point was used.
                    intent = MomentsHomeActivity.createMineIntent(context, "1", true);
                    break;
                case "momentsMessages": {
                    //圈子消息
                    JSONObject json = JSON.parseObject(param);
                    if (json != null) {
                        // messageJump must be present. getInteger gives null for a missing key,
                        // unboxing it throws, and the outer catch leaves the plain home intent.
                        int messageJump = json.getInteger("messageJump");
                        intent = MomentsHomeActivity.createMessageIntent(context, messageJump);
                    } else
                        intent = MomentsHomeActivity.createHomeIntent(context, 0, "1", "1", false);
                    break;
                }
                case "attentionList":
                    //关注列表
                    intent = ContactListActivity.newIntent(context, param);
                    break;
                case "product":
                case "supply":
                    // Product and supply pages share the web view and do not require login. The
                    // raw param travels as supplyParam, and the session ticket is attached only
                    // when one exists.
                    intent = new Intent(context, BaseWebViewActivity.class);
                    intent.putExtra("supplyParam", param);
                    String ticket = HnUserInfoManager.getTicket();
                    if (!TextUtils.isEmpty(ticket)) {
                        intent.putExtra("ticket", ticket);
                    }
                    break;
                case "shop":
                    //供应商店铺
                    intent = new Intent(context, BaseWebViewActivity.class);
                    // With no shop id, nothing opens for a logged-in user. A logged-out user is
                    // sent straight to the login screen, started here without the sourceFrom extra
                    // or NEW_TASK flag.
                    if (param == null) {
                        if (HnUserInfoManager.isLogin()) {
                            return;
                        }
                        intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    // The id is appended as is, e.g. param "123" gives SHOP_URL followed by 123.
                    intent.putExtra("url", ServerUrls.SHOP_URL + param);
                    break;
                case "web":
                    // An empty URL opens nothing at all rather than falling back to home.
                    if (StringUtils.isEmpty(param)) {
                        return;
                    }
                    intent = new Intent(context, BaseWebViewActivity.class);
                    intent.putExtra("url", param);
                    break;
                case "webLogin":
                    needLogin = true;
                    // Login is required, but an empty param returns before anything opens.
                    // Otherwise param must be JSON holding url, and if it parses to null the web
                    // view opens with no url extra.
                    if (StringUtils.isEmpty(param)) {
                        return;
                    }
                    intent = new Intent(context, BaseWebViewActivity.class);
                    JSONObject loginJson = JSON.parseObject(param);
                    if (loginJson != null) {
                        intent.putExtra("url", loginJson.getString("url"));
                    }
                    break;
                case "purchaseList":
                    //求购列表
                    intent = new Intent(context, PurchaseListActivity.class);
                    // The JSON key cateId is delivered under the extra name cateId3.
                    JSONObject object = JSON.parseObject(param);
                    if (object != null) {
                        intent.putExtra("cateId3", object.getString("cateId"));
                        intent.putExtra("cateName", object.getString("cateName"));
                    }
                    break;
                case "supplyList":
                    //供货列表
                    intent = new Intent(context, SupplyListActivity.class);
                    // Three shapes are read: a key for keyword mode; a level with a cateId; or
                    // neither, which sets level 3 and converts the whole param text with
                    // StringUtils.toLong. A null parse adds no category extra at all.
                    JSONObject supplyListParams = JSON.parseObject(param);
                    if (supplyListParams != null) {
                        String key = supplyListParams.getString("key");
                        if (key != null) {
                            intent.putExtra("key", key);
                        } else {
                            CategoryDTO cateDto = new CategoryDTO();
                            String level = supplyListParams.getString("level");
                            if (level != null) {
                                cateDto.setLevel(StringUtils.toInt((Object) level));
                                cateDto.setId(StringUtils.toLong(supplyListParams.getString("cateId")));
                            } else {
                                cateDto.setLevel(3);
                                cateDto.setId(StringUtils.toLong(param));
                            }
                            intent.putExtra("cateDto", cateDto);
                        }
                    }
                    // The supply-home tracking code is attached only for in-app navigation, not
                    // for browser or other sources.
                    if ("app_internal".equals(from)) {
                        intent.putExtra("fromType", AppConstants.TrackEvent.SUPPLY_HOME.eventCode);
                    }
                    break;
                case "business":
                    needLogin = true;
                    // An empty param becomes "N", so the web view opens BUSINESS followed by N.
                    if (StringUtils.isEmpty(param)) {
                        param = "N";
                    }
                    intent = new Intent(context, BaseWebViewActivity.class);
                    intent.putExtra("url", ServerUrls.BUSINESS + param);
                    break;
                case "certification":
                    needLogin = true;
                    JSONObject certificationParams = null;
                    if (!TextUtils.isEmpty(param)) {
                        certificationParams = JSON.parseObject(param);
                        if (certificationParams != null) {
                            // bizType 1 opens advanced certification and 2 the base process. Any
                            // other bizType leaves the home intent in place, and a bizType key
                            // with a null value throws on unboxing into the outer catch. Without
                            // bizType, or with empty or unparsable param, advanced certification
                            // opens.
                            if (certificationParams.containsKey("bizType")) {
                                switch (certificationParams.getInteger("bizType")) {
                                    case 1:
                                        intent = new Intent(context, NewAdvancedCertificationActivity.class);
                                        break;
                                    case 2:
                                        intent = new Intent(context, BaseCertificationProcessActivity.class);
                                        break;
                                }
                            } else {
                                intent = new Intent(context, NewAdvancedCertificationActivity.class);
                            }
                            // from is copied onto whichever intent was chosen, including the home
                            // fallback.
                            if (certificationParams.containsKey("from")) {
                                intent.putExtra("from",
                                        certificationParams.getString("from"));
                            }
                        } else {
                            intent = new Intent(context, NewAdvancedCertificationActivity.class);
                        }
                    } else {
                        intent = new Intent(context, NewAdvancedCertificationActivity.class);
                    }
                    // bizNo is forwarded whenever the JSON has it, e.g. {"bizType":2,"bizNo":"b1"}
                    // opens the base process with bizNo b1.
                    if (certificationParams != null && certificationParams.containsKey("bizNo")) {
                        intent.putExtra("bizNo", certificationParams.getString("bizNo"));
                    }
                    break;
                case "advanceCertification":
                    needLogin = true;
                    JSONObject extras = JSON.parseObject(param);
                    // Both name and cardId must be non-empty for the pre-filled screen; otherwise
                    // the empty form opens.
                    if (extras != null && !StringUtils.isEmpty(extras.getString("name")) && !StringUtils.isEmpty(extras.getString("cardId"))) {
                        intent = AdvanceCertificationActivity.buildIntent(context, extras.getString("name"),
                                extras.getString("cardId"));
                    } else {
                        intent = new Intent(context, AdvanceCertificationActivity.class);
                    }
                    break;
                case "visitorDetail":
                    needLogin = true;
                    JSONObject visitorParams = null;
                    // param must parse to JSON. A null parse throws on the first read, and the
                    // outer catch leaves the home intent, still behind login. The account type
                    // arrives as text and is converted with StringUtils.toInt.
                    visitorParams = JSON.parseObject(param);
                    intent = CustomerDetailsActivity.createIntent(context,
                            visitorParams.getString("visitorAccount"),

                            StringUtils.toInt((Object) visitorParams.getString("visitorAccountType")),
                            1,
                            0);

                    break;
                case "intentDetail": {
                    //意向详情
                    needLogin = true;
                    JSONObject json = JSON.parseObject(param);
                    if (json != null) {
                        intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("id", json.getString("id"));
                        intent.putExtra("notify", json.getString("notify"));
                        // The type extra carries the page key, so OrderDetailActivity receives
                        // intentDetail here and orderDetail from the orderDetail case.
                        intent.putExtra("type", page);
                    }
                    break;
                }
                case "orderList": {
                    needLogin = true;
                    JSONObject json = JSON.parseObject(param);
                    // The buyer view is the default, and only segment sellGoods switches to the
                    // seller list. status and channel read as 0 when absent. For example, the
                    // deeplink myOrderList?segment=sellGoods&state=2 gives seller, status 2,
                    // channel 0.
                    boolean isBuyer = true;
                    // No JSON means the home screen, behind login since the flag is already set.
                    if (json == null)
                        break;
                    try {
                        if ("sellGoods".equals(json.getString("segment"))) {
                            isBuyer = false;
                        }
                        int status = json.getIntValue("status");
                        int channel = json.getIntValue("channel");
                        intent = MyOrderListActivity.createIntent(context, isBuyer, status, channel);
                    } catch (Exception e) {
                        //出错时不记录日志，仍跳转首页
                    }
                    break;
                }
                case "orderDetail": {
                    //订单详情
                    needLogin = true;
                    JSONObject json = JSON.parseObject(param);
                    if (json == null)
                        break;
                    intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("id", json.getString("id"));
                    intent.putExtra("notify", json.getString("notify"));
                    // Same screen as intentDetail, told apart only by the type extra.
                    intent.putExtra("type", page);
                    break;
                }
                case "refundDetail": {
                    needLogin = true;
                    JSONObject json = JSON.parseObject(param);
                    if (json == null) {
                        break;
                    }
                    // Refund details read the same id and notify keys as order details but add no
                    // type extra.
                    intent = new Intent(context, OrderRefundDetailActivity.class);
                    intent.putExtra("id", json.getString("id"));
                    intent.putExtra("notify", json.getString("notify"));
                    break;
                }
                case "shakeGoods":
                    JSONObject shakeParams = JSON.parseObject(param);
                    if (shakeParams == null) {
                        break;
                    }
                    intent = new Intent(context, ShortVideoViewPagerActivity.class);
                    intent.putExtra("jumpPage", shakeParams.getInteger("jumpPage"));
                    intent.putExtra("messageJump", shakeParams.getInteger("messageJump"));
                    intent.putExtra("shakeId", shakeParams.getString("shakeId"));
                    break;
                // A non-null param is put on the home intent as its scheme extra; with no param
                // the plain home screen opens.
                case "homePage":
                    //跳回首页
                    if (param != null)
                        intent.putExtra("scheme", param);
                    break;
                case "chatList":
                    // With JSON, the chat opens directly through ImSessionHelper with the raw
                    // text, so the login flag has no effect on that path. Without JSON, the home
                    // screen opens with scheme chat, behind login.
                    JSONObject chatListParams = JSON.parseObject(param);
                    needLogin = true;
                    if (chatListParams != null) {
                        intent = null;
                        ImSessionHelper.openChat(context, param);
                    } else {
                        intent.putExtra("scheme", "chat");
                    }
                    break;
                case "callRecords":
                    needLogin = true;
                    // Opens the all-calls list; the extra arguments are passed as given.
                    intent = CallRecordsActivity.buildIntent(context, CallRecordsActivity.CallType.ALL_CALLS, true, false, "");
                    break;
                case "chatAttention":
                    needLogin = true;
                    // Reuses the home intent with scheme attention, and a non-empty param goes in
                    // as the index extra.
                    intent.putExtra("scheme", "attention");
                    if (!StringUtils.isEmpty(param)) {
                        intent.putExtra("index", param);
                    }
                    break;
                case "mySupplyList":
                    needLogin = true;
                    intent = new Intent(context, MySupplyListActivity.class);
                    intent.putExtra("segment", param);
                    break;
                case "myPurchaseList":
                    needLogin = true;
                    intent = new Intent(context, MyPurchaseListActivity.class);
                    intent.putExtra("segment", param);
                    break;
                case "obtainPriceDetail":
                    needLogin = true;
                    intent = new Intent(context, ObtainPriceDetailsActivity.class);
                    // The raw param is the offer id; the deeplink path releasePriceDetailes
                    // arrives here with its offerId query value.
                    intent.putExtra("offerId", param);
                    break;
                case "sendPriceDetail":
                    needLogin = true;
                    intent = new Intent(context, SendPriceDetailsActivity.class);
                    // The raw param is delivered under the extra name quote_id.
                    intent.putExtra("quote_id", param);
                    break;
                case "releaseSupply":
                    needLogin = true;
                    // The release flow needs a BaseActivity: the calling context when it is one,
                    // otherwise the first BaseActivity the stack manager returns. With neither,
                    // nothing happens. Because intent is null, this class never applies the login
                    // flag set here.
                    intent = null;
                    if (context instanceof BaseActivity) {
                        SupplyUtil.getInstance().releaseBefore504((BaseActivity) context);
                    } else {
                        for (Activity activity : ActivityStackManager.getInstance().getActivities()) {
                            if (activity instanceof BaseActivity) {
                                SupplyUtil.getInstance().releaseBefore504((BaseActivity) activity);
                                break;
                            }
                        }
                    }
                    break;
                case "releasePurchase": {
                    intent = null;
                    // Defaults used when param is absent or cannot be read are an empty category
                    // and type 0. Any parse failure is swallowed, and the publish flow still
                    // starts with these defaults.
                    String cateId = "";
                    int releaseViewType = 0;
                    try {
                        JSONObject releaseParams = JSON.parseObject(param);
                        // The type key is looked for as text before reading. A param that yields
                        // no JSON object makes the cateId read throw, which leaves the defaults.
                        if (param != null && param.contains("type")) {
                            releaseViewType = releaseParams.getIntValue("type");
                        }
                        if (!TextUtils.isEmpty(releaseParams.getString("cateId"))) {
                            cateId = releaseParams.getString("cateId");
                        }

                    } catch (Exception e) {
                        //解析失败时使用默认值
                    }
                    if (context instanceof BaseActivity) {
                        PurchaseFlowHelper.publishPurchase((BaseActivity) context, cateId, releaseViewType);
                    } else {
                        for (Activity activity : ActivityStackManager.getInstance().getActivities()) {
                            if (activity instanceof BaseActivity) {
                                PurchaseFlowHelper.publishPurchase((BaseActivity) activity, cateId, releaseViewType);
                                break;
                            }
                        }
                    }
                    break;
                }
                case "editPurchase": {
                    // Unlike releasePurchase, the launch sits inside the try, so a param that
                    // cannot be read stops the flow instead of opening it with defaults. This
                    // overload takes the type before the purchase id.
                    intent = null;
                    try {
                        String purchaseId = "";
                        int producType = 0;
                        JSONObject editParams = JSON.parseObject(param);
                        if (param != null && param.contains("type")) {
                            producType = editParams.getIntValue("type");
                        }
                        if (!TextUtils.isEmpty(editParams.getString("purchaseId"))) {
                            purchaseId = editParams.getString("purchaseId");
                        }

                        if (context instanceof BaseActivity) {
                            PurchaseFlowHelper.publishPurchase((BaseActivity) context, producType, purchaseId);
                        } else {
                            for (Activity activity : ActivityStackManager.getInstance().getActivities()) {
                                if (activity instanceof BaseActivity) {
                                    PurchaseFlowHelper.publishPurchase((BaseActivity) activity, producType, purchaseId);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        //出错时不记录日志
                    }
                    break;
                }
                case "supplyListOneVenue":
                    // cateId is read as a Long and passed on even when absent.
                    JSONObject venueParams = JSON.parseObject(param);
                    if (venueParams != null) {
                        String cateName = venueParams.getString("cateName");
                        Long cateId = venueParams.getLong("cateId");
                        intent = GoodHallActivity.createIntent(context, cateId, cateName);
                    }
                    break;
                case "allTopicList":
                    intent = MomentsTopic1TabActivity.buildIntent(context, param);
                    break;
                case "hotTopicList":
                    intent = new Intent(context, MomentTopicListActivity.class);
                    break;
                case "purchaseDetail":
                    intent = new Intent(context, PurchaseDetailActivity.class);
                    intent.putExtra("purchaseId", param);
                    break;
                case "footPrints":
                    intent = BrowsingHistoryActivity.buildIntent(context, param);
                    break;
                case "login":
                    intent = new Intent(context, LoginActivity.class);
                    break;
                case "notificationList":
                    needLogin = true;
                    // notificationList hands param to the builder, while systemMessage opens the
                    // same screen with no extras.
                    intent = MyNotificationsActivity.buildIntent(context, param);
                    break;
                case "systemMessage":
                    needLogin = true;
                    intent = new Intent(context, MyNotificationsActivity.class);
                    break;
                case "openPushNotification":
                case "messageNotificationSettings":
                    needLogin = true;
                    // Both keys open the same settings list behind login.
                    intent = new Intent(context, OpenPhoneSettingListActivity.class);
                    break;
                case "guideSysNotificationSettings":
                    needLogin = true;
                    intent = OpenSettingActivity.buildIntent(context, "通知栏");
                    break;
                case "MyChequesAccount":
                    needLogin = true;
                    intent = new Intent(context, MyChequesAccountActivity.class);
                    break;
                case "qualificationUpload": {//资质上传
                    needLogin = true;
                    // param must be JSON; a null parse throws into the outer catch and the home
                    // screen opens behind login. An empty cateId also keeps the home intent.
                    JSONObject qualificationParams = JSON.parseObject(param);
                    String cateId = qualificationParams.getString("cateId");
                    Integer pass = qualificationParams.getInteger("pass");
                    if (TextUtils.isEmpty(cateId))
                        break;
                    // Any pass value other than 1, including absence, runs the qualification check
                    // through a BaseActivity found as in releaseSupply, with an empty string and
                    // -1L as the extra arguments. pass 1, e.g. {"cateId":"7","pass":1}, opens the
                    // category picker in publish-supply mode, which needs the context to be an
                    // Activity.
                    if (pass == null || pass != 1) {//不合格跳转到上传页
                        intent = null;
                        if (context instanceof BaseActivity)
                            QualificationGuard.checkQualificationAndNavigate((BaseActivity) context, cateId, "", -1L);
                        else {
                            for (Activity activity : ActivityStackManager.getInstance().getActivities()) {
                                if (activity instanceof BaseActivity) {
                                    QualificationGuard.checkQualificationAndNavigate((BaseActivity) activity, cateId, "", -1L);
                                    break;
                                }
                            }
                        }
                    } else {
                        intent = CategorysActivity.buildIntent((Activity) context, CategorySearchActivity.PUBLISH_SUPPLY, 0);
                    }
                    break;
                }
                case "businessLicenseCertification":
                    needLogin = true;
                    intent = new Intent(context, UpLoadBusinessLicenseActivity.class);
                    break;
                case "verifyIdentity":
                    needLogin = true;
                    intent = new Intent(context, MobileVerifyActivity.class);
                    break;
                case "accountCenter":
                    needLogin = true;
                    intent = new Intent(context, AccountCenterActivity.class);
                    break;
                case "billDetails":
                    needLogin = true;
                    // billId and inOutType are copied into the bean passed as BILL. A param that
                    // does not parse to JSON throws and leaves the home intent.
                    JSONObject paramJson = JSON.parseObject(param);
                    BillDetailBean detail = new BillDetailBean();
                    detail.setId(paramJson.getLong("billId"));
                    detail.setInOutType(paramJson.getInteger("inOutType"));
                    intent = new Intent(context, BillDetailActivity.class);
                    intent.putExtra("BILL", detail);
                    break;
                case "appealDetail":
                    needLogin = true;
                    paramJson = JSON.parseObject(param);
                    // A missing userType throws on unboxing into the outer catch. The final flag
                    // is true for every userType except 1: 0 gives true, 1 false, 2 true. A null
                    // complaintId leaves the home intent.
                    Long complaintId = paramJson.getLong("complaintId");
                    int tagType = paramJson.getInteger("userType");
                    if (complaintId != null)
                        intent = ComplaintDetailActivity.createIntent(context, complaintId,
                                "", tagType == 0 || tagType != 1);
                    break;
                case "myAppeal":
                    needLogin = true;
                    // param is the tab number as plain text, e.g. "2", and empty means 0.
                    // Non-numeric text throws NumberFormatException into the outer catch, which
                    // opens the home screen instead.
                    intent = MyComplaintListActivity.createIntent(context, Integer.parseInt(StringUtils.isEmpty(param) ? "0" : param));
                    break;
                case "myComment":
                    needLogin = true;
                    intent = new Intent(context, EvaluationListActivity.class);
                    JSONObject jsonObject = JSON.parseObject(param);
                    if (jsonObject != null) {
                        intent.putExtra("type", jsonObject.getString("type"));
                        intent.putExtra("status", jsonObject.getString("status"));
                    }
                    break;
                case "myCollection":
                    needLogin = true;
                    intent = new Intent(context, MyFavoriteActivity.class);
                    break;
                case "personalSetting":
                    needLogin = true;
                    intent = new Intent(context, PersonalActivity.class);
                    // The type extra is set only when param parses to JSON.
                    if (!StringUtils.isEmpty(param)) {
                        paramJson = JSON.parseObject(param);
                        if (paramJson != null) {
                            intent.putExtra("type", paramJson.getString("type"));
                        }
                    }
                    break;
                case "shareToFriends":
                    // This case checks login directly instead of using the flag. Logged-in users
                    // get the share panel and no intent, while others go to the login screen with
                    // no target attached.
                    if (HnUserInfoManager.isLogin()) {
                        intent = null;
                        shareToFriends();
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                    }
                    break;
                case "goodsSearch":
                    // An empty param or "0" leaves the home intent.
                    if (TextUtils.isEmpty(param) || param.equals("0")) {
                        break;
                    }
                    intent = SearchMainActivity.buildIntent(context, StringUtils.toInt((Object) param), 0);
                    break;
                case "identity":
                    needLogin = true;
                    intent = new Intent(context, UserIdentityListAct.class);
                    break;
                case "editSupplyInfo": {
                    // supplyId must convert to a positive number; otherwise the home intent stays,
                    // and no login is demanded because the flag is raised only on success. For
                    // example, {"supplyId":"88","newVersion":true} opens the editor for 88.
                    long supplyId = 0;
                    JSONObject supplyParams = JSON.parseObject(param);
                    if (supplyParams != null) {
                        supplyId = StringUtils.toLong(supplyParams.getString("supplyId"));
                        //缺少 newVersion 字段时抛出异常
                        supplyParams.getBoolean("newVersion").booleanValue();
                    }
                    if (supplyId > 0) {
                        needLogin = true;
                        intent = ReleaseSupplyPageActivity.buildEditIntent(context, String.valueOf(supplyId));
                    }
                    break;
                }
                case "editSupply": {
                    String supplyId = null;
                    // Here param is the bare supply id; empty or "0" leaves the home intent
                    // without login.
                    if (!TextUtils.isEmpty(param) && !param.equals("0")) {
                        needLogin = true;
                        supplyId = param;
                        intent = ReleaseSupplyPageActivity.buildEditIntent(context, supplyId);
                    }
                    break;
                }
                case "pageCategory":
                    JSONObject categoryParams = JSON.parseObject(param);
                    // Without JSON the category screen opens with no preset.
                    if (categoryParams != null) {
                        intent = ZeroOrderCategoryActivity.buildIntent(context, categoryParams.getString("cateId1"), categoryParams.getString("menuTitle"));
                    } else {
                        intent = ZeroOrderCategoryActivity.buildIntent(context);
                    }
                    break;
                case "myQualifications":
                    JSONObject tabParams = JSON.parseObject(param);
                    // The tab defaults to 0 with no JSON. JSON lacking indexTab throws on unboxing
                    // and opens the home screen.
                    int position = 0;
                    if (tabParams != null)
                        position = tabParams.getInteger("indexTab");
                    intent = MyQualificationsActivity.newIntent(context, position);
                    break;
                case "dynamicDetails":
                    intent = new Intent(context, MomentsDetailsActivity.class);
                    JSONObject dynamicDetails = JSON.parseObject(param);
                    if (dynamicDetails != null) {
                        intent.putExtra("detail_id", dynamicDetails.getString("postId"));
                        // isComment 1 sets isCommentClick true; any other value or absence gives
                        // false.
                        intent.putExtra("isCommentClick", dynamicDetails.getIntValue("isComment") == 1);
                    }
                    break;
                case "dynamicPostDetails":
                    JSONObject postDetails = JSON.parseObject(param);
                    String postId = "";
                    if (postDetails != null) {
                        postId = postDetails.getString("postId");
                    }
                    // This case and the next two cast the context to Activity, so an application
                    // context throws into the outer catch and the home screen opens. Missing JSON
                    // passes empty ids.
                    intent = PostDetailsActivity.buildIntent((Activity) context, postId);
                    break;
                case "circleDetail":
                    JSONObject circleDetail = JSON.parseObject(param);
                    String circleId = "";
                    String circleName = "";
                    if (circleDetail != null) {
                        circleId = circleDetail.getString("circleId");
                        circleName = circleDetail.getString("circleName");
                    }
                    intent = MomentCircleDetailsActivity.buildIntent((Activity) context, circleId, circleName);
                    break;
                case "circleTopicDetails":
                    JSONObject topicDetail = JSON.parseObject(param);
                    int topicid = 0;
                    String topicName = "";
                    if (topicDetail != null) {
                        // topicId is unboxed, so JSON without it throws; without JSON the defaults
                        // 0 and "" are used.
                        topicid = topicDetail.getInteger("topicId");
                        topicName = topicDetail.getString("topicName");
                    }
                    intent = MomentCircleTopicDetailsListActivity.buildIntent((Activity) context, topicid, topicName);
                    break;

                case "allMomentsCircle":
                    intent = MomentSelectCircleActivity.buildMineIntent(context, false);
                    break;
                case "myPublishMoments":
                    needLogin = true;
                    // param is the tab number as text, and 0 when empty.
                    intent = MomentMyPublishListActivity.createIntent(context, !TextUtils.isEmpty(param) ? StringUtils.toInt((Object) param) : 0);
                    break;
                case "accountCancellation":
                    // Handled entirely by the helper; returning skips the launch logic below.
                    AccountDeleteHelper.openDeleteApply(context, param);
                    return;
                case "picturePreview":

                    JSONObject picturJson = JSON.parseObject(param);
                    int p = 0;
                    // medias holds the display URLs and downLoadMedias the download URLs, index
                    // for index. Each entry is an image when type is 0 and a video otherwise, with
                    // a MIME type derived from the display URL. index selects the starting item.
                    ArrayList<LocalMedia> medias = new ArrayList<>();
                    ArrayList<LocalMedia> downLoadMedias = new ArrayList<>();
                    if (picturJson != null) {
                        p = picturJson.getIntValue("index");
                        JSONArray array = picturJson.getJSONArray("medias");
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                PicturePreviewBean bean = array.getObject(i, PicturePreviewBean.class);
                                if (bean != null) {
                                    int mediaType = bean.type == 0 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo();
                                    String mimeType = bean.type == 0 ?
                                            PictureMimeType.createImageType(bean.url) :
                                            PictureMimeType.createVideoType(bean.url);
                                    medias.add(new LocalMedia(bean.url, 0L, mediaType, mimeType));
                                    downLoadMedias.add(new LocalMedia(bean.downloadUrls, 0L, mediaType, mimeType));
                                }
                            }
                        }
                    }
                    // The download list is passed only when at least one entry has a non-empty
                    // path. For example, two items with no downloadUrls give null, while one item
                    // with a download URL passes both full lists.
                    boolean noDown = true;
                    for (LocalMedia teMedia : downLoadMedias) {
                        if (teMedia != null && !StringUtils.isEmpty(teMedia.getPath())) {
                            noDown = false;
                            break;
                        }
                    }
                    BridgeWebView webView = null;
                    // The web view is handed over only when the preview is opened from
                    // BaseWebViewActivity; otherwise null goes in.
                    if (context instanceof BaseWebViewActivity)
                        webView = ((BaseWebViewActivity) context).getWebView();
                    if (noDown) {
                        intent = new Intent(PictureAndVideoPreviewActivity.buildIntent(context, webView, medias, null, p));
                    } else {
                        intent = new Intent(PictureAndVideoPreviewActivity.buildIntent(context, webView, medias, downLoadMedias, p));
                    }
                    break;
                case "chatHistory":
                    needLogin = true;
                    intent = IMMailListActivity.buildIntent(context);
                    break;
                case "systemSetting":
                    // Explicitly cleared so the settings screen opens even through the NeedLogin
                    // entry points.
                    needLogin = false;
                    intent = new Intent(context, SystemSettingActivity.class);
                    break;
                case "logisticsDetails":
                    needLogin = true;
                    JSONObject logJson = JSON.parseObject(param);
                    if (logJson != null) {
                        // logisticsType falls back to 1 only when the key is absent, and missing
                        // JSON leaves the home intent behind login.
                        intent = OrderLogisticDetailActivity.buildIntent(context,
                                logJson.getString("orderNo"), logJson.getString("transportId"),
                                logJson.containsKey("logisticsType") ? logJson.getIntValue("logisticsType") : 1);
                    }
                    break;
                case "sellerEnterAll":
                    intent = ToolOrSignUpListActivity.createIntent(
                            context,
                            ToolOrSignUpListActivity.ListType.SIGNUP_ALL);
                    break;
                case "applySample":
                    //样品申请
                    needLogin = true;
                    JSONObject samopleObject = JSON.parseObject(param);
                    if (samopleObject != null) {
                        // A zero or missing supplyId leaves the home intent, still behind login.
                        long supplyId = samopleObject.getLongValue("supplyId");
                        if (supplyId != 0) {
                            intent = EditApplyRequestSampleActivity.createIntent(context, supplyId);
                        }
                    }
                    break;
                case "buyerProtectBatch":
                    intent = BuyerProtectActivity.buildIntent(context);
                    break;
                case "onlineService":
                    //在线客服
                    openServiceActivity(context, param);
                    // Login and title handling happen in openServiceActivity; returning skips both
                    // the order checks and the intent launch below.
                    return;
                case "customerManagement":
                    needLogin = true;
                    JSONObject object22 = JSON.parseObject(param);
                    String selectedTab = "";
                    if (object22 != null)
                        selectedTab = object22.getString("selectedTab");
                    intent = CustomerManagementActivity.buildIntent(context, selectedTab);
                    break;
                case "imSetting":
                    intent = IMSettingActivity.buildIntent(context);
                    break;
                case "wechatSubscribeMessage":
                    intent = WeChatBindingActivity.buildIntent(context);
                    break;
                case "appMarket":
                    // Opens the store listing for this app's package. If no app handles market
                    // links, startActivities throws ActivityNotFoundException, which is caught and
                    // logged below.
                    Uri uri = Uri.parse(
                            "market://details?id=" + AppUtil.getPackageName(context));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    break;
                case "enterpriseCertification":
                    JSONObject cer = JSON.parseObject(param);
                    if (cer == null) {
                        break;
                    }
                    // dataId and status default to 0 when absent, and status is passed as text,
                    // e.g. 2 becomes "2".
                    intent = CompanyCertificationActivity.createIntentForEdit(context,
                            -1L,
                            cer.getLongValue("dataId"),
                            String.valueOf(cer.getIntValue("status")));
                    break;
                case "liveAnchorChatroom"://主播
                    intent = null;
                    // Delegates to the authority check; no intent is built here.
                    LiveNavigator.checkLiveAuthority(context);
                    break;
                case "liveAudienceChatroom"://观众端
                    intent = null;
                    // With HomeActivity running, the room opens directly; otherwise the
                    // intermediate screen receives this page key and param. The two replay keys
                    // below split the same way.
                    if (ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
                        goLivingRoom(context, param);
                    } else {
                        jumpLiveMiddlePager(context, page, param);
                    }
                    break;
                case "liveAnchorReplay"://主播端回放
                    intent = null;
                    if (ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
                        goReplay(context, param, ReplayAnchorFragment.class);
                    } else {
                        jumpLiveMiddlePager(context, page, param);
                    }
                    break;
                case "liveAudienceReplay"://观众端回放
                    intent = null;
                    if (ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
                        goReplay(context, param, ReplayAudienceFragment.class);
                    } else {
                        jumpLiveMiddlePager(context, page, param);
                    }
                    break;
                case "shortVideoTopicLists":
                    intent = null;
                    try {
                        // topicId must be numeric text; otherwise Long.valueOf throws
                        // NumberFormatException, which is logged here and nothing opens. An empty
                        // topicId also opens nothing.
                        JSONObject topicParams = JSON.parseObject(param);
                        if (topicParams != null) {
                            String topicId = topicParams.getString("topicId");
                            if (!TextUtils.isEmpty(topicId)) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("topicId", Long.valueOf(topicId));
                                FragmentContainerActivity.startWithBundle(
                                        context,
                                        bundle,
                                        TopicVideosFragment.class
                                );
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.printException(e);
                    }
                    break;
                case "sellerTaskList":
                    JSONObject taskParams = JSON.parseObject(param);
                    if (taskParams != null) {
                        // pageId 1 opens the merchant task centre and 2 the novice task list;
                        // other values or missing JSON leave the home intent.
                        int pageId = taskParams.getIntValue("pageId");
                        if (pageId == 1) {
                            intent = MerchantTaskCenterActivity.createIntent(context);
                        } else if (pageId == 2) {
                            intent = NoviceSupporTaskListActivity.createIntent(context);
                        }
                    }
                    break;
                case "sellerAllFunctions":
                    intent = SaleAllToolsActivity.createIntent(context);
                    break;
                case "chargeSlip":
                    needLogin = true;
                    JSONObject chargeSlipObject = JSON.parseObject(param);
                    if (chargeSlipObject == null) break;
                    // Missing numeric keys read as 0 and missing text keys as null; without JSON
                    // the home screen opens behind login.
                    long agentId = chargeSlipObject.getLongValue("agentId");
                    long buyUserId = chargeSlipObject.getLongValue("buyUserId");
                    String unit = chargeSlipObject.getString("unit");
                    String purchaseTitle = chargeSlipObject.getString("purchaseTitle");
                    String buyerName = chargeSlipObject.getString("buyUserName");
                    intent = AgencyPaymentOrderActivity.createIntent(context, agentId, buyUserId, unit,
                            purchaseTitle, buyerName);
                    break;
                case "chatDetail":
                    intent = null;
                    // Opens the chat directly with the raw param, without the login flag or the
                    // home fallback used by chatList.
                    ImSessionHelper.openChat(context, param);
                    break;
                case "imCommonQuestionList":
                    needLogin = true;
                    intent = IMQuestionReplyListActivity.buildIntent(context);
                    break;
                case "pulishShakeGoods":
                    // needLogin is set after the launch and with intent null, so it has no effect
                    // on this route.
                    MomentsHelper2.ActivityLauncher.launch(context, false, null);
                    intent = null;
                    needLogin = true;
                    break;
                case "businessCard":
                    needLogin = true;
                    intent = new Intent(context, UserBusinessCardAct.class);
                    break;
                case "sendPaymentOrder":
                    needLogin = true;
                    intent = new Intent(context, ImPaymentOrderActivity.class);
                    break;
                case "quickReplyList":
                    needLogin = true;
                    intent = new Intent(context, QuickMessageListActivity.class);
                    break;
                case "shortVideoSinglePlay":
                    intent = null;
                    JSONObject shortVideoObject = JSON.parseObject(param);
                    // Unlike most cases, missing JSON here returns without opening anything, and a
                    // shakeId of 0 or below does the same.
                    if (shortVideoObject == null) return;
                    long videoIdShort = shortVideoObject.getLongValue("shakeId");
                    if (videoIdShort <= 0) return;
                    Bundle bundle = new Bundle();
                    bundle.putLong("shakeId", videoIdShort);
                    bundle.putInt("videoPlayType", 4);
                    FragmentContainerActivity.startWithBundle(context, bundle, CommentContainerFragment.class);
                    break;
                case "guideToApp":
                    // Reuses the home intent with scheme buyPage and the fromMToApp flag set.
                    intent.putExtra("scheme", "buyPage");
                    intent.putExtra("fromMToApp", true);
                    break;
                case "appNotiesManage":
                    intent = null;
                    // Started directly, so no intent or login check is involved.
                    SettingFragmentContainerActivity.startWithClass(context, SettingMessageReceivedManagerFragment.class);
                    break;
            }
        } catch (Exception e) {
            // Any exception from a case ends up here. Execution continues below with intent as it
            // stood, which is the home intent unless the failing case had already replaced it.
            LogUtil.printException(e);
        }

        // These two keys have no switch case, so intent is still the home intent, but this branch
        // starts only the order flow. They need a BaseActivity context; any other context falls to
        // the else branch and opens the home screen. This parse is outside the try, so malformed
        // param propagates to the caller.
        if ("confirmMultipleSpecOrder".equals(page) && context instanceof BaseActivity) {//选多个spec生成订单
            JSONObject object = JSON.parseObject(param);
            if (object != null) {
                String supplyId = object.getString("supplyId");
                JSONArray array = object.getJSONArray("specList");
                ArrayList<CreateOrderSpecQtyBean> specQtyBeanList = new ArrayList<>();
                // Each specList entry is bound to CreateOrderSpecQtyBean; null entries are skipped
                // and an empty result starts nothing.
                if (array != null && !array.isEmpty()) {
                    for (int i = 0; i < array.size(); i++) {
                        CreateOrderSpecQtyBean orderSpecQtyBean = array.getObject(i, CreateOrderSpecQtyBean.class);
                        if (orderSpecQtyBean != null) {
                            specQtyBeanList.add(orderSpecQtyBean);
                        }
                    }
                }
                if (!specQtyBeanList.isEmpty()) {
                    OrderUtils.goToOrderConfirm((BaseActivity) context, supplyId, specQtyBeanList, 0L);
                }
            }
        } else if ("generationDeliveryConfirmOrder".equals(page) && context instanceof BaseActivity) {//单个spec生成订单
            JSONObject object = JSON.parseObject(param);
            if (object != null) {
                // Missing numbers read as 0. The list always holds one spec, so only pieceId
                // decides. For example, {"supplyId":5,"count":10,"specId":3,"pieceId":9} opens
                // confirmation for supply "5" with ten of spec 3, while pieceId 0 starts nothing.
                long supplyId = object.getLongValue("supplyId");
                long count = object.getLongValue("count");
                long specId = object.getLongValue("specId");
                long pieceId = object.getLongValue("pieceId");
                ArrayList<CreateOrderSpecQtyBean> specQtyBeanList = new ArrayList<>();
                CreateOrderSpecQtyBean orderSpecQtyBean = new CreateOrderSpecQtyBean();
                orderSpecQtyBean.setBuyCount(count);
                orderSpecQtyBean.setSpecId(specId);
                specQtyBeanList.add(orderSpecQtyBean);
                if (!specQtyBeanList.isEmpty() && pieceId > 0) {
                    OrderUtils.goToOrderConfirm((BaseActivity) context, String.valueOf(supplyId), specQtyBeanList, pieceId);
                }
            }
        } else {
            // Every other key, matched or not, goes through the login and back-stack rules before
            // starting.
            intents = getRedirectIntents(context, from, intent, needLogin);
            if (intents != null) {
                try {
                    // Starts the array in order, so with two intents the home screen sits beneath
                    // the target.
                    context.startActivities(intents);
                } catch (ActivityNotFoundException e) {
                    LogUtil.printException(e);
                }
            }
        }
    }

    /**
     * Decides what actually starts for a built intent. It returns null for a null target, which is
     * how self-launching cases opt out.
     */
    private static Intent[] getRedirectIntents(Context context, String from,
                                               Intent targetIntent, boolean needLogin) {
        if (targetIntent == null) return null;
        boolean isLogin = HnUserInfoManager.isLogin();
        // A logged-out user on a login-only route gets the login screen instead. The target, with
        // all extras set so far, is serialized with toUri and passed as target_activity_name.
        if (needLogin && !isLogin) {
            //未登录时改为跳转登录页，并带上目标页
            String uri = targetIntent.toUri(Intent.URI_INTENT_SCHEME);
            Intent login = new Intent(context, LoginActivity.class);
            login.putExtra("target_activity_name", uri);
            targetIntent = login;
        }
        Intent[] allIntents;
        // sourceFrom lands on whichever intent will start, so the login screen carries it when it
        // took the target's place.
        targetIntent.putExtra("sourceFrom", from);
        // The home check compares the text of the component name, so any class whose name contains
        // HomeActivity counts. Only sources other than webjs and app_internal, such as browser,
        // are considered for stacking the home screen.
        if (!String.valueOf(targetIntent.getComponent()).contains("HomeActivity")
                && !"webjs".equals(from)
                && !"app_internal".equals(from)) {
            if (ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
                LogUtil.debug("pnn", "外部跳转 from = " + StringUtils.toStr((Object) from) + "，检测 HomeActivity 存在");
                // Home is already running, so the target starts alone.
                allIntents = new Intent[1];
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                allIntents[0] = targetIntent;
            } else {
                LogUtil.debug("pnn", "外部跳转 from = " + StringUtils.toStr((Object) from) + "，检测 HomeActivity 不存在");
                // On an outside entry with no HomeActivity, the home screen is placed first so
                // that backing out of the target lands there. For example, a browser link to
                // supplyDetails gives HomeActivity then BaseWebViewActivity.
                allIntents = new Intent[2];
                allIntents[0] = new Intent(context, HomeActivity.class);
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                allIntents[1] = targetIntent;
            }
        } else {
            allIntents = new Intent[1];
            // setFlags replaces whatever flags the target carried, leaving only NEW_TASK; every
            // branch does this to the final intent.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            allIntents[0] = targetIntent;
        }
        return allIntents;
    }

    /**
     * Opens the customer-service chat, taking either JSON describing a product or a plain title as
     * its argument.
     */
    public static void openServiceActivity(Context context, String tilte) {
        // Logged-out users get the login screen directly, with no target attached.
        if (!HnUserInfoManager.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // 商品信息
        OnlineProductDetail detailObj = JsonUtil.parseObject(tilte, OnlineProductDetail.class);

        String productTilte = "";
        // The title is the JSON's title when present, the raw text when it did not parse to an
        // object, and otherwise a fixed default. So JSON without a title, or an empty argument,
        // gets the default.
        if (detailObj != null && !TextUtils.isEmpty(detailObj.title)) {
            productTilte = detailObj.title;
        } else if (detailObj == null && !TextUtils.isEmpty(tilte)) {
            productTilte = tilte;
        } else {
            productTilte = "在线客服";
        }

        // Source fields start empty; the group and product card are attached only when the JSON
        // names a groupId.
        ConsultSource consultSource = new ConsultSource("", "", "");

        if (detailObj != null && detailObj.groupId != null) {
            consultSource.groupId = detailObj.groupId;
            consultSource.productDetail = getProductDetail(detailObj);
        }

        // Options are applied only while the service is available, and the chat opens only after
        // the SDK reports initialisation; otherwise the call ends silently.
        if (Unicorn.isServiceAvailable()) {
            YSFOptions ysfOptions = new YSFOptions();
            ysfOptions.uiCustomization = new UICustomization();
            // Built from the package name and the drawable's resource id as an android.resource
            // URI.
            ysfOptions.uiCustomization.leftAvatar = "android.resource://" + context.getPackageName() + "/" + R.drawable.icon_msg_hn;     // 顾问头像
            ysfOptions.titleBarConfig = configTitleBar(context);
            Unicorn.updateOptions(ysfOptions);
            if (Unicorn.isInit()) {
                ServiceMessageActivity.start(context, productTilte, consultSource);
            }
        }
    }

    /**
     * Fetches a share configuration, rewrites its content URL to a personal link and shows the
     * share panel over the top activity. onFail is empty, so failures show nothing.
     */
    public static void shareToFriends() {
        ShareLauncher.requestShareConfig(4, "", new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                if (shareBean == null) return;
                try {
                    // The user id is encoded with EncryptUtil.Encoder, URL-encoded as UTF-8 and
                    // appended to SHARE_URL, and the result replaces the URL in the fetched
                    // config.
                    String enVost = EncryptUtil.Encoder.encode(HnUserInfoManager.getUserId(), true);
                    String id = URLEncoder.encode(enVost, "utf-8");
                    String shareUrl = ServerUrls.SHARE_URL + id;
                    if (shareBean != null) {
                        shareBean.setShareContentUrl(shareUrl);
                    }
                    if (ActivityStackManager.getInstance().getTopActivity() != null) {
                        // The top activity is cast to AppCompatActivity; any other type throws
                        // into the catch below and no panel appears. The click event is logged
                        // only when the panel is shown.
                        AppCompatActivity activity = (AppCompatActivity) ActivityStackManager.getInstance().getTopActivity();
                        new CustomSharePanel.Builder(shareBean)
                                .addDefaultItems()
                                .build()
                                .show(activity);
                        StatisticsHelper.onEvent("share_click", "from", shareUrl);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Adds a right-hand title-bar button with an icon, dark gray text and a hotline caption. Its
     * click dials a fixed number through UiUtil.systemCall using the context captured here.
     */
    private static TitleBarConfig configTitleBar(Context context) {
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        titleBarConfig.titleBarRightImg = R.drawable.icon_online_service_call;
        titleBarConfig.titleBarRightTextColor = Color.DKGRAY;
        titleBarConfig.titleBarRightText = "客服热线";
        titleBarConfig.onTitleBarRightBtnClickListener = new OnTitleBarRightBtnClickListener() {
            @Override
            public void onClick(Activity activity) {
                UiUtil.systemCall(context, "4001234567");
            }
        };
        return titleBarConfig;
    }

    /**
     * Builds the JSON route that redirectActivity(Context, String) accepts. toJSONString quotes
     * and escapes the URL, so u"v yields {"page":"web","param":"u\"v"}, and String.valueOf turns a
     * null url into the text null.
     */
    public static String webJson(String url) {
        return "{\"page\":\"web\",\"param\":" + JSON.toJSONString(String.valueOf(url)) + "}";
    }
}
