/*
 * A screen that shows the text of the app's log file. onCreate binds the view, sets up the toolbar
 * and starts loadLog. loadLog reads the file on an IO thread and hands the text to the main thread
 * for the text view, showing a loading state until the read ends or fails. The subscription is
 * kept so onDestroy can dispose it.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.meldetra.huinongbao.im.kit.common.util.storage.FileTypeConst;
import com.meldetra.huinongbao.im.kit.common.util.storage.ImStorage;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LogViewActivity extends BaseActivity {

    @BindView(R.id.tv_log)
    TextView tvLog;

    private Disposable loadDisposable;

    public static Intent buildIntent(Context context) {
        return new Intent(context, LogViewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_view);
        ButterKnife.bind(this);
        initHnToolbar();
        // The path is the log storage directory joined to the file name that LogUtils returns for
        // an empty argument.
        loadLog(ImStorage.getStoragePath(FileTypeConst.TYPE_LOG) + LogUtils.getLogFileName(""));
    }

    /**
     * An empty path returns before the loading state is shown, so no hideLoading is needed.
     */
    private void loadLog(final String logPath) {
        if (StringUtils.isEmpty(logPath)) {
            return;
        }
        showLoading(true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // The read runs on Schedulers.io() and emits once, then completes. In RxJava 2 a
                // null passed to onNext becomes an error and reaches onError.
                emitter.onNext(FileUtils.readFile(LogViewActivity.this, logPath));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept so onDestroy can cancel delivery to a destroyed
                        // activity.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(String log) {
                        // Empty text leaves the view unchanged. onComplete still hides the loading
                        // state afterwards.
                        if (!StringUtils.isEmpty(log)) {
                            tvLog.setText(log);
                            LogUtils.debug("dfg", "sdf");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed read the loading state is hidden and the text view keeps its
                        // old text.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void initHnToolbar() {
        // The config is assigned before calling the base setup, so that call runs with this title.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "日志查看";
        super.initHnToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops onNext and onComplete from touching views after the activity is
        // destroyed.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }
}
