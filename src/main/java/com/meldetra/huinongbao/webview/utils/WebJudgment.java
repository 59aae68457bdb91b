/*
 * Decides, for each URL, whether the web view host handles a link natively and which title-bar
 * controls a page gets. goToOtherActivity walks an ordered list of URL rules. On the first match
 * it opens a native screen, dials a number, starts login or finishes the activity, and returns
 * true. Most unmatched URLs go to WebModule.setCurrentUrl and return false. isShowShareImg and
 * setTitleMenu are predicates over the URL, and setTitleMenu also reads the module's flag. Every
 * rule uses the Activity obtained from the WebModule passed to the constructor.
 */
package com.meldetra.huinongbao.webview.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.common.util.UrlPraseUtil;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.model.http.MarketMgr;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.webview.module.WebModule;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断链接是否跳转到指定界面
 */
public class WebJudgment {
    private static final String TAG = "WebJudgment";

    private WebModule webModule;

    public WebJudgment(WebModule webModule) {
        this.webModule = webModule;
    }

    /**
     * 点击链接跳转到其他界面
     */
    public boolean goToOtherActivity(String url) {
        if (url.contains("/purchase/") && !url.contains("purchase/p/index") && !url.contains("purchase/release")) {
            // Adding 10 skips "/purchase/" itself: for ".../purchase/123/" this yields "123/", and
            // the next line strips every slash to leave "123".
            String purchaseId = url.substring(url.indexOf("/purchase/") + 10);
            purchaseId = purchaseId.replace("/", "");
            // A non-numeric remainder such as "list" returns false here, before the setCurrentUrl
            // call at the end of the method.
            if (purchaseId == null || purchaseId.trim().length() <= 0
                    || !StringUtils.isNumeric(purchaseId)) {
                return false;
            }
            if (!TextUtils.isEmpty(purchaseId)) {
                RedirectActivityUtil.redirectActivity(webModule.getActivity(),
                        "purchaseDetail", purchaseId, "browser");
            }
            return true;
        }
        // 拨打电话
        if (url.startsWith("tel:")) {
            Utils.telephoning(webModule.getActivity(), url);
            return true;
        }

        // 登录
        if (url.contains("/muser/goLogin")) {
            // The flag makes repeated goLogin links open login only once; later ones are consumed
            // with true until other code clears the flag.
            if (!webModule.isToLogin()) {
                webModule.setToLogin(true);
                LoginActivity.newIntent(webModule.getActivity(), -1);
                // Request code 3300 lets the host activity recognise this login result.
                webModule.getActivity().startActivityForResult(new Intent(webModule.getActivity(), LoginActivity.class), 3300);
            }
            return true;
        }
        // 买家订单列表：关闭当前页面
        if (url.contains("orderMgr/buyer/list")) {
            webModule.getActivity().finish();
            return true;
        }
        // 买啥：跳转首页的买页
        if (url.equals(ServerUrls.mobileBaseUrl)) {
            RedirectActivityUtil.redirectActivity(webModule.getActivity(),
                    "homePage", "buyPage", "browser");
            return true;
        }
        // 卖啥：跳转首页的卖页
        if (url.equals(MarketMgr.instance().getMSiteUrl() + "seller")) {
            RedirectActivityUtil.redirectActivity(webModule.getActivity(),
                    "homePage", "sellPage", "browser");
            return true;
        }

        // 聊天：跳转首页的聊天页
        if (url.equals(MarketMgr.instance().getIMUrl())) {
            RedirectActivityUtil.redirectActivity(webModule.getActivity(),
                    "homePage", "chatPage", "browser");
            return true;
        }

        // 个人主页：关闭当前页面
        if (url.equals(ServerUrls.mobileBaseUrl + "muser/main")) {
            webModule.getActivity().finish();
            return true;
        }
        if (url.contains("purchase/p/index")) {
            // String concatenation turns a null category into the text "null", which is why that
            // literal is checked below.
            String cate3Id = "" + UrlPraseUtil.getCateInfoFromUrl(url, "purchase/p/index");
            Intent inten = new Intent(webModule.getActivity(), PurchaseListActivity.class);
            if (!TextUtils.isEmpty(cate3Id) && !"null".equals(cate3Id)) {
                inten.putExtra("cateId3", cate3Id);
            }
            webModule.getActivity().startActivity(inten);
            return true;
        }

        // 实名认证跳转
        if (url.contains("certification/index")) {
            RedirectActivityUtil.redirectActivity(webModule.getActivity(),
                    "certification", "", "browser");
            return true;
        }

        if (url.contains("supply/index")) {
            Intent intent = new Intent(webModule.getActivity(), SupplyListActivity.class);
            Long cateId3 = UrlPraseUtil.getCateInfoFromUrl(url, "supply/index");
            // Null is tested first so that the comparison with 0 unboxes only a real value; null
            // or 0 opens the list without a category.
            if (cateId3 != null && cateId3 != 0) {
                CategoryDTO dto = new CategoryDTO();
                dto.setLevel(3);
                dto.setId(cateId3);
                intent.putExtra("cateDto", dto);
            }
            webModule.getActivity().startActivity(intent);
            return true;
        }

        //卖货相关
        if ((ServerUrls.mobileBaseUrl + "supply/release").equals(url)) {
            SupplyUtil.getInstance().releaseBefore504((BaseActivity) webModule.getActivity());
            //统计从专题跳转到发布界面的点击
            StatisticsHelper.sendEventWithKeyValue(
                    "supply_click",
                    "from",
                    "主题跳转"
            );
            return true;
        }
        //购货相关
        if ((ServerUrls.mobileBaseUrl + "purchase/release").equals(url)) {
            Intent intent = new Intent(webModule.getActivity(), CategorysActivity.class);
            intent.putExtra("from", CategorySearchActivity.PUBLISH_PURCHASE);
            webModule.getActivity().startActivity(intent);

            Map<String, String> map = new HashMap<>();
            map.put("from", "应季好货发布采购");
            StatisticsHelper.sendEventWithMap("purchase_click", map);
            return true;
        }

        // Only URLs that no rule handled and that took no early false return reach setCurrentUrl.
        webModule.setCurrentUrl(url);
        return false;
    }

    /**
     * 是否显示分享图标
     */
    public boolean isShowShareImg(String url) {
        // Returns false as soon as the URL matches any excluded page. Most checks are substring
        // tests, searchuser and /intent are suffix tests, and the help-detail link and
        // userMarketIndexUrl must match exactly.
        return !url.contains("/pay/prepay")
                && !url.contains(ServerUrls.helpUrl)  // 帮助页面
                && !url.contains("alipay")  // 支付宝
                && !url.contains("ads/onlinetrading/index")
                && !url.contains("announce/cert/advanced")   // 认证公告预览
                && !url.contains("/tipoff/")  // 举报
                && !(url.endsWith("searchuser"))
                && !(url.endsWith("/intent"))

                && !url.contains(ServerUrls.businessPushListUrl)
                && !url.contains("/businesspush/detail")
                && !url.contains("file:///android_asset/error.html")
                && !url.contains(ServerUrls.orderTrackUrl)
                && !url.contains(ServerUrls.limitPayUrl)
                && !url.contains("http://mobile.farmapp.example/html/identify/rzbh.html")
                && !url.contains("http://mobile.farmapp.example/html/identify/cgrz.html")
                && !url.equals("https://wx.mobile.farmmarket.example/mango/pro/help-center/help-detail?id=24")
                //推广专区
                && !url.contains("business/pushlist")
                && !url.contains("businesspush/bslist")
                // 评论列表
                && !url.contains("comment/list")
                && !url.equals(ServerUrls.userMarketIndexUrl);
    }

    /**
     * 是否显示标题按钮，市场相关页面不显示
     */
    public boolean setTitleMenu(String url) {
        // True only if the URL starts with none of the four html base URLs and contains neither
        // pay/prepay nor huoyuanUrl. It must also either be unrelated to markets or be a supply
        // detail or shop/qrCode page. Market-related means the area market URL, the market URL,
        // "/market", "marketofficer/", or the flag "1". For example, ".../market/shop/qrCode"
        // still returns true, while with flag "1" any URL without those two exceptions returns
        // false.
        return !url.startsWith(ServerUrls.htmlBaseHttpUrl)
                && !url.startsWith(ServerUrls.htmlBaseHttpsUrl)
                && !url.startsWith(ServerUrls.htmlBaseHttpKjUrl)
                && !url.startsWith(ServerUrls.htmlBaseHttpsKjUrl)
                && (!(url.contains(MarketMgr.instance().getAreaMarketUrl()) || url.contains(MarketMgr.instance().getMarketUrl()) || url.contains("/market")
                || url.contains("marketofficer/")
                || ("1".equals(webModule.getFlag())))
                || url.contains(ServerUrls.supplyDetailUrl)
                || url.contains("shop/qrCode"))
                && !url.contains("pay/prepay")
                && !url.contains(ServerUrls.huoyuanUrl);
    }

}
