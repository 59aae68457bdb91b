/*
 * Attaches to an EditText as a TextWatcher and enforces a maximum length, which defaults to 10000.
 * It also rejects a multi-character insertion that InputSanitizer flags. beforeTextChanged saves
 * the text as it was so that onTextChanged can restore it. Two static helpers apply the same limit
 * check to text from outside the watcher.
 */
package com.meldetra.huinongbao.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Description: 字符数量限制监听
 */

public class MaxLengthTextWatcher
        implements TextWatcher {


    private EditText editText;
    private int maxLength = 10000;
    private int cursorPosition;
    private String previousText;

    public MaxLengthTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public MaxLengthTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // The text is stored before each change so that a rejected insertion can be undone as a
        // whole.
        cursorPosition = editText.getSelectionEnd();
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, with maxLength 10 an 11-character text is cut to its first 10 characters,
        // and the cursor is placed at index 10.
        if (s.length() > maxLength) {
            UiUtil.showToast(maxLength + "");
            editText.setText(s.toString().substring(0, maxLength));
            editText.setSelection(maxLength);
        }
        // Only insertions of two or more characters are checked, such as pastes. The length guard
        // keeps subSequence within bounds after the truncation above.
        if (count >= 2 && s.length() >= start + count
                && InputSanitizer.containsIllegalChars(s.subSequence(start, start + count).toString())) {
            // Restoring the saved text drops the entire insertion, and the cursor is then moved to
            // the end.
            editText.setText(previousText);
            Editable editable = editText.getText();
            if (editable instanceof Spannable) {
                Selection.setSelection(editable, editable.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Any exception from setText or setSelection is swallowed, so the caller gets no error.
     */
    public static void truncateToLength(CharSequence s, EditText editText, int maxLength) {
        try {
            if (s.length() > maxLength) {
                UiUtil.showToast(maxLength + "");
                editText.setText(s.toString().substring(0, maxLength));
                editText.setSelection(maxLength);
            }
        } catch (Exception e) {

        }
    }

    public static void warnIfOverLimit(CharSequence s, int maxLength) {
        // Warns already when the text reaches the limit, not only when it goes over it.
        if (s.length() >= maxLength) {
            UiUtil.showToast(maxLength + "");
        }
    }

}
