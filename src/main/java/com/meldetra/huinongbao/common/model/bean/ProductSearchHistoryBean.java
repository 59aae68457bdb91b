package com.meldetra.huinongbao.common.model.bean;

import com.meldetra.huinongbao.db.bean.SearchProductHistoryDTO;

import java.util.HashMap;
import java.util.List;

/**
 * 历史记录 和 展示的map 放在一起
 */
public class ProductSearchHistoryBean {
    /**
     * The two lists are filled separately; nothing here keeps them the same length.
     */
    public List<SearchProductHistoryDTO> rawList; // db中的历史记录的List
    public List<HashMap<String, String>> mapList; // map<区域，展示区域> 的List
}
