package com.dalvetro.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory paging.
 */
public class PageUtils {

    /** Page pageNum (from 1) of pageSize items; empty past the end. */
    public static <T> List<T> paginate(List<T> list, int pageNum, int pageSize) {
        List<T> page = new ArrayList<>();
        if (list == null || pageNum < 1 || pageSize < 1) return page;
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i < list.size() && i < from + pageSize; i++) page.add(list.get(i));
        return page;
    }
}
