/*
 * Keeps one lazily created manager per local database (area, category, comm, contact) in static
 * fields, each built from the application context with its own number from 1 to 4. Callers use the
 * getters instead of constructing managers themselves, so the rest of the code shares the same
 * cached objects. The reset methods clear a cache so the next get builds a new manager. Area reset
 * leaves the field empty, while category reset rebuilds the manager at once. The two close methods
 * differ in whether they create a manager first.
 */
package com.meldetra.huinongbao.db;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.db.manager.area.AreaDbManager;
import com.meldetra.huinongbao.db.manager.category.CategoryDbManager;
import com.meldetra.huinongbao.db.manager.comm.CommDbManager;
import com.meldetra.huinongbao.db.manager.contact.ContactDbManager;

public class DaoUtils {

    private static AreaDbManager areaDbManager = null;

    private static ContactDbManager contactDbManager = null;

    private static CommDbManager commDbManager = null;

    private static  CategoryDbManager categoryDbManager = null;

    /** 获得areadb实例 */
    public static AreaDbManager getAreaDbManager() {
        if (areaDbManager == null) {
            // Built only on the first call; later calls return the cached object until
            // resetAreaInstance clears the field.
            areaDbManager = AreaDbManager.getInstance(HnApplicationLike.getAppContext(), 1);
        }
        return areaDbManager;
    }

    public static CategoryDbManager getCategoryDbManager(){
        if(categoryDbManager == null){
            categoryDbManager = CategoryDbManager.getInstance(HnApplicationLike.getAppContext(), 2);
        }
        return categoryDbManager;
    }

    public static void resetCategoryInstance(){
        categoryDbManager = null;
        CategoryDbManager.resetInstance();
        // Rebuilds at once so the field holds a fresh manager after the reset, unlike
        // resetAreaInstance, which leaves the field null until the next get.
        getCategoryDbManager();
    }

    public static void deleteCatedb(){
        // Goes through the getter, so the manager is created if needed before every category row
        // is deleted.
        getCategoryDbManager().daoSession.getCategoryDao().deleteAll();
    }

    public static void closeCategoryDb(){
        // Calls the getter, so a category manager that was never created is created here just to
        // be closed, whereas closeAreaDb does nothing when no manager is cached.
        if(getCategoryDbManager() != null){
            getCategoryDbManager().closeDataBase();
        }
    }

    /** 获得commDb实例 */
    public static CommDbManager getCommDbManager(){
        if(commDbManager == null){
            // Constructed directly rather than through getInstance, so only this field keeps the
            // one shared comm manager.
            commDbManager = new CommDbManager(HnApplicationLike.getAppContext(), 3);
        }
        return commDbManager;
    }

    /** 获得contactdb实例 */
    public static ContactDbManager getContactDbManager() {
        if (contactDbManager == null) {
            contactDbManager = ContactDbManager.getInstance(HnApplicationLike.getAppContext(), 4);
        }
        return contactDbManager;
    }

    /** 重置实例 */
    public static void resetAreaInstance() {
        areaDbManager = null;
        // Clears both this cache and the manager class's own instance, so the next
        // getAreaDbManager call creates a new one.
        AreaDbManager.resetInstance();
    }

    /** 关闭地区数据库 */
    public static void closeAreaDb() {
        if (areaDbManager != null) {
            areaDbManager.closeDB();
        }
    }
}
