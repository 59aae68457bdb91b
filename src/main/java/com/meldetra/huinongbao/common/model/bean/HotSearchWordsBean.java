package com.meldetra.huinongbao.common.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.dao.DaoSession;
import com.meldetra.huinongbao.db.dao.HotSearchWordsBeanDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * 用于存储最多12个搜索的关键字
 *
 */

@Entity
public class HotSearchWordsBean {
    // the biggest size to hold searched words
    public static final int LIMIT_SIZE = 12;


    public static void deleteAllDate() {
        DaoSession daoSession = DaoUtils.getCommDbManager().daoSession;
        daoSession.getHotSearchWordsBeanDao().detachAll();
        daoSession.getHotSearchWordsBeanDao().deleteAll();
    }

    public static List<HotSearchWordsBean> queryHistoryList() {
        DaoSession daoSession = DaoUtils.getCommDbManager().daoSession;
        List<HotSearchWordsBean> historyList = daoSession.getHotSearchWordsBeanDao()
                .queryBuilder().orderDesc(HotSearchWordsBeanDao.Properties.CreateTime)
                .limit(LIMIT_SIZE).build().list();
        return historyList;
    }


    @Id(autoincrement = true)
    @JSONField(serialize = false, deserialize = false)
    private Long rowId;

    @Index
    @JSONField(serialize = false, deserialize = false)
    public long createTime;

    public String cateId;
    public String cateName;
    @Transient
    public int hotSort;


    @Generated(hash = 1345075753)
    public HotSearchWordsBean(Long rowId, long createTime, String cateId,
            String cateName) {
        this.rowId = rowId;
        this.createTime = createTime;
        this.cateId = cateId;
        this.cateName = cateName;
    }
    @Generated(hash = 246177991)
    public HotSearchWordsBean() {
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getRowId() {
        return rowId;
    }

    public void insertOrUpdate() {
        DaoSession daoSession = DaoUtils.getCommDbManager().daoSession;
        daoSession.getHotSearchWordsBeanDao().insertOrReplace(this);
        // record size is too big，delete the oldest ones
        List<HotSearchWordsBean> historyList =
                daoSession
                        .getHotSearchWordsBeanDao()
                        .queryBuilder().orderAsc(HotSearchWordsBeanDao.Properties.CreateTime)
                        .limit(LIMIT_SIZE + 1).build().list();
        if (historyList != null && historyList.size() == LIMIT_SIZE + 1) {
            daoSession.delete(historyList.get(0));
        }
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    @Override
    public String toString() {
        return "HotSearchWordsBean{" +
                "rowId=" + rowId +
                ", createTime=" + createTime +
                ", cateId='" + cateId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", hotSort=" + hotSort +
                '}';
    }
}
