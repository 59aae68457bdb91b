/*
 * Binds one row of a category strip and highlights the row whose adapter position equals
 * selectedPosition. Each row shows either the category name or a picture, choosing the selected or
 * the normal picture URL by state. Every branch sets visibility, colors and bold state explicitly,
 * so a reused row carries nothing over from its last binding. The owner sets the selected index
 * and the text mode, and the setters only store them.
 */
package com.meldetra.huinongbao.homecategory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.category.model.HomeCategoryBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class ChildCategoryAdapter extends BaseQuickAdapter2<HomeCategoryBean, BaseViewHolder2> {

    private Context context;
    private boolean whiteText; //是否白色文字
    /**
     * Row and indicator heights are converted from 50dp and 21dp to pixels once, when the adapter
     * is built, and are forced onto every bound row.
     */
    private int itemHeight = UiUtil.dpToPx(50.0F);
    private int selectHeight = UiUtil.dpToPx(21.0F);
    /**
     * Index of the highlighted row, compared against the holder's adapter position; it starts at
     * the first row.
     */
    private int selectedPosition = 0;

    public ChildCategoryAdapter(Context context) {
        super(R.layout.category_class_item);
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * White text applies only to unselected rows; the selected row always uses the green color.
     */
    public void setWhiteText(boolean whiteText) {
        this.whiteText = whiteText;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeCategoryBean item) {
        FrameLayout ll_child = helper.getView(R.id.ll_child);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView im_image = helper.getView(R.id.im_image);
        View v_select = helper.getView(R.id.v_select);

        ViewGroup.LayoutParams layoutParams = ll_child.getLayoutParams();
        // The layout params object is edited in place, and only when its height differs from the
        // target.
        if (layoutParams.height != itemHeight) {
            layoutParams.height = itemHeight;
        }

        ViewGroup.LayoutParams selectParams = v_select.getLayoutParams();
        if (selectParams.height != selectHeight) {
            selectParams.height = selectHeight;
        }

        // Selected row: green bold text on the item's own selected background color, applied to
        // both the text view and the image view.
        if (selectedPosition == helper.getAdapterPosition()) {
            tv_name.setTextColor(context.getResources().getColor(R.color.green_39bf3e));

            tv_name.setBackgroundColor(item.getSelectedBgColorInt());
            im_image.setBackgroundColor(item.getSelectedBgColorInt());
            tv_name.getPaint().setFakeBoldText(true);

            // With no selected-state image, the name is shown together with the v_select
            // indicator; with one, the picture replaces both.
            if (StringUtils.isEmpty(item.getSelectImageUrl())) {
                tv_name.setText(StringUtils.safeString((Object) item.getName()));
                tv_name.setVisibility(View.VISIBLE);
                im_image.setVisibility(View.GONE);
                helper.setVisible(R.id.v_select, true);
            } else {
                im_image.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
                helper.setVisible(R.id.v_select, false);
                ImageLoadUtil.displayImage(item.getSelectImageUrl(), im_image, 0, 0, 0);
            }
        } else {
            if (whiteText) {
                tv_name.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                tv_name.setTextColor(context.getResources().getColor(R.color.black_222222));
            }

            tv_name.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            im_image.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            helper.setVisible(R.id.v_select, false);
            tv_name.getPaint().setFakeBoldText(false);

            // Unselected rows read getImageUrl rather than getSelectImageUrl, so a category can
            // show different pictures in the two states.
            if (StringUtils.isEmpty(item.getImageUrl())) {
                tv_name.setText(StringUtils.safeString((Object) item.getName()));
                tv_name.setVisibility(View.VISIBLE);
                im_image.setVisibility(View.GONE);
            } else {
                im_image.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
                ImageLoadUtil.displayImage(item.getImageUrl(), im_image, 0, 0, 0);
            }
        }

    }
}
