/*
 * A description input with a live "n/500" counter, a clear icon and a label that can turn red.
 * initView inflates the layout and reads one boolean attribute; when that attribute is false the
 * label is hidden. It then wires the trash icon and a 50 ms debounced text stream that refreshes
 * the counter and passes each text to the optional TextChangeListener. Touches on the input ask
 * the parent not to intercept while the input has content to scroll.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

import java.util.List;

import io.reactivex.functions.Consumer;

public class SupplyDescEditLayout extends FrameLayout implements View.OnTouchListener {
    private HnMarkColorEditText editInput;
    private TextView countText;
    private ImageView trashIcon;
    private TextView descLabel;
    /**
     * Stays null until setOnTextChangeListener is called; the debounced subscriber checks for
     * null, so texts emitted before registration reach no listener.
     */
    private TextChangeListener textChangeListener;

    public HnMarkColorEditText getEdtInput() {
        return editInput;
    }

    public String getHint() {
        return editInput.getHint().toString();
    }

    public String getText() {
        return editInput.getText().toString();
    }

    public void setHint(String hint) {
        editInput.setHint(StringUtils.toSafeString(hint));
    }

    public void setText(String text) {
        // Passing false for hasError means a plain setText always puts the label back to its
        // normal colour.
        setTextWithLabel(text, false);
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public interface TextChangeListener {
        void onTextChange(String text);
    }

    public SupplyDescEditLayout(@NonNull Context context) {
        this(context, null);
    }

    public SupplyDescEditLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplyDescEditLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // the single child of this FrameLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_supply_edit_desc, this, false);
        addView(contentView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SupplyDescEditLayout, 0, 0);
        // Index 0 of the styleable array defaults to true when the attribute is absent, so only an
        // explicit false hides the label.
        boolean editable = typedArray.getBoolean(0, true);
        typedArray.recycle();
        editInput = contentView.findViewById(R.id.edt_desc_input);
        // setFilters replaces any filters declared in the layout XML; the emoji filter runs before
        // the 500-length filter.
        editInput.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(500)});
        // onTouch returns false, so the EditText still handles its own scrolling and cursor
        // placement after this listener runs.
        editInput.setOnTouchListener(this);
        countText = contentView.findViewById(R.id.tv_cnt);
        trashIcon = contentView.findViewById(R.id.iv_trash);
        descLabel = contentView.findViewById(R.id.tv_item_product_desc_label);

        if (!editable) {
            descLabel.setVisibility(GONE);
        }

        trashIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editInput.setText("");
                // Resets the counter at once instead of waiting for the debounced stream to report
                // the empty text.
                updateCount(0);
            }
        });
        // Rapid typing emits only after a 50 ms pause, so the counter and the listener see the
        // settled text, not every keystroke.
        EditTextObservables.observeTextChangesDebounced(editInput, 50).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                updateCount(s.length());
                if (null != textChangeListener) {
                    textChangeListener.onTextChange(s);
                }
            }
        });
    }

    private void updateCount(int length) {
        // For example, a length of 37 is shown as "37/500".
        countText.setText(length + "/500");
    }

    public void setLabelError(boolean hasError) {
        descLabel.setTextColor(Color.parseColor(hasError ? "#ff0000" : "#222222"));
    }

    public void setMarks(List<String> markedValues) {
        editInput.addPatterns(markedValues);
    }

    public void clearMarks() {
        editInput.applyMarks();
    }

    public void setTextWithLabel(String text, boolean hasError) {
        editInput.setText(StringUtils.toSafeString(text));
        // With hasError true, "" or null turns the label red and "abc" leaves it grey; with
        // hasError false it is always grey.
        setLabelError(hasError ? TextUtils.isEmpty(text) : false);
    }

    // Keeps the parent from intercepting touches while the input itself can scroll.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (canScroll(editInput)) {
            // Requested on every event while the input can scroll, so an outer scroll container
            // cannot steal the gesture midway.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Released on ACTION_UP so later gestures outside the input can again be
                // intercepted by the parent.
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    // True when the text is taller than the visible area of the input.
    private boolean canScroll(EditText view) {
        int scrollY = view.getScrollY();
        // Text layout height minus the inner height; for example, layout 600, view 300 and
        // paddings of 20 and 20 give 600 - 260 = 340.
        int scrollRange = view.getLayout().getHeight() - (view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        // With a range of 340, scrollY 0 gives 0 < 339, so true. If the text is shorter, the range
        // is negative, so at scrollY 0 this returns false.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
