package com.meldetra.huinongbao.moments.aitmanager;

import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Editable factory that attaches the given span watchers to every new editable of an EditText, over its whole
 * text.
 */
public class NoCopySpanEditableFactory extends Editable.Factory {

    private final SpanWatcher[] watchers;

    public NoCopySpanEditableFactory(SpanWatcher... watchers) {
        this.watchers = watchers;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(source);
        for (SpanWatcher watcher : watchers) {
            builder.setSpan(watcher, 0, source.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spannable.SPAN_PRIORITY_SHIFT));
        }
        return builder;
    }
}
