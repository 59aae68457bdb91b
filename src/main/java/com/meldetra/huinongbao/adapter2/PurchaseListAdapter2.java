/*
 * Binds a mixed list of rows, choosing the layout and binding code from each row's view type:
 * purchase rows, a related-recommendations title, an empty-result prompt, an advert strip, and two
 * auto-quotation banners. For a purchase row, convert first rebuilds the shared tagList through
 * buildTags and then passes it to HomeBuyingUtil.initFlowTags, so those two calls must stay in
 * that order within one bind. markQuotationed sets a purchase's quoted flag in the backing data
 * and requests a rebind of that row. After the rebind, convert shows the contact button instead of
 * the quote button.
 */
package com.meldetra.huinongbao.adapter2;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.AutomaticQuotationListActivity;
import com.meldetra.huinongbao.sale.model.bean.PurchaseAutoQuotaBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseListBean;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseListAdapter2 extends BaseMultiItemQuickAdapter2<PurchaseListBean, BaseViewHolder2> {

    /**
     * Holds the tags of the purchase row being bound. buildTags replaces it with a new list on
     * every purchase bind, so it only ever holds the last bound row's tags.
     */
    private List<ColorValueBean> tagList;

    /**
     * 采购列表
     */
    public static final int TYPE_PURCHASE = 1;
    /**
     * 相关推荐
     */
    public static final int TYPE_RELATIVE_TITLE = 2;
    /**
     * 无数据
     */
    public static final int TYPE_NO_DATA = 0;
    /**
     * 广告条
     */
    public static final int TYPE_AD_TITLE = 3;
    /**
     * 没有自动报价
     */
    public static final int TYPE_AUTO_QUOTATION = 5;
    /**
     * 有自动报价
     */
    public static final int TYPE_HAS_AUTO_QUOTATION = 6;


    /**
     * Maps each view type constant to its row layout. convert's switch relies on the same
     * constants, so a new type needs both a layout entry here and a case there.
     */
    public PurchaseListAdapter2() {
        super(new ArrayList<PurchaseListBean>());
        addItemType(TYPE_PURCHASE, R.layout.item_purchase_list);
        addItemType(TYPE_RELATIVE_TITLE, R.layout.item_supply_relative_title);
        addItemType(TYPE_NO_DATA, R.layout.no_purchase_data_layout);
        addItemType(TYPE_AD_TITLE, R.layout.item_supply_ad_title);
        addItemType(TYPE_AUTO_QUOTATION, R.layout.item_supply_auto_quotation);
        addItemType(TYPE_HAS_AUTO_QUOTATION, R.layout.item_supply_has_auto_quotation);
    }


    @Override
    protected void convert(BaseViewHolder2 helper, final PurchaseListBean item) {
        if (null == item || null == helper) return;
        // Despite the variable name, this is the row's view type, one of the TYPE_ constants.
        int position = helper.getItemViewType();
        switch (position) {
            case TYPE_PURCHASE://普通数据
                PurchaseBean purchaseBean = item.getData();
                if (purchaseBean != null) {
                    // Falls back to the free-text buy title only when both category and breed are
                    // empty. Otherwise the two parts are joined with a space, so an empty breed
                    // leaves just the category followed by a trailing space.
                    if (StringUtils.isEmpty(purchaseBean.getCateName()) && StringUtils.isEmpty(purchaseBean.getBreedName())) {
                        helper.setText(R.id.title, StringUtils.nullToEmpty((Object) purchaseBean.getBuyTitle()));
                    } else {
                        helper.setText(R.id.title, String.format("%s %s", StringUtils.nullToEmpty((Object) purchaseBean.getCateName()), StringUtils.nullToEmpty((Object) purchaseBean.getBreedName())));
                    }
                    //采购标签
                    buildTags(purchaseBean);
                    FlowTagLayout flowTagLayout = helper.getView(R.id.flow_layout_tags);
                    HomeBuyingUtil.initFlowTags(flowTagLayout, tagList);
                    // 更新时间
                    helper.setText(R.id.tv_time, StringUtils.nullToEmpty((Object) purchaseBean.getReleaseTime()));
                    helper.setVisible(R.id.address, true);
                    String scopeFullName = purchaseBean.getScopeFullName();
                    String placeFullName = purchaseBean.getPlaceFullName();
                    if (!StringUtils.isEmpty(scopeFullName)) {
                        // The comma-separated region parts are joined with no separator, so 山东,烟台
                        // shows as 山东烟台. An empty scope shows 全国.
                        String[] scopeArray = scopeFullName.split(",");
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String scope : scopeArray) {
                            stringBuffer.append(scope);
                        }
                        helper.setText(R.id.address, String.format("期望货源地:%s", stringBuffer.toString()));

                    } else {
                        helper.setText(R.id.address, "期望货源地:全国");
                    }

                    // The consignee address line is shown only when a place name exists. It is
                    // explicitly hidden otherwise, so a recycled row does not keep another
                    // purchase's address.
                    if (!StringUtils.isEmpty(placeFullName)) {//如果采购商收货地不为空
                        helper.setVisible(R.id.place_address, true);
                        StringBuffer stringBuffer = new StringBuffer();
                        String[] placeFullNameArray = placeFullName.split(",");
                        for (String placeName : placeFullNameArray) {
                            stringBuffer.append(placeName);
                        }
                        helper.setText(R.id.place_address, String.format("采购商收货地:%s", stringBuffer.toString()));

                    } else {//如果为空，隐藏收获地信息
                        helper.setVisible(R.id.place_address, false);
                    }
                    // A null or non-positive quantity shows 面议. A positive one is formatted in the
                    // default locale with at most two decimals and the unit appended, e.g.
                    // 1234.567 with unit 斤 gives 1,234.57斤 under a comma-grouping locale. A tiny
                    // amount such as 0.004 rounds to 0, which also falls back to 面议.
                    Double qty = purchaseBean.getQty();//采购量
                    String unit = "面议";
                    if(null!=qty){
                        String count="0";
                        if(purchaseBean.getQty()>0){
                            NumberFormat nf= NumberFormat.getNumberInstance();
                            nf.setMaximumFractionDigits(2);
                            count = nf.format(purchaseBean.getQty());
                        }

                        if(!"0".equals(count)) {
                            String uni = purchaseBean.getUnit() == null ? "" : purchaseBean.getUnit();
                            unit = count + uni;
                        }
                    }
                    helper.setText(R.id.qyt,unit );

                    //是否自己在发布 代表自己的供应  返回true时，自己的供应在用户中心查看
                    if (TextUtils.isEmpty(purchaseBean.getHnUserId()) || TextUtils.isEmpty(HnUserInfoManager.getUserId()) || !purchaseBean.getHnUserId().equals(HnUserInfoManager.getUserId())) {
                        helper.setVisible(R.id.to_inquiry, true);
                        // An isQuotation of 1 gives the green contact style plus the quoted badge;
                        // any other value gives the red quote style. Both branches set text,
                        // colour, background and badge, so recycled rows don't mix styles.
                        if (purchaseBean.getIsQuotation() == 1) { //已经报价去联系
                            helper.setVisible(R.id.img_quotationed_id, true);
                            helper.setText(R.id.to_inquiry, "去联系");
                            helper.setTextColor(R.id.to_inquiry, ContextCompat.getColor(HnApplicationLike.getAppContext(), R.color.color_green_main));
                            helper.setBackgroundRes(R.id.to_inquiry, R.drawable.green_66bb47_stoke_coner14_bg);
                        } else {//未报价去报价
                            helper.setVisible(R.id.img_quotationed_id, false);
                            helper.setVisible(R.id.to_inquiry, true);
                            helper.setText(R.id.to_inquiry, "去报价");
                            helper.setTextColor(R.id.to_inquiry, ContextCompat.getColor(HnApplicationLike.getAppContext(), R.color.red_call_FF442F));
                            helper.setBackgroundRes(R.id.to_inquiry, R.drawable.red_bg_border);
                        }
                    } else {//自己在发布供应信息不显示【去报价】
                        helper.setVisible(R.id.img_quotationed_id, false);
                        helper.setVisible(R.id.to_inquiry, false, false);
                    }
                }
                break;
            case TYPE_RELATIVE_TITLE:
                helper.setText(R.id.item_title, "您可能感兴趣的");
                helper.setVisible(R.id.item_title, true);
                break;
            case TYPE_NO_DATA:
                // The listener is attached again on every bind. Logged-out users are sent to
                // LoginActivity with extras; logged-in users go straight to releaseBefore504,
                // which needs mContext to be a BaseActivity for the cast to succeed. The analytics
                // event is sent in both cases.
                View publish = helper.getView(R.id.purchase_to_publish);
                publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!HnUserInfoManager.isLoggedIn()) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("isNeedPublishSupply", true);
                            intent.putExtra("tagSupply", "PurchaseListActivity");
                            mContext.startActivity(intent);
                        } else {
                            SupplyUtil.getInstance().releaseBefore504((BaseActivity) mContext);
                        }
                        HashMap<String, String> mapP = new HashMap<>();
                        mapP.put("from", "未搜索到采购");
                        StatisticsHelper.sendEventWithMap("supply_click", mapP);
                    }
                });

                break;
            case TYPE_AD_TITLE:
                // Tapping the advert opens profitBroadcastUrl through the web redirect and records
                // a vip_join event.
                View ad = helper.getView(R.id.item_ad);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedirectActivityUtil.redirectActivity(mContext, "web", ServerUrls.profitBroadcastUrl);
                        StatisticsHelper.sendEventWithKeyValue("vip_join", "from", "采购大厅");
                    }
                });
                break;
            case TYPE_AUTO_QUOTATION:
                //自动报价
                View autoQuotation = helper.getView(R.id.auto_quotation_item);
                // Tapping starts the auto-quotation check; the cast requires the adapter's context
                // to be a BaseActivity.
                autoQuotation.setOnClickListener(v -> PurchaseFlowHelper.checkAutomaticQuotation((BaseActivity) mContext));
                break;
            case TYPE_HAS_AUTO_QUOTATION:
                //已经开启了自动报价
                PurchaseAutoQuotaBean autoQuota = item.getAutoQuota();
                View hasAutoQuotation = helper.getView(R.id.has_auto_quotation_item);
                TextView topTitle = helper.getView(R.id.top_title);
                TextView autoNum = helper.getView(R.id.auto_num);
                // The title and count lines are only rewritten when quota data is present. The
                // click listener below is set either way.
                if (null != autoQuota) {
                    String titleText = "您已开启" + StringUtils.nullToEmpty((Object) autoQuota.getCateNames()) + "自动报价";
                    String countText = "今日剩余自动报价次数" + autoQuota.getOfferCount() + "次，点击获得更多次数";
                    SpannableStringBuilder titleBuilder = new SpannableStringBuilder(titleText);

                    // The bold span starts at 4, the length of the 您已开启 prefix, and covers exactly
                    // the category names; e.g. the names 苹果 make characters 4 to 6 bold. The
                    // prefix and this offset must change together.
                    titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + StringUtils.nullToEmpty((Object) autoQuota.getCateNames()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder countBuilder = new SpannableStringBuilder(countText);
                    // Likewise, 10 is the length of the 今日剩余自动报价次数 prefix. With an offer count of
                    // 3, the span covers index 10 to 11, the digit 3.
                    countBuilder.setSpan(new StyleSpan(Typeface.BOLD), 10, StringUtils.nullToEmpty(autoQuota.getOfferCount()).length() + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    topTitle.setText(titleBuilder);
                    autoNum.setText(countBuilder);
                }
                hasAutoQuotation.setOnClickListener(v -> UiUtil.startActivity(mContext, AutomaticQuotationListActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 构建采购的基本信息标签
     */
    private void buildTags(PurchaseBean data) {

        // A fresh list is created on each call, so tags never carry over from the previous row.
        // convert reads the result through the tagList field.
        tagList = new ArrayList<>();

        String tradeTypeStr = StringUtils.nullToEmpty((Object) data.getTradeTypeStr());

        if (!StringUtils.isEmpty(tradeTypeStr)) {
            // The string is trimmed and stripped of one leading comma before splitting. For
            // example, ,,批发 becomes ,批发, which splits into an empty string and 批发, so 批发 becomes
            // the tag. Java's split drops trailing empty strings, so 批发, yields a single element.
            tradeTypeStr = tradeTypeStr.trim();

            //如果以逗号开头就需要去除第一个逗号
            if (tradeTypeStr.startsWith(",")) {
                tradeTypeStr = tradeTypeStr.substring(1);
            }

            String[] proList = tradeTypeStr.split(",");
            // At most one trade-type tag is added: the first of up to three entries that is
            // neither empty nor the text null. A list of four or more entries adds none.
            if (proList != null && proList.length > 0) {
                if (proList.length == 1) {
                    if (!TextUtils.isEmpty(proList[0]) && !"null".equals(proList[0])) {
                        addTag(proList[0], 0);
                    }
                } else if (proList.length == 2) {
                    if (!TextUtils.isEmpty(proList[0]) && !"null".equals(proList[0])) {
                        addTag(proList[0], 0);
                    } else if (!TextUtils.isEmpty(proList[1]) && !"null".equals(proList[1])) {
                        addTag(proList[1], 0);
                    }
                } else if (proList.length == 3) {
                    if (!TextUtils.isEmpty(proList[0]) && !"null".equals(proList[0])) {
                        addTag(proList[0], 0);
                    } else if (!TextUtils.isEmpty(proList[1]) && !"null".equals(proList[1])) {
                        addTag(proList[1], 0);
                    } else if (!TextUtils.isEmpty(proList[2]) && !"null".equals(proList[2])) {
                        addTag(proList[2], 0);
                    }
                }
            }
        }

        String frequent = data.getFrequent();
        // Frequency accepts either the letter code or the Chinese word. Empty, T, 单次 and any
        // unrecognised value all become 单次采购, so exactly one frequency tag is always added.
        if (TextUtils.isEmpty(frequent)) {
            addTag("单次采购", 1);
        } else if (frequent.equals("D") || frequent.equals("每天")) {
            addTag("每天采购", 1);
        } else if (frequent.equals("W") || frequent.equals("每周")) {
            addTag("每周采购", 1);
        } else if (frequent.equals("M") || frequent.equals("每月")) {
            addTag("每月采购", 1);
        } else if (frequent.equals("T") || frequent.equals("单次")) {
            addTag("单次采购", 1);
        } else {
            addTag("单次采购", 1);
        }

        //是否企业认证
        if (data.getIsAuthentication() == 1) {
            addTag("认证", 2);
        }
        if (data.getAutoQuota() == 1) {
            addTag("自动报价", 2);
        }

    }

    /**
     * The type argument is not used here; every tag gets the same colour string.
     */
    private void addTag(String value, int type) {
        ColorValueBean tag = new ColorValueBean();
        tag.setValue(value);
        tag.setColor("FF6F1C");
        tagList.add(tag);
    }

    /**
     * 更新报价状态
     */
    public void markQuotationed(String purchaseId) {
        // Finds the first row whose purchase id matches, marks it quoted, and rebinds only that
        // row, so convert switches its button to 去联系. Rows with no purchase data are skipped.
        if (null == mData || TextUtils.isEmpty(purchaseId)) return;
        int size = mData.size();
        for (int position = 0; position < size; position++) {
            PurchaseListBean purchaseListBean = mData.get(position);
            PurchaseBean purchaseBean = purchaseListBean.getData();
            if (null != purchaseBean) {
                if (purchaseId.equals(StringUtils.nullToEmpty(purchaseBean.getPurchaseId()))) {
                    purchaseBean.setIsQuotation(1);
                    notifyItemChanged(position);
                    break;
                }
            }
        }
    }
}
