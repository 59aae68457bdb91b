/*
 * Wraps a moments feed entry as a multi-type adapter item, taking its view type either directly or
 * from the wrapped data's dataType.
 */
package com.meldetra.huinongbao.moments.model.bean

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity
class MomentsListItemBean : MultiItemEntity {

    private var itemType: Int

    var newDataBean: MomentsNewDataBean? = null

    constructor(itemType: Int) {
        this.itemType = itemType
    }

    constructor(newDataBean: MomentsNewDataBean) : this(TYPE_DY) {
        this.newDataBean = newDataBean
        // The delegated constructor first sets TYPE_DY, and this assignment then overrides it:
        // dataType 2 gives TYPE_CIRCLE, 3 gives TYPE_TOPIC, and any other value, for example 1,
        // keeps TYPE_DY.
        itemType = if (newDataBean.dataType == 2) {
            TYPE_CIRCLE
        } else if (newDataBean.dataType == 3) {
            TYPE_TOPIC
        } else {
            TYPE_DY
        }
    }

    override fun getItemType(): Int {
        return itemType
    }


    companion object {
        const val TYPE_NO_DATA = 1
        const val TYPE_DY = 2
        const val TYPE_TOPIC = 3
        const val TYPE_CIRCLE = 4
    }

}
