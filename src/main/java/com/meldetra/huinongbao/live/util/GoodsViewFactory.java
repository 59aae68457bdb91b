/*
 * Maps a goods type string to a goods-selection adapter. The normal, npt and course types, and any
 * other string, all get a SelectGoodsModeAdapter built with the same context and position.
 */
package com.meldetra.huinongbao.live.util;

import android.content.Context;

import com.meldetra.huinongbao.goods.adapter.BaseSelectGoodsAdapter;
import com.meldetra.huinongbao.goods.adapter.SelectGoodsModeAdapter;

public class GoodsViewFactory {
    public static String normalGoodsType = "normalGoods";
    public static String nptGoodsType = "nptGoods";
    public static String courseGoodsType = "courseGoods";

    public static BaseSelectGoodsAdapter createGoodsView(Context context, String type, int position) {
        // type must not be null, because equals is called on it.
        if (type.equals(normalGoodsType)) {
            return new SelectGoodsModeAdapter(context, position);
        }
        if (type.equals(nptGoodsType)) {
            return new SelectGoodsModeAdapter(context, position);
        }
        type.equals(courseGoodsType);
        return new SelectGoodsModeAdapter(context, position);
    }
}
