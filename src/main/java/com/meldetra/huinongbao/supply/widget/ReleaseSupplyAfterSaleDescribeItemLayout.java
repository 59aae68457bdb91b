/*
 * A row on the supply release form for an optional after-sale description. Checking it reveals a
 * template-chooser row and a description editor. Unchecking shows a tips line instead. Taps on the
 * chooser row are forwarded to an OnChooseTemplateListener. Each text change, and each call to
 * setAfterSaleDescText, runs updateTips, which shows a prompt panel while the description is
 * empty. The prompt appears only after setEdit(true) has been called. isInputValid rejects a row
 * that is checked but left blank.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.presenter.ReleaseSupplyPresenter;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.HnMarkColorAndClearEditText;

/**
 * <p>
 * 用于发布供应页面，
 * 售后说明选项
 */
public class ReleaseSupplyAfterSaleDescribeItemLayout extends ConstraintLayout {

    /**
     * May be null; the chooser click is then ignored.
     */
    private OnChooseTemplateListener templateListener;

    public interface OnChooseTemplateListener{
        void onChoose();
    }

    private Context context;

    CheckBox checkBox;
    TextView tipsView;
    /**
     * Clickable chooser row whose text also shows whether a description has been set.
     */
    SupplyEditItemLayout templateLayout;
    HnMarkColorAndClearEditText describeEdit;
    TipsLayout tipsLayout;

    public ReleaseSupplyAfterSaleDescribeItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public ReleaseSupplyAfterSaleDescribeItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseSupplyAfterSaleDescribeItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context=context;
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LayoutInflater.from(context).inflate(R.layout.layout_supply_after_sales_description_item, this);
        checkBox = findViewById(R.id.cb_checkAfterSaleDescribe);
        tipsView = findViewById(R.id.tv_afterSaleDescribTips);
        templateLayout = findViewById(R.id.select_afterSaleDescribTemplate);
        describeEdit = findViewById(R.id.edid_afterSaleDescrib);
        tipsLayout = findViewById(R.id.afterSaleDescribeTipsLayout);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The description is emptied on every state change, so text restored before a
                // check-state change is lost. The chooser row's text is not reset here.
                describeEdit.setText("");
                if (isChecked) {
                    tipsView.setVisibility(GONE);
                    templateLayout.setVisibility(VISIBLE);
                    describeEdit.setVisibility(VISIBLE);
                } else {
                    tipsView.setVisibility(VISIBLE);
                    templateLayout.setVisibility(GONE);
                    describeEdit.setVisibility(GONE);
                }
            }
        });

        templateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateListener!=null){
                    templateListener.onChoose();
                }
            }
        });

        // The watcher sits on the inner input of the editor, so user typing drives updateTips
        // through afterTextChanged.
        describeEdit.getEdtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTips();
            }
        });
    }

    /**
     * Defaults to false, so updateTips is a no-op and the prompt panel stays as laid out until
     * setEdit(true).
     */
    private boolean editable;

    public void setEdit(boolean edit){
        this.editable=edit;
    }

    /**
     * Empty text shows the panel with a title and the afterSale score tip; non-empty text hides
     * it. Visibility is compared first, so the title and content are only rewritten when the panel
     * goes from hidden to shown.
     */
    private void updateTips() {
        if (!editable){
            return;
        }
        if (StringUtils.isEmpty(getAfterSaleDescribText())){
            if(tipsLayout.getVisibility()!= VISIBLE){
                tipsLayout.setTipsTitleView("待优化");
                tipsLayout.setTipsContentView(ReleaseSupplyPresenter.SupplyScoreTips.afterSale.text);
                tipsLayout.setVisibility(VISIBLE);
            }
        }else{
            if (tipsLayout.getVisibility()!=GONE)
            tipsLayout.setVisibility(GONE);
        }
    }


    public String getAfterSaleDescribText() {
        return describeEdit.getText();
    }

    public boolean getCheckAfterSaleDescribe() {
        return checkBox.isChecked();
    }

    /**
     * Null or empty clears both the editor and the chooser text; otherwise the chooser row is
     * marked as set. For example, with editable true, setAfterSaleDescText(null) leaves both blank
     * and the prompt panel visible.
     */
    public void setAfterSaleDescText(String text) {
        if (StringUtils.isEmpty(text)){
            describeEdit.setText("");
            templateLayout.setText("");
        }else {
            describeEdit.setText(text);
            templateLayout.setText("已设置");
        }
        // Called explicitly so the prompt also reflects text set in code, not only text typed by
        // the user.
        updateTips();
    }

    public void setCheckAfterSaleDescribe(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }

    public void setDescribeText(String label) {
        describeEdit.addPattern(label);
    }

    public void clearDescribe(){
        // Forwards to refreshMarks on the editor; the text itself is not cleared.
        describeEdit.refreshMarks();
    }

    /**
     * Overwrites the set/empty status text that setAfterSaleDescText writes.
     */
    public void setSelectAfterSaleDescribTemplate(String template) {
        templateLayout.setText(template);
    }

    /**
     * Checked with blank text gives false; an unchecked row is always valid, whatever its text.
     */
    public boolean isInputValid() {
        return !(checkBox.isChecked() && StringUtils.isEmpty(describeEdit.getText()));
    }

    public void setToChooseAfterSaleTemplateListener(OnChooseTemplateListener listener) {
        this.templateListener = listener;
    }
}
