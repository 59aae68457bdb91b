/*
 * Attaches TextWatchers that police EditText input. They strip a leading zero, keep two decimal
 * places, and roll back multi-character insertions that StringUtils.hasInvalidChars flags while
 * showing a remaining-character count. Edits are made on the live Editable inside onTextChanged,
 * which notifies the watcher again, so a rule keeps reapplying until the text passes.
 * savedSelection, savedText and restoring are static, so every EditText given to
 * setMaxLengthWithCounter shares them.
 */
package com.meldetra.huinongbao.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvetro.common.utils.StringUtils;

public class EditTextLimiter {
    private static int savedSelection;
    private static String savedText;
    private static boolean restoring;

    public static void limitLeadingZero(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();                 //内容为.  内容小于2的时候，第一位为0  那么第一次输入必须是.
                // For example, "05" becomes "5", while "0" and "0.5" are left alone. With "007",
                // each delete's own notification removes one zero, so the text ends as "7".
                if (temp.length() >= 2 && temp.substring(0, 1).equals("0")&&!temp.substring(1, 2).equals(".")) {
                    ((Editable) s).delete(0, 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    public static void setMaxLengthWithCounter(EditText editText, TextView counterView, int maxLength) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshots the text before every change except the restoring setText, so the
                // rollback target is always the last accepted text.
                if (!restoring) {
                    if (editText.isFocused()) {
                        savedSelection = editText.getSelectionEnd();
                    } else {
                        savedSelection = editText.getSelectionEnd();
                    }
                    savedText = s.toString();
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!restoring) {
                    // Only multi-character insertions are checked, taken from the start of the
                    // change. The length test keeps subSequence in bounds.
                    if (count >= 2 && s.length() >= start + count && //
                            StringUtils.hasInvalidChars(s.subSequence(start, start + count).toString())) {
                        // The flag is set before setText because setText re-enters this watcher.
                        // That nested onTextChanged takes the else branch and clears the flag, so
                        // the next real edit is checked again.
                        restoring = true;
                        Editable editable = null;
                        if (editText.isFocused()) {
                            editText.setText(savedText);
                            editable = editText.getText();
                        } else {
                            editText.setText(savedText);
                            editable = editText.getText();
                        }
                        if (editable instanceof Spannable) {
                            Selection.setSelection(editable, editable.length());
                        }
                    }
                } else {
                    restoring = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A maxLength of 0 or a null counterView skips the counter. The text itself is
                // never cut, so remainCount goes negative past the limit: maxLength 100 with 103
                // characters gives -3 before formatting.
                if (maxLength != 0 && null != counterView) {
                    int length = s.length();
                    int remainCount = maxLength - length;
                    counterView.setText("还可以输入" + StringUtils.formatNumber(remainCount) + "字");
                }
            }
        });
    }

    public static void bindDecimalFilter(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                limitDecimalPlaces(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every rule is judged on the text as it was on entry. A dot in first place clears the field.
     * A leading zero not followed by a dot is removed, and nothing else runs. Otherwise the digits
     * after the first dot are cut to two, and a dot typed right after it is dropped.
     */
    public static void limitDecimalPlaces(CharSequence s) {
        String temp = s.toString();
        // 如果.在起始位置,则清空内容
        int posDot = temp.indexOf(".");
        int selectIndex = temp.indexOf(".");                //内容为.  内容小于2的时候，第一位为0  那么第一次输入必须是.
        if (posDot == 0) {
            ((Editable) s).delete(0, temp.length());
        }
        if (temp.length() >= 2 && temp.substring(0, 1).equals("0")&&!temp.substring(1, 2).equals(".")) {
            ((Editable) s).delete(0, 1);
            return;
        }
        if (posDot > 0) {
            // Example: in "1.234" the dot is at index 1 with three decimals, so delete(4, 5)
            // leaves "1.23".
            if (temp.substring(selectIndex + 1, temp.length()).length() > 2) {
                ((Editable) s).delete(selectIndex + 3, temp.length());
            }
            // 保证小数点只输入一次
            if (temp.length() >= selectIndex + 2 && temp.substring(selectIndex + 1, selectIndex + 2).equals(".")) {
                ((Editable) s).delete(selectIndex + 1, selectIndex + 2);
            }
        }
    }

    public static void setup(EditText editText, TextView counterView, int maxLength) {
        setMaxLengthWithCounter(editText, counterView, maxLength);
    }
}
