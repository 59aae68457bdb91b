/*
 * Binds a list of text rows, each optionally showing a 20dp icon to the left of its text.
 * setNewDataList stores the texts together with a parallel list of drawable resource ids. convert
 * pairs each row with its icon by list position and adds icons only when both lists have the same
 * length.
 */
package com.meldetra.huinongbao.widget.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class DialogTextIMageAdapter extends BaseQuickAdapter2<String, BaseViewHolder2> {

    private List<Integer> drawableImageList;
    private List<String> data;
    public DialogTextIMageAdapter() {
       super(R.layout.item_dialog_text_image);

    }

    /**
     * Use this instead of setNewData when icons are wanted. The texts are also kept here for the
     * size check in convert.
     */
    public void setNewDataList(List<String> data, List<Integer> drawableImageList) {
        this.data = data;
        this.drawableImageList = drawableImageList;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, String item) {
        TextView textView = helper.getView(R.id.tv_string_id);
        helper.setText(R.id.tv_string_id,item);

        // When the lengths differ or there is no icon list, rows show text only.
        if (null != drawableImageList  && drawableImageList.size() == data.size()  ) {
            // Header rows are excluded from the index. For example, with one header, layout
            // position 3 maps to index 2.
            int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            Drawable drawable = mContext.getResources().getDrawable(drawableImageList.get(position));
            // setCompoundDrawables draws with the bounds as they are, so a 20dp square is set
            // first.
            drawable.setBounds(0,0, UiUtil.dpToPx(20.0F),UiUtil.dpToPx(20.0F));
            textView.setCompoundDrawables(drawable,null,null,null);
        }
    }


}
