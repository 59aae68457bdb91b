/*
 * Drives the general settings screen: a wifi-download checkbox saved in preferences, a cache size
 * label with clear and repair actions, and an update check. The cache label also serves as state:
 * once it reads clearedMessage, clearCache treats the cache as already empty. The preference key
 * hasnewversion links checkAppVersion and refreshVersionLabel, and decides both the version label
 * text and whether a no-update toast appears.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.entity.AppVersionEntity;
import com.meldetra.huinongbao.helper.CacheHelper;
import com.meldetra.huinongbao.home.utils.HomeCacheUtil;
import com.meldetra.huinongbao.update.AppUpdateTask;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingCurrencyFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.download_check)
    CheckBox downloadCheck;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.update)
    RelativeLayout update;
    @BindView(R.id.clean_cache)
    RelativeLayout cleanCache;
    @BindView(R.id.ll_repair)
    RelativeLayout llRepair;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tv_cachesize)
    TextView tvCachesize;
    /**
     * Shown after clearing, or when the computed size formats to "0". clearCache compares the
     * label with it to skip a second clear.
     */
    private String clearedMessage = "已清除";

    /**
     * One of the seven locations whose sizes calculateCacheSize adds up.
     */
    private String imageCachePath = StorageUtils.getCachePath(HnApplicationLike.getAppContext()) + "image";    //图片缓存

    /**
     * A fixed absolute path measured in calculateCacheSize; the two database names below are
     * resolved through getDatabasePath.
     */
    private String webviewDirPath = "/data/data/com.meldetra.huinongbao/app_webview";//私有目录:/app_webview目录
    private String webviewDbName = "webview.db";//私有目录:webview.db //webview控件导致的缓存文件
    private String webviewCacheDbName = "webviewCache.db";//私有目录:webviewCache.db

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_currency, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView reads the bound views, so it must run after binding.
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.update, R.id.ll_repair, R.id.clean_cache})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.update:
                // Any exception thrown while building or starting the version request is printed
                // and otherwise ignored.
                try {
                    checkAppVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_repair:
                // After a repair the label shows clearedMessage, so a later clean-cache tap only
                // shows a toast.
                CacheHelper.repair((BaseActivity)getActivity(),new CacheHelper.ClearCallback() {
                    @Override
                    public void onCleared(boolean cache_success) {
                        tvCachesize.setText(clearedMessage);
                    }
                });
                break;
            // Clearing runs only once storage permission is granted, and then with prompts on. A
            // denial goes to PermissionHelper, which also supplies the rationale.
            case R.id.clean_cache:
                // 检查权限
                AndPermission.with(activity)
                        .runtime()
                        .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                        .onGranted(permissions -> clearCache(true))
                        .onDenied(permissions -> {
                            PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .start();

                break;
        }
    }

    /**
     * Treats the label text as the record of a finished clear: if it equals clearedMessage,
     * nothing happens beyond an optional toast. show_prompt also decides whether a failure is
     * logged, and it is passed on to CacheHelper.clear.
     */
    public void clearCache(boolean show_prompt) {
        try {
            String cachesize = tvCachesize.getText().toString();
            if (clearedMessage.equals(cachesize)) {
                if (show_prompt) {
                    UiUtil.showToast("您已经清理过啦");
                }
            } else {
                CacheHelper.clear(show_prompt, new CacheHelper.ClearCallback() {
                    @Override
                    public void onCleared(boolean cache_success) {
                        tvCachesize.setText(clearedMessage);
                    }
                });
            }
        } catch (Exception e) {
            if (show_prompt) {
                Logger.logError("缓存清除失败" + e);
            }
        }
    }

    /**
     * Adds the sizes of seven cache locations as a long and formats the total. Returns
     * clearedMessage when the formatted text is exactly "0", and an empty string if any lookup
     * throws, since size keeps its initial value.
     */
    public String calculateCacheSize() {
        String size = "";
        try {
            String image_path = GlideApp.getPhotoCacheDir(HnApplicationLike.getAppContext()).getAbsolutePath();  //glide缓存
            File externalStorage = StorageUtils.getCacheDirectory(activity);
            File databases = activity.getDatabasePath(webviewDbName); //webview缓存
            File databasesCache = activity.getDatabasePath(webviewCacheDbName); //webview缓存

            long imageCacheSize = FileUtils.getFileSize(imageCachePath);
            long imageLruCacheSize = HomeCacheUtil.getDiskLruCacheSize();
            long databasesSize = FileUtils.getFileSize(databases.getPath());
            long databasesCacheSize = FileUtils.getFileSize(databasesCache.getPath());
            long webviewDirSize = FileUtils.getFileSize(webviewDirPath);
            long imageSize = FileUtils.getFileSize(image_path);
            long externalStorageSize = FileUtils.getFileSize(externalStorage.getPath());
            long totalCacheSize = externalStorageSize + databasesSize + databasesCacheSize + webviewDirSize + imageCacheSize + imageSize + imageLruCacheSize;
            size = FileUtils.formatFileSize(totalCacheSize);
            if ("0".equals(size)) {
                size = clearedMessage;
            }
        } catch (Exception e) {
            Logger.logError("获取缓存大小失败");
        }
        return size;
    }

    /**
     * Sends app type 1, the installed version code and the OS release. The request runs on the
     * RequestManager thread pool and its result arrives on the main thread. A failure only reaches
     * super.onFail and the log, and the label is left unchanged.
     */
    public void checkAppVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "1");
        params.put("versionCode", AppInfoUtil.getVersionCode(HnApplicationLike.getAppContext()));
        params.put("versionOS", Build.VERSION.RELEASE);
        RequestManager.getInstance().createRequestService(CommonNewApiService.class)
                .getAppVersion(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AppVersionEntity>(
                        AppConstants.RequestTag.GET_APP_VERSION.tagName) {
                    @Override
                    public void onSuccess(AppVersionEntity response) {
                        // A non-null response goes to AppUpdateTask. A null one means there is no
                        // update, so the flag is cleared, and the toast appears only if a new
                        // version had been recorded before.
                        if (response != null) {
                            new AppUpdateTask(response, 1);
                        } else {
                            if ((boolean) PrefsUtils2.get(SettingCurrencyFragment.this.activity, "hasnewversion", false)) {
                                UiUtil.showToast("没有新版本");
                            }
                            PrefsUtils2.put(SettingCurrencyFragment.this.activity, "hasnewversion", false);
                            Logger.logInfo("暂无更新");
                        }
                        // Runs after either branch so the label matches the flag just written.
                        refreshVersionLabel();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Logger.logInfo("app更新:", errorMsg);
                    }
                });
    }

    /**
     * Example: on a first run the key is absent, so true is stored and the label reads 查 看. After
     * a check returns null the flag is false, and the label becomes 已是最新版本.
     */
    protected void refreshVersionLabel() {
        if (!PrefsUtils2.contains(activity, "hasnewversion")) {
            PrefsUtils2.put(activity, "hasnewversion", true);
            version.setText("查 看");
        } else if ((boolean) PrefsUtils2.get(activity, "hasnewversion", false)) {
            version.setText("查 看");
        } else {
            version.setText("已是最新版本");
        }
    }

    /**
     * The saved value, true by default, is applied before the listener is attached, so restoring
     * it writes nothing; later toggles are saved at once. The cache size is computed here on the
     * calling thread.
     */
    private void initView() {
        downloadCheck.setChecked((boolean) PrefsUtils2.get(activity, "iswifidownload", true));
        downloadCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtils2.put(SettingCurrencyFragment.this.activity, "iswifidownload", isChecked);
            }

        });

        tvCachesize.setText(calculateCacheSize());
        refreshVersionLabel();
    }
}
