/*
 * Edits a tiered wholesale price list where each row holds a starting quantity and a unit price.
 * Two shared TextWatchers, one for quantity and one for price, are moved onto whichever field has
 * focus and bound to that row's position. As the user types, they write the value into that row's
 * bean and copy it into the next row's miniBatch or maxPrice, skipping ahead one more row when the
 * next one is empty. After every edit the whole list goes to the LadderPriceChangeListener. The
 * deletable, unit and highlight settings are read when rows are bound.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.supply.bean.SimplePriceBean.SimplePifaLadderPrice;
import com.meldetra.huinongbao.supply.widget.SpecLadderPriceItemLayout;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

/**
 * 价格阶梯适配器
 */

public class SimpleLadderPriceAdapter extends BaseQuickAdapter2<SimplePifaLadderPrice, BaseViewHolder2> {

    // 可删除状态。
    private boolean deletable = false;

    /**
     * If empty, setUnitText is not called and the row keeps the unit text it already has.
     */
    private String unit = "";
    /**
     * The value passed to each row's setHintColorByState, following the rules applied in convert.
     */
    private boolean highlightFirst = false;

    public SimpleLadderPriceAdapter() {
        super(R.layout.item_release_supply_simple_ladder_itme);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SimplePifaLadderPrice item) {
        SpecLadderPriceItemLayout pricItem = helper.getView(R.id.specLadderPriceItemLayout);


        // Counts rows whose quantity and price are both ≤ 0. If every row is empty, only position
        // 0 gets highlightFirst; otherwise empty rows get false and filled rows get
        // highlightFirst. With three rows of which only row 0 is filled and highlightFirst true,
        // this gives true, false, false. The count runs over the whole list on every bind.
        int empty = 0;
        for (SimplePifaLadderPrice price : getData()) {
            if (price.initialQuantity <= 0 && price.ladderPrice <= 0) {
                empty++;
            }
        }
        if (empty == getDataSize()) {
            pricItem.setHintColorByState(highlightFirst && helper.getAdapterPosition() == 0);
        } else {
            if (item.initialQuantity <= 0 && item.ladderPrice <= 0) {
                pricItem.setHintColorByState(false);
            } else {
                pricItem.setHintColorByState(highlightFirst);
            }
        }

        if (!StringUtils.isEmpty(unit)) {
            pricItem.setUnitText(unit);
        }

        // miniBatch is the value the previous row's quantity watcher copied into this row.
        pricItem.setMiniBatch(item.miniBatch);
        pricItem.setEdtBatchText(item.initialQuantity);
        pricItem.getEdtBatch().setHint("输入起批量");
        // Set again on every bind, so a reused view reports the position it holds when it gains
        // focus, which getAdapterPosition reads at that moment.
        pricItem.getEdtBatch().setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (focusListener != null) {
                focusListener.onFocusChanged(hasFocus);
            }
            if (hasFocus) {
                // 先移除，避免重复添加监听
                pricItem.getEdtBatch().removeTextChangedListener(batchWatcher);
                // The single batchWatcher moves to this field: it is removed first so it is not
                // added twice, then bound to this EditText and position, then added.
                batchWatcher.bind(pricItem.getEdtBatch(), helper.getAdapterPosition());
                pricItem.getEdtBatch().addTextChangedListener(batchWatcher);
                pricItem.addBatchWatcher();
            } else {
                // On losing focus the watcher is detached, so only the focused field writes
                // through it.
                pricItem.getEdtBatch().removeTextChangedListener(batchWatcher);
                pricItem.removeBatchWatcher();
            }
        });

        // maxPrice is the value the previous row's price watcher copied into this row.
        pricItem.setMaxPrice(item.maxPrice);
        pricItem.setEdtPriceText(item.ladderPrice);
        pricItem.getEdtPrice().setHint("单价");
        pricItem.getEdtPrice().setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (focusListener != null) {
                focusListener.onFocusChanged(hasFocus);
            }

            if (hasFocus) {
                // 先移除，避免重复添加监听
                pricItem.getEdtPrice().removeTextChangedListener(priceWatcher);
                priceWatcher.bind(pricItem.getEdtPrice(), helper.getAdapterPosition());
                pricItem.getEdtPrice().addTextChangedListener(priceWatcher);
                pricItem.addPriceWatcher();
            } else {
                pricItem.getEdtPrice().removeTextChangedListener(priceWatcher);
                pricItem.removePriceWatcher();
            }
        });

        // setDeletable does not refresh the list, so rows change only when they are bound again.
        if (deletable) {
            pricItem.getDeletePrice().setVisibility(View.VISIBLE);
        } else {
            pricItem.getDeletePrice().setVisibility(View.GONE);
        }

        // The delete action goes to the item-child-click listener with the row's current position;
        // nothing happens if no listener is set.
        pricItem.setOnLadderPriceDeleteListener(v -> {
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(SimpleLadderPriceAdapter.this, v, helper.getAdapterPosition());
            }
        });
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * 起批量监听
     */
    private class BatchTextWatcher implements TextWatcher {
        private int position;
        private SimpleLadderPriceAdapter adapter;
        private EditText editText;

        public BatchTextWatcher(SimpleLadderPriceAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * 捆绑
         */
        public void bind(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            AppLog.log("ReleaseSupplySimpleLadderAdapter", "MySetBatchListener - afterTextChanged = " + editText.getText().toString());
            if (adapter.getDataSize() > position) {
                if (!StringUtils.isEditTextEmpty(editText)) {
                    String value = editText.getText().toString();
                    adapter.getItem(position).initialQuantity = StringUtils.toInt(value);

                    // 刷新下一个item的起批量
                    if (adapter.getDataSize() > position + 1 && adapter.getItem(position + 1).miniBatch != StringUtils.toInt(value)) {
                        SimplePifaLadderPrice nextItem = adapter.getItem(position + 1);
                        nextItem.miniBatch = StringUtils.toInt(value);
                        adapter.notifyItemChanged(position + 1);

                        if (nextItem.initialQuantity <= 0 && nextItem.ladderPrice <= 0) {
                            // 下一个为空时，同时更新再下一个的起批量
                            if (adapter.getDataSize() > position + 2) {
                                adapter.getItem(position + 2).miniBatch = StringUtils.toInt(value);
                                adapter.notifyItemChanged(position + 2);
                            }
                        }

                    }
                } else {
                    // 起批量为空时，重置为0
                    if (null != adapter.getItem(position)) {
                        adapter.getItem(position).initialQuantity = 0;
                    }
                }
            }
            if (priceChangeListener != null) {
                priceChangeListener.onDataChanged(adapter.getData());
            }
        }
    }

    /**
     * 价格监听
     */
    private class PriceTextWatcher implements TextWatcher {
        private int position;
        private SimpleLadderPriceAdapter adapter;
        private EditText editText;

        public PriceTextWatcher(SimpleLadderPriceAdapter adapter) {
            this.adapter = adapter;
        }


        /**
         * 捆绑
         */
        public void bind(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            AppLog.log("ReleaseSupplySimpleLadderAdapter", "MySetPriceListener - afterTextChanged = " + editText.getText().toString());

            // 刷新下一个item的最大价格
            if (adapter.getDataSize() > position
                    && adapter.getItem(position) != null) {
                if (!StringUtils.isEditTextEmpty(editText)) {
                    String value = editText.getText().toString();
                    // A value starting with "." gets a leading 0, so ".5" is stored as 0.5.
                    if (".".equals(value.substring(0, 1))) {
                        value = "0" + value;
                    }
                    // "¥" is removed, and if that leaves nothing, 0 is used, so "¥" is stored as
                    // 0.
                    if (value.contains("¥")) {
                        value = value.replace("¥", "");
                    }

                    if (StringUtils.isEmpty(value)) {
                        value = "0";
                    }

                    adapter.getItem(position).ladderPrice = StringUtils.toDouble(value);

                    // Copies the price into the next row's maxPrice, and into the row after that
                    // when the next row is empty, in the same way the quantity watcher does.
                    if (adapter.getDataSize() > position + 1) {
                        if (adapter.getItem(position + 1).maxPrice != StringUtils.toDouble(value)) {
                            SimplePifaLadderPrice simPifaLadderPrice = adapter.getItem(position + 1);
                            simPifaLadderPrice.maxPrice = StringUtils.toDouble(value);
                            adapter.notifyItemChanged(position + 1);
                            if (simPifaLadderPrice.initialQuantity <= 0 && simPifaLadderPrice.ladderPrice <= 0) {
                                // 下一个为空时，同时更新再下一个的最高价格
                                if (adapter.getDataSize() > position + 2) {
                                    adapter.getItem(position + 2).maxPrice = StringUtils.toDouble(value);
                                    adapter.notifyItemChanged(position + 2);
                                }
                            }
                        }
                    }
                } else {
                    // Empty text resets the price to 0 without changing the neighbouring rows'
                    // maxPrice.
                    adapter.getItem(position).ladderPrice = 0;
                }
            }
            if (priceChangeListener != null) {
                priceChangeListener.onDataChanged(adapter.getData());
            }
        }
    }

    /**
     * One instance of each watcher is created per adapter and shared by all rows.
     */
    private BatchTextWatcher batchWatcher = new BatchTextWatcher(this);
    private PriceTextWatcher priceWatcher = new PriceTextWatcher(this);

    /**
     * 设置价格改变监听
     */
    public void setPriceChangeListener(LadderPriceChangeListener listener) {
        // Called after every quantity or price edit with the adapter's data list.
        priceChangeListener = listener;
    }

    private LadderPriceChangeListener priceChangeListener;

    public void setFocusListener(FocusChangeCallback focusListener) {
        this.focusListener = focusListener;
    }

    private FocusChangeCallback focusListener;


    /**
     * 价格监听回调
     */
    public interface LadderPriceChangeListener {
        /**
         * 数据改变
         */
        void onDataChanged(List<SimplePifaLadderPrice> data);
    }

    /**
     * 焦点改变监听回调
     */
    public interface FocusChangeCallback {
        /**
         * 焦点改变
         */
        void onFocusChanged(boolean hasFocus);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Unlike the other setters, this one rebinds every row so the new hint state shows straight
     * away.
     */
    public void setHighlightFirst(boolean highlightFirst) {
        this.highlightFirst = highlightFirst;
        notifyDataSetChanged();
    }
}
