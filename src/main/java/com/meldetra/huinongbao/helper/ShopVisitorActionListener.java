/*
 * Callbacks for actions on a shop visitor: chat, call, select and open detail, each receiving the
 * visitor entity concerned.
 */
package com.meldetra.huinongbao.helper;

import com.meldetra.huinongbao.mine.model.bean.ShopVisitorEntity;

public interface ShopVisitorActionListener {

    void onVisitorChat(ShopVisitorEntity entity);

    void onVisitorCall(ShopVisitorEntity entity);

    void onVisitorSelected(ShopVisitorEntity entity);

    void onVisitorDetail(ShopVisitorEntity item);
}
