/*
 * Binds a post's attachment list into two row layouts, one for supply listings and one for
 * purchase requests. The constructor registers a layout for each item type, and convert dispatches
 * on the bean's item type, passing only the matching nested bean to its binder. Both binders
 * accept a null nested bean and fall back to empty or default text. Each binder also registers a
 * child click on the row's checkbox and sets its background from the bean's isChecked flag;
 * nothing here changes that flag.
 */
package com.meldetra.huinongbao.moments.adapter

import android.content.Context
import android.widget.ImageView

import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew
import com.meldetra.huinongbao.moments.model.bean.PostMomentAttachListBean
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO
import com.meldetra.huinongbao.sale.model.bean.PurchaseSpeciListBean
import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate
import com.dalvetro.common.utils.StringUtils

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2
import com.dalvetro.widget.chadadapter.BaseViewHolder2
import java.text.DecimalFormat

class PostMomentAdapter(private val ctx: Context, list: List<PostMomentAttachListBean>?) : BaseMultiItemQuickAdapter2<PostMomentAttachListBean, BaseViewHolder2>(list) {
    init {
        addItemType(PostMomentAttachListBean.SUPPLY_TYPE, R.layout.item_post_moment_supply_list)
        addItemType(PostMomentAttachListBean.PURCHASE_TYPE, R.layout.item_post_moment_purchase_list)
    }

    override fun convert(helper: BaseViewHolder2, bean: PostMomentAttachListBean?) {
        // A null bean or any other item type binds nothing.
        when (bean?.getItemType()) {
            PostMomentAttachListBean.SUPPLY_TYPE -> bindSupplyItem(helper, bean.supplyBean)
            PostMomentAttachListBean.PURCHASE_TYPE -> bindPurchaseItem(helper, bean.purchaseBean)
            else -> {
            }
        }
    }

    private fun bindSupplyItem(holder: BaseViewHolder2?, supplyBean: MySupplyItemBeanNew?) {
        ImageLoadUtil.displayImage(StringUtils.getString(supplyBean?.mainPicUrl), holder
                ?.getView<ImageView>(R.id.img_goods))
        holder?.setText(R.id.tv_goods_name, StringUtils.getString(supplyBean?.title))
        //交易类型
        holder?.setVisible(R.id.tv_settle, supplyBean != null && supplyBean.sellType.toShort() == 1.toShort())
        val specs: List<MySupplyItemBeanNew.Specs>? = supplyBean?.specifications
        var specsResult = ""
        if (specs != null && specs.size > 0) {
            for (spec in specs) {
                // The predicate trim strips every char up to and including space, so
                // whitespace-only fields are skipped rather than producing empty entries.
                val specStr: String = StringUtils.getString(spec.field).trim { it <= ' ' }
                if (specStr.length != 0) {
                    specsResult += "$specStr，"
                }
            }
            // Drops the trailing full-width comma. For example, fields "A", " ", "B" build "A，B，",
            // which becomes "A，B". If every field is blank, the result stays "".
            if (specsResult.contains("，")) {
                val lastIndex = specsResult.length - 1
                specsResult = specsResult.substring(0, lastIndex)
            }
        }
        holder ?.setText(R.id.tv_service_state, specsResult)
        // A price of exactly 0.0 shows the negotiable label instead of a number. A null bean shows
        // an empty price.
        if (supplyBean != null && supplyBean.price == 0.0) {
            holder?.setText(R.id.tv_price, "面议")
        } else if (supplyBean == null) {
            holder?.setText(R.id.tv_price, "")
        } else {
            val maxPrice = supplyBean?.maxPrice
            val price = supplyBean?.price
            // The range form is used only when maxPrice is strictly greater than price. For
            // example, price 2 and maxPrice 3.5 with unit "kg" give "2.00—3.50元/kg". An equal,
            // smaller or missing maxPrice gives "2.00元/kg".
            if (maxPrice != null && price != null && maxPrice > price) {
                holder ?.setText(R.id.tv_price, ("" + DecimalFormat("0.00")
                        .format(supplyBean?.price) + "—" + DecimalFormat("0.00").format(supplyBean?.maxPrice) + "元/"
                        + StringUtils.getString(supplyBean?.unit)))
            } else {
                holder ?.setText(R.id.tv_price, ("" + DecimalFormat("0.00")
                        .format(supplyBean?.price) + "元/" + StringUtils.getString(supplyBean?.unit)))
            }
        }
        val freightTemplateInfo: FreightTemplate? = supplyBean?.freightTemplateInfo
        // The logistics tag is shown only when the template exists and its postage is 1.
        if (freightTemplateInfo != null && freightTemplateInfo.getPostage() == 1) {
            holder?.setVisible(R.id.tv_logis, true)
        } else {
            holder?.setVisible(R.id.tv_logis, false)
        }
        holder?.addOnClickListener(R.id.check_box_supply)
        holder?.setVisible(R.id.check_box_supply, true)
        holder?.setBackgroundRes(R.id.check_box_supply,
                if (supplyBean != null && supplyBean.isChecked) R.drawable.green_checked else R.drawable.unchecked_grey)
    }

    private fun bindPurchaseItem(helper: BaseViewHolder2?, purchaseDTO: PurchaseDTO?) {
        val cateName: String = StringUtils.getString(purchaseDTO?.getCateName())
        val buyTitle: String = StringUtils.getString(purchaseDTO?.getBuyTitle())
        val trimCateName: String = cateName.trim()
        val trimBuyTitle: String = buyTitle.trim()
        // The title falls back to the trimmed category name when the trimmed buy title is empty.
        helper?.setText(R.id.tv_purchase_title, if (trimBuyTitle.length == 0) trimCateName else trimBuyTitle)
        var quantity = "0.00"
        if (purchaseDTO != null) {
            // A null DTO keeps "0.00". The frequency prefix is prepended directly, so frequency
            // "W", qty 5 and unit "kg" give "每周5.00kg".
            quantity = DecimalFormat("0.00").format(purchaseDTO.getQty())
        }
        helper?.setText(R.id.tv_purchase_num, (getFrequencyText(purchaseDTO) +
                quantity + StringUtils.getString(purchaseDTO?.getUnit())))
        val explanation: String? = purchaseDTO?.getExplanation()
        val specList: List<PurchaseSpeciListBean>? = purchaseDTO?.getSpeciList()
        var specs = ""
        if (specList != null && specList.size > 0) {
            for (specBean in specList) {
                val specificationName: String = StringUtils.getString(specBean.getSpecificationName())
                val trimSpecStr: String = specificationName.trim { it <= ' ' }
                if (trimSpecStr.length != 0) {
                    // Uses an ASCII comma, unlike the full-width comma in the supply row, and
                    // strips the last one the same way.
                    specs += "$trimSpecStr,"
                }
            }
            if (specs.contains(",")) {
                val lastIndex = specs.length - 1
                specs = specs.substring(0, lastIndex)
            }
        }
        var productQuality = ""
        // The separator comma is added only when both parts are non-empty. For example, specs
        // "big" and explanation "fresh" give "big,fresh", while only specs "big" gives "big".
        productQuality = if (!StringUtils.isEmpty(specs) && !StringUtils.isEmpty(explanation)) {
            StringUtils.getString(specs) + "," + StringUtils.getString(explanation)
        } else {
            StringUtils.getString(specs) + StringUtils.getString(explanation)
        }
        // When there are neither specs nor an explanation, a fixed prompt to arrange quality by
        // phone or online is shown.
        if (StringUtils.isEmpty(productQuality)) {
            helper?.setText(R.id.tv_purchase_quality, "品质要求：电话/在线沟通")
        } else {
            helper?.setText(R.id.tv_purchase_quality, ("品质要求：" + StringUtils.getString(productQuality)))
        }
        helper?.setVisible(R.id.check_box, true)
        helper?.addOnClickListener(R.id.check_box)
        helper?.setBackgroundRes(R.id.check_box,
                if (purchaseDTO != null && purchaseDTO.isChecked) R.drawable.green_checked else R.drawable.unchecked_grey)
    }

    /**
     * Maps the frequency code D, W or M to a per-day, per-week or per-month prefix. A null bean or
     * any other code yields "", so the quantity is shown without a prefix.
     */
    private fun getFrequencyText(bean: PurchaseDTO?): String {
        if (bean == null) {
            return ""
        }
        val frequency: String = StringUtils.getString(bean.getFrequent())
        return when (frequency) {
            "D" -> "每天"
            "W" -> "每周"
            "M" -> "每月"
            else -> ""
        }
    }
}
