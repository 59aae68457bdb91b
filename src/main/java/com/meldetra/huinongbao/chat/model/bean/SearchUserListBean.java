package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user search: the total hit count and this page's users.
 */
public class SearchUserListBean implements Serializable {
    private int count;
    private List<SearchUserBean> list;

    public int getCount() {
        return count;
    }

    public List<SearchUserBean> getList() {
        return list;
    }
}
