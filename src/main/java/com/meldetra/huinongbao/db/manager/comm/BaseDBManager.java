/*
 * A generic base for single-entity managers. It takes the DaoSession from BaseDaoManager once at
 * construction, then passes insert, update, delete and load-by-id straight to that session.
 * closeDB delegates to closeDataBase.
 */
package com.meldetra.huinongbao.db.manager.comm;

import android.content.Context;

import com.meldetra.huinongbao.db.dao.DaoSession;

/**
 * 单表操作的数据库管理基类：持有会话，提供按实体的增删改查
 */
public class BaseDBManager<T> extends BaseDaoManager {

    public DaoSession daoSession;

    public BaseDBManager(Context context, int dbType) {
        super(context, dbType);
        // The session is fetched once here; every later call goes through this field.
        daoSession = getDaoSession();
    }

    public long insertObject(T object) {
        // Returns the row id that greenDAO's insert reports for the new entity.
        return daoSession.insert(object);
    }

    public void updateObject(T object) {
        daoSession.update(object);
    }

    public void deleteObject(T object) {
        daoSession.delete(object);
    }

    public T queryById(long id, Class<T> cls) {
        return daoSession.load(cls, id);
    }

    public void closeDB() {
        closeDataBase();
    }
}
