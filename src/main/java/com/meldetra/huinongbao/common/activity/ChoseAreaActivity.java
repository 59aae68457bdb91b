/*
 * Shows an area picker dialog and returns the chosen address strings to the caller as an activity
 * result. onCreate asks for location permission and runs init whether or not it is granted. init
 * builds the AreaPickerView, seeded with an optional last-location extra, shows it, then calls
 * testDb. When the local area database has no provinces, testDb rebuilds it on an IO thread, then
 * checkNewVersion fetches area updates and reloads the picker's provinces. The rebuild
 * subscription is kept in a shared CompositeDisposable, which onDestroy clears along with
 * dismissing the dialog.
 */
package com.meldetra.huinongbao.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.FileCheckUtil;
import com.meldetra.huinongbao.common.util.UpdateAddressUtil;
import com.meldetra.huinongbao.common.view.widget.AreaPickerView;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/***
 * 定位页面
 */
public class ChoseAreaActivity extends BaseActivity  {

    private Unbinder unbinder;


    private Context context;

    private static final String EXTRA_LEVEL = "level";
    private static final String EXTRA_IS_SHOW_ALL = "isShowAll";
    private static final String EXTRA_LAST_ADDRESS = "lastAddress";

    private AreaPickerView areaPickerView;
    public static final String EXTRA_MULTI_ADDRESS = "multiAddres";

    /**
     * Read from the "is_form_business_place" extra (default 0) and copied unchanged into the
     * result intent.
     */
    private int personType = 0;

    public static Intent buildIntent(@NonNull Activity activity, int level, boolean isShowAll) {
        Intent intent = new Intent(activity, ChoseAreaActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already on top of the task is reused rather
        // than a second picker being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_LEVEL, level);
        intent.putExtra(EXTRA_IS_SHOW_ALL, isShowAll);
        return intent;
    }

    /**
     * Also stores lastLocation as a Serializable extra, which init reads back to seed the picker;
     * the shorter overload leaves it absent, so init passes null.
     */
    public static Intent buildIntent(@NonNull Activity activity, int level, boolean isShowAll, LocationDTO lastLocation) {
        Intent intent = new Intent(activity, ChoseAreaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_LEVEL, level);
        intent.putExtra(EXTRA_IS_SHOW_ALL, isShowAll);
        intent.putExtra(EXTRA_LAST_ADDRESS, lastLocation);
        return intent;
    }

    /**
     * 检查更新
     */
    private void checkNewVersion() {

        // The callback gets a success flag and a message. It resets the provinces either way, so
        // the picker reloads from the refreshed database, and it hides the loading shown in
        // testDb.
        UpdateAddressUtil.updateAddress((success, message) -> {
            Logger.debug("bad-boy","更新最新地区信息到本地数据库结束，开始定位, success: " + success + " message: " + message);
            areaPickerView.resetProvinces();
            hideLoading();;
        });
    }

    /**
     * Holds the subscription made in testDb so onDestroy can dispose it; after that, a late
     * emission cannot call checkNewVersion or finish.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 本地地区库为空时重新拷贝数据库，完成后检查更新
     */
    private void testDb() {
        ArrayList<AreaBean> provinces =  DaoUtils.getAreaDbManager().getProvinces();
        // The rebuild and the update check run only when the province query returns null or an
        // empty list; otherwise the picker uses the existing data with no loading shown.
        if (provinces == null || provinces.isEmpty()) {
            showLoading(false,false,true);
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    // Runs on the IO scheduler. The area directory and the stored version are
                    // cleared, and the database is closed before the copy. The instance is reset
                    // after the copy, so later DaoUtils calls go to the copied file.
                    SpUtils.deleteDir(HnApplicationLike.getAppContext(), "areadbfiledir");
                    PrefsUtils2.remove2(HnApplicationLike.getAppContext(), "addressVersion");
                    DaoUtils.closeAreaDb();
                    FileCheckUtil.copyAreaDB(HnApplicationLike.getAppContext());
                    DaoUtils.resetAreaInstance();
                    // Skips emitting when the subscription was already disposed, for example by
                    // onDestroy.
                    if (!e.isDisposed()) {
                        e.onNext(true);
                    }
                    if (!e.isDisposed()) {
                        e.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            checkNewVersion();
                        }
                    }, new Consumer<Throwable>() {
                        // Any exception thrown during the copy lands here on the main thread. The
                        // loading is hidden, a toast is shown and the activity closes with no
                        // result set.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideLoading();;
                            UiUtil.showToast("数据库初始化失败，请重新打开");
                            finish();
                        }
                    });

            compositeDisposable.add(disposable);

        }
    }


    public void init() {
        personType = getIntent().getIntExtra("is_form_business_place",0);
        LocationDTO dto = (LocationDTO) getIntent().getSerializableExtra(EXTRA_LAST_ADDRESS);
        // dto may be null when the activity was started through the overload without a last
        // location.
        areaPickerView = new AreaPickerView(ChoseAreaActivity.this, R.style.bottomDialogStyle,dto);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback()
        {
            @Override
            public void callback(ArrayList<String> result)
            {
                // The chosen strings go under EXTRA_MULTI_ADDRESS, and personType is echoed back
                // so the caller can tell which flow opened the picker.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(EXTRA_MULTI_ADDRESS,result);
                intent.putExtra("is_form_business_place",personType);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                ChoseAreaActivity.this.finish();
            }
        });
        // The dialog is shown before testDb, so it is already visible while the database rebuild
        // and loading run.
        areaPickerView.show();
        areaPickerView.setSelect(null);
        testDb();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);

        context = this;
        // 无论是否授予定位权限都继续初始化
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(grantedPermissions -> init())
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(deniedPermissions -> {
                    init();
                }).start();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        hideLoading();
        if (areaPickerView != null && areaPickerView.isShowing()) {
            areaPickerView.dismiss();
        }

        // clear() disposes the pending rebuild and leaves the container reusable.
        compositeDisposable.clear();


        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }


}
