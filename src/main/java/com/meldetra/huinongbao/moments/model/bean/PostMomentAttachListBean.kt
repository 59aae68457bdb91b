/*
 * Holds one row of an attachment list, wrapping either a supply item or a purchase item and
 * reporting SUPPLY_TYPE or PURCHASE_TYPE so a multi-type adapter can pick the row's layout.
 */
package com.meldetra.huinongbao.moments.model.bean

import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity
class PostMomentAttachListBean : MultiItemEntity {

    private var itemType: Int

    var supplyBean: MySupplyItemBeanNew? = null

    var purchaseBean: PurchaseDTO? = null

    /**
     * A row built from a type alone leaves both supplyBean and purchaseBean null, so readers must
     * handle null.
     */
    constructor(itemType: Int) {
        this.itemType = itemType
    }

    constructor(supplyBean: MySupplyItemBeanNew) : this(SUPPLY_TYPE) {
        this.supplyBean = supplyBean
    }

    constructor(purchaseBean: PurchaseDTO) : this(PURCHASE_TYPE) {
        this.purchaseBean = purchaseBean
    }

    /**
     * The type is fixed by whichever constructor ran.
     */
    override fun getItemType(): Int {
        return itemType
    }

    companion object {
        const val SUPPLY_TYPE = 0
        const val PURCHASE_TYPE = 1
    }
}
