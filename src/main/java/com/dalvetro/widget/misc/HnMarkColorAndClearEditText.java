/*
 * A framed text input built from an inflated layout: a HnMarkColorEditText with emoji and length
 * filters, a clear icon, and a count label shown as "typed/max". The maxLength and hint attributes
 * are read before the layout is inflated, because initView uses them for the filter, the hint and
 * the initial "0/max" label. Text changes flow through observeTextChanges, where a TextWatcher
 * feeds an RxJava Observable. That stream is debounced by 50 ms and delivered on the main thread,
 * where it updates the count label and the optional OnTextChangeListener. The constructor
 * subscribes to the stream, detach disposes the subscription and attach subscribes again. While
 * the text can scroll, touches on it keep the parent from intercepting.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtils;

import app.ui.input.EmojiInputFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HnMarkColorAndClearEditText extends FrameLayout implements View.OnTouchListener {
    private Context context;

    private HnMarkColorEditText editText;
    private ImageView clearIcon;
    private TextView countText;
    /**
     * Holds the 1000 default when the attribute is absent. This limit is used by the LengthFilter
     * and the count label.
     */
    private int maxLength = 1000;
    private String hint = "";

    private OnTextChangeListener textChangeListener;

    public HnMarkColorAndClearEditText(@NonNull Context context) {
        this(context, null);
    }

    public HnMarkColorEditText getEdtInput() {
        return editText;
    }

    public String getHint() {
        return editText.getHint().toString();
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Created in initView, disposed on detach and created again on attach, so the debounced text
     * events reach the counter and the listener only while attached.
     */
    Disposable subscription;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already subscribed, so the first attach does nothing here. After a
        // detach has disposed the subscription, this subscribes again.
        if (null == subscription || subscription.isDisposed()) {
            subscribeTextChanges();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing runs the Cancellable set in observeTextChanges, which removes the TextWatcher
        // from the edit text.
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the text can scroll, the parent is asked not to intercept, so drags scroll the
        // text instead of an enclosing container. On ACTION_UP this is released again. Returning
        // false leaves the event to the EditText's own handling.
        if (isScrollable(editText)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    public static interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    public void setHint(String inputHint) {
        editText.setHint(StringUtils.safeToString((Object) inputHint));
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setText(String text) {
        setTextValue(text, false);
    }

    public HnMarkColorAndClearEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnMarkColorAndClearEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must run before initView, which reads maxLength and hint.
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setBackground(ContextCompat.getDrawable(context, R.drawable.hn_mark_color_and_clear_edit_bg));

        View mainView = LayoutInflater.from(context).inflate(R.layout.layout_markcolor_and_clear_edit,
                this);
        editText = (HnMarkColorEditText) mainView.findViewById(R.id.edt_desc_input);
        // The filters run in array order, and the LengthFilter caps the text at maxLength
        // characters.
        editText.setFilters(new InputFilter[] {
                new EmojiInputFilter(),
                new InputFilter.LengthFilter(maxLength)
        });
        editText.setHint(StringUtils.safeToString((Object) this.hint));
        editText.setOnTouchListener(this);

        clearIcon = (ImageView) mainView.findViewById(R.id.iv_trash);
        countText = (TextView) mainView.findViewById(R.id.tv_cnt);
        countText.setText("0" + "/" + maxLength);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also reaches the watcher. updateCount(0) shows the zero at
                // once instead of waiting out the 50 ms debounce.
                editText.setText("");
                updateCount(0);
            }
        });

        subscribeTextChanges();
    }

    private void subscribeTextChanges() {
        subscription = observeTextChanges(editText, 50).subscribe(new Consumer<String>() {
            @Override
            public void accept(String t) throws Exception {
                // The count is in String chars, the same unit the LengthFilter limits, so it tops
                // out at exactly maxLength.
                updateCount(t.length());
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(t);
                }
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HnMarkColorAndClearEditText);
        maxLength = a.getInteger(R.styleable.HnMarkColorAndClearEditText_maxLength, 1000);
        hint = a.getString(R.styleable.HnMarkColorAndClearEditText_hint);
        a.recycle();
    }

    private void updateCount(int updateTo) {
        countText.setText(updateTo + "/" + maxLength);
    }

    public void setTextValue(String text, boolean forAction) {
        // The new text passes through the TextWatcher, so the count and listener update after the
        // debounce, like typed text.
        editText.setText(StringUtils.safeToString((Object) text));
    }

    public void addPattern(String pattern) {
        editText.addPattern(pattern);
    }

    public void refreshMarks() {
        editText.applyMarks();
    }

    /**
     * scrollRange is the text layout height minus the visible content height. For example, a 500
     * px layout in a 300 px view with 20 px padding top and bottom gives 500 - 260 = 240. A
     * scrollY of 0 is below 239, so the text is scrollable. Shorter text gives a negative range
     * and returns false.
     */
    private boolean isScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        if (scrollRange == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < (scrollRange - 1));
    }

    /**
     * Each subscription adds its own watcher. debounce emits only once interval ms pass with no
     * newer text, so "a", "ab" and "abc" typed within 50 ms yield just "abc". debounce runs on
     * RxJava's computation scheduler, so observeOn moves delivery back to the main thread for the
     * view updates.
     */
    public Observable<String> observeTextChanges(EditText editText, int interval) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Emits the whole current text after every change, including changes from
                        // setText.
                        emitter.onNext(s.toString());
                    }
                };
                editText.addTextChangedListener(watcher);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        editText.removeTextChangedListener(watcher);
                    }
                });
            }
        }).debounce(interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
