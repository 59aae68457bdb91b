package com.meldetra.huinongbao.widget.xrichtext;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Article editor: a vertical run of text boxes and images. Images are inserted at the caret (the text box is split
 * there); each text box takes @-mentions through an AitManager.
 */
public class RichTextEditor extends LinearLayout {

    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addEditTextAtIndex(0, "");
        lastFocusEdit.setHint(R.string.rich_text_editor_hint);
    }

    public int getLastIndex() {
        return getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        final EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getContext() instanceof AppCompatActivity) {
            new AitManager((AppCompatActivity) getContext(), editText);
        }
        editText.setText(text);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = editText;
                }
            }
        });
        lastFocusEdit = editText;
        addView(editText, index);
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setTag(imagePath);
        imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoadUtil.displayImage(imagePath, imageView);
        addView(imageView, index);
    }

    /** Inserts the image at the caret of the last focused text box, splitting its text around it. */
    public void insertImage(String imagePath, int width) {
        if (lastFocusEdit == null || indexOfChild(lastFocusEdit) < 0) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        Editable text = lastFocusEdit.getText();
        int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
        CharSequence after = text.subSequence(cursor, text.length());
        int index = indexOfChild(lastFocusEdit);
        text.delete(cursor, text.length());
        addImageViewAtIndex(index + 1, imagePath);
        addEditTextAtIndex(index + 2, after);
        lastFocusEdit.requestFocus();
    }

    /** The image paths in document order. */
    public List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                paths.add((String) child.getTag());
            }
        }
        return paths;
    }

    /** The content in document order: one entry per text box (inputStr, with its spans) or image (imagePath). */
    public List<EditData> buildEditData() {
        List<EditData> datas = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText();
            } else if (child instanceof ImageView) {
                data.imagePath = (String) child.getTag();
            }
            datas.add(data);
        }
        return datas;
    }

    /** Hands a picked contact (@-mention) to the text box being edited; true when it was one. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (lastFocusEdit != null && lastFocusEdit.getTag() instanceof AitManager) {
            return ((AitManager) lastFocusEdit.getTag()).onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    public void openKeybord() {
        if (lastFocusEdit != null) {
            lastFocusEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(lastFocusEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Called on every stop of the screen, also when a picker covers it: the text boxes, images and the focused box stay,
     * because the picked circle, topic, pictures or @-contact come back to them. Only the keyboard is let go.
     */
    public void dispose() {
        hideKeyBoard();
    }

    public static class EditData {
        public CharSequence inputStr;
        public String imagePath;
    }
}
