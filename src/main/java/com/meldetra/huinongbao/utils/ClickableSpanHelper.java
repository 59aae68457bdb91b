/*
 * Turns a substring of a TextView's text into a tappable ClickableTextSpan. Each method wraps the
 * whole content in a SpannableStringBuilder and attaches a span over the first occurrence of each
 * target. It then installs LinkMovementMethod so taps reach the spans, and on any exception it
 * shows the plain content instead.
 */
package com.meldetra.huinongbao.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import ui.widget.text.span.ClickableTextSpan;

public class ClickableSpanHelper {

	public static void setClickableText(Context context, TextView textView, String content, String target, View.OnClickListener l) {
		// Empty content or a null target returns without touching the TextView, so the view keeps
		// whatever text it had before.
		if (TextUtils.isEmpty(content) || target == null) {
			return;
		}
		try {
			// Only the first occurrence is linked. If target is absent, indexOf gives -1, setSpan
			// rejects the negative start, and the catch shows the plain content.
			int start = content.indexOf(target);
			int end = start + target.length();
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			ClickableTextSpan span = new ClickableTextSpan(context, l);
			style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(style);
		} catch (Exception ex) {
			textView.setText(content);
		}
	}

	public static void setClickableTextWithColor(Context context, TextView textView, int color, String content, String target, View.OnClickListener l) {
		if (TextUtils.isEmpty(content) || target == null) {
			return;
		}
		try {
			int start = content.indexOf(target);
			int end = start + target.length();
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			ClickableTextSpan span = new ClickableTextSpan(context, l, color);
			style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The highlight color has zero alpha, so a tapped span shows no selection background.
			textView.setHighlightColor(Color.parseColor("#00ffffff"));
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(style);
		} catch (Exception ex) {
			textView.setText(content);
		}
	}

	public static void setClickableTexts(Context context, TextView textView, int color, String content, String[] targets, ClickableTextSpan.OnSpanClickListener l) {
		if (TextUtils.isEmpty(content) || targets == null || targets.length == 0) {
			return;
		}
		try {
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			for(int i = 0; i < targets.length; i++) {
				// A single missing target ends the whole loop through the catch, so no span from
				// this call is shown.
				int start = content.indexOf(targets[i]);
				int end = start + targets[i].length();
				// The target's array index i is passed to the span along with the shared listener,
				// for example 0 and 1 for two targets.
				ClickableTextSpan span = new ClickableTextSpan(context, l, color, i);
				style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setHighlightColor(Color.parseColor("#00ffffff"));
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(style);
		} catch (Exception ex) {
			textView.setText(content);
		}
	}
}
