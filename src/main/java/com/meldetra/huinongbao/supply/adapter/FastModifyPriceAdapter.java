/*
 * Binds a list of product specs, and each row shows one of three price editors chosen by the
 * spec's type: a ladder of batch and price tiers (type 1), a pick-up price with a suggested retail
 * price (type 2), or a minimum and maximum price pair (type 3). Each outer row holds a nested
 * RecyclerView whose child adapter is built over the spec's own price beans, so the child
 * adapters' TextWatchers write what the user types into the beans the outer list holds. A watcher
 * is attached only while its field has focus, and it is rebound to that field and to the holder's
 * adapter position each time focus is gained. The shared helpers formatPrice, parseRoundedPrice
 * and checkPriceLimit normalise text to two decimals and cap input at 9999999.99.
 * updateLadderBounds derives each tier's lower batch and upper price from the tier before it.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.supply.bean.FastModifyPriceBean;
import com.meldetra.huinongbao.supply.widget.SpecLadderPriceItemLayout;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FastModifyPriceAdapter extends BaseQuickAdapter2<FastModifyPriceBean.SpecsBean, BaseViewHolder2> {
    /**
     * Used only to create the LinearLayoutManager of each row's nested list.
     */
    private Context context;
    /**
     * Captured lazily from the first edit field that PiecePriceAdapter or AgentPriceAdapter binds,
     * and shared by both, so a hint tinted for a warning can be restored later; it stays null
     * until that first bind.
     */
    private Integer defaultHintColor;
    /**
     * Log tag that every watcher in this adapter passes to AppLog.
     */
    private final static String TAG = "ReleaseSupplySimpleLadderAdapter";

    /**
     * Only the row layout is given here; the spec list is supplied later through the base adapter.
     */
    public FastModifyPriceAdapter(Context context) {
        super(R.layout.item_fast_modify_price);
        this.context = context;
    }

    /**
     * Sets the row's column titles and tag text from the spec type, installs or refreshes the
     * matching child adapter, shows the delete area only when there is more than one spec, and
     * shows the enabled state.
     */
    @Override
    protected void convert(BaseViewHolder2 helper, FastModifyPriceBean.SpecsBean item) {
        final RecyclerView recyclerViewSon = helper.getView(R.id.rv_recyclerview_son);
        // Holders stay at their own position, so this check lets each nested list get its layout
        // manager only on its first bind.
        if (recyclerViewSon.getLayoutManager() == null) {
            recyclerViewSon.setHasFixedSize(true);
            recyclerViewSon.setLayoutManager(new LinearLayoutManager(context));
        }
        helper.setText(R.id.tv_spot_name, item.getSpec());
        // Only types 1, 2 and 3 are handled; a spec of any other type gets no titles, tag or child
        // adapter from this method.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_title1, "起批量");
            helper.setText(R.id.tv_title2, "价格");
            // The spacer is shown only when the ladder has at least two tiers.
            if (item.getPrices() != null && item.getPrices().size() > 1) {
                helper.setVisible(R.id.space, true);
            } else {
                helper.setVisible(R.id.space, false);
            }
            helper.setText(R.id.htb_tag, "现货批发");
            // A null or empty price list installs no child adapter, so the row shows no tiers.
            if (item.getPrices() != null && item.getPrices().size() > 0) {
                // Bounds are recomputed before the child binds, so every tier's miniBatch and
                // maxPrice come from the current values of the tier above it.
                updateLadderBounds(item.getPrices());
                // The child adapter is created when the holder has none for this spec, and later
                // binds only refresh it.
                if (!(recyclerViewSon.getAdapter() instanceof LadderPriceAdapter) || ((LadderPriceAdapter) recyclerViewSon.getAdapter()).spec != item) {
                    LadderPriceAdapter ladderPriceAdapter = new LadderPriceAdapter(item);
                    // Invoked by the child after a tier is deleted: bounds are recomputed over the
                    // shortened list, which is then stored on the spec at this holder's position,
                    // read at callback time rather than at bind time.
                    ladderPriceAdapter.setListener(new PricesChangeListener() {
                        @Override
                        public void onPricesChanged(List<FastModifyPriceBean.SpecsBean.PricesBean> prices) {
                            updateLadderBounds(prices);
                            getData().get(helper.getAdapterPosition()).setPrices(prices);
                        }
                    });
                    recyclerViewSon.setAdapter(ladderPriceAdapter);
                } else {
                    recyclerViewSon.getAdapter().notifyDataSetChanged();
                }
            }
        } else if (item.getType() == 2) {
            helper.setText(R.id.tv_title1, "拿货价");
            helper.setText(R.id.tv_title2, "建议零售价");
            helper.setVisible(R.id.space, false);
            helper.setText(R.id.htb_tag, "一件代发");
            // A null piece price leaves the nested list without a new adapter.
            if (item.getPiecePrice() != null) {
                List<FastModifyPriceBean.SpecsBean.PiecePriceBean> list = new ArrayList<>();
                list.add(item.getPiecePrice());
                // The check compares object identity: a new adapter is made only when the spec now
                // holds a different PiecePriceBean from the one the current child shows, and
                // otherwise the existing child is redrawn.
                if (!(recyclerViewSon.getAdapter() instanceof PiecePriceAdapter) || ((PiecePriceAdapter) recyclerViewSon.getAdapter()).getData().get(0) != item.getPiecePrice()) {
                    PiecePriceAdapter piecePriceAdapter = new PiecePriceAdapter(list, item);
                    recyclerViewSon.setAdapter(piecePriceAdapter);
                } else {
                    recyclerViewSon.getAdapter().notifyDataSetChanged();
                }
            }
        }else if (item.getType() == 3) {
            helper.setText(R.id.tv_title1, "最低价");
            helper.setText(R.id.tv_title2, "最高价");
            helper.setVisible(R.id.space, false);
            helper.setText(R.id.htb_tag, "产地代办");
            // A null agent price leaves the nested list without a new adapter.
            if (item.getAgentPrice() != null) {
                List<FastModifyPriceBean.SpecsBean.AgentPriceBean> list = new ArrayList<>();
                list.add(item.getAgentPrice());
                // Same identity test as the type 2 branch, here against the spec's AgentPriceBean.
                if (!(recyclerViewSon.getAdapter() instanceof AgentPriceAdapter) || ((AgentPriceAdapter) recyclerViewSon.getAdapter()).getData().get(0) != item.getAgentPrice()) {
                    AgentPriceAdapter agentPriceAdapter = new AgentPriceAdapter(list, item);
                    recyclerViewSon.setAdapter(agentPriceAdapter);
                } else {
                    recyclerViewSon.getAdapter().notifyDataSetChanged();
                }
            }
        }

        // With a single spec, its row offers no delete area.
        if (getDataSize() == 1) {
            helper.setVisible(R.id.ll_spot_delete, false);
        } else {
            helper.setVisible(R.id.ll_spot_delete, true);
        }

        // Only an enabled value of 1 shows the selected icon and enabled label; any other value
        // shows the unselected state.
        if (item.getEnabled() == 1) {
            helper.setImageResource(R.id.iv_spot_start, R.drawable.ic_check_selected);
            helper.setText(R.id.tv_spot_start_name, "启用");
        } else {
            helper.setImageResource(R.id.iv_spot_start, R.drawable.ic_check_normal);
            helper.setText(R.id.tv_spot_start_name, "停用");
        }
        // Registers the delete and enable areas for the base adapter's child-click callbacks, so
        // taps on them are handled outside this method.
        helper.addOnClickListener(R.id.ll_spot_delete);
        helper.addOnClickListener(R.id.ll_spot_start);
    }

    /**
     * Edits the price tiers of one type 1 spec. It is built over the list returned by
     * spec.getPrices(), and its watchers change the tier beans that getItem returns.
     */
    public class LadderPriceAdapter extends BaseQuickAdapter2<FastModifyPriceBean.SpecsBean.PricesBean, BaseViewHolder2> {
        /**
         * Read for the unit label of each tier and by the outer convert to decide whether this
         * child still belongs to the bound spec.
         */
        private FastModifyPriceBean.SpecsBean spec;
        /**
         * One watcher of each kind serves all tiers of this adapter; each is bound to whichever
         * field currently has focus.
         */
        private LadderPriceWatcher priceWatcher;
        private LadderBatchWatcher batchWatcher;
        /**
         * Set by the outer adapter; it is told about tier deletions only.
         */
        private PricesChangeListener listener;

        public LadderPriceAdapter(FastModifyPriceBean.SpecsBean spec) {
            super(R.layout.item_fast_modify_price_son, spec.getPrices());
            this.spec = spec;
            batchWatcher = new LadderBatchWatcher(this);
            priceWatcher = new LadderPriceWatcher(this);
        }

        public void setListener(PricesChangeListener listener) {
            this.listener = listener;
        }

        /**
         * Passes the computed bounds to the tier layout, sets the hint and unit text, tints hints
         * on warning, wires focus and delete handling, then fills both fields from the bean.
         */
        @Override
        protected void convert(BaseViewHolder2 helper, FastModifyPriceBean.SpecsBean.PricesBean item) {
            final SpecLadderPriceItemLayout itemLayout = helper.getView(R.id.specLadderPriceItemLayout);
            itemLayout.setMaxPrice(item.getMaxPrice());
            itemLayout.setMiniBatch(item.getMiniBatch());
            final EditText edtBatch = itemLayout.getEdtBatch();
            final EditText edtPrice = itemLayout.getEdtPrice();
            itemLayout.getEdtPrice().setHint("单价");
            itemLayout.setUnitText("元/" + spec.getUnit());
            // The warning flag only switches the hint color state of the tier layout.
            if (item.isWarning()) {
                itemLayout.setHintColorByState(true);
            } else {
                itemLayout.setHintColorByState(false);
            }
            // 批量输入框焦点变化监听
            edtBatch.setOnFocusChangeListener((v, hasFocus) -> {
                // On focus gain, removing the watcher first keeps it attached at most once, and
                // binding then points it at this tier's current position; the layout's own batch
                // watcher is added too. On focus loss, both are detached.
                if (hasFocus) {
                    itemLayout.getEdtBatch().removeTextChangedListener(batchWatcher);
                    batchWatcher.bind(itemLayout.getEdtBatch(), helper.getAdapterPosition());
                    itemLayout.getEdtBatch().addTextChangedListener(batchWatcher);
                    itemLayout.addBatchWatcher();
                } else {
                    itemLayout.getEdtBatch().removeTextChangedListener(batchWatcher);
                    itemLayout.removeBatchWatcher();
                }
            });
            // 价格输入框焦点变化监听
            edtPrice.setOnFocusChangeListener((v, hasFocus) -> {
                // The price field follows the same attach and detach order as the batch field,
                // using the price watcher and the layout's price watcher.
                if (hasFocus) {
                    itemLayout.getEdtPrice().removeTextChangedListener(priceWatcher);
                    priceWatcher.bind(itemLayout.getEdtPrice(), helper.getAdapterPosition());
                    itemLayout.getEdtPrice().addTextChangedListener(priceWatcher);
                    itemLayout.addPriceWatcher();
                } else {
                    itemLayout.getEdtPrice().removeTextChangedListener(priceWatcher);
                    itemLayout.removePriceWatcher();
                    // The field is rewritten from the bean only after the watcher has been
                    // removed, so this setText is not stored back. With no unit text and a stored
                    // price "12.5", it shows "¥12.50"; an empty price stays empty.
                    if (itemLayout.getTvPriceUnit() == null || TextUtils.isEmpty(itemLayout.getTvPriceUnit().getText())) {
                        if (TextUtils.isEmpty(item.getPrice())) {
                            edtPrice.setText(formatPrice(item.getPrice()));
                        } else {
                            edtPrice.setText("¥" + formatPrice(item.getPrice()));
                        }
                    } else {
                        edtPrice.setText(formatPrice(item.getPrice()));
                    }
                }
            });

            // With a single tier the delete button is hidden, so this button cannot remove the
            // last tier.
            if (getDataSize() == 1) {
                itemLayout.setDeleteVisible(false);
            } else {
                itemLayout.setDeleteVisible(true);
            }
            // The price field shows the stored price rounded to two decimals, for example "4.567"
            // shown as 4.57.
            itemLayout.setEdtBatchText(item.getMinimum());
            itemLayout.setEdtPriceText(parseRoundedPrice(item.getPrice()));
            // 阶梯规格点击删除按钮
            itemLayout.setOnLadderPriceDeleteListener(v -> {
                getData().remove(helper.getAdapterPosition());
                if (listener != null) {
                    listener.onPricesChanged(getData());
                }
                notifyDataSetChanged();
            });
        }

        /**
         * Stores the typed batch as this tier's minimum and carries it into the next tier as that
         * tier's lower batch.
         */
        private class LadderBatchWatcher implements TextWatcher {
            private EditText edit;
            private int position;
            private LadderPriceAdapter owner;

            public LadderBatchWatcher(LadderPriceAdapter owner) {
                this.owner = owner;
            }

            /**
             * The position is fixed when focus is gained, and later edits are written to that
             * tier.
             */
            public void bind(EditText edit, int position) {
                this.edit = edit;
                this.position = position;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.log(TAG, "MySetBatchListener - afterTextChanged = " + edit.getText().toString());
                // The text is parsed as an int. For example, typing "50" in tier 0 sets its
                // minimum to 50; if tier 1's miniBatch is not 50 it becomes 50, and only tier 1 is
                // redrawn.
                if (!StringUtils.isEmpty(edit)) {
                    String text = edit.getText().toString();
                    owner.getItem(position).setMinimum(Integer.parseInt(text));
                    // 影响下一个阶梯
                    if (owner.getDataSize() > position + 1) {
                        if (owner.getItem(position + 1).getMiniBatch() != Integer.parseInt(text)) {
                            owner.getItem(position + 1).setMiniBatch(Integer.parseInt(text));
                            owner.notifyItemChanged(position + 1);
                        }
                    }
                } else {
                    // Clearing the field stores a minimum of 0 and leaves the next tier unchanged.
                    owner.getItem(position).setMinimum(0);
                }
            }
        }

        /**
         * Stores the typed price as this tier's price and carries it into the next tier as that
         * tier's upper price.
         */
        private class LadderPriceWatcher implements TextWatcher {
            private EditText edit;
            private int position;
            private LadderPriceAdapter owner;

            public LadderPriceWatcher(LadderPriceAdapter owner) {
                this.owner = owner;
            }

            public void bind(EditText edit, int position) {
                this.edit = edit;
                this.position = position;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.log(TAG, "MySetPriceListener - afterTextChanged = " + edit.getText().toString());
                if (!StringUtils.isEmpty(edit)) {
                    String text = edit.getText().toString();
                    // For example, "¥8.5" becomes "8.5", is stored as "8.50", and tier position+1
                    // gets maxPrice 8.5 and is redrawn only if that value changed.
                    if (text.contains("¥")) {
                        text = text.replace("¥", "");
                    }
                    owner.getItem(position).setPrice(formatPrice(text));
                    // 影响下一个阶梯的最高价
                    if (owner.getDataSize() > position + 1) {
                        if (owner.getItem(position + 1).getMaxPrice() != StringUtils.toDouble(text)) {
                            owner.getItem(position + 1).setMaxPrice(StringUtils.toDouble(text));
                            owner.notifyItemChanged(position + 1);
                        }
                    }
                } else {
                    // Clearing the field stores an empty price and leaves the next tier's maxPrice
                    // unchanged.
                    owner.getItem(position).setPrice("");
                }
            }
        }
    }

    /**
     * 设置每个阶梯的最低起批量和最高价格
     */
    private void updateLadderBounds(List<FastModifyPriceBean.SpecsBean.PricesBean> list) {
        // For tiers with (minimum, price) of (10, "5"), (50, "4.5") and (100, "4"), the result is
        // miniBatch 0, 10, 50 and maxPrice Double.MAX_VALUE, 5.0, 4.5. An empty list changes
        // nothing.
        for (int i = 0; i < list.size(); i++) {
            // 第一条数据最低起批量为0,价格不设上限
            if (i == 0) {
                list.get(i).setMiniBatch(0);
                list.get(i).setMaxPrice(Double.MAX_VALUE);
            } else {
                // 上1条的起批量=下1条的最低起批量,上1条的价格=下1条的最高价
                list.get(i).setMiniBatch(list.get(i - 1).getMinimum());
                list.get(i).setMaxPrice(parseRoundedPrice(list.get(i - 1).getPrice()));
            }
        }
    }

    /**
     * Null or empty text gives 0. Other text is rounded by formatting it to two decimals with
     * Locale.US, so the decimal separator is a point, and is then parsed back; "3.456" gives 3.46.
     * Non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    private double parseRoundedPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0d;
        } else {
            return Double.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(price)));
        }
    }

    /**
     * Edits the single PiecePriceBean of a type 2 spec: the edt_batch field holds the pick-up
     * price and the edt_price field holds the suggested retail price.
     */
    public class PiecePriceAdapter extends BaseQuickAdapter2<FastModifyPriceBean.SpecsBean.PiecePriceBean, BaseViewHolder2> {

        /**
         * The field focused most recently through a touch; the next touch on either field makes it
         * unfocusable again.
         */
        private EditText focusedEdit;

        /**
         * Each watcher is one instance shared by both fields' bindings; the format watcher follows
         * whichever field gained focus last.
         */
        private PiecePriceWatcher batchWatcher = new PiecePriceWatcher(this);
        private PieceSuggestPriceWatcher priceWatcher = new PieceSuggestPriceWatcher(this);
        private PieceFormatWatcher formatWatcher = new PieceFormatWatcher();
        private FastModifyPriceBean.SpecsBean spec;

        public PiecePriceAdapter(List<FastModifyPriceBean.SpecsBean.PiecePriceBean> data, FastModifyPriceBean.SpecsBean spec) {
            super(R.layout.item_fast_modify_price_agent, data);
            this.spec = spec;
        }


        /**
         * Focusability has to be restored first because unfocusEditText turns it off; the field
         * then requests focus and the soft keyboard is shown for it.
         */
        private void focusEditText(EditText edt) {
            focusedEdit = edt;
            edt.setFocusable(true);
            edt.setFocusableInTouchMode(true);
            edt.requestFocus();
            UiUtil.showSoftInput(edt);
        }

        /**
         * 取消焦点方法
         */
        private void unfocusEditText(EditText edt) {
            // Android clears focus from a focused view that becomes unfocusable, so this also
            // triggers the field's focus-loss listener.
            edt.setFocusable(false);
        }

        /**
         * 取消当前获得焦点的编辑框
         */
        public void clearFocusedEdit() {
            if (focusedEdit != null) {
                unfocusEditText(focusedEdit);
                focusedEdit = null; // 清空引用
            }
        }

        /**
         * Binds the price pair: it tints hints on warning, attaches watchers on focus gain,
         * rewrites text on focus loss, defers focus after touches, and sets the initial text.
         */
        @Override
        protected void convert(BaseViewHolder2 helper, FastModifyPriceBean.SpecsBean.PiecePriceBean item) {
            EditText minEdit = helper.getView(R.id.edt_batch);
            EditText maxEdit = helper.getView(R.id.edt_price);
            TextView unitTextView = helper.getView(R.id.tv_unit);

            // The default hint color is read before any warning tint is applied, so it is the
            // layout's own hint color.
            if (defaultHintColor == null) {
                defaultHintColor = minEdit.getCurrentHintTextColor();
            }
            final int defaultColor = defaultHintColor;
            // A warning tints both hints with #FF442E; otherwise both get the captured default
            // color back.
            if (item.isWarning()) {
                minEdit.setHintTextColor(Color.parseColor("#FF442E"));
                maxEdit.setHintTextColor(Color.parseColor("#FF442E"));
            } else {
                minEdit.setHintTextColor(defaultColor);
                maxEdit.setHintTextColor(defaultColor);
            }

            // Only the first field's hint is set here; the second keeps the hint from the layout.
            minEdit.setHint("输入价格");


            minEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Each watcher is removed before it is added, so gaining focus again does not
                    // attach it twice. The format watcher is attached before the price watcher.
                    if (hasFocus) {
                        minEdit.removeTextChangedListener(formatWatcher);
                        formatWatcher.bind(minEdit, unitTextView, helper.getAdapterPosition());
                        minEdit.addTextChangedListener(formatWatcher);
                        minEdit.removeTextChangedListener(batchWatcher);
                        batchWatcher.bind(minEdit, maxEdit, helper.getAdapterPosition());
                        minEdit.addTextChangedListener(batchWatcher);
                    } else {
                        minEdit.removeTextChangedListener(batchWatcher);
                        minEdit.removeTextChangedListener(formatWatcher);
                        // Both watchers are detached before the text is rewritten from the bean,
                        // so the rewrite is neither stored nor reformatted. A stored "12.5" with
                        // an empty unit becomes "¥12.50".
                        if (unitTextView == null || TextUtils.isEmpty(unitTextView.getText())) {
                            if (TextUtils.isEmpty(item.getPrice())) {
                                minEdit.setText(formatPrice(item.getPrice()));
                            } else {
                                minEdit.setText("¥" + formatPrice(item.getPrice()));
                            }
                        } else {
                            minEdit.setText(formatPrice(item.getPrice()));
                        }
                    }
                }
            });

            maxEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The same sequence as the first field, but binding the suggested-price
                    // watcher with the first field passed along for its coloring.
                    if (hasFocus) {
                        maxEdit.removeTextChangedListener(formatWatcher);
                        formatWatcher.bind(maxEdit, unitTextView, helper.getAdapterPosition());
                        maxEdit.addTextChangedListener(formatWatcher);
                        maxEdit.removeTextChangedListener(priceWatcher);
                        priceWatcher.bind(minEdit, maxEdit, helper.getAdapterPosition());
                        maxEdit.addTextChangedListener(priceWatcher);
                    } else {
                        maxEdit.removeTextChangedListener(priceWatcher);
                        maxEdit.removeTextChangedListener(formatWatcher);
                        if (unitTextView == null || TextUtils.isEmpty(unitTextView.getText())) {
                            if (TextUtils.isEmpty(item.getSuggestPrice())) {
                                maxEdit.setText(formatPrice(item.getSuggestPrice()));
                            } else {
                                maxEdit.setText("¥" + formatPrice(item.getSuggestPrice()));
                            }
                        } else {
                            maxEdit.setText(formatPrice(item.getSuggestPrice()));
                        }
                    }
                }
            });

            // The previous field is released at once and this one is focused 200 ms later.
            // Returning false lets the EditText still handle the touch itself.
            minEdit.setOnTouchListener((v, event) -> {
                // 取消之前的焦点
                clearFocusedEdit();
                // 延迟设置当前焦点
                minEdit.postDelayed(() -> focusEditText(minEdit), 200);
                return false;
            });

            maxEdit.setOnTouchListener((v, event) -> {
                clearFocusedEdit();
                maxEdit.postDelayed(() -> focusEditText(maxEdit), 200);
                return false;
            });

            // An empty value is shown as "" rather than a lone "¥", for example price "" and
            // suggest "9" giving "" and "¥9.00".
            if (unitTextView == null || TextUtils.isEmpty(unitTextView.getText())) {
                // 无单位时加¥前缀
                minEdit.setText(TextUtils.isEmpty(item.getPrice()) ? "" : ("¥" + formatPrice(item.getPrice())));
                maxEdit.setText(TextUtils.isEmpty(item.getSuggestPrice()) ? "" : ("¥" + formatPrice(item.getSuggestPrice())));
            } else {
                minEdit.setText(formatPrice(item.getPrice()));
                maxEdit.setText(formatPrice(item.getSuggestPrice()));
            }
        }

        // 拿货价输入监听
        private class PiecePriceWatcher implements TextWatcher {
            private EditText batchEdit;
            private EditText priceEdit;
            private int position;
            private PiecePriceAdapter owner;

            public PiecePriceWatcher(PiecePriceAdapter owner) {
                this.owner = owner;
            }

            public void bind(EditText batchEdit, EditText priceEdit, int position) {
                this.batchEdit = batchEdit;
                this.priceEdit = priceEdit;
                this.position = position;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            /**
             * Checks the cap, stores the pick-up price, then colors the fields. For example,
             * suggest "10.00" and typed "12" store "12.00", and because 10.00 <= 12.00 the price
             * field turns #FF442E while the suggest field turns #222222. An empty suggest price
             * counts as 0, so any stored price of 0 or more flags it.
             */
            @Override
            public void afterTextChanged(Editable s) {
                AppLog.log(TAG, "MySetBatchListener - afterTextChanged = " + batchEdit.getText().toString());
                // When the cap is exceeded, checkPriceLimit has already replaced the text, which
                // runs this watcher again with the capped value, so this pass stops and does not
                // store the oversized number.
                if (!checkPriceLimit(s.toString(), batchEdit)) {
                    return;
                }
                // The ¥ prefix added by the format watcher is stripped before the value is stored.
                if (!StringUtils.isEmpty(batchEdit)) {
                    String text = batchEdit.getText().toString();
                    if (text.contains("¥")) {
                        text = text.replace("¥", "");
                    }
                    owner.getItem(position).setPrice(formatPrice(text));
                } else {
                    owner.getItem(position).setPrice("");
                }
                // The price and suggested-price fields go back to #222222 once the suggested price
                // rises above the price.
                if (batchEdit != null) {
                    if (parseRoundedPrice(owner.getItem(position).getSuggestPrice()) <= parseRoundedPrice(owner.getItem(position).getPrice())) {
                        batchEdit.setTextColor(Color.parseColor("#FF442E"));
                        priceEdit.setTextColor(Color.parseColor("#222222"));
                    } else {
                        batchEdit.setTextColor(Color.parseColor("#222222"));
                        priceEdit.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }
        }

        // 建议零售价输入监听
        private class PieceSuggestPriceWatcher implements TextWatcher {
            private EditText minEdit;
            private EditText suggestEdit;
            private int position;
            private PiecePriceAdapter owner;

            public PieceSuggestPriceWatcher(PiecePriceAdapter owner) {
                this.owner = owner;
            }

            public void bind(EditText minEdit, EditText suggestEdit, int position) {
                this.minEdit = minEdit;
                this.suggestEdit = suggestEdit;
                this.position = position;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the price watcher for the suggested price. Typing "8" with a stored
                // price "10.00" stores "8.00", and because 8.00 <= 10.00 the suggest field turns
                // #FF442E and the price field turns #222222.
                AppLog.log(TAG, "MySetPriceListener - afterTextChanged = " + suggestEdit.getText().toString());
                // An over-cap value has already been rewritten by checkPriceLimit, and the
                // re-entered call stores it.
                if (!checkPriceLimit(s.toString(), suggestEdit)) {
                    return;
                }
                if (!StringUtils.isEmpty(suggestEdit)) {
                    String text = suggestEdit.getText().toString();
                    if (text.contains("¥")) {
                        text = text.replace("¥", "");
                    }
                    owner.getItem(position).setSuggestPrice(formatPrice(text));
                } else {
                    owner.getItem(position).setSuggestPrice("");
                }
                if (suggestEdit != null) {
                    if (parseRoundedPrice(owner.getItem(position).getSuggestPrice()) <= parseRoundedPrice(owner.getItem(position).getPrice())) {
                        suggestEdit.setTextColor(Color.parseColor("#FF442E"));
                        minEdit.setTextColor(Color.parseColor("#222222"));
                    } else {
                        suggestEdit.setTextColor(Color.parseColor("#222222"));
                        minEdit.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }
        }

        // 输入后重新格式化
        private class PieceFormatWatcher implements TextWatcher {
            private EditText editText;
            private TextView unitView;

            public void bind(EditText editText, TextView unitView, int position) {
                this.editText = editText;
                this.unitView = unitView;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            /**
             * Keeps the ¥ prefix in step with the unit label. With an empty unit, typing "5" gives
             * setText("¥5"), which re-enters this watcher with "¥5"; that text starts with ¥, so
             * nothing further is written and the loop ends.
             */
            @Override
            public void afterTextChanged(Editable s) {
                if (!checkPriceLimit(s.toString(), editText)) {
                    return;
                }
                String text = s.toString();
                // Empty text is left alone, so clearing a field does not bring the prefix back.
                if (text.length() > 0) {
                    // A lone ¥ is cleared, so deleting the digits does not leave the symbol
                    // behind.
                    if ("¥".equals(text)) {
                        editText.setText("");
                    } else {
                        // Text that already starts with ¥ is accepted as it is, and the cursor is
                        // not moved.
                        if (text.startsWith("¥")) {
                            text = text.substring(1);
                        } else {
                            text = text.replace("¥", "");
                            if (unitView == null || TextUtils.isEmpty(unitView.getText())) {
                                editText.setText("¥" + text);
                            } else {
                                // With a unit shown, "5¥" becomes "5". The equality check stops
                                // the setText from re-entering this watcher without end.
                                if (!text.equals(editText.getText().toString())) {
                                    editText.setText(text);
                                }
                            }
                            // 设置光标到最后
                            editText.setSelection(editText.getText().length());
                        }
                    }
                }
            }
        }
    }


    /**
     * Edits the single AgentPriceBean of a type 3 spec in the same layout as the piece adapter:
     * edt_batch holds the minimum price and edt_price holds the maximum price.
     */
    public class AgentPriceAdapter extends BaseQuickAdapter2<FastModifyPriceBean.SpecsBean.AgentPriceBean, BaseViewHolder2> {

        /**
         * The field focused most recently through a touch, released by the next touch.
         */
        private EditText focusedEdit;

        /**
         * Shared watcher instances, rebound to the focused field on each focus gain.
         */
        private AgentMinPriceWatcher batchWatcher = new AgentMinPriceWatcher(this);
        private AgentMaxPriceWatcher priceWatcher = new AgentMaxPriceWatcher(this);
        private AgentFormatWatcher formatWatcher = new AgentFormatWatcher();
        private FastModifyPriceBean.SpecsBean spec;

        public AgentPriceAdapter(List<FastModifyPriceBean.SpecsBean.AgentPriceBean> list, FastModifyPriceBean.SpecsBean spec) {
            super(R.layout.item_fast_modify_price_agent, list);
            this.spec = spec;
        }


        /**
         * Restores focusability switched off by unfocusEditText, requests focus and shows the
         * keyboard.
         */
        private void focusEditText(EditText edt) {
            focusedEdit = edt;
            edt.setFocusable(true);
            edt.setFocusableInTouchMode(true);
            edt.requestFocus();
            UiUtil.showSoftInput(edt);
        }

        /**
         * 取消焦点方法
         */
        private void unfocusEditText(EditText edt) {
            // Making the field unfocusable makes Android drop its focus, which runs the focus-loss
            // rewrite below.
            edt.setFocusable(false);
        }

        /**
         * 取消当前获得焦点的编辑框
         */
        public void clearFocusedEdit() {
            if (focusedEdit != null) {
                unfocusEditText(focusedEdit);
                focusedEdit = null; // 清空引用
            }
        }

        /**
         * Binds the minimum and maximum prices with the same focus, touch and prefix handling as
         * the piece adapter.
         */
        @Override
        protected void convert(BaseViewHolder2 helper, FastModifyPriceBean.SpecsBean.AgentPriceBean item) {
            EditText minEdit = helper.getView(R.id.edt_batch);
            EditText maxEdit = helper.getView(R.id.edt_price);
            TextView unitTextView = helper.getView(R.id.tv_unit);

            // Shares one captured hint color with the piece adapter through the outer field.
            if (defaultHintColor == null) {
                defaultHintColor = minEdit.getCurrentHintTextColor();
            }
            final int defaultColor = defaultHintColor;
            if (item.isWarning()) {
                minEdit.setHintTextColor(Color.parseColor("#FF442E"));
                maxEdit.setHintTextColor(Color.parseColor("#FF442E"));
            } else {
                minEdit.setHintTextColor(defaultColor);
                maxEdit.setHintTextColor(defaultColor);
            }

            minEdit.setHint("输入价格");

            // Both watchers are removed before being added, so repeated focus gains attach each
            // one only once.
            minEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        minEdit.removeTextChangedListener(formatWatcher);
                        formatWatcher.bind(minEdit, unitTextView, helper.getAdapterPosition());
                        minEdit.addTextChangedListener(formatWatcher);
                        minEdit.removeTextChangedListener(batchWatcher);
                        batchWatcher.bind(minEdit, maxEdit, helper.getAdapterPosition());
                        minEdit.addTextChangedListener(batchWatcher);
                    } else {
                        minEdit.removeTextChangedListener(batchWatcher);
                        minEdit.removeTextChangedListener(formatWatcher);
                        // The text is rewritten from the bean after the watchers are detached. A
                        // minimum of "3" with an empty unit shows "¥3.00".
                        if (unitTextView == null || TextUtils.isEmpty(unitTextView.getText())) {
                            if (TextUtils.isEmpty(item.getMinPrice())) {
                                minEdit.setText(formatPrice(item.getMinPrice()));
                            } else {
                                minEdit.setText("¥" + formatPrice(item.getMinPrice()));
                            }
                        } else {
                            minEdit.setText(formatPrice(item.getMinPrice()));
                        }
                    }
                }
            });

            maxEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Binds the maximum-price watcher with the minimum field as well, because its
                    // coloring reads both.
                    if (hasFocus) {
                        maxEdit.removeTextChangedListener(formatWatcher);
                        formatWatcher.bind(maxEdit, unitTextView, helper.getAdapterPosition());
                        maxEdit.addTextChangedListener(formatWatcher);
                        maxEdit.removeTextChangedListener(priceWatcher);
                        priceWatcher.bind(minEdit, maxEdit, helper.getAdapterPosition());
                        maxEdit.addTextChangedListener(priceWatcher);
                    } else {
                        maxEdit.removeTextChangedListener(priceWatcher);
                        maxEdit.removeTextChangedListener(formatWatcher);
                        // An empty maximum price is shown as empty, with no ¥.
                        if (unitTextView == null || TextUtils.isEmpty(unitTextView.getText())) {
                            if (TextUtils.isEmpty(item.getMaxPrice())) {
                                maxEdit.setText(formatPrice(item.getMaxPrice()));
                            } else {
                                maxEdit.setText("¥" + formatPrice(item.getMaxPrice()));
                            }
                        } else {
                            maxEdit.setText(formatPrice(item.getMaxPrice()));
                        }
                    }
                }
            });

            // The previous field is released at once and this one is focused after 200 ms;
            // returning false leaves normal touch handling in place.
            minEdit.setOnTouchListener((v, event) -> {
                // 取消之前的焦点
                clearFocusedEdit();
                // 延迟设置当前焦点
                minEdit.postDelayed(() -> focusEditText(minEdit), 200);
                return false;
            });

            maxEdit.setOnTouchListener((v, event) -> {
                clearFocusedEdit();
                maxEdit.postDelayed(() -> focusEditText(maxEdit), 200);
                return false;
            });

            // Initial text, where an empty value shows no ¥ prefix.
            if (unitTextView == null || TextUtils.isEmpty(unitTextView.getText())) {
                // 无单位时加¥前缀
                minEdit.setText(TextUtils.isEmpty(item.getMinPrice()) ? "" : ("¥" + formatPrice(item.getMinPrice())));
                maxEdit.setText(TextUtils.isEmpty(item.getMaxPrice()) ? "" : ("¥" + formatPrice(item.getMaxPrice())));
            } else {
                minEdit.setText(formatPrice(item.getMinPrice()));
                maxEdit.setText(formatPrice(item.getMaxPrice()));
            }
        }

        // 最低价输入监听
        private class AgentMinPriceWatcher implements TextWatcher {
            private EditText minEdit;
            private EditText maxEdit;
            private int position;
            private AgentPriceAdapter owner;

            public AgentMinPriceWatcher(AgentPriceAdapter owner) {
                this.owner = owner;
            }

            public void bind(EditText minEdit, EditText maxEdit, int position) {
                this.minEdit = minEdit;
                this.maxEdit = maxEdit;
                this.position = position;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            /**
             * Stores the minimum price, then colors the fields. For example, max "15.00" and typed
             * min "20" give 15.00 <= 20.00, so the minimum field turns #FF442E and the maximum
             * field turns #222222.
             */
            @Override
            public void afterTextChanged(Editable s) {
                AppLog.log(TAG, "MySetBatchListener - afterTextChanged = " + minEdit.getText().toString());
                // An over-cap value was replaced by checkPriceLimit, whose setText re-enters this
                // watcher with the capped text.
                if (!checkPriceLimit(s.toString(), minEdit)) {
                    return;
                }
                if (!StringUtils.isEmpty(minEdit)) {
                    String text = minEdit.getText().toString();
                    if (text.contains("¥")) {
                        text = text.replace("¥", "");
                    }
                    owner.getItem(position).setMinPrice(formatPrice(text));
                } else {
                    owner.getItem(position).setMinPrice("");
                }
                // An empty maximum counts as 0, so any minimum of 0 or more turns the minimum
                // field #FF442E.
                if (maxEdit != null && minEdit != null) {
                    if (parseRoundedPrice(owner.getItem(position).getMaxPrice()) <= parseRoundedPrice(owner.getItem(position).getMinPrice())) {
                        minEdit.setTextColor(Color.parseColor("#FF442E"));
                        maxEdit.setTextColor(Color.parseColor("#222222"));
                    } else {
                        minEdit.setTextColor(Color.parseColor("#222222"));
                        maxEdit.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }
        }

        // 最高价输入监听
        private class AgentMaxPriceWatcher implements TextWatcher {
            private EditText minEdit;
            private EditText maxEdit;
            private int position;
            private AgentPriceAdapter owner;

            public AgentMaxPriceWatcher(AgentPriceAdapter owner) {
                this.owner = owner;
            }

            public void bind(EditText minEdit, EditText maxEdit, int position) {
                this.minEdit = minEdit;
                this.maxEdit = maxEdit;
                this.position = position;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            /**
             * Stores the maximum price and uses the same comparison as the minimum watcher, so
             * when max <= min it is the minimum field that turns #FF442E. Typing max "25" against
             * min "20.00" sets both fields to #222222.
             */
            @Override
            public void afterTextChanged(Editable s) {
                AppLog.log(TAG, "MySetPriceListener - afterTextChanged = " + maxEdit.getText().toString());
                // Stops on the pass that carries the over-cap text; the re-entered pass stores the
                // capped value.
                if (!checkPriceLimit(s.toString(), maxEdit)) {
                    return;
                }
                if (!StringUtils.isEmpty(maxEdit)) {
                    String text = maxEdit.getText().toString();
                    if (text.contains("¥")) {
                        text = text.replace("¥", "");
                    }
                    owner.getItem(position).setMaxPrice(formatPrice(text));
                } else {
                    owner.getItem(position).setMaxPrice("");
                }
                if (maxEdit != null && minEdit != null) {
                    if (parseRoundedPrice(owner.getItem(position).getMaxPrice()) <= parseRoundedPrice(owner.getItem(position).getMinPrice())) {
                        minEdit.setTextColor(Color.parseColor("#FF442E"));
                        maxEdit.setTextColor(Color.parseColor("#222222"));
                    } else {
                        minEdit.setTextColor(Color.parseColor("#222222"));
                        maxEdit.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }
        }

        // 输入后重新格式化
        private class AgentFormatWatcher implements TextWatcher {
            private EditText editText;
            private TextView unitView;

            public void bind(EditText editText, TextView unitView, int position) {
                this.editText = editText;
                this.unitView = unitView;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            /**
             * Same prefix handling as the piece format watcher: with an empty unit, "7" becomes
             * "¥7", and the re-entered pass sees a leading ¥ and writes nothing.
             */
            @Override
            public void afterTextChanged(Editable s) {
                if (!checkPriceLimit(s.toString(), editText)) {
                    return;
                }
                String text = s.toString();
                if (text.length() > 0) {
                    // A lone ¥ is cleared.
                    if ("¥".equals(text)) {
                        editText.setText("");
                    } else {
                        if (text.startsWith("¥")) {
                            text = text.substring(1);
                        } else {
                            text = text.replace("¥", "");
                            if (unitView == null || TextUtils.isEmpty(unitView.getText())) {
                                editText.setText("¥" + text);
                            } else {
                                // The equality check stops the setText from re-entering this
                                // watcher without end.
                                if (!text.equals(editText.getText().toString())) {
                                    editText.setText(text);
                                }
                            }
                            // 设置光标到最后
                            editText.setSelection(editText.getText().length());
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty input is returned unchanged. A lone "." (after trimming) becomes "0.00". Other
     * text is formatted to two decimals with Locale.US: "7" gives "7.00", "12." gives "12.00", and
     * "3.456" gives "3.46". Non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    private String formatPrice(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        if (s != null) {
            if (s.trim().equals(".")) {
                s = "0";
            }
        }
        return String.format(Locale.US, "%.2f", Double.valueOf(s));
    }

    /**
     * Empty text passes. The ¥ is stripped before parsing. A value above 9999999.99 makes the
     * field show "9999999.99" and a toast, and returns false; typing "12345678" produces exactly
     * that. If parsing throws NumberFormatException, the stack trace is printed and the input
     * passes.
     */
    private boolean checkPriceLimit(String text, EditText editText) {
        if (StringUtils.isEmpty(text)) {
            return true;
        }
        try {
            double num = StringUtils.toDouble(text.replace("¥", ""));
            if (num > 9999999.99) {
                editText.setText(String.valueOf(9999999.99));
                UiUtil.showToast("价格不能超过" + 9999999.99 + "元");
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView never reuses one row's holder
        // at another position. The layout manager is created once per holder in convert, and the
        // nested adapters are replaced only when the bound spec or price object changes.
        return position;
    }

    // 每个阶梯的变化监听器
    public interface PricesChangeListener {
        /**
         * Receives the tier list that remains after a deletion in LadderPriceAdapter.
         */
        void onPricesChanged(List<FastModifyPriceBean.SpecsBean.PricesBean> prices /* 更新后的阶梯列表 */);
    }

}
