package com.meldetra.huinongbao.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meldetra.huinongbao.db.dao.AdsBeanDao;
import com.meldetra.huinongbao.db.dao.CommonLocationDTODao;
import com.meldetra.huinongbao.db.dao.DaoMaster;
import com.meldetra.huinongbao.db.dao.LogisticCompanyHistoryBeanDao;
import com.meldetra.huinongbao.db.dao.OrderSearchHistoryBeanDao;
import com.meldetra.huinongbao.db.dao.PurchaseHistoryDTODao;
import com.meldetra.huinongbao.db.dao.SupplyHistoryDTODao;

import org.greenrobot.greendao.database.Database;

public class MyDbOpenHelper extends DaoMaster.OpenHelper {

    /**
     * @param context
     * @param name
     */
    public MyDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * 重写Open Helper框架，当数据库版本更新的时候，会自动调用回调方法
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The superclass upgrade runs first (OpenHelper's keeps every table and its rows), and then
        // MigrationHelper migrates every DAO listed below. An entity whose table has to come through
        // a schema version change must be added to this list.
        super.onUpgrade(db, oldVersion, newVersion);
        // 实现添加新的表和数据库的列
        MigrationHelper.getInstance().migrate(db,
                OrderSearchHistoryBeanDao.class,
                AdsBeanDao.class,
                LogisticCompanyHistoryBeanDao.class,
                PurchaseHistoryDTODao.class,
                CommonLocationDTODao.class,
                SupplyHistoryDTODao.class);
    }

    /**
     * @param context
     * @param name
     * @param factory
     */
    public MyDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
