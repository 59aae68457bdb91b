/*
 * Shows a list of price-setting questions, where each header row (TYPE1) is followed by a run of
 * answer rows (TYPE2). A contiguous run of answers between headers forms one question's choices.
 * onClickPriceItem keeps at most one checked answer per run by using the int checked field (1 or
 * 0) on each content bean. getChecedExt serializes every checked answer across all questions to
 * JSON.
 */
package com.meldetra.huinongbao.home.adapter;

import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.PriceTypeBean;
import com.meldetra.huinongbao.home.model.bean.PriceTypeContentBean;
import com.meldetra.huinongbao.home.model.bean.PriceTypeHeaderBean;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 报价设置(常见问题)
 */

public class PriceQuestionsAdapter extends BaseMultiItemQuickAdapter2<PriceTypeBean, BaseViewHolder2> {


    /**
     * Starts with no data; the list is supplied later, and the two item types map to header and
     * answer layouts.
     */
    public PriceQuestionsAdapter() {
        super(null);
        addItemType(PriceTypeBean.TYPE1, R.layout.item_price_type_header);
        addItemType(PriceTypeBean.TYPE2, R.layout.item_price_type_content);
    }

    /**
     * The bounds check comes first, so getItem is never called past the end of the list.
     */
    private boolean nextIsSame(int position) {
        return (position < getItemCount() - 1) && getItem(position).getItemType() == getItem(position + 1).getItemType();
    }

    private boolean prevIsSame(int position) {
        return position > 0 && getItem(position).getItemType() == getItem(position - 1).getItemType();
    }

    /**
     * 点击清除item选择
     */
    public void clearCheck(int position) {
        // Headers are ignored. For an answer, the whole run of neighboring answers is zeroed in
        // both directions, stopping at a header or a list end. For example, with headers at 0 and
        // 4 and answers at 1 to 3, clearCheck(2) zeroes 2, then 3 going down, then 1 going up, and
        // stops before 0.
        if (getItem(position).getItemType() != PriceTypeBean.TYPE2) return;
        getItem(position).getContentBean().checked = 0;
        //向下检查
        int index = position;
        while (index < getDataSize() && nextIsSame(index)) {
            index++;
            getItem(index).getContentBean().checked = 0;
        }
        //向上传
        index = position;
        while (index >= 0 && prevIsSame(index)) {
            getItem(index - 1).getContentBean().checked = 0;
            index--;
        }
    }

    /**
     * 获取选中项
     */
    public String getChecedExt() {
        // Returns null for an empty list; a non-empty list with nothing checked serializes an
        // empty list instead.
        if (getItemCount() > 0) {
            List<PriceTypeContentBean> datas = new ArrayList<>();
            for (PriceTypeBean priceTypeBean : getData()) {
                if (priceTypeBean.getItemType() == PriceTypeBean.TYPE2 && priceTypeBean.getContentBean().checked == 1) {
                    datas.add(priceTypeBean.getContentBean());
                }
            }
            return JsonUtil.toJson(datas);
        }
        return null;
    }

    /**
     * 点选报价项
     */
    public void onClickPriceItem(int position) {
        // Tapping the checked answer unchecks it. Tapping any other answer clears its run first
        // and then checks it, which is what keeps one choice per question. The full redraw is
        // needed because other rows in the run may have changed.
        if (getItem(position).getItemType() != PriceTypeBean.TYPE2) return;
        int checked = getItem(position).getContentBean().checked;
        if (checked == 1) {
            getItem(position).getContentBean().checked = 0;
        } else {
            clearCheck(position);
            getItem(position).getContentBean().checked = 1;
        }
        notifyDataSetChanged();

    }


    @Override
    protected void convert(BaseViewHolder2 helper, PriceTypeBean item) {
        // The description button is shown only when descButton has text. Its click listener is
        // registered either way, and the click reaches the host through the adapter's child-click
        // callback.
        if (item.getItemType() == PriceTypeBean.TYPE1) {
            PriceTypeHeaderBean headerBean = item.getHeaderBean();
            helper.setText(R.id.tv_juice_key, StringUtils.toText((Object) headerBean.question));
            if (!TextUtils.isEmpty(headerBean.descButton)) {
                helper.setText(R.id.tv_price_desc, headerBean.descButton);
                helper.setVisible(R.id.tv_price_desc, true);
            } else {
                helper.setVisible(R.id.tv_price_desc, false);
            }
            helper.addOnClickListener(R.id.tv_price_desc);
        } else {
            // The v_line separator is hidden on the very last row and on any answer followed by
            // another answer. It therefore shows only on the last answer before a header: with
            // answers at 1 to 3 and a header at 4, only row 3 draws it.
            int adapterPosition = helper.getAdapterPosition();
            boolean onlyTel;
            boolean onlyPic;
            onlyTel = adapterPosition == this.getItemCount() - 1;
            onlyPic = adapterPosition < this.getItemCount() - 1 && this.getItem(adapterPosition).getItemType() == this.getItem(adapterPosition + 1).getItemType();
            helper.setVisible(R.id.v_line, !(onlyTel || onlyPic));
            PriceTypeContentBean contentBean = item.getContentBean();
            helper.setText(R.id.ctv_content, StringUtils.toText((Object) contentBean.answer));
            // Both the text and the picture mirror the same checked == 1 flag, so they always
            // switch together.
            helper.setChecked(R.id.ctv_content, contentBean.checked == 1);
            helper.setChecked(R.id.ctv_pic, contentBean.checked == 1);
            helper.addOnClickListener(R.id.rl_content);
        }
    }
}
