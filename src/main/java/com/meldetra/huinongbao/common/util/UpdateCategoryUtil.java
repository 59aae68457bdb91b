/*
 * Keeps the local category database in step with the server. getUpdateCategoryDb sends the stored
 * update time and passes any returned categories to updateCategoryDb, which writes them on a new
 * thread and then saves the database file's MD5. repair deletes the database files, restores a
 * copy, resets the DAO instance and then runs the same fetch. When a listener is given, each
 * branch here ends by calling its onFinish.
 */
package com.meldetra.huinongbao.common.util;

import com.dalvetro.common.utils.StringUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.common.model.bean.CategoryAreaBean;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UpdateListener;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateCategoryUtil {
    /**
     * Starts a fresh thread so the caller returns at once, which means onFinish runs on that
     * background thread. The listener is also handed to insertUpdateCategory, and onFinish is
     * called whether the insert and MD5 save succeed or throw.
     */
    public static void updateCategoryDb(final List<CategoryDTO> dtoList, final UpdateListener categoryAndAreaCallBack) {
        Thread myThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // The MD5 is saved only after the insert returns, so it is taken from the
                    // updated file. If the insert throws, no new MD5 is stored.
                    DaoUtils.getCategoryDbManager().insertUpdateCategory(dtoList, categoryAndAreaCallBack);
                    //计算并保存MD5值
                    FileCheckUtil.saveFileMd5(HnApplicationLike.getAppContext().getDatabasePath("category.db").getAbsolutePath(), "categorydbfiledir");
                    if (categoryAndAreaCallBack != null) {
                        categoryAndAreaCallBack.onFinish();
                    }
                } catch (Exception e) {
                    // The exception is swallowed, but onFinish still runs so a waiting caller is
                    // told the update ended.
                    if (categoryAndAreaCallBack != null) {
                        categoryAndAreaCallBack.onFinish();
                    }
                }
            }
        });
        myThread.start();
    }

    /**
     * Asks the server only for categories changed after the stored update time, and runs the
     * database write only when at least one category comes back.
     */
    public static void getUpdateCategoryDb(final UpdateListener categoryAndAreaCallBack) {
        final Map<String, String> params = new HashMap<String, String>();
        // getUpdateTime returns "" when there is no row yet or the query throws: then all categories are asked for.
        params.put("categoryUpdateTime", getUpdateTime());
        // The request runs through requestTransformer and is tagged CATEGORY_QUERY_UPDATE.
        RequestManager.getInstance().createRequestService(CommonNewApiService.class)
                .getCateAreaDB(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<CategoryAreaBean>(AppConstants.RequestTag.CATEGORY_QUERY_UPDATE.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        Logger.debug("UpdateCategoryUtil", "获取到需要更新的数据库数据失败");
                        if (categoryAndAreaCallBack != null) {
                            categoryAndAreaCallBack.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(CategoryAreaBean bean) {
                        // Starts as an empty list so a null bean falls into the "no update"
                        // branch. The size check below also covers a null list from the bean.
                        List<CategoryDTO> categories = new ArrayList<>();
                        if (bean != null) {
                            categories = bean.getCategories();
                        }
                        if (categories != null && categories.size() > 0) {
                            updateCategoryDb(categories, categoryAndAreaCallBack);
                        } else {
                            Logger.debug("UpdateCategoryUtil", "最新分类数据库数据无更新");
                            if (categoryAndAreaCallBack != null) {
                                categoryAndAreaCallBack.onFinish();
                            }
                        }
                    }
                });
    }

    /**
     * Any exception from the DAO is caught and logged, so building the request never fails on a
     * broken or missing table.
     */
    public static String getUpdateTime() {
        try {
            return StringUtils.nullToEmpty(DaoUtils.getCategoryDbManager().queryCategoryUpdateTime());
        } catch (Exception e) {
            Logger.debug("bad-boy", "getUpdateTime exce: " + e.getMessage());
            return "";
        }
    }

    /**
     * The -shm and -wal files are deleted every time, but only a successful delete of category.db
     * leads to the restore. The database is closed before vailAndCopy works on that path, with the
     * same key used by saveFileMd5, and the instance is reset after it.
     */
    public static void repair(UpdateListener listener) {
        boolean deleted = FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("category.db").getAbsolutePath());
        FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("category.db-shm").getAbsolutePath());//category.db-shm
        FileUtils.deleteFile(HnApplicationLike.getAppContext().getDatabasePath("category.db-wal").getAbsolutePath());//category.db-wal
        if (deleted) {
            DaoUtils.closeCategoryDb();
            FileCheckUtil.vailAndCopy(HnApplicationLike.getAppContext().getDatabasePath("category.db").getAbsolutePath(),"categorydbfiledir");
            DaoUtils.resetCategoryInstance();
        }
        // The fetch runs even when the delete failed, using the update time read from whichever
        // database is then open.
        getUpdateCategoryDb(listener);
    }
}
