/*
 * One row of ladder pricing, with a batch quantity field, a unit price field, unit labels and a
 * delete icon. Both fields start non-focusable and become focusable on touch, and
 * setEditable(false) locks them again. Input checks live in two TextWatchers built in bindViews.
 * They are attached only when the caller invokes addBatchWatcher and addPriceWatcher, so text can
 * be set from code without triggering them. The watchers clamp out-of-range values, then recolor
 * each field against miniBatch and maxPrice, the same recoloring the setters run.
 */
package com.meldetra.huinongbao.supply.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;

public class SpecLadderPriceItemLayout extends FrameLayout {
    private EditText edtBatch;
    private EditText edtPrice;
    private TextView tvPriceUnit;
    private ImageView imDeletePrice;
    private TextView tvUnit;
    private PriceTextWatcher priceTextListener;
    private BatchTextWatcher batchTextListener;
    private LadderPriceDeleteListener onLadderPriceDeleteListener;
    /**
     * Lower bound for the batch: a batch must be strictly greater than this to get the normal
     * color. Defaults to 0.
     */
    int miniBatch = 0;
    /**
     * Upper bound for the price: a price equal to or above it is colored #FF442E. The default
     * Double.MAX_VALUE leaves every smaller finite price in the normal color.
     */
    double maxPrice = Double.MAX_VALUE;
    private boolean batchEnough;
    private boolean priceEnough;

    public SpecLadderPriceItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SpecLadderPriceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecLadderPriceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layoutView = inflater.inflate(R.layout.layout_spec_ladder_price_item, this);
        bindViews(context, layoutView);
    }

    private void bindViews(Context context, View layoutView) {
        edtBatch = layoutView.findViewById(R.id.edt_batch);
        edtPrice = layoutView.findViewById(R.id.edt_price);
        tvUnit = layoutView.findViewById(R.id.tv_unit);
        tvPriceUnit = layoutView.findViewById(R.id.tv_price_unit);
        imDeletePrice = layoutView.findViewById(R.id.im_deleteLadderPrice);
        //价格输入限制
        batchTextListener = new BatchTextWatcher(edtBatch);
        priceTextListener = new PriceTextWatcher(edtPrice);
        //限制输入：不可获取焦点
        setFocusable(edtBatch);
        setFocusable(edtPrice);
        LogUtil.debug("SpecLadderPriceItemLayout","addTextChangedListener");
        // The click is forwarded only once a delete listener has been set; before that, tapping
        // does nothing.
        imDeletePrice.setOnClickListener(view -> {
            if (onLadderPriceDeleteListener != null) {
                onLadderPriceDeleteListener.onDeleteClick(view);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setFocusable(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        // Returning false lets the EditText still handle this touch, so the cursor and keyboard
        // follow the focus granted just above.
        editText.setOnTouchListener((v, event) -> {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            return false;
        });
    }

    /**
     * Only the locking branch exists, so passing true leaves the fields as they are. Removing the
     * touch listener keeps a later touch from restoring focusability.
     */
    public void setEditable(boolean isEditable) {
        if (!isEditable) {
            edtBatch.setFocusable(false);
            edtBatch.setFocusableInTouchMode(false);
            edtBatch.setOnTouchListener(null);
            edtPrice.setFocusable(false);
            edtPrice.setFocusableInTouchMode(false);
            edtPrice.setOnTouchListener(null);
        }
    }

    /**
     * The remove and add pairs let a caller set text from code, for example through
     * setEdtBatchText, without running the clamp and toast logic.
     */
    public void removeBatchWatcher() {
        edtBatch.removeTextChangedListener(batchTextListener);
    }

    public void addBatchWatcher(){
        edtBatch.addTextChangedListener(batchTextListener);
    }

    public void removePriceWatcher() {
        edtPrice.removeTextChangedListener(priceTextListener);
    }

    public void addPriceWatcher(){
        edtPrice.addTextChangedListener(priceTextListener);
    }

    public ImageView getDeletePrice() {
        return imDeletePrice;
    }

    public EditText getEdtBatch() {
        return edtBatch;
    }

    public EditText getEdtPrice() {
        return edtPrice;
    }

    public LadderPriceDeleteListener getOnLadderPriceDeleteListener() {
        return onLadderPriceDeleteListener;
    }

    public TextView getTvPriceUnit() {
        return tvPriceUnit;
    }

    public void setDeletePrice(ImageView deletePrice) {
        this.imDeletePrice = deletePrice;
    }

    public void setDeleteVisible(boolean visible) {
        if (visible) {
            imDeletePrice.setVisibility(View.VISIBLE);
        } else {
            imDeletePrice.setVisibility(View.GONE);
        }
    }

    /**
     * A value of 0 or less clears the field and leaves its color unchanged. A positive value is
     * shown and recolored: with miniBatch 10, a batch of 10 turns #FF442E and 11 turns #222222.
     */
    public void setEdtBatchText(int edtBatchText) {
        if (edtBatchText > 0) {
            edtBatch.setText(String.valueOf(edtBatchText));
            updateBatchColor(edtBatchText);
        } else {
            edtBatch.setText("");
        }
    }

    public void setEdtPriceText(double edtPrice) {
        if (edtPrice > 0) {
            // A positive price is rendered with StringUtils.convertToString. Zero or a negative
            // price clears the field, as setEdtBatchText does.
            this.edtPrice.setText(StringUtils.convertToString((Object) edtPrice));
            updatePriceColor(edtPrice);
        } else {
            this.edtPrice.setText("");
        }
    }

    /**
     * Re-evaluates the current text against the new bound. An empty field is left alone, and
     * unparsable text is colored as price 0.
     */
    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        String priceStr = edtPrice.getText().toString();
        if (StringUtils.isEmpty(priceStr)) {
            return;
        }
        if (StringUtils.isEmpty(priceStr)) {
            return;
        }
        try {
            double price = Double.parseDouble(priceStr);
            updatePriceColor(price);
        } catch (NumberFormatException e) {
            updatePriceColor(0);
        }
    }

    /**
     * Rechecks an existing batch value against the new bound so its color follows the change.
     */
    public void setMiniBatch(int miniBatch) {
        this.miniBatch = miniBatch;
        if (!StringUtils.isEditTextEmpty(edtBatch)){
            String batch = edtBatch.getText().toString();
            updateBatchColor(Integer.parseInt(batch));
        }
    }

    public void setOnLadderPriceDeleteListener(LadderPriceDeleteListener onLadderPriceDeleteListener) {
        this.onLadderPriceDeleteListener = onLadderPriceDeleteListener;
    }

    public void setUnitText(String unitText) {
        if (StringUtils.isEmpty(unitText)) {
            return;
        }
        // Accepts the unit with or without the 元/ prefix. Both 元/斤 and 斤 give 元/斤 on the price
        // label and 斤 on the batch label.
        String unit = unitText.replace("元/", "");
        //设置单价前
        tvPriceUnit.setText(String.format("元/%s", unit));
        //批量前
        tvUnit.setText(unit);
    }

    public class PriceTextWatcher implements TextWatcher {
        private EditText editText;

        public PriceTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A clamp rewrites the text, which fires this watcher again with the clamped value.
            // The early return ends the first pass, so only the second pass recolors. An empty
            // field skips recoloring.
            if (!checkMaxPrice(s.toString(), editText)) {
                return;
            }
            if (!checkMinPrice(s.toString(), editText)) {
                return;
            }
            double price = StringUtils.toDouble(s.toString());
            if (!TextUtils.isEmpty(s.toString())) {
                updatePriceColor(price);
            }
        }
    }

    public class BatchTextWatcher implements TextWatcher {
        private EditText editText;

        public BatchTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // As with price, a clamp re-enters this watcher with 99999, which then passes the
            // check and is recolored.
            if (!checkMaxBatch(s.toString(), editText)) {
                return;
            }
            int batch = StringUtils.toInt((Object)s.toString());
            if (!TextUtils.isEmpty(s)) {
                updateBatchColor(batch);
            }
        }
    }

    /**
     * 检查数量是否超过5位
     */
    private boolean checkMaxBatch(String maxBatchStr, EditText editText) {
        // Empty text passes. A value such as 123456 is replaced by 99999, with the cursor at the
        // end and a toast, and the method returns false. Text that Long.parseLong cannot read,
        // including digits beyond the long range, is only logged and passes.
        if (StringUtils.isEmpty(maxBatchStr)) {
            //null
            return true;
        }
        try {
            long count = Long.parseLong(maxBatchStr);
            if (count > 99999L) {
                String text = String.valueOf(99999L);
                editText.setText(text);
                editText.setSelection(text.length());
                UiUtil.showToast("起批量不能超过" + 99999L);
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 检查价格是否超过上限
     */
    private boolean checkMaxPrice(String maxPriceStr, EditText editText) {
        if (StringUtils.isEmpty(maxPriceStr)) {
            //null
            return true;
        }
        try {
            double price = StringUtils.toDouble(maxPriceStr);
            // For example, 12345678 exceeds 9999999.99, so the field becomes 9999999.99, a toast
            // is shown and false is returned.
            if (price > 9999999.99) {
                editText.setText(String.valueOf(9999999.99));
                UiUtil.showToast("价格不能超过" + 9999999.99 +
                        "元");
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 检查价格是否低于1分
     */
    private boolean checkMinPrice(String maxPriceStr, EditText editText) {
        if (StringUtils.isEmpty(maxPriceStr)) {
            //null
            return true;
        }
        try {
            double price = StringUtils.toDouble(maxPriceStr);
            // Only values strictly between 0 and 0.01 are raised, so 0.005 becomes 0.01; 0 itself
            // passes unchanged.
            if (price > 0 && price < 0.01) {
                //0表示不限 忽略
                editText.setText(String.valueOf(0.01));
                UiUtil.showToast("价格不能低于" + 0.01 +
                        "元");
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void updateBatchColor(int batch) {
        // The comparison is strict, so a batch equal to miniBatch is treated like one below it.
        // batchEnough records the same result that the color shows.
        batchEnough = batch > miniBatch;
        if (batch > miniBatch) {
            edtBatch.setTextColor(Color.parseColor("#222222"));
        } else {
            edtBatch.setTextColor(Color.parseColor("#FF442E"));
        }
    }

    private void updatePriceColor(double price) {
        // priceEnough is true exactly when the price is below maxPrice, matching the color chosen
        // below.
        priceEnough = !(price >= maxPrice);
        if (price >= maxPrice) {
            edtPrice.setTextColor(Color.parseColor("#FF442E"));
        } else {
            edtPrice.setTextColor(Color.parseColor("#222222"));
        }
    }

    public void setHintColorByState(boolean enough) {
        edtPrice.setHintTextColor(Color.parseColor(enough ? "#FF442E":"#909090"));
        edtBatch.setHintTextColor(Color.parseColor(enough ? "#FF442E":"#909090"));

    }

    /**
     * 删除
     */
    public interface LadderPriceDeleteListener {
        /**
         * Receives the delete icon view that was clicked.
         */
        void onDeleteClick(View view);
    }
}
