/*
 * Input filters for EditText. limitNumericInput shapes amount entry in place.
 * keepSelectionOnInvalid rolls back any multi-character insertion containing a character that
 * isValidXmlChar rejects. containsIllegalChars and filterIllegalChars apply the same character
 * test to plain strings, and filterIllegalChars escapes offending characters through
 * UnicodeEscapeUtil.
 */
package com.meldetra.huinongbao.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;

public class InputSanitizer {
    private InputSanitizer() {
    }


    public static void limitNumericInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                int selectIndex = temp.indexOf(".");                //内容为.  内容小于2的时候，第一位为0  那么第一次输入必须是.
                // Unlike EditTextLimiter.limitDecimalPlaces, this re-reads temp after each
                // deletion, so later rules see the current text.
                if (posDot == 0) {
                    ((Editable) s).delete(0, temp.length());
                    temp = s.toString();
                }
                if (temp.length() >= 2 && temp.substring(0, 1).equals("0")&&!temp.substring(1, 2).equals(".")) {
                    ((Editable) s).delete(0, 1);
                    return;
                }
                if (temp.indexOf(".") > 0) {
                    if (temp.substring(selectIndex + 1, temp.length()).length() > 2) {
                        ((Editable) s).delete(selectIndex + 3, temp.length());
                        temp = s.toString();
                    }
                }
                // Length caps: with a dot, text over 11 characters is cut to 10. Without a dot,
                // text over 7 characters is cut to 7, so "12345678" becomes "1234567".
                if (temp.contains(".")) {
                    if (temp.length() > 11) {
                        ((Editable) s).delete(10, temp.length());
                    }
                } else {
                    if (temp.length() > 7) {
                        ((Editable) s).delete(7, temp.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void keepSelectionOnInvalid(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            // The snapshot lives in each watcher instance, so every EditText keeps its own
            // rollback text.
            protected int selectionEnd;
            protected String text;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                selectionEnd = editText.getSelectionEnd();
                text = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count >= 2 && s.length() >= start + count && //
                        containsIllegalChars(s.subSequence(start, start + count).toString())) {
                    // setText re-enters this watcher with the whole restored text as the change,
                    // so that text is snapshotted and checked again before the cursor moves to the
                    // end.
                    editText.setText(text);
                    Editable editable = editText.getText();
                    if (editable instanceof Spannable) {
                        Selection.setSelection(editable, editable.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static boolean containsIllegalChars(String p_str) {
        final int len = p_str.length();
        for (int i = 0; i < len; i++) {
            // Stops at the first rejected char. Java stores characters above U+FFFF as surrogate
            // pairs, and both halves lie between 0xD800 and 0xDFFF, outside every accepted range,
            // so emoji count as illegal.
            if (!isValidXmlChar(p_str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static String filterIllegalChars(String p_str) {
        // A string with no rejected char is returned as the same instance.
        if (!containsIllegalChars(p_str)) {
            return p_str;
        }

        char ch;
        StringBuilder out = null;
        final int len = p_str.length();
        System.out.println("filter running len = " + len);

        for (int i = 0; i < len; i++) {
            ch = p_str.charAt(i);
            if (null == out) {
                out = new StringBuilder(p_str.length());
            }
            if (containsIllegalChars(String.valueOf(ch))) {
                out.append(UnicodeEscapeUtil.INSTANCE.encodeToUnicode(String.valueOf(ch)));
            } else if ("\n".equals(String.valueOf(ch))) {
                out.append(UnicodeEscapeUtil.INSTANCE.encodeToUnicode(String.valueOf(ch)));
            } else {
                out.append(String.valueOf(ch));
            }
        }
        return (out.toString());
    }

    public static boolean isValidXmlChar(char c) {
        // Accepts NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Control codes 0x01 to
        // 0x08, surrogates, 0xFFFE and 0xFFFF are rejected.
        return (c == 0x00 // <null>
                || c == 0x09 // <tab>
                || c == 0x0A // <new line>
                || c == 0x0D // <carriage return>
                || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF));
    }

    public static void apply(EditText editText) {
        keepSelectionOnInvalid(editText);
    }
}
