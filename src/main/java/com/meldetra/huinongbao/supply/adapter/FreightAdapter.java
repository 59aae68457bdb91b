/*
 * Renders an expandable freight list in which each group row is a spec with its pricing tiers and
 * each child row is one tier with its own freight template. Group rows summarise the template
 * choice and show a toggle that calls expand or collapse on the group's position. While a group is
 * expanded its group-level template picker is hidden, so templates are chosen per tier. Clicks on
 * template fields go through addOnClickListener for the host to handle, and setHighlightHint
 * changes the empty-template hint colour for both row types.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.dalvetro.common.utils.StringUtils;

import androidx.core.content.ContextCompat;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FreightAdapter extends BaseMultiItemQuickAdapter2<MultiItemEntity, BaseViewHolder2> {

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    /**
     * When true, empty template fields show their hint in red. It only affects rows bound after
     * the change, so the list must be refreshed to show it.
     */
    private boolean highlightHint = false;

    public FreightAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_GROUP, R.layout.item_freight_set_list_layout);
        addItemType(TYPE_CHILD, R.layout.item_freight_set_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, MultiItemEntity multiItem) {
        switch (multiItem.getItemType()) {
            case TYPE_GROUP:
                final SupplySpecPriceResponseDto item = (SupplySpecPriceResponseDto) multiItem;
                if (item == null) {
                    return;
                }

                View llChooseTemplate = holder.getView(R.id.ll_choose_template);
                TextView tvFreight = (TextView) holder.getView(R.id.tv_freight);
                ImageView ivFreight = (ImageView) holder.getView(R.id.iv_freight);
                View llChildFreight = holder.getView(R.id.ll_child_freight);
                View tvTopic = holder.getView(R.id.tv_topic);
                TextView tvTemplateName = (TextView) holder.getView(R.id.template_name);
                holder.setText(R.id.title_item, item.spec);
                // Clears text left over from a recycled row, because the branches below set it
                // only when a template title is found.
                tvTemplateName.setText("");
                if (highlightHint) {
                    tvTemplateName.setHintTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    tvTemplateName.setHintTextColor(ContextCompat.getColor(mContext, R.color.color_gray_909090));
                }
                holder.addOnClickListener(R.id.template_name);
                // Type 2 always shows the picker and never the tier details, whatever the expanded
                // state. With no piecePrice the field stays empty and shows its hint.
                if (item.type == 2) {
                    llChooseTemplate.setVisibility(View.VISIBLE);
                    llChildFreight.setVisibility(View.GONE);
                    tvTopic.setVisibility(View.VISIBLE);
                    holder.setText(R.id.title_item, item.spec);
                    if(item.piecePrice!=null)
                        tvTemplateName.setText(StringUtils.valueOf(item.piecePrice.getFreightTitle()));
                } else {
                    tvTopic.setVisibility(View.GONE);
                    List<Long> freightIds = null;
                    //计算多层运费模版完全一致时
                    if (item.prices != null && item.prices.size() > 1) {
                        // Collects one freight id per tier. A tier missing either a title or an id
                        // discards the whole list, so the summary stays empty and the hint shows.
                        freightIds = new ArrayList<>();
                        for (int i = 0; i < item.prices.size(); i++) {
                            if (!StringUtils.isEmpty(item.prices.get(i).freightTitle) && item.prices.get(i).freightId != null) {
                                freightIds.add(item.prices.get(i).freightId);
                            } else {
                                freightIds = null;
                                tvTemplateName.setText("");
                                break;
                            }
                        }
                        if (freightIds != null) {
                            Set<Long> set = new HashSet<>(freightIds);
                            // Example: ids 5, 5, 5 give a set of size 1, so the first tier's title
                            // is shown. Ids 5 and 7 give size 2, so the text '已设置' (set) is shown
                            // instead of a single title.
                            if (set.size() == 1) {
                                tvTemplateName.setText(item.prices.get(0).freightTitle);
                            } else {
                                tvTemplateName.setText("已设置");
                            }
                        }
                        // The details toggle area is shown only when there are two or more tiers.
                        llChildFreight.setVisibility(View.VISIBLE);
                    } else {
                        //只有一个报价等级
                        llChildFreight.setVisibility(View.GONE);
                        // With zero or one tier the details toggle area is hidden, and the first
                        // tier's title is shown only when hasSetFreitemplate reports a template.
                        if (item.hasSetFreitemplate()) {
                            List<SpecPriceResponseDto> prices = item.prices;
                            if (prices != null)
                                tvTemplateName.setText(StringUtils.valueOf(prices.get(0).freightTitle));
                        }
                    }
                    // Expanded groups hide the group picker and show a green '收起明细' (hide details)
                    // toggle. Collapsed groups show the picker and a black '明细' (details) toggle.
                    if (item.isExpanded()) {
                        llChooseTemplate.setVisibility(View.GONE);
                        tvFreight.setText("收起明细");
                        tvFreight.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_main));
                        ivFreight.setImageResource(R.drawable.ic_item_more_down_green);
                    } else {
                        llChooseTemplate.setVisibility(View.VISIBLE);
                        tvFreight.setText("明细");
                        tvFreight.setTextColor(ContextCompat.getColor(mContext, R.color.black_222222));
                        ivFreight.setImageResource(R.drawable.ic_item_more);
                    }
                }

                // The listener is set on every bind, replacing the one from the row's previous
                // item. The position is read at click time rather than bind time, because
                // expanding or collapsing earlier groups shifts the positions of later rows.
                tvFreight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (item.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_CHILD:
                final SpecPriceResponseDto levelItem = (SpecPriceResponseDto) multiItem;//当前级别item
                // Example: minimum 10 and unit 斤 give '10斤起，', then the formatted price, '元/' and
                // the unit again. A null minimum prints 0.
                holder.setText(R.id.child_title, String.format(Locale.US, "%d%s起，%s元/%s", levelItem.minimum == null ? 0L : levelItem.minimum.longValue(), StringUtils.valueOf(levelItem.unit), StringUtils.formatPrice(levelItem.price), StringUtils.valueOf(levelItem.unit)));

                holder.addOnClickListener(R.id.ll_choose_child_shipping);
                // A tier without a title shows the prompt '选择运费模版' (choose freight template) as
                // real text rather than as a hint.
                holder.setText(R.id.tv_child_template, StringUtils.isEmpty(levelItem.freightTitle) ? "选择运费模版" : StringUtils.valueOf(levelItem.freightTitle));
                TextView templateName = (TextView) holder.getView(R.id.tv_child_template);
                if (highlightHint) {
                    templateName.setHintTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    templateName.setHintTextColor(ContextCompat.getColor(mContext, R.color.color_gray_909090));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the flag; rows pick it up the next time they are bound.
     */
    public void setHighlightHint(boolean highlight) {
        this.highlightHint = highlight;
    }
}
