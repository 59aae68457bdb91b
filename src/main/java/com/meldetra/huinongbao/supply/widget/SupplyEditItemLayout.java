/*
 * A form row showing a required star, a label, a text field and an optional arrow icon and arrow
 * text above a bottom divider. initView reads all styled attributes first, then inflates the row
 * and sets up the arrow, star and label. Depending on the editable attribute, it picks one of two
 * inputs from the layout and matches that input's enabled and focus state to the attribute. Later
 * setters change the hint, label, star, value and hint colour. setValue also colours the hint red
 * when an error is requested and the text is empty.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

public class SupplyEditItemLayout extends FrameLayout {


    /**
     * starHidden takes precedence over showStar. INVISIBLE, unlike GONE, keeps the star's space,
     * so labels of required and optional rows stay aligned.
     */
    private boolean showStar = true;
    private boolean starHidden = false;
    private int arrowVisibility = View.VISIBLE;
    private String arrowText;
    /**
     * initView replaces this with the attribute or with "", so this initial value never reaches
     * the input.
     */
    private String hintText = "请选择";
    private String labelText;
    private int labelColor = Color.parseColor("#444444");
    private HackEditText editText;
    private TextView labelView;
    private TextView starView;
    private TextView arrowView;
    private boolean showBottomLine = true;
    /**
     * Defaults to false, so a row is read-only unless the layout sets the editable attribute.
     */
    private boolean editable = false;

    /**
     * Must be assigned before setBottomLine runs; initView assigns it just before its own call to
     * setBottomLine.
     */
    View contentLayout;

    public SupplyEditItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SupplyEditItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplyEditItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SupplyEditItemLayout);
        showStar = typedArray.getBoolean(4, showStar);
        starHidden = typedArray.getBoolean(5, starHidden);
        // The raw integer goes straight to setVisibility, so the attribute must hold a View
        // visibility value: 0, 4 or 8.
        arrowVisibility = typedArray.getInt(7, arrowVisibility);
        arrowText = typedArray.getString(6);
        showBottomLine = typedArray.getBoolean(8, showBottomLine);
        // A missing hint or label attribute becomes "", so neither view receives a null.
        hintText = typedArray.getString(1);
        if (hintText == null) {
            hintText = "";
        }
        labelText = typedArray.getString(2);
        if (labelText == null) {
            labelText = "";
        }
        labelColor = typedArray.getColor(3, labelColor);
        editable = typedArray.getBoolean(0, editable);
        typedArray.recycle();

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_supply_edit_item, this, false);
        contentView.findViewById(R.id.iv_arrow).setVisibility(arrowVisibility);
        arrowView = contentView.findViewById(R.id.tv_arrow);
        if (StringUtils.isEmpty(arrowText)) {
            arrowView.setVisibility(GONE);
        } else {
            arrowView.setVisibility(VISIBLE);
            arrowView.setText(arrowText);
        }
        starView = contentView.findViewById(R.id.tv_star);
        starView.setVisibility(starHidden ? GONE : (showStar ? VISIBLE : INVISIBLE));
        labelView = contentView.findViewById(R.id.tv_label);
        labelView.setText(labelText);
        labelView.setTextColor(labelColor);

        // Without the arrow icon the right padding matches the left at 15dp; with the icon it
        // shrinks to 11dp.
        if (contentView.findViewById(R.id.iv_arrow).getVisibility() == View.GONE) {
            contentView.setPadding(UiUtil.dpToPx(15.0F), 0, UiUtil.dpToPx(15.0F), 0);
        } else {
            contentView.setPadding(UiUtil.dpToPx(15.0F), 0, UiUtil.dpToPx(11.0F), 0);
        }

        addView(contentView);
        // Only the chosen input is made visible and configured; the other keeps its state from the
        // layout.
        editText = contentView.findViewById(editable ? R.id.edt_input : R.id.edt_input_only_read);
        editText.setVisibility(VISIBLE);
        editText.setHint(hintText);
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        if (editable) {
            // Only an editable row grabs focus, so read-only rows never pull focus at inflation
            // time.
            editText.requestFocus();
        }
        // Only the emoji filter is set, so this row has no length limit, unlike the description
        // input.
        editText.setFilters(new InputFilter[]{new EmojiInputFilter()});
        contentLayout = contentView.findViewById(R.id.ll_content);
        setBottomLine(showBottomLine);
    }

    public void setBottomLine(boolean show) {
        if (show) {
            contentLayout.setBackgroundResource(R.drawable.shape_bottom_line);
        } else {
            // Plain white replaces the divider drawable when the line is turned off.
            contentLayout.setBackgroundColor(Color.WHITE);
        }
    }


    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(String hint) {
        this.hintText = hint;
        editText.setHint(hintText);
    }

    public void setLabelText(String label) {
        labelView.setText(label);
    }

    public void setLabelTextColor(int color) {
        labelView.setTextColor(color);
    }

    public void setRequire(boolean require) {
        // starHidden still wins here, so a row whose star was hidden by attribute stays hidden
        // even when require is true.
        starView.setVisibility(starHidden ? GONE : (require ? VISIBLE : INVISIBLE));
    }

    public void setText(String text) {
        setValue(text, false);
    }

    public void setHintError(boolean hasError) {
        // Red marks an error; otherwise the hint is drawn in grey.
        editText.setHintTextColor(Color.parseColor(hasError ? "#ff0000" : "#909090"));
    }

    public void setValueWithUnit(String value, String unit, boolean coloredUnit) {
        if (coloredUnit) {
            // With value "12" and unit "kg", the builder holds "12 " with a grey span over 0 to 3,
            // then "kg" with a green span over 3 to 5.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(StringUtils.toSafeString(value)).append(" ");
            int pos = sb.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE stops this grey span from growing over the unit appended
            // next.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(unit);
            int end = sb.length();
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#39BF3E")), pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setText(sb);
        } else {
            editText.setText(StringUtils.toSafeString(StringUtils.toSafeString(value) + " " + StringUtils.toSafeString(unit)));
            // The grey text colour stays on the input, so later plain setText calls are also grey.
            editText.setTextColor(Color.parseColor("#909090"));
        }
    }

    public void setValue(String text, boolean hasError) {
        editText.setText(StringUtils.toSafeString(text));
        // The same rule applies as for the description input: an error is shown only when one is
        // requested and the text is null or empty.
        setHintError(hasError ? TextUtils.isEmpty(text) : false);
    }

    public void appendText(CharSequence text) {
        // Adds text after the current content instead of replacing it.
        editText.append(text);
    }
}
