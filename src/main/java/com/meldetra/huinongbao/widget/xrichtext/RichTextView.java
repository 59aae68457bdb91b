/*
 * Renders a finished article as a vertical list of text views and images. Callers add children
 * with the add methods, usually at getLastIndex(). Images open PictureLargeActivity over the list
 * set through setWaterMarkUrls. insertFirstTag prepends a coloured tag to the first text child.
 */
package com.meldetra.huinongbao.widget.xrichtext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.common.activity.PictureLargeActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only article body: a vertical run of text views and images; a tap on an image shows the article's
 * pictures large (from setWaterMarkUrls).
 */
public class RichTextView extends LinearLayout {

    private static final int TAG_COLOR = Color.parseColor("#39BF3E");
    /**
     * Filled only by setWaterMarkUrls. The same list object is passed to the large-picture screen,
     * and a tapped image finds its start position here by its path.
     */
    private final ArrayList<String> waterMarkUrls = new ArrayList<>();

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getLastIndex() {
        return getChildCount();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(text);
        // Without a movement method, ClickableSpans in the text would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(textView, index);
    }

    public void addImageViewAtIndex(int index, final String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoadUtil.displayImage(imagePath, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setWaterMarkUrls has supplied pictures, tapping an image does nothing.
                if (waterMarkUrls.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(getContext(), PictureLargeActivity.class);
                intent.putStringArrayListExtra("productPictureList", waterMarkUrls);
                // The tapped image's path is looked up in the list. If it is not there, indexOf
                // gives -1, which becomes 0, so the viewer opens at the first picture.
                intent.putExtra("num", Math.max(0, waterMarkUrls.indexOf(imagePath)));
                getContext().startActivity(intent);
            }
        });
        addView(imageView, index);
    }

    public void setWaterMarkUrls(List<String> urls) {
        waterMarkUrls.clear();
        // The caller's list is copied in, replacing any earlier one; a null argument makes addAll
        // throw.
        waterMarkUrls.addAll(urls);
    }

    /** Puts the topic tag ("#name#") in front of the first text, in the tag colour. */
    public void insertFirstTag(String topicId, String tag, String circleId, String circleName) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // If the article starts with an image or is empty, an empty text view is put first so the
        // tag appears above everything.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof TextView)) {
            addTextViewAtIndex(0, "");
        }
        TextView first = (TextView) getChildAt(0);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tag);
        // The colour covers only the tag's characters, and the exclusive flags keep it off the
        // text appended next.
        ssb.setSpan(new ForegroundColorSpan(TAG_COLOR), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending keeps the existing text and its spans. Each call prepends another tag.
        ssb.append(first.getText());
        first.setText(ssb);
    }
}
