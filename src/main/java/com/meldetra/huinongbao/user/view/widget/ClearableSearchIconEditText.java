/*
 * A search-field variant of the clearable edit text: it keeps a search icon on the left and a
 * tap-to-clear icon on the right, and rolls back multi-character insertions that
 * StringUtils.containsEmoji flags. beforeTextChanged records where the edit starts and the old
 * text. onTextChanged refreshes both icons and may restore that text, while afterTextChanged and
 * clear-icon taps report to a SearchTextChangeListener. The snapshot and restore flag are static
 * and shared by all instances of this class.
 */
package com.meldetra.huinongbao.user.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;

public class ClearableSearchIconEditText extends AppCompatEditText implements View.OnTouchListener, TextWatcher {
    Drawable clearIcon;
    Drawable searchIcon;
    private Context context;
    private static int savedSelection;
    private static String savedText;
    private static boolean restoringText;
    private SearchTextChangeListener changeListener;
    public ClearableSearchIconEditText(Context context) {
        super(context);
        clearIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.clear_edit);
        searchIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.home_new_search_icon);
        init(context,null);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Reads the first attribute of the ClearableSearchIconEditText styleable, defaulting to
        // true. The one-argument constructor passes null attrs, so that default applies there.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearableSearchIconEditText, 0, 0);
        boolean hasSearchIcon = ta.getBoolean(0, true);
        ta.recycle();
        setOnTouchListener(this);
        addTextChangedListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 22 dp and 18 dp to pixels, rounding to the nearest pixel: at density 3.0 the
        // clear icon is 66 px (from 66.5) and the search icon 54 px (from 54.5). Bounds are needed
        // because setCompoundDrawables draws each drawable at its existing bounds.
        int iconSize = (int) (22 * density + 0.5f);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, iconSize, iconSize);
        }
        int leftIconSize = (int) (18 *density + 0.5f);
        // The search icon is sized only when the attribute is true, but showClearIcon and
        // hideClearIcon still place it in the left slot either way.
        if(hasSearchIcon){
            searchIcon.setBounds(0, 0, leftIconSize, leftIconSize);
        }
        updateClearIcon();
    }

    public void showClearIcon() {
        setCompoundDrawables(searchIcon, getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
    }

    public void hideClearIcon() {
        setCompoundDrawables(searchIcon, getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();

        if (!restoringText) {
            // Reject a multi-character insertion that the check flags by restoring the previous text
            if (count >= 2 && s.length() >= savedSelection + count && StringUtils.containsEmoji(s.subSequence(savedSelection, savedSelection + count).toString())) {
                restoringText = true;
                Editable text;
                if (isFocused()) {
                    // The nested setText re-enters this watcher. The flag makes beforeTextChanged
                    // skip its snapshot and makes the nested onTextChanged clear the flag instead
                    // of checking the restored text.
                    setText(savedText);
                    text = getText();
                } else {
                    setText(savedText);
                    text = getText();
                }

                // Puts the caret after the restored text.
                if (text instanceof Spannable) {
                    Selection.setSelection((Spannable)text, text.length());
                }
            }
        } else {
            restoringText = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshots the edit start and the text before the edit, for locating the insertion and
        // restoring it. The snapshot is skipped during a restore.
        if (!restoringText) {
            if (isFocused()) {
                savedSelection = start;
            } else {
                savedSelection = start;
            }

            savedText = s.toString();
        }
    }

    /**
     * onTextChanged fires after every change. onClear fires only after a clear-icon tap, after
     * onTextChanged has already reported the empty text.
     */
    public interface SearchTextChangeListener {
        void onTextChanged(String s);

        void onClear();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changeListener != null) {
            changeListener.onTextChanged(s.toString());
        }
    }

    void updateClearIcon() {
        // Unlike ClearableEditText, this runs even when the field is disabled.
        if (getText().toString().equals("")) {
            hideClearIcon();
        } else {
            showClearIcon();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable x = getCompoundDrawables()[2];
        // A null right drawable means the text is empty and the clear icon is hidden, so taps fall
        // through to normal editing.
        if (x == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // The hit test uses the intrinsic width rather than the 22 dp bounds. With width 800,
        // right padding 24 and intrinsic width 48, a tap hits when x > 728. Returning false lets
        // the field still handle the touch.
        if (clearIcon != null && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            hideClearIcon();
            if (changeListener != null){
                changeListener.onClear();
            }
        }

        return false;
    }

    public void setAfterChangeListener(SearchTextChangeListener listener) {
        this.changeListener = listener;
    }
    public ClearableSearchIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.clear_edit);
        searchIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.home_new_search_icon);
        this.context = context;
        init(context,attrs);
    }

    public ClearableSearchIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.clear_edit);
        searchIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.home_new_search_icon);
        init(context,attrs);
    }
}
