/*
 * A vertical index bar that draws one entry per 50-pixel row and maps a touch's y coordinate to a
 * row. When the touched row changes, it notifies the TouchingLetterListener, updates the optional
 * overlay TextView and redraws so the chosen entry gets a green circle. chosenIndex tracks only
 * the current drag and is reset on ACTION_UP, while chosenLetter stays and keeps the entry
 * highlighted. XML attributes choose the overlay mode and whether the measured height shrinks to
 * fit the entries.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvetro.base.R;

/**
 * 字母排序侧边栏
 */
public class LetterSortSideBar extends View {

    public interface TouchingLetterListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * the height of each letter in pixes
     */
    private final int itemHeight = 50;
    /**
     * whether the height is limited to the letters' height when measured with AT_MOST
     */
    private boolean isCenter = false;
    /**
     * sliding mode; in mode 1 the overlay shows the whole entry next to the touched letter
     */
    private int slidingMode = 0;
    /**
     * the array of letters should be shown
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * the index of the letter that has been selected
     */
    private int chosenIndex = -1;
    /**
     * the letter that has been selected to be displayed
     */
    private String chosenLetter = "A";

    private Paint paint;
    /**
     * The text view that will be showing as a overlay dialog/card of an letter being selected.
     */
    private TextView overlayTextView;

    private TouchingLetterListener touchListener;


    public LetterSortSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        readAttributes(context, attrs);
    }

    public LetterSortSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        readAttributes(context, attrs);
    }

    /**
     * This constructor skips readAttributes, so slidingMode stays 0 and isCenter stays false.
     */
    public LetterSortSideBar(Context context) {
        super(context);
        paint = new Paint();
    }

    /**
     * Layout is requested as well as a redraw because the measured height depends on the entry
     * count when isCenter is set.
     */
    public void updateLetters(String[] letters, String selectedLetter) {
        this.letters = letters;
        this.chosenLetter = selectedLetter;
        invalidate();
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final String[] b = letters;
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = chosenIndex;
        final LetterSortSideBar.TouchingLetterListener listener = touchListener;
        // Truncates toward zero: y=130 gives row 2 ("C"), y=-10 gives row 0, y=-60 gives -1, which
        // the range check rejects.
        final int row = (int) (y / itemHeight);

        // Release clears the drag index and hides the overlay, but chosenLetter is kept, so onDraw
        // still highlights that entry.
        if (action == MotionEvent.ACTION_UP) {
            setBackgroundResource(android.R.color.transparent);
            chosenIndex = -1;
            invalidate();
            if (overlayTextView != null) {
                overlayTextView.setVisibility(INVISIBLE);
            }
        } else {

            setBackgroundResource(R.drawable.lettersort_sidebar_background);
            // Acts only when the row changes and is within range, so moving inside one row does
            // not notify again.
            if (oldChoose != row && row >= 0 && row < b.length) {
                if (listener != null) {
                    listener.onTouchingLetterChanged(b[row]);
                }

                if (overlayTextView != null) {
                    overlayTextView.setVisibility(VISIBLE);
                    int textsize = 30;
                    // Mode 1 shows the whole entry beside its row: row 3 sets y to 150 - 25 + top.
                    // Multi-character entries shrink to size 12. Other modes show only the first
                    // character at size 30, and an empty entry stays empty.
                    if (slidingMode == 1) {
                        overlayTextView.setText(b[row]);
                        overlayTextView.setY((row * itemHeight) - itemHeight / 2 + getTop());
                        if (b[row].length() > 1)
                            textsize = 12;
                    } else {
                        String letter = b[row];
                        if (b[row].length() > 0) {
                            letter = b[row].substring(0, 1);
                        }

                        overlayTextView.setText(letter);
                    }
                    overlayTextView.setTextSize(textsize);
                }

                chosenLetter = b[row];
                chosenIndex = row;
                invalidate();
            }
        }
        return true;
    }

    public String getChooseStr() {
        return this.chosenLetter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final String[] b = letters;

        for (int i = 0; i < b.length; i++) {
            String letter = b[i];
            // Only the first character is drawn; an empty entry is drawn as an empty string.
            if (b[i].length() > 1) {
                letter = b[i].substring(0, 1);
            }
            float startX = width / 2 - paint.measureText(letter) / 2;

            // The baseline sits at the bottom of each row: entry 0 at 50, entry 1 at 100.
            float startY = itemHeight * i + itemHeight;
            paint.setAntiAlias(true);

            // Highlighted when the drag index matches or the text equals chosenLetter, so two
            // entries can be highlighted at once. The circle's x is a quarter of the way from
            // startX to the right edge, 9 px above the baseline, with radius 28.
            if (i == this.chosenIndex || b[i].equals(this.chosenLetter)) {
                float centerX = (width - startX) / 2 / 2 + startX;
                float centerY = startY - 9;
                paint.setColor(Color.parseColor("#39BF3E"));
                canvas.drawCircle(centerX, centerY, 28, paint);
            }

            paint.setColor(Color.parseColor("#535353"));

            paint.setTextSize(28);

            if (i == this.chosenIndex || b[i].equals(this.chosenLetter)) {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setFakeBoldText(true);
                paint.setColor(Color.parseColor("#ffffff"));
            }

            canvas.drawText(letter, startX, startY, paint);
            // reset clears color, typeface, fake bold and anti-alias, so each entry starts from
            // defaults; that is why anti-alias is set again inside the loop.
            paint.reset();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With AT_MOST, the height becomes min(50*count + 20, available): 27 entries give 1370.
        // Other spec modes keep the size measured by the superclass.
        if (isCenter) {
            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int newHeight = Math.min(itemHeight * letters.length + 20, maxHeight);

            int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
            if (modeHeight == View.MeasureSpec.AT_MOST) {
                setMeasuredDimension(getMeasuredWidth(), newHeight);
            }
        }
    }

    /**
     * Sets only the index; chosenLetter is independent, and either one can trigger the highlight.
     */
    public void setChoose(int index) {
        this.chosenIndex = index;
        invalidate();
    }

    public void setChooseStr(String name) {
        this.chosenLetter = name;
        invalidate();
    }

    public void setLetter(String[] letter) {
        this.letters = letter;
        invalidate();
        requestLayout();
    }

    public void setOnTouchingLetterChangedListener(TouchingLetterListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setTextView(TextView textView) {
        this.overlayTextView = textView;
    }

    /**
     * Read the attributes for the SideBar component
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetterSortSideBar);
        slidingMode = a.getInt(R.styleable.LetterSortSideBar_slidingMode, slidingMode);
        isCenter = a.getBoolean(R.styleable.LetterSortSideBar_isCenter, isCenter);
        // The TypedArray must be recycled after reading; missing attributes keep the field
        // defaults.
        a.recycle();
    }
}
