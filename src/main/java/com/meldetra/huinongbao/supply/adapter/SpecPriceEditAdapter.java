/*
 * Binds each editable spec-price row of a supply listing to its SupplySpecPriceResponseDto and
 * writes user edits straight back into that item. convert fills every field and tints empty ones
 * red when highlighting is on. It shows sections according to item.type, and for wholesale tiers
 * it builds a nested SimpleLadderPriceAdapter whose changes are converted back into item.prices.
 * Text watchers and focus listeners find their item from the holder's current position, so
 * recycled rows keep writing to the right data. Focusing a field or clicking a row control calls
 * selectItem, which moves the single checked flag and background, while remove and addData keep
 * selectedPosition aligned with the list.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.bean.SimplePriceBean;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto.ResponseAgentPriceParam;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto.ResponsePiecePriceParam;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.NumberLengthFilter;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.HnMarkColorEditText;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Uses the item_edit_spec_price_layout row. All edited values live on the items themselves; the
 * adapter holds only the selection, the suggestion lists and display flags.
 */
public class SpecPriceEditAdapter extends BaseQuickAdapter2<SupplySpecPriceResponseDto, BaseViewHolder2> {

    /**
     * Patterns marked in the spec-name and price-description fields. setSpecNameAndDescSuggestions
     * replaces them, possibly with null, and binding skips marking when a list is null or empty.
     */
    private List<String> specNameSuggestions = new ArrayList<>();
    private List<String> descSuggestions = new ArrayList<>();
    /**
     * Holders currently showing the selected and previously selected rows. convert re-points them
     * when those positions are rebound, and selectItem repaints their backgrounds directly.
     */
    private BaseViewHolder2 selectedHolder, previousHolder;
    /**
     * When true, empty required fields get a red hint. It is read only during binding, so a change
     * shows only after the next rebind.
     */
    private boolean highlightEmpty = false;

    public SpecPriceEditAdapter() {
        super(R.layout.item_edit_spec_price_layout);
    }

    /**
     * -1 means no row is selected. Otherwise the value is compared with holder adapter positions
     * and used as a getData index.
     */
    private int selectedPosition = -1; // 当前选中的item的position
    /**
     * Not shifted by remove or addData; convert only uses it to find previousHolder.
     */
    private int previousPosition = -1; // 上一次选中的item的position
    // 是否显示一件代发的代发价格
    private boolean daifaEnabled;

    /**
     * Only its size is used here: the type selector row shows only when more than one type is
     * offered.
     */
    private List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> specPriceTypes;

    /**
     * Only read in convert for type 2 rows, so the new value takes effect on the next rebind.
     */
    public void setDaifaEnabled(boolean daifaEnabled) {
        this.daifaEnabled = daifaEnabled;

    }

    @Override
    public void remove(int position) {
        super.remove(position);
        // Example: with row 3 selected, removing row 1 leaves the selection at 2, removing row 3
        // clears it, and removing row 5 leaves it at 3.
        if (position == selectedPosition) {
            selectedPosition = -1; // 删除的是选中的，重置为无选中
        } else if (selectedPosition != -1 && position < selectedPosition) {
            selectedPosition--; // 选中位置前移一位
        }
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so every view is reset from the
     * item instead of relying on what the holder showed before.
     */
    @Override
    protected void convert(final BaseViewHolder2 holder, final SupplySpecPriceResponseDto item) {
        if (item == null) {
            return;
        }
        // 选中状态赋值
        if (this.getItemPosition(item) == selectedPosition) {
            this.selectedHolder = holder;
        }

        // 如果是上次点击位置
        if (this.getItemPosition(item) == previousPosition) {
            this.previousHolder = holder;
        }

        // item.checked is kept by selectItem, so a rebind draws the same selection state that was
        // last painted directly.
        holder.setBackgroundRes(R.id.lay_content_root, item.checked ? R.drawable.spec_price_item_checked_bg :
                R.drawable.spec_price_item_un_checked_bg);
        // Numbers the rows in reverse order: with 3 items, adapter position 0 shows 规格3 and
        // position 2 shows 规格1.
        holder.setText(R.id.tv_spec_index, String.format(Locale.getDefault(), "规格%d", getDataSize() - holder.getAdapterPosition()));
        ResponsePiecePriceParam piecePrice = item.piecePrice;
        List<SpecPriceResponseDto> prices = item.prices;
        ResponseAgentPriceParam agentPrice = item.agentPrice;
        //商品规格名称
        HnMarkColorEditText specNameEdit = holder.getView(R.id.edt_spec_name);
        // setFilters replaces the whole filter array, so repeated binds of the same view do not
        // stack filters.
        specNameEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(25)});
        bindSuggestionWatcher(holder, specNameEdit, StringUtils.toSafeString((Object) item.spec), specNameSuggestions);
        // The hint is red only when the spec is empty and highlighting is on; a filled field, or
        // highlighting off, keeps the gray hint.
        specNameEdit.setHintTextColor(StringUtils.isEmpty(item.spec) && highlightEmpty
                ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
        // 价格类型
        holder.setVisible(R.id.iv_price_type, item.specId <= 0);
        holder.setVisible(R.id.view_price_type_space, item.specId > 0);
        //是否启用的icon
        boolean enabled = item.enabled == 1;
        CheckBox cbUse = holder.getView(R.id.cb_use);
        cbUse.setChecked(enabled);
        holder.setText(R.id.tv_used, enabled ? "启用" : "停用");
        //单位
        TextView unitTv = holder.getView(R.id.tv_unit);
        unitTv.setText(StringUtils.toSafeString((Object) item.unit));
        unitTv.setHintTextColor(StringUtils.isEmpty(item.unit) && highlightEmpty
                ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
        // 价格单位
        if (!StringUtils.isEmpty(item.unit)) {
            holder.setText(R.id.tv_min_price_unit, String.format("元/%s", StringUtils.toSafeString((Object) item.unit)));
            holder.setText(R.id.tv_max_price_unit, String.format("元/%s", StringUtils.toSafeString((Object) item.unit)));
        } else {
            holder.setText(R.id.tv_min_price_unit, "");
            holder.setText(R.id.tv_max_price_unit, "");
        }

        //每单位含量
        holder.setText(R.id.tv_unit2_title, String.format("每%s净重", StringUtils.toSafeString((Object) item.unit)));
        // 第二单位显示
        holder.setVisible(R.id.lay_unit2, !(!item.hasEnhanceUnit && StringUtils.isEmpty(item.enhanceUnit)));
        holder.setVisible(R.id.line_unit2_top, !(!item.hasEnhanceUnit && StringUtils.isEmpty(item.enhanceUnit)));
        TextView unit2Tv = holder.getView(R.id.tv_unit2);
        unit2Tv.setText(StringUtils.toSafeString((Object) item.enhanceUnit));
        unit2Tv.setHintTextColor(StringUtils.isEmpty(item.enhanceUnit) && highlightEmpty
                ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
        // 第二单位数值
        EditText unit2ValueEdt = holder.getView(R.id.edit_unit2_value);
        unit2ValueEdt.setFilters(new InputFilter[]{new EmojiInputFilter(), new NumberLengthFilter(9999999)});
        // A null value shows an empty field so the hint appears; the hint turns red only for null,
        // not for a stored zero.
        bindTextWatcher(holder, unit2ValueEdt, item.enhanceUnitValue == null ? "" : StringUtils.formatDouble(item.enhanceUnitValue));
        unit2ValueEdt.setHintTextColor(item.enhanceUnitValue == null && highlightEmpty
                ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
        // A non-positive price shows as an empty field so the hint is visible. For example, 0.0
        // shows blank and 12.5 shows StringUtils.formatDouble(12.5). Only exactly 0.0 turns the
        // hint red.
        if (piecePrice != null) {
            // 计件价情况
            // 拿货价
            EditText etDryPrice = holder.getView(R.id.edt_get_goods_price);
            bindTextWatcher(holder, etDryPrice, piecePrice.getPrice() > 0 ? StringUtils.formatDouble(piecePrice.getPrice()) : "");
            etDryPrice.setHintTextColor(piecePrice.getPrice() == 0.0 && highlightEmpty
                    ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                    : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
            // 建议销售价
            EditText etSellPrice = holder.getView(R.id.edt_sell_price);
            bindTextWatcher(holder, etSellPrice, piecePrice.getSuggestPrice() > 0 ? StringUtils.formatDouble(piecePrice.getSuggestPrice()) : "");
            etSellPrice.setHintTextColor(piecePrice.getSuggestPrice() == 0.0 && highlightEmpty
                    ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                    : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
        }

        // The agent price fields, including the free-text description, are bound only when the
        // item has an agentPrice.
        if (agentPrice != null) {
            //产地、代办
            EditText etMinPrice = holder.getView(R.id.edt_min_price);
            bindTextWatcher(holder, etMinPrice, agentPrice.getMinPrice() > 0 ? StringUtils.formatDouble(agentPrice.getMinPrice()) : "");
            etMinPrice.setHintTextColor(agentPrice.getMinPrice() == 0.0 && highlightEmpty
                    ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                    : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
            // 最高价
            EditText etMaxPrice = holder.getView(R.id.edt_max_price);
            bindTextWatcher(holder, etMaxPrice, agentPrice.getMaxPrice() > 0 ? StringUtils.formatDouble(agentPrice.getMaxPrice()) : "");
            etMaxPrice.setHintTextColor(agentPrice.getMaxPrice() == 0.0 && highlightEmpty
                    ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                    : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
            // 代办价说明
            HnMarkColorEditText daiBanPriceEdit = holder.getView(R.id.edit_dai_ban_price);
            daiBanPriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(20)});
            bindSuggestionWatcher(holder, daiBanPriceEdit, StringUtils.toSafeString((Object) agentPrice.getDesc()), descSuggestions);
        }

        // Hidden when the types are unknown or when only one type is offered.
        holder.setVisible(R.id.lay_type, specPriceTypes != null && specPriceTypes.size() > 1);

        TextView tvType = holder.getView(R.id.tv_price_type);
        // Type 0 counts as unset, so its hint turns red under highlighting, while any positive
        // type keeps the hint gray.
        tvType.setHintTextColor(item.type > 0 ? androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090)
                : highlightEmpty ? androidx.core.content.ContextCompat.getColor(mContext, R.color.red_call_FF442F)
                : androidx.core.content.ContextCompat.getColor(mContext, R.color.color_gray_909090));
        // Each case sets the visibility of every section explicitly, because a recycled holder may
        // still carry the layout of another type. An unknown type changes none of them.
        switch (item.type) {
            // No type chosen yet, so only the common fields remain visible.
            case 0:
                tvType.setText("");
                holder.setVisible(R.id.lay_unit, false);
                holder.setVisible(R.id.line_unit_top, false);
                holder.setVisible(R.id.lay_pifa_price, false);
                holder.setVisible(R.id.lay_daifa_price, false);
                holder.setVisible(R.id.lay_agent_price, false);
                holder.setVisible(R.id.line_agent_price_top, false);
                holder.setVisible(R.id.line_agent_amount_top, false);
                holder.setVisible(R.id.lay_agent_amount, false);
                break;
            // Wholesale: shows the unit and ladder-price sections and builds a new nested adapter
            // for the tiers on every bind.
            case 1:
                tvType.setText("批发价");
                holder.setVisible(R.id.lay_unit, true);
                holder.setVisible(R.id.line_unit_top, true);
                holder.setVisible(R.id.lay_pifa_price, true);
                holder.setVisible(R.id.lay_daifa_price, false);
                holder.setVisible(R.id.lay_agent_price, false);
                holder.setVisible(R.id.line_agent_price_top, false);
                holder.setVisible(R.id.line_agent_amount_top, false);
                holder.setVisible(R.id.lay_agent_amount, false);
                RecyclerView rvLadder = holder.getView(R.id.rv_ladder_price);
                SimpleLadderPriceAdapter adapter;
                rvLadder.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                adapter = new SimpleLadderPriceAdapter();
                if (!StringUtils.isEmpty(item.unit)) {
                    adapter.setUnit(String.format("元/%s", StringUtils.toSafeString((Object) item.unit)));
                }
                adapter.setHighlightFirst(highlightEmpty);
                // Converts the edited tiers back to SpecPriceResponseDto and replaces item.prices.
                // A null or empty update is ignored, so the item keeps its previous tiers.
                adapter.setPriceChangeListener(new SimpleLadderPriceAdapter.LadderPriceChangeListener() {
                    @Override
                    public void onDataChanged(List<SimplePriceBean.SimplePifaLadderPrice> updatedPrices) {
                        if (updatedPrices != null && !updatedPrices.isEmpty()) {
                            // 转换回原有的数据格式并更新到规格项
                            List<SpecPriceResponseDto> updatedLadderPrices = new ArrayList<>();
                            for (SimplePriceBean.SimplePifaLadderPrice ladderPrice : updatedPrices) {
                                SpecPriceResponseDto specPriceResponseDto = new SpecPriceResponseDto();
                                specPriceResponseDto.price = ladderPrice.ladderPrice;
                                specPriceResponseDto.minimum = (long) ladderPrice.initialQuantity;
                                // initialQuantity becomes the tier minimum; the freight id and
                                // title are copied only when the tier has a freight.
                                FreightBean freightBean = ladderPrice.freightBean;
                                if (freightBean != null) {
                                    specPriceResponseDto.freightId = (long) freightBean.getFreightId();
                                    specPriceResponseDto.freightTitle = freightBean.getTitle();
                                }
                                updatedLadderPrices.add(specPriceResponseDto);
                            }
                            item.prices = updatedLadderPrices;
                        }
                    }
                });

                // Focusing any field in the nested list selects this spec row, the same as
                // focusing one of the row's own fields.
                adapter.setFocusListener(new SimpleLadderPriceAdapter.FocusChangeCallback() {
                    @Override
                    public void onFocusChanged(boolean hasFocus) {
                        if (hasFocus) {
                            selectItem(holder);
                        }
                    }
                });

                rvLadder.setAdapter(adapter);
                // With no tiers the nested adapter gets no data, and it starts empty because it
                // was just created.
                if (prices != null && !prices.isEmpty()) {
                    List<SimplePriceBean.SimplePifaLadderPrice> simpleLadderPricess = new ArrayList<>();
                    // Example: tiers with minimum and price (10, 5.0), (null, null), (100, 4.0)
                    // give tier 0 the bounds 0 and MAX_VALUE and tier 1 the bounds 10 and 5.0.
                    // Tier 2 skips the blank tier 1 and also gets 10 and 5.0.
                    for (int i = 0; i < prices.size(); i++) {
                        int miniBatch = 0;
                        double maxPrice = 0.00;
                        SimplePriceBean.SimplePifaLadderPrice ladderPrice = new SimplePriceBean.SimplePifaLadderPrice();

                        // Tier 0 has no predecessor, so it always gets the open bounds.
                        if (i == 0) {
                            ladderPrice.miniBatch = 0;
                            ladderPrice.maxPrice = Double.MAX_VALUE;
                        } else {
                            // If the previous tier has neither a positive minimum nor a positive
                            // price, the one before it is used unless it is blank too. For tier 1
                            // there is no such tier, so it falls back to the open bounds of tier 0.
                            SpecPriceResponseDto lastPrice = null;
                            SpecPriceResponseDto preLastPrice = prices.get(i - 1);
                            if (preLastPrice.minimum != null && preLastPrice.minimum > 0) {
                                lastPrice = preLastPrice;
                            } else if (preLastPrice.price != null && preLastPrice.price > 0) {
                                lastPrice = preLastPrice;
                            } else if (i >= 2 && ((prices.get(i - 2).minimum != null && prices.get(i - 2).minimum > 0)
                                    || (prices.get(i - 2).price != null && prices.get(i - 2).price > 0))) {
                                lastPrice = prices.get(i - 2);
                            }
                            if (lastPrice != null) {
                                miniBatch = StringUtils.toInt(lastPrice.minimum);
                                maxPrice = lastPrice.price == null ? 0 : lastPrice.price;
                                ladderPrice.miniBatch = miniBatch;
                                ladderPrice.maxPrice = maxPrice;
                            } else {
                                ladderPrice.miniBatch = 0;
                                ladderPrice.maxPrice = Double.MAX_VALUE;
                            }
                        }
                        ladderPrice.initialQuantity = StringUtils.toInt(prices.get(i).minimum);
                        // A null price becomes 0.00 in the nested list.
                        ladderPrice.ladderPrice = prices.get(i).price == null ? 0.00 : prices.get(i).price;
                        // The index of this spec row in getData, with header views subtracted.
                        ladderPrice.parentListPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
                        // Freight is attached only when freightId is set; the title may still be
                        // null.
                        if (prices.get(i).freightId != null) {
                            int id = StringUtils.toInt(prices.get(i).freightId);
                            FreightBean freightBean = new FreightBean(id, prices.get(i).freightTitle);
                            ladderPrice.freightBean = freightBean;
                        }
                        simpleLadderPricess.add(ladderPrice);
                    }
                    // A single tier cannot be deleted; with two or more tiers, each one can be.
                    adapter.setDeletable(simpleLadderPricess.size() > 1);
                    adapter.setNewData(simpleLadderPricess);
                }
                // Deleting a tier removes it from item.prices and rebinds this row. The rebind
                // rebuilds the nested adapter from the shorter list and recomputes the bounds of
                // each tier.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<SimplePriceBean.SimplePifaLadderPrice>() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter2<SimplePriceBean.SimplePifaLadderPrice, ? extends BaseViewHolder2> adapter, View view, final int position) {
                        int id = view.getId();
                        if (id == R.id.im_deleteLadderPrice) {
                            if (prices != null && !prices.isEmpty() && position < prices.size()) {
                                item.prices.remove(position);
                                notifyItemChanged(holder.getAdapterPosition());
                            }
                        }
                    }
                });
                break;
            case 2:
                // One-piece dropship: only the dropship price section is shown, and only when
                // daifaEnabled is set.
                tvType.setText("一件代发");
                holder.setVisible(R.id.lay_unit, false);
                holder.setVisible(R.id.line_unit_top, false);
                holder.setVisible(R.id.lay_pifa_price, false);
                holder.setVisible(R.id.lay_daifa_price, daifaEnabled);
                holder.setVisible(R.id.lay_agent_price, false);
                holder.setVisible(R.id.line_agent_price_top, false);
                holder.setVisible(R.id.line_agent_amount_top, false);
                holder.setVisible(R.id.lay_agent_amount, false);
                break;
            case 3:
                // Origin agent: shows the unit, agent price and agent amount sections with their
                // divider lines.
                tvType.setText("产地代办");
                holder.setVisible(R.id.lay_unit, true);
                holder.setVisible(R.id.line_unit_top, true);
                holder.setVisible(R.id.lay_pifa_price, false);
                holder.setVisible(R.id.lay_daifa_price, false);
                holder.setVisible(R.id.lay_agent_price, true);
                holder.setVisible(R.id.line_agent_price_top, true);
                holder.setVisible(R.id.line_agent_amount_top, true);
                holder.setVisible(R.id.lay_agent_amount, true);
                break;
            default:
                break;
        }
        // The overlay layer is shown over the row when the item is not editable.
        holder.setVisible(R.id.lay_un_edit_view, !item.edit);
        // Each clickable control goes through bindRowClick, which selects the row before the
        // listener sees the click. Views missing from the layout are skipped.
        bindRowClick(holder, R.id.lay_type, item);
        bindRowClick(holder, R.id.lay_unit, item);
        bindRowClick(holder, R.id.iv_spec, item);
        bindRowClick(holder, R.id.lay_delete, item);
        bindRowClick(holder, R.id.tv_addLadderPrice, item);
        bindRowClick(holder, R.id.tv_unit2, item);
        bindRowClick(holder, R.id.iv_unit2, item);
        bindRowClick(holder, R.id.cb_use, item);
    }

    /**
     * Focusing the spec-name field lets its focus listener call selectItem; without that field,
     * selectItem is called directly. The listener then gets the clicked view id, the item and the
     * holder's current adapter position, so it can tell which control fired.
     */
    private void bindRowClick(BaseViewHolder2 holder, int viewId, SupplySpecPriceResponseDto item) {
        final View view = holder.getView(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnMarkColorEditText editText = holder.getView(R.id.edt_spec_name);
                if (editText != null) {
                    editText.setFocusable(true);
                    editText.requestFocus();
                } else {
                    selectItem(holder);
                }
                if (onSpecClickListener != null) {
                    onSpecClickListener.onSpecClick(viewId, item, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Optional; when it is null, clicks still select the row.
     */
    private OnSpecClickListener onSpecClickListener;

    public void setOnSpecClickListener(OnSpecClickListener onSpecClickListener) {
        this.onSpecClickListener = onSpecClickListener;
    }

    /**
     * Rebinds a numeric EditText for the current item. The previous watcher is kept in the view
     * tag and removed before setText, so filling a recycled view neither writes into the item nor
     * adds a second watcher. The new watcher is attached only after the text is set, so only user
     * edits reach the item.
     */
    private void bindTextWatcher(BaseViewHolder2 holder, final EditText editText, String text) {
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The item is looked up at edit time from the holder's current position, so the
                // watcher follows the row when items are inserted or removed above it.
                SupplySpecPriceResponseDto item = getData().get(holder.getAdapterPosition() - getHeaderLayoutCount());
                if (item == null) {
                    return;
                }
                // Switching on the view id lets one watcher serve all five numeric fields; an id
                // not listed here changes nothing.
                switch (editText.getId()) {

                    case R.id.edit_unit2_value:
                        item.enhanceUnitValue = StringUtils.parseDouble(s.toString());
                        break;
                    case R.id.edt_get_goods_price: {
                        // piecePrice is created on the first edit, so a row that started without
                        // it still keeps the typed value; the agent-price cases below do the same.
                        if (item.piecePrice == null) {
                            item.piecePrice = new ResponsePiecePriceParam();
                        }
                        item.piecePrice.setPrice(StringUtils.parseDouble(s.toString()));
                    }
                    break;
                    case R.id.edt_sell_price: {
                        if (item.piecePrice == null) {
                            item.piecePrice = new ResponsePiecePriceParam();
                        }
                        item.piecePrice.setSuggestPrice(StringUtils.parseDouble(s.toString()));
                    }
                    break;
                    case R.id.edt_min_price: {
                        if (item.agentPrice == null) {
                            item.agentPrice = new ResponseAgentPriceParam();
                        }
                        item.agentPrice.setMinPrice(StringUtils.parseDouble(s.toString()));
                    }
                    break;
                    case R.id.edt_max_price: {
                        if (item.agentPrice == null) {
                            item.agentPrice = new ResponseAgentPriceParam();
                        }
                        item.agentPrice.setMaxPrice(StringUtils.parseDouble(s.toString()));
                    }
                    break;
                }
            }
        };

        // The tag holds the last watcher attached by this method; any other tag value is ignored.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(text == null ? "" : text);
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
        // 焦点变化监听
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus selects the row; losing focus leaves the selection as it is.
                if (hasFocus) {
                    selectItem(holder);
                }
            }
        });
    }

    /**
     * Follows the same rebinding order as bindTextWatcher, for free-text fields: remove the old
     * watcher, set the text, apply the suggestion marks, then attach a new watcher that stores
     * either the spec name or the agent-price description.
     */
    private void bindSuggestionWatcher(BaseViewHolder2 holder, final HnMarkColorEditText editText, String value, List<String> patterns) {
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SupplySpecPriceResponseDto item = getData().get(holder.getAdapterPosition() - getHeaderLayoutCount());
                if (item == null) {
                    return;
                }
                switch (editText.getId()) {
                    case R.id.edit_dai_ban_price: {
                        if (item.agentPrice == null) {
                            item.agentPrice = new ResponseAgentPriceParam();
                        }
                        item.agentPrice.setDesc(s.toString());
                    }
                    break;
                    case R.id.edt_spec_name:
                        item.spec = s.toString();
                        break;
                }
            }
        };

        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(value == null ? "" : value);
        // Marks are applied only when patterns were supplied; a null or empty list leaves the text
        // unmarked.
        if (patterns != null && !patterns.isEmpty()) {
            editText.addPatterns(patterns);
            editText.applyMarks();
        }
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
        // 焦点变化监听
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    selectItem(holder);
                }
            }
        });
    }

    /**
     * Replaces both lists and rebinds every row so the new patterns reach the visible fields. Null
     * lists are accepted and simply turn marking off.
     */
    public void setSpecNameAndDescSuggestions(List<String> specNames, List<String> descNames) {
        this.specNameSuggestions = specNames;
        this.descSuggestions = descNames;
        notifyDataSetChanged();
    }

    /**
     * Stored only; hint colors change once rows are rebound.
     */
    public void setHighlightEmpty(boolean highlightEmpty) {
        this.highlightEmpty = highlightEmpty;
    }

    /**
     * Stored only; the visibility of the type row updates on the next bind.
     */
    public void setSpecPriceTypes(List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> specPriceTypes) {
        this.specPriceTypes = specPriceTypes;
    }

    /**
     * resId is the id of the clicked view passed by bindRowClick, together with the row's adapter
     * position at click time.
     */
    public interface OnSpecClickListener {
        void onSpecClick(int resId, SupplySpecPriceResponseDto item, int adapterPosition);
    }

    // 插入数据后，已选中位置后移一位
    @Override
    public void addData(int position, @androidx.annotation.NonNull SupplySpecPriceResponseDto data) {
        super.addData(position, data);
        // Example: with row 2 selected, inserting at 1 or 2 moves the selection to 3, while
        // inserting at 3 leaves it at 2.
        if (selectedPosition != -1 && position <= selectedPosition) {
            selectedPosition++;
        }
    }

    /**
     * Moves the single checked mark to this holder's row and repaints only the two affected
     * backgrounds, without rebinding either row. Selecting the row that is already selected does
     * nothing.
     */
    private void selectItem(BaseViewHolder2 holder) {
        int adapterPosition = holder.getAdapterPosition();
        if (selectedPosition == adapterPosition) {
            return;
        }

        // 取消之前选中状态
        if (selectedPosition != -1) {
            previousPosition = selectedPosition; // 记录上一次选中位置
            getData().get(previousPosition).checked = false;
        }

        // 标记当前选中项
        selectedPosition = adapterPosition;
        getData().get(selectedPosition).checked = true;

        // On the first selection there is no earlier row, so both holders point to this one and
        // nothing is repainted as unchecked.
        if (previousHolder == null) {// 初始化
            selectedHolder = holder;
            previousHolder = holder;
        } else {// 后续切换
            // On later switches, the holder that was selected becomes the previous one and is
            // repainted unchecked before the new holder is painted checked.
            previousHolder = selectedHolder;
            selectedHolder = holder;
            // 显式更新上一个项的背景
            previousHolder.setBackgroundRes(R.id.lay_content_root, R.drawable.spec_price_item_un_checked_bg);
        }
        // 更新当前项的背景
        selectedHolder.setBackgroundRes(R.id.lay_content_root, R.drawable.spec_price_item_checked_bg);
    }
}
