/*
 * Wraps a multi-line text field with a label, a counter shown as "count/max" and a trash icon that
 * empties the field. initView inflates the layout and installs an emoji filter plus a length
 * filter at maxLen. It also subscribes to debounced text changes, which refresh the counter and
 * forward the text to an optional TextChangeListener. Text set from code is cut to maxLen and can
 * turn the label red when empty. Touch handling lets the field scroll inside a scrolling parent.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.EditTextObservables;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.HnMarkColorEditText;

import io.reactivex.functions.Consumer;

/**
 * 带长度限制、字数显示和清空按钮的输入布局
 */
public class EditInputLayout extends FrameLayout implements View.OnTouchListener {

    private HnMarkColorEditText edtInput;
    private TextView tvLabel;
    private ImageView ivTrash;
    private TextView cntView;
    /**
     * Limit shared by the length filter, the counter and setTextWithCheck; it is 500 until
     * setMaxInputLen changes it.
     */
    private int maxLen = 500;

    public EditInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public HnMarkColorEditText getEdtInput() {
        return edtInput;
    }

    public String getText() {
        return edtInput.getText().toString();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (canScroll(edtInput)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        return false;
    }

    public void setHint(String hint) {
        edtInput.setHint(StringUtils.toSafeString((Object) hint));
    }

    public void setMaxInputLen(int maxLen) {
        // setFilters replaces the whole array, so the emoji filter is repeated here to keep it.
        // The counter is redrawn at once because changing the limit fires no text change.
        edtInput.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(maxLen)});
        this.maxLen = maxLen;
        // 更新字数显示
        updateCount(edtInput.getText().toString().length());
    }

    /**
     * 设置文本监听
     */
    public void setOnTextChangeListener(TextChangeListener listener) {
        // Called from the debounced subscription in initView, not on every keystroke.
        this.textChangeListener = listener;
    }

    /**
     * 输入内容变更的监听
     */
    public interface TextChangeListener {
        /**
         * 输入内容变更的监听
         */
        void onTextChanged(String currentText);
    }

    private TextChangeListener textChangeListener;

    /**
     * Plain set: cuts the text to maxLen and always clears the error color.
     */
    public void setText(String text) {
        setTextWithCheck(text, false);
    }

    public EditInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot false, then added explicitly as this FrameLayout's child.
        View inputView = LayoutInflater.from(context).inflate(R.layout.layout_edit_input, this, false);
        addView(inputView);

        // 对应的 view 获取
        edtInput = inputView.findViewById(R.id.edt_desc_input);
        // Starts with the default limit of 500 characters.
        edtInput.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(maxLen)});
        edtInput.setOnTouchListener(this);
        cntView = inputView.findViewById(R.id.tv_cnt);
        ivTrash = inputView.findViewById(R.id.iv_trash);
        tvLabel = inputView.findViewById(R.id.tv_item_product_desc_label);

        // click
        ivTrash.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edtInput.setText("");
                updateCount(0);
            }
        });

        // 监听内容变更
        EditTextObservables.observeTextChangesDebounced(edtInput, 50).subscribe(new Consumer<String>() {
            @Override
            public void accept(String txt) throws Exception {
                updateCount(txt.length());

                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(txt);
                }
            }
        });
    }

    private void updateCount(int cnt) {
        // The count is capped at maxLen: 520 characters with maxLen 500 shows "500/500".
        cntView.setText(Math.min(cnt, maxLen) + "/" + maxLen);
    }

    public void setErrorState(boolean isError) {
        tvLabel.setTextColor(Color.parseColor(isError ? "#ff0000" : "#222222"));
    }


    /**
     * Content is cut to maxLen before display; for example, 620 characters with maxLen 500 keeps
     * the first 500. With shouldErrorHint, an empty value paints the label #ff0000, and otherwise
     * #222222.
     */
    public void setTextWithCheck(String originalContent, boolean shouldErrorHint) {
        String content = StringUtils.toSafeString((Object) originalContent);
        int newEnd = Math.min(content.length(), maxLen);

        edtInput.setText(content.substring(0, newEnd));

        // shouldErrorHint 为 true 时内容为空则标红，否则清除错误状态
        if (shouldErrorHint) {
            setErrorState(TextUtils.isEmpty(content));
        } else {
            setErrorState(false);
        }
    }

    /**
     * 判断 EditText 的内容能否滚动，用于处理嵌套在可滚动父布局中时的滚动冲突。
     */
    private boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // scrollRange is the laid-out text height minus the inner visible height. Example: text
        // 600px, view 300px and paddings of 20 and 20 give 600 - 260 = 340, so any scrollY returns
        // true. If the text is short, the range is negative and scrollY 0 returns false.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;

        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Unlike setTextWithCheck, this turns the label red whenever the field is currently empty,
     * with no flag to turn that off.
     */
    public void refreshLabelColor() {
        if (tvLabel != null) {
            boolean isEmpty = TextUtils.isEmpty(edtInput.getText().toString());
            setErrorState(isEmpty);
        }
    }
}
