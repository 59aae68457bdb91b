/*
 * Serializable wrapper around a list of dictionary entries, so that the chosen identities travel
 * as one object.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.DictEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 身份选择页返回的所选身份
 */
public class IndustryEntity implements Serializable {
    private List<DictEntity> list;

    public List<DictEntity> getList() {
        return list;
    }

    public void setList(List<DictEntity> list) {
        this.list = list;
    }
}
