/*
 * Renders purchase-history rows grouped under day headers. A row shows its visit day only when
 * that day differs from the row above, then a title, a flow of orange tags, an expected source
 * region and a quantity. buildTags fills the shared tags field for the current item, and convert
 * hands that list to HomeBuyingUtil.initFlowTags straight after, so the two calls must stay in
 * that order within one bind. Clicks on the row body and the delete button are registered as child
 * clicks.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.db.bean.PurchaseHistoryDTO;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchaseHistoryAdapter extends BaseQuickAdapter2<PurchaseHistoryDTO, BaseViewHolder2> {

    /**
     * buildTags rebuilds this list from scratch for every bound item, so it only holds the latest
     * row's tags.
     */
    private List<ColorValueBean> tags;

    public PurchaseHistoryAdapter() {
        super(R.layout.history_purchase_list_item);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, PurchaseHistoryDTO item) {
        if (item == null) {
            return;
        }
        // getLastVisitTime is unboxed, so it must be non-null. The day string uses the default
        // time zone, so a visit on the fifth of March gives "3月5日".
        String visitDateStr = new SimpleDateFormat("M月d日").format(new Date(item.getLastVisitTime().longValue()));
        int index = getData().indexOf(item);
        // Visibility is set to true first so the first row always shows its header and a recycled
        // holder is reset before the comparison below.
        helper.setVisible(R.id.ll_historyvisit_date, true);
        // A row visited on the same day as the previous row hides its header. For days A, A, B,
        // headers show on rows 0 and 2 only. indexOf finds the first element equal to item.
        if (index > 0) {
            PurchaseHistoryDTO bean = getData().get(index - 1);
            boolean visible = !visitDateStr.equals(new SimpleDateFormat("M月d日").format(new Date(bean.getLastVisitTime().longValue())));
            helper.setVisible(R.id.ll_historyvisit_date, visible);
        }
        helper.setText(R.id.tv_historyvisit_date, visitDateStr);
        // An empty buy title yields "无分类采购". Otherwise the category and breed names are joined by
        // a space, with nulls turned into safe strings.
        helper.setText(R.id.title, StringUtils.isEmpty(item.getBuyTitle()) ? "无分类采购" : String.format(
                Locale.getDefault(), "%s %s", StringUtils.toSafeString((Object) item.getCateName()),
                StringUtils.toSafeString((Object) item.getBreedName())));
        buildTags(item);
        FlowTagLayout flowTagLayout = helper.getView(R.id.flow_layout_tags);
        HomeBuyingUtil.initFlowTags(flowTagLayout, tags);
        String scopeFullName = StringUtils.toSafeString((Object) item.getScopeFullName());
        if (!StringUtils.isEmpty(scopeFullName)) {
            // The comma-separated region parts are concatenated with no separator, so "山东,济南"
            // becomes "山东济南". An empty value falls back to "全国".
            String[] split = scopeFullName.split(",");
            StringBuffer sb = new StringBuffer();
            for (String s : split) {
                sb.append(s);
            }
            helper.setText(R.id.address, String.format("期望货源地:%s", sb.toString()));
        } else {
            helper.setText(R.id.address, "期望货源地:" + "全国");
        }
        // With no quantity the row shows "面议". Otherwise quantity and unit are joined directly, so
        // "100" and "斤" give "100斤".
        helper.setText(R.id.qyt, StringUtils.isEmpty(item.getQty()) ? "面议" : String.format(
                Locale.getDefault(), "%s%s", StringUtils.toSafeString((Object) item.getQty()),
                StringUtils.toSafeString((Object) item.getUnit())));
        helper.addOnClickListener(R.id.ll_view);
        helper.addOnClickListener(R.id.btnDelete);
    }

    /**
     * Builds tags in this order: at most one trade type, one purchase frequency, and "认证" when
     * getIsAuthentication is 1.
     */
    private void buildTags(PurchaseHistoryDTO item) {
        //渲染标签flowlayout的数据
        tags = new ArrayList<>();
        //采购单类型标签
        String safeString = StringUtils.toSafeString((Object) item.getTradeTypeStr());
        if (!StringUtils.isEmpty(safeString)) {
            //防止分隔后第一个元素:""的情况
            String str = safeString.trim();
            // Stripping one leading comma keeps split from producing an empty first element.
            // Trailing empty parts are already dropped by String.split.
            if (str.startsWith(",")) {
                str = str.substring(1);
            }
            String[] split = str.split(",");
            if (split != null && split.length > 0) {
                // Only the first part that is neither empty nor the literal "null" becomes a tag,
                // so "null,现货" gives "现货". A string with more than three parts produces no trade
                // tag.
                if (split.length == 1) {
                    if (!TextUtils.isEmpty(split[0]) && !"null".equals(split[0])) {
                        addTag(split[0], 0);
                    }
                } else if (split.length == 2) {
                    if (!TextUtils.isEmpty(split[0]) && !"null".equals(split[0])) {
                        addTag(split[0], 0);
                    } else {
                        if (!TextUtils.isEmpty(split[1]) && !"null".equals(split[1])) {
                            addTag(split[1], 0);
                        }
                    }
                } else if (split.length == 3) {
                    if (!TextUtils.isEmpty(split[0]) && !"null".equals(split[0])) {
                        addTag(split[0], 0);
                    } else {
                        if (!TextUtils.isEmpty(split[1]) && !"null".equals(split[1])) {
                            addTag(split[1], 0);
                        } else {
                            if (!TextUtils.isEmpty(split[2]) && !"null".equals(split[2])) {
                                addTag(split[2], 0);
                            }
                        }
                    }
                }


            }

        }

        //采购单周期标签
        String frequency = item.getFrequency();
        // The codes D, W, M and T, and their Chinese words, map to daily, weekly, monthly and
        // single purchase labels. Empty or unrecognised values fall back to "单次采购".
        if (TextUtils.isEmpty(frequency)) {
            addTag("单次采购", 1);
        } else {
            if (frequency.equals("D") || frequency.equals("每天")) {
                addTag("每天采购", 1);
            } else if (frequency.equals("W") || frequency.equals("每周")) {
                addTag("每周采购", 1);

            } else if (frequency.equals("M") || frequency.equals("每月")) {
                addTag("每月采购", 1);

            } else if (frequency.equals("T") || frequency.equals("单次")) {
                addTag("单次采购", 1);

            } else {
                addTag("单次采购", 1);
            }
        }

        if (item.getIsAuthentication() == 1) {
            addTag("认证", 2);
        }

    }

    /**
     * Every tag gets the same FF862C color string, written without a leading hash.
     */
    private void addTag(String title, int type) {
        ColorValueBean bean = new ColorValueBean();
        bean.setValue(title);
        bean.setColor("FF862C");
        tags.add(bean);
    }
}
