/*
 * Binds recommended purchases into the same row layout as the purchase list, filling title, tags,
 * publish time, expected source regions, consignee address, quantity and the quote button from
 * each item. convert rebuilds the shared tagList via buildTags before passing it to
 * HomeBuyingUtil.initFlowTags, so the two steps must keep that order. The value set through
 * setType decides whether unread rows get a tinted background.
 */
package com.meldetra.huinongbao.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseRecommendListDataBean;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseQuickAdapter2<PurchaseRecommendListDataBean.RecommendListBean, BaseViewHolder2> {

    /**
     * Holds the tags of the row being bound; each buildTags call replaces it.
     */
    private List<ColorValueBean> tagList;

    /**
     * This is the highlight mode, and only 0 tints unread rows. It starts at 0, so highlighting is
     * on until setType changes it.
     */
    private int type;

    public RecommendListAdapter() {
        super(R.layout.item_purchase_list);
    }


    @Override
    protected void convert(BaseViewHolder2 helper, PurchaseRecommendListDataBean.RecommendListBean item) {
        if (null == item || null == helper) return;
        PurchaseRecommendListDataBean.RecommendListBean purchaseBean = item;
        TextView placeAddress = helper.getView(R.id.place_address);
        if (purchaseBean != null) {

            // Unlike the purchase list there is no fallback title, so an item with neither
            // category nor breed shows only the joining space.
            helper.setText(R.id.title, String.format("%s %s", StringUtils.nullToEmpty((Object) purchaseBean.getCateName()), StringUtils.nullToEmpty((Object) purchaseBean.getBreedName())));

            //采购标签
            buildTags(purchaseBean);
            FlowTagLayout flowTagLayout = helper.getView(R.id.flow_layout_tags);
            HomeBuyingUtil.initFlowTags(flowTagLayout, tagList);

            // 更新时间
            helper.setText(R.id.tv_time, StringUtils.nullToEmpty((Object) purchaseBean.getPublishTime()));
            helper.setVisible(R.id.address, true);
            // An unread row (isRead 0) is tinted green only while type is 0. Every other row is
            // painted white, which also resets recycled rows.
            helper.setBackgroundColor(R.id.item_view, ContextCompat.getColor(mContext, purchaseBean.getIsRead() == 0 && type == 0 ? R.color.color_green_ten_percent : R.color.white));
            List<ExpectAddressBean> scopeList = purchaseBean.getScopeList();
            if (null != scopeList && scopeList.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();

                // Entries without a province name are skipped, and each kept entry adds province
                // then city with no separator. If every entry is skipped, the line reads 期望货源地:
                // with nothing after it.
                for (ExpectAddressBean bean : scopeList) {
                    if (!TextUtils.isEmpty(bean.getScopeProvinceName())) {//省级
                        stringBuffer.append(bean.getScopeProvinceName() + bean.getScopeCityName());
                    }

                }
                helper.setText(R.id.address, String.format("期望货源地:%s", stringBuffer.toString()));


            } else {
                helper.setText(R.id.address, "期望货源地:全国");
            }


            // The address is hidden only when both province and city are empty. Otherwise the two
            // are joined, e.g. 山东 and 烟台 give 采购商收货地:山东烟台.
            if (StringUtils.isEmpty(purchaseBean.getPlaceProvinceName()) && StringUtils.isEmpty(purchaseBean.getPlaceCityName())) {//如果为空，隐藏收获地信息
                placeAddress.setVisibility(View.GONE);
            } else {
                placeAddress.setText(String.format("采购商收货地:%s", purchaseBean.getPlaceProvinceName() + purchaseBean.getPlaceCityName()));
                placeAddress.setVisibility(View.VISIBLE);
            }

            // The quantity rules match the purchase list, but qty is a primitive here, and zero or
            // negative shows 面议. NaN passes the first test but fails qty > 0, so count stays 0 and
            // it also shows 面议.
            double qty = purchaseBean.getQty();
            String unit = "面议";
            if(!(qty<=0)){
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
            helper.setText(R.id.qyt,unit);
            // The user id is turned into a string before comparing it with the logged-in id.
            // Matching ids hide the quote button for the user's own purchase.
            String userId = purchaseBean.getPurchaseUserId() + "";
            //是否自己在发布 代表自己的供应  返回true时，自己的供应在用户中心查看
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(HnUserInfoManager.getUserId()) || !userId.equals(HnUserInfoManager.getUserId())) {
                helper.setVisible(R.id.to_inquiry, true);
                // An isOffer of 1 selects the green contact style and quoted badge; anything else
                // selects the red quote style.
                if (purchaseBean.getIsOffer() == 1) { //已经报价去联系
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


    }

    /**
     * 为0时未读条目高亮显示
     */
    public void setType(int value) {
        type = value;
    }


    /**
     * 构建采购的基本信息标签
     */
    private void buildTags(PurchaseRecommendListDataBean.RecommendListBean data) {

        tagList = new ArrayList<>();


        // Only the first identity tag is used, and only when it has a name. The frequency tag
        // after it is always added, with empty or unknown values becoming 单次采购.
        if (null != data.getIdentityTag() && data.getIdentityTag().size() > 0) {
            DictEntity identityEntity = data.getIdentityTag().get(0);
            if (null != identityEntity && !TextUtils.isEmpty(identityEntity.getName())) {
                addTag(identityEntity.getName(), 0);
            }
        }
        String frequent = data.getFrequent();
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


    }

    private void addTag(String value, int type) {
        ColorValueBean tag = new ColorValueBean();
        tag.setValue(value);
        // All three types get the same colour, and a type outside 0 to 2 leaves the colour unset.
        if (type == 0) {
            tag.setColor("FF6F1C");
        } else if (type == 1) {
            tag.setColor("FF6F1C");
        } else if (type == 2) {
            tag.setColor("FF6F1C");
        }

        tagList.add(tag);
    }

}
