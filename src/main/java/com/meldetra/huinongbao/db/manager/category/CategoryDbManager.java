/*
 * Keeps a local category table in step with category records that arrive as DTOs, and answers
 * lookups on it. One shared instance is built on first use, right after the category database file
 * is copied into place, and every query runs through its inherited daoSession. Incoming DTOs go
 * through convertDbData inside a single transaction and are either deleted or upserted depending
 * on their status. The read methods mostly filter on status "0" and return rows as partial
 * CategoryDTOs, names or ids.
 */
package com.meldetra.huinongbao.db.manager.category;

import android.content.Context;

import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.util.FileCheckUtil;
import com.meldetra.huinongbao.db.bean.Category;
import com.meldetra.huinongbao.db.dao.CategoryDao;
import com.meldetra.huinongbao.db.manager.comm.BaseDBManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.UpdateListener;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 类目 表操作管理类
 */

public class CategoryDbManager extends BaseDBManager<Category> {

    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully constructed
     * instance published by another thread.
     */
    private static volatile CategoryDbManager sInstance = null;

    private CategoryDbManager(Context context, int dbType) {
        super(context, dbType);
    }

    /**
     * Once an instance exists, later calls return it and ignore their context and dbType
     * arguments.
     */
    public static CategoryDbManager getInstance(Context context, int dbType) {
        // 双重检查
        if (sInstance == null) {
            synchronized (CategoryDbManager.class) {
                // Second check inside the lock stops two racing first callers from each copying
                // the database and building their own instance.
                if (sInstance == null) {
                    //当实例为null时就拷数据库
                    FileCheckUtil.copyCategoryDB(context);
                    sInstance = new CategoryDbManager(context, dbType);
                }
            }
        }
        return sInstance;
    }

    /**
     * The next getInstance call copies the category database again and builds a fresh manager;
     * callers holding the old instance keep using it.
     */
    public static void resetInstance(){
        sInstance = null;
    }

    /**
     * Copies a DTO into a Category, reusing dbData when given, else a new one. Any exception
     * during the copy, such as a parse failure, makes it return null instead of a partly filled
     * row.
     */
    private static Category convertDbData(CategoryDTO dto, Category dbData) {
        try {
            if (dbData == null)
                dbData = new Category();
            dbData.setId(dto.getId());
            dbData.setName(dto.getName());
            dbData.setPinyin(dto.getPinyin());
            dbData.setShortName(dto.getShortName());
            // The DTO carries these fields as strings, and the entity stores them as integers
            // parsed by StringUtils.
            dbData.setParentId(StringUtils.parseInteger(dto.getParentId()));
            dbData.setLevel(StringUtils.parseInteger(dto.getLevel()));
            dbData.setStatus(StringUtils.parseInteger(dto.getStatus()));
            dbData.setPictureUrl(dto.getPictureUrl());
            dbData.setRemark(dto.getRemark());
            dbData.setIsShowHome(StringUtils.parseInteger(dto.getIsShowHome()));
            dbData.setIsShowFloor(StringUtils.parseInteger(dto.getIsShowFloor()));
            dbData.setCreateUserId(dto.getCreateUserId());
            // Times arrive as epoch-millisecond strings and are stored as formatted date-time
            // text; the update time below is handled the same way.
            dbData.setCreateTime(DateUtils2.formatDateTimeMillis(StringUtils.parseLong(dto.getCreateTime())));
            dbData.setUpdateUserId(dto.getUpdateUserId());
            dbData.setUpdateTime(DateUtils2.formatDateTimeMillis(StringUtils.parseLong(dto.getUpdateTime())));
            dbData.setExistProduct(StringUtils.parseInteger(dto.getExistProduct()));
            dbData.setIdx(dto.getIdx());
        } catch (Exception e) {
            dbData = null;
        }
        return dbData;
    }

    private long getID(Category data) {
        return daoSession.getCategoryDao().getKey(data);
    }

    public void deleteById(long id) {
        daoSession.getCategoryDao().deleteByKey(id);
    }

    public void deleteByIds(List<Long> ids) {
        daoSession.getCategoryDao().deleteByKeyInTx(ids);
    }

    /**
     * All deletes and upserts run in one transaction, so the table changes as a whole. The
     * listener is called from inside that transaction after each record; for three DTOs it
     * receives (3,1), (3,2), (3,3).
     */
    public void insertUpdateCategory(final List<CategoryDTO> list, final UpdateListener categoryAndAreaCallBack) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                int count = list.size();
                int i = 0;
                for (CategoryDTO categoryDTO : list) {
                    Category category = convertDbData(categoryDTO, null);
                    // A status of "1" marks a record for removal, so its row is deleted by key.
                    // Any other status is written with insertOrReplace, which overwrites an
                    // existing row that has the same key.
                    if (category.getStatus().equals("1")) {
                        daoSession.getCategoryDao().deleteByKey(category.getId());
                    } else {
                        daoSession.getCategoryDao().insertOrReplace(category);
                    }
                    if (categoryAndAreaCallBack != null) {
                        categoryAndAreaCallBack.onUpdating(count, ++i);
                    }
                }
            }
        });
    }

    //通过ID查询类目
    public Category loadById(long id) {
        // Returns null both when no row has this id and when the load throws; in the second case a
        // toast is shown as well.
        Category category = null;
        try {
            category = daoSession.getCategoryDao().load(id);
        } catch (Exception e) {
            UiUtil.showToast("通过类目ID查询失败，请稍后再试");
        }
        return category;
    }

    //通过二级类目查询所有三级类目
    public List<CategoryDTO> queryAllCategory(String Id) {
        // Walks two levels down from Id. For Id "5" with active children 12 and 13, the result is
        // every active row whose parentId is 12 or 13.
        List<CategoryDTO> thirdLevelCategories = new ArrayList<CategoryDTO>();
        List<Long> secondLevelIds = new ArrayList<Long>();
        // 查询二级类目表 where parent_id=Id list赋值
        List<Category> secondLevelCategories = queryByParentIdAndStatus(Id);
        if (secondLevelCategories != null && secondLevelCategories.size() > 0) {
            for (int i = 0; i < secondLevelCategories.size(); i++) {
                secondLevelIds.add(secondLevelCategories.get(i).getId());
            }
        }
        // Both levels must have status "0". Only id, name, parentId and pinyin are copied into
        // each returned DTO.
        QueryBuilder<Category> qb = daoSession.getCategoryDao().queryBuilder();
        qb.where(CategoryDao.Properties.ParentId.in(secondLevelIds)
                , CategoryDao.Properties.Status.eq("0"));
        if (qb.list().size() > 0) {
            for (Category category : qb.list()) {
                CategoryDTO entity = new CategoryDTO();
                entity.setId(category.getId());
                entity.setName(category.getName());
                entity.setParentId(Long.valueOf(category.getParentId()));
                entity.setPinyin(category.getPinyin());
                thirdLevelCategories.add(entity);
            }
            return thirdLevelCategories;
        }
        // When nothing matches, callers get null rather than an empty list.
        return null;
    }


    /**
     * 查询子类目
     */
    public List<Category> queryByParentIdAndStatus(String parentID) {
        // Returns the active direct children of parentID, or null when there are none.
        QueryBuilder<Category> qb = daoSession.getCategoryDao().queryBuilder();
        qb.where(CategoryDao.Properties.ParentId.eq(parentID)
                , CategoryDao.Properties.Status.eq("0"));
        if (qb.list().size() > 0) {
            return qb.list();
        }
        return null;
    }

    /**
     * 查询一级类目
     */
    public synchronized List<CategoryDTO> queryCategoryByLevel1() {
        // Synchronized on this instance, so two calls never build their result lists at the same
        // time.
        List<CategoryDTO> listc = new ArrayList<CategoryDTO>();
        QueryBuilder<Category> qb = daoSession.getCategoryDao().queryBuilder();
        qb
                .where(CategoryDao.Properties.Level.eq("0"), CategoryDao.Properties.Status.eq("0"));
        // Rows with level "0" are returned in ascending Idx order, with id, name, level, parentId
        // and pictureUrl copied.
        qb.orderAsc(CategoryDao.Properties.Idx);
        if (qb.list().size() > 0) {
            List<Category> list = qb.list();
            for (int i = 0; i < list.size(); i++) {
                CategoryDTO entity = new CategoryDTO();
                entity.setId(list.get(i).getId());
                entity.setName(list.get(i).getName());
                entity.setLevel(Integer.valueOf(list.get(i).getLevel()));
                entity.setParentId(Long.valueOf(list.get(i).getParentId()));
                entity.setPictureUrl(list.get(i).getPictureUrl());
                listc.add(entity);
            }
            return listc;
        }
        return null;
    }

    /**
     * 根据名称查类目
     */
    public CategoryDTO queryCategoryByName(String name) {
        // Matches on name regardless of status, then returns the first active row in query order,
        // or null if none of the matches is active.
        QueryBuilder<Category> qb = daoSession.getCategoryDao().queryBuilder();
        qb.where(CategoryDao.Properties.Name.eq(name));
        if (qb.list().size() > 0) {
            for (Category category : qb.list()) {
                if (category.getStatus().equals("0")) {
                    CategoryDTO entity = new CategoryDTO();
                    entity.setId(category.getId());
                    entity.setName(category.getName());
                    entity.setLevel(Integer.valueOf(category.getLevel()));
                    entity.setParentId(Long.valueOf(category.getParentId()));
                    entity.setPictureUrl(category.getPictureUrl());
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * 根据ID查类目名称
     */
    public String queryCategoryName(String id) {
        // Long.valueOf throws NumberFormatException for a non-numeric id before any lookup. A
        // missing row yields "".
        Category category = loadById(Long.valueOf(id));
        return category != null ? category.getName() : "";
    }

    /**
     * 根据类目ID查父类目名称
     */
    public String queryOneLevelCategoryNameByThree(String id) {
        Category category = loadById(Long.valueOf(id));
        if (category != null) {
            // Goes up exactly one step to the direct parent. The result is "" when either the
            // category or its parent is missing.
            Category parent = loadById(Long.valueOf(category.getParentId()));
            return parent != null ? parent.getName() : "";
        }
        return "";
    }

    /**
     * 查询父Id
     */
    public Long queryParentId(long id) {
        Category category = loadById(id);
        // 0 stands for "no such category", so it can't be told apart from a stored parentId of 0.
        return category != null ? Long.valueOf(category.getParentId()) : 0;
    }

    /**
     * 查询最新类目更新时间
     */
    public String queryCategoryUpdateTime() {
        try {
            QueryBuilder<Category> qb = daoSession.getCategoryDao().queryBuilder();
            // The first row after the descending sort is the most recent update time. The method
            // returns null when the table is empty or the query throws.
            qb.orderDesc(CategoryDao.Properties.UpdateTime);
            if (qb.list().size() > 0) {
                return qb.list().get(0).getUpdateTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
