/*
 * Turns emoji keys inside text into inline images. One pattern finds each bracketed run without
 * inner brackets, EmojiManager supplies the picture, and an ImageSpan draws it over the key while
 * the characters stay unchanged. Displayed text is sized from the TextView's text size; text typed
 * into an input is sized at a fixed 20dp, and only the changed range is scanned. Keys EmojiManager
 * does not know stay plain text.
 */
package com.meldetra.huinongbao.chat.uikit.session.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows text with its emoji keys ("[NAME]") drawn as the emoji pictures, at the text's size.
 */
public class EmojiTextHelper {

    /**
     * Matches "[" followed by one or more non-bracket characters and then "]": in "[[a]]" only
     * "[a]" matches, and "[]" does not match.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static void displayText(Context context, TextView textView, String text, int align) {
        textView.setText(makeSpannable(context, text, textView.getTextSize(), align));
    }

    /**
     * As displayText, with every occurrence of keyword in the given colour (e.g. "#39BF3E").
     */
    public static void displayHighlightText(Context context, TextView textView, String text, int align,
                                            String keyword, String color) {
        SpannableString spannable = makeSpannable(context, text, textView.getTextSize(), align);
        if (keyword != null && !keyword.isEmpty()) {
            // Searches the raw text, whose offsets equal the spannable's because spans change no
            // characters. Each search starts after the previous match, so matches do not overlap:
            // "ab" in "abab" colours 0 to 2 and 2 to 4, while "aa" in "aaa" colours only 0 to 2.
            int from = text.indexOf(keyword);
            while (from >= 0) {
                // A new span per match, because setting one span object again would move it rather
                // than add a second range.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, from + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(keyword, from + keyword.length());
            }
        }
        textView.setText(spannable);
    }

    /**
     * Draws the emoji keys typed into [start, start + count) of an input field.
     */
    public static void updateEmojiSpans(Context context, Editable editable, int start, int count) {
        // Nothing to do for an empty change or for a range that reaches past the end of the text.
        if (count <= 0 || editable.length() < start + count) {
            return;
        }
        // The matcher's offsets are relative to the subsequence, so start is added back below; a
        // key cut by the edge of the range is not matched.
        Matcher matcher = EMOJI.matcher(editable.subSequence(start, start + count));
        while (matcher.find()) {
            Drawable drawable = EmojiManager.getInstance().getEmojiDrawable(context, matcher.group());
            if (drawable != null) {
                // 20dp converted to pixels through the screen density, e.g. 60px at density 3.
                setBounds(drawable, 20 * context.getResources().getDisplayMetrics().density);
                editable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start + matcher.start(),
                        start + matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static SpannableString makeSpannable(Context context, String text, float textSize, int align) {
        // Null text is shown as empty.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = EMOJI.matcher(spannable);
        while (matcher.find()) {
            Drawable drawable = EmojiManager.getInstance().getEmojiDrawable(context, matcher.group());
            if (drawable != null) {
                // Images are 1.2 times the text size, so a 30px text gets 36px square emoji.
                setBounds(drawable, textSize * 1.2f);
                spannable.setSpan(new ImageSpan(drawable, align), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static void setBounds(Drawable drawable, float size) {
        // Square bounds from the origin; the fraction is truncated, so 36.9 becomes 36.
        drawable.setBounds(0, 0, (int) size, (int) size);
    }
}
