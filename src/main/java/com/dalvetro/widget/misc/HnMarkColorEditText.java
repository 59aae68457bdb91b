/*
 * An EditText that colors every match of a set of regular expressions. Patterns are compiled and
 * kept in a list without duplicate sources. Each text change and each setText runs applyMarks,
 * which strips all ForegroundColorSpans, finds the matches of every pattern again, colors them
 * with markColor and records their bounds as MarkRange entries. hasMatch and getMarkList test the
 * same patterns against the current text. setText also posts a runnable that moves the cursor to
 * the end on a later pass of the message queue.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HnMarkColorEditText extends AppCompatEditText {
    /**
     * Bounds of one match as recorded by applyMarks: start is inclusive and end is exclusive, as
     * the Matcher reports them.
     */
    private class MarkRange {
        int start;
        int end;

        MarkRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        boolean contains(int start, int end) {
            // Inclusive on both sides. For example, a mark spanning 2..6 contains 3..6 and 2..6
            // but not 1..4.
            return this.start <= start && this.end >= end;
        }
        boolean matchesRange(int start, int end) {
            return this.start == start && this.end == end || this.start == end && this.end == start;
        }
        boolean overlaps(int start, int end) {
            // Only strictly inner positions count. For a mark spanning 2..6, a start of 4
            // overlaps, but the range 2..6 itself does not.
            return start > this.start && start < this.end || end > this.start && end < this.end;
        }
        int nearestEdge(int position) {
            // Compares the distance from start with the distance to end. For a mark spanning 2..6,
            // position 4 gives 0 and returns end, while position 3 gives -2 and returns start.
            // Ties go to end.
            int diff = position - this.start - (this.end - position);
            return diff >= 0 ? this.end : this.start;
        }
    }

    private int markColor;
    private List<MarkRange> marks;


    private List<Pattern> patterns = new LinkedList<>();

    public HnMarkColorEditText(Context context) {
        super(context);
        initState();
    }

    public HnMarkColorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public HnMarkColorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    /**
     * Every constructor calls this after super, so marks and the red default are ready for later
     * edits.
     */
    private void initState() {
        marks = new ArrayList<>(5);
        markColor = Color.RED;
    }

    public void addPattern(String pattern) {
        try {
            // Null or empty sources are ignored, an already-added source string returns early, and
            // a regex that fails to compile is not added.
            if (TextUtils.isEmpty(pattern)) {
                return;
            }
            // 先去重
            for (Pattern p : patterns) {
                if (pattern.equals(p.pattern())) {
                    return;
                }
            }
            patterns.add(Pattern.compile(pattern));
        } catch (Exception e) {
        }
    }

    public void addPatterns(List<String> patternList) {
        if (patternList != null) {
            for (String pattern : patternList) {
                addPattern(pattern);
            }
        }
    }

    /**
     * Replaces every existing pattern with just this one, or with none if it is empty or invalid.
     */
    public void setPattern(String pattern) {
        patterns.clear();
        addPattern(pattern);
    }

    public void setPattern(List<String> patternList) {
        patterns.clear();
        addPatterns(patternList);
    }

    public void setMarkTextColor(int color) {
        this.markColor = color;
    }

    /**
     * Uses matches(), so the whole text must match one pattern. For example, \d+ against "12a"
     * gives false.
     */
    public boolean hasMatch() {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(getText().toString())) {
            return false;
        }
        //遍历所有正则表达式
        for (Pattern pattern : patterns) {
            Matcher matcher = pattern.matcher(getText().toString());
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects distinct matched substrings, ordered by pattern and then by position. A substring
     * that an earlier pattern already found is not added again.
     */
    public List<String> getMarkList() {
        List<String> list = new ArrayList<>();
        //获取编辑器内容
        if (TextUtils.isEmpty(getText().toString())) {
            return list;
        }
        //遍历所有正则表达式
        for (Pattern pattern : patterns) {
            //循环查找匹配项
            Matcher matcher = pattern.matcher(getText().toString());
            while (matcher.find()) {
                String text = matcher.group();
                if (!list.contains(text)) {
                    list.add(text);
                }
            }
        }
        return list;
    }

    public List<Pattern> getPattern() {
        // The live list: changes made through it affect the next applyMarks.
        return patterns;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        applyMarks();
    }

    public boolean applyMarks() {
        boolean marked = false;
        if (marks != null) {
            marks.clear();
        }
        //获取编辑器对象
        Editable editable = getText();
        // During the superclass constructor, field initializers have not run yet, so patterns and
        // marks are still null. This check lets any text set from there return before marks is
        // used.
        if (editable == null || TextUtils.isEmpty(editable.toString()) || patterns == null) {
            return marked;
        }
        //清除掉已有的标记
        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            editable.removeSpan(span);
        }
        //获取编辑器内容
        String string = editable.toString();
        //遍历所有正则表达式
        for (Pattern pattern : patterns) {
            //循环查找匹配项
            Matcher matcher = pattern.matcher(string);
            int end = -1;
            while (matcher.find()) {
                marked = true;
                String text = matcher.group();
                // Takes the bounds of the actual match from the matcher. end
                // resets to -1 for each pattern.
                int start = matcher.start();
                end = matcher.end();
                // Matches from different patterns may overlap, and each adds its own span and
                // MarkRange. EXCLUSIVE_EXCLUSIVE keeps typing at a match edge from extending the
                // color.
                editable.setSpan(new ForegroundColorSpan(markColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                marks.add(new MarkRange(start, end));
            }
        }
        return marked;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The runnable is created once and reused. It runs after the current call, so it sees the
        // new text length.
        if (selectEndRunnable == null) {
            selectEndRunnable = new Runnable() {
                @Override
                public void run() {
                    HnMarkColorEditText.this.setSelection(HnMarkColorEditText.this.getText().length());
                }
            };
        }
        HnMarkColorEditText.this.post(selectEndRunnable);
        applyMarks();
    }

    private Runnable selectEndRunnable;

    /**
     * Returns the first recorded mark that fully contains the range, or null.
     */
    private MarkRange findMarkContaining(int start, int end) {
        if (marks == null) {
            return null;
        }
        for (MarkRange mark : marks) {
            if (mark.contains(start, end)) {
                return mark;
            }
        }
        return null;
    }

    /**
     * Returns the first recorded mark that the range edges fall strictly inside, or null.
     */
    private MarkRange findMarkOverlapping(int start, int end) {
        if (marks == null) {
            return null;
        }
        for (MarkRange mark : marks) {
            if (mark.overlaps(start, end)) {
                return mark;
            }
        }
        return null;
    }
}
