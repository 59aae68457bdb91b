/*
 * Adds a tap-to-clear icon at the right end of an edit field and rolls back multi-character
 * insertions that StringUtils.containsEmoji flags. Acting as its own TextWatcher,
 * beforeTextChanged snapshots the old text, onTextChanged shows or hides the icon and may restore
 * that snapshot, and afterTextChanged passes the final text to an optional TextChangeListener. The
 * snapshot and restore flag are static, so all instances of this class share them.
 */
package com.meldetra.huinongbao.user.view.widget;

import android.content.Context;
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

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, TextWatcher {
    Drawable clearIcon;
    private Context context;
    private static int savedSelection;
    private static String savedText;
    private static boolean restoringText;
    private TextChangeListener changeListener;
    public ClearableEditText(Context context) {
        super(context);
        clearIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.clear_edit);
        this.context = context;
        init();
    }


    private void init() {
        setOnTouchListener(this);
        addTextChangedListener(this);
        // Converts 22 dp to pixels, rounding to the nearest pixel: at density 2.0, 22 * 2 + 0.5 =
        // 44.5 truncates to 44 px. The bounds must be set here because setCompoundDrawables draws
        // each drawable at its existing bounds.
        int iconSize = (int) (22 * context.getResources().getDisplayMetrics().density + 0.5f);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, iconSize, iconSize);
        }

        updateClearIcon();
    }

    public void showClearIcon() {
        setCompoundDrawables(null, getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
    }

    public void hideClearIcon() {
        setCompoundDrawables(null, getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();

        if (!restoringText) {
            // Reject a multi-character insertion that the check flags by restoring the previous text
            if (count >= 2 && s.length() >= start + count && StringUtils.containsEmoji(s.subSequence(start, start + count).toString())) {
                restoringText = true;
                Editable text;
                if (isFocused()) {
                    // setText re-enters this watcher. With the flag set, beforeTextChanged skips
                    // its snapshot and the nested onTextChanged only clears the flag, so the
                    // restored text is not checked again.
                    setText(savedText);
                    text = getText();
                } else {
                    setText(savedText);
                    text = getText();
                }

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
        // Snapshots the caret and the text before the edit so onTextChanged can restore the old
        // text. The snapshot is skipped while a restore is running
        // so it keeps the pre-insert text.
        if (!restoringText) {
            if (isFocused()) {
                savedSelection = getSelectionEnd();
            } else {
                savedSelection = getSelectionEnd();
            }

            savedText = s.toString();
        }
    }

    public interface TextChangeListener {
        void onTextChanged(String s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for every change, including the empty text after a clear-icon tap and the text
        // restored after a rejected insertion.
        if (changeListener != null) {
            changeListener.onTextChanged(s.toString());
        }
    }

    void updateClearIcon() {
        // A disabled field keeps whatever icon state it already had.
        if (!isEnabled()) {
            return;
        }

        if (getText().toString().equals("")) {
            hideClearIcon();
        } else {
            showClearIcon();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable x = getCompoundDrawables()[2];
        if (x == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // The hit test uses the icon's intrinsic width, not its 22 dp bounds. With width 600,
        // right padding 20 and intrinsic width 40, a tap hits when x > 540. Returning false lets
        // the field still handle the touch itself.
        if (clearIcon != null && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            hideClearIcon();
        }

        return false;
    }

    public void setAfterChangeListener(TextChangeListener listener) {
        this.changeListener = listener;
    }
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.clear_edit);
        this.context = context;
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(HnApplicationLike.getAppContext(), R.drawable.clear_edit);
        this.context = context;
        init();
    }
}
