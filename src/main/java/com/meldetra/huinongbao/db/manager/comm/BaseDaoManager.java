/*
 * Opens one of four databases chosen by a type code and holds a single DaoSession on it, created
 * in the constructor. The helper and session can then be released through the close methods.
 */
package com.meldetra.huinongbao.db.manager.comm;

import android.content.Context;

import com.meldetra.huinongbao.db.dao.DaoMaster;
import com.meldetra.huinongbao.db.dao.DaoSession;
import com.meldetra.huinongbao.db.manager.MyDbOpenHelper;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理的基类
 */

public class BaseDaoManager {

    private DaoMaster.OpenHelper mHelper;

    private Context context;

    private DaoSession mDaoSession;

    private int dbType;


    public BaseDaoManager(Context context, int dbType) {
        this.context = context;
        this.dbType = dbType;
        mDaoSession = getDaoMaster().newSession();
    }

    //创建数据库表
    private DaoMaster getDaoMaster() {
        // A dbType matching none of the four codes leaves mHelper null, so getWritableDatabase
        // throws NullPointerException.
        if (this.dbType == DbConstant.DB_TYPE_AREA) {
            mHelper = new MyDbOpenHelper(context, DbConstant.AREA_DB_NAME, null);
        } else if (this.dbType == DbConstant.DB_TYPE_CATEGORY) {
            mHelper = new MyDbOpenHelper(context, DbConstant.CATEGORY_DB_NAME, null);
        } else if (this.dbType == DbConstant.DB_TYPE_CONTACT) {
            mHelper = new MyDbOpenHelper(context, DbConstant.CONTACT_DB_NAME, null);
        }else if (this.dbType == DbConstant.DB_TYPE_BASE){
            mHelper = new MyDbOpenHelper(context, DbConstant.COMM_DB_NAME, null);
        }
        return new DaoMaster(mHelper.getWritableDatabase());
    }

    //关闭会话
    public void closeDaoSession() {
        if (mDaoSession != null) {
            // clear drops the session's cached entities before the reference is dropped.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    //关闭数据库
    public void closeDataBase() {
        // The helper is closed before the session is cleared; afterwards getDaoSession returns
        // null.
        closeHelper();
        closeDaoSession();
    }

    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    //获取会话
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void setDebug(boolean flag) {
        // These flags are static, so they turn SQL and argument logging on or off for every
        // QueryBuilder in the process.
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }


}
