/*
 * Turns an EditText's text changes into an RxJava Observable. Each subscription attaches its own
 * TextWatcher that emits the full text after every edit, and disposing the subscription removes
 * that watcher. Emissions are debounced and delivered on the main thread; observeTextChanges and
 * textChanges both use a 200 ms window.
 */
package com.meldetra.huinongbao.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;

import java.util.concurrent.TimeUnit;

public class EditTextObservables {

	/**
	 * 返回输入框的被观察者
	 */
	public static Observable<String> observeTextChanges(EditText editText) {
		return observeTextChangesDebounced(editText, 200);
	}

	/**
	 * debounce is in milliseconds: only the last text of a burst is emitted, so typing "a", "ab",
	 * "abc" within 200 ms emits just "abc".
	 */
	public static Observable<String> observeTextChangesDebounced(EditText editText, int debounce) {
		// Debounce times on a background scheduler, which is why observeOn moves results back to
		// the main thread for UI use.
		return Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
				final TextWatcher textWatcher = new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence text,int start, int count, int after) {
					}
					@Override
					public void onTextChanged(CharSequence text, int start, int before, int count) {
					}
					@Override
					public void afterTextChanged(Editable editable) {
						// afterTextChanged is used so the emitted string already includes the
						// edit.
						emitter.onNext(editable.toString());
					}
				};
				editText.addTextChangedListener(textWatcher);
				// Removing the watcher on dispose stops the EditText from keeping a listener tied
				// to a finished emitter.
				emitter.setCancellable(new Cancellable() {
					@Override
					public void cancel() throws Exception {
						editText.removeTextChangedListener(textWatcher);
					}
				});
			}
		}).debounce(debounce, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
	}

	public static Observable<String> textChanges(EditText editText) {
		return observeTextChanges(editText);
	}
}
