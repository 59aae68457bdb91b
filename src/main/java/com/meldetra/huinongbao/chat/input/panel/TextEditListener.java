/*
 * Callback contract passing edited text with its lengths before and after the edit.
 */
package com.meldetra.huinongbao.chat.input.panel;

import android.text.Editable;

public interface TextEditListener {
    void onTextEdited(Editable editable, int beforeLength, int afterLength);
}
