/*
 * A price row with a caption on the left, a numeric input and a unit on the right, first filled
 * from styled attributes. setData later rebinds it from a PriceSupplementBean, and bindBean from a
 * SupplyPriceIntroduceItemLayouteBean. A TextWatcher trims input to two decimal places. Once
 * setData has stored a bean, the watcher writes every resulting text into that bean's value, so
 * the bean tracks the field. bindBean fills the views but does not replace the stored bean.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.PriceSupplementBean;
import com.meldetra.huinongbao.supply.bean.SupplyPriceIntroduceItemLayouteBean;
import com.dalvetro.common.utils.StringUtils;

public class SupplyPriceIntroduceItemLayout extends FrameLayout {

    private String hintText = "请输入";
    private String initialText = "";
    private String leftText = "";
    private String rightText = "";


    private EditText editInput;
    private TextView leftLabel;
    private TextView rightLabel;

    /**
     * Null until setData is called; while it is null, edits are trimmed but written nowhere.
     */
    PriceSupplementBean priceItem;

    public SupplyPriceIntroduceItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SupplyPriceIntroduceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplyPriceIntroduceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SupplyPriceIntroduceItemLayout);
        hintText = readAttr(typedArray, 1, hintText);
        initialText = readAttr(typedArray, 2, initialText);
        leftText = readAttr(typedArray, 0, leftText);
        rightText = readAttr(typedArray, 3, rightText);
        typedArray.recycle();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_supply_price_introduce_item, this, false);
        editInput = v.findViewById(R.id.edt_input);
        editInput.setHint(hintText);
        editInput.setText(initialText);
        // Places the cursor after the initial text instead of at its start.
        editInput.setSelection(initialText.length());
        leftLabel = v.findViewById(R.id.tv_left);
        leftLabel.setText(leftText);
        rightLabel = v.findViewById(R.id.tv_right);
        rightLabel.setText(rightText);

        addView(v);
        // The watcher is added after the initial setText, so the attribute text is neither trimmed
        // nor written to a bean.
        editInput.addTextChangedListener(textWatcher);
    }

    /**
     * Falls back to defValue when the attribute is absent, so the fields never become null.
     */
    private String readAttr(TypedArray typedArray, @StyleableRes int index, String defValue) {
        String ret = typedArray.getString(index);
        return ret == null ? defValue : ret;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            // A point at index 0 is ignored, so ".123" is not trimmed.
            boolean hasPoint = content.indexOf(".") > 0;
            if (hasPoint && (content.length() - content.indexOf(".") - 1 > 2)) {//保留两位小数
                // For "12.345", the point is at 2 and 6 - 2 - 1 = 3 > 2, so delete(5, 6) leaves
                // "12.34". Editing the Editable re-enters afterTextChanged, so a pasted "1.23456"
                // loses one digit per pass until "1.23" remains.
                s.delete(content.indexOf(".") + 2 + 1, content.indexOf(".") + 3 + 1);
            }
            PriceSupplementBean item = getItem();
            if (null != item) {
                // The value is read after trimming, so the bean gets at most two decimals.
                item.value = s.toString();
            }
        }
    };

    private PriceSupplementBean getItem() {
        return priceItem;
    }

    public void setData(PriceSupplementBean item) {
        // The bean is stored before setText, so the watcher writes into the new bean and not into
        // the previous one.
        priceItem = item;
        leftLabel.setText(StringUtils.toSafeString(item.caption));
        rightLabel.setText(StringUtils.toSafeString(item.unit));
        // The hint is "请输入" followed by the caption, replacing any hint from attributes.
        editInput.setHint("请输入" + StringUtils.toSafeString(item.caption));
        editInput.setText(StringUtils.toSafeString(item.value));
    }

    public void bindBean(SupplyPriceIntroduceItemLayouteBean bean) {
        leftLabel.setText(StringUtils.toSafeString(bean.leftText));
        rightLabel.setText(StringUtils.toSafeString(bean.rightText));
        editInput.setHint(StringUtils.toSafeString(bean.hint));
        // This setText fires the watcher, so if setData ran earlier, that bean's value is
        // overwritten with this text.
        editInput.setText(StringUtils.toSafeString(bean.text));
    }

    public String getText() {
        return editInput.getText().toString();
    }

    public void setText(String text) {
        // This goes through the watcher too, so the text is trimmed to two decimals and copied
        // into any stored bean.
        editInput.setText(StringUtils.toSafeString(text));
    }
}
