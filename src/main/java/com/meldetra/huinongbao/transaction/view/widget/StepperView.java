/*
 * Quantity stepper with minus and plus icons around an EditText, keeping a long value clamped
 * between minValue and maxValue. Button taps, setValue and typed text all end in updateValue,
 * which clamps the value and switches the icons to their disabled look at either bound. It writes
 * the text and notifies the listener only when something changed or an update is forced. The text
 * watcher is detached while the field is rewritten, so programmatic text does not feed back into
 * itself. When typing is off, taps on the field go to edtOnClick.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;

/**
 * <p>文件描述：步进器</p>
 */
public class StepperView extends FrameLayout implements View.OnClickListener {

    private ImageView subView, addView;
    private EditText editText;
    /**
     * 是否响应键盘输入
     */
    private boolean editable;
    private long value = 0;
    /**
     * Default maximum of 99,999,999.
     */
    private long maxValue = Long.parseLong("99999999");
    private long minValue = 0;
    private OnValueChangeListener listener;
    private boolean forceUpdate;// 是否强制更新


    public StepperView(Context context) {
        this(context, null);
    }

    public StepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.dalvetro.base.R.styleable.EditQty);
        // Reads the first attribute of the EditQty styleable; when it is absent, typing is
        // allowed.
        editable = a.getBoolean(0, true);
        a.recycle();
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_stepper, this, true);
        editText = (EditText) findViewById(R.id.edit_num);
        editText.setFocusable(editable);
        subView = (ImageView) findViewById(R.id.iv_sub);
        addView = (ImageView) findViewById(R.id.iv_add);
        subView.setOnClickListener(this);
        addView.setOnClickListener(this);
        // Sets "0" and then the minimum; with both at 0 nothing changes and no listener exists
        // yet, so no event fires.
        setEdtContent("0");
        setValue(minValue);

        if (!editable) {
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.edtOnClick();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        long addValue;
        if (v.getId() == R.id.iv_sub) {
            // Only the minus icon lowers the value; any other view routed here adds one. Clamping
            // happens later in updateValue.
            addValue = getValue() - 1;
        } else {
            addValue = getValue() + 1;
        }
        changeValue(addValue);
    }

    /**
     * 设置值
     */
    public void setValue(long value) {
        changeValue(value);
    }

    private void changeValue(long value) {
        updateValue(value, false);
    }
    /**
     * With forceUpdate true the value resets to the new minimum, and the text is rewritten and the
     * listener notified even if the value is unchanged; otherwise it only raises a value below the
     * new minimum.
     */
    public void setMinValueAndRefresh(long minValue, boolean forceUpdate) {
        this.minValue = minValue;
        this.forceUpdate = forceUpdate;
        if (forceUpdate || (getValue() < this.minValue))
            setValue(this.minValue);
    }
    /**
     * 更新值 规则是：不能小于最小值 也不能大于最大值 同时处理加减按钮图标显示 还有抛出值变化的事件
     */
    private void updateValue(long value, boolean isTextWatcher) {
        if (value < minValue) {
            value = minValue;
        }
        if (value > maxValue) {
            value = maxValue;
        }
        // At a bound the matching icon turns disabled, though a tap still runs and is clamped
        // back.
        subView.setImageResource(value <= minValue ? R.drawable.minus_unenable : R.drawable.minus_enable);
        addView.setImageResource(value >= maxValue ? R.drawable.add_unenable : R.drawable.add_enable);
        // Besides a new value or a forced update, text that no longer matches the stored value is
        // rewritten, e.g. an emptied field falls back to minValue and shows it again.
        if (isTextWatcher || value != getValue() || (value == getValue() && !StringUtils.toStr(getValue()).equals(editText.getText().toString())) || forceUpdate) {
            // The force flag is used once and then cleared.
            forceUpdate = false;
            this.value = value;
            setEdtContent(this.value + "");
            editText.setSelection(editText.getText().toString().length());
            if (listener != null) {
                listener.onValueChange(this, this.value);
            }
        } else {
            try {
                editText.setSelection(editText.getText().toString().length());
            } catch (Exception ignored) {
            }
        }
    }

    private void setEdtContent(String content) {
        // The watcher is removed before setText and re-added afterwards, so this rewrite does not
        // trigger afterTextChanged and recurse; the tag remembers which watcher to remove.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(content == null ? "" : content);
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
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
            // Text that does not parse as a long, such as an empty field, counts as minValue.
            // Example: typing 123456789 against the default maximum clamps to 99999999, and the
            // field is rewritten.
            long num = minValue;
            try {
                num = Long.parseLong(s.toString());
            } catch (Exception ignored) {
            }
            changeValue(num);
        }
    };

    public interface OnValueChangeListener {
        void onValueChange(View view, long newValue);

        void edtOnClick();
    }

    public long getValue() {
        return value;
    }

    public EditText getEdtContent() {
        return editText;
    }

    public long getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public long getMinValue() {
        return minValue;
    }

    /**
     * Raises the current value to the new minimum if it is below it, which notifies the listener.
     */
    public void setMinValue(long minValue) {
        this.minValue = minValue;
        if (getValue() < minValue) {
            setValue(minValue);
        }
    }

    public OnValueChangeListener getListener() {
        return listener;
    }

    public void setListener(OnValueChangeListener listener) {
        this.listener = listener;
    }
}
