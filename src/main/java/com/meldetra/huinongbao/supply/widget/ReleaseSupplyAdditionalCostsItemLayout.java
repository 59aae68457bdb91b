/*
 * A white-backed row on the supply release form that holds an optional additional-cost entry: a
 * check box switches between a subtitle and a text field. The field takes input through an emoji
 * filter and a 50-length filter. Every change of the check state empties the field. The host reads
 * the state and the text back through the getters.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.HnMarkColorEditText;

/**
 * <p>
 * 用于发布供应页面，
 * 附加费用选项
 */
public class ReleaseSupplyAdditionalCostsItemLayout extends ConstraintLayout {

    /**
     * Package-private views; they are bound in initView, so they are null until the constructor
     * has finished.
     */
    CheckBox checkBox;
    TextView subTitleView;
    HnMarkColorEditText contentEditText;

    private Context context;

    public ReleaseSupplyAdditionalCostsItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public ReleaseSupplyAdditionalCostsItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseSupplyAdditionalCostsItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every public setter dereferences views bound in initView, which is why it runs inside
        // the constructor.
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        this.context=context;
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LayoutInflater.from(context).inflate(R.layout.layout_supply_additional_cost_item, this);
        checkBox = findViewById(R.id.cb_checkAdditionalCots);
        subTitleView = findViewById(R.id.tv_additionalCotsSubTitle);
        contentEditText = findViewById(R.id.additionalCotsContent);

        // setFilters replaces any filters declared in the layout XML, so emoji and length limits
        // are the only ones active on this field.
        contentEditText.setFilters(new InputFilter[]{new EmojiInputFilter(),new LengthFilter(50)});
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is cleared on both transitions. Restoring a draft therefore needs
                // setCheckAdditionalCots before setAdditionalCotsContent, or the state change
                // wipes the text that was just set.
                contentEditText.setText("");
                if (isChecked) {
                    subTitleView.setVisibility(GONE);
                    contentEditText.setVisibility(VISIBLE);
                } else {
                    subTitleView.setVisibility(VISIBLE);
                    contentEditText.setVisibility(GONE);
                }
            }
        });
    }

    public String getAdditionalCotsContent() {
        return contentEditText.getText().toString();
    }

    public boolean getCheckAdditionalCots() {
        return checkBox.isChecked();
    }

    public void setAdditionalCostsHintContent(String text){
        // The Object cast selects the Object overload of toSafeString for the hint value.
        contentEditText.setHint(StringUtils.toSafeString((Object) text));
    }

    public void setAdditionalCotsContent(String text) {
        contentEditText.setText(text);
    }

    /**
     * CompoundButton only notifies its listener when the state actually changes, so passing the
     * current state leaves the text untouched.
     */
    public void setCheckAdditionalCots(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }

    public void setMarkText(String label) {
        contentEditText.addPattern(label);
    }

    /**
     * Forwards to applyMarks on the field; the typed text is not emptied here.
     */
    public void clearContent(){
        contentEditText.applyMarks();
    }
}
