/*
 * Shows a countdown of 3, 2, 1, then posts a CountdownEvent carrying the fragment's arguments on
 * the EventBus. onCreateView binds the number view, keeps the arguments and starts the timer.
 * onDestroyView unbinds and disposes the timer.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event3.CountdownEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountdownLiveFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    private Bundle arguments;
    private Disposable countdownDisposable;

    /**
     * interval(0, 1 s) emits 0, 1 and 2 at 0 s, 1 s and 2 s, capped by take(3), and the text is 3
     * minus the value, so it shows 3, 2, 1. After the tick with value 2, a further 1 s delay posts
     * the event, about 3 s after start.
     */
    private void startCountdown() {
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(3)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(amLong -> {
                    Log.i("tag_dev", "countDown: aLong : " + amLong);
                    tvNumber.setText(String.valueOf(3 - amLong));
                    if (amLong == 2) {
                        // This delayed post is separate from countdownDisposable, so disposing the
                        // timer does not cancel it.
                        tvNumber.postDelayed(() -> {
                            EventBusHelper.post(new CountdownEvent(3, arguments));
                        }, 1000L);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout params derived from a
        // container.
        View view = inflater.inflate(R.layout.fragment_countdown_live, null);
        unbinder = ButterKnife.bind(this, view);
        arguments = getArguments();
        startCountdown();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing stops any pending ticks, so no tick writes to tvNumber after unbind has
        // cleared it.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }
}
