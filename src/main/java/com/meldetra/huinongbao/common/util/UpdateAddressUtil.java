/*
 * Keeps the local area database in step with the server. updateAddress reads the stored address
 * version, or a base version, and requests the area changes made since then. Rows in the reply are
 * inserted, updated or deleted in the area database, after which the new version and the database
 * file's MD5 are saved. repair deletes the database files and the stored version, copies in a
 * fresh database, then runs the same update. Results come back on the main thread through
 * Callback.onFinished.
 */
package com.meldetra.huinongbao.common.util;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.common.model.bean.AreaInfo;
import com.meldetra.huinongbao.common.model.bean.CategoryAreaBean;
import com.meldetra.huinongbao.common.model.bean.CityDbHotfix;
import com.meldetra.huinongbao.common.model.bean.RequestAddressParams;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.SqlManager;
import com.meldetra.huinongbao.db.bean.Area;
import com.meldetra.huinongbao.db.manager.area.AreaDbManager;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpdateAddressUtil {
    /**
     * Version used when none is stored, so the server returns every change since this starting
     * point.
     */
    private static final String BASE_VERSION = "v201907251600000";
    /**
     * Prefs key holding the address version last applied to the database.
     */
    public static final String FILE_ADDRESS_VERSION_NAME = "addressVersion";

    /**
     * Copies every field of a server row onto the given Area, creating one when it is null, so an
     * existing row keeps its identity for updateObject.
     */
    private static Area convertDbData(CityDbHotfix data, Area location) {
        if (location == null) {
            location = new Area();
        }

        location.setId(data.getId());
        location.setAreaNo(data.getAreaNo());
        location.setAreaName(data.getAreaName());
        location.setShortName(data.getShortName());
        location.setDescription(data.getDescription());
        location.setLevel(StringUtils.nullSafe(Integer.valueOf(data.getLevel())));
        location.setParentId(StringUtils.nullSafe(Long.valueOf(data.getParentId())));
        location.setSzm(data.getSzm());
        location.setPy(data.getPy());
        location.setState(data.getState());
        return location;
    }

    /**
     * Does nothing and never calls back when the params or their version are empty.
     */
    public static void getUpdateAreaData(RequestAddressParams localAddressVersion, @NonNull final UpdateAddressUtil.Callback callback) {
        if (localAddressVersion != null && !StringUtils.isEmpty(localAddressVersion.version)) {
            Map<String, String> params = new HashMap<>();
            params.put("areaVersion", localAddressVersion.version);
            RequestManager.getInstance().createRequestService(CommonNewApiService.class).getCateAreaDB(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<CategoryAreaBean>(AppConstants.RequestTag.CITY_DB_HOTFIX.tagName) {
                public void onFail(int code, String message) {
                    // A failure reports the server message with success false.
                    if (callback != null) {
                        callback.onFinished(false, message);
                    }

                }

                public void onSuccess(CategoryAreaBean data) {
                    AreaInfo areaInfo = null;
                    if (data != null && data.getAreas() != null) {
                        areaInfo = data.getAreas();
                    }

                    Logger.error("area.db", "areaInfo" + areaInfo);
                    // An empty or missing area list counts as already current: nothing is written
                    // and success is reported.
                    if (areaInfo != null && areaInfo.getAreaList() != null && areaInfo.getAreaList().size() > 0) {
                        try {
                            UpdateAddressUtil.saveAddressUpdateToDB(areaInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                // A database error reports failure and returns so success is not
                                // also sent.
                                callback.onFinished(false, "update failed");
                            }
                            return;
                        }
                    }

                    // Reached with the rows applied or with none to apply; both are a success.
                    if (callback != null) {
                        callback.onFinished(true, "update success");
                    }

                }
            });
        }

    }

    private static void saveAddressUpdateToDB(AreaInfo areaInfo) throws Exception {
        // Cached addresses and the per-user supply/purchase entries are cleared first, e.g.
        // "supply42" and "purchase42" for user id 42.
        SqlManager.get().clearCacheAddressTable();
        String uid = HnUserInfoManager.getUserId();
        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "supply" + uid, "");
        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "purchase" + uid, "");

        // 查询失败说明地址库不可用，重新拷贝地址库
        try {
            DaoUtils.getAreaDbManager().queryById(1L, Area.class);
        } catch (Exception e) {
            SpUtils.remove(HnApplicationLike.getAppContext(), "areadbfiledir");
            PrefsUtils2.remove2(HnApplicationLike.getAppContext(), "addressVersion");
            // The manager is closed before the copy and reset after it, so the file is not
            // replaced while open and the loop below uses the copied database.
            DaoUtils.getAreaDbManager().closeDB();
            FileCheckUtil.copyAreaDB(ActivityStackManager.getInstance().getCurrentActivity());
            DaoUtils.resetAreaInstance();
        }

        List<CityDbHotfix> areaList = areaInfo.getAreaList();
        Iterator iterator = areaList.iterator();

        while (iterator.hasNext()) {
            CityDbHotfix location = (CityDbHotfix) iterator.next();
            Area elem = DaoUtils.getAreaDbManager().queryById(location.getId(), Area.class);
            // A state "2" row is deleted when present and skipped when absent, e.g. id 10 in state
            // "2" with no local row; other states insert when absent and update when present.
            if (elem != null || !location.state.equals("2")) {
                Area areaLocation = convertDbData(location, elem);
                if (elem == null) {
                    DaoUtils.getAreaDbManager().insertObject(areaLocation);
                } else if ("2".equals(location.getState())) {
                    DaoUtils.getAreaDbManager().deleteById(location.getId());
                } else {
                    DaoUtils.getAreaDbManager().updateObject(areaLocation);
                }
            }
        }

        // The version is stored only after every row succeeds, so an exception leaves the old
        // version and the next update asks for the same changes.
        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "addressVersion", areaInfo.getVersion());
        saveAreaFileMd5();
    }

    /**
     * Records the MD5 of area.db after an update; if the file is missing nothing is stored.
     */
    private static void saveAreaFileMd5() {
        String areaDBPath = HnApplicationLike.getAppContext().getDatabasePath("area.db").getAbsolutePath();
        if ((new File(areaDBPath)).exists()) {
            String md5 = Md5Util.fileMd5(areaDBPath);
            Logger.info("area.db", "地址更新后 保存MD5，saveAreaFileMd5:" + md5 + "，areadbfiledir");
            SpUtils.put(HnApplicationLike.getAppContext(), md5, "areadbfiledir");
        }

    }

    public static void updateAddress(@NonNull UpdateAddressUtil.Callback callback) {
        Application context = HnApplicationLike.getAppContext();
        String dbversion = (String) PrefsUtils2.getValue(context, "addressVersion", "");
        Logger.error("area.db", "DBversion:" + dbversion);
        // A fresh install or a repaired database has no version, so it asks for all changes since
        // the base version.
        dbversion = StringUtils.isEmpty(dbversion) ? "v201907251600000" : dbversion;
        // Only the version from these params is sent; the device id is not put into the request
        // map.
        getUpdateAreaData(new RequestAddressParams(dbversion, DeviceUtil.getDeviceId(context)), callback);
    }

    public static void repair(UpdateAddressUtil.Callback callback) {
        // The cached city map is dropped so no entries from the deleted file remain.
        AreaDbManager.clearCitiesMap();
        boolean isSuc = FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("area.db").getAbsolutePath());
        FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("area.db-shm").getAbsolutePath());
        FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("area.db-wal").getAbsolutePath());
        PrefsUtils2.remove2(HnApplicationLike.getAppContext(), "addressVersion");
        // The recopy runs only when area.db itself was deleted; either way the update follows with
        // the version now removed, so the base version is sent.
        if (isSuc) {
            DaoUtils.closeAreaDb();
            FileCheckUtil.copyAreaDB(HnApplicationLike.getAppContext());
            DaoUtils.resetAreaInstance();
        }

        updateAddress(callback);
    }

    /**
     * Called at most once per request actually sent; success is also true when there were no rows
     * to apply.
     */
    public interface Callback {
        void onFinished(boolean success, String message);
    }
}
