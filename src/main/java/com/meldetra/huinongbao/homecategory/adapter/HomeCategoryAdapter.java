/*
 * Renders a mixed category grid from CategoryItem rows, and the constructor maps each of the three
 * row types to its own layout. Item rows show a category name with its picture, or the name's
 * first character when there is no picture. Title rows show a group name, and bottom rows close a
 * group and reveal an extra view only when they are the last row of the list. Title and bottom
 * rows share one background color that the owner can change.
 */
package com.meldetra.huinongbao.homecategory.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.homecategory.CategoryItem;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class HomeCategoryAdapter extends BaseMultiItemQuickAdapter2<CategoryItem, BaseViewHolder2> {

    /**
     * Default background for title and bottom rows; setItemBackgroundColor affects rows bound
     * after the change.
     */
    private int itemBackgroundColor = Color.parseColor("#F5F5F5");

    public HomeCategoryAdapter(List<CategoryItem> data) {
        super(data);
        // 第一步：多 type 支持，和 Adapter 的多 type 用法一样
        addItemType(CategoryItem.TYPE_ITEM, R.layout.zero_order_category_item);
        addItemType(CategoryItem.TYPE_TITLE, R.layout.item_category_title);
        addItemType(CategoryItem.TYPE_BOTTOM, R.layout.item_category_bottom);
    }

    public void setItemBackgroundColor(int itemBackgroundColor) {
        this.itemBackgroundColor = itemBackgroundColor;
    }

    //第二步：对不同的 type 进行不同的布局加载处理
    @Override
    protected void convert(BaseViewHolder2 helper, CategoryItem item) {
        switch (item.getItemType()) {
            case CategoryItem.TYPE_ITEM:
                // An item row with null info is left untouched, so its views keep whatever they
                // showed before.
                if (item.getInfo() != null) {
                    String name = StringUtils.safeString((Object) item.getInfo().getName());
                    helper.setText(R.id.category_name, name);
                    // A non-empty picture URL wins over the name initial, and the initial view is
                    // hidden.
                    if (!StringUtils.isEmpty(item.getInfo().getPictureUrl())) {
                        helper.setVisible(R.id.category_image, true);
                        helper.setVisible(R.id.category_imageName, false);
                        ImageLoadUtil.displayImage(item.getInfo().getPictureUrl(), (ImageView) helper.getView(R.id.category_image));
                    } else {
                        // With no picture, the first character of the name stands in for it. With
                        // an empty name, both the image and the initial are hidden.
                        if (name.length() >= 1) {
                            helper.setVisible(R.id.category_image, false);
                            helper.setVisible(R.id.category_imageName, true);
                            helper.setText(R.id.category_imageName, name.substring(0, 1));
                        } else {
                            helper.setVisible(R.id.category_image, false);
                            helper.setVisible(R.id.category_imageName, false);
                        }
                    }
                }
                break;
            case CategoryItem.TYPE_TITLE:
                helper.setText(R.id.tv_categoryTitle, item.getInfo().getName());
                helper.setBackgroundColor(R.id.ll_title, itemBackgroundColor);
                break;
            case CategoryItem.TYPE_BOTTOM:
                helper.setBackgroundColor(R.id.ll_title, itemBackgroundColor);
                // Shown only for the final row: with 8 rows, position 7 gives 7 + 1 == 8 and the
                // view appears, while position 3 hides it.
                if (helper.getAdapterPosition() + 1 == getItemCount()) {
                    helper.setVisible(R.id.grid_lastView, true);
                } else {
                    helper.setVisible(R.id.grid_lastView, false);
                }
                break;
        }
    }
}
